/*
 * Declares repurchase endpoints as form-encoded Retrofit POSTs, each sending appkey, api_version
 * and utoken and returning an Observable of ApiResponse.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.RepurchaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RepurchaseService {

    /**
     * page and pageSize are Strings, so a page number such as 3 is passed as "3".
     */
    @FormUrlEncoded
    @POST("user/backBuyList")
    Observable<ApiResponse<RepurchaseBean.RepurchaseList>> getRepurchaseList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("page") String page,
            @Field("pageSize") String pageSize
    );

    /**
     * Looks up one record by the bId key.
     */
    @FormUrlEncoded
    @POST("user/backBuyInfo")
    Observable<ApiResponse<RepurchaseBean.RepurchaseDetail>> getRepurchaseDetail(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("bId") String bId
    );

}
