/*
 * Receives either a successful result or an int error code with a message text.
 */
package com.lornerix.app.http;

public interface OnResultCallBack<T> {
    void onSuccess(T t);
    void onError(int code, String msg);
}
