/*
 * Builds the shared OkHttpClient. Each request gets the stored user token and a JSON content type,
 * cache headers are rewritten according to network availability, traffic is logged with the token
 * masked, and responses are cached on disk. Interceptors run in the order they are added, so the
 * logger sees the token header added by the first one but not anything TokenHeaderInterceptor adds
 * after it.
 */
package com.zenlezo.experience.net.base;

import android.content.Context;
import android.util.Log;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.TokenHeaderInterceptor;
import com.fenvitec.dwxc.commonlibrary.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class BaseApiRetrofit {

    private Context mContext;

    Interceptor REWRITE_HEADER_CONTROL_INTERCEPTOR = chain -> {
        CacheManager.getToken();
        // A missing token is still sent as a header, with an empty value, rather than the header
        // being left out.
        String token = Preferences.getUserToken()!= null ? Preferences.getUserToken() : "";
        Request request = chain.request();
        Request build = request.newBuilder().addHeader("token", token).addHeader("Content-Type","application/json; charset=utf-8").build();
        return chain.proceed(build);
    };

    /**
     * When offline, the request is forced to accept a cached response up to 365 days stale. When
     * online, the request goes out unchanged.
     */
    Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {
        CacheControl.Builder builder = new CacheControl.Builder();
        builder.maxAge(0, TimeUnit.SECONDS);
        builder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = builder.build();
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(cacheControl).build();
        }
        Response originalResponse = chain.proceed(request);
        if (NetworkUtils.isNetworkAvailable()) {
            int maxAge = 0;
            return originalResponse.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", "public ,max-age=" + maxAge).build();
        } else {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
    };

    private final OkHttpClient mClient;

    public OkHttpClient getClient() {
        return mClient;
    }

    public BaseApiRetrofit(Context context){
        mContext = context;
        //设置缓存路径
        File httpCacheDirectory = new File(mContext.getCacheDir(), "response");
        //设置缓存 10M
        int CACHE_SIZE = 10 * 1024 * 1024;
        // 创建缓存对象
        Cache cache = new Cache(httpCacheDirectory, CACHE_SIZE);

        // The disk cache is 10 * 1024 * 1024 = 10,485,760 bytes, in the "response" folder under
        // the app's cache dir.
        mClient = new OkHttpClient.Builder()
                .addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new TokenHeaderInterceptor())
                .cache(cache)
                .build();

        // Triples the per-host concurrency limit; with OkHttp's default of 5 it becomes 15. This
        // works after build because the client keeps using this same dispatcher.
        Dispatcher dispatcher = mClient.dispatcher();
        int maxRequests = dispatcher.getMaxRequestsPerHost();
        dispatcher.setMaxRequestsPerHost(3 * maxRequests);
    }

    class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            final long t1 = System.nanoTime();
            //记录请求url和请求参数
            if (request.body() != null){
                final Buffer requestBuffer = new Buffer();
                // The body is written a second time into a Buffer just for the log, so the body
                // must allow being written more than once.
                request.body().writeTo(requestBuffer);
                String params = requestBuffer.readString(Charset.forName("UTF-8"));
                Log.d("ZJW_LOG", String.format("发送请求 %s on %s%n%s%s%n",
                        request.url(), chain.connection(), redactToken(request.headers()),
                        "Params：" + params));
            }else{
                Log.d("ZJW_LOG", String.format("发送请求 %s on %s%n%s",
                        request.url(), chain.connection(), redactToken(request.headers())));
            }

            Response response = chain.proceed(request);


            // The elapsed time covers the downstream interceptors and the network; for example,
            // 2,500,000 ns is logged as 2.5ms.
            final long t2 = System.nanoTime();

            //记录请求响应url和耗时
            ResponseBody body = response.peekBody(1024 * 1024);
            // peekBody copies up to 1 MiB without consuming the response, so the converter still
            // gets the full body. Larger bodies appear truncated in the log.
            Log.d("ZJW_LOG", String.format("接收响应: [%s] %n返回json:%s %.1fms%n%s",
                    response.request().url(),
                    body.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));


            return response;
        }

        // 日志中隐藏token的值
        private Headers redactToken(Headers headers) {
            // Headers is immutable, so the masked copy affects only the log line; the outgoing
            // request keeps the real token.
            if (headers.get("token") == null) {
                return headers;
            }
            return headers.newBuilder().set("token", "***").build();
        }

    }

}
