/*
 * Declares recharge endpoints as form-encoded Retrofit POSTs, each sending appkey, api_version and
 * utoken and returning an Observable of ApiResponse.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.RechargeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RechargeService {

    /**
     * page and pageSize are Strings, so a page number such as 3 is passed as "3".
     */
    @FormUrlEncoded
    @POST("user/rechargeList")
    Observable<ApiResponse<RechargeBean.RechargeList>> getRechargeList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("page") String page,
            @Field("pageSize") String pageSize
    );

    /**
     * Looks up one record by the rId key.
     */
    @FormUrlEncoded
    @POST("user/rechargeInfo")
    Observable<ApiResponse<RechargeBean.RechargeDetail>> getRechargeDetail(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("rId") String rId
    );

}
