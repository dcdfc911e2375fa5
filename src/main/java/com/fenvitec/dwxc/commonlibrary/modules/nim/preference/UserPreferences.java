package com.fenvitec.dwxc.commonlibrary.modules.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 用户的消息设置：通知开关和通知栏配置（按账号分开保存）
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /**
     * 没有设置过时通知是打开的
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * 没有保存过时返回 null
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit()
                .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, config == null ? null : new Gson().toJson(config))
                .apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("Demo." + Preferences.getUserAccount(), Context.MODE_PRIVATE);
    }
}
