/*
 * Wraps each OverApi call in a MutableLiveData so screens can observe promotion data. Every public
 * method builds a request, composes it with RxSchedulers.io_main(), subscribes, hands the
 * subscription to the inherited addDisposable, and returns the LiveData at once; the result
 * arrives later through setValue. Most methods use ApiObserver, whose onResult gets the payload
 * and whose onFailed gets a message; they post the payload or null and show the message as a
 * toast. applyTrial and the two reminder methods use a plain DisposableObserver and check for code
 * 200 themselves.
 */
package com.calravia.overdiscount.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.calravia.overdiscount.api.OverApi;
import com.calravia.overdiscount.bean.CrowdDetailBean;
import com.calravia.overdiscount.bean.CrowdListBean;
import com.calravia.overdiscount.bean.FullReductionBean;
import com.calravia.overdiscount.bean.GroupNumBean;
import com.calravia.overdiscount.bean.GroupsBean;
import com.calravia.overdiscount.bean.PreSaleBean;
import com.calravia.overdiscount.bean.TimeActivityBean;
import com.calravia.overdiscount.bean.TimeProductBean;
import com.calravia.overdiscount.bean.TrialBean;
import com.calravia.overdiscount.bean.TryBean;
import com.calravia.overdiscount.bean.TryDetailBean;
import com.calravia.overdiscount.bean.VariousDiscountBean;

import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.List;

/**
 * This class keeps no Disposable of its own. Every subscription is passed to the addDisposable
 * inherited from CommodityCommonModel.
 */
public class OverModel extends CommodityCommonModel {
    /**
     * Package-private and assigned only in the constructor. Every request method below goes
     * through it.
     */
    OverApi overApi;

    public OverModel() {
        // Asks the shared NetWorkManager instance for an OverApi implementation once per
        // OverModel, so later calls reuse the same proxy.
        overApi = NetWorkManager.getInstance().create(OverApi.class);
    }


