/*
 * Wraps the app's goods, cart, address, collection, share and group-buy requests as methods. Each
 * method returns a new MutableLiveData at once and fills it later from an RxJava subscription.
 * Every method calls one API field, applies RxSchedulers.io_main(), and subscribes with either an
 * ApiObserver (onResult/onFailed) or a DisposableObserver that checks response.code against 200
 * itself. It then passes the Disposable to BaseModel's addDisposable before returning. Calls share
 * only the API fields, and failure reaches observers differently per method: some post null, some
 * post false, some post nothing.
 */
package com.fenvitec.dwxc.commonlibrary.common;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.api.HomeApi;
import com.fenvitec.dwxc.commonlibrary.api.MineApi;
import com.fenvitec.dwxc.commonlibrary.api.ShopCarApi;
import com.fenvitec.dwxc.commonlibrary.api.WriteOrderApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.AdvertBean;
import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRecipesFootprintListBean;
import com.fenvitec.dwxc.commonlibrary.bean.RankingBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByComboIdBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.QueryRecipesFootprintListJsonBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.GroupActivityBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SpecificationsBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitCombinationBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.UpdateSpecificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteAddress;
import com.fenvitec.dwxc.commonlibrary.network.DebugNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.Old8085NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.base.MyResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Relies on BaseModel's addDisposable, which every method calls with the subscription it has just
 * started.
 */
