/*
 * Passes CityModel's two city requests through to the UI, using the model held by BaseViewModel.
 */
package com.fenvitec.dwxc.commonlibrary.modules.city.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.HotCityBean;
import com.fenvitec.dwxc.commonlibrary.modules.city.bean.CityBean;
import com.fenvitec.dwxc.commonlibrary.modules.city.model.CityModel;

import java.util.List;

public class CityVM  extends BaseViewModel<CityModel> {
    /**
     * Each call starts a new request and returns a new LiveData, so call it once and keep
     * observing what it returns.
     */
    public MutableLiveData<List<CityBean>> getCitys(){
        return mModel.getCitys();
    }

    public MutableLiveData<List<HotCityBean>> getHot() {
        return mModel.getHot();
    }
}
