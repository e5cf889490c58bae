/*
 * A Retrofit interface for the agent endpoints, each posting a URL-encoded form and returning an
 * RxJava Observable of ApiResponse. getAgentTypeList and agentVerifyExist send no utoken; the
 * existence check adds an agent type and province, city and area ids. The three calls under user/
 * add utoken: agentApply posts the full application form, while agentApplyDetail and getAgentInfo
 * take only the token and return typed AgentBean results.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.bean.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * agentVerifyExist and agentApply use the same provinceId, cityId and areaId form names as the
 * address endpoints, and both also take agentType. The application's bank number, id field carded
 * and remark are plain strings like every other field, and agentApply returns an Object-typed
 * ApiResponse.
 */
public interface AgentService {

    /**
     * 获取经纪人类型列表
     */
    @FormUrlEncoded
    @POST("index/agentType")
    Observable<ApiResponse<AgentBean.AgentTypeList>> getAgentTypeList(@Field("appkey") String appkey,
                                                                      @Field("api_version") String api_version);

    /**
     * 判断是否存在经纪人
     */
    @FormUrlEncoded
    @POST("index/checkAgent")
    Observable<ApiResponse<AgentBean.AgentVerification>> agentVerifyExist(@Field("appkey") String appkey,
                                                                          @Field("api_version") String api_version,
                                                                          @Field("agentType") String agentType,
                                                                          @Field("provinceId") String provinceId,
                                                                          @Field("cityId") String cityId,
                                                                          @Field("areaId") String areaId);

    /**
     * 经纪人申请
     */
    @FormUrlEncoded
    @POST("user/applyAgent")
    Observable<ApiResponse<Object>> agentApply(@Field("appkey") String appkey,
                                               @Field("api_version") String api_version,
                                               @Field("utoken") String utoken,
                                               @Field("consignee") String consignee,
                                               @Field("carded") String carded,
                                               @Field("agentType") String agentType,
                                               @Field("provinceId") String provinceId,
                                               @Field("cityId") String cityId,
                                               @Field("areaId") String areaId,
                                               @Field("address") String address,
                                               @Field("bankNo") String bankNo,
                                               @Field("remark") String remark);

    /**
     * 经纪人信息
     */
    @FormUrlEncoded
    @POST("user/agentInfo")
    Observable<ApiResponse<AgentBean.Agent>> getAgentInfo(@Field("appkey") String appkey,
                                                          @Field("api_version") String api_version,
                                                          @Field("utoken") String utoken);

    /**
     * 经纪人申请详情
     */
    @FormUrlEncoded
    @POST("user/applyAgentInfo")
    Observable<ApiResponse<AgentBean.AgentApplyDetail>> agentApplyDetail(@Field("appkey") String appkey,
                                                                   @Field("api_version") String api_version,
                                                                   @Field("utoken") String utoken);
}
