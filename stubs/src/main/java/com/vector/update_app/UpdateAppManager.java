// Stand-in for update_app (com.vector.update_app, not served here):
// asks the update URL through the app's HttpManager (a JSON POST when JSON params are set),
// hands the answer to the callback's parseJson, and calls hasNewApp when it names an update.
// showDialogFragment shows the new version and its log; "立即更新" downloads the APK through the
// HttpManager and opens the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final Map<String, String> params;
    private final String jsonParams;
    private final boolean post;
    private final String targetPath;
    private UpdateAppBean updateApp;
    private AlertDialog dialog;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        params = builder.params == null ? new HashMap<String, String>() : builder.params;
        jsonParams = builder.jsonParams;
        post = builder.post;
        targetPath = builder.targetPath;
    }

    public void checkNewApp(final UpdateCallback callback) {
        if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
            throw new IllegalStateException("update_app needs an activity, an HttpManager and an update URL");
        }
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                onMain(() -> {
                    callback.onAfter();
                    UpdateAppBean bean = callback.parseJson(result);
                    if (bean != null && bean.isUpdate()) {
                        updateApp = bean;
                        callback.hasNewApp(bean, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMain(() -> {
                    callback.onAfter();
                    callback.noNewApp(error);
                });
            }
        };
        if (!post) {
            httpManager.asyncGet(updateUrl, params, answer);
        } else if (jsonParams != null) {
            httpManager.asyncPostJson(updateUrl, params, jsonParams, answer);
        } else {
            httpManager.asyncPost(updateUrl, params, answer);
        }
    }

    public UpdateAppBean getUpdateApp() {
        return updateApp;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Shows a plain AlertDialog, unlike the library, which shows its own dialog fragment with a
     * progress bar.
     */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("立即更新", (d, which) -> download());
        if (!updateApp.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.show();
    }

    private void download() {
        String url = updateApp.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = TextUtils.isEmpty(targetPath) ? activity.getCacheDir().getAbsolutePath() : targetPath;
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        // The start and progress callbacks are left empty, so no progress is shown while the APK
        // downloads, unlike the library's download service with its notification.
        httpManager.download(url, path, TextUtils.isEmpty(fileName) ? "update.apk" : fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(File file) {
                onMain(() -> install(file));
            }

            @Override
            public void onError(String error) {
                onMain(() -> Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "无法安装：" + file, Toast.LENGTH_SHORT).show();
        }
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params;
        private String jsonParams;
        private boolean post;
        private String targetPath;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setJsonParams(String jsonParams) {
            this.jsonParams = jsonParams;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
