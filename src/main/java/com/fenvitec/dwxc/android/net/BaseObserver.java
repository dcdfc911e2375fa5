/*
 * An RxJava observer base that keeps the subscription's Disposable for callers and funnels errors
 * into the abstract onError(ResponseException). A 401 ResponseException instead posts DataEvent(0,
 * null) on the default EventBus, and any other Throwable is wrapped with code 1009 and its
 * message.
 */
package com.fenvitec.dwxc.android.net;

import com.fenvitec.dwxc.android.net.exception.ResponseException;
import com.fenvitec.dwxc.commonlibrary.bean.DataEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<E> implements Observer<E> {

    private Disposable mDisposable;

    public abstract void onError(ResponseException e);

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseException) {
            ResponseException re = (ResponseException) e;
            // Only the string "401" matches here, and on a match the subclass onError is never
            // called.
            if("401".equals(re.getErrorCode())){
                EventBus.getDefault().post(new DataEvent(0,null));//登录失效，发送通知
            }else {
                onError(re);
            }
        } else {
            onError(new ResponseException(e, 1009, e.getMessage()));
        }

    }

    public Disposable getDisposable() {
        return mDisposable;
    }

}
