package com.fenvitec.dwxc.commonlibrary.network.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the Retrofit calls. T is the type the Observable emits (for an API call the
 * whole BaseResponse&lt;X&gt;, so a type witness must name BaseResponse&lt;X&gt;, not X).
 */
public class RxSchedulers {
    /**
     * Subscribes on the io pool and delivers on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
