/*
 * Time helpers: parse a formatted string into epoch milliseconds, read the current time, and
 * format a count of seconds as a clock string.
 */
package com.fenvitec.dwxc.commonlibrary.util.wx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * 按 pattern 解析时间字符串为毫秒时间戳；为空或格式不符时返回 0
     */
    public static long getStringToDate(String dateString, String pattern) {
        if (dateString == null || dateString.length() == 0) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is built on each call, so no formatter state is shared
            // between callers.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 秒数转 HH:mm:ss（不足一小时时为 mm:ss）
     */
    public static String secToTime(int seconds) {
        // Zero and negative counts return "00:00" rather than producing negative fields.
        if (seconds <= 0) {
            return "00:00";
        }
        // For example, 3725 s gives hour 1, minute 2 and second 5, which formats as "01:02:05".
        // 125 s has no hours, so it formats as "02:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
