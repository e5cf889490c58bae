/*
 * A Retrofit interface for the shipping-address endpoints. Each method posts a URL-encoded form to
 * a path relative to the base URL and returns an RxJava Observable of ApiResponse, typed Object
 * where the response body carries no typed data. Every call sends appkey, api_version and the user
 * token utoken. aId names one existing address for delete, edit, detail and set-default, and edit
 * sends the same fields as add plus aId.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressService {

    /**
     * 提交收货地址
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<ApiResponse<Object>> addAddress(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                        @Field("utoken") String utoken, @Field("consignee") String consignee,
                                        @Field("telephone") String telephone, @Field("provinceId") String provinceId,
                                        @Field("cityId") String cityId, @Field("areaId") String areaId,
                                        @Field("address") String address, @Field("isDefault") String isDefault);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("address/delete")
    Observable<ApiResponse<Object>> delAddress(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                           @Field("utoken") String utoken, @Field("aId") String aId);

    /**
     * 编辑收货地址
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<ApiResponse<Object>> editAddress(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                         @Field("utoken") String utoken, @Field("aId") String aId, @Field("consignee") String consignee,
                                         @Field("telephone") String telephone, @Field("provinceId") String provinceId,
                                         @Field("cityId") String cityId, @Field("areaId") String areaId,
                                         @Field("address") String address, @Field("isDefault") String isDefault);

    /**
     * 收货地址详情
     */
    @FormUrlEncoded
    @POST("address/info")
    Observable<ApiResponse<AddressBean.AddressDetail>> getAddressDetail(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                                   @Field("utoken") String utoken, @Field("aId") String aId);

    /**
     * 获取收货地址列表
     */
    @FormUrlEncoded
    @POST("address/list")
    Observable<ApiResponse<AddressBean.AddressList>> getAddressList(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                                   @Field("utoken") String utoken, @Field("page") String page,
                                                   @Field("pageSize") String pageSize);
    /**
     * 设置默认收货地址
     */
    @FormUrlEncoded
    @POST("address/setDefault")
    Observable<ApiResponse<Object>> setDefaultAddress(@Field("appkey") String appkey, @Field("api_version") String api_version,
                                             @Field("utoken") String utoken, @Field("aId") String aId);
}
