/*
 * Runs a countdown timer that is set with hour, minute and second wheels and shown as hh:mm:ss
 * text on a circular progress bar. When TimeService already holds a time, the start button pauses
 * or resumes that countdown; otherwise it starts a new one from the wheels. Reset asks for
 * confirmation and then clears everything. A one-second Rx interval on the main thread lowers the
 * shared time field and updates the text until it reaches zero, then puts the wheels back.
 * TimeService is told of each start, pause and reset, and on open its time and saved progress are
 * read back.
 */
package com.fenvitec.dwxc.newmenushare.menushare.tool.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.service.TimeService;
import com.fenvitec.dwxc.newmenushare.menushare.view.CircleTextProgressbar;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 定时器
 */
public class MenuTimerActivity extends BaseActivity {


    private CircleTextProgressbar mCircleTextProgressbar;
    private ImageView iv_reset, iv_start;

    private WheelView hourWheelView;
    private WheelView minuteWheelView;
    private WheelView secondWheelView;

    /**
     * Values picked on the three wheels. The wheel listeners keep them in sync, and they are set
     * to 0 on reset or when the countdown ends.
     */
    private long hour, minute, second;

    /**
     * Visible while the wheels can be edited and hidden while a countdown runs; the start and
     * reset buttons use this to tell the two states apart.
     */
    private LinearLayout timeLayout;

    /**
     * Reset confirmation dialog, created on first use and reused afterwards.
     */
    private MsgCenterPop centerPop1;

    /**
     * Remaining milliseconds of the countdown, lowered by 1000 on each tick while not paused.
     */
    private long time;

