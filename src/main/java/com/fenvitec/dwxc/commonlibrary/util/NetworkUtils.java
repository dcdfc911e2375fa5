/*
 * Reads the active network from ConnectivityManager through the App singleton's system service.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvitec.dwxc.commonlibrary.App;

public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        App app = App.getInstance();
        // A null App, a null manager, or no active network all give false instead of an exception.
        if (app == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
