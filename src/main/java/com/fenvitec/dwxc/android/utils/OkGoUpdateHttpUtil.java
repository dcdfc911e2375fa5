/*
 * Implements the update library's HttpManager on one shared OkHttpClient. The three request
 * methods build a GET with a query string, a form POST, or a JSON POST with a query string, and
 * each hands its answer to answer(), which reports either the body text or an HTTP error. download
 * streams the body to path/fileName, reports progress along the way and passes on the finished
 * File at the end.
 */
package com.fenvitec.dwxc.android.utils;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client of the update check (UpdateAppManager): asks the update address and downloads the
 * new package. Answers come back on OkHttp's thread; the manager moves them to the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * One client serves every call, so connections and threads are shared instead of rebuilt for
     * each request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // The params become encoded URL query parameters through withQuery.
        Request request = new Request.Builder().url(withQuery(url, params)).get().build();
        CLIENT.newCall(request).enqueue(answer(callBack));
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        // Each map entry becomes one form field, and FormBody encodes the pairs.
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(answer(callBack));
    }

    @Override
    public void asyncPostJson(@NonNull String url, @NonNull Map<String, String> params, @NonNull String json, @NonNull final Callback callBack) {
        // The JSON text is sent as the body unchanged, with a UTF-8 JSON content type, while the
        // params still go into the URL.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(withQuery(url, params)).post(body).build();
        CLIENT.newCall(request).enqueue(answer(callBack));
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final FileCallback callback) {
        // onBefore fires at once on the calling thread, before the request is queued.
        callback.onBefore();
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body fails before any file is created, and the
                // body is closed so its connection is released.
                if (!response.isSuccessful() || body == null) {
                    if (body != null) body.close();
                    callback.onError("HTTP " + response.code());
                    return;
                }
                File dir = new File(path);
                // The result of mkdirs is ignored, because if the directory is missing, opening
                // the file below throws and reports through onError.
                dir.mkdirs();
                File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length, and then no progress is
                // reported, only the finished file.
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Fraction done: 4096 of 16384 bytes gives 0.25, passed along with the
                            // total size.
                            callback.onProgress(done / (float) total, total);
                        }
                    }
                } catch (IOException e) {
                    // Both streams are already closed by try-with-resources, and onResponse is
                    // skipped.
                    callback.onError(e.getMessage());
                    return;
                }
                // Reached only after the whole body has been written and both streams are closed.
                callback.onResponse(file);
            }
        });
    }

    private static HttpUrl withQuery(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, before any call
        // is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** Hands the body text to the manager; a failed call or a non-2xx answer is an error. */
    private static okhttp3.Callback answer(final Callback callBack) {
        return new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                // A missing body counts as empty text, and string() reads the whole body and
                // closes it.
                String text = body == null ? "" : body.string();
                // An error answer loses its body text and reports only the status code, e.g. "HTTP
                // 500".
                if (response.isSuccessful()) {
                    callBack.onResponse(text);
                } else {
                    callBack.onError("HTTP " + response.code());
                }
            }
        };
    }
}