    /**
     * Subscription to the tick stream, kept so it can be disposed before a new one starts, at
     * zero, on reset and on destroy.
     */
    private Disposable observable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return com.fenvitec.dwxc.menushare.R.layout.activity_menu_timer;
    }

    @Override
    public void initView() {
        // Reads the time held by TimeService; a non-zero value makes the branch below pick the
        // countdown up again.
        time = TimeService.getTime();
        timeLayout = findViewById(com.fenvitec.dwxc.menushare.R.id.timeLayout);
        mCircleTextProgressbar = findViewById(com.fenvitec.dwxc.menushare.R.id.mCircleTextProgressbar);
        iv_reset = findViewById(com.fenvitec.dwxc.menushare.R.id.iv_reset);
        iv_start = findViewById(com.fenvitec.dwxc.menushare.R.id.iv_start);
        hourWheelView = findViewById(com.fenvitec.dwxc.menushare.R.id.hourWheelView);
        minuteWheelView = findViewById(com.fenvitec.dwxc.menushare.R.id.minuteWheelView);
        secondWheelView = findViewById(com.fenvitec.dwxc.menushare.R.id.secondWheelView);
        mCircleTextProgressbar.setProgressLineWidth(30);
        mCircleTextProgressbar.setOutLineWidth(30);
        mCircleTextProgressbar.setTextSize(25);
        mCircleTextProgressbar.setText(formatTime(time));
        mCircleTextProgressbar.setInCircleColor(0);
        mCircleTextProgressbar.setOutLineWidth(0);

        // The wheels are built in both branches, so their adapters and listeners exist before any
        // button press.
        initWheelView();
        if (time != 0) {
            // Restores the progress saved in onDestroy; startTime then resumes ticking from the
            // restored time.
            mCircleTextProgressbar.setProgress(TimeService.progress);
            iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_ok);
            iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_no);
            startTime();
            findViewById(com.fenvitec.dwxc.menushare.R.id.image_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToastOnline("几十种关闭的页面。");
                }
            });
        } else {
            iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_no);
            iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.stop_ico);
        }
    }

    @Override
    public void initListener() {
        iv_start.setOnClickListener(v -> {
            // While the wheels are showing and all three are at 00 there is nothing to count, so
            // the tap is ignored.
            if (timeLayout.getVisibility() == View.VISIBLE) {
                if (hourWheelView.getCurrentItem() == 0 && minuteWheelView.getCurrentItem() == 0 && secondWheelView.getCurrentItem() == 0) {
                    return;
                }
            }
            // TimeService's time decides the mode. A non-zero value means a countdown exists and
            // the tap toggles pause; zero means a new countdown starts from the wheels.
            if (TimeService.getTime() != 0) {
                if (mCircleTextProgressbar.getSuspend()) {
                    // Resuming: the remaining time saved at pause is handed back to TimeService
                    // and to the progress bar, which restarts from that value.
                    TimeService.setTime(time);
                    TimeService.startTime(time);
                    mCircleTextProgressbar.setTimeMillis(time);
                    mCircleTextProgressbar.reStart();
                    mCircleTextProgressbar.suspend(false);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_no);
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_ok);
                    timeLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Pausing: the remaining time is read from TimeService and its count is
                    // closed. suspend(true) then makes the tick handler skip its decrements.
                    time = TimeService.getTime();
                    TimeService.closeTime();
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_ok);
                    mCircleTextProgressbar.suspend(true);
                }
            } else {
                // Converts the wheel picks to milliseconds, e.g. 1 h 2 min 3 s gives 3000 + 120000
                // + 3600000 = 3723000.
                time = second * 1000 + minute * 60 * 1000 + hour * 60 * 60 * 1000;
                // startTime runs before TimeService.startTime, so the local ticker and the
                // progress bar begin with this time.
                startTime();
                TimeService.startTime(time);
                iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_no);
                iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_ok);
                timeLayout.setVisibility(View.INVISIBLE);
            }
        });

        iv_reset.setOnClickListener(v -> {
            if (timeLayout.getVisibility() == View.VISIBLE) {
                // Same empty check as the start button: reset does nothing while the wheels show
                // 00:00:00.
                if (hourWheelView.getCurrentItem() == 0 && minuteWheelView.getCurrentItem() == 0 && secondWheelView.getCurrentItem() == 0) {
                    return;
                }
            }
            showSure();
        });

        //返回退出
        findViewById(com.fenvitec.dwxc.menushare.R.id.image_back).setOnClickListener(v -> finish());
    }

    /**
     * Shows the current time and drops any earlier tick stream, so only one stream ever lowers
     * time. It then starts a new one-second interval and restarts the progress bar from time.
     */
    private void startTime() {
        mCircleTextProgressbar.setText(formatTime(time));
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        // Ticks are produced on an io thread but handled on the main thread, because the handler
        // changes views.
        observable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // While paused, ticks still arrive but leave time unchanged, so resuming
                    // continues from the same value.
                    if (!mCircleTextProgressbar.getSuspend()) {
                        time -= 1000;
                        // Reaching zero disposes this stream, shows 00:00:00, brings the wheels
                        // back and returns the picks and icons to the idle state. For example,
                        // 3000 ms ends on the third tick.
                        if (time == 0) {
                            mCircleTextProgressbar.setText(formatTime(time));
                            observable.dispose();
                            observable = null;
                            mCircleTextProgressbar.setText("00:00:00");
                            timeLayout.setVisibility(View.VISIBLE);
                            iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_no);
                            iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.stop_ico);
                            second = 0;
                            minute = 0;
                            hour = 0;
                            // Rebuilding the wheels sets each one back to item 0 with a fresh
                            // adapter and listener.
                            initWheelView();
                        } else {
                            mCircleTextProgressbar.setText(formatTime(time));
                        }
                    }
                });
        mCircleTextProgressbar.setTimeMillis(time);
        mCircleTextProgressbar.reStart();
    }

    /**
     * Fills the wheels with two-digit labels, 00 to 23 for hours and 00 to 59 for minutes and
     * seconds, so each label's index equals its number.
     */
    private void initWheelView() {
        List<String> mHourOptionsItems = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            mHourOptionsItems.add(String.format("%02d", i));
        }
        hourWheelView.setAdapter(new ArrayWheelAdapter(mHourOptionsItems));
        hourWheelView.setCurrentItem(0);
        hourWheelView.setItemsVisibleCount(2);
        hourWheelView.setTextColorCenter(Color.parseColor("#FF9C1635"));
        hourWheelView.setTextColorOut(Color.parseColor("#FF333333"));
        hourWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The label is parsed back to a number, e.g. index 5 gives "05" and hour 5. The
                // icons then show whether any of the three picks is non-zero.
                hour = Integer.parseInt(mHourOptionsItems.get(index));
                if (hour == 0 && minute == 0 && second == 0) {
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_no);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_no);
                } else {
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_ok);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_ok);
                }
            }
        });
        List<String> mMinuteOptionsItems = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            mMinuteOptionsItems.add(String.format("%02d", i));
        }
        minuteWheelView.setAdapter(new ArrayWheelAdapter(mMinuteOptionsItems));
        minuteWheelView.setCurrentItem(0);
        minuteWheelView.setItemsVisibleCount(2);
        minuteWheelView.setTextColorCenter(Color.parseColor("#FF9C1635"));
        minuteWheelView.setTextColorOut(Color.parseColor("#FF333333"));
        minuteWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Minute picks follow the same parse and icon rule as hours, checked against all
                // three current picks.
                minute = Integer.parseInt(mMinuteOptionsItems.get(index));
                if (hour == 0 && minute == 0 && second == 0) {
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_no);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_no);
                } else {
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_ok);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_ok);
                }
            }
        });
        List<String> mSecondOptionsItems = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            mSecondOptionsItems.add(String.format("%02d", i));
        }
        secondWheelView.setAdapter(new ArrayWheelAdapter(mSecondOptionsItems));
        secondWheelView.setCurrentItem(0);
        secondWheelView.setItemsVisibleCount(2);
        secondWheelView.setTextColorCenter(Color.parseColor("#FF9C1635"));
        secondWheelView.setTextColorOut(Color.parseColor("#FF333333"));
        secondWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Second picks follow the same rule, so the icons always reflect the latest pick
                // on any wheel.
                second = Integer.parseInt(mSecondOptionsItems.get(index));
                if (hour == 0 && minute == 0 && second == 0) {
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_no);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_no);
                } else {
                    iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_ok);
                    iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.start_ok);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ticking stops with the screen, so the handler never touches views that have been
        // destroyed.
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        // TimeService's time is set to 0, and the progress bar's current progress is kept in
        // TimeService's static field for the next open.
        TimeService.setTime(0);
        TimeService.progress = mCircleTextProgressbar.getProgress();
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by taking off each larger unit
     * first, and leaves days out of the text. For example, 3723000 gives day 0, hour 1, minute 2,
     * second 3 and "01:02:03".
     */
    private String formatTime(Long mss) {
        Integer jj = 1000;
        Integer mm = jj * 60;
        Integer hh = mm * 60;
        Integer dd = hh * 24;

        Long day = mss / dd;
        Long hour = (mss - day * dd) / hh;
        Long minute = (mss - day * dd - hour * hh) / mm;
        Long second = (mss - day * dd - hour * hh - minute * mm) / jj;
        Long milliSecond = mss - day * dd - hour * hh - minute * mm - second * jj;

        StringBuffer sb = new StringBuffer();
        // For non-negative input every part is at least 0, so all three fields are appended.
        if (hour >= 0) {
            sb.append(String.format("%02d", hour) + ":");
        }
        if (minute >= 0) {
            sb.append(String.format("%02d", minute) + ":");
        }
        if (second >= 0) {
            sb.append(String.format("%02d", second));
        }
        return sb.toString();
    }

    //弹窗
    private void showSure() {
        // The listeners are attached only when the dialog is first made; later calls just show it
        // again.
        if (centerPop1 == null) {
            centerPop1 = new MsgCenterPop(this);
            centerPop1.setTitle("是否进行重置？")
                    .setConfirm("确定")
                    .setCancle("取消")
                    .setClickListener(new MsgCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming clears the picks, closes TimeService's count, stops the
                            // progress bar, disposes the tick stream and sets TimeService's time
                            // to 0. The next start tap therefore builds a fresh countdown from the
                            // wheels.
                            second = 0;
                            minute = 0;
                            hour = 0;
                            mCircleTextProgressbar.setText("00:00:00");
                            timeLayout.setVisibility(View.VISIBLE);
                            iv_reset.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.reset_no);
                            iv_start.setBackgroundResource(com.fenvitec.dwxc.menushare.R.mipmap.stop_ico);
                            TimeService.closeTime();
                            centerPop1.dismiss();
                            mCircleTextProgressbar.stop();
                            // Unpausing here stops the next countdown's ticks from being skipped
                            // by the suspend check.
                            mCircleTextProgressbar.suspend(false);
                            if (observable != null) {
                                observable.dispose();
                                observable = null;
                            }
                            TimeService.setTime(0);
                            initWheelView();
                        }

                        @Override
                        public void onCancel() {
                            centerPop1.dismiss();
                        }
                    });
        }
        centerPop1.showDialog();
    }

}
