// Stand-in for XPopup's XPopupUtils (XPopup is not served here): the two helpers the app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;

public class XPopupUtils {

    /** Width of the screen in pixels. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether the point (x, y) lies inside rect. */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
