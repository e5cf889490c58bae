/*
 * A Retrofit interface for the index endpoints: home data, adverts, provinces, banks, service
 * phone, agreement text and the about info. Each method posts a URL-encoded form and returns an
 * RxJava Observable of ApiResponse with an IndexBean type. Only getIndexData sends utoken; the
 * others send appkey and api_version, plus placeId or type where listed.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.IndexBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getAreaList returns only the first-level ProvinceList, getAdvList picks adverts by placeId, and
 * getProtocol picks the agreement by its type string, all passed as strings.
 */
public interface IndexService {

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("index/index")
    Observable<ApiResponse<IndexBean>> getIndexData(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                                    @Field("utoken") String utoken);

    /**
     * 获取首页广告内容
     */
    @FormUrlEncoded
    @POST("index/advList")
    Observable<ApiResponse<IndexBean.AdvList>> getAdvList(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                                          @Field("placeId") String placeId);

    /**
     * 获取地区一级信息
     */
    @FormUrlEncoded
    @POST("index/areaList")
    Observable<ApiResponse<IndexBean.ProvinceList>> getAreaList(@Field("appkey") String appkey, @Field("api_version") String api_version);

    /**
     * 获取银行信息数组
     */
    @FormUrlEncoded
    @POST("index/bankList")
    Observable<ApiResponse<IndexBean.BankList>> getBankList(@Field("appkey") String appkey, @Field("api_version") String api_version);

    /**
     * 获取客户服务电话
     */
    @FormUrlEncoded
    @POST("index/servicePhone")
    Observable<ApiResponse<IndexBean.ServicePhone>> getServicePhone(@Field("appkey") String appkey, @Field("api_version") String api_version);


    /**
     * 获取协议内容
     */
    @FormUrlEncoded
    @POST("index/agreement")
    Observable<ApiResponse<IndexBean.Protocol>> getProtocol(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                                            @Field("type") String type);

    /**
     * 获取关于信息
     */
    @FormUrlEncoded
    @POST("index/about")
    Observable<ApiResponse<IndexBean.About>> getAbout(@Field("appkey") String appkey, @Field("api_version") String api_version);

}
