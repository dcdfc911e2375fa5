/*
 * All four format methods take one value from getDistanceTime. Each isolates its own unit by a
 * remainder against the next larger unit and a division by its own, so the parts add back up to
 * the whole.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import java.util.Locale;

/**
 * 倒计时：getDistanceTime 得到剩余毫秒数，formatXxx 把剩余毫秒拆成 天 / 时 / 分 / 秒（时分秒两位）
 */
public class CountTimeUtil {

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 从 now 到 target 还剩的毫秒数，已过去时为 0
     */
    public static long getDistanceTime(long now, long target) {
        return Math.max(0, target - now);
    }

    public static String formatDay(long millis) {
        return String.valueOf(millis / DAY);
    }

    public static String formatHour(long millis) {
        // Example: 90,061,000 ms gives 1 day, then 3,661,000 % ... / 3,600,000 = 1 hour shown as
        // 01, and likewise 01 minute and 01 second.
        return twoDigits((millis % DAY) / HOUR);
    }

    public static String formatMinute(long millis) {
        return twoDigits((millis % HOUR) / MINUTE);
    }

    public static String formatSecond(long millis) {
        return twoDigits((millis % MINUTE) / SECOND);
    }

    private static String twoDigits(long value) {
        return String.format(Locale.CHINA, "%02d", value);
    }
}
