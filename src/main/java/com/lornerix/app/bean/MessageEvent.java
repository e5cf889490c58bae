package com.lornerix.app.bean;

/**
 * EventBus event: type is one of Constants.EVENT_*, msg and bean carry the payload (for
 * EVENT_GOODS_GET_PRICE the attribute id and the chosen GoodBean.AttributeValue).
 */
public class MessageEvent {
    private String type;
    private String code;
    private String msg;
    private Object bean;

    public MessageEvent(String type, String code, String msg, Object bean) {
        this.type = type;
        this.code = code;
        this.msg = msg;
        this.bean = bean;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public Object getBean() {
        return bean;
    }
}
