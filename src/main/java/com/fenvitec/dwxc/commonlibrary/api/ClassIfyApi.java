/*
 * Retrofit declarations for category and product-list requests; each returns an Observable of
 * BaseResponse wrapping the parsed payload.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClassIfyApi {

    @GET("/spMall/getProductCategoryList")
    Observable<BaseResponse<NewClassBean>> getClassList();

    @GET("/spMall/getProductList")
    Observable<BaseResponse<List<ProductListBean>>> getProductList();

    /**
     * 获取食材分类
     */
    @GET("/spMall/getProductCategoryList")
    Observable<BaseResponse<NewClassBean>> getShiCaiClassList(
            @Query("mainCategory") Integer mainCategory
    );
}
