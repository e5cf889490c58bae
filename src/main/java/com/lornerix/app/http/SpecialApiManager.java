/*
 * Builds and caches the Retrofit for calls whose responses hold AddressBean.AgentAddressInfo, and
 * passes subscriptions on to ApiManager. getmRetrofit reads Constants.BASE_URL() on each call and
 * rebuilds Retrofit with the custom Gson, ApiManager's client and the RxJava2 adapter whenever
 * that URL differs from the one the cache was built for. A base URL switch therefore takes effect
 * on the next call. toSubscribe only forwards to ApiManager's singleton.
 */
package com.lornerix.app.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornerix.app.Constants;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.ApiResponse;
import com.lornerix.app.utils.SpecialResultJsonDeser;

import io.reactivex.Observable;
import io.reactivex.Observer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Like ApiManager, but its Gson reads AddressBean.AgentAddressInfo through SpecialResultJsonDeser,
 * so an agentAddInfo sent as [] (no agent address) becomes null instead of a parse error.
 */
public class SpecialApiManager {

    private static SpecialApiManager instance;

    private Retrofit mRetrofit;
    private String baseUrl;

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized SpecialApiManager getInstance() {
        if (instance == null) {
            instance = new SpecialApiManager();
        }
        return instance;
    }

    public synchronized Retrofit getmRetrofit() {
        String url = Constants.BASE_URL();
        // Synchronized on the instance, so two threads can't build two Retrofits at once. A
        // service already created from the old Retrofit keeps the old base URL.
        if (mRetrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(AddressBean.AgentAddressInfo.class, new SpecialResultJsonDeser())
                    .create();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(ApiManager.client())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public <T> void toSubscribe(Observable<ApiResponse<T>> observable, Observer<T> observer) {
        ApiManager.getInstance().toSubscribe(observable, observer);
    }
}
