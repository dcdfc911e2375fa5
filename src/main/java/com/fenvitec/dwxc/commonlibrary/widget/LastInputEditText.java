/*
 * An EditText that keeps the caret at the end of its text: whenever the selection collapses to a
 * single point, it is moved back to the end.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 保证光标始终在最后
 */

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret is moved; a range selection, where start differs from end, is
        // kept so text can still be selected.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
