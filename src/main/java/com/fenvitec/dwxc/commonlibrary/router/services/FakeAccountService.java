/*
 * Keeps login observers in a list and sends login, cancel, failure and logout events to them.
 * Login state is simply whether a token is cached, and startLogin only opens the login route.
 * Observers such as LoginInterceptor learn the outcome through the notify methods.
 */
package com.fenvitec.dwxc.commonlibrary.router.services;

import android.content.Context;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.router.RouterConstant;
import com.sankuai.waimai.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号服务：登录状态取自本地保存的 token，登录页通过路由打开，登录结果通知给已注册的监听器
 */
public class FakeAccountService implements IAccountService {

    private final List<Observer> mObservers = new ArrayList<>();

    @Override
    public void startLogin(Context context) {
        Router.startUri(context, RouterConstant.LOGIN);
    }

    @Override
    public boolean isLogin() {
        return CacheManager.getToken() != null;
    }

    @Override
    public void registerObserver(Observer observer) {
        // Null, and any observer already present by equals, are ignored, so each observer gets
        // each event once.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void unregisterObserver(Observer observer) {
        // Removing an observer that isn't present does nothing.
        mObservers.remove(observer);
    }

    @Override
    public void notifyLoginSuccess() {
        // Iterating over a copy lets an observer unregister inside its callback, as
        // LoginInterceptor's do, without a ConcurrentModificationException.
        for (Observer observer : getObservers()) {
            observer.onLoginSuccess();
        }
    }

    @Override
    public void notifyLoginCancel() {
        for (Observer observer : getObservers()) {
            observer.onLoginCancel();
        }
    }

    @Override
    public void notifyLoginFailure() {
        for (Observer observer : getObservers()) {
            observer.onLoginFailure();
        }
    }

    @Override
    public void notifyLogout() {
        for (Observer observer : getObservers()) {
            observer.onLogout();
        }
    }

    // 复制一份，监听器在回调中注销自己时不影响遍历
    private List<Observer> getObservers() {
        return new ArrayList<>(mObservers);
    }
}