    /**
     * 获取满减活动购物车价格
     *
     * @param fullReductionId
     * @return
     */
    public MutableLiveData<BigDecimal> getActivityCarPrice(long fullReductionId) {
        // A fresh LiveData is made on each call. An observer of one call's LiveData does not see
        // the results of later calls; a caller that refreshes must observe the newly returned
        // object.
        MutableLiveData<BigDecimal> data = new MutableLiveData<>();
        // LiveData.setValue may only run on the main thread. The callbacks below therefore depend
        // on the io_main transformer, which is composed before subscribeWith so that it applies to
        // this subscription.
        addDisposable(overApi.getActivityCarPrice(fullReductionId).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<BigDecimal>() {
                    @Override
                    public void onResult(BigDecimal bigDecimal) {
                        // setValue dispatches synchronously to the active observers. An observer
                        // attached after the result has landed still receives this latest value
                        // when it becomes active.
                        data.setValue(bigDecimal);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failure is posted as null rather than left unset, so observers must
                        // treat null as "request failed" and not dereference it.
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        // Returned before the request completes, so the value is unset at this point and callers
        // must observe rather than read it.
        return data;
    }

    /**
     * 预售服务
     */
    public MutableLiveData<PreSaleBean> getServeList(int type, int pageNum, int pageSize) {
        MutableLiveData<PreSaleBean> data = new MutableLiveData<>();
        addDisposable(overApi.getServeList(type, pageNum, pageSize).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PreSaleBean>() {
                    @Override
                    public void onResult(PreSaleBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }

    /**
     * 试用服务
     */
    public MutableLiveData<TryBean> getTryBean() {
        MutableLiveData<TryBean> data = new MutableLiveData<>();
        // This request takes no arguments, so each call simply fetches both trial lists again.
        addDisposable(overApi.getTryBean().compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<TryBean>() {
                    @Override
                    public void onResult(TryBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }


    /**
     * 试用详情
     */
    public MutableLiveData<TryDetailBean> getTryDetailBean(long onTrialRelateId, long onTrialRelateProductId) {
        // Both ids are sent as given. OnTrialListBean's long getters can be passed straight in,
        // and ComingEndListBean's int ids widen to long.
        MutableLiveData<TryDetailBean> data = new MutableLiveData<>();
        addDisposable(overApi.getTryDetailBean(onTrialRelateId, onTrialRelateProductId).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<TryDetailBean>() {
                    @Override
                    public void onResult(TryDetailBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }


    /**
     * Unlike the ApiObserver methods, this one posts the whole BaseResponse on success, so the
     * observer receives the code and message rather than an unwrapped payload.
     */
    public MutableLiveData<BaseResponse> applyTrial(TrialBean trialBean) {
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        addDisposable(overApi.applyTrial(trialBean).compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public  void onNext(BaseResponse bean) {
                        // 处理任务成功的情况
                        if (bean.code == 200) {
                            // Only code 200 counts as success; any other code, such as 500, takes
                            // the else branch even though the HTTP call itself succeeded.
                            data.setValue(bean);
                        } else {
                            data.setValue(null);
                            // Server-side rejections show bean.message through showToast, while
                            // transport errors below use showToastOnline. If bean.message is null,
                            // the toast gets null.
                            ToastUtils.showToast(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error also posts null, so the observer cannot
                        // tell a server rejection from a network failure by the value alone.
                        data.setValue(null);
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    // Nothing to do here: the single response has already been posted in onNext.
                    @Override
                    public void onComplete() {
                        // 任务完成的情况
                    }
                }));
        return data;
    }

    /**
     * 众筹 详情
     */
    public MutableLiveData<CrowdDetailBean> getCrowdDetail(long id) {
        // Same ApiObserver pattern; the id is sent as the query name id.
        MutableLiveData<CrowdDetailBean> data = new MutableLiveData<>();
        addDisposable(overApi.getCrowdDetail(id).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CrowdDetailBean>() {
                    @Override
                    public void onResult(CrowdDetailBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }

    /**
     * 众筹 列表
     */
    public MutableLiveData<List<CrowdListBean>> getCrowdList(int pageNum, int pageSize) {
        // Posts the list exactly as received. A failure posts null rather than an empty list, so
        // observers must check for null before reading the size.
        MutableLiveData<List<CrowdListBean>> data = new MutableLiveData<>();
        addDisposable(overApi.getCrowdList(pageNum, pageSize).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CrowdListBean>>() {
                    @Override
                    public void onResult(List<CrowdListBean> bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }

    /**
     * 拼团中
     *
     * @return
     */

    public MutableLiveData<GroupNumBean> getGroupIng() {
        MutableLiveData<GroupNumBean> data = new MutableLiveData<>();
        addDisposable(overApi.getGroupIng().compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<GroupNumBean>() {
                    @Override
                    public void onResult(GroupNumBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Here the toast is shown before null is posted, the reverse of the order
                        // used in getServeList; observers run inside setValue, so they react after
                        // the toast call.
                        ToastUtils.showToastOnline(msg);
                        data.setValue(null);
                    }
                }));
        return data;
    }

    /**
     * 设置提醒
     *
     * @param makeUpGroupId
     * @param productId
     * @param sku
     * @return
     */
    public MutableLiveData<Boolean> setGroupReminder(long makeUpGroupId, long productId, String sku) {
        // Reduces the response to a Boolean: true only for code 200, and false for both a non-200
        // code and an error.
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        addDisposable(overApi.setGroupReminder(makeUpGroupId, productId, sku).compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse bean) {
                        // 处理任务成功的情况
                        if (bean.code == 200) {
                            data.setValue(true);
                        } else {
                            data.setValue(false);
                            ToastUtils.showToast(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No toast on error, unlike the non-200 branch. A false value after a
                        // transport failure is therefore silent, while a server rejection shows
                        // bean.message.
                        data.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                        // 任务完成的情况
                    }
                }));
        return data;
    }

    /**
     * 获取拼团列表
     *
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */
    public MutableLiveData<GroupsBean> getGroupList(int type, int pageNum, int pageSize) {
        // type, pageNum and pageSize pass through unchanged to the makeUpGroupList query.
        MutableLiveData<GroupsBean> data = new MutableLiveData<>();
        addDisposable(overApi.getGroupList(type, pageNum, pageSize).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<GroupsBean>() {
                    @Override
                    public void onResult(GroupsBean bean) {
                        data.setValue(bean);


                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                        data.setValue(null);
                    }
                }));
        return data;
    }


    /**
     * 查询活动相关品牌
     *
     * @param promotionId
     * @return
     */
    public MutableLiveData<List<RelateBean.BrandNamesBean>> getDiscountBrands(long promotionId) {
        // Calls OverApi.getBrandList, and promotionId is the same id that getVariousDiscounts
        // sends as promotionId.
        MutableLiveData<List<RelateBean.BrandNamesBean>> data = new MutableLiveData<>();
        addDisposable(overApi.getBrandList(promotionId).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<RelateBean.BrandNamesBean>>() {
                    @Override
                    public void onResult(List<RelateBean.BrandNamesBean> brandsBeans) {
                        data.setValue(brandsBeans);

                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                        data.setValue(null);
                    }
                }));
        return data;
    }

    /**
     * 各种折扣列表
     *
     * @param pageNum
     * @param pageSize
     * @param singleActivityId
     * @param keyword
     * @param timeOrSale
     * @param composite
     * @param priceSort
     * @return
     */
    public MutableLiveData<VariousDiscountBean> getVariousDiscounts(int pageNum, int pageSize
            , long singleActivityId, String keyword, Integer timeOrSale, long composite, Integer priceSort) {
        // timeOrSale and priceSort are boxed Integers, and keyword is a String. Retrofit omits a
        // query parameter whose value is null, so passing null drops salesFlag, priceFlag or
        // keyword from the URL. composite and singleActivityId are primitive longs, so brandId and
        // promotionId are always sent, 0 included.
        MutableLiveData<VariousDiscountBean> data = new MutableLiveData<>();
        addDisposable(overApi.getVariousDiscounts(pageNum, pageSize, singleActivityId, keyword, timeOrSale, composite, priceSort).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<VariousDiscountBean>() {
                    @Override
                    public void onResult(VariousDiscountBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }

    /**
     * 查询满减活动相关品牌
     *
     * @param fullReductionId
     * @return
     */
    public MutableLiveData<List<RelateBean.BrandNamesBean>> getFullBrandList(long fullReductionId) {
        // Same as getDiscountBrands, but keyed by fullReductionId against the full-reduction brand
        // endpoint.
        MutableLiveData<List<RelateBean.BrandNamesBean>> data = new MutableLiveData<>();
        addDisposable(overApi.getFullBrandList(fullReductionId).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<RelateBean.BrandNamesBean>>() {
                    @Override
                    public void onResult(List<RelateBean.BrandNamesBean> brandsBeans) {
                        data.setValue(brandsBeans);

                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                        data.setValue(null);
                    }
                }));
        return data;
    }

    /**
     * 凑单专场列表
     *
     * @param pageNum
     * @param pageSize
     * @param fullReductionId
     * @param keyword
     * @param timeOrSale
     * @param composite
     * @param priceSort
     * @return
     */
    public MutableLiveData<FullReductionBean> getFullReductionList(int pageNum,
                                                                   int pageSize
            , long fullReductionId, String keyword, Integer timeOrSale, long composite, Integer priceSort) {
        // Follows the same null-omission rule as getVariousDiscounts: null keyword, timeOrSale or
        // priceSort leave keyword, salesFlag or priceFlag out of the query, while fullReductionId
        // and composite are always sent.
        MutableLiveData<FullReductionBean> data = new MutableLiveData<>();
        addDisposable(overApi.getFullReductionList(pageNum, pageSize, fullReductionId, keyword, timeOrSale, composite, priceSort).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<FullReductionBean>() {
                    @Override
                    public void onResult(FullReductionBean bean) {
                        data.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }


    /**
     * 秒杀活动列表
     */
    public MutableLiveData<List<TimeActivityBean>> getTimeList(Integer mainCategory) {
        // mainCategory is a boxed Integer, so passing null sends the request with no mainCategory
        // parameter at all.
        MutableLiveData<List<TimeActivityBean>> data = new MutableLiveData<>();
        addDisposable(overApi.getTimeList(mainCategory).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<TimeActivityBean>>() {
                    @Override
                    public void onResult(List<TimeActivityBean> bean) {
                        data.setValue(bean);

                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                        data.setValue(null);
                    }
                }));
        return data;
    }

    /**
     * 查询抢购商品
     */
    public MutableLiveData<TimeProductBean> getTimeProducts(long id, int pageNum, int pageSize) {
        // id is sent under the query name id, together with the page values as given.
        MutableLiveData<TimeProductBean> data = new MutableLiveData<>();
        addDisposable(overApi.getTimeProducts(id, pageNum, pageSize).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<TimeProductBean>() {
                    @Override
                    public void onResult(TimeProductBean bean) {
                        data.setValue(bean);

                    }

                    @Override
                    public void onFailed(String msg) {
                        data.setValue(null);
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return data;
    }


    /**
     * Same Boolean mapping as setGroupReminder, but against the seckill reminder endpoint, with
     * activityId sent as id.
     */
    public MutableLiveData<Boolean> setReminder(long activityId, long productId, String sku) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        addDisposable(overApi.setReminder(activityId, productId, sku).compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse bean) {
                        // 处理任务成功的情况
                        if (bean.code == 200) {
                            data.setValue(true);
                        } else {
                            data.setValue(false);
                            ToastUtils.showToast(bean.message);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error yields false with no toast, so only the non-200 branch shows a
                        // message to the user.
                        data.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                        // 任务完成的情况
                    }
                }));
        return data;
    }

}
