/*
 * Wraps many account, wallet, points, coupon, sign-in, write-off, stored-value card and article
 * endpoints as calls that return a LiveData holder. Every public method follows one path: it
 * creates a fresh MutableLiveData, takes an Observable from a MineApi or CommodityApi proxy,
 * composes it with RxSchedulers.io_main, subscribes an observer, hands the subscription to the
 * base model's addDisposable, and returns the holder. Methods using ApiObserver get an unwrapped
 * payload in onResult and a message string in onFailed. Methods using a plain DisposableObserver
 * see the whole BaseResponse and either check code 200 themselves or publish the response as-is.
 * The only shared state is the proxy fields built when the model is constructed; a few methods
 * instead build a new proxy from NewNetWorkManager on every call.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.model;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.api.MineApi;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InviteCodeBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendInfo;
import com.fenvitec.dwxc.commonlibrary.bean.StatisticsCount;
import com.fenvitec.dwxc.commonlibrary.bean.StatusCount;
import com.fenvitec.dwxc.commonlibrary.bean.UpdateInfo;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.mine.AnthenticationBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AccountDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.CouponNumBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DailyTaskBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.ExchangeProductAndCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationInfo;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationTotalBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.PayMoneyBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestAllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestBillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.TransactionBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.UseCommodityBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.VirtualCoinBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.WalletInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GiveBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SinglePageinfo;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.StirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UseHistoryListByCardIdBeaan;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.Old8085NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MineModel extends CommodityCommonModel {
    /**
     * Service proxy created once per MineModel from NetWorkManager; most endpoints below go
     * through it. Field initializers run before any method body, so it is ready by the first call.
     */
    MineApi mineApi = NetWorkManager.getInstance().create(MineApi.class);
    MineApi old8085MineApi = Old8085NetWorkManager.getInstance().create(MineApi.class);
    /**
     * CommodityApi proxy from the same NetWorkManager, used for recommendations, member level,
     * stopApp, the realData call without arguments, email status, the write-off calls and point
     * lookup. Methods that need NewNetWorkManager build their own proxy instead of using these
     * fields.
     */
    CommodityApi commodityApi = NetWorkManager.getInstance().create(CommodityApi.class);

    /**
     * Loads one page of the user's coupons; pageNum, pageSize and allCou are passed to
     * getMyCoupons unchanged, with no range check here. Each call makes its own holder, so asking
     * for page 2 after page 1 yields a second LiveData and observers of the first will not see
     * page 2.
     */
    public MutableLiveData<List<CouponBean>> getMyCoupons(int pageNum, int pageSize, int allCou) {

        MutableLiveData<List<CouponBean>> mutableLiveData = new MutableLiveData<>();
        // io_main is applied to the whole BaseResponse stream before ApiObserver unwraps it to the
        // list, and the resulting subscription is handed to the base model's addDisposable rather
        // than kept in this class.
        addDisposable(mineApi.getMyCoupons(pageNum, pageSize, allCou).compose(RxSchedulers.<BaseResponse<List<CouponBean>>>io_main())
                .subscribeWith(new ApiObserver<List<CouponBean>>() {
                    @Override
                    public void onResult(List<CouponBean> couponBeans) {
                        // LiveData's setValue must be called on the main thread, so this relies on
                        // io_main delivering onResult there. Each result replaces whatever the
                        // holder held.
                        mutableLiveData.setValue(couponBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the holder never gets a value, so an observer registered on
                        // it receives no callback; the toast is the only feedback.
                        ToastUtils.showToast(message);
                    }
                }));

        // Returned straight after subscribing. Callers get the result by observing this holder,
        // not by reading getValue right after the call.
        return mutableLiveData;

    }

    /**
     * Fetches the coupon counts with no arguments and publishes the bean unchanged, using the same
     * holder-then-callback flow as getMyCoupons.
     */
    public MutableLiveData<CouponNumBean> getMyCouponNum() {

        MutableLiveData<CouponNumBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getMyCouponNum().compose(RxSchedulers.<BaseResponse<CouponNumBean>>io_main())
                .subscribeWith(new ApiObserver<CouponNumBean>() {
                    @Override
                    public void onResult(CouponNumBean couponNumBean) {
                        mutableLiveData.setValue(couponNumBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;

    }

    /**
     * Lists products for one page. currentPage, pageSize, isExchange and couponType are forwarded
     * to getProducts untouched; this method does no validation of them.
     */
    public MutableLiveData<List<UseCommodityBean>> getProducts(int currentPage, int pageSize, int isExchange, int couponType) {
        MutableLiveData<List<UseCommodityBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getProducts(currentPage, pageSize, isExchange, couponType).compose(RxSchedulers.<BaseResponse<List<UseCommodityBean>>>io_main())
                .subscribeWith(new ApiObserver<List<UseCommodityBean>>() {
                    @Override
                    public void onResult(List<UseCommodityBean> commodityBeans) {
                        mutableLiveData.setValue(commodityBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;

    }

    /**
     * Same paging flow as getMyCoupons but against getCoupons, with couponType and showType as two
     * extra filters forwarded as plain ints.
     */
    public MutableLiveData<List<CouponBean>> getCoupons(int pageNum, int pageSize, int couponType, int showType) {

        MutableLiveData<List<CouponBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getCoupons(pageNum, pageSize, couponType, showType).compose(RxSchedulers.<BaseResponse<List<CouponBean>>>io_main())
                .subscribeWith(new ApiObserver<List<CouponBean>>() {
                    @Override
                    public void onResult(List<CouponBean> couponBeans) {
                        mutableLiveData.setValue(couponBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;

    }

    /**
     * Reads the virtual coin bean from mineApi and publishes it unchanged; failures only toast.
     */
    public MutableLiveData<VirtualCoinBean> getVirtualCoin() {

        MutableLiveData<VirtualCoinBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getVirtualCoin().compose(RxSchedulers.<BaseResponse<VirtualCoinBean>>io_main())
                .subscribeWith(new ApiObserver<VirtualCoinBean>() {
                    @Override
                    public void onResult(VirtualCoinBean virtualCoinBean) {
                        mutableLiveData.setValue(virtualCoinBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;

    }

    /**
     * Goes through commodityApi, not mineApi. categoryId is a boxed Integer, so a null can be
     * passed straight through to the service call.
     */
    public MutableLiveData<List<RecommendGoodsBean>> getGoodsRecommend(Integer categoryId) {
        MutableLiveData<List<RecommendGoodsBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.getGoodsRecommend(categoryId).compose(RxSchedulers.<BaseResponse<List<RecommendGoodsBean>>>io_main())
                .subscribeWith(new ApiObserver<List<RecommendGoodsBean>>() {
                    @Override
                    public void onResult(List<RecommendGoodsBean> recommendGoodsBeans) {
                        mutableLiveData.setValue(recommendGoodsBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    /**
     * The public name differs from the service method it calls, getCount; the StatisticsCount bean
     * is published unchanged.
     */
    public MutableLiveData<StatisticsCount> getStatisticsCount() {
        MutableLiveData<StatisticsCount> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getCount().compose(RxSchedulers.<BaseResponse<StatisticsCount>>io_main())
                .subscribeWith(new ApiObserver<StatisticsCount>() {
                    @Override
                    public void onResult(StatisticsCount statisticsCount) {
                        mutableLiveData.setValue(statisticsCount);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    /**
     * 获取个人信息
     */
    public MutableLiveData<MineInfo> getMineInfo() {
        // The only ApiObserver method here whose failure path both logs and toasts; the others
        // only toast.
        MutableLiveData<MineInfo> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getUserInfo().compose(RxSchedulers.<BaseResponse<MineInfo>>io_main())
                .subscribeWith(new ApiObserver<MineInfo>() {
                    @Override
                    public void onResult(MineInfo minInfo) {
                        mutableLiveData.setValue(minInfo);
                    }

                    @Override
                    public void onFailed(String message) {
                        // The %s placeholder is filled with the failure message, tagged with the
                        // path string so the log line can be matched to this request.
                        Logger.d("/personal/getPersonalInfo 获取个人信息 : %s", message);
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 更新个人信息
     */
    public MutableLiveData<Boolean> updateInfo(UpdateInfo updateInfo) {
        // Publishes only true. A BaseResponse with code 200 sets true; any other code toasts its
        // message and leaves the holder unset, so observers never receive false and must treat no
        // callback as failure.
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.updateInfo(updateInfo).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse o) {
                        // 200 is the only code counted as success, and the response payload is not
                        // read. For example a response with code 500 and message "busy" shows
                        // "busy" and publishes nothing.
                        if (o.code == 200) {
                            mutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(o.message);
                        }
                    }

                    // A transport error toasts its message. No value is published.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 设置支付密码
     */
    public MutableLiveData<Boolean> setPwd(String pwd) {
        // Same code-200 rule as updateInfo: success publishes true, any other code toasts the
        // server's message and publishes nothing.
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.setPwd(pwd).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            mutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    // Errors toast their message. An observer waiting for true will simply
                    // never be called.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 检测是否重复支付密码
     */
    public MutableLiveData<Boolean> checkPwd(String pwd) {
        // Sends pwd to checkPwd and publishes true only on code 200. Any other code shows the
        // server's message instead, so a caller waiting on this holder hears only about the
        // success case.
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.checkPwd(pwd).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse o) {
                        if (o.code == 200) {
                            mutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(o.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors toast their message and publish nothing, the same as in
                        // setPwd.
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 获取网点列表
     */
    @Override
    public MutableLiveData<List<NetAddressBean>> getNetList() {
        // Overrides the base model's getNetList. It builds a new MineApi proxy from
        // NewNetWorkManager on every call instead of using the mineApi field, then calls that
        // proxy's getCity endpoint.
        MutableLiveData<List<NetAddressBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(MineApi.class).getCity().compose(RxSchedulers.<BaseResponse<List<NetAddressBean>>>io_main())
                .subscribeWith(new ApiObserver<List<NetAddressBean>>() {
                    @Override
                    public void onResult(List<NetAddressBean> netAddressBeanList) {
                        mutableLiveData.setValue(netAddressBeanList);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Reads the status counts from mineApi; same publish-on-result, toast-on-failure handling as
     * the calls above.
     */
    public MutableLiveData<StatusCount> getStatusCount() {
        MutableLiveData<StatusCount> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getStatusCount().compose(RxSchedulers.<BaseResponse<StatusCount>>io_main())
                .subscribeWith(new ApiObserver<StatusCount>() {
                    @Override
                    public void onResult(StatusCount statusCount) {
                        mutableLiveData.setValue(statusCount);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 获取每日任务列表
     */
    public MutableLiveData<List<DailyTaskBean>> dailyTaskList() {
        // Publishes the daily task list as delivered, so an empty list reaches observers like any
        // other list.
        MutableLiveData<List<DailyTaskBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.dailyTaskList().compose(RxSchedulers.<BaseResponse<List<DailyTaskBean>>>io_main())
                .subscribeWith(new ApiObserver<List<DailyTaskBean>>() {
                    @Override
                    public void onResult(List<DailyTaskBean> dailyTaskBeanList) {
                        mutableLiveData.setValue(dailyTaskBeanList);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Loads the points summary bean and publishes it unchanged.
     */
    public MutableLiveData<IntegrationInfo> integrationInfo() {
        MutableLiveData<IntegrationInfo> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.integrationInfo().compose(RxSchedulers.<BaseResponse<IntegrationInfo>>io_main())
                .subscribeWith(new ApiObserver<IntegrationInfo>() {
                    @Override
                    public void onResult(IntegrationInfo integrationInfo) {
                        mutableLiveData.setValue(integrationInfo);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 签到
     */
    public MutableLiveData<BaseResponse> sign() {
        // Publishes the whole BaseResponse whatever its code, so the caller must check code and
        // message itself. Only transport errors are toasted here, and they publish nothing.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.sign().compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * type and dateTime go to getSignList unchanged. dateTime is a String, so its format is
     * whatever the service accepts; nothing here parses or checks it.
     */
    public MutableLiveData<List<SignBean>> getSignList(int type, String dateTime) {
        MutableLiveData<List<SignBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getSignList(type, dateTime).compose(RxSchedulers.<BaseResponse<List<SignBean>>>io_main())
                .subscribeWith(new ApiObserver<List<SignBean>>() {
                    @Override
                    public void onResult(List<SignBean> signDateBeans) {
                        mutableLiveData.setValue(signDateBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Points history paging; pageNo and pageSize are forwarded unchanged and each page arrives in
     * its own holder.
     */
    public MutableLiveData<List<IntegrationListBean>> integrationList(int pageNo, int pageSize) {
        MutableLiveData<List<IntegrationListBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.integrationList(pageNo, pageSize).compose(RxSchedulers.<BaseResponse<List<IntegrationListBean>>>io_main())
                .subscribeWith(new ApiObserver<List<IntegrationListBean>>() {
                    @Override
                    public void onResult(List<IntegrationListBean> integrationListBeans) {
                        mutableLiveData.setValue(integrationListBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Loads the points total bean and publishes it unchanged.
     */
    public MutableLiveData<IntegrationTotalBean> integrationTotal() {
        MutableLiveData<IntegrationTotalBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.integrationTotal().compose(RxSchedulers.<BaseResponse<IntegrationTotalBean>>io_main())
                .subscribeWith(new ApiObserver<IntegrationTotalBean>() {
                    @Override
                    public void onResult(IntegrationTotalBean integrationTotalBean) {
                        mutableLiveData.setValue(integrationTotalBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 积分兑换优惠券与商品列表
     */
    public MutableLiveData<ExchangeProductAndCouponBean> exchangeProductAndCoupon() {
        // One bean carries both the exchangeable products and coupons; splitting it is left to the
        // caller.
        MutableLiveData<ExchangeProductAndCouponBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.exchangeProductAndCoupon().compose(RxSchedulers.<BaseResponse<ExchangeProductAndCouponBean>>io_main())
                .subscribeWith(new ApiObserver<ExchangeProductAndCouponBean>() {
                    @Override
                    public void onResult(ExchangeProductAndCouponBean exchangeProductAndCouponBean) {
                        mutableLiveData.setValue(exchangeProductAndCouponBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 获取签到须知
     */
    public MutableLiveData<SignInfoBean> signInfo() {
        // Loads the sign-in notice bean and publishes it unchanged.
        MutableLiveData<SignInfoBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.signInfo().compose(RxSchedulers.<BaseResponse<SignInfoBean>>io_main())
                .subscribeWith(new ApiObserver<SignInfoBean>() {
                    @Override
                    public void onResult(SignInfoBean signInfoBean) {
                        mutableLiveData.setValue(signInfoBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Overrides the base model's getBan and serves it from the mineApi field; id and position are
     * forwarded as given.
     */
    @Override
    public MutableLiveData<List<BannerBeanT>> getBan(int id, int position) {
        MutableLiveData<List<BannerBeanT>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getBan(id, position).compose(RxSchedulers.<BaseResponse<List<BannerBeanT>>>io_main())
                .subscribeWith(new ApiObserver<List<BannerBeanT>>() {

                    @Override
                    public void onResult(List<BannerBeanT> bannerBeans) {
                        mutableLiveData.setValue(bannerBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 获取充电卡的可选金额
     */
    public MutableLiveData<List<PayMoneyBean>> refillCardType() {
        // Publishes the list of selectable top-up amounts as the service returns it.
        MutableLiveData<List<PayMoneyBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.refillCardType().compose(RxSchedulers.<BaseResponse<List<PayMoneyBean>>>io_main())
                .subscribeWith(new ApiObserver<List<PayMoneyBean>>() {
                    @Override
                    public void onResult(List<PayMoneyBean> payMoneyBeans) {
                        mutableLiveData.setValue(payMoneyBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 购买会员，生成订单
     */
    public MutableLiveData<PayVipBean> buyVip(long id, int amount) {
        // id is a long and amount an int, both passed to buyVip unchanged; the returned PayVipBean
        // is published for the caller to continue with.
        MutableLiveData<PayVipBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.buyVip(id, amount).compose(RxSchedulers.<BaseResponse<PayVipBean>>io_main())
                .subscribeWith(new ApiObserver<PayVipBean>() {
                    @Override
                    public void onResult(PayVipBean payVipBeans) {
                        mutableLiveData.setValue(payVipBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 获取下拉筛选选项列表
     */
    public MutableLiveData<List<TransactionBean>> getScreenList() {
        // Publishes the TransactionBean list that feeds the filter options, unchanged.
        MutableLiveData<List<TransactionBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getScreenList().compose(RxSchedulers.<BaseResponse<List<TransactionBean>>>io_main())
                .subscribeWith(new ApiObserver<List<TransactionBean>>() {
                    @Override
                    public void onResult(List<TransactionBean> transactionBeans) {
                        mutableLiveData.setValue(transactionBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 获取余额明细列表
     */
    public MutableLiveData<com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AccountDetailBean> acountDetailBean(int pageno, int pagesize) {
        // The return type is spelled with its full package name but is the same AccountDetailBean
        // as the import, so the holder created here matches it.
        MutableLiveData<AccountDetailBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.acountDetailBean(pageno, pagesize).compose(RxSchedulers.<BaseResponse<AccountDetailBean>>io_main())
                .subscribeWith(new ApiObserver<AccountDetailBean>() {
                    @Override
                    public void onResult(AccountDetailBean accountDetailBean) {
                        mutableLiveData.setValue(accountDetailBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    //账单列表
    public MutableLiveData<List<BillListBean>> getBillList(RequestBillListBean requestBillListBean) {
        // All request parameters travel in one RequestBillListBean, passed to the service as
        // given; the list is published unchanged.
        MutableLiveData<List<BillListBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getBillList(requestBillListBean).compose(RxSchedulers.<BaseResponse<List<BillListBean>>>io_main())
                .subscribeWith(new ApiObserver<List<BillListBean>>() {
                    @Override
                    public void onResult(List<BillListBean> billListBeans) {
                        mutableLiveData.setValue(billListBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    //账单统计
    public MutableLiveData<List<AllBillingBean>> getAllBilling(RequestAllBillingBean requestAllBillingBean) {
        // Same flow as getBillList, but the request is a RequestAllBillingBean and the result a
        // list of AllBillingBean.
        MutableLiveData<List<AllBillingBean>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getAllBilling(requestAllBillingBean).compose(RxSchedulers.<BaseResponse<List<AllBillingBean>>>io_main())
                .subscribeWith(new ApiObserver<List<AllBillingBean>>() {
                    @Override
                    public void onResult(List<AllBillingBean> allbillingBeans) {
                        mutableLiveData.setValue(allbillingBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    //钱包信息
    public MutableLiveData<WalletInfoBean> walletInfo() {
        // Loads the wallet bean from mineApi and publishes it unchanged.
        MutableLiveData<WalletInfoBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.walletInfo().compose(RxSchedulers.<BaseResponse<WalletInfoBean>>io_main())
                .subscribeWith(new ApiObserver<WalletInfoBean>() {
                    @Override
                    public void onResult(WalletInfoBean walletInfoBeans) {
                        mutableLiveData.setValue(walletInfoBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 拒绝签到
     */
    public MutableLiveData<BaseResponse> signInAlertStatus(int status) {
        // Publishes the raw BaseResponse for any code, leaving the caller to inspect it.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.signInAlertStatus(status).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    // The empty error handler leaves the holder unset and shows nothing, so on a
                    // transport error observers are never called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * 获取邀请码
     */
    public MutableLiveData<InviteCodeBean> getInviteCode() {
        // Fetches the user's own invite code bean and publishes it unchanged.
        MutableLiveData<InviteCodeBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getInviteCode().compose(RxSchedulers.<BaseResponse<InviteCodeBean>>io_main())
                .subscribeWith(new ApiObserver<InviteCodeBean>() {
                    @Override
                    public void onResult(InviteCodeBean inviteCodeBeans) {
                        mutableLiveData.setValue(inviteCodeBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * 用户输入邀请码
     */
    public MutableLiveData<BaseResponse> saveInviteCode(String code) {
        // Publishes the full response so the caller can inspect its code and message; no code
        // check happens here.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.saveInviteCode(code).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    // A transport error toasts its message and gives the caller no value.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * Builds a MineApi proxy from NewNetWorkManager on each call and sends the caller's OkHttp
     * RequestBody as given; how the body is encoded is the caller's job.
     */
    public MutableLiveData<com.fenvitec.dwxc.commonlibrary.modules.mine.AnthenticationBean> newAppStatus(okhttp3.RequestBody body) {
        MutableLiveData<AnthenticationBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(MineApi.class).newAppStatus(body).compose(RxSchedulers.<BaseResponse<AnthenticationBean>>io_main())
                .subscribeWith(new ApiObserver<AnthenticationBean>() {
                    @Override
                    public void onResult(AnthenticationBean anthenticationBean) {
                        mutableLiveData.setValue(anthenticationBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

   /**
    * Loads the recommendation info bean through the mineApi field and publishes it unchanged.
    */
   public MutableLiveData<RecommendInfo> getRecommendInfo() {
        MutableLiveData<RecommendInfo> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getRecommendInfo().compose(RxSchedulers.<BaseResponse<RecommendInfo>>io_main())
                .subscribeWith(new ApiObserver<RecommendInfo>() {
                    @Override
                    public void onResult(RecommendInfo recommendInfo) {
                        mutableLiveData.setValue(recommendInfo);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    /**
     * 去变成会员前获取用户当前的等级
     */
    public MutableLiveData<BaseResponse> getMemberLevel() {
        // Although the holder is named addLiveData it works like the others: it receives the raw
        // response for any code, and an error leaves it unset without a toast.
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.getMemberLevel().compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        addLiveData.setValue(value);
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

    /**
     * Overrides the base model's stopApp. code is forwarded to commodityApi and the raw response
     * published without checking its code; errors neither toast nor publish.
     */
    @Override
    public MutableLiveData<BaseResponse> stopApp(int code) {
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.stopApp(code).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return mutableLiveData;
    }

    /**
     * realData, newRealData and newRealDataH all publish a RealDataBean. This one takes no
     * arguments and uses the commodityApi field.
     */
    public MutableLiveData<RealDataBean> realData() {
        MutableLiveData<RealDataBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.realData().compose(RxSchedulers.<BaseResponse<RealDataBean>>io_main())
                .subscribeWith(new ApiObserver<RealDataBean>() {

                    @Override
                    public void onResult(RealDataBean realDataBean) {
                        mutableLiveData.setValue(realDataBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    /**
     * Sends a caller-built RequestBody through a CommodityApi proxy made from NewNetWorkManager on
     * each call, unlike realData, which uses the field.
     */
    public MutableLiveData<RealDataBean> newRealData(okhttp3.RequestBody body) {
        MutableLiveData<RealDataBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(CommodityApi.class).newRealData(body).compose(RxSchedulers.<BaseResponse<RealDataBean>>io_main())
                .subscribeWith(new ApiObserver<RealDataBean>() {

                    @Override
                    public void onResult(RealDataBean realDataBean) {
                        mutableLiveData.setValue(realDataBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    /**
     * Same NewNetWorkManager path as newRealData, but keyed by a requestid string instead of a
     * body.
     */
    public MutableLiveData<RealDataBean> newRealDataH(String requestid) {
        MutableLiveData<RealDataBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(CommodityApi.class).newRealDataH(requestid).compose(RxSchedulers.<BaseResponse<RealDataBean>>io_main())
                .subscribeWith(new ApiObserver<RealDataBean>() {

                    @Override
                    public void onResult(RealDataBean realDataBean) {
                        mutableLiveData.setValue(realDataBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));

        return mutableLiveData;
    }

    /**
     * 获取开通工厂会员是否输入Email
     */
    public MutableLiveData<BaseResponse> emailStatus() {
        // Publishes the raw response for any code, leaving the caller to read from it whether an
        // email is required. Transport errors are not shown.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.emailStatus().compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * 核销页面弹出提示
     */
    public MutableLiveData<BaseResponse> userWriteOffWarn() {
        // Same raw-response pattern as emailStatus, against userWriteOffWarn; an error leaves the
        // holder unset without a toast.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.userWriteOffWarn().compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * 核销页面提示说明和投诉电话
     */
    public MutableLiveData<BaseResponse> userWriteOffNotice() {
        // Same raw-response pattern again for the notice endpoint; errors are silent here too.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.userWriteOffNotice().compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * 核销页面，二维码失效，用户主动点击获取验证码
     */
    public MutableLiveData<BaseResponse> writeOffSendSms() {
        // Unlike the two write-off calls above it, a transport error here is toasted, though it
        // still publishes nothing.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.writeOffSendSms().compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }

    /**
     * 核销二维码
     */
    public MutableLiveData<BaseResponse> writeOff(String requestId) {
        // requestId is passed straight to writeOff. The response is published whatever its code,
        // so the caller decides whether the write-off succeeded.
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(commodityApi.writeOff(requestId).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return mutableLiveData;
    }


    /**
     * progressDialog must be non-null, because onError dismisses it. On a response of any code the
     * dialog is left alone, so the caller must dismiss it after observing the result.
     */
    public MutableLiveData<BaseResponse> getAuthention(okhttp3.RequestBody body, ProgressDialog progressDialog) {
        // The holder is a raw MutableLiveData, so the compiler does not check what setValue
        // receives; here it only receives BaseResponse values, matching the declared return type.
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(MineApi.class).getAuthention(body).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Looks up a point by code through commodityApi and publishes the String result on success.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<String> getPointByCode(String code) {
        MutableLiveData mutableLiveData = new MutableLiveData<String>();
        // io_main is called without an explicit type argument, leaving its type to the compiler,
        // unlike the other calls in this class.
        addDisposable(commodityApi.getPointByCode(code).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        mutableLiveData.setValue(result);
                    }

                    // Failure toasts its message and publishes no value. Observers only hear about a
                    // successful result.
                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Loads a page of stored-value card templates; pageNum, type and pageSize are boxed Integers
     * forwarded unchanged, in that order.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<List<StirdValueCasrBean>> newStoredValueCardTemplateList(Integer pageNum, Integer type, Integer pageSize) {
        MutableLiveData mutableLiveData = new MutableLiveData<List<StirdValueCasrBean>>();

        addDisposable(mineApi.newStoredValueCardTemplateList(pageNum, type, pageSize).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<StirdValueCasrBean>>() {
                    @Override
                    public void onResult(List<StirdValueCasrBean> result) {
                        // postValue, unlike setValue, is allowed from any thread. If several
                        // values are posted before the main thread runs, LiveData dispatches only
                        // the last one.
                        mutableLiveData.postValue(result);
                    }

                    // Failure shows nothing and publishes nothing, so an observer gets no callback
                    // for a failed page.
                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mutableLiveData;
    }

    /**
     * Fetches one template by id and publishes it with setValue, unlike the two list calls around
     * it. Failures neither toast nor publish.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<NewStoredValueCardTemplateInfoBean> newStoredValueCardTemplateInfo(Integer id) {
        MutableLiveData mutableLiveData = new MutableLiveData<NewStoredValueCardTemplateInfoBean>();

        addDisposable(mineApi.newStoredValueCardTemplateInfo(id).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<NewStoredValueCardTemplateInfoBean>() {
                    @Override
                    public void onResult(NewStoredValueCardTemplateInfoBean result) {
                        mutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mutableLiveData;
    }

    /**
     * Lists the user's cards. pageNum and type are boxed Integers while pageSize and status are
     * ints, so only the first two can be null; results go out through postValue.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<List<MyStirdValueCasrBean>> newStoredValueCardMemberList(Integer pageNum, Integer type, int pageSize, int status) {
        MutableLiveData mutableLiveData = new MutableLiveData<List<MyStirdValueCasrBean>>();

        addDisposable(mineApi.newStoredValueCardMemberList(pageNum, type, pageSize, status).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<MyStirdValueCasrBean>>() {
                    @Override
                    public void onResult(List<MyStirdValueCasrBean> result) {
                        mutableLiveData.postValue(result);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mutableLiveData;
    }

    /**
     * Submits an invoice request and publishes the returned InvoiceBean. From here down,
     * ApiObserver failures use showToastOnline instead of showToast.
     */
    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean body) {
        MutableLiveData<InvoiceBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.completeInvoice(body).compose(RxSchedulers.<BaseResponse<InvoiceBean>>io_main())
                .subscribeWith(new ApiObserver<InvoiceBean>() {
                    @Override
                    public void onResult(InvoiceBean invoiceBean) {
                        mutableLiveData.setValue(invoiceBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Creates an order from a GenerateOrderjson body and publishes the GenerateOrder the service
     * returns.
     */
    public MutableLiveData<GenerateOrder> generateOrder(GenerateOrderjson json) {
        MutableLiveData<GenerateOrder> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.generateOrder(json).compose(RxSchedulers.<BaseResponse<GenerateOrder>>io_main())
                .subscribeWith(new ApiObserver<GenerateOrder>() {
                    @Override
                    public void onResult(GenerateOrder generateOrder) {
                        mutableLiveData.setValue(generateOrder);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Looks up a member by phone and publishes the raw response for any code, so the caller must
     * check code before trusting the payload. Transport errors are toasted.
     */
    public MutableLiveData<BaseResponse> getMemberByPhone(String phone) {
        MutableLiveData<BaseResponse> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getMemberByPhone(phone).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        mutableLiveData.setValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return mutableLiveData;
    }

    /**
     * Calls give with the card id and the phone number, both strings passed unchanged, and
     * publishes the GiveBean on success.
     */
    public MutableLiveData<GiveBean> give(String storedValueCardId, String phoneNumber) {
        MutableLiveData<GiveBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.give(storedValueCardId, phoneNumber).compose(RxSchedulers.<BaseResponse<GiveBean>>io_main())
                .subscribeWith(new ApiObserver<GiveBean>() {
                    @Override
                    public void onResult(GiveBean giveBean) {
                        mutableLiveData.setValue(giveBean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Fetches the use history for one card id string and publishes the list unchanged.
     */
    public MutableLiveData<List<UseHistoryListByCardIdBeaan>> getUseHistoryListByCardId(String userStoredValueCardId) {
        MutableLiveData<List<UseHistoryListByCardIdBeaan>> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getUseHistoryListByCardId(userStoredValueCardId).compose(RxSchedulers.<BaseResponse<List<UseHistoryListByCardIdBeaan>>>io_main())
                .subscribeWith(new ApiObserver<List<UseHistoryListByCardIdBeaan>>() {
                    @Override
                    public void onResult(List<UseHistoryListByCardIdBeaan> useHistoryListByCardIdBeaans) {
                        mutableLiveData.setValue(useHistoryListByCardIdBeaans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Paged article list: pageNum, pageSize, appCode and tab go to getSinglePage in that order.
     */
    public MutableLiveData<GetSinglePageBean> getSinglePage(Integer pageNum, Integer pageSize, String appCode, String tab) {
        MutableLiveData<GetSinglePageBean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.getSinglePage(pageNum,pageSize, appCode,tab).compose(RxSchedulers.<BaseResponse<GetSinglePageBean>>io_main())
                .subscribeWith(new ApiObserver<GetSinglePageBean>() {
                    @Override
                    public void onResult(GetSinglePageBean getSinglePageBeans) {
                        mutableLiveData.setValue(getSinglePageBeans);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Loads one article by id and publishes its SinglePageinfo bean.
     */
    public MutableLiveData<SinglePageinfo> singlePageinfo(Integer id) {
        MutableLiveData<SinglePageinfo> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.singlePageinfo(id).compose(RxSchedulers.<BaseResponse<SinglePageinfo>>io_main())
                .subscribeWith(new ApiObserver<SinglePageinfo>() {
                    @Override
                    public void onResult(SinglePageinfo singlePageinfos) {
                        mutableLiveData.setValue(singlePageinfos);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return mutableLiveData;
    }

    /**
     * Same code-200 rule as updateInfo: true on success, the server's message toasted otherwise,
     * and false is never published.
     */
    public MutableLiveData<Boolean> thumbsUp(Integer id) {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.thumbsUp(id).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        if (value.code == 200) {
                            mutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(value.message);
                        }
                    }

                    // A transport error toasts its message and produces no value.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return mutableLiveData;
    }

    /**
     * Mirror of thumbsUp against thumbsDown. Its holder is separate, so results of the two calls
     * never mix.
     */
    public MutableLiveData<Boolean> thumbsDown(Integer id) {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        addDisposable(mineApi.thumbsDown(id).compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        if (value.code == 200) {
                            mutableLiveData.setValue(true);
                        } else {
                            ToastUtils.showToast(value.message);
                        }
                    }

                    // A transport error toasts its message and produces no value.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return mutableLiveData;
    }
}
