/*
 * Records push state in SharedPreUtils rather than calling a push service. resumePush and stopPush
 * flip the stopped flag, and stopPush also blanks the stored alias, so setAlias must run again
 * after resuming. The two receiver methods flip their own flag. Each call writes at once, so the
 * last call wins, and the constructor does not keep its Context.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.content.Context;

import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;

/**
 * 推送：登录后恢复推送、接收消息并以手机号为别名，退出登录时停止推送、不再接收。
 * 这里没有推送服务的 SDK（推送要连它的服务器），推送的状态和别名只记在本地。
 */
public class JPushActivity {
    private static final String KEY_PUSH_STOPPED = "push_stopped";
    private static final String KEY_PUSH_ALIAS = "push_alias";
    private static final String KEY_PUSH_RECEIVER = "push_receiver";

    public JPushActivity(Context context) {
    }

    public void resumePush() {
        SharedPreUtils.getInstance().putBoolean(KEY_PUSH_STOPPED, false);
    }

    public void stopPush() {
        SharedPreUtils.getInstance().putBoolean(KEY_PUSH_STOPPED, true);
        SharedPreUtils.getInstance().putString(KEY_PUSH_ALIAS, "");
    }

    public void setAlias(String alias) {
        SharedPreUtils.getInstance().putString(KEY_PUSH_ALIAS, alias);
    }

    public void registerMessageReceiver() {
        SharedPreUtils.getInstance().putBoolean(KEY_PUSH_RECEIVER, true);
    }

    public void unregisterReceiver() {
        SharedPreUtils.getInstance().putBoolean(KEY_PUSH_RECEIVER, false);
    }
}
