/*
 * Works as a simpler launch screen on a plain AppCompatActivity. It first compares the configured
 * API base URLs with two fixed values. When neither matches, it shows an environment dialog and
 * waits for a click on it before continuing. It then runs a two-second countdown and opens the
 * main screen or the guide depending on CacheManager.getFirst. The timer is cancelled in onDestroy
 * so it cannot navigate after the activity is destroyed.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.view.HuanJingCenterPop;
import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * App模拟启动页，初始化服务
 */
public class MainSplashActivity2 extends AppCompatActivity {

    /**
     * Set only by initSplashView, so it stays null while the environment dialog is still waiting.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate = MainSplashActivity2");
        setContentView(R.layout.activity_main_splash);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    protected void initView() {

        //检查当前环境
        if (!"http://oldapp.store.example/".equals(ApiConfig.BASE_URL) && !"http://app.store.example/".equals(ApiConfig.EXPERIENCE_STORE_URL)) {
            HuanJingCenterPop huanJingCenterPop = new HuanJingCenterPop(this);
            huanJingCenterPop.showDialog();

            // The countdown starts only from this click, so the screen stays on the dialog until
            // the user responds.
            huanJingCenterPop.setIClickListener(new HuanJingCenterPop.ClickListener() {
                @Override
                public void onClickListener() {
                    initSplashView();
                }
            });
        } else {
            initSplashView();
        }
    }

    private void initSplashView() {
        // Runs for 2000 ms with a 1000 ms tick interval. onTick does nothing, so only onFinish
        // matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                boolean first = CacheManager.getFirst();
                // getFirst false goes to the main route; true goes to the guide screen.
                if (!first) {
                    toMAin();
                } else {
                    toGuide();
                }
            }
        }.start();
    }

    private void toMAin() {
        DefaultUriRequest request = new DefaultUriRequest(this, "/create_main");
        request.start();
        finish();
    }

    private void toGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }
}
