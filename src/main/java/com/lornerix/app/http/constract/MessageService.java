/*
 * A Retrofit interface for user messages: a paged list filtered by type, detail lookups by mId,
 * the unread count and marking a message as read. All are posted as URL-encoded forms with appkey,
 * api_version and utoken. Four detail methods post the same form to user/messageInfo and differ
 * only in the MessageBean type the response is converted to, so the caller picks the method that
 * matches the kind of message it opens.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.MessageBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the same request for getsMsgDetail, getsSystemMsgDetail, getActivityMsgDetail
 * and getLogisticsMsgDetail; choosing one changes only which nested MessageBean class the response
 * data is read into. readMessage posts to message/read with message_id, which is a different path
 * prefix and field name from the mId used for details. getMessageNum needs only the three common
 * fields.
 */
public interface MessageService {
    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("user/messageList")
    Observable<ApiResponse<MessageBean.MessageList>> getMessageList(@Field("appkey") String appkey,
                                                                    @Field("api_version") String api_version,
                                                                    @Field("utoken") String utoken,
                                                                    @Field("type") String type,
                                                                    @Field("page") String page,
                                                                    @Field("pageSize") String pageSize
    );

    /**
     * 获取消息详情
     */
    @FormUrlEncoded
    @POST("user/messageInfo")
    Observable<ApiResponse<MessageBean.MessageDetail>> getsMsgDetail(@Field("appkey") String appkey,
                                                                     @Field("api_version") String api_version,
                                                                     @Field("utoken") String utoken,
                                                                     @Field("mId") String mId);

    /**
     * 获取系统消息详情
     */
    @FormUrlEncoded
    @POST("user/messageInfo")
    Observable<ApiResponse<MessageBean.SystemMsgDetail>> getsSystemMsgDetail(@Field("appkey") String appkey,
                                                                             @Field("api_version") String api_version,
                                                                             @Field("utoken") String utoken,
                                                                             @Field("mId") String mId);

    /**
     * 获取活动消息详情
     */
    @FormUrlEncoded
    @POST("user/messageInfo")
    Observable<ApiResponse<MessageBean.ActivityMsgDetail>> getActivityMsgDetail(@Field("appkey") String appkey,
                                                                                @Field("api_version") String api_version,
                                                                                @Field("utoken") String utoken,
                                                                                @Field("mId") String mId);
    /**
     * 获取物流信息详情
     */
    @FormUrlEncoded
    @POST("user/messageInfo")
    Observable<ApiResponse<MessageBean.DeliveryMsgDetail>> getLogisticsMsgDetail(@Field("appkey") String appkey,
                                                                                @Field("api_version") String api_version,
                                                                                @Field("utoken") String utoken,
                                                                                @Field("mId") String mId);
    /**
     * 获取未读消息数
     */
    @FormUrlEncoded
    @POST("user/messageNum")
    Observable<ApiResponse<MessageBean.MessageNum>> getMessageNum(@Field("appkey") String appkey,
                                                                                @Field("api_version") String api_version,
                                                                                @Field("utoken") String utoken);

    /**
     * 消息已读
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<ApiResponse<Object>> readMessage(@Field("appkey") String appkey,
                                                  @Field("api_version") String api_version,
                                                  @Field("utoken") String utoken,
                                                  @Field("message_id") String message_id);
}
