/*
 * Each public method builds one map app's route URI from a latitude, a longitude and a Uri-encoded
 * address, then hands it to open. open checks that the package is installed and shows a toast
 * naming the app if it is not. Otherwise it starts an ACTION_VIEW intent pinned to that package,
 * so no other app can take the link.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 用手机上的地图应用导航到门店（高德、百度、腾讯）。没有安装对应应用时提示。
 */
public class MyNavigationUtils {
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    public static void openGaoDeMap(Context context, double lat, double lng, String address) {
        open(context, GAODE, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0", "高德地图");
    }

    public static void openBaiduMap(Context context, double lat, double lng, String address) {
        // Only this route states the coordinate system, gcj02, for the latitude and longitude. The
        // other two pass the numbers without it.
        open(context, BAIDU, "baidumap://map/direction?destination=name:" + Uri.encode(address)
                + "|latlng:" + lat + "," + lng + "&coord_type=gcj02&mode=driving", "百度地图");
    }

    public static void openTencent(Context context, double lat, double lng, String address) {
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + lat + "," + lng, "腾讯地图");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is taken as
     * not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String packageName, String uri, String name) {
        if (!isInstalled(context, packageName)) {
            ToastUtils.showToast("请先安装" + name);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
