/*
 * Uses one lazily created ICU Transliterator that maps Han to Latin, strips accents to ASCII and
 * lowercases. getPinYin gives the whole spelling. getFirstLetter reduces a spelling to one index
 * letter. getPinYinFirstLetter takes the first letter of each character's own spelling.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（城市列表按拼音排序、分组、检索），用系统 ICU 的 Han-Latin 转换
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * Synchronized so that only one Transliterator is built, even when several threads use it
     * first.
     */
    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    /**
     * 全拼，小写，不带声调和空格：北京 -> beijing
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        return transliterator().transliterate(text).replace(" ", "");
    }

    /**
     * 拼音的首字母（大写），不是字母时为 "#"
     */
    public static String getFirstLetter(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        // Example: beijing gives B, while an empty string or a leading digit gives #.
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * 每个字的拼音首字母，小写：北京 -> bj（输入本身是字母时原样小写）
     */
    public static String getPinYinFirstLetter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Each character is transliterated alone. A character whose result trims to empty adds
            // nothing to the initials.
            String py = transliterator().transliterate(String.valueOf(text.charAt(i))).trim();
            if (py.length() > 0) {
                sb.append(py.charAt(0));
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }
}
