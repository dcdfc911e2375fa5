/*
 * Turns each product mall request into a LiveData for the view layer. Every public method builds a
 * fresh MutableLiveData, starts one request through the shared API proxy, runs it through the
 * io_main transform, hands the subscription to addDisposable and returns the LiveData before the
 * answer arrives. On success the LiveData gets the result once; on failure a toast is shown and
 * the LiveData stays empty. Most methods use ApiObserver and pass the decoded body straight on,
 * while the three offline cart writes read a BaseResponse themselves and only ever emit true.
 */
package com.fenvitec.dwxc.productmall.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.BrandGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.api.ProductMallApi;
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

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Its only state is the API proxy. No LiveData is kept between calls, so two calls with the same
 * arguments make two requests and return two independent LiveData objects.
 */
public class ProductMallModel extends BaseModel {
    /**
     * Built once per model from the network manager's instance; every method below goes through
     * this single proxy.
     */
    ProductMallApi productMallApi = NetWorkManager.getInstance().create(ProductMallApi.class);

    //普通商品
    public MutableLiveData<List<HomeTabListsBean>> getHomeTabLists(String shopId) {
        // Each call makes its own LiveData, so the caller has to observe this returned object. A
        // later call returns another one, and this one is never set again. It holds no value until
        // onResult runs, so an observer attached right away is not called at first.
        MutableLiveData<List<HomeTabListsBean>> liveData = new MutableLiveData<>();
        // setValue, unlike postValue, may only be called on the main thread, so every setValue in
        // this class depends on the io_main transform delivering results on that thread.
        addDisposable(productMallApi.getHomeTabLists(shopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HomeTabListsBean>>() {
                    @Override
                    public void onResult(List<HomeTabListsBean> homeTabListsBeans) {
                        liveData.setValue(homeTabListsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failure message is only toasted and the LiveData gets no value, so
                        // observers never learn of the failure through this LiveData.
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //线下店左边数据
    public MutableLiveData<List<XianXiaLeftBean>> categoryOfflineShopId(String shopId) {
        // Fetches the left-column category list of an offline store, keyed by shopId, in the same
        // LiveData-per-call shape as above.
        MutableLiveData<List<XianXiaLeftBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.categoryOfflineShopId(shopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<XianXiaLeftBean>>() {
                    @Override
                    public void onResult(List<XianXiaLeftBean> xianXiaLeftBeans) {
                        liveData.setValue(xianXiaLeftBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //线下店搜索
    public MutableLiveData<List<XianXiaSearchBean>> appIndexShopSearch(int page, int pageSize,
                                                                       String keywords, String
                                                                               shopId) {
        MutableLiveData<List<XianXiaSearchBean>> liveData = new MutableLiveData<>();
        // page and pageSize go to the server unchanged, and each page comes back in its own
        // LiveData. Loading page 1 and then page 2 gives two LiveData objects, each holding one
        // page, so any joining of pages happens in the caller.
        addDisposable(productMallApi.appIndexShopSearch(page, pageSize, keywords, shopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<XianXiaSearchBean>>() {
                    @Override
                    public void onResult(List<XianXiaSearchBean> shopSearchBean) {
                        liveData.setValue(shopSearchBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //线下店购物车
    public MutableLiveData<XianXiaCarBean> cartShopList(String shopId) {
        MutableLiveData<XianXiaCarBean> liveData = new MutableLiveData<>();
        // The cart for the given shopId comes back as one XianXiaCarBean, not as a list.
        addDisposable(productMallApi.cartShopList(shopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<XianXiaCarBean>() {
                    @Override
                    public void onResult(XianXiaCarBean shopCarBean) {
                        liveData.setValue(shopCarBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //线下店加入购物车弹框商品详情
    public MutableLiveData<ShopProductSkuDetailBean> shopProductSkuDetail(int id, String
            skuId, String
            mShopId, String
            mStoresId) {
        // Four-argument overload. The two-argument method of the same name further down returns a
        // different bean, XianXiaSkuBean, so the argument count picks both the request and the
        // result type.
        MutableLiveData<ShopProductSkuDetailBean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.shopProductSkuDetail(id, skuId, mShopId, mStoresId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ShopProductSkuDetailBean>() {
                    @Override
                    public void onResult(ShopProductSkuDetailBean shopProductDetailBean) {
                        liveData.setValue(shopProductDetailBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //线下店加入购物车
    public MutableLiveData<Boolean> cartShopSave(String id, String
            productSkuId, String
                                                         mShopId) {
        // Unlike the ApiObserver methods, this one reads the BaseResponse itself and emits only
        // true. With code 200 the LiveData becomes true; with any other code, say 500, the server
        // message is toasted and the value stays unset. Observers therefore never see false.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.cartShopSave(id, productSkuId, mShopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The success test is an exact match on 200, so any other code, including
                        // other 2xx values, goes to the toast branch.
                        if (baseResponse.code == 200) {
                            liveData.setValue(true);
                        } else {
                            // Server-side refusals use showToast with the response message, while
                            // transport errors below go through showToastOnline.
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    // Transport errors end here with a toast and no value, so an observer waiting
                    // on this LiveData gets no callback at all.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return liveData;
    }

    //修改线下店购物车数量
    public MutableLiveData<Boolean> updateQuantity(int id, int
            quantity) {
        // Sends the cart item id and the new quantity as given. No range check happens here, so 0
        // or a negative number reaches the server and its answer decides the outcome. Success
        // again shows up only as true.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.updateQuantity(id, quantity)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            liveData.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return liveData;
    }

    //清空线下店购物车
    public MutableLiveData<Boolean> cartShopClear(String shopId) {
        // Clears the whole offline cart of one shop in a single request. With code 200 the
        // LiveData becomes true; otherwise the server message is toasted and nothing is emitted.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.cartShopClear(shopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            liveData.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return liveData;
    }

    //线下店商品详情
    public MutableLiveData<XianXiaSkuBean> shopProductSkuDetail(int id, String
            productSkuId) {
        // Two-argument overload of shopProductSkuDetail. It takes only the product id and the SKU
        // id and yields XianXiaSkuBean instead of ShopProductSkuDetailBean.
        MutableLiveData<XianXiaSkuBean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.shopProductSkuDetail(id, productSkuId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<XianXiaSkuBean>() {
                    @Override
                    public void onResult(XianXiaSkuBean xianXiaSkuBean) {
                        liveData.setValue(xianXiaSkuBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //线下店精选商品/根据商品分类商品列表
    public MutableLiveData<XianXiaRightBean> productFlow(int page, int
            pageSize, String shopId, int secondaryId) {
        // All four arguments are passed to the server unchanged, and the answer is a single
        // XianXiaRightBean rather than a list.
        MutableLiveData<XianXiaRightBean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.productFlow(page, pageSize, shopId, secondaryId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<XianXiaRightBean>() {
                    @Override
                    public void onResult(XianXiaRightBean xianXiaRightBean) {
                        liveData.setValue(xianXiaRightBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    public MutableLiveData<List<HomeTabListsBean>> appIndexGoodsCategory() {
        // Takes no arguments and yields the same HomeTabListsBean list type as getHomeTabLists.
        MutableLiveData<List<HomeTabListsBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.appIndexGoodsCategory()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HomeTabListsBean>>() {
                    @Override
                    public void onResult(List<HomeTabListsBean> homeTabListsBeans) {
                        liveData.setValue(homeTabListsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //生鲜商品
    public MutableLiveData<List<HomeTabListsBean>> getShiCaiHomeTabLists(String
                                                                                 shopId, int searchKey) {
        // Same result type as getHomeTabLists, with an extra int searchKey sent along with shopId.
        MutableLiveData<List<HomeTabListsBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.getShiCaiHomeTabLists(shopId, searchKey)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HomeTabListsBean>>() {
                    @Override
                    public void onResult(List<HomeTabListsBean> homeTabListsBeans) {
                        liveData.setValue(homeTabListsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //特惠商品
    public MutableLiveData<List<HomeTabListsBean>> appIndexFoodCategory() {
        // Takes no arguments, like appIndexGoodsCategory, and has the same result type; only the
        // API method called differs.
        MutableLiveData<List<HomeTabListsBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.appIndexFoodCategory()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HomeTabListsBean>>() {
                    @Override
                    public void onResult(List<HomeTabListsBean> homeTabListsBeans) {
                        liveData.setValue(homeTabListsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    public MutableLiveData<List<HomeTabListsBean>> category() {
        // Another category request with no arguments that returns HomeTabListsBean items; each
        // call starts a new request.
        MutableLiveData<List<HomeTabListsBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.category()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HomeTabListsBean>>() {
                    @Override
                    public void onResult(List<HomeTabListsBean> homeTabListsBeans) {
                        liveData.setValue(homeTabListsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    public MutableLiveData<HomeSpecialBean> getHomeSpecial(String category) {
        // The category string is passed on as is, and the answer is one HomeSpecialBean.
        MutableLiveData<HomeSpecialBean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.getHomeSpecial(category)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<HomeSpecialBean>() {
                    @Override
                    public void onResult(HomeSpecialBean homeSpecialBean) {
                        liveData.setValue(homeSpecialBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    /**
     * preSaleVas 预约/预售接口
     *
     * @param subType  1-预约/2-预售
     * @param page     页码
     * @param pageSize 每页条数
     */
    public MutableLiveData<PreSaleVasBean> preSaleVas(String subType, int page, int pageSize) {
        MutableLiveData<PreSaleVasBean> liveData = new MutableLiveData<>();
        // subType is sent as the string it is given, so it carries the text "1" or "2" from the
        // list above, not an int.
        addDisposable(productMallApi.preSaleVas(subType, page, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PreSaleVasBean>() {
                    @Override
                    public void onResult(PreSaleVasBean preSaleVasBean) {
                        liveData.setValue(preSaleVasBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //get_go 生活馆第一行
    public MutableLiveData<List<GoodThingBean>> storeList(PageSettingBean pageSettingBean) {
        // Sends the whole PageSettingBean as the request argument, so the fields the caller set
        // decide the query. The returned GoodThingBean list goes straight to the LiveData.
        MutableLiveData<List<GoodThingBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.storeList(pageSettingBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<GoodThingBean>>() {
                    @Override
                    public void onResult(List<GoodThingBean> goodThingBeans) {
                        liveData.setValue(goodThingBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //get_go 生活馆第二行
    public MutableLiveData<List<StoreGoodsBean>> storeGoodsList(PageSettingTwoBean
                                                                        pageSizeBean) {
        // Same pattern for the second row, driven by a PageSettingTwoBean and yielding
        // StoreGoodsBean items.
        MutableLiveData<List<StoreGoodsBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.storeGoodsList(pageSizeBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<StoreGoodsBean>>() {
                    @Override
                    public void onResult(List<StoreGoodsBean> buyHomeGoodsBeans) {
                        liveData.setValue(buyHomeGoodsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //get_go 生活馆第三行
    public MutableLiveData<BottomGoodsBean> bottomGoodsList(PageSettingThreeBean
                                                                    pageSizeBean) {
        // The third row takes a PageSettingThreeBean and, unlike the first two rows, yields one
        // BottomGoodsBean rather than a list.
        MutableLiveData<BottomGoodsBean> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.bottomGoodsList(pageSizeBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<BottomGoodsBean>() {
                    @Override
                    public void onResult(BottomGoodsBean goodsBeans) {
                        liveData.setValue(goodsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //店铺分类
    public MutableLiveData<List<GoodSaleListBean>> getGoodSaleList(String shopId) {
        // The store categories for shopId arrive as a GoodSaleListBean list.
        MutableLiveData<List<GoodSaleListBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.getGoodSaleList(shopId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<GoodSaleListBean>>() {
                    @Override
                    public void onResult(List<GoodSaleListBean> goodSaleListBean) {
                        liveData.setValue(goodSaleListBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }

    //品牌商品列表
    public MutableLiveData<List<BrandGoodsBean>> getBrandList(BrandRequestBean brandRequestBean) {
        // Brand goods are requested with a BrandRequestBean built by the caller, and the whole
        // bean goes to the API as one argument.
        MutableLiveData<List<BrandGoodsBean>> liveData = new MutableLiveData<>();
        addDisposable(productMallApi.getBrandList(brandRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<BrandGoodsBean>>() {
                    @Override
                    public void onResult(List<BrandGoodsBean> brandGoodsBeans) {
                        liveData.setValue(brandGoodsBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return liveData;
    }
}
