/*
 * Loads a user's address list. Unlike the other presenters, the AddressService proxy is built from
 * SpecialApiManager's Retrofit rather than ApiManager's.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.http.SpecialApiManager;
import com.lornerix.app.http.constract.AddressService;

import io.reactivex.Observer;

public class SpecialAddressPresenter {

    private AddressService addressService = null;

    public SpecialAddressPresenter(){
        addressService = SpecialApiManager.getInstance().getmRetrofit().create(AddressService.class);
    }

    //获取用户地址列表
    public void getAddressList(String uId, String page, String pageSize, Observer<AddressBean.AddressList> observer){
        // The subscription also goes through SpecialApiManager, the same manager whose Retrofit
        // created the proxy.
        SpecialApiManager.getInstance().toSubscribe(addressService.getAddressList(Constants.APPKEY, Constants.API_VERSION, uId, page, pageSize), observer);
    }

}
