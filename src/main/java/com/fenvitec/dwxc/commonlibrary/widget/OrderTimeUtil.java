/*
 * Splits a countdown's remaining milliseconds into two-digit minute and second strings; 125000 ms
 * gives "02" from formatTime1 and "05" from formatTime, and minutes are not capped.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

/**
 * 订单倒计时的两段文字：formatTime1 是剩余的整分钟数，formatTime 是不足一分钟的秒数，都补足两位
 */
public class OrderTimeUtil {

    public static String formatTime1(long millisUntilFinished) {
        return twoDigits(millisUntilFinished / 1000 / 60);
    }

    public static String formatTime(long millisUntilFinished) {
        return twoDigits(millisUntilFinished / 1000 % 60);
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
