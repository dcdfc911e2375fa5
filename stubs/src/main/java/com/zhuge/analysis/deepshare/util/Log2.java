// Stand-in for the Zhuge SDK's deepshare logger (not served here): writes to the Android log.
package com.zhuge.analysis.deepshare.util;

import android.util.Log;

public class Log2 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static String stackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
