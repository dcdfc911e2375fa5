/*
 * Declares the account service that ServiceManager fetches from the router. It has a login entry
 * point taking a Context, four notify methods that each pair by name with one Observer callback,
 * an isLogin query, and register/unregister for observers.
 */
package com.fenvitec.dwxc.commonlibrary.router.services;

import android.content.Context;

/**
 * 账号服务Service
 */
public interface IAccountService {

    /**
     * 开始登录
     *
     */
    void startLogin(Context context);

    /**
     * 通知登录成功
     */
    void notifyLoginSuccess();

    /**
     * 通知登录取消
     */
    void notifyLoginCancel();

    /**
     * 通知登录失败
     */
    void notifyLoginFailure();

    /**
     * 退出登录
     */
    void notifyLogout();

    boolean isLogin();

    /**
     * 注册登录状态监听器
     */
    void registerObserver(Observer observer);

    /**
     * 注销登录状态监听器
     */
    void unregisterObserver(Observer observer);


    /**
     * 登录状态监听器，用于监听用户主动登录的结果
     */
    interface Observer {
        void onLoginSuccess();

        void onLoginCancel();

        void onLoginFailure();

        void onLogout();
    }
}
