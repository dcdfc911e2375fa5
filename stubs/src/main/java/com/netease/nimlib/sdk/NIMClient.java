// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// config/initSDK keep the options (and log in when config is given a LoginInfo); getService hands
// out the services of the local IM, which keeps its sessions in memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static void config(Context context, LoginInfo info, SDKOptions options) {
        LocalIm.get().config(context, options);
        if (info != null) {
            LocalIm.get().login(info);
        }
    }

    public static void initSDK() {
        LocalIm.get().setInited();
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalIm.get().getService(clazz);
    }

    public static StatusCode getStatus() {
        return LocalIm.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        LocalIm.get().notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalIm.get().notificationConfig = config;
    }
}
