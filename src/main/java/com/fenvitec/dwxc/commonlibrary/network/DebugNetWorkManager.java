/*
 * Lazily creates one Retrofit bound to ApiConfig.BASE_URL through NetWorkManager.newRetrofit and
 * hands out service proxies from it.
 */
package com.fenvitec.dwxc.commonlibrary.network;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;

import retrofit2.Retrofit;

/**
 * Retrofit on ApiConfig.BASE_URL (a debug host; the old gateway here), set up like NetWorkManager.
 */
public class DebugNetWorkManager {

    /**
     * volatile, together with the second check under the lock in getInstance, ensures only one
     * instance is built even when threads race on the first call.
     */
    private static volatile DebugNetWorkManager mInstance;
    private final Retrofit retrofit;

    public static DebugNetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (DebugNetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new DebugNetWorkManager();
                }
            }
        }
        return mInstance;
    }

    private DebugNetWorkManager() {
        retrofit = NetWorkManager.newRetrofit(ApiConfig.BASE_URL);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
