/*
 * Wraps the user-profile endpoints behind one UserService proxy built from ApiManager's Retrofit.
 * Each method puts the app key and API version first. Calls that return data (detail, level) are
 * typed observers passed to toSubscribe. Write-style calls take an Observer<Object> and go through
 * toSubscribe2.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.UserBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.UserService;

import io.reactivex.Observer;

public class UserPresenter {

    private UserService userService = null;

    public UserPresenter(){
        userService = ApiManager.getInstance().getmRetrofit().create(UserService.class);
    }

    //个人详情
    public void getUserDetail(String uId, Observer<UserBean.UserDetail> observer){
        ApiManager.getInstance().toSubscribe(userService.getUserDetail(Constants.APPKEY, Constants.API_VERSION, uId), observer);
    }

    //设置支付密码
    public void setPayPwd(String uId, String token, String paypwd, String code, Observer<Object> observer){
        // Setting the pay password sends both the login token and a verification code, in that
        // order after uId.
        ApiManager.getInstance().toSubscribe2(userService.setPayPwd(Constants.APPKEY, Constants.API_VERSION, uId, token, paypwd, code), observer);
    }

    //修改手机号
    public void editPhone(String uId, String token, String phone, String code, Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(userService.editPhone(Constants.APPKEY, Constants.API_VERSION, uId, token, phone, code), observer);
    }

    //修改个人资料
    public void editUserInfo(String uId, String token, String nickname, String avatar, String sex, String birth, String email, String signature, Observer<Object> observer){
        // Maps to UserService.editInfo. The eight profile strings are positional, so their order
        // must match that method's parameters.
        ApiManager.getInstance().toSubscribe2(userService.editInfo(Constants.APPKEY, Constants.API_VERSION, uId, token, nickname, avatar,
                sex, birth, email, signature), observer);
    }

    //修改登录密码
    public void editPwd(String uId, String oldpwd, String newpwd, Observer<Object> observer){
        // Unlike setPayPwd and editPhone, changing the login password sends no token, only the old
        // and new passwords.
        ApiManager.getInstance().toSubscribe2(userService.editPwd(Constants.APPKEY, Constants.API_VERSION, uId, oldpwd, newpwd), observer);
    }

    //意见反馈
    public void feedback(String uId, String type, String content, String contact, String pic1, String pic2, String pic3, String pic4,  Observer<Object> observer){
        // The four picture arguments are forwarded positionally after contact.
        ApiManager.getInstance().toSubscribe2(userService.feedback(Constants.APPKEY, Constants.API_VERSION, uId, type,
                content, contact, pic1, pic2, pic3, pic4), observer);
    }

    //用户等级
    public void userLevel(String uId, Observer<UserBean.UserLevel> observer){
        // Returns typed level data, so it uses toSubscribe rather than toSubscribe2.
        ApiManager.getInstance().toSubscribe(userService.userLevel(Constants.APPKEY, Constants.API_VERSION, uId), observer);
    }

}
