package com.fenvitec.dwxc.android.utils;

/**
 * Date helpers of the app module.
 */
public class DateUtils {

    /**
     * Remaining milliseconds as minutes and seconds, e.g. 899000 gives "14分59"; the callers add
     * "秒". A negative time counts as 0.
     */
    public static String getDownTimer(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(java.util.Locale.getDefault(), "%02d分%02d", seconds / 60, seconds % 60);
    }
}
