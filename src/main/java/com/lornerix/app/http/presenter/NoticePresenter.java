/*
 * Loads announcements in two ways: a paged list that sends the user id, token and page p, and the
 * detail of one announcement by noticeId. Both build a NoticeService request with the app key and
 * API version, then pass it with a typed observer to ApiManager.toSubscribe.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.NoticeBean;
import com.lornerix.app.bean.NoticeDetailBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.NoticeService;

import io.reactivex.Observer;

public class NoticePresenter {

    private NoticeService noticeService = null;

    public NoticePresenter() {
        this.noticeService = ApiManager.getInstance().getmRetrofit().create(NoticeService.class);
    }

    /**
     * 获取公告列表接口
     * @param userId
     * @param token
     * @param p
     * @param observer
     */
    public void getNotices(String userId,String token,String p,Observer<NoticeBean> observer){
        ApiManager.getInstance().toSubscribe(noticeService.getNotices(Constants.APPKEY,Constants.API_VERSION,userId,token,p),observer);
    }

    /**
     * 获取公告详情接口
     * @param userId
     * @param noticeId
     * @param observer
     */
    public void getNoticeDetail(String userId,String noticeId, Observer<NoticeDetailBean> observer){
        // The detail call sends no token, only the user id and noticeId.
        ApiManager.getInstance().toSubscribe(noticeService.getNoticeDetail(Constants.APPKEY,Constants.API_VERSION,userId,noticeId),observer);
    }
}
