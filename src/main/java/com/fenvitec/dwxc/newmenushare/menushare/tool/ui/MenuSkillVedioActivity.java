/*
 * Plays one cooking skill video whose address comes in the "URL" intent extra. The same address
 * feeds both the Glide cover image and the player source. The screen has no presenter, uses a
 * white status bar with dark text, and closes when the left title is tapped. On destroy it
 * releases every player instance, so playback stops with the screen.
 */
package com.fenvitec.dwxc.newmenushare.menushare.tool.ui;

import android.content.Context;
import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.menushare.R;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

public class MenuSkillVedioActivity extends BaseActivity {
    private JzvdStd jz_video;

    /**
     * Starts the screen with no extras, so the "URL" value read in initView is only present when a
     * caller puts it, as the skill list does.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MenuSkillVedioActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_look_study_vedio;
    }

    @Override
    public void initView() {
        // The player view must be found before its poster image and source are set below.
        jz_video = findViewById(R.id.jz_video);
        // 设置视频加载封面
        Glide.with(this).load(getIntent().getStringExtra("URL"))
                .into(jz_video.posterImageView);
        // 设置视频资源地址
        jz_video.setUp(getIntent().getStringExtra("URL"), "");
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();
    }
}
