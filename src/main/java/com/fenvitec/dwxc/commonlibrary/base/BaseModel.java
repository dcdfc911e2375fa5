/*
 * Collects Rx subscriptions in one CompositeDisposable, created on the first add, and disposes all
 * of them together in unDisposable.
 */
package com.fenvitec.dwxc.commonlibrary.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Model 基类：保存本 Model 发起的请求订阅，ViewModel 销毁时（onCleared）统一取消
 */
public class BaseModel {

    private CompositeDisposable compositeDisposable;

    /**
     * 保存一个请求的订阅
     */
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable would dispose anything added to it at once, so a fresh
        // one is made; this lets the model keep adding after unDisposable.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 取消全部订阅，进行中的请求不再回调
     */
    public void unDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Set to null so that the next addDisposable starts a new container.
            compositeDisposable = null;
        }
    }
}
