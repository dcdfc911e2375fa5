package com.fenvitec.dwxc.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts between date strings and timestamps.
 */
public class DateFormatUtil {

    /**
     * Parses time in the given pattern into milliseconds since the epoch; text that does not
     * match the pattern throws ParseException.
     */
    public static long stringToLong(String time, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
    }
}
