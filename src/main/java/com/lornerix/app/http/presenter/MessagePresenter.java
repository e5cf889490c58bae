/*
 * Serves messages in several ways: a message count, a paged list, detail lookups for several
 * message kinds, and marking a message read. Every call builds a MessageService request from the
 * app key, API version, user id and its other arguments, then passes it to ApiManager with the
 * caller's observer. The reads use toSubscribe with typed observers, and only readMessage uses
 * toSubscribe2.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.MessageBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.MessageService;

import io.reactivex.Observer;

/**
 * 消息
 */

public class MessagePresenter {

    private MessageService messageService = null;

    public MessagePresenter() {
        this.messageService = ApiManager.getInstance().getmRetrofit().create(MessageService.class);
    }

    /**
     * 获取消息的个数接口
     * @param userId
     * @param observer
     */
    public void getMessageNum(String userId,Observer<MessageBean.MessageNum> observer){
        ApiManager.getInstance().toSubscribe(messageService.getMessageNum(Constants.APPKEY,Constants.API_VERSION,userId),observer);
    }

    /**
     * 获取消息列表
     * @param userId
     * @param key
     * @param p 页数
     * @param pageSize 每页条数
     * @param observer
     */
    public void getMessageList(String userId,String key,String p,String pageSize,Observer<MessageBean.MessageList> observer){
        // p and pageSize are forwarded as Strings in that order after key. The arguments are
        // positional, so their order must match the service method's parameters.
        ApiManager.getInstance().toSubscribe(messageService.getMessageList(Constants.APPKEY,Constants.API_VERSION,userId,key,p,pageSize),observer);
    }

    /**
     * 获取物流消息
     * @param userId
     * @param key
     * @param observer
     */
    public void getLogisticsMsgDetail(String userId,String key,Observer<MessageBean.DeliveryMsgDetail> observer){
        ApiManager.getInstance().toSubscribe(messageService.getLogisticsMsgDetail(Constants.APPKEY,Constants.API_VERSION,userId,key),observer);
    }

    /**
     * Fetches an activity message's detail by its key into a MessageBean.ActivityMsgDetail,
     * following the same pattern as the logistics and system detail calls around it.
     */
    public void getActivityMsgDetail(String userId,String key,Observer<MessageBean.ActivityMsgDetail> observer){
        ApiManager.getInstance().toSubscribe(messageService.getActivityMsgDetail(Constants.APPKEY,Constants.API_VERSION,userId,key),observer);
    }

    /**
     * 获取系统消息详情
     * @param userId
     * @param key
     * @param observer
     */
    public void getsSystemMsgDetail(String userId,String key,Observer<MessageBean.SystemMsgDetail> observer){
        ApiManager.getInstance().toSubscribe(messageService.getsSystemMsgDetail(Constants.APPKEY,Constants.API_VERSION,userId,key),observer);
    }

    /**
     * 获取一般消息详情
     * @param userId
     * @param key
     * @param observer
     */
    public void getMsgDetail(String userId,String key,Observer<MessageBean.MessageDetail> observer){
        // Each message kind has its own service method and result type; this general one calls
        // getsMsgDetail and yields a MessageBean.MessageDetail.
        ApiManager.getInstance().toSubscribe(messageService.getsMsgDetail(Constants.APPKEY,Constants.API_VERSION,userId,key),observer);
    }

    /**
     * 设置消息已读
     * @param userId
     * @param key
     * @param observer
     */
    public void readMessage(String userId,String key,Observer<Object> observer){
        // This is the only call here whose observer receives Object rather than a MessageBean
        // type.
        ApiManager.getInstance().toSubscribe2(messageService.readMessage(Constants.APPKEY,Constants.API_VERSION,userId,key),observer);
    }
}
