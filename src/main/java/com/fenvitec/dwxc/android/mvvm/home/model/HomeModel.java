/*
 * Wraps three home-page network calls so that each one-shot RxJava request becomes a LiveData the
 * caller can observe. Each method builds a fresh MutableLiveData and subscribes to a HomeApi call
 * created through NetWorkManager. It passes the subscription to BaseModel's addDisposable and
 * returns the LiveData at once, before any answer has arrived. Calling a method twice starts two
 * requests, each with its own LiveData.
 */
package com.fenvitec.dwxc.android.mvvm.home.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.HomeApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.GuideBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuideReqBean;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HomeModel extends BaseModel {

    public MutableLiveData<Product> getHomeInfo() {
        MutableLiveData<Product> homeLiveData = new MutableLiveData<>();
        // The LiveData returned below has no value until onResult runs, so observers see nothing
        // before a successful answer arrives.
        addDisposable(NetWorkManager.getInstance().create(HomeApi.class)
                .getHomePage()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<Product>() {
                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onResult(Product result) {
                        // LiveData.setValue may only be called on the main thread, so this
                        // callback has to be delivered there.
                        homeLiveData.setValue(result);
                    }
                }));

        return homeLiveData;
    }

    public MutableLiveData<List<GuideBean>> getGuide(GuideReqBean bean) {
        MutableLiveData<List<GuideBean>> liveData = new MutableLiveData<>();
        addDisposable(NetWorkManager.getInstance().create(HomeApi.class)
                .getGuide(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<GuideBean>>() {
                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onResult(List<GuideBean> result) {
                        liveData.setValue(result);
                    }
                }));

        return liveData;
    }

    /**
     * Unlike the two methods above, this one subscribes with a plain DisposableObserver, so every
     * BaseResponse that arrives reaches the LiveData, whatever its status.
     */
    public MutableLiveData<BaseResponse> getMemberLevel() {
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(NetWorkManager.getInstance().create(HomeApi.class)
                .getMemberLevel()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        addLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error only raises a toast with its message, and addLiveData
                        // is left without a value.
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return addLiveData;
    }
}
