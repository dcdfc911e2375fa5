/*
 * Wraps order-page network requests so that each method starts one WriteOrderApi call and returns
 * a new MutableLiveData that the caller observes for the result. Each method creates its own
 * LiveData, subscribes at once, and passes the subscription to the inherited addDisposable.
 * Results come back in one of two ways. A plain RxJava DisposableObserver publishes the whole
 * BaseResponse, while an ApiObserver hands its onResult the typed bean. A failure never sets a
 * value: it shows a toast, or in several methods is ignored, so the observer simply never fires.
 * Calls share only the API proxies built in the constructor.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.WriteOrderApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NewRequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.NewSmsCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderTicketCount;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeTimeSlotListBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.RequestUpdateOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetInstallmentBuyOrderPlanJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderStoredValueCardJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InstallmentBuyOrderPlanBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.NewPreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.PreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.network.DebugNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.Old8085NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Each public method stands alone and can be called in any order. Calling one twice sends two
 * requests and returns two separate LiveData objects, so a caller that observes only the first
 * sees only the first result.
 */
public class WriteOrderModel extends BaseModel {
    /**
     * Proxy used by most methods, built once in the constructor through NetWorkManager.
     */
    WriteOrderApi writeOrderApi;
    WriteOrderApi old8085WriteOrderApi;
    WriteOrderApi JingXuanWriteOrderApi;
    WriteOrderApi DebugWriteOrderApi;

    /**
     * Builds the proxies eagerly by calling each network manager's getInstance. Methods that go
     * through NewNetWorkManager don't use these fields; they build a proxy on every call.
     */
    public WriteOrderModel() {
        writeOrderApi = NetWorkManager.getInstance().create(WriteOrderApi.class);
        old8085WriteOrderApi = Old8085NetWorkManager.getInstance().create(WriteOrderApi.class);
        DebugWriteOrderApi = DebugNetWorkManager.getInstance().create(WriteOrderApi.class);
    }

