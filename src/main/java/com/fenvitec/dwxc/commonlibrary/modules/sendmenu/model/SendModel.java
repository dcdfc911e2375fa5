/*
 * Sends the recipe-publishing requests and hands each result back through a new MutableLiveData
 * that is returned at once and filled when the reply arrives. Each method builds its call on
 * sendMenuApi, runs it through RxSchedulers.io_main(), and registers the subscription with
 * addDisposable. Two delivery styles are used. ApiObserver methods set a value only on success and
 * otherwise toast the message, leaving the LiveData empty. DisposableObserver methods set a value
 * on success, on an error code and on a thrown error, with Boolean results meaning code 200 versus
 * anything else.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.SendMenuApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRmsRecipesTempNameBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.fenvitec.dwxc.commonlibrary.network.DebugNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.RequestBody;

public class SendModel extends BaseModel {
    /**
     * Created when the model is constructed; all eight request methods in this class call through
     * this instance.
     */
    SendMenuApi sendMenuApi = NewNetWorkManager.getInstance().create(SendMenuApi.class);
    SendMenuApi sendMenuApiDebug = DebugNetWorkManager.getInstance().create(SendMenuApi.class);


    /**
     * Fetches ingredient templates matching a name. On failure the LiveData never gets a value, so
     * observers are not called at all; there is no null or empty-list signal.
     */
    public MutableLiveData<List<CreateMenuBean.ReqIngredientsDtoListBean>> selectTempByName(String param) {
        MutableLiveData<List<CreateMenuBean.ReqIngredientsDtoListBean>> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.selectTempByName(param)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<CreateMenuBean.ReqIngredientsDtoListBean>>() {

                    @Override
                    public void onResult(List<CreateMenuBean.ReqIngredientsDtoListBean> data) {
                        // setValue needs the main thread, which io_main() provides for these
                        // callbacks; calling it from a background thread would throw.
                        liveData.setValue(data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });

        // The LiveData is returned before the reply arrives, so getValue() is null at this point
        // and callers must observe it instead of reading it.
        addDisposable(disposable);
        return liveData;
    }

    /**
     * Submits a new recipe. Observers get true only for code 200; e.g. a reply with code 500 posts
     * false and toasts its message.
     */
    public MutableLiveData<Boolean> createRecipes(NewCreateMenuBean param) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.createRecipes(param)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            liveData.setValue(true);
                        } else {
                            liveData.setValue(false);
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error also posts false but shows no toast, so the caller cannot
                        // tell a network failure from a rejected reply by the value alone.
                        liveData.setValue(false);
                    }

                    // Nothing to do here; the single result was already posted in onNext.
                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
        return liveData;
    }

    /**
     * Same flow and true/false mapping as createRecipes, but sends the edited recipe to the update
     * endpoint.
     */
    public MutableLiveData<Boolean> recipesInfoUpdate(NewCreateMenuBean param) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.recipesInfoUpdate(param)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            liveData.setValue(true);
                        } else {
                            liveData.setValue(false);
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
        return liveData;
    }

    /**
     * Loads the recommended category list, with ApiObserver delivery as in selectTempByName.
     */
    public MutableLiveData<List<SortBean>> getRecommendSort() {
        MutableLiveData<List<SortBean>> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.getRecommendSort()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<SortBean>>() {

                    @Override
                    public void onResult(List<SortBean> data) {
                        liveData.setValue(data);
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
     * Searches categories by the given keyword; a failed search toasts and leaves this new
     * LiveData without a value.
     */
    public MutableLiveData<List<SortBean>> getSearchResult(String keyword) {
        MutableLiveData<List<SortBean>> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.getSearchResult(keyword)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<SortBean>>() {

                    @Override
                    public void onResult(List<SortBean> data) {
                        liveData.setValue(data);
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
     * Loads the data for the add-recipe screen. Unlike the ApiObserver methods, an error code
     * still notifies observers.
     */
    public MutableLiveData<RecipesInfoAddUIBean> recipesInfoAddUI() {
        MutableLiveData<RecipesInfoAddUIBean> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.recipesInfoAddUI()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<RecipesInfoAddUIBean>>() {

                    @Override
                    public void onNext(BaseResponse<RecipesInfoAddUIBean> recipesInfoAddUIBeanBaseResponse) {
                        if (recipesInfoAddUIBeanBaseResponse.code == 200) {
                            liveData.setValue(recipesInfoAddUIBeanBaseResponse.data);

                        } else {
                            // Whatever data came with the error code is posted, which may be null
                            // or partial, so observers must handle both cases besides the toast.
                            liveData.setValue(recipesInfoAddUIBeanBaseResponse.data);
                            ToastUtils.showToast(recipesInfoAddUIBeanBaseResponse.message);
                        }
                    }

                    // An error posts null, so observers of this LiveData are still notified.
                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
        return liveData;
    }

    /**
     * Sends the caller's prebuilt RequestBody as is. Posting follows recipesInfoAddUI: data on any
     * code, null on error.
     */
    public MutableLiveData<List<QueryRmsRecipesTempNameBean>> queryRmsRecipesTempName(RequestBody body) {
        MutableLiveData<List<QueryRmsRecipesTempNameBean>> liveData = new MutableLiveData<>();

        Disposable disposable = sendMenuApi.queryRmsRecipesTempName(body)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<List<QueryRmsRecipesTempNameBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<QueryRmsRecipesTempNameBean>> recipesInfoAddUIBeanBaseResponse) {
                        if (recipesInfoAddUIBeanBaseResponse.code == 200) {
                            liveData.setValue(recipesInfoAddUIBeanBaseResponse.data);

                        } else {
                            liveData.setValue(recipesInfoAddUIBeanBaseResponse.data);
                            ToastUtils.showToast(recipesInfoAddUIBeanBaseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
        return liveData;
    }

    /**
     * Loads one recipe by id. The data is posted even on a non-200 code, and null is posted on
     * a network error.
     */
    public MutableLiveData<NewCreateMenuBean> recipesInfo(int id) {
        MutableLiveData<NewCreateMenuBean> liveData = new MutableLiveData<>();

        // The id is passed to the API unchanged; no range check is made here.
        Disposable disposable = sendMenuApi.recipesInfo(id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse<NewCreateMenuBean>>() {

                    @Override
                    public void onNext(BaseResponse<NewCreateMenuBean> recipesInfoResponse) {
                        if (recipesInfoResponse.code == 200) {
                            liveData.setValue(recipesInfoResponse.data);

                        } else {
                            liveData.setValue(recipesInfoResponse.data);
                            ToastUtils.showToast(recipesInfoResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Observers can read null as a transport failure. A reply with an error
                        // code posts its data instead, which may itself be null.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
        return liveData;
    }

}
