/*
 * Plays a tip video in a JzvdStd player from the "URL" intent extra, with a white status bar, dark
 * status icons and a back button that finishes the activity.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi;

import android.os.Bundle;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

public class XiaoTieShiLookStudyVedioActivity extends BaseMVVMActivity {

    private JzvdStd jz_video;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_study_vedio_xiaotieshi;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                fitsSystemWindows(true).
                statusBarDarkFont(true).
                init();

        jz_video = findViewById(R.id.jz_video);
        // The same URL feeds the poster image through Glide before setUp hands it to the player
        // with an empty title.
        Glide.with(this).load(getIntent().getStringExtra("URL")).into(jz_video.posterImageView);

        jz_video.setUp(getIntent().getStringExtra("URL"), "");
        initListener();
    }

    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every JzvdStd player so playback stops once this screen is destroyed.
        JzvdStd.releaseAllVideos();
    }
}
