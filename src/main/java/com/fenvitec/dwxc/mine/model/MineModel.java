/*
 * Wraps the account-area server calls as methods that each start one Rx request and hand back a
 * MutableLiveData for the caller to observe. The calls cover orders, after-sales, comments,
 * invoices, browsing records, feedback, passwords, email, identity checks and app versions. Every
 * public method creates its own LiveData, builds the request observable, applies
 * RxSchedulers.io_main(), subscribes, registers the subscription through the inherited
 * addDisposable, and returns the LiveData at once, before any reply has arrived. Results come back
 * in one of three shapes: the raw BaseResponse, whose code the caller must inspect; a Boolean
 * derived from code 200; or a bean handed to an ApiObserver's onResult. Depending on the method, a
 * failure shows a toast, posts false, or posts nothing, and in the last case the LiveData keeps no
 * value.
 */
package com.fenvitec.dwxc.mine.model;

import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.api.HomeApi;
import com.fenvitec.dwxc.commonlibrary.bean.CertificationBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.collection.bean.RecordIdsBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.Old8085NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.download.AppDataBean;
import com.fenvitec.dwxc.mine.api.MineApi;
import com.fenvitec.dwxc.mine.bean.AddCommentRequestBean;
import com.fenvitec.dwxc.mine.bean.AfterSaleBean;
import com.fenvitec.dwxc.mine.bean.AfterSaleDetailBean;
import com.fenvitec.dwxc.mine.bean.AlreadyCommentList;
import com.fenvitec.dwxc.mine.bean.AnthenticationBean;
import com.fenvitec.dwxc.mine.bean.ApplyMoneybean;
import com.fenvitec.dwxc.mine.bean.ApplySomeRequestBean;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.DeliverySnBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.FeedCommitBean;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;
import com.fenvitec.dwxc.mine.bean.InstallmentPickupCodeListBean;
import com.fenvitec.dwxc.mine.bean.InviteRecordBean;
import com.fenvitec.dwxc.mine.bean.InvoiceDeTailBean;
import com.fenvitec.dwxc.mine.bean.MyProductsList;
import com.fenvitec.dwxc.mine.bean.NewDeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.NewMyProductsJson;
import com.fenvitec.dwxc.mine.bean.NewMyProductsList;
import com.fenvitec.dwxc.mine.bean.OcrSign;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.bean.OrderRequestBean;
import com.fenvitec.dwxc.mine.bean.PickupCodeBean;
import com.fenvitec.dwxc.mine.bean.QueryOneCommentBean;
import com.fenvitec.dwxc.mine.bean.UpdateInstallmentDeliveryTimeBean;
import com.fenvitec.dwxc.mine.bean.WaitCommentBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Extends CommodityCommonModel, from which it takes addDisposable and whose getNetList and stopApp
 * it overrides. The three API fields are built once per instance by their initializers, so every
 * method on the same model shares them. The few methods that need NewNetWorkManager build a fresh
 * API object on each call instead.
 */
public class MineModel extends CommodityCommonModel {
    /**
     * Default MineApi built by NetWorkManager. Most request methods in this class go through this
     * instance.
     */
    MineApi mineApi = NetWorkManager.getInstance().create(MineApi.class);

    /**
     * A second MineApi, built by Old8085NetWorkManager instead of NetWorkManager. It is a distinct
     * object from mineApi even though both implement the same interface.
     */
    MineApi Old8085MineApi = Old8085NetWorkManager.getInstance().create(MineApi.class);

    /**
     * HomeApi from the same NetWorkManager, read by getVersion. getIdentityUpload does not use
     * this field; it builds its own HomeApi from NewNetWorkManager.
     */
    HomeApi homeApi = NetWorkManager.getInstance().create(HomeApi.class);



