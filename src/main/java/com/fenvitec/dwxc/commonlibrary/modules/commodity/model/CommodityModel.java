/*
 * Wraps the product endpoints of CommodityApi so that screens receive each server reply as a
 * LiveData value. Every public method builds a fresh MutableLiveData, starts one request through
 * commodityApi with RxSchedulers.io_main() applied, hands the Disposable to the inherited
 * addDisposable, and returns the LiveData at once, before any reply exists. Success writes the
 * response into that LiveData. Failure handling differs by method: some only toast, some toast and
 * publish null, and some do nothing at all. Calls share only the API field and the inherited
 * disposable store, so separate calls never affect each other's results.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.DiscountDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.EvaluateListBean;
import com.fenvitec.dwxc.commonlibrary.bean.HotSellBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayExchangeBean;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ProductCommentBean;
import com.fenvitec.dwxc.commonlibrary.bean.ProductDiscountBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryByIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.json.EvaluateListJson;
import com.fenvitec.dwxc.commonlibrary.json.QueryByIdJson;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CardInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CartNum;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommentBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityRecommendBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ProductComment;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Extends CommodityCommonModel, which supplies addDisposable for every subscription made here and
 * the afterShare method overridden below. If those subscriptions are disposed before a reply
 * arrives, the returned LiveData never receives a value.
 */
public class CommodityModel extends CommodityCommonModel {

    /**
     * Used only by the debug log in getCommodityDetail.
     */
    private static final String TAG = "CommodityModel";
    /**
     * Client built by NetWorkManager; every request in this class goes through this instance.
     */
    CommodityApi commodityApi = NetWorkManager.getInstance().create(CommodityApi.class);
    CommodityApi newCommodityApi = NewNetWorkManager.getInstance().create(CommodityApi.class);

