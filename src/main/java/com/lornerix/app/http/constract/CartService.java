package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.CartBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *
 * 购物车接口
 *
 */
public interface CartService {

    /**
     * 获取购物车列表
     */
    @FormUrlEncoded
    @POST("cart/list")
    Observable<ApiResponse<CartBean.CartList>> getCartList(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                                             @Field("utoken") String utoken);

    /**
     * 编辑购物车
     */
    @FormUrlEncoded
    @POST("cart/edit")
    Observable<ApiResponse<Object>> editCart(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                     @Field("utoken") String utoken, @Field("cId") String cId,
                                     @Field("num") String num);

    /**
     * 添加购物车
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<ApiResponse<Object>> addCart(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                            @Field("utoken") String utoken, @Field("gsId") String gsId,
                                            @Field("attrVals") String attrVals,
                                            @Field("num") String num);

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST("cart/delete")
    Observable<ApiResponse<Object>> deleteCart(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                             @Field("utoken") String utoken, @Field("cIds") String cIds);


}
