/*
 * Reads points records in two ways: a paged list and the detail of one entry by keyId. Each builds
 * an IntegralService request with the app key and API version and passes it with the caller's
 * typed observer to ApiManager.toSubscribe.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.IntegralBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.IntegralService;

import io.reactivex.Observer;

public class IntegralPresenter {

    private IntegralService integralService = null;

    public IntegralPresenter(){
        this.integralService = ApiManager.getInstance().getmRetrofit().create(IntegralService.class);
    }

    /**
     * 获取积分列表接口
     * @param userId
     * @param token
     * @param page
     * @param pageSize
     * @param observer
     */
    public void getIntegralList(String userId,String token,String page,String pageSize, Observer<IntegralBean.IntegralList> observer){
        // page and pageSize are Strings handed straight to the request, so the caller controls
        // paging. Nothing here bounds or parses them.
        ApiManager.getInstance().toSubscribe(integralService.getIntegralList(Constants.APPKEY,Constants.API_VERSION,userId,token,page,pageSize),observer);
    }

    /**
     * 获取积分详情
     * @param userId
     * @param keyId
     * @param observer
     */
    public void getIntegralDetail(String userId,String keyId, Observer<IntegralBean.IntegralDetail> observer){
        ApiManager.getInstance().toSubscribe(integralService.getIntegralDetail(Constants.APPKEY,Constants.API_VERSION,userId,keyId),observer);
    }
}
