/*
 * Process-wide event bus: post hands any object to every current subscriber, and toObservable
 * narrows the stream to one type.
 */
package com.netease.nim.uikit.my.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 聊天界面的事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * Serialized so post may run on any thread. A PublishSubject keeps no history, so events
     * posted before a subscription are lost to it.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
