/*
 * CountDownTimer that, on each tick, writes the remaining time into the day, hour, minute and
 * second TextViews of a PresaleDetailsActivity. The constructor's two longs go straight to
 * CountDownTimer as the total duration and the tick interval.
 */
package com.calravia.overdiscount.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;

class PresaleTimer extends CountDownTimer {

    final PresaleDetailsActivity activity;

    PresaleTimer(PresaleDetailsActivity presaleDetailsActivity, long j, long j2) {
        super(j, j2);
        this.activity = presaleDetailsActivity;
    }

    @Override
    public void onTick(long j) {
        // The day view is shown while at least one day remains and hidden once fewer than one
        // day remains.
        if (Integer.valueOf(CountTimeUtil.formatDay(j)).intValue() > 0) {
            this.activity.tv_time_day.setVisibility(View.VISIBLE);
            TextView textView = this.activity.tv_time_day;
            // The formatted day count gets the 天 suffix appended, so two days remaining shows 2天.
            textView.setText(CountTimeUtil.formatDay(j) + "天");
        } else {
            this.activity.tv_time_day.setVisibility(View.GONE);
        }
        // Hour, minute and second are written on every tick whatever the day branch did; with
        // onFinish empty, the last tick's values stay on screen.
        this.activity.tv_time_hour.setText(CountTimeUtil.formatHour(j));
        this.activity.tv_time_minute.setText(CountTimeUtil.formatMinute(j));
        this.activity.tv_time_second.setText(CountTimeUtil.formatSecond(j));
    }

    @Override
    public void onFinish() {
    }
}