    /**
     * Sends templateId and userNumber unchanged, so storeValueCard(5, 2) requests with 5 and 2. It
     * publishes whatever BaseResponse arrives, even one whose content reports a business failure,
     * because DisposableObserver does not inspect the body. Only errors raised by the stream reach
     * onError.
     */
    public MutableLiveData<BaseResponse> storeValueCard(int templateId, int userNumber) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData<>();
        // setValue throws when called off the main thread, so the io_main transformer applied
        // before subscribeWith must deliver emissions on the main thread. The observer that
        // subscribeWith returns is what goes to addDisposable.
        addDisposable(writeOrderApi.storeValueCard(templateId, userNumber)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        shopCarLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast text is the throwable's message, which is null for exceptions
                        // built without one. The LiveData stays empty on this path.
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    // Nothing is left to do on completion, because onNext has already published
                    // the value.
                    @Override
                    public void onComplete() {

                    }
                }));

        return shopCarLiveData;
    }

    /**
     * Forwards the time window and nper as given, without checking that startTime precedes endTime
     * or that nper is positive. The raw BaseResponse is published just as in storeValueCard.
     */
    public MutableLiveData<BaseResponse> getInstallmentBuyTimeSlotList(String startTime,String endTime,int nper) {
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.getInstallmentBuyTimeSlotList(startTime,endTime,nper)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        shopCarLiveData.setValue(baseResponse);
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
     * Unlike the raw-response methods, the ApiObserver passes onResult the typed plan bean and
     * passes onFailed a message string, which is toasted. Nothing is published on failure, so the
     * caller's observer stays silent.
     */
    public MutableLiveData<InstallmentBuyOrderPlanBean> getInstallmentBuyOrderPlan(GetInstallmentBuyOrderPlanJson json) {
        MutableLiveData<InstallmentBuyOrderPlanBean> loginLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.getInstallmentBuyOrderPlan(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InstallmentBuyOrderPlanBean>() {
                    @Override
                    public void onResult(InstallmentBuyOrderPlanBean bean) {
                        loginLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return loginLiveData;
    }

    /**
     * Creates an order for a stored-value card from the json and publishes the GenerateOrder. The
     * result type is the same as generateOrder's, but the endpoint is different.
     */
    public MutableLiveData<GenerateOrder> valueCardGenerateOrder(GenerateOrderjson json) {
        MutableLiveData<GenerateOrder> listMutableLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.valueCardGenerateOrder(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<GenerateOrder>() {
                    @Override
                    public void onResult(GenerateOrder bean) {
                        listMutableLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Failure is silent here. onFailed is empty, so on error the caller gets neither a toast nor a
     * value. orderId is a boxed Integer and is forwarded exactly as passed.
     */
    public MutableLiveData<NewStoredValueCardTemplateInfoBean> newStoredValueCardTemplateInfo(Integer orderId) {
        MutableLiveData<NewStoredValueCardTemplateInfoBean> pointData = new MutableLiveData<>();
        addDisposable(writeOrderApi.newStoredValueCardTemplateInfo(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<NewStoredValueCardTemplateInfoBean>() {
                    @Override
                    public void onResult(NewStoredValueCardTemplateInfoBean bean) {
                        pointData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                }));

        return pointData;
    }

    /**
     * Requests the order page data described by bean and publishes a WriteOrderBean. That bean's
     * nested StoredValueCardWrapperDtoBean is the same type that getOrderStoredValueCard returns
     * on its own.
     */
    public MutableLiveData<WriteOrderBean> writeOrder(GetOrderInfoBean bean) {
        MutableLiveData<WriteOrderBean> loginLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.writeOrder(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<WriteOrderBean>() {
                    // This callback's bean parameter shadows the method's request argument, so
                    // inside the callback bean means the response.
                    @Override
                    public void onResult(WriteOrderBean bean) {
                        loginLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return loginLiveData;
    }

    /**
     * Submits the order and publishes the GenerateOrder. Its failure toast goes through
     * ToastUtils.showToast, not the showToastOnline used everywhere else in this class.
     */
    public MutableLiveData<GenerateOrder> generateOrder(SaveOrderBean bean) {
        MutableLiveData<GenerateOrder> liveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.generateOrder(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<GenerateOrder>() {
                    @Override
                    public void onResult(GenerateOrder bean) {
                        // Here bean is the server's GenerateOrder, not the SaveOrderBean that was
                        // sent, because the callback parameter shadows it.
                        liveData.setValue(bean);

                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                }));

        return liveData;
    }

    /**
     * Builds a fresh proxy from NewNetWorkManager on each call instead of using a field, so this
     * request follows that manager's setup. Failures are ignored and leave the LiveData empty.
     */
    public MutableLiveData<AddPromotionGoodsOrderBean> addPromotionGoodsOrder(AddPromotionGoodsOrderJson json) {
        MutableLiveData<AddPromotionGoodsOrderBean> liveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(WriteOrderApi.class).addPromotionGoodsOrder(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<AddPromotionGoodsOrderBean>() {
                    @Override
                    public void onResult(AddPromotionGoodsOrderBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                }));

        return liveData;
    }

    /**
     * Follows the addPromotionGoodsOrder pattern: a per-call NewNetWorkManager proxy, a
     * PreviewPromotionGoodsOrderBean in, a NewPreviewPromotionGoodsOrderBean out, and an empty
     * onFailed.
     */
    public MutableLiveData<NewPreviewPromotionGoodsOrderBean> previewPromotionGoodsOrder(PreviewPromotionGoodsOrderBean bean) {
        MutableLiveData<NewPreviewPromotionGoodsOrderBean> liveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(WriteOrderApi.class).previewPromotionGoodsOrder(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<NewPreviewPromotionGoodsOrderBean>() {
                    @Override
                    public void onResult(NewPreviewPromotionGoodsOrderBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                }));

        return liveData;
    }

    //商品数量计算
    public MutableLiveData<BaseResponse> goodsCount(long id, int salePrice) {
        // Forwards id and salePrice unchanged and publishes the raw BaseResponse. As with every
        // DisposableObserver method here, the caller must check that response's content itself,
        // while stream errors only raise a toast.
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.goodsCount(id, salePrice)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        shopCarLiveData.setValue(baseResponse);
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
     * Submits the invoice request and publishes the InvoiceBean. On failure the message is toasted
     * and no value is set.
     */
    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean bean) {
        MutableLiveData<InvoiceBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.completeInvoice(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InvoiceBean>() {
                    @Override
                    public void onResult(InvoiceBean bean) {
                        listMutableLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Calls getCity on a per-call NewNetWorkManager proxy and publishes the returned list of
     * NetAddressBean whole, as a single value.
     */
    public MutableLiveData<List<NetAddressBean>> getNetList() {
        MutableLiveData<List<NetAddressBean>> liveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(WriteOrderApi.class).getCity()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NetAddressBean>>() {
                    @Override
                    public void onResult(List<NetAddressBean> bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return liveData;
    }

    /**
     * Both onError and onComplete are empty. A failed request therefore leaves the LiveData unset
     * with no toast, while a successful one publishes the raw BaseResponse.
     */
    public MutableLiveData<BaseResponse> getMemberLevel() {
        MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.getMemberLevel()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        addLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
        return addLiveData;
    }

    /**
     * Publishes the list from getAddressList as one value. On failure the message is toasted and
     * the LiveData is never set.
     */
    public MutableLiveData<List<AddressBean>> getAddress() {
        MutableLiveData<List<AddressBean>> liveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.getAddressList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<AddressBean>>() {
                    @Override
                    public void onResult(List<AddressBean> bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return liveData;
    }

    /**
     * Forwards count unchanged to querySelfTakeTimeSlotList and publishes the whole slot list at
     * once.
     */
    public MutableLiveData<List<QuerySelfTakeTimeSlotListBean>> querySelfTakeTimeSlotList(int count) {
        MutableLiveData<List<QuerySelfTakeTimeSlotListBean>> liveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.querySelfTakeTimeSlotList(count)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<QuerySelfTakeTimeSlotListBean>>() {
                    @Override
                    public void onResult(List<QuerySelfTakeTimeSlotListBean> bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return liveData;
    }

    /**
     * Asks for the coupons that fit the order described by requestOrderTicket and publishes them
     * as a ShopCouponBean. getOrderCouponCount accepts this same RequestOrderTicket type.
     */
    public MutableLiveData<ShopCouponBean> orderTicket(RequestOrderTicket requestOrderTicket) {
        MutableLiveData<ShopCouponBean> liveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.orderTicket(requestOrderTicket)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ShopCouponBean>() {
                    @Override
                    public void onResult(ShopCouponBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return liveData;
    }

    /**
     * Uses the per-call NewNetWorkManager proxy, takes a NewRequestOrderTicket and returns a
     * NewSmsCouponBean. Its empty onFailed means errors are neither shown nor published.
     */
    public MutableLiveData<NewSmsCouponBean> newOrderTicket(NewRequestOrderTicket requestOrderTicket) {
        MutableLiveData<NewSmsCouponBean> liveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(WriteOrderApi.class).newOrderTicket(requestOrderTicket)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<NewSmsCouponBean>() {
                    @Override
                    public void onResult(NewSmsCouponBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                }));
        return liveData;
    }

    /**
     * Sends the updated ticket request and publishes the returned coupon list. On failure the
     * message is toasted.
     */
    public MutableLiveData<List<CouponBean>> updateOrderTicket(RequestUpdateOrderTicket requestOrderTicket) {
        MutableLiveData<List<CouponBean>> liveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.updateOrderTicket(requestOrderTicket)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CouponBean>>() {
                    @Override
                    public void onResult(List<CouponBean> bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));

        return liveData;
    }
    /**
     * Unlike its neighbours, this method logs the received count bean before publishing it. A
     * failure toasts the message and sets nothing.
     */
    public MutableLiveData<OrderTicketCount> getOrderCouponCount(RequestOrderTicket requestOrderTicket) {
        MutableLiveData<OrderTicketCount> listMutableLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.getOrderCouponCount(requestOrderTicket)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<OrderTicketCount>() {
                    @Override
                    public void onResult(OrderTicketCount bean) {
                        // Writes the bean's full toString text to logcat under the DEV_LOG tag,
                        // and only then calls setValue.
                        Log.d("DEV_LOG", "bean1:" + bean.toString());
                        listMutableLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return listMutableLiveData;
    }

    /**
     * Like the other methods with an empty onFailed, this one fails silently. On success the list
     * is logged under DEV_LOG and then published.
     */
    public MutableLiveData<List<QuerySelfTakeList>> querySelfTakeList(QuerySelfTakeListBean bean) {
        MutableLiveData<List<QuerySelfTakeList>> listMutableLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.querySelfTakeList(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<QuerySelfTakeList>>() {
                    // The callback's bean is the returned List, not the QuerySelfTakeListBean
                    // request it shadows, so the log line prints the list.
                    @Override
                    public void onResult(List<QuerySelfTakeList> bean) {
                        Log.d("DEV_LOG", "bean1:" + bean.toString());
                        listMutableLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                }));

        return listMutableLiveData;
    }
    /**
     * Returns only WriteOrderBean's nested stored-value card wrapper, the same type found inside
     * writeOrder's result. On failure the message is toasted.
     */
    public MutableLiveData<WriteOrderBean.StoredValueCardWrapperDtoBean> getOrderStoredValueCard(
            GetOrderStoredValueCardJson json) {
        MutableLiveData<WriteOrderBean.StoredValueCardWrapperDtoBean> listMutableLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.getOrderStoredValueCard(json)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<WriteOrderBean.StoredValueCardWrapperDtoBean>() {
                    @Override
                    public void onResult(WriteOrderBean.StoredValueCardWrapperDtoBean bean) {
                        listMutableLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToastOnline(msg);
                    }
                }));
        return listMutableLiveData;
    }
    //充值卡支付接口
    public MutableLiveData<BaseResponse> cardPay(String orderNumber) {
        // Pays for the order with the given orderNumber and publishes the raw BaseResponse. A
        // response that reports a failed payment still arrives in onNext, so the caller has to
        // inspect it; only stream errors produce a toast.
        MutableLiveData<BaseResponse> shopCarLiveData = new MutableLiveData<>();
        addDisposable(writeOrderApi.cardPay(orderNumber)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        shopCarLiveData.setValue(baseResponse);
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
}
