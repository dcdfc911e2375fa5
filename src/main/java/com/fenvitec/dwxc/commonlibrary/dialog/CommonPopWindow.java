/*
 * Keeps one static PopupWindow reference for the whole process and closes it on request.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.widget.PopupWindow;

/**
 * 通用弹窗：记住当前显示的 PopupWindow，dismiss() 关闭它（没有显示中的弹窗时什么也不做）。
 */
public class CommonPopWindow {
    private static PopupWindow mPopupWindow;

    public static void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Cleared even when the window was not showing, so a second call finds null and does
        // nothing.
        mPopupWindow = null;
    }
}
