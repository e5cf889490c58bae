/*
 * A Retrofit interface for push notification setup. It binds the device's push key to the user
 * token, and reads or changes the user's push state, each call posted as a URL-encoded form.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.PushState;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * bindJpush sends the app version and a form value along with jpushKey and returns an Object-typed
 * ApiResponse. getPushState returns a PushState, and setPushState sends the new state as a string.
 */
public interface JPushService {
    /**
     * 绑定pushkey推送功能
     */
    @FormUrlEncoded
    @POST("index/bindJpush")
    Observable<ApiResponse<Object>> bindJpush(@Field("appkey") String appkey,
                                              @Field("api_version") String api_version,
                                              @Field("utoken") String utoken,
                                              @Field("jpushKey") String jpushKey,
                                              @Field("appVersion") String appVersion,
                                              @Field("form") String form);

    /**
     * 获取用户的推送状态
     */
    @FormUrlEncoded
    @POST("user/getPushState")
    Observable<ApiResponse<PushState>> getPushState(@Field("appkey") String appkey,
                                                      @Field("api_version") String api_version,
                                                      @Field("utoken") String utoken);
    /**
     * 用户推送设置
     */
    @FormUrlEncoded
    @POST("user/changePushState")
    Observable<ApiResponse<Object>> setPushState(@Field("appkey") String appkey,
                                                 @Field("api_version") String api_version,
                                                 @Field("utoken") String utoken,
                                                 @Field("pushState") String pushState);


}
