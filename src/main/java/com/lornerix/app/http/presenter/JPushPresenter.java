/*
 * Binds a push key to a user, and reads or sets that user's push state, each through one
 * JPushService request passed to ApiManager with the caller's observer. Reading the state uses
 * toSubscribe with a PushState observer, while binding and setting use toSubscribe2 with an
 * Observer<Object>.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.PushState;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.JPushService;

import io.reactivex.Observer;

public class JPushPresenter {

    private JPushService jPushService = null;

    public JPushPresenter() {
        this.jPushService = ApiManager.getInstance().getmRetrofit().create(JPushService.class);
    }

    /**
     * 绑定极光推送，注册类型固定为2
     * @param userId
     * @param token
     * @param key
     * @param observer
     */
    public void bindJpush(String userId, String token, String key, Observer<Object> observer){
        // The key is sent together with the token, whereas the two push-state calls send only the
        // user id.
        ApiManager.getInstance().toSubscribe2(jPushService.bindJpush(Constants.APPKEY,Constants.API_VERSION,userId,token,key,"2"),observer);
    }

    /**
     * 获取推送状态
     * @param user_id
     * @param observer
     */
    public void getPushState(String user_id, Observer<PushState> observer){
        ApiManager.getInstance().toSubscribe(jPushService.getPushState(Constants.APPKEY,Constants.API_VERSION,user_id),observer);
    }

    /**
     * 设置推送状态
     * @param user_id
     * @param state
     * @param observer
     */
    public void setPushState(String user_id, String state,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(jPushService.setPushState(Constants.APPKEY,Constants.API_VERSION,user_id,state),observer);
    }
}
