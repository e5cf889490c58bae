/*
 * Carries a server-reported failure as an unchecked exception with a status string and a display
 * message, and holds the fixed message texts and int codes that HttpSubscriber maps errors to.
 */
package com.lornerix.app.http;

public class ApiException extends RuntimeException {

    /*请求连接异常+socket 连接超时*/
    public static String SOCKET_TIMEOUT_EXCEPTION = "网络连接超时，请检查您的网络状态，稍后重试";
    public static String CONNECT_EXCEPTION = "网络连接异常，请检查您的网络状态";
    public static String LOGIN_INVAID_EXCEPTION = "登录失效";
    public static String MALFORMED_JSON_EXCEPTION = "数据解析错误";
    public static String ERROR_DEFAULT_EXCEPTION = "请求失败";

    public static int Code_TimeOut = 1000;//超时
    public static int Code_UnConnected = 1001;//连接异常
    public static int Code_Default = 1003;//默认
    public static int Code_Login_Invaid = 1004;//登录失效
    public static int Code_MalformedJson = 1020;//解析错误

    private String status;//异常时服务器返回的错误码
    private String info;//异常 显示的错误提示消息

    public ApiException(String status, String info) {
        this.status = status;
        // A null info becomes the empty string, so getInfo() does not return null right after
        // construction, though setInfo can still store null.
        this.info = info == null ? "" : info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


}
