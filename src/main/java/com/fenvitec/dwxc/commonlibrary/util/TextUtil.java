/*
 * Builds SpannableStrings whose runs of characters get different absolute sizes in dp. setText and
 * setText￥ both delegate to digitsBig: runs of digits and dots get the big size and all other runs
 * get the small size. If the text contains no digit at all, the whole text gets the big size
 * instead. setTextPoint splits at the first dot instead.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 价格、次数等文字的大小字号（单位 dp）：数字用大字号，其余（¥、次、"售价："）用小字号
 */
public class TextUtil {

    /**
     * 例：setText("售价：¥12", "¥", 12, 17)、setText("5次", "次", 15, 25)
     */
    public static SpannableString setText(String text, String mark, int smallSize, int bigSize) {
        // Traced for "售价：¥12": "售价：¥" gets smallSize and "12" gets bigSize.
        return digitsBig(text, smallSize, bigSize);
    }

    /**
     * 例：setText￥("¥12.50", 13, 17)；没有数字的文字（"无限次"）整段用大字号
     */
    public static SpannableString setText￥(String text, int smallSize, int bigSize) {
        return digitsBig(text, smallSize, bigSize);
    }

    /**
     * 小数点前用 intSize，小数点及之后用 pointSize
     */
    public static SpannableString setTextPoint(String text, int intSize, int pointSize) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Only the first dot counts. For example, "12.50" gives 0..2 at intSize and 2..5 at
        // pointSize. With no dot, the whole text takes intSize.
        int point = spannable.toString().indexOf('.');
        int end = point < 0 ? spannable.length() : point;
        spannable.setSpan(new AbsoluteSizeSpan(intSize, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (point >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(pointSize, true), point, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static SpannableString digitsBig(String text, int smallSize, int bigSize) {
        String s = text == null ? "" : text;
        SpannableString spannable = new SpannableString(s);
        boolean hasDigit = false;
        // This digit check decides between the two modes. A dot alone does not count, so "." is
        // drawn entirely at the big size.
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                hasDigit = true;
                break;
            }
        }
        if (!hasDigit) {
            spannable.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        // Walks maximal runs of one kind and gives each run a single span. For example, "¥12.50"
        // yields "¥" small over 0..1 and "12.50" big over 1..6. Runs never overlap, and every
        // character gets exactly one size.
        int i = 0;
        while (i < s.length()) {
            boolean number = isNumberChar(s.charAt(i));
            int j = i;
            while (j < s.length() && isNumberChar(s.charAt(j)) == number) {
                j++;
            }
            spannable.setSpan(new AbsoluteSizeSpan(number ? bigSize : smallSize, true), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = j;
        }
        return spannable;
    }

    private static boolean isNumberChar(char c) {
        // The dot counts as a number character, so a decimal like "12.50" stays one big run.
        return Character.isDigit(c) || c == '.';
    }
}
