/*
 * A Retrofit interface for a user's points: a paged record list filtered by changeType, and the
 * detail of one record chosen by iId. Both are posted as URL-encoded forms with appkey,
 * api_version and utoken.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.IntegralBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All values are strings, so the caller converts numeric page, pageSize and changeType values.
 * Retrofit leaves a null argument out of the form, so changeType can be left out.
 */
public interface IntegralService {
    /**
     * 用户积分列表
     */
    @FormUrlEncoded
    @POST("user/integralRecord")
    Observable<ApiResponse<IntegralBean.IntegralList>> getIntegralList(@Field("appkey") String appkey,
                                                                       @Field("api_version") String api_version,
                                                                       @Field("utoken") String utoken,
                                                                       @Field("changeType") String changeType,
                                                                       @Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * 用户积分信息
     */
    @FormUrlEncoded
    @POST("user/integralInfo")
    Observable<ApiResponse<IntegralBean.IntegralDetail>> getIntegralDetail(@Field("appkey") String appkey,
                                                                           @Field("api_version") String api_version,
                                                                           @Field("utoken") String utoken,
                                                                           @Field("iId") String iId);
}
