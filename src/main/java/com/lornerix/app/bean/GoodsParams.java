/*
 * Carries the filters for a goods query as nine strings passed once to the constructor in a fixed
 * order. tag, keyword, isNews, reId and placeId are fixed after construction, while cateId,
 * priceOrder, minPrice and maxPrice have setters so one object can be adjusted and reused.
 */
package com.lornerix.app.bean;

import java.io.Serializable;

public class GoodsParams implements Serializable {
    private String tag;
    private String keyword;
    private String isNews;
    private String reId;
    private String cateId;
    private String priceOrder;
    private String minPrice;
    private String maxPrice;
    private String placeId;

    /**
     * All nine parameters are Strings, so two swapped arguments still compile; the order must
     * match, with cateId fifth and placeId ninth.
     */
    public GoodsParams(String tag, String keyword, String isNews, String reId, String cateId, String priceOrder, String minPrice, String maxPrice, String placeId) {
        this.tag = tag;
        this.keyword = keyword;
        this.isNews = isNews;
        this.reId = reId;
        this.cateId = cateId;
        this.priceOrder = priceOrder;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.placeId = placeId;
    }

    public String getTag() {
        return tag;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getIsNews() {
        return isNews;
    }

    public String getReId() {
        return reId;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getMinPrice() {
        return minPrice;
    }

    /**
     * Prices stay strings; nothing here checks that they are numeric or that minPrice is at most
     * maxPrice.
     */
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getPlaceId() {
        return placeId;
    }
}
