package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.AddressService;

import io.reactivex.Observer;

/**
 * Thin wrapper over the AddressService endpoints. Each call puts the app key and API version
 * constants first and hands the request to ApiManager, which subscribes it with the caller's
 * observer.
 */
public class AddressPresenter {

    private AddressService addressService=null;

    public AddressPresenter() {
        // The service proxy is created once per presenter instance, from the Retrofit instance
        // shared through ApiManager.
        this.addressService = ApiManager.getInstance().getmRetrofit().create(AddressService.class);
    }

    /**
     * 获取地址列表
     * @param userId
     * @param token
     * @param page 页码
     * @param observer
     */
    public void getAddressList(String userId,String token,String page, Observer<AddressBean.AddressList> observer){
        // The page is passed as a String without changes, so the caller formats it, for example
        // "1".
        ApiManager.getInstance().toSubscribe(addressService.getAddressList(Constants.APPKEY,Constants.API_VERSION,userId,token,page),observer);
    }

    /**
     * 添加地址接口
     * @param userId
     * @param token
     * @param forename
     * @param mobile
     * @param provinceId
     * @param cityId
     * @param regionId
     * @param address
     * @param observer
     */
    public void addAddress(String userId,String token,String forename,String mobile,String provinceId,String cityId,String regionId,String address, Observer<Object> observer){
        // Calls whose reply body is not read take Observer<Object> and go through toSubscribe2.
        // Calls with typed results use toSubscribe.
        ApiManager.getInstance().toSubscribe2(addressService.addAddress(Constants.APPKEY,Constants.API_VERSION,userId,token,forename,mobile,provinceId,cityId,regionId,address),observer);
    }

    /**
     * 修改地址
     * @param userId
     * @param token
     * @param addId 修改的地址id
     * @param forename
     * @param mobile
     * @param provinceId
     * @param cityId
     * @param regionId
     * @param address
     * @param observer
     */
    public void editAddress(String userId,String token,String addId,String forename,String mobile,String provinceId,String cityId,String regionId,String address, Observer<Object> observer){
        // All nine values are Strings passed by position. Swapping cityId and regionId would still
        // compile, so the order must match AddressService.editAddress.
        ApiManager.getInstance().toSubscribe2(addressService.editAddress(Constants.APPKEY,Constants.API_VERSION,userId,token,addId,forename,mobile,provinceId,cityId,regionId,address),observer);
    }

    /**
     * 删除地址
     * @param userId
     * @param addId
     * @param observer
     */
    public void delAddress(String userId,String addId,Observer<Object> observer){
        // Only the user id and address id are sent here, with no token. setDefaultAddress does the
        // same.
        ApiManager.getInstance().toSubscribe2(addressService.delAddress(Constants.APPKEY,Constants.API_VERSION,userId,addId),observer);
    }

    /**
     * 设置默认地址
     * @param userId
     * @param addId
     * @param observer
     */
    public void setDefaultAddress(String userId,String addId,Observer<Object> observer){
        ApiManager.getInstance().toSubscribe2(addressService.setDefaultAddress(Constants.APPKEY,Constants.API_VERSION,userId,addId),observer);
    }

    /**
     * 获取地址详情
     * @param userId
     * @param addId
     * @param observer
     */
    public void getAddressDetail(String userId,String addId, Observer<AddressBean.AddressDetail> observer){
        ApiManager.getInstance().toSubscribe(addressService.getAddressDetail(Constants.APPKEY,Constants.API_VERSION,userId,addId),observer);
    }
}
