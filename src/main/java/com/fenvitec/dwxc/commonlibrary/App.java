/*
 * Keeps one static App instance, set in onCreate, and uses the same method to set up preference
 * storage, the default loading-status adapter and the router before any screen runs. extracted()
 * passes getInstance() to the analytics SDK rather than this, so the instance it gets is always
 * the attached one.
 */
package com.fenvitec.dwxc.commonlibrary;

import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.widget.address.MyApplication;
import com.fenvitec.dwxc.commonlibrary.widget.status.GlobalAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * 公共库的 Application：保存全局实例，初始化本地存储、加载状态视图与路由。
 * 应用的 Application（com.fenvitec.dwxc.android.App）继承它；它继承 MyApplication，
 * 所以 MyApplication.getContext() / isAppBackground() 也由它提供。
 * 注意 MainActivity 里用 new App().extracted() 调用，此时的对象没有 attach，只能用 getInstance()
 */
public class App extends MyApplication {

    /**
     * Null until onCreate runs, so getInstance() returns null before the application has been
     * created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so the static instance is already set for anything those
        // calls reach.
        instance = this;
        SharedPreUtils.init(this);
        Gloading.initDefault(new GlobalAdapter());
        // 路由：DefaultRootUriHandler 加载各模块生成的路由表
        Router.init(new DefaultRootUriHandler(this));
    }

    /**
     * 用户同意隐私协议之后才初始化的第三方 SDK
     */
    public void extracted() {
        // 诸葛统计
        ZhugeSDK.getInstance().init(getInstance());
    }
}
