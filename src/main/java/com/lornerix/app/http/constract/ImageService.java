/*
 * Posts a caller-built OkHttp RequestBody as the whole request body, not as form fields, and
 * returns ApiResponse<ImageBean>.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.ImageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImageService {

    /**
     * 图片文件上传
     */
    @POST("index/uploadImg")
    Observable<ApiResponse<ImageBean>> uploadImage(@Body RequestBody body);
}
