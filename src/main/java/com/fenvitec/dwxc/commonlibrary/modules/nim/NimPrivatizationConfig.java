package com.fenvitec.dwxc.commonlibrary.modules.nim;

import android.content.Context;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 云信私有化部署配置。本应用使用云信的公有云，没有私有化服务器地址和 appKey，
 * 两者都返回 null，NimSDKOptionConfig 因而保留 SDKOptions 的默认值
 */
public class NimPrivatizationConfig {

    public static ServerAddresses getServerAddresses(Context context) {
        return null;
    }

    public static String getAppKey(Context context) {
        return null;
    }
}
