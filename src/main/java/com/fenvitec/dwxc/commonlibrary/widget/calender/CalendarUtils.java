/*
 * Reads the current year and month from a fresh Calendar in the default time zone; March gives
 * month 2.
 */
package com.fenvitec.dwxc.commonlibrary.widget.calender;

import java.util.Calendar;

/**
 * 当前的年、月（月份从 0 开始，与 Calendar 一致）
 */
public class CalendarUtils {

    public static int getCurentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }
}
