/*
 * Shows a centered countdown of hours, minutes and seconds that ticks once per second, starting
 * from the duration given to setTime. That duration must be set before the popup is created,
 * because onCreate builds and starts the CountDownTimer from it. Each tick stores the remaining
 * milliseconds in the instance and in Constants.timeDistance. The stop button either cancels the
 * timer and closes TimeService, or builds a new timer from the saved remainder and restarts
 * TimeService. Dismissal cancels the timer and disposes the one-second Rx interval started on
 * resume.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.widget.service.TimeService;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountTimePop extends CenterPopupView {
    /**
     * Starting duration in milliseconds, read only once by onCreate; changing it after creation
     * does not affect the running timer.
     */
    private long distance;

    /**
     * True while counting. The stop button flips it, and the cancel button reads it to decide
     * whether to ask for confirmation.
     */
    private boolean isCount=true;
    TextView hour_tv;
    TextView minute_tv;
    TextView seconds_tv;
    private Button cancle_btn;
    private Button stop_btn;
    private CountDownTimer countDownTimer;
    /**
     * Created on the first cancel click while counting, then reused for later clicks.
     */
    MsgCenterPop centerPop;
    /**
     * Remaining milliseconds as of the latest tick. Resume starts the new timer from this value.
     */
    long timeDistance;
    /**
     * Called right after an outside tap dismisses the popup. onTouchEvent calls it directly, so it
     * must be set with setShowWindowListener before the popup is shown.
     */
    public Windowlistener windowlistener;
    public interface Windowlistener{
        void show();
    }
    public CountTimePop(Context context) {
        super(context);
        // The platform's scaled slop: a pointer that moves less than this between down and up is
        // treated as a tap.
        touchSlop= ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_count_time_layout;
    }

    public void showDialog(){
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        hour_tv = findViewById(R.id.hour_tv);
        minute_tv = findViewById(R.id.minute_tv);
        seconds_tv = findViewById(R.id.seconds_tv);
        cancle_btn = findViewById(R.id.cancle_btn);
        stop_btn = findViewById(R.id.stop_btn);
        // Ticks every 1000 ms from distance. Each CountTimeUtil part is left-padded to two digits,
        // so a part "7" is shown as "07".
        countDownTimer = new CountDownTimer(distance, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                String hour = CountTimeUtil.formatHour(millisUntilFinished);
                String minute = CountTimeUtil.formatMinute(millisUntilFinished);
                String seconds = CountTimeUtil.formatSecond(millisUntilFinished);
                if(hour.length()==1){
                    hour = "0"+hour;
                }
                if(minute.length()==1){
                    minute = "0"+minute;
                }
                if(seconds.length()==1){
                    seconds = "0"+seconds;
                }
                Log.d("RYQ_LOG", "hour : " + hour + " minute : " + minute+" seconds : "+seconds);
                hour_tv.setText(hour);
                minute_tv.setText(minute);
                seconds_tv.setText(seconds);
                // Closes the popup at 00:00:00; onFinish closes it too when that tick is skipped.
                if("00".equals(hour)&&"00".equals(minute)&&"00".equals(seconds)){
                    dismiss();
                }
                // Written to both places so that resume here, and any code reading Constants,
                // continue from the latest remainder.
                CountTimePop.this.timeDistance = millisUntilFinished;
                Constants.timeDistance = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();

        stop_btn.setOnClickListener(v -> {

            Log.d("RYQ_LOG", "isCount : " + isCount);
            // Pause branch: stop the timer, capture the displayed time and TimeService's value,
            // then close TimeService.
            if(isCount){//暂停
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
                // Rebuilds milliseconds from the displayed digits. For example, 01:02:03 gives
                // 3600000 + 120000 + 3000 = 3723000. This value is what the startTime interval
                // counts down.
                time = Integer.valueOf(hour_tv.getText().toString())*60*60*1000+Integer.valueOf(minute_tv.getText().toString())*60*1000+Integer.valueOf(seconds_tv.getText().toString())*1000;
                // Saved before closeTime so the resume branch can hand the same value back to
                // TimeService.
                newTime  = TimeService.getTime();
                TimeService.closeTime();
                stop_btn.setText("开始");
                isCount=false;
            }else{//继续
                // A new CountDownTimer is needed because one always restarts from its constructor
                // duration. This one starts from timeDistance, the remainder saved at the last
                // tick.
                countDownTimer = new CountDownTimer(timeDistance, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String hour = CountTimeUtil.formatHour(millisUntilFinished);
                        String minute = CountTimeUtil.formatMinute(millisUntilFinished);
                        String seconds = CountTimeUtil.formatSecond(millisUntilFinished);
                        if(hour.length()==1){
                            hour = "0"+hour;
                        }
                        if(minute.length()==1){
                            minute = "0"+minute;
                        }
                        if(seconds.length()==1){
                            seconds = "0"+seconds;
                        }
                        hour_tv.setText(hour);
                        minute_tv.setText(minute);
                        seconds_tv.setText(seconds);
                        if("00".equals(hour)&&"00".equals(minute)&&"00".equals(seconds)){
                            dismiss();
                        }
                        CountTimePop.this.timeDistance = millisUntilFinished;
                        Constants.timeDistance = millisUntilFinished;
                    }

                    @Override
                    public void onFinish() {
                        dismiss();
                    }
                };
                // Resume order: start the interval, restore and restart TimeService with the saved
                // value, then start the countdown and relabel the button.
                startTime();
                TimeService.setTime(newTime);
                TimeService.startTime(newTime);
                countDownTimer.start();
                stop_btn.setText("暂停");
                isCount=true;
            }

        });
        cancle_btn.setOnClickListener(v -> {
            // While counting, closing goes through a confirmation popup; when paused, the popup
            // closes at once.
            if(isCount){
                if(centerPop == null){
                    centerPop = new MsgCenterPop(getContext())
                            .setTitle("您确认要取消计时器吗？")
                            .setConfirm("确定")
                            .setCancle("取消")
                            .setClickListener(new MsgCenterPop.IPopClickListener() {
                                @Override
                                public void onConfirm() {
                                    centerPop.dismiss();
                                    // Closes the confirmation first, then this countdown popup.
                                    doDismiss();
                                }

                                @Override
                                public void onCancel() {
                                    centerPop.dismiss();
                                }
                            });
                }
                centerPop.showDialog();
            }else{
                dismiss();
            }
        });
    }

    /**
     * Closes this countdown popup; called from the confirmation's onConfirm.
     */
    final void doDismiss() {
        dismiss();
    }

    /**
     * Must be called before showDialog, since onCreate reads distance only once when it builds the
     * timer.
     */
    public CountTimePop setTime(long distance) {
        this.distance = distance;
        return this;
    }


    public CountTimePop setShowWindowListener(Windowlistener windowlistener){
        this.windowlistener = windowlistener;
        return this;
    }

    /**
     * Position of the last down event outside the content, reset to 0 after each up.
     */
    private float x;
    private float y;

    // 点击弹窗外部且移动距离小于该值时视为点击
    private int touchSlop;
    /**
     * Tracks only touches outside the content rectangle. A down records its position; an up whose
     * straight-line distance from it is under touchSlop dismisses the popup, if touch-outside
     * dismissal is enabled, and then notifies windowlistener. Example: down at (10,10) and up at
     * (13,14) is a 5 px move, which counts as a tap whenever touchSlop exceeds 5.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = new Rect();
        getPopupContentView().getGlobalVisibleRect(rect);
        if (!XPopupUtils.isInRect(event.getX(), event.getY(), rect)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float moveX = event.getX() - x;
                    float moveY = event.getY() - y;
                    float slop = (float) Math.sqrt(Math.pow(moveX, 2) + Math.pow(moveY, 2));
                    if (slop < touchSlop) {
                        if (popupInfo.isDismissOnTouchOutside) {
                            dismiss();
                            windowlistener.show();
                        }
                    }
                    x = 0;
                    y = 0;
                    break;
            }
        }
        // Every event is reported as consumed, inside or outside the content.
        return true;
    }


    /**
     * Subscription from startTime; disposed before it is restarted and when the popup is
     * dismissed.
     */
    private Disposable observable;
    /**
     * TimeService's value captured at pause and passed back to it on resume.
     */
    private long newTime;
    /**
     * Milliseconds computed from the display at pause, reduced by 1000 on each interval emission.
     */
    private  long   time;

    /**
     * Stops both the countdown and the interval, so neither keeps updating after the popup closes.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
    }

    //开始计时任务
    private void startTime() {
        // Disposes any earlier subscription so only one interval runs at a time.
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        // Emits every second. Work is scheduled on the io scheduler and results are delivered on
        // the main thread; each emission subtracts 1000 from time.
        observable =  Observable.interval(1000, TimeUnit.MILLISECONDS) //每隔一秒发送一条数据
                .subscribeOn(Schedulers.io())//子线程处理
                .unsubscribeOn(Schedulers.io())//取消
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程（指定发射数据运行在什么线程 在主线程更改ui
                .subscribe(count -> {
                    time=time-1000;
                    // The display-based value is a whole number of seconds, so it reaches 0
                    // exactly. For example, 3000 reaches 0 after three emissions; the interval
                    // then stops and time resets to 180000.
                    if(time==0){
                        observable.dispose();
                        observable=null;
                        time=3*60*1000;
                    }

                });
    }
}
