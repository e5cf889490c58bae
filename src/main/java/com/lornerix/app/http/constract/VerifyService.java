/*
 * Declares login, registration, code and password-reset endpoints as form-encoded Retrofit POSTs
 * returning an Observable of ApiResponse. Only logout sends utoken; the rest carry appkey,
 * api_version and their own fields, so they run before a session exists.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.CodeInfo;
import com.lornerix.app.bean.VerifyBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyService {

    /**
     * Sends mobile and pwd with no token and returns VerifyBean.LoginInfo.
     */
    @FormUrlEncoded
    @POST("index/login")
    Observable<ApiResponse<VerifyBean.LoginInfo>> login(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("mobile") String mobile,
            @Field("pwd") String pwd
    );

    @FormUrlEncoded
    @POST("index/logout")
    Observable<ApiResponse<Object>> logout(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken
    );

    /**
     * The client's version goes as a String field named version.
     */
    @FormUrlEncoded
    @POST("index/version")
    Observable<ApiResponse<VerifyBean.Version>> getVersion(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("version") String version
    );

    /**
     * sendCode and checkCode share the mobile and sendKey keys; checkCode adds the verifyCode to
     * test.
     */
    @FormUrlEncoded
    @POST("index/sendCode")
    Observable<ApiResponse<CodeInfo>> sendCode(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("mobile") String mobile,
            @Field("sendKey") String sendKey
    );

    @FormUrlEncoded
    @POST("index/checkCode")
    Observable<ApiResponse<Object>> checkCode(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("mobile") String mobile,
            @Field("sendKey") String sendKey,
            @Field("verifyCode") String verifyCode
    );

    /**
     * Sends the code, both password entries and recomMobile in one request; a null recomMobile is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("index/register")
    Observable<ApiResponse<VerifyBean.RegisterInfo>> register(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("mobile") String mobile,
            @Field("sendKey") String sendKey,
            @Field("verifyCode") String verifyCode,
            @Field("password") String password,
            @Field("ckPassword") String ckPassword,
            @Field("recomMobile") String recomMobile
    );

    /**
     * forgetPw and forgetPw2 post to index/forgetPwd and index/forgetPwdTwo. forgetPwdToken is not
     * among forgetPw's fields, so the caller holds it before forgetPw2.
     */
    @FormUrlEncoded
    @POST("index/forgetPwd")
    Observable<ApiResponse<VerifyBean.ForgetPwInfo1>> forgetPw(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("mobile") String mobile,
            @Field("verifyCode") String verifyCode
    );

    /**
     * Both password1 and password2 are sent as given, with no comparison here.
     */
    @FormUrlEncoded
    @POST("index/forgetPwdTwo")
    Observable<ApiResponse<Object>> forgetPw2(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("mobile") String mobile,
            @Field("forgetPwdToken") String forgetPwdToken,
            @Field("password1") String password1,
            @Field("password2") String password2
    );

}
