/*
 * Untyped response envelope with the same three fields as ApiResponse, filled in one step by the
 * constructor in the order code, message, payload.
 */
package com.lornerix.app.bean;

public class ApiResponseObject {
    private int returnCode;
    private Object returnInfo;
    private String message;

    public ApiResponseObject(int returnCode, String message, Object returnInfo) {
        this.returnCode = returnCode;
        this.message = message;
        this.returnInfo = returnInfo;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public Object getReturnInfo() {
        // A null payload comes back as an empty String, so this getter never returns null.
        return returnInfo != null ? returnInfo : "";
    }

    public void setReturnInfo(Object returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
