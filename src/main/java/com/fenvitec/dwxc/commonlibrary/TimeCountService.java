/*
 * Started service that shows a floating overlay counting down from Constants.timeDistance and lets
 * the user stop it. Each start calls showFloatingWindow. On Android 6.0 and later, with overlay
 * permission, it inflates the view, adds it once, and starts a one-second CountDownTimer that
 * writes the remaining time back to Constants.timeDistance, so a later start resumes from there.
 * Tapping the overlay opens a confirmation dialog whose confirm button stops the service, and
 * onDestroy then removes the overlay and clears Constants.isStart.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

/**
 * @Description: 悬浮倒计时窗口服务
 */
public class TimeCountService extends Service implements View.OnClickListener {
    private WindowManager windowManager;
    private View view;
    private WindowManager.LayoutParams layoutParams;
    /**
     * True while the overlay view is attached; it prevents a second add and a removal of a view
     * that is not attached.
     */
    private boolean isAdded;
    private CountDownTimer countDownTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.showToastOnline("时间关闭");
        dismiss();
        Constants.isStart = false;
        // The timer is cancelled only when Constants.isBackground is false. Otherwise it keeps
        // ticking and updating Constants.timeDistance after the overlay is gone.
        if (!Constants.isBackground)
            if (countDownTimer != null){
                countDownTimer.cancel();
            }
    }


    private void showFloatingWindow() {
        // Set before the version and permission checks, so it is true even when no overlay is
        // shown, such as below API 23 or without permission.
        Constants.isStart = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限
            if (Settings.canDrawOverlays(this)) {
                // Repeated startService calls reach this point; while an overlay is attached,
                // later calls return without creating another view or timer.
                if (isAdded) {
                    return;
                }
                isAdded = true;
                //赋值WindowManager&LayoutParam.
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                layoutParams = new WindowManager.LayoutParams();
                //设置type.系统提示型窗口，一般都在应用程序窗口之上.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                //设置效果为背景透明.
                layoutParams.format = PixelFormat.RGBA_8888;
                //设置flags.不可聚焦，窗口外的触摸事件交给下层窗口.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.x = -400;
                layoutParams.y = -550;

                view = LayoutInflater.from(this).inflate(R.layout.service_count_service_dialog, null);
                TextView timeTv = view.findViewById(R.id.time_tv);

                // Counts down the stored remaining time in 1000 ms steps.
                countDownTimer = new CountDownTimer(Constants.timeDistance, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String hourStr = CountTimeUtil.formatHour(millisUntilFinished);
                        String minuteStr = CountTimeUtil.formatMinute(millisUntilFinished);
                        String secondStr = CountTimeUtil.formatSecond(millisUntilFinished);

                        // Pads single digits; for example, helper results 1, 2 and 3 display as
                        // 01:02:03.
                        hourStr = hourStr.length() == 1 ? ("0" + hourStr) : hourStr;
                        minuteStr = minuteStr.length() == 1 ? ("0" + minuteStr) : minuteStr;
                        secondStr = secondStr.length() == 1 ? ("0" + secondStr) : secondStr;
                        timeTv.setText(hourStr + ":" + minuteStr + ":" + secondStr);
                        // Saving the remaining time on each tick lets the next start resume from
                        // it, so the stored value lags the real remaining time by up to one
                        // second.
                        Constants.timeDistance = millisUntilFinished;
                    }

                    @Override
                    public void onFinish() {
                        // Finishing only removes the overlay; the service itself keeps running
                        // until it is stopped.
                        dismiss();
                    }
                }.start();

                // Recorded in the shared Constants.timers collection alongside any earlier timers.
                Constants.timers.add(countDownTimer);

                view.setOnClickListener(this);
                windowManager.addView(view, layoutParams);
            }
        }
    }

    /**
     * Acts only while the view is attached, so onFinish followed by onDestroy removes the view
     * once.
     */
    public void dismiss() {
        if (isAdded) {
            isAdded = false;
            if (view != null) {
                windowManager.removeView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_cancle_time_dialog, null);

        Button cancle_btn = view1.findViewById(R.id.cancle_btn);
        Button sure_btn = view1.findViewById(R.id.sure_btn);

        // Built from the application context, so the window type must be set to an overlay type
        // before show; TYPE_SYSTEM_ALERT is used below Android 8.0.
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(getApplicationContext()).setView(view1);
        AlertDialog dialog = mbuilder.create();
        // Back presses and outside taps do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        cancle_btn.setOnClickListener(view2 -> {
            dialog.dismiss();
        });

        sure_btn.setOnClickListener(view2 -> {
            // Stopping the service leads to onDestroy, which removes the overlay and resets
            // Constants.isStart.
            Intent intent = new Intent(getApplicationContext(), TimeCountService.class);
            stopService(intent);
            dialog.dismiss();
        });
    }
}
