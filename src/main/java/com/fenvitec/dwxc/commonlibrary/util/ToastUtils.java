/*
 * Shows short toasts with the application context, always on the main thread. showToast shows at
 * once when already on the main looper and otherwise posts to a shared main-thread Handler;
 * showToastOnline always posts. A null context or an empty message shows nothing.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvitec.dwxc.commonlibrary.App;

/**
 * 提示。showToastOnline 用于接口/上传回调里的提示：可能不在主线程，切到主线程再显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(App.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToastOnline(String msg) {
        // Even when called on the main thread, this defers the toast to a later turn of the
        // message loop.
        mainHandler.post(() -> showToast(msg));
    }
}
