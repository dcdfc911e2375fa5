/*
 * Shows a countdown on a TextView, disabling it while running and writing its text on each tick in
 * one of three formats chosen by showType. For any type but 0, the end is moved up by joinTime.
 * The count then ends once the remaining time reaches joinTime. onFinish then restores or hides
 * the view and calls the optional listener.
 */
package com.fenvitec.dwxc.android.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.android.utils.DateUtils;

//    这是倒计时
public class TimeCounter extends CountDownTimer {
    private TextView button;
    // 0：重发倒计时 1：支付倒计时 其他：订单自动取消倒计时
    private int showType;
    private long joinTime;
    private int mStringId;
    //监听器
    private OnFinishListener listener;

    public interface OnFinishListener {
        public void onTimeFinish();
    }


    public TimeCounter(long millisInFuture, long countDownInterval, TextView button, int mStringId, int showType) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.button.setEnabled(false);
        this.showType = showType;
        this.joinTime = 0;
        this.mStringId = mStringId;
    }

    public TimeCounter(long millisInFuture, long countDownInterval, TextView button, int mStringId, int showType, OnFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.button.setEnabled(false);
        this.showType = showType;
        this.joinTime = 0;
        this.mStringId = mStringId;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (showType == 0) {
            // Integer division drops the fraction, so 59999 ms shows as 59.
            button.setText(millisUntilFinished / 1000 + "秒后重发");
        } else if (showType == 1) {
            // cancel() stops further ticks and keeps CountDownTimer from calling onFinish, so it
            // is called here by hand.
            if (millisUntilFinished <= joinTime) {
                cancel();
                onFinish();
            }
            // The shown time excludes joinTime: with 65000 ms left and joinTime 5000,
            // DateUtils.getDownTimer gets 60000.
            button.setText("支付倒计时：" + DateUtils.getDownTimer(millisUntilFinished - joinTime)+"秒");
        } else {
            if (millisUntilFinished <= joinTime) {
                cancel();
                onFinish();
            }
            button.setText(DateUtils.getDownTimer(millisUntilFinished - joinTime) + "秒后会自动为您取消该订单");
        }
    }

    /**
     * Replaces showType as well, so later ticks and onFinish use the new format.
     */
    public void setJoinTime(long joinTime, int showType) {
        this.joinTime = joinTime;
        this.showType = showType;
    }


    @Override
    public void onFinish() {
        // Type 0 shows the mStringId text and re-enables the view; other types hide it.
        if (showType == 0) {
            button.setText(mStringId);
            button.setEnabled(true);
        } else {
            button.setVisibility(View.GONE);
        }
        if (listener != null)
            listener.onTimeFinish();
    }

}
