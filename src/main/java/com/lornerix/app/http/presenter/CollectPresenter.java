/*
 * Wraps the favourites endpoints. Each method builds a CollectService request from the app key,
 * API version and its arguments, then passes it with the caller's observer to ApiManager. The
 * paged list uses toSubscribe with a typed observer, while adding and removing use toSubscribe2
 * with an Observer<Object>.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.CollectBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.CollectService;

import io.reactivex.Observer;

public class CollectPresenter {

    private CollectService collectService = null;

    public CollectPresenter(){
        this.collectService = ApiManager.getInstance().getmRetrofit().create(CollectService.class);
    }

    /**
     * 获取收藏列表
     * @param userId
     * @param token
     * @param page 页数
     * @param observer
     */
    public void getCollectList(String userId,String token,String page, Observer<CollectBean.CollectList> observer){
        // page is forwarded as a String, and the token is sent only on this call, not on the add
        // or delete calls below.
        ApiManager.getInstance().toSubscribe(collectService.getCollectList(Constants.APPKEY,Constants.API_VERSION,userId,token,page),observer);
    }

    /**
     * 添加收藏
     * @param userId
     * @param goodId
     * @param observer
     */
    public void addCollect(String userId,String goodId,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(collectService.addCollect(Constants.APPKEY,Constants.API_VERSION,userId,goodId),observer);
    }

    /**
     * 删除收藏接口
     * @param userId
     * @param goodId
     * @param observer
     */
    public void delCollect(String userId,String goodId,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(collectService.delCollect(Constants.APPKEY,Constants.API_VERSION,userId,goodId),observer);
    }
}
