/*
 * Builds the Retrofit instance used for network calls, with a fixed base URL, FastJson conversion,
 * RxJava2 call adapters and an OkHttp client. The client's first interceptor rebuilds each
 * request, adding the Authorization header when the stored login flag is true and the cached token
 * is non-empty. The logging interceptor runs after it and logs bodies with that header redacted.
 */
package com.fenvitec.dwxc.android.net;

import android.text.TextUtils;

import com.fenvitec.dwxc.android.manager.DataCacheManager;
import com.fenvitec.dwxc.android.utils.SharePreferenceUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private static final String OS_TYPE = "osType";
    private static final String REQUEST_DEVICE_ID = "deviceId";
    private static final String LANGUAGE = "language";
    private static final String APPID = "appid";
    /**
     * Header the login token is sent under, and the one the logger redacts.
     */
    private static final String REQUEST_TOKEN = "Authorization";
    private static final String REQUEST_TIMESTAMP = "timeStamp";
    private static final String REQUEST_USER_ID = "user_id";

    private static final String VERSION = "version";

    public static ApiClient getInstance() {
        return ApiClient.Holder.Instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final ApiClient Instance = new ApiClient();
    }

    /**
     * The fallback address is chosen only when the first string is empty; with the literal shown,
     * the first address is used.
     */
    private final static String BASE_URL = TextUtils.isEmpty("http://app.example") ? "http://203.0.113.10:8111" :
            "http://app.example";
    /**
     * Retrofit requires a base URL that ends in "/".
     */
    private final static String URL = BASE_URL + "/";

    /**
     * Each call builds a new Retrofit with its own new OkHttpClient; nothing is cached here.
     */
    public static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getClient())
                .build();
    }

    /**
     * Builds the HTTP client that attaches the login token and logs request bodies.
     **/
    private static OkHttpClient getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.redactHeader(REQUEST_TOKEN);
        try {
            // Only the connect timeout is set, to 60 seconds; read and write timeouts keep
            // OkHttp's defaults.
            return new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // This interceptor is added before the logging one, so the log shows the
                        // request with the token header already present.
                        Request request = chain.request();
                        String method = request.method();
                        if (method.equals("POST")) {
                            RequestBody requestBody;
                            if (request.body() instanceof FormBody) {
                                FormBody.Builder bodyBuilder = new FormBody.Builder();
                                FormBody formBody = (FormBody) request.body();
                                for (int i = 0; i < formBody.size(); i++) {
                                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                                }

                                // The login flag defaults to false when unset, and the header is
                                // added only if a non-empty token is also cached. Form posts are
                                // re-sent with the original form body.
                                if (SharePreferenceUtil.getBoolean("is_login", false) && !TextUtils.isEmpty(DataCacheManager.getToken())) {
                                    // addHeader appends, so an Authorization header already set on
                                    // the call would be sent alongside this one rather than
                                    // replaced.
                                    request = request.newBuilder().addHeader(REQUEST_TOKEN, DataCacheManager.getToken()).post(formBody).build();
                                } else {
                                    request = request.newBuilder().post(formBody).build();
                                }

                            } else if (SharePreferenceUtil.getBoolean("is_login", false) && !TextUtils.isEmpty(DataCacheManager.getToken())) {
                                // Non-form POST bodies, such as JSON, are reused as they are.
                                requestBody = request.body();
                                String postBodyString = DataCacheManager.getToken();
                                request = request.newBuilder().addHeader(REQUEST_TOKEN, postBodyString).post(requestBody).build();
                            } else {
                                requestBody = request.body();
                                request = request.newBuilder().post(requestBody).build();
                            }
                        } else if (SharePreferenceUtil.getBoolean("is_login", false) && !TextUtils.isEmpty(DataCacheManager.getToken())) {
                            String postBodyString = DataCacheManager.getToken();
                            request = request.newBuilder().addHeader(REQUEST_TOKEN, postBodyString).method(method, request.body()).build();
                        } else {
                            request = request.newBuilder().method(method, request.body()).build();
                        }
                        return chain.proceed(request);
                    })
                    .addInterceptor(loggingInterceptor)
                    .build();
        } catch (Exception e) {
            // If building fails, this plain client has no interceptors and no custom timeout, so
            // requests made through it carry no token header.
            return new OkHttpClient.Builder()
                    .build();
        }
    }
}
