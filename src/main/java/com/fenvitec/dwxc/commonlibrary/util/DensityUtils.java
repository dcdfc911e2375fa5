/*
 * Converts dp or sp to pixels with the display density or font-scaled density. Adding 0.5 before
 * the cast rounds to the nearest pixel.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
