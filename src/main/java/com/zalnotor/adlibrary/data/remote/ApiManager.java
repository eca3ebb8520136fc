/*
 * Holds one process-wide Retrofit service for the ad-config server. init builds it with Gson to
 * turn JSON bodies into AdTotalBean and the RxJava adapter so calls return Observables. getService
 * only returns what init built, so it yields null until init has run, and a second init replaces
 * the service.
 */
package com.zalnotor.adlibrary.data.remote;

import com.zalnotor.adlibrary.model.bean.AdTotalBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The ad-config server's client: init(baseUrl) once at start, then getService() for each call.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public ApiService service;

    public interface ApiService {
        /**
         * path is relative to the base URL given to init, e.g. "tangpoem/config_ad2.json".
         */
        @GET
        Observable<AdTotalBean> getConfig(@Url String path);
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/", so build fails for such a
        // value.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getService() {
        return INSTANCE.service;
    }
}
