package com.zenlezo.experience.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that tells a listener when playback starts and when it has played to the end, so the
 * cover card over the player can be hidden and shown again.
 */
public class MyJzvdStd extends JzvdStd {

    public interface onJzVideoProgress {
        void onStateAutoComplete();

        void startVideo();
    }

    private onJzVideoProgress onJzVideoProgress;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnJzVideoProgress(onJzVideoProgress onJzVideoProgress) {
        this.onJzVideoProgress = onJzVideoProgress;
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (onJzVideoProgress != null) {
            onJzVideoProgress.startVideo();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onJzVideoProgress != null) {
            onJzVideoProgress.onStateAutoComplete();
        }
    }
}
