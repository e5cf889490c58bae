/*
 * Wraps account verification: verification codes, login, logout, registration, password recovery
 * and the version check. All go through one VerifyService proxy from ApiManager's Retrofit, with
 * the app key and API version prepended. Methods with a typed result use toSubscribe, and those
 * taking Observer<Object> use toSubscribe2. Password recovery is split into forgetPw and
 * forgetPw2.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.CodeInfo;
import com.lornerix.app.bean.VerifyBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.VerifyService;

import io.reactivex.Observer;

public class VerifyPresenter {

    private VerifyService verifyService = null;

    public VerifyPresenter(){
        verifyService = ApiManager.getInstance().getmRetrofit().create(VerifyService.class);
    }

    //获取手机验证码
    public void getCode(String mobile, String type, Observer<CodeInfo> observer){
        // Maps to VerifyService.sendCode. The type string is forwarded unchanged, so the same
        // method serves any kind of code.
        ApiManager.getInstance().toSubscribe(verifyService.sendCode(Constants.APPKEY, Constants.API_VERSION, mobile, type), observer);
    }

    //登录
    public void login(String mobile, String password, Observer<VerifyBean.LoginInfo> observer){
        ApiManager.getInstance().toSubscribe(verifyService.login(Constants.APPKEY, Constants.API_VERSION, mobile, password), observer);
    }

    //注销
    public void logout(String uId, Observer<Object> observer){
        // Logout sends only uId and yields no typed body, hence toSubscribe2.
        ApiManager.getInstance().toSubscribe2(verifyService.logout(Constants.APPKEY, Constants.API_VERSION, uId), observer);
    }

    //注册
    public void register(String mobile, String password, String code, String p, String name,
                         String deviceId, Observer<VerifyBean.RegisterInfo> observer){
        // The six registration fields, including p and name, are forwarded in this exact order.
        ApiManager.getInstance().toSubscribe(verifyService.register(Constants.APPKEY, Constants.API_VERSION, mobile,
                password, code, p, name, deviceId), observer);
    }

    //忘记密码1
    public void forgetPw(String mobile, String code, Observer<VerifyBean.ForgetPwInfo1> observer){
        // The first recovery step submits mobile and code and yields a ForgetPwInfo1 result.
        ApiManager.getInstance().toSubscribe(verifyService.forgetPw(Constants.APPKEY, Constants.API_VERSION, mobile, code), observer);
    }

    //忘记密码2
    public void forgetPw2(String mobile, String password, String code, String token, Observer<Object> observer){
        // The second recovery step also takes a token along with the mobile, new password and
        // code.
        ApiManager.getInstance().toSubscribe2(verifyService.forgetPw2(Constants.APPKEY, Constants.API_VERSION, mobile,
                password, code, token), observer);
    }

    //验证验证码
    public void checkCode(String mobile, String code, String type, Observer<Object> observer){
        // Checks a code for the given mobile and type without returning typed data.
        ApiManager.getInstance().toSubscribe2(verifyService.checkCode(Constants.APPKEY, Constants.API_VERSION, mobile,
                code, type), observer);
    }

    //APP版本
    public void getVersion(String platform, Observer<VerifyBean.Version> observer){
        // The platform string is forwarded as given.
        ApiManager.getInstance().toSubscribe(verifyService.getVersion(Constants.APPKEY, Constants.API_VERSION, platform), observer);
    }
}
