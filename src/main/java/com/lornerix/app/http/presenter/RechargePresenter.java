/*
 * Wraps the recharge endpoints. The constructor builds a RechargeService proxy from the Retrofit
 * instance held by the shared ApiManager. Each method puts the app key and API version ahead of
 * the caller's arguments, then passes the call and the caller's observer to
 * ApiManager.toSubscribe.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.RechargeBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.RechargeService;

import io.reactivex.Observer;

public class RechargePresenter {

    private RechargeService rechargeService = null;

    public RechargePresenter(){
        rechargeService = ApiManager.getInstance().getmRetrofit().create(RechargeService.class);
    }

    //充值记录
    public void getRechargeList(String uId, String page, String pageSize, Observer<RechargeBean.RechargeList> observer){
        // page and pageSize are forwarded as strings exactly as given, with no range check here.
        ApiManager.getInstance().toSubscribe(rechargeService.getRechargeList(Constants.APPKEY, Constants.API_VERSION, uId, page, pageSize), observer);
    }

    //充值详情
    public void getRechargeDetail(String uId, String rId, Observer<RechargeBean.RechargeDetail> observer){
        ApiManager.getInstance().toSubscribe(rechargeService.getRechargeDetail(Constants.APPKEY, Constants.API_VERSION, uId, rId), observer);
    }
}
