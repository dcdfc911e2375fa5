package com.fenvitec.dwxc.android;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;

/**
 * 应用的 Application（清单里的 application）。
 * MainSplashActivity / MainActivity 里用 new App().initUIKit() / extracted1() 调用，这时的对象没有 attach，
 * 需要 Context 的地方都用 getApp()
 */
public class App extends com.fenvitec.dwxc.commonlibrary.App {

    public static App getApp() {
        return (App) getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 已同意隐私协议（非首次启动）时直接初始化，否则等协议弹窗里点"同意"
        if (CacheManager.getAgreement()) {
            initUIKit();
            extracted();
            extracted1();
        }
    }

    /**
     * 云信 UIKit 初始化（同意隐私协议之后）
     */
    public void initUIKit() {
    }

    /**
     * 同意隐私协议后，应用模块自己的 SDK 初始化
     */
    public void extracted1() {
    }
}
