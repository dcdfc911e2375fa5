/*
 * Declares the mall's HTTP endpoints for Retrofit. Each method maps to one request whose reply is
 * parsed into a BaseResponse, with a typed payload where one is declared. The result comes back as
 * an RxJava Observable that sends the request only when subscribed. GET calls carry their
 * arguments as query parameters or as path segments substituted into the URL, while POST calls
 * serialize one request bean as the body. The calls cover home categories and tabs, merchant,
 * brand and hot-sale listings, offline shop search, categories and products, the offline cart, and
 * product detail.
 */
package com.fenvitec.dwxc.productmall.api;

import com.fenvitec.dwxc.commonlibrary.bean.BrandGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.productmall.bean.BottomGoodsBean;
import com.fenvitec.dwxc.productmall.bean.GoodSaleListBean;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingThreeBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingTwoBean;
import com.fenvitec.dwxc.productmall.bean.ShopProductSkuDetailBean;
import com.fenvitec.dwxc.productmall.bean.StoreGoodsBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaLeftBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaRightBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaSearchBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaSkuBean;
import com.zenlezo.experience.net.model.mallBean.PreSaleVasBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL. A
 * null query argument is left out of the URL, but a path argument must not be null. Page
 * parameters come in different orders: preSaleVas takes pageNum then pageSize, while
 * appIndexShopSearch and productFlow take pageSize first. storeGoodsList and getBrandList post to
 * the same endpoint and differ only in body and result type. The two shopProductSkuDetail
 * overloads call different endpoints and are chosen by their argument lists. cartShopSave puts
 * quantity in the path, for example /cartShop/save/A1/2/S9.
 */
public interface ProductMallApi {

    /**
     * 服务分类
     */
    @GET("/appIndexVas/category")
    Observable<BaseResponse<List<HomeTabListsBean>>> category();

    /**
     * 商品分类
     */
    @GET("/appIndexGoods/category")
    Observable<BaseResponse<List<HomeTabListsBean>>> appIndexGoodsCategory();

    /**
     * 美食分类
     */
    @GET("/appIndexFood/category")
    Observable<BaseResponse<List<HomeTabListsBean>>> appIndexFoodCategory();

    /**
     * 预售服务 appIndexVas
     */
    @GET("/appIndexVas/preSaleVas")
    Observable<BaseResponse<PreSaleVasBean>> preSaleVas(@Query("month") String month,@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize);

    /**
     * 获取底部数据列表
     */
    @POST("/spMall/getManufactorItemList")
    Observable<BaseResponse<BottomGoodsBean>> bottomGoodsList(@Body PageSettingThreeBean pagingParamsBean);

    /**
     * 获取tab列表
     */
    @GET("/spMall/getTabList")
    Observable<BaseResponse<List<HomeTabListsBean>>> getHomeTabLists(@Query("key") String key);

    /**
     * 获取tab列表，按主分类
     */
    @GET("/spMall/getTabList")
    Observable<BaseResponse<List<HomeTabListsBean>>> getShiCaiHomeTabLists(@Query("key") String key,@Query("mainCategory") int mainCategory);

    /**
     * 商家列表
     */
    @POST("/spMall/getBusinessList")
    Observable<BaseResponse<List<GoodThingBean>>> storeList(@Body PageSettingBean pagingParamsBean);

    /**
     * 商家下商品列表
     */
    @POST("/spMall/getBusinessManufactorItemList")
    Observable<BaseResponse<List<StoreGoodsBean>>> storeGoodsList(@Body PageSettingTwoBean pagingParamsBean);

    /**
     * 品牌列表
     */
    @POST("/spMall/getBusinessManufactorItemList")
    Observable<BaseResponse<List<BrandGoodsBean>>> getBrandList(@Body BrandRequestBean pagingParamsBean);

    /**
     * 热销列表
     */
    @GET("/spMall/getGoodSaleList")
    Observable<BaseResponse<List<GoodSaleListBean>>> getGoodSaleList(@Query("moduleCode") String moduleCode);

    /**
     * 品牌特惠、精选专题
     */
    @GET("/spMall/getSpSpecial")
    Observable<BaseResponse<HomeSpecialBean>> getHomeSpecial(@Query("titleCode") String titleCode);

    /**
     * 线下店铺搜索 /appIndexShop/search
     */
    @GET("/appIndexShop/search")
    Observable<BaseResponse<List<XianXiaSearchBean>>> appIndexShopSearch(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                                         @Query("offlineShopId") String offlineShopId, @Query("keyword") String keyword);

    /**
     * 线下店铺分类 /appIndexShop/category
     */
    @GET("/appIndexShop/category/{offlineShopId}")
    Observable<BaseResponse<List<XianXiaLeftBean>>> categoryOfflineShopId(@Path("offlineShopId") String offlineShopId);

    /**
     * 线下店铺分类下商品 /appIndexShop/productFlow
     */
    @GET("/appIndexShop/productFlow")
    Observable<BaseResponse<XianXiaRightBean>> productFlow(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                           @Query("offlineShopId") String offlineShopId, @Query("categoryId") int categoryId);


    /**
     * 线下购物车 /cartShop/list/{offlineShopId}
     */
    @GET("/cartShop/list/{offlineShopId}")
    Observable<BaseResponse<XianXiaCarBean>> cartShopList(@Path("offlineShopId") String offlineShopId);

    /**
     * 线下购物车 /cartShop/save
     */
    @GET("/cartShop/save/{skuCode}/{quantity}/{offlineShopId}")
    Observable<BaseResponse> cartShopSave(@Path("skuCode") String skuCode,@Path("quantity") String quantity,
                                             @Path("offlineShopId") String offlineShopId);

    /**
     * 线下购物车 /cartShop/updateQuantity
     */
    @GET("/cartShop/updateQuantity")
    Observable<BaseResponse> updateQuantity(@Query("id") int id, @Query("quantity") int quantity);

    /**
     * 线下购物车 /cartShop/clear/{offlineShopId}
     */
    @GET("/cartShop/clear/{offlineShopId}")
    Observable<BaseResponse> cartShopClear(@Path("offlineShopId") String offlineShopId);


    /**
     * 线下商品详情 /product/shopProductSkuDetail
     */
    @GET("/product/shopProductSkuDetail")
    Observable<BaseResponse<XianXiaSkuBean>> shopProductSkuDetail(@Query("productId") int productId,
                                                                         @Query("offlineShopId") String offlineShopId);

    /**
     * 商品详情 /product/shopProductDetail
     */
    @GET("/product/shopProductDetail")
    Observable<BaseResponse<ShopProductSkuDetailBean>> shopProductSkuDetail(@Query("productId") int productId,@Query("source") String source,
                                                                            @Query("skuCode") String skuCode,
                                                                  @Query("offlineShopId") String offlineShopId);

}
