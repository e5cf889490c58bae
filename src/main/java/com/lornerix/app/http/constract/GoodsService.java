/*
 * A Retrofit interface for browsing goods and preparing an order. Each method posts a URL-encoded
 * form and returns an RxJava Observable of ApiResponse wrapping a GoodBean type. The category
 * lists and the hot-keyword list need only appkey and api_version, while the detail, attribute,
 * price, recommendation, list and confirmation calls also send utoken. The goods id gsId links
 * getGoodsDetail, getAttributeList and getGoodsPrice, and attrVals carries the chosen attribute
 * values for the price lookup and for goodsConfirm, which posts under the order path rather than
 * the goods path.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.GoodBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsService {
    /**
     * 商品一级分类
     */
    @FormUrlEncoded
    @POST("goods/cateList")
    Observable<ApiResponse<GoodBean.CateList>> getCateList(@Field("appkey") String appkey,
                                                           @Field("api_version") String api_version);
    /**
     * 经纪人类型搜索列表
     */
    @FormUrlEncoded
    @POST("goods/searchCate")
    Observable<ApiResponse<GoodBean.ProductCategoryList>> getGoodsCategory(@Field("appkey") String appkey,
                                                                           @Field("api_version") String api_version);

    /**
     * 商品属性
     */
    @FormUrlEncoded
    @POST("goods/goodsAttr")
    Observable<ApiResponse<GoodBean.Attribute>> getAttributeList(@Field("appkey") String appkey,
                                                                 @Field("api_version") String api_version,
                                                                 @Field("gsId") String gsId,
                                                                 @Field("utoken") String utoken);
    /**
     * 商品价格
     */
    @FormUrlEncoded
    @POST("goods/goodsPrice")
    Observable<ApiResponse<GoodBean.GoodsPrice>> getGoodsPrice(@Field("appkey") String appkey,
                                                               @Field("api_version") String api_version,
                                                               @Field("gsId") String gsId,
                                                               @Field("attrVals") String attrVals,
                                                               @Field("utoken") String utoken);


    /**
     * 今日推荐列表获取
     */
    @FormUrlEncoded
    @POST("goods/recommentList")
    Observable<ApiResponse<GoodBean.RecommendTypeList>> getRecommendTypeList(@Field("appkey") String appkey,
                                                                             @Field("api_version") String api_version,
                                                                             @Field("utoken") String utoken);

    /**
     * 下单时信息确认
     */
    @FormUrlEncoded
    @POST("order/goodsConfirm")
    Observable<ApiResponse<GoodBean.GoodConfirmInfo>> goodsConfirm(@Field("appkey") String appkey,
                                                                   @Field("api_version") String api_version,
                                                                   @Field("utoken") String utoken,
                                                                   @Field("gId") String gId,
                                                                   @Field("attrVals") String attrVals,
                                                                   @Field("num") String num,
                                                                   @Field("selAddrId") String selAddrId);
    /**
     * 经纪人商品搜索页面的热门搜索关键字列表获取
     */
    @FormUrlEncoded
    @POST("goods/keySearch")
    Observable<ApiResponse<GoodBean.KeySearchList>> getKeySearchList(@Field("appkey") String appkey,
                                                                     @Field("api_version") String api_version);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("goods/list")
    Observable<ApiResponse<GoodBean.GoodList>> getGoodsList(@Field("appkey") String appkey,
                                                            @Field("api_version") String api_version,
                                                            @Field("utoken") String utoken,
                                                            @Field("keyword") String keyword,
                                                            @Field("isNews") String isNews,
                                                            @Field("reId") String reId,
                                                            @Field("cateId") String cateId,
                                                            @Field("priceOrder") String priceOrder,
                                                            @Field("minPrice") String minPrice,
                                                            @Field("maxPrice") String maxPrice,
                                                            @Field("page") String page,
                                                            @Field("pageSize") String pageSize
    );


    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("goods/info")
    Observable<ApiResponse<GoodBean.GoodDetail>> getGoodsDetail(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("gsId") String gsId,
            @Field("utoken") String utoken);

}
