/*
 * Declares user-account endpoints as form-encoded Retrofit POSTs, each sending appkey, api_version
 * and utoken and returning an Observable of ApiResponse. Writes such as password, phone, feedback
 * and profile edits decode their payload as Object, so callers read only the response envelope.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.UserBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    @FormUrlEncoded
    @POST("user/userInfo")
    Observable<ApiResponse<UserBean.UserDetail>> getUserDetail(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken
    );

    /**
     * Both pwd and checkPwd are sent as given; this interface does not compare them.
     */
    @FormUrlEncoded
    @POST("user/editPwd")
    Observable<ApiResponse<Object>> editPwd(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("pwd") String pwd,
            @Field("checkPwd") String checkPwd
    );

    /**
     * Sends a verifyCode with the new pay password and its repeat.
     */
    @FormUrlEncoded
    @POST("user/setPayPwd")
    Observable<ApiResponse<Object>> setPayPwd(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("verifyCode") String verifyCode,
            @Field("payPwd") String payPwd,
            @Field("checkPayPwd") String checkPayPwd
    );

    /**
     * Posts to an index/ path although it returns UserBean.UserLevel.
     */
    @FormUrlEncoded
    @POST("index/pointContent")
    Observable<ApiResponse<UserBean.UserLevel>> userLevel(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken
    );

    /**
     * Carries two codes, verifyCode and newVerifyCode, beside newMobile.
     */
    @FormUrlEncoded
    @POST("user/editPhone")
    Observable<ApiResponse<Object>> editPhone(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("verifyCode") String verifyCode,
            @Field("newMobile") String newMobile,
            @Field("newVerifyCode") String newVerifyCode
    );

    /**
     * The four image fields are plain form Strings, not multipart parts, so a caller sends text
     * values; a null one is dropped from the body.
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<ApiResponse<Object>> feedback(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("type") String type,
            @Field("mobile") String mobile,
            @Field("content") String content,
            @Field("img1") String img1,
            @Field("img2") String img2,
            @Field("img3") String img3,
            @Field("img4") String img4
    );

    /**
     * Each profile key is optional on the wire: a null argument omits that key. The key nikename
     * is sent exactly as spelled.
     */
    @FormUrlEncoded
    @POST("user/editInfo")
    Observable<ApiResponse<Object>> editInfo(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("sex") String sex,
            @Field("username") String username,
            @Field("nikename") String nikename,
            @Field("bankId") String bankId,
            @Field("bankNo") String bankNo,
            @Field("alipayName") String alipayName,
            @Field("avatar") String avatar
    );

}
