/*
 * A video player view that adds nothing to the library's StandardGSYVideoPlayer. Its two
 * constructors pass straight through, so it can be created in code or inflated from XML.
 */
package com.fenvitec.dwxc.commonlibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 商品详情页的视频播放器：横屏全屏时用同一个播放器
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
