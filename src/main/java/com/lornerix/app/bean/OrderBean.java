/*
 * Models order data: order lists and detail built on OrderInfo with its goods lines, logs and
 * delivery entries; a confirm-order result reusing cart lines and an address; a create result; an
 * order total; and extract records with a total. All values are strings, and nothing here parses
 * or checks them. OrderInfo and the three entry types it lists are Serializable, so serializing an
 * order can reach its entries as long as the list implementations are Serializable too.
 */
package com.lornerix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own; it is Serializable so that inner instances holding a reference to it
 * can be serialized.
 */
public class OrderBean implements Serializable {
    public class OrderList {
        private List<OrderInfo> list;

        public List<OrderInfo> getList() {
            return list;
        }
    }

    public class OrderDetail {
        private OrderInfo info;

        public OrderInfo getInfo() {
            return info;
        }
    }

    /**
     * Three lists hang off one order: goodsList of OrderGoodsInfo, logList of OrderLog and
     * deliveryList of OrderDelivery. Each getter returns its list as set, which may be null.
     */
    public class OrderInfo implements Serializable {
        private String oId;
        private String orderSn;
        private String orderState;
        private String orderStateName;
        /**
         * A name-based deserializer fills this field only from a key that matches its exact name;
         * OrderTotalInfo names its field totalMoney instead.
         */
        private String totalMoeny;
        private String goodsMoney;
        private List<OrderGoodsInfo> goodsList;
        private List<OrderLog> logList;
        private List<OrderDelivery> deliveryList;
        private String deliveryNo;
        private String deliveryName;
        private String arriveDate;
        private String consignee;
        private String telephone;
        private String address;
        private String orderMemo;
        /**
         * isCancel, isDelete and isEditAddr are raw flag strings with no boolean helper like
         * GoodBean's isCollected, so callers interpret them.
         */
        private String isCancel;
        private String isDelete;
        private String isEditAddr;

        public String getoId() {
            return oId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderStateName() {
            return orderStateName;
        }

        public String getTotalMoeny() {
            return totalMoeny;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public List<OrderGoodsInfo> getGoodsList() {
            return goodsList;
        }

        public List<OrderLog> getLogList() {
            return logList;
        }

        public List<OrderDelivery> getDeliveryList() {
            return deliveryList;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public String getOrderMemo() {
            return orderMemo;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsEditAddr() {
            return isEditAddr;
        }
    }

    /**
     * One goods line. buyNum and the prices are strings, so a line total needs parsing: with
     * BigDecimal, "9.50" times "2" gives 19.00.
     */
    public class OrderGoodsInfo implements Serializable {
        private String goodsName;
        private String goodsPrice;
        private String goodsMarketPrice;
        private String buyNum;
        private String goodsAttrName;
        private String goodsThumb;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsMarketPrice() {
            return goodsMarketPrice;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getGoodsAttrName() {
            return goodsAttrName;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }
    }

    /**
     * Has the same two-string shape as OrderDelivery, but with createTime where OrderDelivery has
     * sendTime.
     */
    public class OrderLog implements Serializable {
        private String content;
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Also used by MessageBean.DeliveryMsgInfo, so changing its fields changes that type's entries
     * too.
     */
    public class OrderDelivery implements Serializable {
        private String content;
        private String sendTime;

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }
    }

    /**
     * Shares its goods and address types with GoodBean.GoodConfirmInfo and adds totalMoeny.
     */
    public class ConfirmOrderResult {
        private List<CartBean.CartInfo> goodsList;
        private AddressBean.AddressInfo addrInfo;
        private String totalMoeny;

        public List<CartBean.CartInfo> getGoodsList() {
            return goodsList;
        }

        public AddressBean.AddressInfo getAddrInfo() {
            return addrInfo;
        }

        public String getTotalMoeny() {
            return totalMoeny;
        }
    }

    /**
     * Holds only the orderId and paySn strings, with no total or state.
     */
    public class CreateResult {
        private String orderId;
        private String paySn;

        public String getOrderId() {
            return orderId;
        }

        public String getPaySn() {
            return paySn;
        }
    }

    /**
     * Wraps one OrderTotalInfo; the total stays a string.
     */
    public class OrderTotal {
        private OrderTotalInfo info;

        public OrderTotalInfo getInfo() {
            return info;
        }
    }

    public class OrderTotalInfo {
        private String totalMoney;

        public String getTotalMoney() {
            return totalMoney;
        }
    }

    /**
     * Carries the record list plus a separate totalExtract string; nothing here checks that the
     * total equals the sum of the records' extract values.
     */
    public class ExtractList {
        private List<ExtractOrderInfo> list;
        private String totalExtract;

        public List<ExtractOrderInfo> getList() {
            return list;
        }

        public String getTotalExtract() {
            return totalExtract;
        }
    }

    public class ExtractOrderInfo {
        private String username;
        private String extract;
        private String orderNo;
        private String stateName;
        private String createTiem;

        public String getUsername() {
            return username;
        }

        public String getExtract() {
            return extract;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCreateTiem() {
            return createTiem;
        }
    }
}
