/*
 * An edit text limited to six characters that hands its full text to an InputListener whenever a
 * change leaves exactly six characters. Deleting one character and typing it again fires the
 * callback a second time.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 激活码输入框：6 位，输满 6 位回调 onInputCompleted
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int MAX_COUNT = 6;
    /**
     * Read at each text change, so it may be set after construction; null means no callback.
     */
    private InputListener inputListener;

    public interface InputListener {
        void onInputCompleted(String s);
    }

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter rejects a seventh character, so a length of six is the completed state rather
        // than a threshold that longer input could pass.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == MAX_COUNT && inputListener != null) {
                    inputListener.onInputCompleted(s.toString());
                }
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}
