package com.fenvitec.dwxc.commonlibrary.modules.nim;

import android.content.Context;

import com.fenvitec.dwxc.commonlibrary.App;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信的全局数据：Context、当前账号和默认的通知栏配置
 */
public class NimCache {

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static void setAccount(String account) {
        NimCache.account = account;
    }

    public static Context getContext() {
        return App.getInstance();
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
