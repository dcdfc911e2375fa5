/*
 * Adds nothing to TextInputLayout: each of its three constructors passes its arguments straight to
 * the matching super constructor, so it behaves as the Material input wrapper under its own class
 * name.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * 举报内容的输入框外层（Material TextInputLayout）
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
