/*
 * Wraps the kitchen endpoints of KitchenApi for the view layer. Every public method starts one
 * request, registers the subscription through the inherited addDisposable, and at once returns a
 * new MutableLiveData that is filled when the reply arrives. Two KitchenApi proxies are held, one
 * from NetWorkManager and one from NewNetWorkManager, and each method is bound to exactly one of
 * them. Methods using ApiObserver publish the typed result and toast the failure text. Methods
 * using DisposableObserver publish the whole BaseResponse and leave the status check to the
 * caller, except thumbsUp and chefIncome, which test for code 200 themselves. No state is kept
 * between calls, so this class enforces no order of calls.
 */
package com.example.kitchen.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.bean.CheckStepRefundBean;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.bean.CuisineListBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.NotRatedOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.PreviewBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByStoreFieldIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.bean.UseNumListBean;
import com.fenvitec.dwxc.commonlibrary.bean.WeekListBean;
import com.fenvitec.dwxc.commonlibrary.bean.ZengZhiFuWuBean;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.example.kitchen.bean.ChefScheduleListBean;
import com.example.kitchen.bean.ChefSchedulingExplBean;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.ComboInfoBean;
import com.example.kitchen.bean.CookBean;
import com.example.kitchen.bean.DineShop2Bean;
import com.example.kitchen.bean.DineShopDescBean;
import com.example.kitchen.bean.DinningRoomBean;
import com.example.kitchen.bean.DinningRoomDescBean;
import com.example.kitchen.bean.EvaluateInfoBean;
import com.example.kitchen.bean.InvoiceDeTailBean;
import com.example.kitchen.bean.KitchenHomeModelBean;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.bean.ProtalSearchBean;
import com.example.kitchen.bean.SelectByCityBean;
import com.example.kitchen.bean.ServiceCityBean;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.json.ChefScheduleSaveJson;
import com.example.kitchen.json.DineShop2Json;
import com.example.kitchen.json.DinningRoomJson;
import com.example.kitchen.json.EvaluateAddJson;
import com.example.kitchen.json.OrderAmountHandleJson;
import com.example.kitchen.json.OrderComboSubmit;
import com.example.kitchen.json.Previewjson;
import com.example.kitchen.json.ProtalSearchJson;
import com.example.kitchen.json.SubmitJson;
import com.example.kitchen.json.ThumbsUpJson;
import com.example.kitchen.json.UpdateKitchenPicJson;
import com.example.kitchen.kitchenjson.CookJson;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 厨房
 */
public class KitchenModel extends CommodityCommonModel {

    /**
     * Proxy built by NetWorkManager. Every method except getSort, protalSearch, myLikeKitchen and
     * chefIncome sends its request through it. The field initializer runs once per KitchenModel
     * instance, so all calls on one model share this proxy.
     */
    KitchenApi kitchenModel = NetWorkManager.getInstance().create(KitchenApi.class);

    /**
     * Second proxy of the same interface, built by NewNetWorkManager. Only getSort, protalSearch,
     * myLikeKitchen and chefIncome use it. Switching a call from one field to the other changes
     * which manager's proxy carries the request, not the shape of the reply.
     */
    KitchenApi newKitchenModel = NewNetWorkManager.getInstance().create(KitchenApi.class);

