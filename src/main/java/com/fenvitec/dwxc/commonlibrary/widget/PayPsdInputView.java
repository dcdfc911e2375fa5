/*
 * A six-character input that masks what is typed with password dots and passes the full text to
 * the listener's inputFinished each time the length becomes exactly six. Both constructors run
 * init, which installs the length filter, the masking transformation and the watcher in that
 * order. The listener is looked up at each change, so it can be set or replaced at any time.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框：6 位数字，输入时只显示圆点；输满 6 位回调 inputFinished
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final int MAX_COUNT = 6;
    private onPasswordListener mListener;

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    public PayPsdInputView(Context context) {
        super(context);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        // Only the display is transformed; getText and the text passed to inputFinished stay the
        // real characters.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the filter holds the text at six at most, this equality marks
                // completion; deleting one character and retyping it calls inputFinished again.
                if (s.length() == MAX_COUNT && mListener != null) {
                    mListener.inputFinished(s.toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callback.
     */
    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }
}