    /**
     * Sends a map from names to raw byte arrays and posts the whole BaseResponse whatever its
     * code, so the caller reads success from response.code. The local mineApi comes from
     * NewNetWorkManager and shadows the field for this call only. A transport error reaches the
     * empty onError, so observers receive nothing.
     */
    public MutableLiveData<BaseResponse> getFileUrl(Map<String, byte[]> body){
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        MineApi mineApi = NewNetWorkManager.getInstance().create(MineApi.class);
        // LiveData.setValue must run on the main thread, so the io_main transformer applied before
        // subscribeWith is what allows onNext to call it directly. Every method below relies on
        // the same order: compose, subscribe, then register the Disposable.
        addDisposable(mineApi.getFileUrl(body)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return data;
    }

    /**
     * Posts the server's BaseResponse for the given id without checking its code, so a refusal
     * arrives as a normal value with a non-200 code. A network error posts nothing and shows no
     * toast.
     */
    public MutableLiveData<BaseResponse> bugAgain(long id){
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        addDisposable(mineApi.bugAgain(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return data;
    }

    /**
     * The ApiObserver hands onResult the AfterSaleBean itself rather than a BaseResponse. onFailed
     * is empty, so a failed lookup leaves the LiveData unset and the user sees no message.
     */
    public MutableLiveData<AfterSaleBean> getAfter(Integer id){
        MutableLiveData<AfterSaleBean> data = new MutableLiveData();
        addDisposable(mineApi.getAfterBean(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<AfterSaleBean>() {
                    @Override
                    public void onResult(AfterSaleBean afterSaleBean) {
                        data.setValue(afterSaleBean);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return data;
    }


    /**
     * Posts the raw response for cancelling the after-sale request with this Integer id. Passing a
     * null Integer sends it unchanged to mineApi.getCancelAfter, and the handling of null happens
     * there. Transport errors are silent.
     */
    public MutableLiveData<BaseResponse> getCancelAfter(Integer id){
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        addDisposable(mineApi.getCancelAfter(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return  data;
    }

    /**
     * Same pattern as getCancelAfter: the whole BaseResponse is posted for the caller to check,
     * and a thrown error produces neither a value nor a toast.
     */
    public MutableLiveData<BaseResponse> confirmReceiptAfterSale(Integer id){
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        addDisposable(mineApi.confirmReceiptAfterSale(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return data;
    }

    /**
     * Takes a primitive long id, whereas the after-sale calls above take a boxed Integer, so
     * callers holding an Integer get widening rather than null passing. The reply is posted raw
     * and errors are silent.
     */
    public MutableLiveData<BaseResponse> cancelRefund(long id){
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        addDisposable(mineApi.cancelRefund(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return data;
    }

    /**
     * Builds a HomeApi from NewNetWorkManager on every call instead of reusing the homeApi field.
     * The upload body is sent as the caller built it, and the raw response is posted. A failed
     * upload leaves the LiveData empty with no toast.
     */
    public MutableLiveData<BaseResponse> getIdentityUpload(RequestBody body){
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(HomeApi.class).getIdentityUpload(body)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return data;
    }

    /**
     * progressDialog may be null. On success the dialog is not touched, so the observer of the
     * returned LiveData must dismiss it. On failure the dialog is dismissed here, if present,
     * before the server or error message is toasted, so the caller should not expect a value in
     * that case.
     */
    public MutableLiveData<RealDataBean> newRealData(RequestBody realDataBeans, ProgressDialog progressDialog) {
        MutableLiveData<RealDataBean> data = new MutableLiveData<>();
        CommodityApi commodityApi = NewNetWorkManager.getInstance().create(CommodityApi.class);
        addDisposable(commodityApi.newRealData(realDataBeans)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<RealDataBean>() {
                    @Override
                    public void onResult(RealDataBean beans) {
                        data.setValue(beans);
                    }

                    @Override
                    public void onFailed(String message) {
                        // The null check lets callers that show no dialog pass null and still get
                        // the failure toast.
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return data;
    }

    /**
     * Reads through the homeApi field with the given int type, which is passed as is. onFailed is
     * empty, so a failed version check leaves the LiveData unset with no toast.
     */
    public MutableLiveData<AppDataBean> getVersion(int type){
        MutableLiveData<AppDataBean> bean=new MutableLiveData<>();
        addDisposable(homeApi.getVersion(type)
                .compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<AppDataBean>() {
                    @Override
                    public void onResult(AppDataBean appDataBean) {
                        bean.setValue(appDataBean);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return bean;
    }

    /**
     * Packs the ids and type into one RecordIdsBean, so ids [3, 7] with type 2 become a single
     * request body with both ids. An empty list is still sent, and the server's reply decides the
     * outcome.
     */
    public MutableLiveData<Boolean> deleteRecord(List<Integer> ids, int type) {
        RecordIdsBean requestBody=new RecordIdsBean();
        requestBody.setIds(ids);
        requestBody.setType(type);
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(mineApi.deleteRecord(requestBody)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only code 200 counts as success. Any other code shows the server message
                        // and posts nothing; only a network error posts false.
                        if (baseResponse.code == 200) {
                            result.setValue(true);
                        }else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure posts false without a toast. A non-200 reply toasts
                        // and posts nothing, so an observer that sees no value cannot tell a
                        // refusal from a pending request.
                        result.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return result;
    }

    /**
     * Takes no arguments and clears every record in one request. Success is reported as true and a
     * network error as false, the same as deleteRecord.
     */
    public MutableLiveData<Boolean> deleteAllRecord() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(mineApi.deleteAllRecord()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // For example, a reply with code 404 shows baseResponse.message and leaves
                        // the LiveData unset. Only 200 maps to true, and onError still supplies
                        // the false case.
                        if (baseResponse.code == 200) {
                            result.setValue(true);
                        }else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return result;
    }

    /**
     * The OrderRequestBean is passed through unchanged, so any paging or filtering it carries is
     * the caller's choice. onResult posts the order list. On failure showToastOnline shows the
     * message and the LiveData stays unset.
     */
    public MutableLiveData<List<OrderBean>> getMyOrderList(OrderRequestBean orderRequestBean) {
        MutableLiveData<List<OrderBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getMyOrderList(orderRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<OrderBean>>() {

                    @Override
                    public void onResult(List<OrderBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts the single PickupCodeBean for this int id. On failure a toast is shown through
     * showToastOnline and no value is posted.
     */
    public MutableLiveData<PickupCodeBean> getPickupCode(int id) {
        MutableLiveData<PickupCodeBean> result = new MutableLiveData<>();
        addDisposable(mineApi.getPickupCode(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PickupCodeBean>() {

                    @Override
                    public void onResult(PickupCodeBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * 分期提货码列表
     * @param id
     * @return
     */
    public MutableLiveData<List<InstallmentPickupCodeListBean>> getInstallmentPickupCodeList(int id) {
        // Takes the same int id as getPickupCode but yields a list with one bean per entry
        // returned. A failure shows the message and posts no list, which observers can tell apart
        // from a posted empty list.
        MutableLiveData<List<InstallmentPickupCodeListBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getInstallmentPickupCodeList(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<InstallmentPickupCodeListBean>>() {
                    @Override
                    public void onResult(List<InstallmentPickupCodeListBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Looks up details by a long orderId and posts the unwrapped OrderDetailsBean. On failure the
     * message is toasted and the value stays unset.
     */
    public MutableLiveData<OrderDetailsBean> orderDetails(long orderId) {
        MutableLiveData<OrderDetailsBean> result = new MutableLiveData<>();
        addDisposable(mineApi.orderDetails(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<OrderDetailsBean>() {

                    @Override
                    public void onResult(OrderDetailsBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Returns the same OrderDetailsBean type as orderDetails but is keyed by idKey and calls a
     * separate endpoint, so the two ids are not interchangeable.
     */
    public MutableLiveData<OrderDetailsBean> orderDetailsTuiKuan(long idKey) {
        MutableLiveData<OrderDetailsBean> result = new MutableLiveData<>();
        addDisposable(mineApi.orderDetailsTuiKuan(idKey)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<OrderDetailsBean>() {

                    @Override
                    public void onResult(OrderDetailsBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * 新配送状态
     * @param idKey
     * @return
     */
    public MutableLiveData<NewDeliveryQueryBean> newDeliveryQuery(long idKey) {
        // Posts one NewDeliveryQueryBean for the key, while deliveryQuery further down posts a
        // list of DeliveryQueryBean for the same kind of key. Failures are handled the same way in
        // both.
        MutableLiveData<NewDeliveryQueryBean> result = new MutableLiveData<>();
        addDisposable(mineApi.newDeliveryQuery(idKey)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<NewDeliveryQueryBean>() {

                    @Override
                    public void onResult(NewDeliveryQueryBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * 修改分期送达时间
     * @param updateInstallmentDeliveryTimeBean
     * @return
     */
    public MutableLiveData<BaseResponse> updateInstallmentDeliveryTime(UpdateInstallmentDeliveryTimeBean updateInstallmentDeliveryTimeBean) {
        // The response is posted raw, so a server refusal arrives as a non-200 code for the caller
        // to handle. A transport error toasts e.getMessage(), which Throwable allows to be null.
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.updateInstallmentDeliveryTime(updateInstallmentDeliveryTimeBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * 延期分期送达时间
     * @param idKey
     * @return
     */
    public MutableLiveData<BaseResponse> delayInstallmentDeliveryTime(long idKey) {
        // Handled like updateInstallmentDeliveryTime, but only the id key is sent; no new time
        // travels in the request.
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.delayInstallmentDeliveryTime(idKey)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }


    /**
     * Posts the InvoiceDeTailBean for the order. A failed lookup toasts the message and posts
     * nothing.
     */
    public MutableLiveData<InvoiceDeTailBean> invoiceDetails(long orderId) {
        MutableLiveData<InvoiceDeTailBean> result = new MutableLiveData<>();
        addDisposable(mineApi.invoiceDetails(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InvoiceDeTailBean>() {

                    @Override
                    public void onResult(InvoiceDeTailBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * page and pageSize are forwarded unchanged, so their base, whether the first page is 0 or 1,
     * is whatever mineApi.allComments expects. Each call creates a new LiveData, so paging callers
     * observe one LiveData per page.
     */
    public MutableLiveData<List<AlreadyCommentList>> allComments(int page,int pageSize) {
        MutableLiveData<List<AlreadyCommentList>> result = new MutableLiveData<>();
        addDisposable(mineApi.allComments(page,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<AlreadyCommentList>>() {

                    @Override
                    public void onResult(List<AlreadyCommentList> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Returns an InvoiceBean, while updateInvoice takes the same InvoiceRequestBean but returns
     * UmsInvoiceBean and toasts failures with showToast instead of showToastOnline.
     */
    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean bean) {
        MutableLiveData<InvoiceBean> result = new MutableLiveData<>();
        addDisposable(mineApi.completeInvoice(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InvoiceBean>() {

                    @Override
                    public void onResult(InvoiceBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Fetches the comment for one order and posts the bean. A failure toasts the message and posts
     * nothing.
     */
    public MutableLiveData<QueryOneCommentBean> queryOneComment(long orderId) {
        MutableLiveData<QueryOneCommentBean> result = new MutableLiveData<>();
        addDisposable(mineApi.queryOneComment(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<QueryOneCommentBean>() {
                    @Override
                    public void onResult(QueryOneCommentBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }


    /**
     * Posts the raw reply to a new product comment, so the caller checks response.code. A
     * transport error only toasts its message.
     */
    public MutableLiveData<BaseResponse> addProductComment(AddCommentRequestBean bean) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.addProductComment(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * The Disposable is kept in a local variable before addDisposable, but the order matches the
     * other methods: subscribeWith has already started the request when the subscription is
     * registered. Errors are silent here.
     */
    public MutableLiveData<BaseResponse> addCartList(long orderId) {
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        Disposable addShopResp = mineApi.addCartList(orderId).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                data.setValue(baseResponse);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        addDisposable(addShopResp);
        return data;
    }



    /**
     * Posts the ExpressProgressBean for the given request bean. On failure showToastOnline
     * displays the message and the value stays unset.
     */
    public MutableLiveData<ExpressProgressBean> queryExpress(ExpressRequestBean expressRequestBean) {
        MutableLiveData<ExpressProgressBean> result = new MutableLiveData<>();
        addDisposable(mineApi.queryExpress(expressRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ExpressProgressBean>() {
                    @Override
                    public void onResult(ExpressProgressBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts the server's BaseResponse for the delete, so a refusal arrives as a non-200 code. A
     * network error toasts e.getMessage() and posts nothing.
     */
    public MutableLiveData<BaseResponse> deleteOrder(long orderId) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.deleteOrder(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Same contract as deleteOrder: the raw reply is posted for the caller to inspect, and
     * transport errors become a toast with no value.
     */
    public MutableLiveData<BaseResponse> cancleOrder(long orderId) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.cancleOrder(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Requests a refund for the order with the same raw-response handling, so the observer must
     * check code before treating the refund as accepted.
     */
    public MutableLiveData<BaseResponse> refundOrder(long orderId) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.refundOrder(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Confirms receipt for the order. Success and refusal both arrive as a posted BaseResponse,
     * told apart by code, while a thrown error only toasts.
     */
    public MutableLiveData<BaseResponse> confirmGoods(long orderId) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.confirmGoods(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Forwards the ApplySomeRequestBean unchanged and posts the raw reply. A transport error shows
     * its message and leaves the LiveData unset.
     */
    public MutableLiveData<BaseResponse> applySomething(ApplySomeRequestBean applySomeRequestBean) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.applySomething(applySomeRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Overrides the base-class version so the list comes from getCity on a MineApi freshly built
     * by NewNetWorkManager. The result is posted as a list of NetAddressBean, and failures toast
     * through showToastOnline.
     */
    @Override
    public MutableLiveData<List<NetAddressBean>> getNetList() {
        MutableLiveData<List<NetAddressBean>> dataMutableLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(MineApi.class)
                .getCity()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NetAddressBean>>() {
                    @Override
                    public void onResult(List<NetAddressBean> data) {
                        dataMutableLiveData.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return dataMutableLiveData;
    }

    /**
     * Posts the AfterSaleDetailBean as received. A failed request toasts and leaves the value
     * unset.
     */
    public MutableLiveData<AfterSaleDetailBean> getAfterSaleDetail(long id) {
        MutableLiveData<AfterSaleDetailBean> result = new MutableLiveData<>();
        addDisposable(mineApi.getAfterSaleDetail(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<AfterSaleDetailBean>() {

                    @Override
                    public void onResult(AfterSaleDetailBean data) {
                        data.getDeliverySn();
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Maps the reply to a Boolean. Code 200 gives true, and code 500, for example, gives false
     * plus a toast of the server message. Unlike deleteRecord, a network error posts nothing here,
     * so false always means the server answered with a non-200 code.
     */
    public MutableLiveData<Boolean> getAfterSaleCancle(long id) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(mineApi.getAfterSaleCancle(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            result.setValue(true);
                        }else {
                            result.setValue(false);
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return result;
    }

    /**
     * Builds a MineApi from NewNetWorkManager for this call and keeps the getAfterSaleCancle
     * mapping: 200 gives true, any other code gives false with a toast, and a transport error
     * leaves the LiveData empty.
     */
    public MutableLiveData<Boolean> getReturnStatus(RequestBody requestBody) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(MineApi.class).getReturnStatus(requestBody)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            result.setValue(true);
                        }else {
                            result.setValue(false);
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return result;
    }


    /**
     * The parameters map crosswise onto the bean: nameAndId goes to deliveryName and
     * deliveryNumber goes to deliverySn. So uploadDeliverySn(12, "A", "123") sends id 12,
     * deliveryName "A" and deliverySn "123". The Boolean follows the same 200/non-200 rule as
     * getAfterSaleCancle.
     */
    public MutableLiveData<Boolean> uploadDeliverySn(long id, String nameAndId, String deliveryNumber) {
        DeliverySnBean deliverySnBean=new DeliverySnBean();
        deliverySnBean.setId(id);
        deliverySnBean.setDeliverySn(deliveryNumber);
        deliverySnBean.setDeliveryName(nameAndId);
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(mineApi.uploadDeliverySn(deliverySnBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            result.setValue(true);
                        }else {
                            result.setValue(false);
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
        return result;
    }

    /**
     * The boxed Integer type is forwarded as is, so a null type reaches mineApi.productsList
     * unchanged. pageNum and pageSize also pass straight through. Failures are toasted and post no
     * list.
     */
    public MutableLiveData<List<MyProductsList>> productsList(Integer type, int pageNum, int pageSize) {
        MutableLiveData<List<MyProductsList>> result = new MutableLiveData<>();
        addDisposable(mineApi.productsList(type,pageNum,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<MyProductsList>>() {

                    @Override
                    public void onResult(List<MyProductsList> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Sends the NewMyProductsJson body unchanged. onFailed is empty, so a failed request neither
     * toasts nor posts, and observers simply never receive a list.
     */
    public MutableLiveData<List<NewMyProductsList>> list(NewMyProductsJson newMyProductsJson) {
        MutableLiveData<List<NewMyProductsList>> result = new MutableLiveData<>();
        addDisposable(mineApi.list(newMyProductsJson)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NewMyProductsList>>() {

                    @Override
                    public void onResult(List<NewMyProductsList> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                })
        );
        return result;
    }


    /**
     * Same as productsList with a name added as a search term. All four arguments are passed
     * through untouched, and failures toast through showToastOnline.
     */
    public MutableLiveData<List<MyProductsList>> productsSearchList(Integer type,String name, int pageNum, int pageSize) {
        MutableLiveData<List<MyProductsList>> result = new MutableLiveData<>();
        addDisposable(mineApi.productsSearchList(type,name,pageNum,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<MyProductsList>>() {

                    @Override
                    public void onResult(List<MyProductsList> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts the list of FeedTypeBean. A failure toasts the message and posts nothing.
     */
    public MutableLiveData<List<FeedTypeBean>> getFeedType() {
        MutableLiveData<List<FeedTypeBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getFeedType()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<FeedTypeBean>>() {
                    @Override
                    public void onResult(List<FeedTypeBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Sends the feedback bean and posts the raw BaseResponse, so a rejected submission arrives
     * with a non-200 code. Transport errors only toast.
     */
    public MutableLiveData<BaseResponse> commitFeed(FeedCommitBean feedCommitBean) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.commitFeed(feedCommitBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Sends the id and mail pair unchanged and posts the server's reply. A transport error shows
     * e.getMessage() and posts nothing.
     */
    public MutableLiveData<BaseResponse> updateReceiverMail(long id, String mail){
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.updateReceiverMail(id,mail)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Posts the list of plain strings returned. A failure toasts through showToastOnline and
     * leaves the LiveData unset.
     */
    public MutableLiveData<List<String>> getEquipment() {
        MutableLiveData<List<String>> result = new MutableLiveData<>();
        addDisposable(mineApi.getEquipment()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<String>>() {
                    @Override
                    public void onResult(List<String> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts the list of WaitCommentBean. On failure the message is toasted and nothing is posted.
     */
    public MutableLiveData<List<WaitCommentBean>> getWaitCommentList() {
        MutableLiveData<List<WaitCommentBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getWaitCommentList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<WaitCommentBean>>() {
                    @Override
                    public void onResult(List<WaitCommentBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

    /**
     * Takes no arguments and posts the raw reply, so any state it reports has to be read from the
     * BaseResponse by the caller. Errors toast their message.
     */
    public MutableLiveData<BaseResponse> setOrNotPsw(){
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.setOrNotPsw()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Forwards code and is unchanged to mineApi.checkAuthCode and posts the raw BaseResponse. A
     * wrong code therefore arrives as a posted response with a non-200 code, not as a toast.
     */
    public MutableLiveData<BaseResponse> checkAuthCode(String code, String is){
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.checkAuthCode(code,is)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Sends the new password string as given and posts the raw response. Transport errors show
     * e.getMessage().
     */
    public MutableLiveData<BaseResponse> setPwd(String psw){
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.setPwd(psw)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Calls getUserInfo and posts the MineInfo. Failures use ToastUtils.showToast rather than
     * showToastOnline, unlike most bean lookups above.
     */
    public MutableLiveData<MineInfo> getMineInfo() {
        MutableLiveData<MineInfo> result = new MutableLiveData<>();
        addDisposable(mineApi.getUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<MineInfo>() {
                    @Override
                    public void onResult(MineInfo data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts the OcrSign bean. A failure shows the message through showToast and posts nothing.
     */
    public MutableLiveData<OcrSign> getOcrSign() {
        MutableLiveData<OcrSign> result = new MutableLiveData<>();
        addDisposable(mineApi.getOcrSign()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<OcrSign>() {
                    @Override
                    public void onResult(OcrSign data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts an UmsInvoiceBean for the updated invoice. On failure the message is toasted and the
     * value stays unset.
     */
    public MutableLiveData<UmsInvoiceBean> updateInvoice(InvoiceRequestBean invoiceRequestBean) {
        MutableLiveData<UmsInvoiceBean> result = new MutableLiveData<>();
        addDisposable(mineApi.updateInvoice(invoiceRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<UmsInvoiceBean>() {
                    @Override
                    public void onResult(UmsInvoiceBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * Paged by offset and limit instead of page and size, so the first call passes the offset to
     * start from, such as 0, rather than a page number. Both values are forwarded unchanged.
     */
    public MutableLiveData<InviteRecordBean> invitationRecord(int offset, int limit) {
        MutableLiveData<InviteRecordBean> result = new MutableLiveData<>();
        addDisposable(mineApi.invitationRecord(offset,limit)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<InviteRecordBean>() {
                    @Override
                    public void onResult(InviteRecordBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * Sends the CertificationBean and posts the raw reply for the caller to check. Transport
     * errors toast their message.
     */
    public MutableLiveData<BaseResponse> certification(CertificationBean certificationBean){
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.certification(certificationBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * The local mineApi from NewNetWorkManager shadows the field, so this call never touches the
     * NetWorkManager instance. The AnthenticationBean is posted on success, and failures are
     * toasted.
     */
    public MutableLiveData<AnthenticationBean> newAppStatus(RequestBody requestBody){
        MutableLiveData<AnthenticationBean> result = new MutableLiveData<>();
        MineApi mineApi = NewNetWorkManager.getInstance().create(MineApi.class);
        addDisposable(mineApi.newAppStatus(requestBody)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<AnthenticationBean>() {
                    @Override
                    public void onResult(AnthenticationBean data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }

                })
        );

        return result;
    }

    /**
     * Forwards the int crowdfundIn unchanged and posts the raw reply. A thrown error shows
     * e.getMessage() and posts nothing.
     */
    public MutableLiveData<BaseResponse> ocrStatus(int crowdfundIn){
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        addDisposable(mineApi.ocrStatus(crowdfundIn)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return data;
    }

    /**
     * Sends the email address and posts the server's reply whatever its code. Transport errors
     * only toast.
     */
    public MutableLiveData<BaseResponse> emailCode(String email) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.emailCode(email)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }

    /**
     * Sends the email together with the code the user entered, and posts the raw reply. A wrong
     * code comes back as a posted non-200 response.
     */
    public MutableLiveData<BaseResponse> emailSubmit(String email, String code) {
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.emailSubmit(email,code)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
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
        return result;
    }


    /**
     * 终止app
     * @param id
     * @return
     */
    @Override
    public MutableLiveData<BaseResponse> stopApp(int id){
        // Overrides the base-class stopApp, going through the mineApi field. The raw reply is
        // posted, and a transport error is dropped without a toast or a value.
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        addDisposable(mineApi.stopApp(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return data;
    }

    /**
     * 申请余额
     * @param applyMoneybean
     * @return
     */
    public MutableLiveData<BaseResponse> applyMoney(ApplyMoneybean applyMoneybean){
        // Sends the ApplyMoneybean and posts the raw BaseResponse. As in stopApp, a thrown error
        // leaves the LiveData empty with no message.
        MutableLiveData<BaseResponse> data=new MutableLiveData<>();
        addDisposable(mineApi.applyMoney(applyMoneybean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        return data;
    }

    /**
     * Takes the same OrderRequestBean as getMyOrderList but calls the group-order endpoint.
     * Failures use showToast instead of showToastOnline.
     */
    public MutableLiveData<List<OrderBean>> getGroupOrderList(OrderRequestBean orderRequestBean) {
        MutableLiveData<List<OrderBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getGroupOrderList(orderRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<OrderBean>>() {
                    @Override
                    public void onResult(List<OrderBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * Same request type and handling as getGroupOrderList, aimed at the crowd-order endpoint. A
     * failure posts no list.
     */
    public MutableLiveData<List<OrderBean>> getCrowdOrderList(OrderRequestBean orderRequestBean) {
        MutableLiveData<List<OrderBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getCrowdOrderList(orderRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<OrderBean>>() {
                    @Override
                    public void onResult(List<OrderBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * 预售订单
     * @param orderRequestBean
     * @return
     */
    public MutableLiveData<List<OrderBean>> getPreviewOrderList(OrderRequestBean orderRequestBean) {
        // Same handling as the other order lists. The request bean is forwarded unchanged and the
        // posted list is whatever the endpoint returns.
        MutableLiveData<List<OrderBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getPreviewOrderList(orderRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<OrderBean>>() {
                    @Override
                    public void onResult(List<OrderBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }


    /**
     * 试用订单
     * @param orderRequestBean
     * @return
     */
    public MutableLiveData<List<OrderBean>> getTrialOrderBeanList(OrderRequestBean orderRequestBean) {
        // The method name ends in List while the API method is getTrialOrderBean; both return the
        // list of OrderBean that is posted here. Failures toast and post nothing.
        MutableLiveData<List<OrderBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.getTrialOrderBean(orderRequestBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<OrderBean>>() {
                    @Override
                    public void onResult(List<OrderBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                })
        );
        return result;
    }

    /**
     * Posts a list of DeliveryQueryBean for the key, while newDeliveryQuery posts a single
     * NewDeliveryQueryBean. Failures toast through showToastOnline and leave the value unset.
     */
    public MutableLiveData<List<DeliveryQueryBean>> deliveryQuery(long idKey) {
        MutableLiveData<List<DeliveryQueryBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.deliveryQuery(idKey)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<DeliveryQueryBean>>() {

                    @Override
                    public void onResult(List<DeliveryQueryBean> data) {
                        result.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                })
        );
        return result;
    }

}
