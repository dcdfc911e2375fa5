package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;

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
        return (int) (dpValue * scale + 0.5f);
    }
}
