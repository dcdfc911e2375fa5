/*
 * Keeps one lazily created Retrofit for ApiConfig.BASE_URL, built by NetWorkManager.newRetrofit
 * with the same client setup.
 */
package com.fenvitec.dwxc.commonlibrary.network;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;

import retrofit2.Retrofit;

/**
 * Retrofit on ApiConfig.BASE_URL (the old :8085 gateway), set up like NetWorkManager.
 */
public class Old8085NetWorkManager {

    private static volatile Old8085NetWorkManager mInstance;
    private final Retrofit retrofit;

    public static Old8085NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (Old8085NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new Old8085NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    private Old8085NetWorkManager() {
        // Uses the same base URL as NetWorkManager but a separate Retrofit and OkHttpClient, since
        // newRetrofit builds new ones on every call.
        retrofit = NetWorkManager.newRetrofit(ApiConfig.BASE_URL);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
