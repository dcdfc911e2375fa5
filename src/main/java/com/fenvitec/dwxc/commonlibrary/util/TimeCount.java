/*
 * CountDownTimer that drives a verification-code TextView. Each tick blocks clicks and shows the
 * whole seconds left. On finish the text becomes "重新获取", and clicks are restored according to
 * enableWhenFinish.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为“重新获取”。
 * enableWhenFinish 为 false 时结束后也不恢复点击（由页面自己决定）。
 */
public class TimeCount extends CountDownTimer {
    private final TextView mTextView;
    private final boolean enableWhenFinish;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        // The three-argument form re-enables the view when the countdown ends.
        this(millisInFuture, countDownInterval, textView, true);
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, boolean enableWhenFinish) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.enableWhenFinish = enableWhenFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division floors, so 59,999 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(enableWhenFinish);
    }
}
