/*
 * Exposes home-screen data to the UI as LiveData by passing each call straight to the inherited
 * mModel, a HomeModel. The view model adds no logic or state, so how and when each LiveData is
 * filled is decided entirely by the model.
 */
package com.fenvitec.dwxc.android.mvvm.home.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.android.mvvm.home.model.HomeModel;
import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.GuideBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuideReqBean;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import java.util.List;

public class HomeVM extends BaseViewModel<HomeModel> {

    public MutableLiveData<Product> getHomeInfo(){
        return mModel.getHomeInfo();
    }

    /**
     * The request object is forwarded unchanged to the model.
     */
    public MutableLiveData<List<GuideBean>> getGuide(GuideReqBean req) {
        return mModel.getGuide(req);
    }

    public MutableLiveData<BaseResponse> getMemberLevel(){
        return mModel.getMemberLevel();
    }
}
