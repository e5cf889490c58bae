/*
 * Declares one form-encoded POST that sends no utoken, so it works without a session.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.ShareBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareService {

    @FormUrlEncoded
    @POST("share/index")
    Observable<ApiResponse<ShareBean.ShareInfo>> getShareInfo(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version
    );

}
