/*
 * Each method builds one IndexService request and hands it, with the caller's typed observer, to
 * ApiManager.toSubscribe; none of them uses toSubscribe2. The service proxy is created once in the
 * constructor from the Retrofit instance that ApiManager.getInstance() returns, and every call
 * reuses it.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.IndexService;

import io.reactivex.Observer;

/**
 * 首页、获取省份列表、获取银行列表、获取广告列表、获取协议、客服电话、关于我们
 */
public class IndexPresenter {

    private IndexService indexService = null;

    public IndexPresenter() {
        this.indexService = ApiManager.getInstance().getmRetrofit().create(IndexService.class);
    }

    /**
     * 首页接口
     * @param userId
     * @param token
     * @param observer
     */
    public void getIndexInfo(String userId,String token, Observer<IndexBean> observer){
        // The home call passes its arguments in the order userId, a fixed "1", token. It sends
        // neither the app key nor the API version that the other calls here pass first.
        ApiManager.getInstance().toSubscribe(indexService.getIndexData(userId,"1",token),observer);
    }

    /**
     * 获取省份列表接口
     * @param observer
     */
    public void getAreaList(Observer<IndexBean.ProvinceList> observer){
        ApiManager.getInstance().toSubscribe(indexService.getAreaList(Constants.APPKEY,Constants.API_VERSION),observer);
    }

    /**
     * 获取银行列表接口
     * @param observer
     */
    public void getBankList(Observer<IndexBean.BankList> observer){
        ApiManager.getInstance().toSubscribe(indexService.getBankList(Constants.APPKEY,Constants.API_VERSION),observer);
    }

    /**
     * 广告列表
     * @param tag 标签
     * @param observer
     */
    public void getAdvList(String tag, Observer<IndexBean.AdvList> observer){
        // tag here, and type in getProtocol, are passed through as given. This class checks no
        // values, so null or empty strings go straight into the service call.
        ApiManager.getInstance().toSubscribe(indexService.getAdvList(Constants.APPKEY,Constants.API_VERSION,tag),observer);
    }

    /**
     * 获取协议
     * @param type
     * @param observer
     */
    public void getProtocol(String type,Observer<IndexBean.Protocol> observer){
        ApiManager.getInstance().toSubscribe(indexService.getProtocol(Constants.APPKEY,Constants.API_VERSION,type),observer);
    }

    /**
     * 获取客服电话接口
     * @param observer
     */
    public void getServicePhone(Observer<IndexBean.ServicePhone> observer){
        ApiManager.getInstance().toSubscribe(indexService.getServicePhone(Constants.APPKEY,Constants.API_VERSION),observer);
    }

    /**
     * 关于我们接口
     * @param observer
     */
    public void getAbout(Observer<IndexBean.About> observer){
        ApiManager.getInstance().toSubscribe(indexService.getAbout(Constants.APPKEY,Constants.API_VERSION),observer);
    }
}
