/*
 * Application subclass that configures the IM SDK on every start but runs the rest of the SDK
 * setup only after the privacy agreement is accepted. onCreate hands config the login built by
 * loginInfo, so a user who still has a session token and a stored IM account is logged in
 * automatically. initUIKit and extracted1 are public so the agreement flow can run them later, and
 * they reach the Context through getApp() rather than this.
 */
package com.fenvitec.dwxc.android;

import android.text.TextUtils;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenvitec.dwxc.commonlibrary.NimSDKOptionConfig;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 应用的 Application（清单里的 application）。
 * MainSplashActivity / MainActivity 里用 new App().initUIKit() / extracted1() 调用，这时的对象没有 attach，
 * 需要 Context 的地方都用 getApp()
 */
public class App extends com.fenvitec.dwxc.commonlibrary.App {

    public static App getApp() {
        // Casts the base class's instance, so the running Application must be this subclass.
        return (App) getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 云信：config 要在 Application.onCreate 里调用（只保存配置，同意隐私协议后才 initSDK）；
        // 登录时保存过云信账号的，用它自动登录
        NIMClient.config(this, loginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // 已同意隐私协议（非首次启动）时直接初始化，否则等协议弹窗里点"同意"
        if (CacheManager.getAgreement()) {
            // initSDK runs after config above and before the UIKit and share setup.
            NIMClient.initSDK();
            initUIKit();
            extracted();
            extracted1();
        }
    }

    /**
     * 登录时保存的云信账号和 token，没有时（或已退出登录）返回 null（不自动登录）
     */
    private LoginInfo loginInfo() {
        if (CacheManager.getToken() == null) {
            return null;
        }
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        // The account is recorded in NimCache before the login is handed to config.
        NimCache.setAccount(account);
        return new LoginInfo(account, token);
    }

    /**
     * 云信 UIKit 初始化（同意隐私协议之后）
     */
    public void initUIKit() {
        NimUIKit.init(getApp());
        SessionHelper.init();
    }

    /**
     * 同意隐私协议后，应用模块自己的 SDK 初始化
     */
    public void extracted1() {
        // 友盟分享：微信的 appId 与 MainActivity 注册微信时用的相同
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "");
        UMShareAPI.get(getApp());
    }
}
