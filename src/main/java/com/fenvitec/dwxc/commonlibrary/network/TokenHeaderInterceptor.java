/*
 * Reads the cached token on every request, so a login or logout takes effect on the next call
 * without rebuilding the client.
 */
package com.fenvitec.dwxc.commonlibrary.network;

import android.text.TextUtils;

import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored login token as "Authorization: &lt;tokenHead&gt; &lt;token&gt;". Without a stored
 * token the request goes out unchanged.
 */
public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        TokenBean tokenBean = CacheManager.getToken();
        // Both a missing bean and an empty token string skip the header.
        if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
            return chain.proceed(request);
        }
        String authorization = tokenBean.getTokenHead() + " " + tokenBean.getToken();
        // header() replaces any Authorization header already on the request; for example, head
        // "Bearer" and token "abc" give "Bearer abc".
        return chain.proceed(request.newBuilder().header("Authorization", authorization).build());
    }
}
