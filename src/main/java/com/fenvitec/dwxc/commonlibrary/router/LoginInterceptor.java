/*
 * Gates a route on login. With a cached token the request continues at once; otherwise it
 * registers an observer on the account service and opens the login flow. The route then resumes or
 * ends when the observer hears the result.
 */
package com.fenvitec.dwxc.commonlibrary.router;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.router.services.IAccountService;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * 登录拦截器：未登录时先跳转登录页，登录成功后继续打开原页面；取消或失败则结束跳转
 */
public class LoginInterceptor implements UriInterceptor {

    @Override
    public void intercept(UriRequest request, final UriCallback callback) {
        // Only a non-null token bean counts; its contents are not checked here.
        if (CacheManager.getToken() != null) {
            callback.next();
            return;
        }
        final IAccountService accountService = ServiceManager.getAccountService();
        // Registered before startLogin so that a result reported during that call still reaches
        // it.
        accountService.registerObserver(new IAccountService.Observer() {
            @Override
            public void onLoginSuccess() {
                // Each handler removes the observer first, so the callback finishes once and later
                // login events don't reach this request.
                accountService.unregisterObserver(this);
                callback.next();
            }

            @Override
            public void onLoginCancel() {
                accountService.unregisterObserver(this);
                callback.onComplete(CustomUriResult.CODE_LOGIN_CANCEL);
            }

            @Override
            public void onLoginFailure() {
                accountService.unregisterObserver(this);
                callback.onComplete(CustomUriResult.CODE_LOGIN_FAILURE);
            }

            @Override
            public void onLogout() {
                // A logout while waiting ends the route with the cancel code.
                accountService.unregisterObserver(this);
                callback.onComplete(CustomUriResult.CODE_LOGIN_CANCEL);
            }
        });
        accountService.startLogin(request.getContext());
    }
}
