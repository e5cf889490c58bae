package com.lornerix.app;

/**
 * Values shared by the whole app: the request keys sent with every call, the page size of the
 * lists and the EventBus event types (compared with equals, so each must be a distinct String).
 */
public class Constants {

    //每个请求的 appkey 与 api_version 字段
    public static final String APPKEY = "lornerix";
    public static final String API_VERSION = "1";

    //列表每页条数
    public static final int PAGESIZE = 10;

    /**
     * Base URL of the shop backend: the system property "lornerix.base.url", read at each call so
     * a test can set it before the first request builds Retrofit.
     */
    public static String BASE_URL() {
        return System.getProperty("lornerix.base.url", "http://127.0.0.1:8080/");
    }

    //EventBus 事件类型
    public static final String EVENT_LOGIN_SUCCESS = "event_login_success";
    public static final String EVENT_LOGOUT = "event_logout";
    public static final String EVENT_LOGIN_INVAID = "event_login_invaid";
    public static final String EVENT_REFRESH_MESSAGE_NUMBER = "event_refresh_message_number";
    public static final String EVENT_REFRESH_ADDRESS_LIST = "event_refresh_address_list";
    public static final String EVENT_REFRESH_CART_LIST = "event_refresh_cart_list";
    public static final String EVENT_GOODS_GET_PRICE = "event_goods_get_price";
    public static final String EVENT_APPLY_SUCCESS = "event_apply_success";
    public static final String EVENT_USER_INFO = "event_user_info";
    public static final String EVENT_GET_JPUSH_REGISTRATIONID = "event_get_jpush_registrationid";
}
