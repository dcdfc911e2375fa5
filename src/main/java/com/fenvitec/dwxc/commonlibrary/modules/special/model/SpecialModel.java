/*
 * Turns the store goods API call into LiveData. storeGoodsList subscribes through
 * RxSchedulers.io_main and registers the subscription with addDisposable. It returns a new
 * MutableLiveData at once, which is filled when ApiObserver reports a result.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.modules.special.api.SpecialApi;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.StoreGoodsBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import java.util.List;

public class SpecialModel extends BaseModel {
    /**
     * Service proxy created once per model instance from the shared NetWorkManager instance.
     */
    SpecialApi specialApi = NetWorkManager.getInstance().create(SpecialApi.class);

    /**
     * 门店商品列表
     */
    public MutableLiveData<List<StoreGoodsBean>> storeGoodsList(BrandRequestBean requestBean) {
        // A fresh LiveData for each call, so each request's result reaches only the caller that
        // asked for it.
        MutableLiveData<List<StoreGoodsBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(specialApi.storeGoodsList(requestBean).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<StoreGoodsBean>>() {
            @Override
            public void onResult(List<StoreGoodsBean> storeGoodsBeanList) {
                // LiveData.setValue is allowed only on the main thread. This relies on the
                // observer being called there after compose(RxSchedulers.io_main()).
                listMutableLiveData.setValue(storeGoodsBeanList);
            }

            @Override
            public void onFailed(String message) {
                // On failure the LiveData is never set, so observers receive nothing and the
                // message appears only as a toast.
                ToastUtils.showToast(message);
            }
        }));
        return listMutableLiveData;
    }
}