    /**
     * Fetches the coupons of one brand and publishes the list unchanged. On failure only a toast
     * appears and the LiveData stays unset, so observers cannot rely on a value arriving to end a
     * loading state.
     */
    public MutableLiveData<List<CouponBean>> getCoupons(long brandId) {
        MutableLiveData<List<CouponBean>> listMutableLiveData = new MutableLiveData<>();
        // io_main() is applied before subscribing because the callbacks call setValue, which
        // LiveData accepts only on the main thread. The same compose step appears in every method
        // below.
        Disposable disposable = commodityApi.getCoupons(brandId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CouponBean>>() {
                    // ApiObserver reports outcomes through onResult and onFailed; the rule that
                    // chooses between them lives in that class, not here.
                    @Override
                    public void onResult(List<CouponBean> couponBeans) {
                        listMutableLiveData.setValue(couponBeans);

                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        // Registering with the inherited store is what allows this subscription to be disposed
        // later; nothing else here keeps a handle that could cancel the request.
        addDisposable(disposable);
        // Returned immediately and still empty, because the value arrives asynchronously. Callers
        // must observe this exact instance rather than read getValue() right away.
        return listMutableLiveData;
    }

    /**
     * brandIds is forwarded to the API untouched, with no splitting or validation here. Failure
     * behaves as in getCoupons: a toast and no value.
     */
    public MutableLiveData<List<HotSellBean>> getHots(String brandIds) {
        MutableLiveData<List<HotSellBean>> listMutableLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getHots(brandIds)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HotSellBean>>() {
                    @Override
                    public void onResult(List<HotSellBean> hotSellBeans) {
                        listMutableLiveData.setValue(hotSellBeans);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return listMutableLiveData;
    }

    //关注商品
    public MutableLiveData<Boolean> updateProductDiscount(long productId,ProductDiscountBean productDiscountBean) {
        // Only a reply whose code is 200 produces a value, and that value is always true. Any
        // other code shows the server message and leaves the LiveData unset, so observers never
        // see false and must treat silence as failure.
        MutableLiveData<Boolean> resultPayBeanMutableLiveData = new MutableLiveData<>();
        // productId travels beside the bean rather than inside it, and both go into the same
        // request.
        Disposable disposable = commodityApi.updateProductDiscount(productId,productDiscountBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            resultPayBeanMutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    // A thrown error, such as a network failure, shows its message but emits
                    // nothing, so observers stay silent.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(disposable);
        return resultPayBeanMutableLiveData;
    }

    //关注商品
    public MutableLiveData<Boolean> productDiscountSubscribe(ProductDiscountBean productDiscountBean) {
        // Same 200-only contract as updateProductDiscount: true on success, otherwise no value.
        // The difference is that the request carries only the bean, with no separate product id.
        MutableLiveData<Boolean> resultPayBeanMutableLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.productDiscountSubscribe(productDiscountBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            resultPayBeanMutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    // Errors here also show their message but emit nothing.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(disposable);
        return resultPayBeanMutableLiveData;
    }


    //商品折扣
    public MutableLiveData<DiscountDetailBean> getDiscountDetail(long id) {
        // Publishes the discount detail for one id on success. A failure shows a toast and sets
        // nothing.
        MutableLiveData<DiscountDetailBean> discountDetailBeanMutableLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getDiscountDetail(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<DiscountDetailBean>() {
                    @Override
                    public void onResult(DiscountDetailBean recommendGoodsBeanList) {
                        discountDetailBeanMutableLiveData.setValue(recommendGoodsBeanList);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return discountDetailBeanMutableLiveData;
    }

    //商城--商品详情页推荐商品（同类）
    public MutableLiveData<List<RecommendGoodsBean>> getSimilarRecommend(long goodsId) {
        // The list for goodsId is published unchanged, and a failure shows only a toast.
        MutableLiveData<List<RecommendGoodsBean>> hots = new MutableLiveData<>();
        Disposable disposable = commodityApi.getSimilarRecommend(goodsId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<RecommendGoodsBean>>() {
                    @Override
                    public void onResult(List<RecommendGoodsBean> recommendGoodsBeanList) {
                        hots.setValue(recommendGoodsBeanList);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return hots;
    }

    //预售明细
    public MutableLiveData<PresaleDetailBean> getPreDetail(long deliver_date, long id, long activity_id) {
        // The three longs are forwarded in the order deliver_date, id, activity_id. Because all
        // three share a type, swapping id and activity_id would compile without warning and send
        // the wrong values.
        MutableLiveData<PresaleDetailBean> presaleDetailBeanMutableLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getPreDetail(deliver_date, id, activity_id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PresaleDetailBean>() {
                    @Override
                    public void onResult(PresaleDetailBean presaleDetailBean) {
                        presaleDetailBeanMutableLiveData.setValue(presaleDetailBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        // Unlike the toast-only methods, failure publishes null so observers can
                        // react to it. Observers must therefore null-check before using the value.
                        presaleDetailBeanMutableLiveData.setValue(null);
                        ToastUtils.showToast(err);
                    }
                });

        addDisposable(disposable);

        return presaleDetailBeanMutableLiveData;
    }

    /**
     * Looks up the record described by QueryByIdJson. On failure it publishes null before showing
     * the toast, the same contract as getPreDetail.
     */
    public MutableLiveData<QueryByIdBean> queryById(QueryByIdJson queryByIdJson) {
        MutableLiveData<QueryByIdBean> queryByIdBeanMutableLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.queryById(queryByIdJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<QueryByIdBean>() {
                    @Override
                    public void onResult(QueryByIdBean queryByIdBean) {
                        queryByIdBeanMutableLiveData.setValue(queryByIdBean);

                    }

                    @Override
                    public void onFailed(String err) {
                        queryByIdBeanMutableLiveData.setValue(null);
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return queryByIdBeanMutableLiveData;
    }


    /**
     * activityId is a boxed Integer, so it may be null and is forwarded as given. skuId is a
     * String here, whereas payExchange takes skuId as a long.
     */
    public MutableLiveData<CommodityDetailBean> getCommodityDetail(long productId, String skuId, Integer activityId) {
        MutableLiveData<CommodityDetailBean> detailLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getCommodityDetail(productId, skuId, activityId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CommodityDetailBean>() {
                    @Override
                    public void onResult(CommodityDetailBean commodityDetailBean) {
                        // toString() is called on the result before it is published, so the log
                        // line runs on every success.
                        Log.d(TAG, "onResult: " + commodityDetailBean.toString());
                        detailLiveData.setValue(commodityDetailBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        // Here the toast comes before the null value, the reverse order of
                        // getPreDetail. Either way, observers see null on failure.
                        ToastUtils.showToast(err);
                        detailLiveData.setValue(null);
                    }
                });
        addDisposable(disposable);
        return detailLiveData;
    }

    /**
     * Takes no parameters. Failure uses showToastOnline instead of showToast, the only method here
     * that does so, and publishes nothing.
     */
    public MutableLiveData<CardInfoBean> cardInfo() {
        MutableLiveData<CardInfoBean> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.cardInfo()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CardInfoBean>() {
                    @Override
                    public void onResult(CardInfoBean commentBean) {
                        liveData.setValue(commentBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToastOnline(err);
                    }
                });
        addDisposable(disposable);
        return liveData;
    }


    /**
     * The refresh layout is touched only on failure, where both refresh and load-more are finished
     * so its indicator stops; no toast appears and no value is published. On success the caller
     * must finish the layout itself when the data arrives.
     */
    public MutableLiveData<ProductComment> getProComment(ProductCommentBean json, SmartRefreshLayout refresh_srl) {
        MutableLiveData<ProductComment> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getProductComment(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ProductComment>() {
                    @Override
                    public void onResult(ProductComment evaluateListBean) {
                        liveData.setValue(evaluateListBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        // Both finish calls are made because the method is not told which action
                        // started the request.
                        refresh_srl.finishRefresh();
                        refresh_srl.finishLoadMore();
                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Fetches an evaluation list for the given EvaluateListJson. A toast-only failure leaves the
     * LiveData unset.
     */
    public MutableLiveData<EvaluateListBean> evaluateList(EvaluateListJson json) {
        MutableLiveData<EvaluateListBean> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.evaluateList(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<EvaluateListBean>() {
                    @Override
                    public void onResult(EvaluateListBean evaluateListBean) {
                        liveData.setValue(evaluateListBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Calls the API method getCommon with productId, activityType and pageSize in that order. No
     * page number is sent, only the page size.
     */
    public MutableLiveData<CommentBean> getComment(long productId, int activityType, int pageSize) {
        MutableLiveData<CommentBean> commentLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getCommon(productId, activityType, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CommentBean>() {
                    @Override
                    public void onResult(CommentBean commentBean) {
                        commentLiveData.setValue(commentBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return commentLiveData;
    }

    /**
     * page, pageSize and type are forwarded unchanged. A caller that pages through results gets a
     * new LiveData for each page and must observe each one.
     */
    public MutableLiveData<CommodityRecommendBean> getCommodityeRecommend(long productId, int page, int pageSize, int type) {
        MutableLiveData<CommodityRecommendBean> recommendLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getCommodityRecommend(productId, page, pageSize, type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CommodityRecommendBean>() {
                    @Override
                    public void onResult(CommodityRecommendBean commodityRecommendBean) {
                        recommendLiveData.setValue(commodityRecommendBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return recommendLiveData;
    }

    /**
     * Fetches the cart count with no arguments. Failure only toasts and publishes nothing.
     */
    public MutableLiveData<CartNum> getCartNum() {
        MutableLiveData<CartNum> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getCartNum()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CartNum>() {
                    @Override
                    public void onResult(CartNum cartNum) {
                        liveData.setValue(cartNum);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Overrides the parent's afterShare. The full BaseResponse is published whatever its code, so
     * observers must check the code themselves. A thrown error produces neither a value nor a
     * toast.
     */
    @Override
    public MutableLiveData<BaseResponse> afterShare(String shareType, long id) {
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.afterShare(shareType, id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Same raw-response contract as afterShare: every reply body is published, including non-200
     * ones, and errors produce neither a value nor a message.
     */
    public MutableLiveData<BaseResponse> selectGoods(ShopCarSelectBean json) {
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.selectGoods(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        addLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(disposable);
        return addLiveData;
    }

    /**
     * productId, skuId and quantity are longs passed straight through. No range check is made
     * here, so a zero or negative quantity reaches the server as given.
     */
    public MutableLiveData<PayExchangeBean> payExchange(long productId, long skuId, long quantity) {
        MutableLiveData<PayExchangeBean> payExchangeBeanMutableLiveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.payExchange(productId, skuId, quantity)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PayExchangeBean>() {
                    @Override
                    public void onResult(PayExchangeBean payExchangeBean) {

                        payExchangeBeanMutableLiveData.setValue(payExchangeBean);
                    }

                    @Override
                    public void onFailed(String err) {

                        ToastUtils.showToast(err);

                    }
                });
        addDisposable(disposable);
        return payExchangeBeanMutableLiveData;
    }

    /**
     * Sends mccCode and username and publishes the raw BaseResponse without inspecting its code.
     * Like selectGoods, it gives no feedback when an error is thrown.
     */
    public MutableLiveData<BaseResponse> createZxing(String mccCode, String username) {
        //二维码

        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.createZxing(mccCode, username)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(disposable);
        return liveData;
    }


    /**
     * id is an int here, while the other lookups take long ids. The subject bean is published on
     * success, and failure only toasts.
     */
    public MutableLiveData<SpeciaTypelBean> getSubject(int id) {
        MutableLiveData<SpeciaTypelBean> liveData = new MutableLiveData<>();
        Disposable disposable = commodityApi.getSubject(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SpeciaTypelBean>() {
                    @Override
                    public void onResult(SpeciaTypelBean speciaTypelBean) {
                        liveData.setValue(speciaTypelBean);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    //获取套装
    public MutableLiveData<List<SuitBean>> getSuits(long goodsId) {
        // Failure publishes null before the toast, so an observer can clear a previously shown
        // list. A successful reply is published as-is.
        MutableLiveData<List<SuitBean>> hots = new MutableLiveData<>();
        Disposable disposable = commodityApi.getSuits(goodsId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<SuitBean>>() {
                    @Override
                    public void onResult(List<SuitBean> suitBeans) {
                        hots.setValue(suitBeans);
                    }

                    @Override
                    public void onFailed(String err) {
                        hots.setValue(null);
                        ToastUtils.showToast(err);
                    }
                });
        addDisposable(disposable);
        return hots;
    }


}
