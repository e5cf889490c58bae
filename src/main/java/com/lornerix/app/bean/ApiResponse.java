/*
 * Generic response envelope made of a numeric returnCode, a message and a payload of type T, with
 * defaults of 0 and null until set.
 */
package com.lornerix.app.bean;

public class ApiResponse<T> {
    private int returnCode;
    private T returnInfo;
    private String message;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public T getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(T returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
