/*
 * Hides the soft keyboard of the window that holds a given view; nothing happens if the input
 * method service is unavailable.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftManager {

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoft(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Depends on the view's window token, so the view must be attached to a window. Flag 0
            // requests no special hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
