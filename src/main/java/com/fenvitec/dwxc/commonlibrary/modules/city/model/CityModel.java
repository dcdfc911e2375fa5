/*
 * Fetches city data and hands it out as LiveData. Each method creates a new MutableLiveData,
 * starts an Rx request through HomeApi and passes the subscription to BaseModel's addDisposable.
 * It then returns the LiveData while it is still empty, and the ApiObserver callbacks fill it
 * later. The city tree comes through NewNetWorkManager and the hot list through NetWorkManager.
 */
package com.fenvitec.dwxc.commonlibrary.modules.city.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.HomeApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.HotCityBean;
import com.fenvitec.dwxc.commonlibrary.modules.city.bean.CityBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import java.util.List;

/**
 * 城市获取
 */

public class CityModel extends BaseModel {

    /**
     * 城市分级获取
     */
    public MutableLiveData<List<CityBean>> getCitys() {
        // Each call makes a new LiveData with no caching, so every call sends its own request.
        // Observers must watch the instance this call returns.
        MutableLiveData<List<CityBean>> liveData = new MutableLiveData<>();
        addDisposable(
                NewNetWorkManager.getInstance().create(HomeApi.class).getCity().compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<CityBean>>() {
                            @Override
                            public void onResult(List<CityBean> result) {
                                // setValue is LiveData's main-thread setter, so this callback has
                                // to arrive on the main thread after the compose step.
                                liveData.setValue(result);
                            }

                            // On failure null is set, so observers of the city list still fire;
                            // the server message is shown as a toast.
                            @Override
                            public void onFailed(String message) {
                                liveData.setValue(null);
                                ToastUtils.showToast(message);
                            }
                        })
        );
        return liveData;
    }

    /**
     * 热门城市
     */
    public MutableLiveData<List<HotCityBean>> getHot() {
        MutableLiveData<List<HotCityBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(
                NetWorkManager.getInstance().create(HomeApi.class).getHotCitys().compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<HotCityBean>>() {
                            @Override
                            public void onResult(List<HotCityBean> hotCityBeans) {
                                mutableLiveData.setValue(hotCityBeans);
                            }

                            // Unlike getCitys, a failure here never sets a value on this LiveData,
                            // so its observers are not called at all for a failed request.
                            @Override
                            public void onFailed(String message) {
                                // Like getCitys, a failed hot-city request shows the server
                                // message as a toast.
                                ToastUtils.showToast(message);
                            }
                        })

        );
        return mutableLiveData;
    }
}
