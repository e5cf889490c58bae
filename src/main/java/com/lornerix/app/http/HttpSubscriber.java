/*
 * Adapts an RxJava Observer to the two-method OnResultCallBack. Each emitted item goes to
 * onSuccess, and each error is sorted into one of the ApiException int codes with a user message
 * before it goes to onError. The Disposable received in onSubscribe is kept so that unSubscribe
 * can cancel the request later, which has an effect only after subscription has happened.
 */
package com.lornerix.app.http;

import android.util.MalformedJsonException;

import com.lornerix.app.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HttpSubscriber<T> implements Observer<T> {

    private OnResultCallBack<T> resultListener = null;
    private Disposable disposable = null;

    public HttpSubscriber(OnResultCallBack<T> resultListener) {
        this.resultListener = resultListener;
    }


    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {

        if (resultListener != null) {
            resultListener.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e("处理错误-->" + t.toString());
        // The checks run in order and the first matching type wins; ConnectException and
        // UnknownHostException both map to the not-connected code 1001.
        if (t instanceof SocketTimeoutException)
        {
            resultListener.onError(ApiException.Code_TimeOut, ApiException.SOCKET_TIMEOUT_EXCEPTION);
        } else if (t instanceof ConnectException) {
            resultListener.onError(ApiException.Code_UnConnected, ApiException.CONNECT_EXCEPTION);
        } else if (t instanceof UnknownHostException) {
            resultListener.onError(ApiException.Code_UnConnected, ApiException.CONNECT_EXCEPTION);
        } else if (t instanceof MalformedJsonException) {
            resultListener.onError(ApiException.Code_MalformedJson, ApiException.MALFORMED_JSON_EXCEPTION);
        } else if (t instanceof ApiException)
        {
            ApiException apiException = (ApiException) t;
            LogUtils.e("错误信息---" + apiException.getInfo());
            // Only an exact match on this message text counts as an expired login and is reported
            // as code 1004, which OnResultCallBackImpl reacts to; any other ApiException passes
            // its own info with code 1003.
            if (apiException.getInfo().equals("登录信息失效，请重新登录"))
            {
                resultListener.onError(ApiException.Code_Login_Invaid,apiException.getInfo());
            }else {
                resultListener.onError(ApiException.Code_Default, apiException.getInfo());
            }
        }else
        {
            // Any unrecognised error reports code 1003 with an empty message.
            resultListener.onError(ApiException.Code_Default, "");
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 取消订阅件的注册关系
     */
    public void unSubscribe() {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
