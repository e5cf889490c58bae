/*
 * Declares order endpoints for Retrofit: each method becomes a form-encoded POST to its relative
 * path, resolved against the base URL of the Retrofit instance that builds the proxy, and emits
 * the decoded ApiResponse through an RxJava Observable. Every method sends appkey, api_version and
 * utoken, so a session token must exist first. All other fields are Strings, so callers convert
 * ids and page numbers to text.
 */
package com.lornerix.app.http.constract;

import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.OrderBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    /**
     * Pages orders filtered by oState; page and pageSize go as text, e.g. "2" and "10", and
     * Retrofit drops a null argument from the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<ApiResponse<OrderBean.OrderList>> getOrderList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oState") String oState,
            @Field("page") String page,
            @Field("pageSize") String pageSize
    );

    /**
     * The oId key sent here is also the id key for orderCancel, editAddr, orderConfirmReceipt and
     * deleteOrder.
     */
    @FormUrlEncoded
    @POST("order/info")
    Observable<ApiResponse<OrderBean.OrderDetail>> getOrderDetail(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oId") String oId
    );

    @FormUrlEncoded
    @POST("order/confirm")
    Observable<ApiResponse<OrderBean.ConfirmOrderResult>> confirmOrder(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("selCartId") String selCartId,
            @Field("selAddrId") String selAddrId
    );

    /**
     * Twelve fields mixing cart, order and goods keys; any left null is omitted, so one signature
     * serves calls that fill only some. Its password key is paypassword, not payPwd as in orderPay
     * and orderBatchPay.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<ApiResponse<OrderBean.CreateResult>> createOrder(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("selCartId") String selCartId,
            @Field("selAddrId") String selAddrId,
            @Field("remark") String remark,
            @Field("paypassword") String paypassword,
            @Field("confirmType") String confirmType,
            @Field("oId") String oId,
            @Field("gId") String gId,
            @Field("attrVals") String attrVals,
            @Field("num") String num
    );

    @FormUrlEncoded
    @POST("order/payTotalMoney")
    Observable<ApiResponse<OrderBean.OrderTotal>> getOrderTotal(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("paySn") String paySn
    );

    /**
     * Cancel, pay, editAddr, confirm-receipt and delete decode their payload as Object, so callers
     * get only the response envelope.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<ApiResponse<Object>> orderCancel(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oId") String oId,
            @Field("remark") String remark
    );

    /**
     * The id goes under orderId rather than oId; keep that key as is.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<ApiResponse<Object>> orderPay(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("orderId") String orderId,
            @Field("payPwd") String payPwd
    );

    /**
     * Returns the same ConfirmOrderResult type as confirmOrder.
     */
    @FormUrlEncoded
    @POST("order/agentPay")
    Observable<ApiResponse<OrderBean.ConfirmOrderResult>> orderPayAgain(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oId") String oId,
            @Field("selAddrId") String selAddrId
    );

    @FormUrlEncoded
    @POST("order/editAddr")
    Observable<ApiResponse<Object>> editAddr(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oId") String oId,
            @Field("addrId") String addrId
    );

    @FormUrlEncoded
    @POST("order/confirmReceipt")
    Observable<ApiResponse<Object>> orderConfirmReceipt(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oId") String oId
    );

    @FormUrlEncoded
    @POST("order/delete")
    Observable<ApiResponse<Object>> deleteOrder(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("oId") String oId
    );

    /**
     * Pays by paySn, the key getOrderTotal also takes, instead of an order id.
     */
    @FormUrlEncoded
    @POST("order/batchPay")
    Observable<ApiResponse<Object>> orderBatchPay(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("paySn") String paySn,
            @Field("payPwd") String payPwd
    );

    /**
     * Posts to a user/ path, not order/.
     */
    @FormUrlEncoded
    @POST("user/extractList")
    Observable<ApiResponse<OrderBean.ExtractList>> extractOrderList(
            @Field("appkey") String appkey,
            @Field("api_version") String api_version,
            @Field("utoken") String utoken,
            @Field("page") String page,
            @Field("pageSize") String pageSize
    );

}
