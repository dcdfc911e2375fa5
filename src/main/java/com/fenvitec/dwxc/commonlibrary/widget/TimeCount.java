/*
 * Counts down on a Button, keeping it disabled and showing the whole seconds left on each tick,
 * then re-enables it with prompt text when time runs out.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 计时器
 */

public class TimeCount extends CountDownTimer{

    private Button mButton;


    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mButton.setEnabled(false);

        // Integer division drops the fraction, so 59,500 ms left shows 59.
        mButton.setText(millisUntilFinished / 1000 + "秒后重发");

    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);

        mButton.setText("获取验证码");

    }
}
