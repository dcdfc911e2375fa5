/*
 * Decides the first screen after launch. If the privacy agreement has not been accepted, it shows
 * a consent dialog. Accepting stores consent, initializes the NIM SDK and the UI kit, and then
 * continues. Declining kills the process. In either path a delayed message 1 or 2, sent after 1500
 * ms to a handler that holds the activity weakly, opens the main screen or the guide depending on
 * CacheManager.getFirst. onDestroy removes both messages so a pending navigation does not fire
 * after the activity is gone.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.vm.HomeVM;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.netease.nimlib.sdk.NIMClient;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.lang.ref.WeakReference;

/**
 * App模拟启动页，初始化服务
 */
public class MainSplashActivity extends BaseMVVMActivity<HomeVM> {
    private ImageView splash_bg;
    /**
     * Created on the first call to toPupWindow and reused afterwards, so its click listener is
     * registered only once.
     */
    private MsgCenterPop agreementPop;
    /**
     * Created in initView and used by initSplashView, so initView has to run before onBindView
     * reaches initSplashView.
     */
    private WeakHandler mHandler;

    @Override
    protected void initView() {
        Logger.d("onCreate = MainSplashActivity");
        mHandler = new WeakHandler(this);
        splash_bg = (ImageView) findViewById(R.id.splash_bg);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initSplashView();
    }

    private void initSplashView() {
        // When consent is still missing, nothing is scheduled here; the delayed message is sent
        // from the dialog's confirm callback instead.
        if (!CacheManager.getAgreement()) {
            toPupWindow();
        } else {
            boolean first = CacheManager.getFirst();
            // getFirst false schedules message 1 (main screen); true schedules message 2 (guide);
            // either one fires after 1500 ms.
            if (!first) {
                mHandler.sendEmptyMessageDelayed(1, 1500);
            } else {
                mHandler.sendEmptyMessageDelayed(2, 1500);
            }
        }
    }

    /**
     * Opens "/create_main" through the router, then finishes this activity.
     * overridePendingTransition(0, 0) turns off the transition animation for the switch.
     */
    private void toMAin() {
        DefaultUriRequest request = new DefaultUriRequest(this, "/create_main");
        request.start();
        finish();
        overridePendingTransition(0, 0);
    }

    private void toGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing both message codes stops a navigation still queued within its 1500 ms delay
        // from running against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
        super.onDestroy();
    }

    private void toPupWindow() {
        if (agreementPop == null) {
            agreementPop = new MsgCenterPop(this);
            agreementPop
                    .setTitle("注册协议与隐私政策")
                    .isRegisterAgreement(true)
                    .setConfirm("同意")
                    .setCancle("退出应用")
                    .setClickListener(new MsgCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                            // 标识已经同意隐私协议
                            CacheManager.setAgreement();
                            // SDK and UI kit setup happens here only after consent. On later
                            // launches this branch is skipped because getAgreement is already
                            // true.
                            NIMClient.initSDK();
                            App app = new App();
                            app.initUIKit();
                            boolean first = CacheManager.getFirst();
                            if (!first) {
                                mHandler.sendEmptyMessageDelayed(1, 1500);
                            } else {
                                mHandler.sendEmptyMessageDelayed(2, 1500);
                            }
                        }

                        @Override
                        public void onCancel() {
                            //将整个进程杀死，关闭应用内的所有页面
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
        }
        agreementPop.showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_splash;
    }

    /**
     * Static, with only a WeakReference to the activity, so queued delayed messages do not keep
     * the activity itself reachable.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<MainSplashActivity> mReference;

        private WeakHandler(MainSplashActivity activity) {
            this.mReference = new WeakReference<MainSplashActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Codes 1 and 2 match the values sent in initSplashView and onConfirm; any other code
            // is ignored.
            switch (msg.what) {
                case 1:
                    mReference.get().toMAin();
                    break;
                case 2:
                    mReference.get().toGuide();
                    break;
            }
        }
    }
}
