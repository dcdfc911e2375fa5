// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// screen sizes.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
