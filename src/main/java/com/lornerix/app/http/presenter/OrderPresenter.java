package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.OrderBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.OrderService;

import io.reactivex.Observer;

/**
 * Wraps the OrderService endpoints. Calls that return data use toSubscribe, and calls with
 * Observer<Object> use toSubscribe2.
 */
public class OrderPresenter {

    private OrderService orderService=null;

    public OrderPresenter() {
        this.orderService = ApiManager.getInstance().getmRetrofit().create(OrderService.class);
    }

    /**
     * 获取订单列表
     * @param userId
     * @param token
     * @param status
     * @param page
     * @param observer
     */
    public void getOrderList(String userId,String token,String status,String page,Observer<OrderBean.OrderList> observer){
        // status and page are Strings forwarded as given. No mapping of status values happens
        // here.
        ApiManager.getInstance().toSubscribe(orderService.getOrderList(Constants.APPKEY,Constants.API_VERSION,userId,token,status,page),observer);
    }

    /**
     * 获取订单详情
     * @param userId
     * @param orderId
     * @param observer
     */
    public void getOrderDetail(String userId,String orderId,Observer<OrderBean.OrderDetail> observer){
        ApiManager.getInstance().toSubscribe(orderService.getOrderDetail(Constants.APPKEY,Constants.API_VERSION,userId,orderId),observer);
    }

    /**
     * 确认订单
     * @param userId
     * @param token
     * @param address_id
     * @param observer
     */
    public void confirmOrder(String userId, String token, String address_id, Observer<OrderBean.ConfirmOrderResult> observer){
        // The result type is also used by orderPayAgain, so both flows hand back the same
        // ConfirmOrderResult shape.
        ApiManager.getInstance().toSubscribe(orderService.confirmOrder(Constants.APPKEY,Constants.API_VERSION,userId,token,address_id),observer);
    }

    /**
     * 创建订单
     * @param userId
     * @param token
     * @param address_id
     * @param extract_id
     * @param remark
     * @param cp
     * @param integral
     * @param bonus_id
     * @param shipping_id
     * @param type
     * @param observer
     */
    public void createOrder(String userId,String token,String address_id,String extract_id,String remark,String cp,String integral,String bonus_id,String shipping_id,String type ,Observer<OrderBean.CreateResult> observer){
        // Ten Strings are forwarded by position and must match OrderService.createOrder exactly.
        // Swapping same-typed values such as integral and bonus_id still compiles. Unused values
        // still have to be passed.
        ApiManager.getInstance().toSubscribe(orderService.createOrder(Constants.APPKEY,Constants.API_VERSION,userId,token,address_id,extract_id,remark,cp,integral,bonus_id,shipping_id,type),observer);
    }

    /**
     * 获取订单数量
     * @param userId
     * @param token
     * @param observer
     */
    public void getOrderTotal(String userId,String token,Observer<OrderBean.OrderTotal> observer){
        // Sends the user id and token only.
        ApiManager.getInstance().toSubscribe(orderService.getOrderTotal(Constants.APPKEY,Constants.API_VERSION,userId,token),observer);
    }

    /**
     * 订单支付
     * @param user_id
     * @param token
     * @param order_id
     * @param observer
     */
    public void orderPay(String user_id, String token,String order_id, Observer<Object> observer) {
        // Pays a single order_id. orderBatchPay takes batch_ids instead, and each call sends a
        // separate request.
        ApiManager.getInstance().toSubscribe2(orderService.orderPay(Constants.APPKEY,Constants.API_VERSION,user_id,token,order_id),observer);
    }

    /**
     * 按批次batch_ids支付订单
     * @param user_id
     * @param token
     * @param batch_ids
     * @param observer
     */
    public void orderBatchPay(String user_id, String token,String batch_ids,Observer<Object> observer) {
        // batch_ids travels as one String, so any joining of several ids is done by the caller.
        ApiManager.getInstance().toSubscribe2(orderService.orderBatchPay(Constants.APPKEY,Constants.API_VERSION,user_id,token,batch_ids),observer);
    }

    /**
     * 取消订单
     * @param user_id
     * @param token
     * @param order_id
     * @param observer
     */
    public void orderCancel(String user_id,String token,String order_id, Observer<Object> observer){
        // Sends the token with the order id, unlike orderConfirmReceipt and deleteOrder.
        ApiManager.getInstance().toSubscribe2(orderService.orderCancel(Constants.APPKEY,Constants.API_VERSION,user_id,token,order_id),observer);
    }

    /**
     * 确认收货
     * @param user_id
     * @param order_id
     * @param observer
     */
    public void orderConfirmReceipt(String user_id, String order_id,Observer<Object> observer){
        // Only the user id and order id are sent, with no token.
        ApiManager.getInstance().toSubscribe2(orderService.orderConfirmReceipt(Constants.APPKEY,Constants.API_VERSION,user_id,order_id),observer);
    }

    /**
     * 再次支付订单
     * @param user_id
     * @param token
     * @param order_id
     * @param observer
     */
    public void orderPayAgain(String user_id, String token, String order_id, Observer<OrderBean.ConfirmOrderResult> observer){
        // Returns a ConfirmOrderResult like confirmOrder, but takes an existing order_id instead
        // of an address.
        ApiManager.getInstance().toSubscribe(orderService.orderPayAgain(Constants.APPKEY,Constants.API_VERSION,user_id,token,order_id),observer);
    }

    /**
     * 获取自提订单列表
     * @param user_id
     * @param token
     * @param page
     * @param observer
     */
    public void extractOrderList(String user_id, String token,String page,Observer<OrderBean.ExtractList> observer){
        // page is a String passed after the token.
        ApiManager.getInstance().toSubscribe(orderService.extractOrderList(Constants.APPKEY,Constants.API_VERSION,user_id,token,page),observer);
    }

    /**
     * 修改订单地址
     * @param user_id
     * @param order_id
     * @param address_id 新的地址id
     * @param observer
     */
    public void editAddr(String user_id, String order_id, String address_id,Observer<Object> observer){
        // address_id is forwarded as given and is not checked against the address list here.
        ApiManager.getInstance().toSubscribe2(orderService.editAddr(Constants.APPKEY,Constants.API_VERSION,user_id,order_id,address_id),observer);
    }

    /**
     * 删除订单
     * @param user_id
     * @param order_id
     * @param observer
     */
    public void deleteOrder(String user_id,String order_id,Observer<Object> observer){
        // Sends only the user id and order id, and the reply body is not read.
        ApiManager.getInstance().toSubscribe2(orderService.deleteOrder(Constants.APPKEY,Constants.API_VERSION,user_id,order_id),observer);
    }
}
