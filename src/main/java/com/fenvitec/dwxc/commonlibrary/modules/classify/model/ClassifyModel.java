/*
 * Fetches category data from ClassIfyApi and hands each result to the caller through LiveData.
 * Each method starts a new request and returns a new MutableLiveData at once, and the value
 * arrives later when the response is delivered. Every subscription is registered through
 * addDisposable from BaseModel. A failed request leaves the LiveData without a value, so observers
 * are never called and get no error.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.ClassIfyApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;

import java.util.List;

/**
 * 分类信息获取请求事件
 */
public class ClassifyModel extends BaseModel {

    /**
     * Created once per model instance from the NetWorkManager singleton and shared by all three
     * requests.
     */
    ClassIfyApi classIfyApi = NetWorkManager.getInstance().create(ClassIfyApi.class);

    /**
     * 商品分类
     */
    public MutableLiveData<List<ProductListBean>> getProductList() {
        // Returned before the request completes, so callers must observe it rather than read its
        // value at once; a second call yields a separate LiveData that the first observer never
        // sees.
        MutableLiveData<List<ProductListBean>> LiveData = new MutableLiveData<>();
        addDisposable(classIfyApi.getProductList().compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<ProductListBean>>() {
            @Override
            public void onResult(List<ProductListBean> result) {
                // setValue may only be called on the main thread, so the result has to be
                // delivered there.
                LiveData.setValue(result);
            }

            // The error message is not passed on; the LiveData stays without a value.
            @Override
            public void onFailed(String errorMsg) {
            }
        }));
        return LiveData;
    }


    /**
     * 分类列表
     */
    public MutableLiveData<NewClassBean> getClassList() {
        // Same flow as getProductList, yielding the NewClassBean tree whose nested children lists
        // the category adapters bind.
        MutableLiveData<NewClassBean> LiveData = new MutableLiveData<>();
        addDisposable(classIfyApi.getClassList().compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<NewClassBean>() {
            @Override
            public void onResult(NewClassBean result) {
                LiveData.setValue(result);
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        }));
        return LiveData;
    }


    /**
     * 食材分类
     */
    public MutableLiveData<NewClassBean> getShiCaiClassList(Integer id) {
        // The id goes to the API unchanged, null included.
        MutableLiveData<NewClassBean> LiveData = new MutableLiveData<>();
        addDisposable(classIfyApi.getShiCaiClassList(id).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<NewClassBean>() {
            @Override
            public void onResult(NewClassBean result) {
                LiveData.setValue(result);
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        }));
        return LiveData;
    }


}
