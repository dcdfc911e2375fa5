/*
 * Converts between date strings, Date objects and millisecond timestamps. Each call builds its own
 * SimpleDateFormat under the China locale, so no formatter instance is shared between calls.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 format 解析日期字符串，返回毫秒时间戳；为空或格式不符时返回 0
     */
    public static long dateToTimeStamp(String date, String format) {
        if (date == null || date.length() == 0) {
            return 0;
        }
        try {
            // The formatter uses the device's default time zone, so the same string gives
            // different timestamps on devices set to different zones.
            Date parsed = new SimpleDateFormat(format, Locale.CHINA).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间戳按 format 格式化
     */
    public static String timeStampToString(long timeStamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeStamp));
    }
}
