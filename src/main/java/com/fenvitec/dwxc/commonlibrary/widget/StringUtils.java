/*
 * One null-safe blank test; trim also strips control characters, so a string of those counts as
 * empty.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
