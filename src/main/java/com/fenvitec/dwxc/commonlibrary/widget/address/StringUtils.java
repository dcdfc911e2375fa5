/*
 * Treats null, "" and the literal text "null" as empty; "NULL" or " " count as non-empty because
 * the check is exact.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.text.TextUtils;

/**
 * 地址选择用的字符串判断：拼接出来的 "null" 也算空
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static boolean isNoEmpty(String s) {
        return !isEmpty(s);
    }
}
