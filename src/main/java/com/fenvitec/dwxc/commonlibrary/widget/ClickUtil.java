/*
 * Debounces clicks with one static timestamp shared by all callers: isNotFastClick accepts a
 * click, recording its time, only when more than DELAY (1000 ms) has passed since the last
 * accepted one.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.util.Log;

public class ClickUtil {

    private static long lastClickTime;
    public   static final int DELAY = 1000;

    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > DELAY) {
            lastClickTime = time;
            Log.e("TAG", "isNotFastClick: true");
            return true;
        }
        Log.e("TAG", "isNotFastClick: false");
        return false;
    }


}
