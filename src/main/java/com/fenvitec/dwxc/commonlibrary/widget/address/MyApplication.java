/*
 * Application subclass that on start stores itself and its application context in static fields
 * and registers a MyActivityLifecycle tracker, exposing them through static accessors.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private final String TAG = "TAG";
    public static MyApplication App;
    private static Context context;
    private static MyActivityLifecycle myActivityLifecycle;


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        App = this;
        myActivityLifecycle = new MyActivityLifecycle();
        registerActivityLifecycleCallbacks(myActivityLifecycle);
    }


    public static Context getContext() {
        return context;
    }

    /**
     * Reports background when the tracker's start count is zero; it is usable only after onCreate
     * has created the tracker.
     */
    public static boolean isAppBackground() {
        if (myActivityLifecycle.getStartCount() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
