/*
 * Blocks double taps by disabling a view and re-enabling it one second later through the view's
 * own message queue.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.view.View;

/**
 * 防止按钮连点：点击后一秒内不可再点
 */
public class UIUtils {
    private static final long CLICK_INTERVAL = 1000;

    public static void buttonClick(View v) {
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), CLICK_INTERVAL);
    }
}
