/*
 * Display and input helpers for money values. The methods round a BigDecimal for text or as a
 * double, convert dp to pixels, limit an EditText to two decimals, and turn a timestamp string
 * into a date.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、折扣的显示换算和 dp 换算
 */
public class MathUtil {

    /**
     * 保留一位小数并去掉末尾的 0，如 8.50 显示为 8.5、9.00 显示为 9
     */
    public static String bigDecimalSplitAndRound(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        // Example: 8.46 rounds to 8.5. 9.04 rounds to 9.0, and stripTrailingZeros leaves 9.
        // toPlainString keeps 10 from printing as 1E+1.
        return value.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double bigDecimalToDouble(BigDecimal value, int scale) {
        if (value == null) {
            return 0;
        }
        return value.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest. Example: 10 dp at density 1.5 gives 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 金额输入框：小数点后最多两位，多输的位数直接去掉；以小数点开头时补 0
     */
    public static void EtSaveTwo(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Editing s inside afterTextChanged fires this watcher again. The second pass sees
                // 0. or an already trimmed text, so it changes nothing more.
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > 2) {
                    // Example: 12.3456 has its dot at 2 and four digits after it, so index 5 to
                    // the end is removed, leaving 12.34.
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }

    /**
     * 毫秒时间戳（字符串）转为 yyyy-MM-dd；不是数字时原样返回
     */
    public static String StringToDate2(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(time.trim())));
        } catch (NullPointerException | NumberFormatException e) {
            return time;
        }
    }
}
