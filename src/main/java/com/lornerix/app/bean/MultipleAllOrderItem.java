/*
 * Wraps an OrderBean.OrderInfo with an item type for a multi-type list adapter, which calls
 * getItemType to choose the row layout. The constants 1 to 5 name order states. The constructor
 * accepts any int without checking it against them.
 */
package com.lornerix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleAllOrderItem implements MultiItemEntity {
    public static final int TYPE_DAIFAHUO = 1;//待发货
    public static final int TYPE_DAIFUKUAN = 2;//待付款
    public static final int TYPE_DAISHOUHUO = 3;//待收货
    public static final int TYPE_DEAL_COMPLETE = 4;//交易完成
    public static final int TYPE_DEAL_CLOSE = 5;//交易关闭


    private int itemType;
    private OrderBean.OrderInfo orderInfo;

    public MultipleAllOrderItem(int itemType, OrderBean.OrderInfo orderInfo) {
        this.itemType = itemType;
        this.orderInfo = orderInfo;
    }

    public OrderBean.OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderBean.OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
