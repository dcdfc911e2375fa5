/*
 * Exposes the search-related SearchApi endpoints to the UI layer as LiveData. Each public method
 * creates a new MutableLiveData and subscribes to one SearchApi call through the
 * RxSchedulers.io_main transformer. It passes the resulting subscription to
 * BaseModel.addDisposable and returns the LiveData at once, still empty; the value is set later
 * when the request completes. Requests go through one of three SearchApi proxies: the searchApi
 * field built from NetWorkManager when the model is created, a new NetWorkManager proxy made
 * inside the call, or a new NewNetWorkManager proxy made inside the call. Methods differ in what a
 * failed request leaves behind: a null value, no value at all, or a toast showing the error
 * message.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.SearchApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.FastFoodBean;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionListBean;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryBean2;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.bean.OffLineShopBean;
import com.fenvitec.dwxc.commonlibrary.bean.SearchResultBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.ClassificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MemberProductBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MemberReqBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewSearchResultBeans;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RecipesInfoListByClassPageBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SeacherAllBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SearchHotBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SearchMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.TitleBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class SearchModel extends BaseModel {

    /**
     * Created once, when a SearchModel is constructed, and shared by every method below that calls
     * searchApi directly. Methods that call NetWorkManager.getInstance() or
     * NewNetWorkManager.getInstance() inline build a separate proxy on each call instead of using
     * this field.
     */
    SearchApi searchApi = NetWorkManager.getInstance().create(SearchApi.class);

    /**
     * 获取热门关键字搜索
     */
    public MutableLiveData<SearchHotBean> searchHot(int pageNum, int pageSize) {

        // A new LiveData is made on every call, so two searchHot calls never share a result. A
        // caller must observe the instance returned by the call whose data it wants.
        MutableLiveData<SearchHotBean> mResult = new MutableLiveData<SearchHotBean>();

        // subscribeWith returns the ApiObserver it was given, and that observer is the disposable
        // handed to BaseModel. The base class therefore holds every request this model starts,
        // which lets it dispose them later.
        addDisposable(searchApi.getSearchHot(pageNum, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SearchHotBean>() {
                    @Override
                    public void onResult(SearchHotBean data) {
                        // LiveData.setValue throws IllegalStateException when called off the main
                        // thread. This line relies on the io_main transformer applied above to
                        // deliver onResult there.
                        mResult.setValue(data);
                    }

                    // A failure sets no value here, so observers of the hot-keyword LiveData get
                    // no emission at all. They cannot tell a failed request from one still in
                    // flight.
                    @Override
                    public void onFailed(String message) {
                    }
                }));

        // Returned before the network call finishes, so the LiveData has no value until onResult
        // runs.
        return mResult;
    }



    /**
     * 搜索数据
     */

    public MutableLiveData<List<NewSearchResultBeans>> newSearch(RequestBody stringList) {

        MutableLiveData<List<NewSearchResultBeans>> mResult = new MutableLiveData<>();

        // Makes a new NewNetWorkManager proxy for this request instead of using the searchApi
        // field, so the request goes through NewNetWorkManager's setup rather than
        // NetWorkManager's. The stringList body is forwarded unchanged, whatever the caller
        // encoded in it.
        addDisposable(NewNetWorkManager.getInstance().create(SearchApi.class).newSearch(stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NewSearchResultBeans>>() {
                    @Override
                    public void onResult(List<NewSearchResultBeans> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // A failure is published as a null value, so observers must null-check. A
                        // null list here means the request failed, while an empty list means the
                        // server returned no matches.
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * 动态关键字搜索
     */

    public MutableLiveData<List<String>> dynamicKeyword(String name,String type) {

        MutableLiveData<List<String>> mResult = new MutableLiveData<>();

        // Builds its own NetWorkManager proxy on each call rather than using the searchApi field.
        // name and type are forwarded exactly as given, with no trimming or null check.
        addDisposable(NetWorkManager.getInstance().create(SearchApi.class).dynamicKeyword(name,type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<String>>() {
                    @Override
                    public void onResult(List<String> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Follows the same rule as newSearch: a failure becomes a null value that
                        // observers must handle.
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * 搜索详情列表-餐单列表
     */

    public MutableLiveData<List<NewSearchResultBeans>> newMenuSearch(RequestBody stringList) {

        MutableLiveData<List<NewSearchResultBeans>> mResult = new MutableLiveData<>();

        // Has the same shape as newSearch, including the NewNetWorkManager proxy and the
        // null-on-failure rule. Only the SearchApi method called differs.
        addDisposable(NewNetWorkManager.getInstance().create(SearchApi.class).newMenuSearch(stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NewSearchResultBeans>>() {
                    @Override
                    public void onResult(List<NewSearchResultBeans> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * 搜索详情列表-商品列表
     */

    public MutableLiveData<List<NewSearchResultBeans>> newProductSearch(RequestBody stringList) {

        MutableLiveData<List<NewSearchResultBeans>> mResult = new MutableLiveData<>();

        // Has the same shape as newMenuSearch, but calls the product variant of the endpoint. It
        // also publishes null on failure.
        addDisposable(NewNetWorkManager.getInstance().create(SearchApi.class).newProductSearch(stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<NewSearchResultBeans>>() {
                    @Override
                    public void onResult(List<NewSearchResultBeans> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }


    /**
     * 搜索详情列表
     */

    public MutableLiveData<List<HomeProductQueryBean2>> homeProductQuery(RequestBody stringList) {

        MutableLiveData<List<HomeProductQueryBean2>> mResult = new MutableLiveData<>();

        // Takes a RequestBody like the newSearch family but builds a NetWorkManager proxy rather
        // than a NewNetWorkManager one. Moving a call site between these methods therefore changes
        // which client handles it.
        addDisposable(NetWorkManager.getInstance().create(SearchApi.class).homeProductQuery(stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<HomeProductQueryBean2>>() {
                    @Override
                    public void onResult(List<HomeProductQueryBean2> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * 线下商户接口
     */
    public MutableLiveData<OffLineShopBean> offLineShop(int pageNum, RequestBody stringList) {

        MutableLiveData<OffLineShopBean> mResult = new MutableLiveData<>();

        // pageNum travels as a separate argument beside the body, so a caller paging through shops
        // passes the page here and not inside stringList.
        addDisposable(NetWorkManager.getInstance().create(SearchApi.class).offLineShop(pageNum,stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<OffLineShopBean>() {
                    @Override
                    public void onResult(OffLineShopBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Publishes null on failure, so an observer appending page results must
                        // skip null rather than treat it as an empty page.
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * 广场-餐单-快餐
     */
    public MutableLiveData<List<FastFoodBean>> fastFood(RequestBody stringList) {

        MutableLiveData<List<FastFoodBean>> mResult = new MutableLiveData<>();

        // Same per-call NetWorkManager proxy and null-on-failure handling as offLineShop, with no
        // separate page argument.
        addDisposable(NetWorkManager.getInstance().create(SearchApi.class).fastFood(stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<FastFoodBean>>() {
                    @Override
                    public void onResult(List<FastFoodBean> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * 广场-餐单-满减接口
     */
    public MutableLiveData<FullReductionListBean> fullReductionList(RequestBody stringList) {

        MutableLiveData<FullReductionListBean> mResult = new MutableLiveData<>();

        // Returns a single FullReductionListBean rather than a list, so null on failure means the
        // whole object is missing.
        addDisposable(NetWorkManager.getInstance().create(SearchApi.class).fullReductionList(stringList)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<FullReductionListBean>() {
                    @Override
                    public void onResult(FullReductionListBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }


    /**
     * All ten arguments are forwarded in the same order to searchApi.search. The boxed Long and
     * Integer parameters let callers pass null for filters they do not set, and this method
     * forwards those nulls without checking them.
     */
    public MutableLiveData<List<SearchResultBean>> search(String name, Long shopId, Long recipesId,
                                                          Integer prePriceSort, Integer glugCarbohydrates, Integer shopTab,
                                                          Integer goodsRecommendFlag, int pageNum, int size, String region) {

        MutableLiveData<List<SearchResultBean>> mResult = new MutableLiveData<>();

        addDisposable(searchApi.search(name, shopId, recipesId, prePriceSort, glugCarbohydrates, shopTab, goodsRecommendFlag, pageNum, size, region)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<SearchResultBean>>() {
                    @Override
                    public void onResult(List<SearchResultBean> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // A failure yields null, matching the other list searches above.
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * The argument order differs from search: here goodsRecommendFlag comes before shopTab, while
     * search takes shopTab first. Both are Integer, so swapping them at a call site compiles
     * silently.
     */
    public MutableLiveData<List<SearchMenuBean>> searchMenu(String name, Integer goodsRecommendFlag, Integer shopTab,
                                                            int pageNum, int size) {

        MutableLiveData<List<SearchMenuBean>> mResult = new MutableLiveData<>();

        addDisposable(searchApi.searchMenu(name,goodsRecommendFlag,shopTab,pageNum,size)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<SearchMenuBean>>() {
                    @Override
                    public void onResult(List<SearchMenuBean> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Same null-on-failure rule as search.
                        mResult.setValue(null);
                    }
                }));
        return mResult;
    }

    /**
     * From here through getProductList, every method leaves its LiveData without a value on
     * failure instead of setting null. Observers therefore see only successful results.
     */
    public MutableLiveData<RelateBean> getRelate(String type) {

        // This is a raw constructor call, so the compiler issues an unchecked warning. The
        // declared type of mResult still limits setValue to RelateBean.
        MutableLiveData<RelateBean> mResult = new MutableLiveData();

        addDisposable(searchApi.getRelate(type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<RelateBean>() {
                    @Override
                    public void onResult(RelateBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }
    /**
     * Forwards both key and value. All four condition methods return
     * HomeProductQueryConditionBean, so one observer type can handle any of them.
     */
    public MutableLiveData<HomeProductQueryConditionBean> homeProductQueryCondition(String key,String value) {

        MutableLiveData<HomeProductQueryConditionBean> mResult = new MutableLiveData();

        addDisposable(searchApi.homeProductQueryCondition(key,value)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<HomeProductQueryConditionBean>() {
                    @Override
                    public void onResult(HomeProductQueryConditionBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }

    /**
     * Takes only a key, unlike homeProductQueryCondition, and uses the shared searchApi field.
     */
    public MutableLiveData<HomeProductQueryConditionBean> offLineShopCondition(String key) {

        MutableLiveData<HomeProductQueryConditionBean> mResult = new MutableLiveData();

        addDisposable(searchApi.offLineShopCondition(key)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<HomeProductQueryConditionBean>() {
                    @Override
                    public void onResult(HomeProductQueryConditionBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }

    /**
     * Takes no arguments, so every call requests the same condition data.
     */
    public MutableLiveData<HomeProductQueryConditionBean> fastFoodCondition() {

        MutableLiveData<HomeProductQueryConditionBean> mResult = new MutableLiveData();

        addDisposable(searchApi.fastFoodCondition()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<HomeProductQueryConditionBean>() {
                    @Override
                    public void onResult(HomeProductQueryConditionBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }

    /**
     * The key here is an int, whereas the other condition methods take a String key or none.
     */
    public MutableLiveData<HomeProductQueryConditionBean> fullReductionListCondition(int key) {

        MutableLiveData<HomeProductQueryConditionBean> mResult = new MutableLiveData();

        addDisposable(searchApi.fullReductionListCondition(key)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<HomeProductQueryConditionBean>() {
                    @Override
                    public void onResult(HomeProductQueryConditionBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }
    /**
     * Delivers a list of TitleBean. A failure leaves no value, so a card-title view waiting on it
     * stays in whatever state it had before.
     */
    public MutableLiveData<List<TitleBean>> getCardTitle() {

        MutableLiveData<List<TitleBean>> mResult = new MutableLiveData();

        addDisposable(searchApi.getCardTitle()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<TitleBean>>() {
                    @Override
                    public void onResult(List<TitleBean> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }

    /**
     * Uses the shared searchApi field, and a failure emits nothing.
     */
    public MutableLiveData<ClassificationBean> getClassification() {

        MutableLiveData<ClassificationBean> mResult = new MutableLiveData();

        addDisposable(searchApi.getClassification()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<ClassificationBean>() {
                    @Override
                    public void onResult(ClassificationBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }

    /**
     * memberReqBean is passed as an object, not as a RequestBody the caller built, so turning it
     * into a request is left to SearchApi.
     */
    public MutableLiveData<List<MemberProductBean>> getProductList(MemberReqBean memberReqBean) {

        MutableLiveData<List<MemberProductBean>> mResult = new MutableLiveData();

        addDisposable(searchApi.getProductList(memberReqBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<MemberProductBean>>() {
                    @Override
                    public void onResult(List<MemberProductBean> data) {
                        // The list is set as received; no null or empty check is made before
                        // publishing.
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
        return mResult;
    }

    /**
     * 餐单详情分页接口
     */
    public MutableLiveData<List<RecipesInfoListByClassPageBean>> recipesInfoListByClassPage(@Body RequestBody dto) {
        // Uses a new NewNetWorkManager proxy per call, like the newSearch family, but handles
        // failure differently.
        MutableLiveData<List<RecipesInfoListByClassPageBean>> mResult = new MutableLiveData();

        addDisposable(NewNetWorkManager.getInstance().create(SearchApi.class).recipesInfoListByClassPage(dto)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<RecipesInfoListByClassPageBean>>() {
                    @Override
                    public void onResult(List<RecipesInfoListByClassPageBean> data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the message is shown to the user as a toast and the LiveData
                        // gets no value. The user sees the error, but observers receive nothing.
                        ToastUtils.showToast(message);
                    }
                }));
        return mResult;
    }

    /**
     * name is forwarded as given, with no empty or null check before the request is sent.
     */
    public MutableLiveData<SeacherAllBean> getSearch(String name) {

        MutableLiveData<SeacherAllBean> mResult = new MutableLiveData();

        // Builds its own NetWorkManager proxy on each call rather than using the searchApi field.
        addDisposable(NetWorkManager.getInstance().create(SearchApi.class).getSearch(name)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<SeacherAllBean>() {
                    @Override
                    public void onResult(SeacherAllBean data) {
                        mResult.setValue(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // As in recipesInfoListByClassPage, a failure shows a toast and leaves
                        // mResult empty, so there is no null for observers to detect.
                        ToastUtils.showToast(message);
                    }
                }));
        return mResult;
    }
}