    /**
     * Requests coupon data for an order ticket and publishes the ShopCouponBean. The LiveData is
     * created before the request starts and is returned empty; its value is set later from
     * onResult. LiveData hands its latest value to any observer that becomes active, so a caller
     * that starts observing after the reply has arrived still receives it.
     */
    public MutableLiveData<ShopCouponBean> orderTicket(RequestOrderTicket requestOrderTicket) {
        MutableLiveData<ShopCouponBean> liveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderTicket(requestOrderTicket)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ShopCouponBean>() {
                    @Override
                    public void onResult(ShopCouponBean shopCouponBean) {
                        // LiveData.setValue is only allowed on the main thread. This callback,
                        // like every other one in the class, depends on the RxSchedulers.io_main()
                        // step delivering results there.
                        liveData.setValue(shopCouponBean);
                    }

                    @Override
                    public void onFailed(String desc) {
                        // Failure path: the description is shown through showToastOnline and the
                        // LiveData stays unset. Observers therefore receive nothing and cannot
                        // tell a failure from a reply that has not yet arrived.
                        ToastUtils.showToastOnline(desc);
                    }
                }));
        return liveData;
    }

    /**
     * Posts the CookJson filter to the chef intention list endpoint and publishes the CookBean
     * list. Each call makes its own LiveData, so an observer of an earlier call's result never
     * sees a later filter's list; the caller must observe the newly returned object.
     */
    public MutableLiveData<List<CookBean>> chefIntentionList(CookJson cookJson) {
        MutableLiveData<List<CookBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.chefIntentionList(cookJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CookBean>>() {
                    @Override
                    public void onResult(List<CookBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        // This method uses the plain showToast helper for failures, unlike
                        // orderTicket, which uses showToastOnline.
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Fetches restaurants matching the DinningRoomJson query. The list from onResult is published
     * exactly as received, with no sorting, filtering or merging with earlier pages, so a null or
     * empty list passes straight to the observer.
     */
    public MutableLiveData<List<DinningRoomBean>> storeList(DinningRoomJson dinningRoomJson) {
        MutableLiveData<List<DinningRoomBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.storeList(dinningRoomJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<DinningRoomBean>>() {
                    @Override
                    public void onResult(List<DinningRoomBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    //菜单分类
    public MutableLiveData<List<KitchenHomeModelBean>> getSort() {
        // Uses newKitchenModel and takes no arguments. Nothing is cached, so every call sends a
        // fresh request for the category list, and two calls cost two requests and produce two
        // LiveData objects.
        MutableLiveData<List<KitchenHomeModelBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(newKitchenModel.getSort()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<KitchenHomeModelBean>>() {
                    @Override
                    public void onResult(List<KitchenHomeModelBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * 获取个人会员级别
     */
    public MutableLiveData<BaseResponse> getMemberLevel() {
        // Returns the raw BaseResponse rather than a typed bean. onNext publishes every parsed
        // reply whatever its code field holds, so the caller must check code and message to tell
        // success from a rejection.
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.getMemberLevel()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        // No status test happens here. A reply carrying an error code is published
                        // just like a successful one.
                        addLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors end here. They are shown as the exception
                        // message, and the LiveData is left unset.
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    /**
     * 厨师意向信息
     */
    public MutableLiveData<BaseResponse<ChenIntentionInfoBean>> chefIntentionInfo(int id) {
        // Loads one chef intention record by id and publishes the full BaseResponse wrapper. The
        // observer finds the ChenIntentionInfoBean in its data field, and a non-success code still
        // reaches the observer unfiltered.
        MutableLiveData<BaseResponse<ChenIntentionInfoBean>> addLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.chefIntentionInfo(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<ChenIntentionInfoBean>>() {

                    @Override
                    public void onNext(BaseResponse<ChenIntentionInfoBean> result) {
                        addLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    /**
     * 门店信息
     */
    public MutableLiveData<BaseResponse<DinningRoomDescBean>> storeInfo(int id) {
        // Same shape as chefIntentionInfo but for a store record. The int id goes straight into
        // the request, and the wrapper is published untouched, leaving all status handling to the
        // observer.
        MutableLiveData<BaseResponse<DinningRoomDescBean>> addLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.storeInfo(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<DinningRoomDescBean>>() {

                    @Override
                    public void onNext(BaseResponse<DinningRoomDescBean> result) {
                        addLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    /**
     * Queries the store venue list described by DineShop2Json and publishes the DineShop2Bean
     * list. The request object is forwarded as given, so every query value must be set on it
     * before this call.
     */
    public MutableLiveData<List<DineShop2Bean>> storeFieldList(DineShop2Json dineShop2Json) {
        MutableLiveData<List<DineShop2Bean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.storeFieldList(dineShop2Json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<DineShop2Bean>>() {
                    @Override
                    public void onResult(List<DineShop2Bean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Loads the detail bean for one venue id. The local variable is named like a list but holds a
     * single DineShopDescBean, which is what onResult publishes.
     */
    public MutableLiveData<DineShopDescBean> storeFieldInfo(int storeFieldId) {
        MutableLiveData<DineShopDescBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.storeFieldInfo(storeFieldId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<DineShopDescBean>() {
                    @Override
                    public void onResult(DineShopDescBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }


    /**
     * Takes a prebuilt okhttp RequestBody instead of a json bean, so the caller chooses the
     * content and media type. This method only forwards the body and publishes the
     * PrivateFeastBean list that comes back.
     */
    public MutableLiveData<List<PrivateFeastBean>> comboList(RequestBody requestBody) {
        MutableLiveData<List<PrivateFeastBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.comboList(requestBody)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<PrivateFeastBean>>() {
                    @Override
                    public void onResult(List<PrivateFeastBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Sends a like action and reduces the reply to a string. Unlike the other DisposableObserver
     * methods, it checks the status itself: only code 200 sets a value, namely data converted by
     * string concatenation. Any other code shows the server message and leaves the LiveData unset.
     */
    public MutableLiveData<String> thumbsUp(ThumbsUpJson thumbsUpJson) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        addDisposable(kitchenModel.thumbsUp(thumbsUpJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Worked cases: code 200 with data 7 publishes "7". Code 200 with null
                        // data publishes the four-letter text "null", because concatenating null
                        // yields that word. Code 401 publishes nothing and toasts message.
                        if (baseResponse.code == 200) {
                            liveData.setValue(baseResponse.data + "");
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return liveData;
    }

    /**
     * Search over newKitchenModel. The ProtalSearchBean list is published unchanged, in the order
     * the observer receives it.
     */
    public MutableLiveData<List<ProtalSearchBean>> protalSearch(ProtalSearchJson protalSearchJson) {
        MutableLiveData<List<ProtalSearchBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(newKitchenModel.protalSearch(protalSearchJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ProtalSearchBean>>() {
                    @Override
                    public void onResult(List<ProtalSearchBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Takes the same ProtalSearchJson and returns the same bean type as protalSearch, also through
     * newKitchenModel. The two methods differ only in the endpoint called, so one list adapter can
     * render either result.
     */
    public MutableLiveData<List<ProtalSearchBean>> myLikeKitchen(ProtalSearchJson protalSearchJson) {
        MutableLiveData<List<ProtalSearchBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(newKitchenModel.myLikeKitchen(protalSearchJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ProtalSearchBean>>() {
                    @Override
                    public void onResult(List<ProtalSearchBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Lookup with no arguments. It publishes the UseNumListBean list and issues a new request and
     * a new LiveData on every call.
     */
    public MutableLiveData<List<UseNumListBean>> useNumList() {
        MutableLiveData<List<UseNumListBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.useNumList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<UseNumListBean>>() {
                    @Override
                    public void onResult(List<UseNumListBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Loads cuisine options with no arguments. On failure the toast is the only signal, because
     * the LiveData never receives a value.
     */
    public MutableLiveData<List<CuisineListBean>> cuisineList() {
        MutableLiveData<List<CuisineListBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.cuisineList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CuisineListBean>>() {
                    @Override
                    public void onResult(List<CuisineListBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }


    /**
     * Chooses between two KitchenApi overloads by cityCode. A null value calls the two-argument
     * comboInfo(shopId, addressId). Anything else, including an empty string, calls the
     * three-argument form. Example: comboInfo(5, 12, null) sends comboInfo(5, 12), while
     * comboInfo(5, 12, "") sends comboInfo(5, 12, "").
     */
    public MutableLiveData<ComboInfoBean> comboInfo(int shopId, int addressId, String cityCode) {
        MutableLiveData<ComboInfoBean> listMutableLiveData = new MutableLiveData<>();
        // The null test alone selects the branch. Both branches publish to the same LiveData and
        // handle failure identically, so they must be kept in step when either one is edited.
        if (cityCode == null) {
            addDisposable(kitchenModel.comboInfo(shopId, addressId)
                    .compose(RxSchedulers.io_main())
                    .subscribeWith(new ApiObserver<ComboInfoBean>() {
                        @Override
                        public void onResult(ComboInfoBean result) {
                            listMutableLiveData.setValue(result);
                        }

                        @Override
                        public void onFailed(String desc) {
                            ToastUtils.showToast(desc);
                        }
                    }));
        } else {
            addDisposable(kitchenModel.comboInfo(shopId, addressId, cityCode)
                    .compose(RxSchedulers.io_main())
                    .subscribeWith(new ApiObserver<ComboInfoBean>() {
                        @Override
                        public void onResult(ComboInfoBean result) {
                            listMutableLiveData.setValue(result);
                        }

                        @Override
                        public void onFailed(String desc) {
                            ToastUtils.showToast(desc);
                        }
                    }));
        }

        // Exactly one subscription is registered per call, whichever branch ran, and the LiveData
        // is returned before its reply arrives.
        return listMutableLiveData;
    }

    /**
     * Posts a SubmitJson and publishes the untyped BaseResponse. The observer must read success
     * from its code; only network or parsing errors produce a toast here.
     */
    public MutableLiveData<BaseResponse> submit(SubmitJson submitJson) {
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.submit(submitJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        addLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    /**
     * Adds an evaluation. As in submit, every parsed reply is published, success or rejection
     * alike, and only thrown errors are toasted.
     */
    public MutableLiveData<BaseResponse> evaluateAdd(EvaluateAddJson evaluateAddJson) {
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.evaluateAdd(evaluateAddJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        addLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    /**
     * Requests one page of dish orders. pageNum and pageSize are forwarded as given, so the page
     * numbering base and the size limits are whatever the server applies.
     */
    public MutableLiveData<List<KirchenOrderBean>> orderDishList(int pageNum, int pageSize,String status) {
        MutableLiveData<List<KirchenOrderBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderDishList(pageNum, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<KirchenOrderBean>>() {
                    @Override
                    public void onResult(List<KirchenOrderBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Reads chef income for the given time string through newKitchenModel. Like thumbsUp, it
     * checks code 200 itself and publishes data as text. A numeric amount such as 1250.5 therefore
     * arrives as "1250.5", and the caller must parse it back if it needs a number.
     */
    public MutableLiveData<String> chefIncome(String time) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        addDisposable(newKitchenModel.chefIncome(time)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            liveData.setValue(baseResponse.data + "");
                        } else {
                            // A reply other than 200 shows the server message and leaves the value
                            // unset, so an observer of this LiveData sees no update for that
                            // request.
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return liveData;
    }


    /**
     * 微信支付
     */
    public MutableLiveData<PayWxBean> wxPay(PayZfbRequestBean payZfbRequestBean) {
        // Requests payment parameters from a PayZfbRequestBean, the same request type that zfbPay
        // takes. Only the endpoint and the response bean differ. The PayWxBean is published on
        // success.
        MutableLiveData<PayWxBean> loginLiveData = new MutableLiveData();
        addDisposable(kitchenModel.wxPay(payZfbRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PayWxBean>() {

                    @Override
                    public void onResult(PayWxBean payBean) {
                        loginLiveData.setValue(payBean);
                    }

                    @Override
                    public void onFailed(String desc) {
                        // Payment failures are shown through showToastOnline, and no value is
                        // published, so the caller must not wait on this LiveData to learn of a
                        // failure.
                        ToastUtils.showToastOnline(desc);
                    }

                }));
        return loginLiveData;
    }

    /**
     * 支付宝支付
     */
    public MutableLiveData<PayZfbBean> zfbPay(PayZfbRequestBean payZfbRequestBean) {
        // Counterpart of wxPay: same request bean and same failure handling, but the endpoint
        // returns a PayZfbBean, which is published on success.
        MutableLiveData<PayZfbBean> loginLiveData = new MutableLiveData();
        addDisposable(kitchenModel.zfbPay(payZfbRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PayZfbBean>() {

                    @Override
                    public void onResult(PayZfbBean payBean) {
                        loginLiveData.setValue(payBean);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToastOnline(desc);
                    }

                }));
        return loginLiveData;
    }

    /**
     * 排班表说明
     */
    public MutableLiveData<ChefSchedulingExplBean> chef_scheduling_expl() {
        // Fetches the schedule explanation bean with no input, so it does not depend on any
        // schedule or date having been chosen first.
        MutableLiveData<ChefSchedulingExplBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.chef_scheduling_expl()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ChefSchedulingExplBean>() {
                    @Override
                    public void onResult(ChefSchedulingExplBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Loads the WeekListBean entries. No dates are derived locally; the week data comes entirely
     * from the reply.
     */
    public MutableLiveData<List<WeekListBean>> weekList() {
        MutableLiveData<List<WeekListBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.weekList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<WeekListBean>>() {
                    @Override
                    public void onResult(List<WeekListBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Loads the ServiceCityBean with no arguments. Compare checkServiceCity, which sends one city
     * code and returns the raw wrapper instead of a typed bean.
     */
    public MutableLiveData<ServiceCityBean> service_city() {
        MutableLiveData<ServiceCityBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.service_city()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ServiceCityBean>() {
                    @Override
                    public void onResult(ServiceCityBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Looks up data for the given city string. The value is passed through unchanged, so its
     * format must match what the endpoint expects.
     */
    public MutableLiveData<SelectByCityBean> selectByCity(String city) {
        MutableLiveData<SelectByCityBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.selectByCity(city)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SelectByCityBean>() {
                    @Override
                    public void onResult(SelectByCityBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Lists chef schedules for one date string, forwarded without parsing or validation. A
     * malformed date surfaces only as the failure toast, and only if the endpoint rejects it.
     */
    public MutableLiveData<List<ChefScheduleListBean>> chefScheduleList(String date) {
        MutableLiveData<List<ChefScheduleListBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.chefScheduleList(date)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ChefScheduleListBean>>() {
                    @Override
                    public void onResult(List<ChefScheduleListBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }


    /**
     * Saves a schedule built in ChefScheduleSaveJson. The whole reply is published even when its
     * code reports a rejection, so the caller decides whether the save took effect.
     */
    public MutableLiveData<BaseResponse> chefScheduleSave(ChefScheduleSaveJson chefScheduleSaveJson) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.chefScheduleSave(chefScheduleSaveJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here use showToastOnline, not the showToast used by
                        // getMemberLevel and submit.
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Loads invoice detail for an id passed as a String, while updateReceiverMail takes the
     * invoice id as a long. A caller moving between the two must convert the same value.
     */
    public MutableLiveData<InvoiceDeTailBean> invoiceDetails(String id) {
        MutableLiveData<InvoiceDeTailBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.invoiceDetails(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InvoiceDeTailBean>() {
                    @Override
                    public void onResult(InvoiceDeTailBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToastOnline(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Sends the invoice id and the new mail address in one request. The reply wrapper is published
     * unchanged, so the caller reads code to learn whether the update applied.
     */
    public MutableLiveData<BaseResponse> updateReceiverMail(long invoiceId, String receiverMail) {
        MutableLiveData<BaseResponse> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.updateReceiverMail(invoiceId, receiverMail)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
        return listMutableLiveData;
    }

    /**
     * Sends no arguments from here. The raw response is published, so the caller reads the status
     * from its code and data.
     */
    public MutableLiveData<BaseResponse> checkKitchenChefStatus() {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.checkKitchenChefStatus()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Fetches one evaluation by its int id and publishes the EvaluateInfoBean. Failures use
     * showToastOnline and leave the value unset.
     */
    public MutableLiveData<EvaluateInfoBean> evaluateInfo(int id) {
        MutableLiveData<EvaluateInfoBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.evaluateInfo(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<EvaluateInfoBean>() {
                    @Override
                    public void onResult(EvaluateInfoBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToastOnline(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Submits invoice details and publishes the InvoiceBean. updateInvoice sends the same
     * InvoiceRequestBean type to another endpoint and uses showToast instead of showToastOnline
     * for failures.
     */
    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean invoiceRequestBean) {
        MutableLiveData<InvoiceBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.completeInvoice(invoiceRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InvoiceBean>() {
                    @Override
                    public void onResult(InvoiceBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToastOnline(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Asks the server to price an order preview from Previewjson. No amounts are computed on the
     * client; the PreviewBean is published as received.
     */
    public MutableLiveData<PreviewBean> preview(Previewjson previewjson) {
        MutableLiveData<PreviewBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.preview(previewjson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PreviewBean>() {
                    @Override
                    public void onResult(PreviewBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Submits a combo order and publishes the SubmitBean. Nothing from the reply is kept in this
     * class, so the caller must hold on to any values it needs for later calls.
     */
    public MutableLiveData<SubmitBean> orderComboSubmit(OrderComboSubmit orderComboSubmit) {
        MutableLiveData<SubmitBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderComboSubmit(orderComboSubmit)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SubmitBean>() {
                    @Override
                    public void onResult(SubmitBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Recalculates an order amount and returns a PreviewBean, the same type that preview returns,
     * so one observer type can render both replies.
     */
    public MutableLiveData<PreviewBean> orderAmountHandle(OrderAmountHandleJson orderAmountHandleJson) {
        MutableLiveData<PreviewBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderAmountHandle(orderAmountHandleJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PreviewBean>() {
                    @Override
                    public void onResult(PreviewBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * The public name differs from the API method it calls, getIncrementListByType. The int type
     * is forwarded as is, and the ZengZhiFuWuBean list is published.
     */
    public MutableLiveData<List<ZengZhiFuWuBean>> IncrementListByType(int type) {
        MutableLiveData<List<ZengZhiFuWuBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.getIncrementListByType(type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ZengZhiFuWuBean>>() {
                    @Override
                    public void onResult(List<ZengZhiFuWuBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Sends one city code and publishes the raw BaseResponse. The answer is carried in the
     * wrapper's code and data, so the observer must inspect them; only thrown errors are toasted.
     */
    public MutableLiveData<BaseResponse> checkServiceCity(String cityCode) {
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.checkServiceCity(cityCode)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        addLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }

    /**
     * Sends the card password string and publishes the raw wrapper. The string is neither stored
     * nor changed here, and a rejection arrives as a published response rather than a toast.
     */
    public MutableLiveData<BaseResponse> cardPay(String cardPwd) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.cardPay(cardPwd)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Forwards price and choicePosition in that order as plain ints. Units and index base are set
     * by the caller and the endpoint, not checked here.
     */
    public MutableLiveData<BaseResponse> storeValueCard(int price, int choicePosition) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.storeValueCard(price, choicePosition)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Takes the venue id as a String, whereas storeFieldInfo takes it as an int. The
     * StoreAddressByStoreFieldIdBean is published on success.
     */
    public MutableLiveData<StoreAddressByStoreFieldIdBean> getStoreAddressByStoreFieldId(String storeFieldId) {
        MutableLiveData<StoreAddressByStoreFieldIdBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.getStoreAddressByStoreFieldId(storeFieldId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<StoreAddressByStoreFieldIdBean>() {
                    @Override
                    public void onResult(StoreAddressByStoreFieldIdBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Loads combo order details by order id and publishes the OrderComboInfoBean. Each call
     * refetches, so after any order action the caller must call this again to see the new state.
     */
    public MutableLiveData<OrderComboInfoBean> orderComboInfo(int ordId) {
        MutableLiveData<OrderComboInfoBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderComboInfo(ordId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<OrderComboInfoBean>() {
                    @Override
                    public void onResult(OrderComboInfoBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }


    /**
     * Sends an id and a type, both ints, forwarded unchecked. The whole reply is published, so the
     * observer learns from its code whether the deletion happened.
     */
    public MutableLiveData<BaseResponse> delete(int id, int type) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.delete(id, type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Updates an existing invoice from an InvoiceRequestBean and publishes the returned
     * InvoiceBean. On failure only a plain toast appears.
     */
    public MutableLiveData<InvoiceBean> updateInvoice(InvoiceRequestBean invoiceRequestBean) {
        MutableLiveData<InvoiceBean> liveData = new MutableLiveData<>();
        addDisposable(kitchenModel.updateInvoice(invoiceRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InvoiceBean>() {
                    @Override
                    public void onResult(InvoiceBean invoiceBean) {
                        liveData.setValue(invoiceBean);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return liveData;
    }

    /**
     * Fetches the refund step state for an id and publishes the CheckStepRefundBean.
     */
    public MutableLiveData<CheckStepRefundBean> checkStepRefund(int id) {
        MutableLiveData<CheckStepRefundBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.checkStepRefund(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<CheckStepRefundBean>() {
                    @Override
                    public void onResult(CheckStepRefundBean result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Sends a CancelOrderJson and publishes the raw reply. A cancellation the server refuses still
     * arrives as a published value whose code the caller must check.
     */
    public MutableLiveData<BaseResponse> cancelOrder(CancelOrderJson json) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.cancelOrder(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Marks an order as received by ordId and publishes the raw reply. Like the other order
     * actions below, it sends the id only, leaving all order state on the server.
     */
    public MutableLiveData<BaseResponse> orderReceive(int ordId) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.orderReceive(ordId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }


    /**
     * Sends ordId to the confirmHome endpoint and publishes the unfiltered BaseResponse. Errors
     * are shown with showToastOnline.
     */
    public MutableLiveData<BaseResponse> confirmHome(int ordId) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.confirmHome(ordId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Fetches one page of combo orders for the chef side. pageNum, pageSize and status are all
     * forwarded, and the KirchenOrderBean list is published unchanged.
     */
    public MutableLiveData<List<KirchenOrderBean>> orderComboListChef(int pageNum, int pageSize, String status) {
        MutableLiveData<List<KirchenOrderBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderComboListChef(pageNum, pageSize,status)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<KirchenOrderBean>>() {
                    @Override
                    public void onResult(List<KirchenOrderBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Sends an UpdateKitchenPicJson and publishes the raw reply. The picture data must already be
     * in the json object, because nothing is uploaded from here.
     */
    public MutableLiveData<BaseResponse> updateKitchenPic(UpdateKitchenPicJson json) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.updateKitchenPic(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Withdraws a refund request by id. The full wrapper is published whether or not the server
     * accepted it.
     */
    public MutableLiveData<BaseResponse> cancelRefund(int id) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.cancelRefund(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Sends ordId to the confirmCompletion endpoint and publishes the raw reply. As with
     * orderReceive and confirmHome, the order state is not updated locally, so listings must be
     * fetched again.
     */
    public MutableLiveData<BaseResponse> confirmCompletion(int ordId) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData();
        addDisposable(kitchenModel.confirmCompletion(ordId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse result) {
                        shopCarLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return shopCarLiveData;
    }

    /**
     * Customer-side counterpart of orderComboListChef. It has the same three forwarded arguments
     * and the same KirchenOrderBean list, but calls the orderComboList endpoint.
     */
    public MutableLiveData<List<KirchenOrderBean>> orderComboList(int pageNum, int pageSize,String status) {
        MutableLiveData<List<KirchenOrderBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.orderComboList(pageNum, pageSize,status)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<KirchenOrderBean>>() {
                    @Override
                    public void onResult(List<KirchenOrderBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Lists orders that have not been rated yet, filtered by the type string, which is forwarded
     * unchanged.
     */
    public MutableLiveData<List<NotRatedOrderBean>> notRatedOrder(String type) {
        MutableLiveData<List<NotRatedOrderBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.notRatedOrder(type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NotRatedOrderBean>>() {
                    @Override
                    public void onResult(List<NotRatedOrderBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Fetches schedules for one chef between startTime and endTime, sent in that order with chefId
     * last. Swapping the two time strings changes the request with no local check.
     */
    public MutableLiveData<List<ChefSchedulesByDateBean>> getChefSchedulesByDate(String startTime, String endTime, int chefId) {
        MutableLiveData<List<ChefSchedulesByDateBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.getChefSchedulesByDate(startTime, endTime, chefId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ChefSchedulesByDateBean>>() {
                    @Override
                    public void onResult(List<ChefSchedulesByDateBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Same range query and the same ChefSchedulesByDateBean result type as getChefSchedulesByDate,
     * but keyed by storeFieldId instead of a chef id, so one adapter can show either schedule.
     */
    public MutableLiveData<List<ChefSchedulesByDateBean>> getStoreFieldScheduleByDate(String startTime, String endTime, int storeFieldId) {
        MutableLiveData<List<ChefSchedulesByDateBean>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(kitchenModel.getStoreFieldScheduleByDate(startTime, endTime, storeFieldId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ChefSchedulesByDateBean>>() {
                    @Override
                    public void onResult(List<ChefSchedulesByDateBean> result) {
                        listMutableLiveData.setValue(result);
                    }

                    @Override
                    public void onFailed(String desc) {
                        ToastUtils.showToast(desc);
                    }
                }));
        return listMutableLiveData;
    }
}
