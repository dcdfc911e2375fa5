/*
 * Keeps one lazily created Retrofit for ApiConfig.EXPERIENCE_STORE_URL, built by
 * NetWorkManager.newRetrofit so its client setup matches the other managers.
 */
package com.fenvitec.dwxc.commonlibrary.network;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;

import retrofit2.Retrofit;

/**
 * Retrofit on ApiConfig.EXPERIENCE_STORE_URL (the /v1 experience-store gateway), set up like NetWorkManager.
 */
public class NewNetWorkManager {

    private static volatile NewNetWorkManager mInstance;
    private final Retrofit retrofit;

    public static NewNetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NewNetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NewNetWorkManager();
                }
            }
        }
        return mInstance;
    }

    private NewNetWorkManager() {
        // Each manager calls newRetrofit itself, so this one owns a separate OkHttpClient rather
        // than sharing NetWorkManager's.
        retrofit = NetWorkManager.newRetrofit(ApiConfig.EXPERIENCE_STORE_URL);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
