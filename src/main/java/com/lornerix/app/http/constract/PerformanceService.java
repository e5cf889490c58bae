/*
 * Declares the performance and member endpoints as form-encoded Retrofit POSTs that each send
 * appkey, api_version and utoken and return an Observable of ApiResponse wrapping a
 * PerformanceBean type.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.PerformanceBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PerformanceService {

    /**
     * Filters by type, dateType and uId and pages with page and pageSize; all go as text, so
     * numeric values are converted by the caller and a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/achievementList")
    Observable<ApiResponse<PerformanceBean.PerformanceList>> getPerformanceList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("type") String type,
            @Field("dateType") String dateType,
            @Field("uId") String uId,
            @Field("page") String page,
            @Field("pageSize") String pageSize
    );

    /**
     * Sort order is chosen only through the dataOrder and integralOrder fields.
     */
    @FormUrlEncoded
    @POST("user/parentUser")
    Observable<ApiResponse<PerformanceBean.MemberList>> getMemberList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("dataOrder") String dataOrder,
            @Field("integralOrder") String integralOrder
    );

    /**
     * Sends nothing beyond the three session fields.
     */
    @FormUrlEncoded
    @POST("user/realAchievement")
    Observable<ApiResponse<PerformanceBean.RealAchievement>> getRealAchievement(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken
    );

    @FormUrlEncoded
    @POST("user/extensionAchievement")
    Observable<ApiResponse<PerformanceBean.ReportList>> getReprotList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("type") String type,
            @Field("uId") String uId
    );

}
