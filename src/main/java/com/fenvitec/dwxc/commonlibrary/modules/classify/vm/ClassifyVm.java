/*
 * Exposes three LiveData streams for the classification screens by passing each request straight
 * to the ClassifyModel held in the base view model, with no logic of its own; the third one
 * forwards a second-level id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.model.ClassifyModel;

import java.util.List;

public class ClassifyVm extends BaseViewModel<ClassifyModel> {

    public MutableLiveData<List<ProductListBean>> getProductList() {
        return mModel.getProductList();
    }

    public MutableLiveData<NewClassBean> getClassList() {
        return mModel.getClassList();
    }

    public MutableLiveData<NewClassBean> getShiCaiClassList(Integer secondLevelId) {
        return mModel.getShiCaiClassList(secondLevelId);
    }

}
