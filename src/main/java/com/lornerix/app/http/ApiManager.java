package com.lornerix.app.http;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.bean.ApiResponseObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app and the unwrapping of the response envelope: returnCode 200 gives
 * returnInfo to the observer, any other code becomes ApiException(code, message).
 */
public class ApiManager {

    public static final int SUCCESS_CODE = 200;

    private static ApiManager instance;

    private Retrofit mRetrofit;
    private String baseUrl;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Built on first use from Constants.BASE_URL(), and again when that setting has changed.
     */
    public synchronized Retrofit getmRetrofit() {
        String url = Constants.BASE_URL();
        if (mRetrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Throws ApiException for a code other than 200 and gives the payload otherwise.
     */
    private static <T> T returnInfo(ApiResponse<T> response) {
        if (response.getReturnCode() != SUCCESS_CODE) {
            throw new ApiException(String.valueOf(response.getReturnCode()), response.getMessage());
        }
        return response.getReturnInfo();
    }

    /**
     * A null payload reaches the observer as an error (RxJava allows no null), so null-payload
     * calls use toSubscribe2.
     */
    public <T> void toSubscribe(Observable<ApiResponse<T>> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .map(new Function<ApiResponse<T>, T>() {
                    @Override
                    public T apply(ApiResponse<T> response) {
                        return returnInfo(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * For the action calls whose payload is usually null: the observer gets the payload or "".
     */
    public void toSubscribe2(Observable<ApiResponse<Object>> observable, Observer<Object> observer) {
        observable.subscribeOn(Schedulers.io())
                .map(new Function<ApiResponse<Object>, Object>() {
                    @Override
                    public Object apply(ApiResponse<Object> response) {
                        return new ApiResponseObject(response.getReturnCode(), response.getMessage(), returnInfo(response)).getReturnInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
