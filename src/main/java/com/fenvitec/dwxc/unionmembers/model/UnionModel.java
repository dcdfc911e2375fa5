/*
 * Turns the member-area network calls into LiveData objects that screens can observe. Each public
 * method creates a new MutableLiveData and subscribes to one request from one of the two API
 * proxies. It passes the subscription to addDisposable and returns the LiveData before any
 * response arrives. Results reach the LiveData through setValue in the observer callbacks. Most
 * failures show a toast and set no value, but a few methods emit null or false instead.
 * ApiObserver separates success data from a failure message, while DisposableObserver passes the
 * whole BaseResponse through for the caller to inspect.
 */
package com.fenvitec.dwxc.unionmembers.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InviteCodeBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.WalletInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.unionmembers.api.UnionApi;
import com.fenvitec.dwxc.unionmembers.bean.ActivateStatusCount;
import com.fenvitec.dwxc.unionmembers.bean.EquiteBean;
import com.fenvitec.dwxc.unionmembers.bean.EquiteDetailBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.unionmembers.bean.GetArticleCode;
import com.fenvitec.dwxc.unionmembers.bean.GradeRecordBean;
import com.fenvitec.dwxc.unionmembers.bean.MoneyCalculator;
import com.fenvitec.dwxc.unionmembers.bean.MyChange;
import com.fenvitec.dwxc.unionmembers.bean.OnlyVipHave;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProDetailBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeActivityBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeProductBean;
import com.fenvitec.dwxc.unionmembers.bean.VipActivateBean;
import com.fenvitec.dwxc.unionmembers.bean.VipCardInfoBean;
import com.fenvitec.dwxc.unionmembers.bean.VipProductsBean;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Keeps no per-request state. The only fields are the two API proxies, so one instance can issue
 * many calls, and each call gets its own LiveData that never affects the others.
 */
public class UnionModel extends BaseModel {

    /**
     * Proxy for the member-area endpoints. It is built once, when the model is constructed, and
     * every unionApi call below shares it.
     */
    UnionApi unionApi = NetWorkManager.getInstance().create(UnionApi.class);
    /**
     * Second proxy, for the commodity endpoints. Only getShare, getMemberLevel,
     * getSimilarRecommend and afterShare go through it instead of unionApi.
     */
    CommodityApi commodityApi = NetWorkManager.getInstance().create(CommodityApi.class);

    /**
     * Requests one page of share data. The user id is not a parameter; it is read from Preferences
     * each time the method runs, so the request uses whatever id is stored at that moment.
     */
    public MutableLiveData<ShareBean> getShare(int pageNum,int pageSize){
        MutableLiveData<ShareBean> liveData = new MutableLiveData<>();
        // subscribeWith starts the request and returns the observer itself, which is a Disposable.
        // addDisposable hands that Disposable to BaseModel, so the subscription is not left
        // untracked once this method returns.
        addDisposable(
                commodityApi.getShare(pageNum,pageSize, Preferences.getUserID())
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<ShareBean>() {
                            @Override
                            public void onResult(ShareBean data) {
                                // This uses setValue rather than postValue, so the callback must
                                // run on the main thread. The compose step above it decides which
                                // thread the result is delivered on.
                                liveData.setValue(data);
                            }

                            // A failure shows a toast and sets no value, so observers of this
                            // LiveData never fire when the request fails.
                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })

        );

