/*
 * Declares withdrawal endpoints as form-encoded Retrofit POSTs, each sending appkey, api_version
 * and utoken and returning an Observable of ApiResponse wrapping a WithdrawBean type or Object.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.WithdrawBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WithdrawService {

    /**
     * The amount goes as the String field integral, so the caller formats the number itself; the
     * payload decodes as Object.
     */
    @FormUrlEncoded
    @POST("user/withdrawApply")
    Observable<ApiResponse<Object>> withdrawApply(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("integral") String integral
    );

    /**
     * page and pageSize are Strings, so a page number such as 3 is passed as "3".
     */
    @FormUrlEncoded
    @POST("user/withdrawList")
    Observable<ApiResponse<WithdrawBean.WithdrawList>> getWithdrawList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("page") String page,
            @Field("pageSize") String pageSize
    );

    /**
     * Looks up one withdrawal by the wId key.
     */
    @FormUrlEncoded
    @POST("user/withdrawInfo")
    Observable<ApiResponse<WithdrawBean.WithdrawDetail>> getWithdrawDetail(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("wId") String wId
    );

}
