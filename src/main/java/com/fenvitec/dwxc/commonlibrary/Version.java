/*
 * Asks PackageManager for this package's info on every call. Both getters go through packageInfo,
 * which turns a missing package into null, so callers get "" or 0 instead of an exception.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本名和版本号（读 PackageManager）。读不到时版本名为 ""，版本号为 0
 */
public class Version {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A package that has no versionName set also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
