/*
 * Wraps the cart, commodity and account requests behind methods that each fire one request and
 * return a new MutableLiveData, which stays empty until the reply arrives. Requests go through
 * three service proxies, shopCarApi, commodityApi and mineApi, all built from NetWorkManager.
 * Every subscription is registered with addDisposable from the inherited model. The methods differ
 * in what they publish on failure: some only show a toast, some stay silent, deleteShopCar
 * publishes false, and addComments and getCoupon publish true only for a code of 200.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.api.MineApi;
import com.fenvitec.dwxc.commonlibrary.api.ShopCarApi;
import com.fenvitec.dwxc.commonlibrary.bean.CommitCBean;
import com.fenvitec.dwxc.commonlibrary.bean.CommitReportBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionChangeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.RequestShopCarTicket;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ShopCarModel extends CommodityCommonModel {
    /**
     * Each proxy is created once per ShopCarModel instance from NetWorkManager and reused by every
     * method that needs it.
     */
    ShopCarApi shopCarApi = NetWorkManager.getInstance().create(ShopCarApi.class);
    CommodityApi commodityApi = NetWorkManager.getInstance().create(CommodityApi.class);
    MineApi mineApi = NetWorkManager.getInstance().create(MineApi.class);

    /**
     * Fetches recommendations keyed by id through commodityApi. On failure the message is shown as
     * a toast and nothing is published.
     */
    public MutableLiveData<List<RecommendGoodsBean>> getGoodsRecommend(int id) {
        final MutableLiveData<List<RecommendGoodsBean>> liveData = new MutableLiveData<>();
        addDisposable(commodityApi.getGoodsRecommend(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<RecommendGoodsBean>>() {
                    @Override
                    public void onResult(List<RecommendGoodsBean> bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );

        return liveData;
    }

    /**
     * Sends both id and shopType. onFailed is empty here, so a failed request gives no toast and
     * the LiveData never receives a value.
     */
    public MutableLiveData<FullReductionChangeListBean> fullReductionChangeList(int id, String shopType) {
        final MutableLiveData<FullReductionChangeListBean> LiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.fullReductionChangeList(id,shopType)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<FullReductionChangeListBean>() {
                    @Override
                    public void onResult(FullReductionChangeListBean bean) {
                        LiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                })
        );
        return LiveData;
    }
    /**
     * getCartList and getShopCarList call different endpoints and publish different shapes: a
     * single ShoppingCarDataBean2 here, and a list of ShoppingCarDataBean there. Both stay silent
     * on failure.
     */
    public MutableLiveData<ShoppingCarDataBean2> getCartList() {
        final MutableLiveData<ShoppingCarDataBean2> LiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.getCartList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ShoppingCarDataBean2>() {
                    @Override
                    public void onResult(ShoppingCarDataBean2 bean) {
                        LiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                })
        );
        return LiveData;
    }


    /**
     * Publishes the list exactly as the observer receives it. The empty onFailed means observers
     * cannot tell a failure from a reply that has not arrived yet.
     */
    public MutableLiveData<List<ShoppingCarDataBean>> getShopCarList() {
        final MutableLiveData<List<ShoppingCarDataBean>> LiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.getShopCarList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ShoppingCarDataBean>>() {
                    @Override
                    public void onResult(List<ShoppingCarDataBean> bean) {
                        LiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                })
        );
        return LiveData;
    }



    /**
     * Uses a plain DisposableObserver, so the whole BaseResponse is published whatever its code.
     * Only errors that reach onError show a toast, using e.getMessage().
     */
    public MutableLiveData<BaseResponse> addExchange(String id, String type) {
        final MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.addExchange(id, type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        shopCarLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return shopCarLiveData;
    }


    /**
     * countGoodsId and count are forwarded unchanged. No range check is done here, so a zero or
     * negative count reaches the server as given.
     */
    public MutableLiveData<BaseResponse> goodsCount(long countGoodsId, int count) {
        final MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.goodsCount(countGoodsId, count)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        shopCarLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return shopCarLiveData;
    }

    /**
     * Reduces the reply to a Boolean. The Long result is ignored, onResult publishes true, and
     * onFailed publishes false instead of showing a toast, so observers must handle both values.
     */
    public MutableLiveData<Boolean> deleteShopCar(DeleteBean buyids) {
        final MutableLiveData<Boolean> shopCarLiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.deleteShopCar(buyids)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<Long>() {

                    @Override
                    public void onResult(Long bean) {
                        // The bean value is never read, so any successful reply publishes true
                        // whatever number it carries.
                        shopCarLiveData.setValue(true);
                    }

                    @Override
                    public void onFailed(String message) {
                        shopCarLiveData.setValue(false);

                    }
                })
        );
        return shopCarLiveData;
    }

    /**
     * Overrides the inherited CommodityCommonModel method and posts the comment through
     * shopCarApi. Observers get true only when the response code is 200.
     */
    @Override
    public MutableLiveData<Boolean> addComments(AddCommentsbean addCommentsbean) {
        final MutableLiveData<Boolean> shopCarLiveData = new MutableLiveData<>();
        addDisposable(shopCarApi.addComments(addCommentsbean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // 200 is the only code treated as success. Any other code, such as 500,
                        // shows response.message in a toast and leaves shopCarLiveData unset, so
                        // observers never see false.
                        if (response.code == 200) {
                            shopCarLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return shopCarLiveData;
    }


    /**
     * 商品加入购物车接口
     */
    public MutableLiveData<BaseResponse> selectGoods(ShopCarSelectBean shopCarSelectBean) {
        // The response is published without checking its code. onError is empty, so a network
        // failure leaves addLiveData unset and shows no toast.
        final MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.selectGoods(shopCarSelectBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        addLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    public MutableLiveData<List<CouponBean>> getShopCarTicket(RequestShopCarTicket data) {
        final MutableLiveData<List<CouponBean>> liveData = new MutableLiveData<>();
        // The RequestShopCarTicket body is sent through commodityApi rather than shopCarApi, and
        // the coupon list is published as received.
        addDisposable(commodityApi.getShopCarTicket(data).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CouponBean>>() {
                    @Override
                    public void onResult(List<CouponBean> bean) {
                        liveData.setValue(bean);

                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);

                    }
                })
        );
        return liveData;
    }

    /**
     * This uses the same 200 check as addComments, and network errors only toast, so only success
     * ever reaches observers.
     */
    @Override
    public MutableLiveData<Boolean> getCoupon(long id) {
        // Overrides the inherited coupon call so it goes through mineApi. Unlike addComments,
        // errors here use showToast rather than showToastOnline.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(mineApi.getCoupon(id).compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.code == 200) {
                            liveData.setValue(true);
                        } else {
                            ToastUtils.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return liveData;
    }

    /**
     * pageNum and pageSize are passed through unchanged, so the caller handles paging. Each page
     * needs its own call and yields its own LiveData.
     */
    public MutableLiveData<GuessLikeBean> getGuessLikes(int pageNum, int pageSize) {
        final MutableLiveData<GuessLikeBean> liveData = new MutableLiveData<>();
        addDisposable(mineApi.getGuessLikes(pageNum, pageSize).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<GuessLikeBean>() {
                    @Override
                    public void onResult(GuessLikeBean bean) {
                        liveData.setValue(bean);

                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);

                    }
                })
        );
        return liveData;
    }


    /**
     * The whole CommitCBean named id is sent as the request, and the reply is published as a
     * CommitReportBean. On failure the message is shown as a toast and the LiveData stays unset.
     */
    public MutableLiveData<CommitReportBean> getCommitBean(CommitCBean id) {
        final MutableLiveData<CommitReportBean> liveData = new MutableLiveData<>();
        addDisposable(mineApi.getCommitBean(id).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CommitReportBean>() {
                    @Override
                    public void onResult(CommitReportBean bean) {
                        liveData.setValue(bean);

                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);

                    }
                })
        );
        return liveData;
    }
}
