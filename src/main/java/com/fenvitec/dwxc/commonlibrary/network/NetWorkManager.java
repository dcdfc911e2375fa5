/*
 * Builds the app's Retrofit instances. newRetrofit holds the client setup the managers share:
 * timeouts, the token header, body logging, Gson conversion and the RxJava2 adapter. This class
 * keeps one lazily created instance of it for ApiConfig.BASE_URL.
 */
package com.fenvitec.dwxc.commonlibrary.network;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.network.interceptor.Logger;
import com.zenlezo.experience.net.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit on ApiConfig.BASE_URL (the old gateway): Gson converter, RxJava2 adapter, the stored
 * token sent by TokenHeaderInterceptor. getInstance().create(XxxApi.class) gives the API of a Model.
 */
public class NetWorkManager {

    /**
     * volatile so that threads skipping the lock see the instance only once it is fully built.
     */
    private static volatile NetWorkManager mInstance;
    private final Retrofit retrofit;

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    private NetWorkManager() {
        retrofit = newRetrofit(ApiConfig.BASE_URL);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The client and Retrofit setup shared by the managers; only the host differs.
     */
    static Retrofit newRetrofit(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Logger.e("Http", message));
        // BODY logs the headers and full bodies of every request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connecting times out after 15 seconds; reads and writes each time out after 30.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenHeaderInterceptor())
                .addInterceptor(logging)
                .build();
        // Retrofit rejects a base URL that has a path but no trailing slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
