/*
 * Wraps the withdrawal endpoints with one WithdrawService proxy from ApiManager's Retrofit. The
 * list and detail calls return typed beans through toSubscribe. The apply call takes an
 * Observer<Object> and goes through toSubscribe2.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.WithdrawBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.WithdrawService;

import io.reactivex.Observer;

public class WithdrawPresenter {

    private WithdrawService withdrawService = null;

    public WithdrawPresenter(){
        withdrawService = ApiManager.getInstance().getmRetrofit().create(WithdrawService.class);
    }

    //提现记录
    public void getWithdrawList(String uId, String page, String pageSize, Observer<WithdrawBean.WithdrawList> observer){
        // Paging values are passed as strings, unchecked.
        ApiManager.getInstance().toSubscribe(withdrawService.getWithdrawList(Constants.APPKEY, Constants.API_VERSION, uId, page, pageSize), observer);
    }

    //提现详情
    public void getWithdrawDetail(String uId, String wId, Observer<WithdrawBean.WithdrawDetail> observer){
        ApiManager.getInstance().toSubscribe(withdrawService.getWithdrawDetail(Constants.APPKEY, Constants.API_VERSION, uId, wId), observer);
    }

    //提现申请
    public void withdrawApply(String uId, String amount, Observer<Object> observer){
        // The amount is sent as a string with no parsing or validation here.
        ApiManager.getInstance().toSubscribe2(withdrawService.withdrawApply(Constants.APPKEY, Constants.API_VERSION, uId, amount), observer);
    }
}
