/*
 * A Retrofit interface for notices: a paged list and the detail of one notice chosen by nId. Both
 * are posted as URL-encoded forms with appkey, api_version and utoken.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.NoticeBean;
import com.lornerix.app.bean.NoticeDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 通知接口
 */
public interface NoticeService {
    /**
     * Fetches one page of notices as a NoticeBean, with page and pageSize passed as strings. Both
     * notice calls use top-level bean classes rather than nested ones.
     */
    @FormUrlEncoded
    @POST("index/noticeList")
    Observable<ApiResponse<NoticeBean>> getNotices(@Field("appkey") String appkey,
                                                  @Field("api_version") String api_version,
                                                  @Field("utoken") String utoken,
                                                  @Field("page") String page,
                                                  @Field("pageSize") String pageSize);
    /**
     * 获取通知信息详情
     */
    @FormUrlEncoded
    @POST("index/noticeInfo")
    Observable<ApiResponse<NoticeDetailBean>> getNoticeDetail(@Field("appkey") String appkey,
                                                              @Field("api_version") String api_version,
                                                              @Field("utoken") String utoken,
                                                              @Field("nId") String nId
    );
}
