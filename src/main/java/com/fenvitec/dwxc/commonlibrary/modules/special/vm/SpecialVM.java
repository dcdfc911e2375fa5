/*
 * Exposes the store-goods query to the UI layer: storeGoodsList hands the brand request straight
 * to the model in mModel and returns that model's LiveData unchanged, so observers get whatever
 * the model posts.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.StoreGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.model.SpecialModel;

import java.util.List;

public class SpecialVM extends BaseViewModel<SpecialModel> {

    public MutableLiveData<List<StoreGoodsBean>> storeGoodsList(BrandRequestBean brandRequestBean){return mModel.storeGoodsList(brandRequestBean);}
}
