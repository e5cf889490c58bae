/*
 * Wraps the cart endpoints. Each method passes the app key, API version and its own arguments to a
 * CartService call, then hands that request and the caller's observer to ApiManager. The cart
 * listing uses toSubscribe with a typed observer. Adding, editing and deleting use toSubscribe2
 * with an Observer<Object>.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.CartBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.CartService;

import io.reactivex.Observer;

public class CartPresenter {

    private CartService cartService = null;

    public CartPresenter() {
        // The service proxy is created once per presenter from the Retrofit instance returned by
        // ApiManager.getInstance(), and every method of this object reuses it.
        this.cartService = ApiManager.getInstance().getmRetrofit().create(com.lornerix.app.http.constract.CartService.class);
    }

    /**
     * 获取购物车信息接口
     * @param userId
     * @param observer
     */
    public void getCartList(String userId, Observer<CartBean.CartList> observer){
        ApiManager.getInstance().toSubscribe(cartService.getCartList(Constants.APPKEY,Constants.API_VERSION,userId),observer);
    }

    /**
     * 添加购物车
     * @param userId
     * @param token
     * @param goodsId
     * @param amount
     * @param observer
     */
    public void addCart(String userId,String token,String goodsId,String amount,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(cartService.addCart(Constants.APPKEY,Constants.API_VERSION,userId,token,goodsId,amount),observer);
    }

    /**
     * 修改购物车选项
     * @param userId
     * @param goodsId
     * @param amount
     * @param observer
     */
    public void editCart(String userId,String goodsId,String amount,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(cartService.editCart(Constants.APPKEY,Constants.API_VERSION,userId,goodsId,amount),observer);
    }

    /**
     * Unlike addCart, removal sends no token, only the user and goods ids, which go to the service
     * call in that positional order.
     */
    public void deleteCart(String userId,String goodsId,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(cartService.deleteCart(Constants.APPKEY,Constants.API_VERSION,userId,goodsId),observer);
    }
}
