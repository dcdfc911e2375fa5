/*
 * Runs one process-wide countdown held in static fields, so callers use the static methods without
 * binding to the service. startTime stores the remaining milliseconds and starts a one-second tick
 * that subtracts 1000 each time. When the value lands exactly on zero, the tick opens the alert
 * activity and drops its subscription.
 */
package com.fenvitec.dwxc.commonlibrary.widget.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.fenvitec.dwxc.commonlibrary.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 *描述：定时Service
 */
public class TimeService extends Service {

    /**
     * Non-null only while a countdown is running.
     */
    private static Disposable observable;

    public static int progress = 0;
    /*剩余时间*/
    private static long surplusTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void startTime(final long time){
        Log.d("RYQ_LOG", "开启定时器 : " + time);
        surplusTime = time;
        // Disposing any earlier countdown first means the null check below always passes, so at
        // most one tick stream is active.
        closeTime();
        if (observable == null){
            observable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Ticks are observed on the main thread. For example, startTime(3000)
                        // gives 2000, then 1000, then 0, and the dialog opens on the third tick.
                        surplusTime -= 1000;
                        Log.d("YYT","surplusTime:"+surplusTime);
                        if (surplusTime == 0){
                            Intent intent = new Intent(App.getInstance().getApplicationContext(), TimeDialogActivity.class);
                            // Required because the activity is started from the application
                            // context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.getInstance().getApplicationContext().startActivity(intent);
                            // Stops further ticks, and clearing the field lets the next startTime
                            // build a fresh stream.
                            observable.dispose();
                            observable = null;
                        }
                    });
        }
    }

    public static void closeTime(){
        Log.d("RYQ_LOG", "关闭计时器");
        if (observable != null){
            observable.dispose();
            observable = null;
        }
    }

    public static long getTime(){
        return surplusTime;
    }

    public static void setTime(long time){
        Log.d("RYQ_LOG", "修改时间 ： " + time);
        surplusTime = time;
    }
}
