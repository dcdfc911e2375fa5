/*
 * Sets up the EditText in its constructor for hidden numeric entry capped by a length filter. It
 * then watches every edit and calls the registered listener once the text length equals
 * PASSWORD_LENGTH; getStrPassword reads the current text back as a string.
 */
package com.fenvitec.dwxc.mine.password;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：只收数字，输满 6 位时回调 OnPasswordInputFinish。
 */
public class PasswordView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set before, such as a maxLength from XML; the cap keeps
        // the text from passing six characters, so the equality check below cannot be stepped
        // over.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change that leaves six characters, so deleting a digit and
                // retyping it calls inputFinish again; with no listener set, a full entry is
                // simply ignored.
                if (s.length() == PASSWORD_LENGTH && onFinishInput != null) {
                    onFinishInput.inputFinish();
                }
            }
        });
    }

    /**
     * Passing null removes the listener; the watcher checks for null before each call.
     */
    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * 已输入的密码
     */
    public String getStrPassword() {
        return getText().toString();
    }
}
