/*
 * Plays one video whose URL arrives in the "URL" extra, and loads the player's poster image from
 * that same URL. init styles the status bar, initView sets up the player, the back control closes
 * the screen, and onDestroy releases all players.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.mine.R;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

/**
 * 看学习视频
 */
public class LookStudyVedioActivity extends BaseActivity {

    private JzvdStd jz_video;

    /**
     * Pass the video URL here; initView reads it back under the same "URL" key.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, LookStudyVedioActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)   //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)    //解决布局与状态栏重叠问题，修改状态栏和导航栏不能和布局重叠，会给布局加一个padding，以达到不重叠效果，需等页面所有控件加载完才生效。
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_look_study_vedio;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initView() {
        jz_video = findViewById(R.id.jz_video);
        // Glide loads the poster into the player's poster view from the same URL that setUp then
        // plays; setUp is given an empty title.
        Glide.with(this).load(getIntent().getStringExtra("URL")).into(jz_video.posterImageView);
        jz_video.setUp(getIntent().getStringExtra("URL"),"");
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v->{
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing after the base teardown stops any playback still running once the screen is
        // gone.
        JzvdStd.releaseAllVideos();
    }
}
