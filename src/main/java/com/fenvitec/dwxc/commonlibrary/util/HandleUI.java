package com.fenvitec.dwxc.commonlibrary.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from any thread, e.g. a network converter's thread that must touch
 * views or show a dialog.
 */
public class HandleUI {

    private static volatile HandleUI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HandleUI() {
    }

    public static HandleUI getInstance() {
        if (instance == null) {
            synchronized (HandleUI.class) {
                if (instance == null) {
                    instance = new HandleUI();
                }
            }
        }
        return instance;
    }

    /**
     * Queues the runnable on the main looper; it runs after the current main-thread work, even
     * when called on the main thread.
     */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
