/*
 * Singleton relay: each posted object reaches every current subscriber whose requested class
 * matches it.
 */
package com.fenvitec.dwxc.commonlibrary.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 页面间的事件总线：post 发出事件，toObservable 按类型订阅（只收到订阅之后发出的事件）
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * Serialized so that post may be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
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

    /**
     * ofType filters by instanceof and casts, so subclasses of eventType arrive too.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
