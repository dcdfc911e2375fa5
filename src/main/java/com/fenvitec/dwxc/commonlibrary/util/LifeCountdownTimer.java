/*
 * Records, through a lifecycle observer added in the constructor, whether the owner has reached
 * ON_DESTROY. isDestroyed reports that flag.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 跟随页面生命周期的倒计时节拍（购物车限时活动用）：interval 毫秒一拍，页面销毁后不再使用
 */
public class LifeCountdownTimer {

    private final long interval;
    /**
     * Set once on ON_DESTROY and never cleared afterwards.
     */
    private boolean destroyed;

    public LifeCountdownTimer(LifecycleOwner owner, long interval) {
        this.interval = interval;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed = true;
            }
        });
    }

    /**
     * 页面是否已销毁
     */
    public boolean isDestroyed() {
        return destroyed;
    }
}
