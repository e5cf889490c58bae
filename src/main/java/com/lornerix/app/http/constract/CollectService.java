/*
 * A Retrofit interface for favourites that reads a paged list and adds or removes entries. Each
 * call posts a URL-encoded form with appkey, api_version and utoken.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.CollectBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * page and pageSize go as strings. Adding takes a single goods id in gId, while deletion takes the
 * field gIds, and both return an Object-typed ApiResponse.
 */
public interface CollectService {
    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("collect/list")
    Observable<ApiResponse<CollectBean.CollectList>> getCollectList(@Field("appkey") String appkey,
                                                                    @Field("api_version") String api_version,
                                                                    @Field("utoken") String utoken,
                                                                    @Field("page") String page,
                                                                    @Field("pageSize") String pageSize

    );

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("collect/add")
    Observable<ApiResponse<Object>> addCollect(@Field("appkey") String appkey,
                                               @Field("api_version") String api_version,
                                               @Field("utoken") String utoken,
                                               @Field("gId") String gId);

    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @POST("collect/delete")
    Observable<ApiResponse<Object>> delCollect(@Field("appkey") String appkey,
                                               @Field("api_version") String api_version,
                                               @Field("utoken") String utoken,
                                               @Field("gIds") String gIds);
}
