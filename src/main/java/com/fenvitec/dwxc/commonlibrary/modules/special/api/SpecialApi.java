/*
 * A Retrofit service with one call. It POSTs a BrandRequestBean as the request body to the store
 * goods list path and returns an RxJava Observable of a BaseResponse wrapping a list of
 * StoreGoodsBean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.api;

import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.StoreGoodsBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SpecialApi {
    @POST("/spMall/getBusinessManufactorItemList")
    Observable<BaseResponse<List<StoreGoodsBean>>> storeGoodsList(@Body BrandRequestBean requestBean);

}
