// Stand-in for update_app (com.vector.update_app, not served here):
// the HTTP client the app hands to the update manager (the app's OkGoUpdateHttpUtil implements it).
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** A POST whose body is the JSON text; params go in the query string. */
    void asyncPostJson(String url, Map<String, String> params, String json, Callback callBack);

    /** Downloads url into path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
