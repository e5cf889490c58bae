/*
 * Fetches share content through a ShareService proxy built from ApiManager's Retrofit, subscribing
 * the caller's observer with toSubscribe.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.ShareBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.ShareService;

import io.reactivex.Observer;

public class SharePresenter {

    private ShareService shareService = null;

    public SharePresenter(){
        shareService = ApiManager.getInstance().getmRetrofit().create(ShareService.class);
    }

    //分享内容
    public void getShareInfo(Observer<ShareBean.ShareInfo> observer){
        // Only the app key and API version are sent; the request carries no user id.
        ApiManager.getInstance().toSubscribe(shareService.getShareInfo(Constants.APPKEY, Constants.API_VERSION), observer);
    }
}
