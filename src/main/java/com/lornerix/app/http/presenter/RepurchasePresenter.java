/*
 * Wraps the repurchase commission endpoints in the same way as the other presenters. A
 * RepurchaseService proxy is created once from ApiManager's Retrofit. The list and detail calls
 * both prefix the app key and API version and subscribe the caller's observer through
 * ApiManager.toSubscribe.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.RepurchaseBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.RepurchaseService;

import io.reactivex.Observer;

public class RepurchasePresenter {

    private RepurchaseService repurchaseService = null;

    public RepurchasePresenter(){
        // The proxy is built once per presenter and reused by both request methods.
        repurchaseService = ApiManager.getInstance().getmRetrofit().create(RepurchaseService.class);
    }

    //复购提成列表
    public void getRepurchaseList(String uId, String page, String pageSize, Observer<RepurchaseBean.RepurchaseList> observer){
        ApiManager.getInstance().toSubscribe(repurchaseService.getRepurchaseList(Constants.APPKEY, Constants.API_VERSION, uId, page, pageSize), observer);
    }

    //复购提成详情
    public void getRepurchaseDetail(String uId, String rId, Observer<RepurchaseBean.RepurchaseDetail> observer){
        ApiManager.getInstance().toSubscribe(repurchaseService.getRepurchaseDetail(Constants.APPKEY, Constants.API_VERSION, uId, rId), observer);
    }
}