public class CommodityCommonModel extends BaseModel {
    /**
     * Each field is created once per model instance, when the instance is constructed. The same
     * interface comes from several network managers, so the field a method calls decides which
     * manager serves the request. Most methods use the NetWorkManager fields.
     */
    ShopCarApi shopCarApi = NetWorkManager.getInstance().create(ShopCarApi.class);
    CommodityApi commodityApi = NetWorkManager.getInstance().create(CommodityApi.class);
    CommodityApi old8085CommodityApi = Old8085NetWorkManager.getInstance().create(CommodityApi.class);
    WriteOrderApi writeOrderApi = NetWorkManager.getInstance().create(WriteOrderApi.class);
    HomeApi homeApi = NetWorkManager.getInstance().create(HomeApi.class);
    MineApi mineApi = NetWorkManager.getInstance().create(MineApi.class);
    CommodityApi debugCommodityApi = DebugNetWorkManager.getInstance().create(CommodityApi.class);
    /**
     * Used only by getKFbean, getStoreInfoByOrderId and getNetList. These three go through
     * NewNetWorkManager while the other CommodityApi calls use commodityApi.
     */
    CommodityApi newCommodityApi = NewNetWorkManager.getInstance().create(CommodityApi.class);
    /**
     * Used only by queryRecipesFootprintList. The other ShopCarApi calls here go through
     * shopCarApi.
     */
    ShopCarApi newShopCarApi = NewNetWorkManager.getInstance().create(ShopCarApi.class);
    /**
     * Posts the response only when code is 200. Any other code posts null and toasts the server
     * message, so observers must read null as a rejected add. A transport error also posts null
     * and toasts the error.
     */
    public MutableLiveData<BaseResponse> addCart(AddCartBean addressBean) {
        // The LiveData starts with no value, so an observer attached now receives nothing until
        // onNext or onError sets it. The raw type lets the observer set a BaseResponse without
        // generic checks.
        MutableLiveData addLiveData = new MutableLiveData();
        // subscribeWith starts the request before the method returns. A value set before anyone
        // observes is still delivered later, because LiveData keeps its latest value for new
        // observers.
        Disposable addDisposable = commodityApi.addCart(addressBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // For example, a body with code 200 is posted as it is. A body with code
                        // 500 takes the else branch: null is posted first, then response.message
                        // is toasted.
                        if (response.code==200){
                            // setValue must run on the main thread, so these callbacks depend on
                            // the io_main transformer delivering results there.
                            addLiveData.setValue(response);
                        }else {
                            addLiveData.setValue(null);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        addLiveData.setValue(null);
                        ToastUtils.showToast(e.getMessage());
                    }

                    // Nothing to do on completion, since the value has already been set in onNext
                    // or onError.
                    @Override
                    public void onComplete() {

                    }
                });
        // Registers the subscription with BaseModel. Nothing else in this class keeps the
        // Disposable, so without this call it could not be disposed later.
        addDisposable(addDisposable);
        return addLiveData;
    }
    /**
     * Sends type and id together with the user id read from Preferences at call time. onFailed is
     * empty, so a failed request leaves the LiveData unset and shows no toast.
     */
    public MutableLiveData<ShareBean> getShare(int type, int id) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.getShare(type, id, Preferences.getUserID())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ShareBean>() {
                    @Override
                    public void onResult(ShareBean shareBean) {
                        liveData.setValue(shareBean);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * Same as the two-argument getShare, but also forwards shareChannel as the fourth argument.
     * Failure is just as silent.
     */
    public MutableLiveData<ShareBean> getShare(int type, int id, String shareChannel) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.getShare(type, id, Preferences.getUserID(),shareChannel)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ShareBean>() {
                    @Override
                    public void onResult(ShareBean shareBean) {
                        liveData.setValue(shareBean);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * The comboId is forwarded unchanged to newCommodityApi. On failure nothing is set and nothing
     * is toasted, so observers keep waiting.
     */
    public MutableLiveData<KFBean> getKFbean(Integer comboId) {
        MutableLiveData addLiveData = new MutableLiveData();
        Disposable addDisposable = newCommodityApi.getKFBean(comboId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<KFBean>() {
                    @Override
                    public void onResult(KFBean addressBean) {
                        addLiveData.setValue(addressBean);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
        addDisposable(addDisposable);
        return addLiveData;
    }
    /**
     * Reuses KFBean as the result type but looks it up by order id instead of combo id. Failure is
     * silent, as in getKFbean.
     */
    public MutableLiveData<KFBean> getStoreInfoByOrderId(Integer orderId) {
        MutableLiveData addLiveData = new MutableLiveData();
        Disposable addDisposable = newCommodityApi.getStoreInfoByOrderId(orderId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<KFBean>() {
                    @Override
                    public void onResult(KFBean addressBean) {
                        addLiveData.setValue(addressBean);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
        addDisposable(addDisposable);
        return addLiveData;
    }
    /**
     * Posts true on code 200. Any other code toasts the message, then posts false. A transport
     * error also toasts, then posts false.
     */
    public MutableLiveData<Boolean> getCoupon(long couponId) {
        MutableLiveData liveData = new MutableLiveData();
        // Reads the raw BaseResponse instead of using ApiObserver, so the 200 check is made here.
        // The payload is reduced to a Boolean.
        Disposable addDisposable = mineApi.getCoupon(couponId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.code == 200) {
                            liveData.setValue(true);
                        } else {
                            // Here the toast comes before setValue(false), the reverse of
                            // addCart's order.
                            ToastUtils.showToast(response.message);
                            liveData.setValue(false);
                        }
                        }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                        liveData.setValue(false);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * The paging values go to the server unchecked, and nothing here validates pageNum or
     * pageSize. On failure the message is toasted and the LiveData is not set, so a failed page
     * cannot be told apart from one that is still loading.
     */
    public MutableLiveData<List<CollectionBean>> getCollections(long userId, int goodsType,int pageNum,int pageSize ) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = shopCarApi.getCollections(userId, goodsType,pageNum,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CollectionBean>>() {
                    @Override
                    public void onResult(List<CollectionBean> collectionBean) {
                        liveData.setValue(collectionBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * Same flow as getCollections, but the items are CookbookBean and the type parameter is named
     * goodType.
     */
    public MutableLiveData<List<CookbookBean>> getCookCollections(long userId, int goodType,int pageNum,int pageSize) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = shopCarApi.getCookCollections(userId,goodType,pageNum,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CookbookBean>>() {
                    @Override
                    public void onResult(List<CookbookBean> collectionBean) {
                        liveData.setValue(collectionBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
            addDisposable(addDisposable);
        return liveData;
    }
    /**
     * The only call through newShopCarApi. The server's nested list is posted unchanged, with no
     * flattening. Failure toasts and leaves the LiveData unset.
     */
    public MutableLiveData<List<List<QueryRecipesFootprintListBean>>> queryRecipesFootprintList(QueryRecipesFootprintListJsonBean collectionBean) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = newShopCarApi.queryRecipesFootprintList(collectionBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<List<QueryRecipesFootprintListBean>>>() {
                    @Override
                    public void onResult(List<List<QueryRecipesFootprintListBean>> collectionBean) {
                        liveData.setValue(collectionBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * Watch the argument order: here the type flag comes last, after currentPage and pageSize,
     * while getCollections takes it before the paging values.
     */
    public MutableLiveData<List<ArticleBean>> getArticleCollections(long userId, int currentPage,int pageSize,int type) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = shopCarApi.getArticleCollections(userId,currentPage,pageSize,type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<ArticleBean>>() {
                    @Override
                    public void onResult(List<ArticleBean> collectionBean) {
                        liveData.setValue(collectionBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * Posts the server's Double unchanged and converts nothing to a boolean, so callers must read
     * the number themselves. Failure toasts and sets nothing.
     */
    public MutableLiveData<Double> hasCollection(long userId, long goodsId) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = shopCarApi.hasCollection(userId, goodsId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<Double>() {
                    @Override
                    public void onResult(Double collectionBean) {
                        liveData.setValue(collectionBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * Posts only true. A non-200 code or a transport error toasts the message and leaves the
     * LiveData unset, so observers never receive false.
     */
    public MutableLiveData<Boolean> deleteComments(AddCommentsbean commentsbean) {
        MutableLiveData shopCarLiveData = new MutableLiveData();
        Disposable addDisposable = shopCarApi.deleteComments(commentsbean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // For example, code 200 posts true. Code 400 only toasts response.message,
                        // and observers see no change.
                        if(response.code==200){
                            shopCarLiveData.setValue(true);
                        }else {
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
                });
        addDisposable(addDisposable);
        return shopCarLiveData;
    }
    /**
     * Same contract as deleteComments, against the addComments endpoint: true on 200, otherwise
     * only a toast.
     */
    public MutableLiveData<Boolean> addComments(AddCommentsbean commentsbean) {
        MutableLiveData shopCarLiveData = new MutableLiveData();
        Disposable addDisposable = shopCarApi.addComments(commentsbean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if(response.code==200){
                            shopCarLiveData.setValue(true);
                        }else {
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
                });
        addDisposable(addDisposable);
        return shopCarLiveData;
    }

    /**
     * Posts true on 200, or false plus a toast for any other code. A transport error also
     * posts false plus a toast.
     */
    public MutableLiveData<Boolean> addAddress(AddressBean addressBean) {
        MutableLiveData liveData = new MutableLiveData();
        // The response body is used only for its code and message. Observers get a Boolean, not
        // the saved address.
        Disposable addDisposable = commodityApi.addAddress(addressBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.code==200){
                            liveData.setValue(true);
                        }else {
                            liveData.setValue(false);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(false);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            addDisposable(addDisposable);
        return liveData;
    }

    /**
     * Takes no arguments and passes no user id. The list is posted as the server returns it, and
     * failure only toasts.
     */
    public MutableLiveData<List<AddressBean>> getAddress() {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.getAddressList()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<AddressBean>>() {
                    @Override
                    public void onResult(List<AddressBean> addressBeans) {
                        liveData.setValue(addressBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * The int parameter addressBean is forwarded unchanged to getStoreAddressByComboId. The
     * resulting list is posted as is.
     */
    public MutableLiveData<List<StoreAddressByComboIdBean>> getStoreAddressByComboId(int addressBean) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.getStoreAddressByComboId(addressBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<StoreAddressByComboIdBean>>() {
                    @Override
                    public void onResult(List<StoreAddressByComboIdBean> addressBeans) {
                        liveData.setValue(addressBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }

    /**
     * Like addAddress: true on 200, false plus a toast otherwise, but nothing on a
     * transport error.
     */
    public MutableLiveData<Boolean> deleteAddress(DeleteAddress addressBeanlist) {
        MutableLiveData liveData = new MutableLiveData();
        // The request object is forwarded as it stands. Which addresses it names is decided by the
        // caller.
        Disposable addDisposable = commodityApi.deleteAddress(addressBeanlist)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.code == 200) {
                            liveData.setValue(true);
                        } else {
                            liveData.setValue(false);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }

    /**
     * Same contract as deleteAddress.
     */
    public MutableLiveData<Boolean> updateAddress(AddressBean addressBeanlist) {
        MutableLiveData liveData = new MutableLiveData();
        // The full AddressBean is sent. Only the response code decides between true and false.
        Disposable addDisposable = commodityApi.updateAddress(addressBeanlist)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.code == 200) {
                            liveData.setValue(true);
                        } else {
                            liveData.setValue(false);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }

    /**
     * Failure toasts the message. The LiveData is never set, so observers cannot tell a failed lookup from
     * one still pending.
     */
    public MutableLiveData<SkuBean> getSku(long goodsId, int areaId) {
        MutableLiveData liveData = new MutableLiveData();
        // goodsId and areaId are forwarded unchanged. The SkuBean is posted exactly as ApiObserver
        // delivers it.
        Disposable addDisposable = commodityApi.getSku(goodsId, areaId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SkuBean>() {
                    @Override
                    public void onResult(SkuBean skuBean) {
                        liveData.setValue(skuBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
            addDisposable(addDisposable);
        return liveData;
    }

    /**
     * Same failure contract as getSku: a toast, and no value posted.
     */
    public MutableLiveData<SpecificationsBean> getSpecifications(long goodsId) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.getSpecifications(goodsId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SpecificationsBean>() {
                    @Override
                    public void onResult(SpecificationsBean specificationsBean) {
                        liveData.setValue(specificationsBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
           addDisposable(addDisposable);
        return liveData;
    }

    /**
     * The response is posted only on 200. Other codes and transport errors only toast, so
     * observers see a value only on success.
     */
    public MutableLiveData<BaseResponse> updateSpecication(UpdateSpecificationBean specificationBean) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.updateSpecication(specificationBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // For example, code 200 posts the whole BaseResponse. Any other code only
                        // toasts, and the LiveData keeps whatever value it had before, which for a
                        // new instance is none.
                        if(baseResponse.code==200){
                            liveData.setValue(baseResponse);
                        }else {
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
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * Calls getCity on newCommodityApi and posts the list unchanged. Failure toasts and sets
     * nothing.
     */
    public MutableLiveData<List<NetAddressBean>> getNetList() {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = newCommodityApi.getCity()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NetAddressBean>>() {
                    @Override
                    public void onResult(List<NetAddressBean> specificationsBean) {
                        liveData.setValue(specificationsBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }
    /**
     * The only method that uses homeApi. type and areaId are forwarded unchanged, and failure
     * toasts without setting a value.
     */
    public MutableLiveData<List<AdvertBean>> getAdvert(int type, int areaId) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable addDisposable = homeApi.getAdvert(type, areaId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<AdvertBean>>() {
                    @Override
                    public void onResult(List<AdvertBean> advertBeans) {
                        liveData.setValue(advertBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(addDisposable);
        return liveData;
    }

    /**
     * onNext posts every response whatever its code, so observers must check code themselves. A
     * transport error sets nothing and shows no toast.
     */
    public MutableLiveData<BaseResponse> afterShare(String serialNo, long userId) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable disposable = commodityApi.afterShare(serialNo, userId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // There is no 200 check here, unlike addCart or updateSpecication. A
                        // response with an error code reaches observers as a normal value.
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Same contract as afterShare: every response is posted unchecked, and a transport error is
     * silent.
     */
    public MutableLiveData<BaseResponse> stopApp(int stopType) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable disposable = commodityApi.stopApp(stopType)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        addDisposable(disposable);
        return liveData;
    }
    /**
     * Uses mineApi. from and type are forwarded unchanged, the banner list is posted as is, and
     * failure only toasts.
     */
    public MutableLiveData<List<BannerBeanT>> getBan(int from,int type) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable disposable = mineApi.getBan(from,type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<BannerBeanT>>() {
                    @Override
                    public void onResult(List<BannerBeanT> baseResponse) {
                        liveData.setValue(baseResponse);
                    }
                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Unlike the other ApiObserver-based methods here, onFailed posts null before toasting.
     * Observers therefore get a signal on failure but must handle null.
     */
    public MutableLiveData<GroupActivityBean> getGroupList(long contentId, int type) {
        MutableLiveData liveData = new MutableLiveData();
        Disposable disposable = commodityApi.getGroupList(contentId, type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<GroupActivityBean>() {
                    @Override
                    public void onResult(GroupActivityBean groupActivityBean) {
                        liveData.setValue(groupActivityBean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        liveData.setValue(null);
                        ToastUtils.showToast(msg);

                    }
                });
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Works with MyResponse instead of BaseResponse. A non-200 code posts null and toasts, while a
     * transport error posts nothing.
     */
    public MutableLiveData<MyResponse> makeUpGroupValidate(int grouponUserId) {
        MutableLiveData addLiveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.makeUpGroupValidate(grouponUserId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<MyResponse>() {
                    @Override
                    public void onNext(MyResponse response) {
                        if (response.code==200){
                            addLiveData.setValue(response);
                        }else {
                            addLiveData.setValue(null);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(addDisposable);
        return addLiveData;
    }

    /**
     * Declared with a typed LiveData instead of a raw one, so the nested generic response type is
     * checked when compiling. A non-200 code posts null and toasts the message, and a transport
     * error is silent.
     */
    public MutableLiveData<BaseResponse<List<SuitCombinationBean>>> suitCombination(String waresId) {
        MutableLiveData<BaseResponse<List<SuitCombinationBean>>> addLiveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.suitCombination(waresId)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<List<SuitCombinationBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<SuitCombinationBean>> response) {
                        if (response.code==200){
                            addLiveData.setValue(response);
                        }else {
                            addLiveData.setValue(null);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(addDisposable);
        return addLiveData;
    }

    /**
     * count is sent as a String, and selfGoodsType and authenFlag are forwarded as ints. Code 200
     * posts the response, any other code posts null and toasts, and a transport error posts
     * nothing.
     */
    public MutableLiveData<BaseResponse<RankingBean>> ranking(String count, int selfGoodsType, int authenFlag) {
        MutableLiveData<BaseResponse<RankingBean>> addLiveData = new MutableLiveData();
        Disposable addDisposable = commodityApi.ranking(count, selfGoodsType, authenFlag)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<RankingBean>>() {
                    @Override
                    public void onNext(BaseResponse<RankingBean> response) {
                        if (response.code==200){
                            addLiveData.setValue(response);
                        }else {
                            addLiveData.setValue(null);
                            ToastUtils.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(addDisposable);
        return addLiveData;
    }
}
