package com.fenvitec.dwxc.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a screen shows. */
public final class Views {

    private Views() {
    }

    /** Whether a shown TextView in the tree holds the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
