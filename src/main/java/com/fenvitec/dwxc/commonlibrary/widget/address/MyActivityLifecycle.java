/*
 * Counts activities that have been started but not yet stopped, once this is registered with the
 * Application; a count of zero means no activity of the app is visible.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计处于 started 状态的页面个数：为 0 时应用在后台
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private int startCount;

    public int getStartCount() {
        return startCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count stays at one or more during the switch and never drops to zero.
        startCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never goes below zero, for example when this was registered after an activity
        // had already started and that activity later stops.
        if (startCount > 0) {
            startCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
