/*
 * Models message data: a list of MessageInfo, counts as strings for the activity, delivery, system
 * and reply categories, a single-message detail, and a delivery message detail that reuses
 * OrderBean.OrderDelivery entries. Only MessageInfo has logic, which decodes its Base64 info. None
 * of these classes is Serializable.
 */
package com.lornerix.app.bean;

import android.util.Base64;

import java.util.List;

public class MessageBean {
    public class MessageList {
        private List<MessageInfo> list;

        public List<MessageInfo> getList() {
            return list;
        }
    }

    /**
     * isRedirect and redirectType are raw strings with no helper here, so callers compare their
     * values themselves.
     */
    public class MessageInfo {
        private String mId;
        private String title;
        private String createTime;
        private String thumb;
        private String info;
        private String dataId;
        private String isRedirect;
        private String redirectType;

        public String getmId() {
            return mId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDataId() {
            return dataId;
        }

        public String getIsRedirect() {
            return isRedirect;
        }

        public String getRedirectType() {
            return redirectType;
        }

        // info holds Base64 text
        public String getDecodeInfo() {
            // Has no null check, so info must be set; the decoded bytes are read with the platform
            // charset, UTF-8 on Android.
            return new String(Base64.decode(info, Base64.DEFAULT));
        }
    }

    /**
     * Despite the field name, list here is one MessageNumInfo object, not a collection, so getList
     * returns all four counts together.
     */
    public class MessageNum {
        private MessageNumInfo list;

        public MessageNumInfo getList() {
            return list;
        }
    }

    /**
     * Counts are strings that callers must parse: Integer.parseInt gives 3 for "3" and throws
     * NumberFormatException for null or "".
     */
    public class MessageNumInfo {
        private String activityNum;
        private String deliveryNum;
        private String systemNum;
        private String replyNum;

        public String getActivityNum() {
            return activityNum;
        }

        public String getDeliveryNum() {
            return deliveryNum;
        }

        public String getSystemNum() {
            return systemNum;
        }

        public String getReplyNum() {
            return replyNum;
        }
    }

    public class MessageDetail {
        private MessageInfo info;

        public MessageInfo getInfo() {
            return info;
        }
    }

    public class DeliveryMsgDetail {
        private DeliveryMsgInfo info;

        public DeliveryMsgInfo getInfo() {
            return info;
        }
    }

    /**
     * Reuses OrderBean.OrderDelivery for its entries, so each entry has content and sendTime as in
     * order details.
     */
    public class DeliveryMsgInfo {
        private String orderSn;
        private String deliveryName;
        private String taskDate;
        private List<OrderBean.OrderDelivery> deliveryList;

        public String getOrderSn() {
            return orderSn;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getTaskDate() {
            return taskDate;
        }

        public List<OrderBean.OrderDelivery> getDeliveryList() {
            return deliveryList;
        }
    }

    public class SystemMsgDetail {
    }

    public class ActivityMsgDetail {
    }
}
