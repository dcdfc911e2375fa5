/*
 * Network layer for browsing records, liked items and recipe footprints. Each method builds a
 * fresh MutableLiveData, subscribes one API call through RxSchedulers.io_main, registers the
 * subscription with addDisposable and returns the LiveData at once, before any response arrives.
 * The value is set later, when the callback runs. Delete calls report a Boolean, and list queries
 * report the list or null on failure. Two MineApi instances exist, one from each network manager,
 * and the recipe footprint delete goes through the second.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.HomeApi;
import com.fenvitec.dwxc.commonlibrary.api.MineApi;
import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.collection.bean.RecordIdsBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DeleteMyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.RequestBody;

public class MineModel extends CommodityCommonModel {
    /**
     * API built from NetWorkManager; the browsing record and like calls below use it.
     */
    MineApi mineApi = NetWorkManager.getInstance().create(MineApi.class);
    HomeApi homeApi = NetWorkManager.getInstance().create(HomeApi.class);
    /**
     * The same interface built from NewNetWorkManager; only deleteRecipesFootprintList uses it.
     */
    MineApi newMineApi = NewNetWorkManager.getInstance().create(MineApi.class);

    /**
     * 删除浏览记录
     * @param ids   浏览记录ID 数组 商品或文章ID
     * @param type   1 商品   2 文章
     */
    public MutableLiveData<Boolean> deleteRecord(List<Integer> ids, int type) {
        // ids and type travel together in one RecordIdsBean body, so ids [3, 7] with type 1 sends
        // both commodity ids in a single request.
        RecordIdsBean recordIdsBean = new RecordIdsBean();
        recordIdsBean.setIds(ids);
        recordIdsBean.setType(type);
        // A new LiveData is made per call, so an observer sees only the outcome of this request.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // setValue may only be called on the main thread, so the callbacks below depend on the
        // io_main composition applied before subscribing.
        addDisposable(mineApi.deleteRecord(recordIdsBean).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // Only code 200 sets true. Any other code shows the server message and leaves
                // result with no value, so observers receive nothing rather than false. A network
                // error sets false.
                if (baseResponse.code == 200) {
                    result.setValue(true);
                } else {
                    ToastUtils.showToast(baseResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any stream error is reported as false, without a toast.
                result.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        }));
        // This is returned before the request finishes, so callers must observe it rather than
        // read getValue right away.
        return result;
    }

    /**
     * Same success and failure handling as deleteRecord, but the caller builds the request body
     * and the call goes through newMineApi.
     */
    public MutableLiveData<Boolean> deleteRecipesFootprintList(RequestBody requestBody) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(newMineApi.deleteRecipesFootprintList(requestBody).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    result.setValue(true);
                } else {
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
        }));
        return result;
    }

    /**
     * 清空所有浏览记录
     */
    public MutableLiveData<Boolean> deleteAllRecord() {
        // Same Boolean pattern as deleteRecord, but no body is sent, because the call takes no ids
        // or type.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        addDisposable(mineApi.deleteAllRecord().compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    result.setValue(true);
                } else {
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
        }));
        return result;
    }

    /**
     * 获取商品浏览记录
     */
    public MutableLiveData<List<CollectionBean>> getCommodityRecord(int userId, int page, int number, int recipe_type) {
        MutableLiveData<List<CollectionBean>> result = new MutableLiveData<>();

        // ApiObserver hands over the unwrapped list through onResult. On onFailed the value
        // becomes null, and unlike getArticalRecord no toast is shown.
        addDisposable(mineApi.getCommodityRecord(userId, page, number,recipe_type).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<CollectionBean>>() {
            @Override
            public void onResult(List<CollectionBean> list) {
                result.setValue(list);
            }

            @Override
            public void onFailed(String err) {
                result.setValue(null);
            }
        }));
        return result;
    }

    /**
     * 获取文章浏览记录
     */
    public MutableLiveData<List<ArticleBean>> getArticalRecord(int userId, int page, int number, int recipe_type) {
        MutableLiveData<List<ArticleBean>> result = new MutableLiveData<>();
        // Pages are chosen by page and number; page 2 with number 10 asks for the second block of
        // ten records.
        addDisposable(mineApi.getArticalRecord(userId, page, number,recipe_type).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<ArticleBean>>() {
            @Override
            public void onResult(List<ArticleBean> list) {
                result.setValue(list);
            }

            @Override
            public void onFailed(String err) {
                // Failure shows err and posts null, so observers must treat null as the failure
                // signal rather than as an empty list.
                ToastUtils.showToast(err);
                result.setValue(null);
            }
        }));
        return result;
    }

    /**
     * Liked-item list with the same null-on-failure contract as getArticalRecord; type, page and
     * number are passed to the API unchanged.
     */
    public MutableLiveData<List<MyLikeBean>> myLikeList(int type, int page, int number) {
        MutableLiveData<List<MyLikeBean>> result = new MutableLiveData<>();
        addDisposable(mineApi.myLikeList(type, page, number).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<MyLikeBean>>() {
            @Override
            public void onResult(List<MyLikeBean> list) {
                result.setValue(list);
            }

            @Override
            public void onFailed(String err) {
                ToastUtils.showToast(err);
                result.setValue(null);
            }
        }));
        return result;
    }

    /**
     * 删除点赞
     */
    public MutableLiveData<BaseResponse> deleteLike(DeleteMyLikeBean myLikeBean) {
        // Unlike the Boolean deletes, the whole BaseResponse is passed on, so the caller reads
        // code and message itself and no toast is shown here.
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        addDisposable(mineApi.deleteLike(myLikeBean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        result.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return result;
    }
}
