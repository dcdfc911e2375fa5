/*
 * Builds an InputFilter that tests each inserted character on its own against one regex compiled
 * up front, and replaces the insertion with only the matching characters.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.text.InputFilter;

import java.util.regex.Pattern;

/**
 * 输入过滤：只保留能匹配给定正则的字符，其余字符在输入时丢掉
 */
public class FilterUtil {

    public static InputFilter getInputFilter(String regex) {
        Pattern pattern = Pattern.compile(regex);
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                // matches() needs the whole one-character string to match, so the regex should
                // describe a single character, such as [0-9].
                String c = String.valueOf(source.charAt(i));
                if (pattern.matcher(c).matches()) {
                    kept.append(c);
                }
            }
            // 全部合法时返回 null，保留原输入
            return kept.length() == end - start ? null : kept.toString();
        };
    }
}
