/*
 * The String overload trims and parses, then reuses the int version. The int version prints one
 * decimal and drops a trailing .0.
 */
package com.fenvitec.dwxc.commonlibrary.util;

/**
 * 数量显示：一万以下原样显示，一万及以上以“万”为单位保留一位小数（如 12345 → 1.2万）。
 */
public class NumberUnitUtil {

    public static String format(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        String value = String.format(java.util.Locale.ROOT, "%.1f", number / 10000.0);
        // Example: 10000 gives 1.0, trimmed to 1万. 99999 gives 9.9999, printed as 10.0 and shown
        // as 10万.
        return (value.endsWith(".0") ? value.substring(0, value.length() - 2) : value) + "万";
    }

    /** 服务端以字符串返回的数量；空或非数字按 0 显示 */
    public static String format(String number) {
        try {
            return format(Integer.parseInt(number.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return "0";
        }
    }
}
