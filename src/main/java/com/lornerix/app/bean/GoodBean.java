/*
 * Groups product data shapes as inner classes of one outer type: list pages (GoodList with list
 * and guessList of GoodInfo), detail (GoodDetail wrapping GoodDetailInfo with images and
 * Base64-encoded info), attribute choices (Attribute to AttributeInfo to AttributeItem to
 * AttributeValue), price lookups, order confirmation, categories, search keywords and recommend
 * types. Fields are private and nothing here assigns them except setIsCollect, so their values
 * come in through deserialization. The only logic is Base64 decoding and checks for the flag value
 * "1".
 */
package com.lornerix.app.bean;

import android.util.Base64;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own. GoodInfo and CateInfo are non-static inner classes, so serializing one
 * also writes its reference to a GoodBean, which works only while GoodBean stays Serializable.
 */
public class GoodBean implements Serializable {
    /**
     * list and guessList hold the same GoodInfo type in two separate lists; nothing here
     * initialises either, so a getter returns null when that list was never set.
     */
    public class GoodList {
        private List<GoodInfo> list;
        private List<GoodInfo> guessList;

        public List<GoodInfo> getList() {
            return list;
        }

        public List<GoodInfo> getGuessList() {
            return guessList;
        }
    }

    public class GoodInfo implements Serializable {
        private String gsId;
        private String name;
        private String shopPrice;
        private String marketPrice;
        private String thumb;

        public String getGsId() {
            return gsId;
        }

        public String getName() {
            return name;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getThumb() {
            return thumb;
        }
    }

    public class GoodDetail {
        private GoodDetailInfo info;

        public GoodDetailInfo getInfo() {
            return info;
        }
    }

    public class GoodDetailInfo {
        private String name;
        private String subname;
        private String shopPrice;
        private String marketPrice;
        private String totalStock;
        private List<GoodsImage> imgList;
        private String info;
        private String isCollect;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getSubname() {
            return subname;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getTotalStock() {
            return totalStock;
        }

        public List<GoodsImage> getImgList() {
            return imgList;
        }

        public String getIsCollect() {
            return isCollect;
        }

        /**
         * Updates only this object; a later isCollected call reads the new value, so
         * setIsCollect("1") makes it return true.
         */
        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getThumb() {
            return thumb;
        }

        // info holds Base64 text
        public String getDecodeInfo() {
            // Decodes with Base64.DEFAULT and turns the bytes into text with the platform charset,
            // UTF-8 on Android, so "aGk=" gives "hi". There is no null branch, so info must be
            // set, and malformed Base64 makes Base64.decode throw IllegalArgumentException.
            return new String(Base64.decode(info, Base64.DEFAULT));
        }

        /**
         * Null-safe check: only the exact string "1" gives true, while null, "0" or "" all give
         * false.
         */
        public boolean isCollected() {
            return "1".equals(isCollect);
        }
    }

    public class GoodsImage {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public class Attribute {
        private AttributeInfo info;

        public AttributeInfo getInfo() {
            return info;
        }
    }

    public class AttributeInfo {
        private List<AttributeItem> attrList;

        public List<AttributeItem> getAttrList() {
            return attrList;
        }
    }

    /**
     * Pairs aId and aName with the list of AttributeValue choices in vals.
     */
    public class AttributeItem {
        private String aId;
        private String aName;
        private List<AttributeValue> vals;

        public String getaId() {
            return aId;
        }

        public String getaName() {
            return aName;
        }

        public List<AttributeValue> getVals() {
            return vals;
        }
    }

    public class AttributeValue {
        private String vId;
        private String vName;
        private String isDefault;

        public String getvId() {
            return vId;
        }

        public String getvName() {
            return vName;
        }

        /**
         * Same null-safe rule as isCollected: only "1" counts. Nothing here ensures that exactly
         * one value in an item's vals returns true.
         */
        public boolean isDefault() {
            return "1".equals(isDefault);
        }
    }

    /**
     * Wraps one GoodsPriceInfo holding an image URL and a price; the price stays a string and is
     * not parsed here.
     */
    public class GoodsPrice {
        private GoodsPriceInfo info;

        public GoodsPriceInfo getInfo() {
            return info;
        }
    }

    public class GoodsPriceInfo {
        private String imgUrl;
        private String goodsPrice;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }
    }

    /**
     * Reuses CartBean.CartInfo for the goods lines and AddressBean.AddressInfo for the address, so
     * a change to either of those types changes this shape too.
     */
    public class GoodConfirmInfo {
        private List<CartBean.CartInfo> goodsList;
        private AddressBean.AddressInfo addrInfo;

        public List<CartBean.CartInfo> getGoodsList() {
            return goodsList;
        }

        public AddressBean.AddressInfo getAddrInfo() {
            return addrInfo;
        }
    }

    public class CateList {
        private List<CateItem> list;

        public List<CateItem> getList() {
            return list;
        }
    }

    /**
     * Top level of a two-level category tree: each CateItem holds its children as CateInfo.
     * CateInfo adds an icon and is Serializable, while CateItem is not.
     */
    public class CateItem {
        private String cId;
        private String cName;
        private List<CateInfo> childList;

        public String getcId() {
            return cId;
        }

        public String getcName() {
            return cName;
        }

        public List<CateInfo> getChildList() {
            return childList;
        }
    }

    public class CateInfo implements Serializable {
        private String cId;
        private String cName;
        private String cIcon;

        public String getcId() {
            return cId;
        }

        public String getcName() {
            return cName;
        }

        public String getcIcon() {
            return cIcon;
        }
    }

    /**
     * A flat list of cId/cName pairs, separate from the CateItem tree, with no icon or children.
     */
    public class ProductCategoryList {
        private List<GoodsCategory> list;

        public List<GoodsCategory> getList() {
            return list;
        }
    }

    public class GoodsCategory {
        private String cId;
        private String cName;

        public String getcId() {
            return cId;
        }

        public String getcName() {
            return cName;
        }
    }

    /**
     * KeySearchList and RecommendTypeList each wrap one list and return it as is, so callers see
     * null when no list was set.
     */
    public class KeySearchList {
        private List<KeyInfo> list;

        public List<KeyInfo> getList() {
            return list;
        }
    }

    public class KeyInfo {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }

    public class RecommendTypeList {
        private List<RecommendTypeInfo> list;

        public List<RecommendTypeInfo> getList() {
            return list;
        }
    }

    public class RecommendTypeInfo {
        private String rId;
        private String rName;

        public String getrId() {
            return rId;
        }

        public String getrName() {
            return rName;
        }
    }
}