        // The LiveData is returned still empty. LiveData delivers its latest value to active
        // observers, so an observer attached after this return still receives the result when it
        // lands.
        return liveData;
    }

    /**
     * Fetches the invite code without any arguments, so nothing in this method chooses the user.
     * The request carries only what UnionApi adds to it.
     */
    public MutableLiveData<InviteCodeBean> getInviteCode(){
        MutableLiveData<InviteCodeBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getInviteCode()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<InviteCodeBean>() {
                            @Override
                            public void onResult(InviteCodeBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // As in getShare, a failure only shows the message. Observers of
                                // the returned LiveData are not called.
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return  liveData;
    }

    /**
     * Loads a page of point products. All five arguments are passed to the request unchanged and
     * in the same order. Here userId comes from the caller, not from Preferences as it does in
     * getShare.
     */
    public MutableLiveData<PointProductBean> getProducts(String columName,String sortName,int pageNum,int pageSize,int userId){
        MutableLiveData<PointProductBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getProducts(columName,sortName,pageNum,pageSize,userId)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<PointProductBean>() {
                            @Override
                            public void onResult(PointProductBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return  liveData;
    }

    /**
     * Loads one point product by its long id. On failure, observers see no update and only the
     * toast appears.
     */
    public MutableLiveData<PointProDetailBean> getProductDetail(long id){
        MutableLiveData<PointProDetailBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getProductDetail(id)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<PointProDetailBean>() {
                            @Override
                            public void onResult(PointProDetailBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );

        return  liveData;
    }

    /**
     * Fetches the list of timed activities in one call, with no paging arguments. On success, the
     * received list replaces the LiveData value as a whole.
     */
    public MutableLiveData<List<TimeActivityBean>> getTimeList(){
        MutableLiveData<List<TimeActivityBean>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getTimeList()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<TimeActivityBean>>() {
                            @Override
                            public void onResult(List<TimeActivityBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );

        return  liveData;
    }

    /**
     * The argument order is id, userId, pageSize, pageNum, with pageSize before pageNum, unlike
     * getShare and myChangeList. For example, getTimeProducts(7, 42, 10, 1) sends page size 10 and
     * page number 1. Swapping the last two arguments would send page size 1 and page number 10.
     */
    public MutableLiveData<TimeProductBean> getTimeProducts(long id,int userId,int pageSize,int pageNum){
        MutableLiveData<TimeProductBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getTimeProducts(id,userId,pageSize,pageNum)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<TimeProductBean>() {
                            @Override
                            public void onResult(TimeProductBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                                // Unlike most methods here, a failure also emits null, so
                                // observers are called after a failed load as well as a successful
                                // one. Any observer must therefore check for null before reading
                                // fields from the value.
                                liveData.setValue(null);
                            }
                        })
        );

        return liveData;
    }

    /**
     * Fetches the free coupon list with no arguments and emits the list on success.
     */
    public MutableLiveData<List<CouponBean>> getFreeList(){
        MutableLiveData<List<CouponBean>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getFreeList()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<CouponBean>>() {
                            // Passes straight to ApiObserver's handling of the wrapped response.
                            // onResult and onFailed below still decide which branch runs.
                            @Override
                            public void onNext(BaseResponse<List<CouponBean>> baseResponse) {
                                super.onNext(baseResponse);
                            }

                            @Override
                            public void onResult(List<CouponBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );

        return liveData;
    }

    /**
     * Passes the raw BaseResponse through without checking its code. The caller must read the code
     * and message to tell an accepted request from a refused one. userId is a long here, while
     * getProducts takes an int.
     */
    public MutableLiveData<BaseResponse> receiveCoupon(long userId){
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.receiveCoupon(userId)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                liveData.setValue(baseResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only errors from the request stream arrive here. The toast shows
                                // the exception's message and no value is set, so observers hear
                                // nothing.
                                ToastUtils.showToastOnline(e.getMessage());
                            }

                            // The value is set in onNext, so completion needs no action.
                            @Override
                            public void onComplete() {

                            }
                        })
        );

        return liveData;
    }
    /**
     * Fetches the OnlyVipHave data with no arguments and emits it on success. A failure only shows
     * a toast.
     */
    public MutableLiveData<OnlyVipHave> onlyVipHave(){
        MutableLiveData<OnlyVipHave> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.onlyVipHave()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<OnlyVipHave>() {
                            @Override
                            public void onResult(OnlyVipHave data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );

        return liveData;
    }

    /**
     * The onlyVip int is sent to the request as it is. This method does not check or convert its
     * value.
     */
    public MutableLiveData<List<VipProductsBean>> vipProducts(int onlyVip){
        MutableLiveData<List<VipProductsBean>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.vipProducts(onlyVip)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<VipProductsBean>>() {
                            @Override
                            public void onResult(List<VipProductsBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Loads the VIP card information with no arguments. On success, the result replaces the
     * LiveData value.
     */
    public MutableLiveData<VipCardInfoBean> cardInfo(){
        MutableLiveData<VipCardInfoBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.cardInfo()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<VipCardInfoBean>() {
                            @Override
                            public void onResult(VipCardInfoBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Fetches the full EquiteBean list in one request, with no paging.
     */
    public MutableLiveData<List<EquiteBean>> getEquiteList(){
        MutableLiveData<List<EquiteBean>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getEquiteList()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<EquiteBean>>() {
                            @Override
                            public void onResult(List<EquiteBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Loads one EquiteDetailBean by its long id. A failure leaves the LiveData without a value.
     */
    public MutableLiveData<EquiteDetailBean> getEquiteDetail(long id){
        MutableLiveData<EquiteDetailBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getEquiteDetail(id)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<EquiteDetailBean>() {
                            @Override
                            public void onResult(EquiteDetailBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Filters the activation list by the status int passed in. The value goes to the request
     * unchanged.
     */
    public MutableLiveData<List<VipActivateBean>> vipActivateList(int status){
        MutableLiveData<List<VipActivateBean>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.vipActivateList(status)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<VipActivateBean>>() {
                            @Override
                            public void onResult(List<VipActivateBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Sends the record id and the card number to activate and returns the whole BaseResponse. The
     * caller reads the code to decide whether activation succeeded, because nothing here checks
     * it.
     */
    public MutableLiveData<BaseResponse> activateVip(long id,String cardSn){
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.activateVip(id,cardSn)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                liveData.setValue(baseResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Stream errors show the exception message but set no value, so a
                                // caller waiting on this LiveData gets no callback.
                                ToastUtils.showToastOnline(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

        return liveData;
    }

    /**
     * Sends the record id and a phone number and passes the response through unchanged. As with
     * activateVip, the caller must inspect the code itself.
     */
    public MutableLiveData<BaseResponse> sendVip(long id,String phone){
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.sendVip(id,phone)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                liveData.setValue(baseResponse);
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

        return liveData;
    }

    /**
     * Fetches the grade record list with no arguments. The list is emitted as the server returns
     * it.
     */
    public MutableLiveData<List<GradeRecordBean>> gradeRecordList(){
        MutableLiveData<List<GradeRecordBean>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.gradeRecordList()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<GradeRecordBean>>() {
                            @Override
                            public void onResult(List<GradeRecordBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Fetches the ActivateStatusCount data with no arguments and emits it on success.
     */
    public MutableLiveData<ActivateStatusCount> getActivateStatus(){
        MutableLiveData<ActivateStatusCount> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getActivateStatus()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<ActivateStatusCount>() {
                            @Override
                            public void onResult(ActivateStatusCount data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToastOnline(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Fetches the MoneyCalculator data. From here on, failures call ToastUtils.showToast, whereas
     * the methods above call showToastOnline.
     */
    public MutableLiveData<MoneyCalculator> moneyCalculator(){
        MutableLiveData<MoneyCalculator> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.moneyCalculator()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<MoneyCalculator>() {

                            @Override
                            public void onResult(MoneyCalculator data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Turns the server response into a plain Boolean, so callers get true or false instead of a
     * BaseResponse. The goods id, the start time and the account id string are passed to the
     * request in that order.
     */
    public MutableLiveData<Boolean> setReminder(long goodsId,long startTime,String accountId){
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.setReminder(goodsId,startTime,accountId)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // Only code 200 counts as success. Any other code, for example
                                // 401, emits false and shows the message the server returned in
                                // the response.
                                if (baseResponse.code == 200) {
                                    liveData.setValue(true);
                                } else {
                                    liveData.setValue(false);
                                    ToastUtils.showToast(baseResponse.message);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            // A transport error emits false and shows the error text, so a caller
                            // waiting for true or false still gets a callback in that case.
                            @Override
                            public void onError(Throwable e) {
                                liveData.setValue(false);
                                ToastUtils.showToast(e.getMessage());
                            }
                        })
        );
        return liveData;
    }

    /**
     * Fetches the GetArticleCode data with no arguments. A failure shows a toast and sets no
     * value.
     */
    public MutableLiveData<GetArticleCode> getArticleCode(){
        MutableLiveData<GetArticleCode> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getArticleCode()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<GetArticleCode>() {
                            @Override
                            public void onResult(GetArticleCode data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );

        return liveData;
    }

    /**
     * Loads one page of MyChange records, with pageNum before pageSize. On success, that page's
     * list replaces the LiveData value.
     */
    public MutableLiveData<List<MyChange>> myChangeList(int pageNum, int pageSize){
        MutableLiveData<List<MyChange>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.myChangeList(pageNum,pageSize)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<MyChange>>() {
                            @Override
                            public void onResult(List<MyChange> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                                // Emits null too, so the list steps its page back.
                                liveData.setValue(null);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Loads a single MyChange record by its long id. The list and the detail use the same MyChange
     * type.
     */
    public MutableLiveData<MyChange> changeDetail(long id){
        MutableLiveData<MyChange> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.changeDetail(id)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<MyChange>() {
                            @Override
                            public void onResult(MyChange data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Submits the exchange for the given id and returns the raw BaseResponse. The caller tells
     * success from refusal by its code.
     */
    public MutableLiveData<BaseResponse> pointExchange(long id){
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.pointExchange(id)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                liveData.setValue(baseResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Stream errors show their message and set no value.
                                ToastUtils.showToastOnline(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

        return liveData;
    }

    /**
     * The id, payType and isCreateCoupon values go to the request unchanged. On success, observers
     * receive the PayVipBean that the request returns.
     */
    public MutableLiveData<PayVipBean> buyVip(long id, int payType, int isCreateCoupon){
        MutableLiveData<PayVipBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.buyVip(id,payType,isCreateCoupon)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<PayVipBean>() {
                            @Override
                            public void onResult(PayVipBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Requests the card QR image and passes the whole BaseResponse to the caller. This method does
     * not extract the image from it.
     */
    public MutableLiveData<BaseResponse> getCardSnQRImage(){
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getCardSnQRImage()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                liveData.setValue(baseResponse);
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

        return liveData;
    }

    /**
     * Goes through commodityApi rather than unionApi. It returns the raw BaseResponse, so the
     * caller reads the level from that response.
     */
    public MutableLiveData<BaseResponse> getMemberLevel(){
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(
                commodityApi.getMemberLevel()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                addLiveData.setValue(baseResponse);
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

        return addLiveData;
    }

    /**
     * Fetches recommendations for the given goods id through commodityApi and emits the list on
     * success.
     */
    public MutableLiveData<List<RecommendGoodsBean>> getSimilarRecommend(long goodsId){
        MutableLiveData<List<RecommendGoodsBean>> liveData=new MutableLiveData<>();
        addDisposable(
                commodityApi.getSimilarRecommend(goodsId)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<RecommendGoodsBean>>() {
                            @Override
                            public void onResult(List<RecommendGoodsBean> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );

        return liveData;
    }

    /**
     * Fetches the banner list. The position and type ints are passed to the request in that order,
     * without any checks.
     */
    public MutableLiveData<List<BannerBeanT>> getBan(int position,int type){
        MutableLiveData<List<BannerBeanT>> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.getBan(position,type)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<List<BannerBeanT>>() {
                            @Override
                            public void onResult(List<BannerBeanT> data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Sends the whole request bean to queryExpress as one argument, so the caller fills in every
     * query field before calling.
     */
    public MutableLiveData<ExpressProgressBean> queryExpress(ExpressRequestBean bean){
        MutableLiveData<ExpressProgressBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(
                unionApi.queryExpress(bean)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<ExpressProgressBean>() {
                            @Override
                            public void onResult(ExpressProgressBean data) {
                                listMutableLiveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );
        return listMutableLiveData;
    }

    /**
     * Fetches wallet information through unionApi and emits it on success. A failure shows a
     * toast.
     */
    public MutableLiveData<WalletInfoBean> walletInfo(){
        MutableLiveData<WalletInfoBean> liveData = new MutableLiveData<>();
        addDisposable(
                unionApi.walletInfo()
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new ApiObserver<WalletInfoBean>() {
                            @Override
                            public void onResult(WalletInfoBean data) {
                                liveData.setValue(data);
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                            }
                        })
        );
        return liveData;
    }

    /**
     * Sends the image URL and the goods id through commodityApi and emits the raw BaseResponse
     * when it arrives.
     */
    public MutableLiveData<BaseResponse> afterShare(String nftImgUrl,long goodsId){
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(
                commodityApi.afterShare(nftImgUrl,goodsId)
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new DisposableObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                liveData.setValue(baseResponse);
                            }

                            // An error sets no value and shows no toast, so the caller gets no
                            // signal when this request fails.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
        return liveData;
    }

}
