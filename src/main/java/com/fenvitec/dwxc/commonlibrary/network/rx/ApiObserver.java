/*
 * Base RxJava observer that unwraps BaseResponse. Code 200 passes data to onResult. Code 401
 * clears the stored token and user info, tells the account service about the logout, and may open
 * the login screen. Any other code, or a thrown error, reaches onFailed with a message. Subclasses
 * supply onResult and onFailed.
 */
package com.fenvitec.dwxc.commonlibrary.network.rx;

import android.util.Log;

import com.fenvitec.dwxc.commonlibrary.App;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.NetworkUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class ApiObserver<T> extends DisposableObserver<BaseResponse<T>> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("TAG","异常报错信息："+e.getMessage());
        Log.e("TAG","异常报错信息："+e.toString());
        // getMessage() can be null for exceptions created without a message, so onFailed must
        // accept null.
        onFailed(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked once at subscription. When offline, the user gets a toast, the empty onComplete
        // is called, and then onFailed; the subscription is not disposed here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast("网络异常");
            onComplete();
            onFailed("网络异常");
        }

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        int code = response.code;
        switch (code) {
            case CodeRule.CODE_200:
                onResult(response.data);
                break;
            // A 401 reaches neither onResult nor onFailed, so the subclass gets no callback for
            // it.
            case CodeRule.CODE_401:
                //重新登录 跳到登陆页面
                CacheManager.setToken(null);
                CacheManager.setUserInfo(null);
                ServiceManager.getAccountService().notifyLogout();
                //点击的如果是特定通道，则不会直接跳转到登录页面
                if (!Constants.is401&&!CommodityDetailsActivity.ignoreToken&&!Constants.ignoreTokenPoint){
                    LoginNewActivity.start(App.getInstance());
                    Constants.is401=true;
                }

                break;
            default:
                onFailed(response.message);
                break;
        }
    }

    public abstract void onResult(T response);

    public abstract void onFailed(String msg);

    public static final class CodeRule {
        static final int CODE_0 = 0;
        static final int CODE_200 = 200;
        static final int CODE_401 = 401;
    }
}
