/*
 * Wraps the recipe, work, comment, like, follow and purchase-list HTTP endpoints so that each call
 * starts one asynchronous request and at once returns a fresh MutableLiveData that the reply fills
 * in later. Requests go through three API proxies built when the model is constructed: two from
 * NetWorkManager and one from NewNetWorkManager. Each subscription is handed to the inherited
 * addDisposable. Endpoints that only report success are observed as raw BaseResponse and mapped to
 * true when code is 200. Endpoints that return data go through ApiObserver, which hands a typed
 * payload to onResult and a message to onFailed. The methods share nothing but the proxies, so
 * they can be called in any order, and each returned LiveData carries only its own call's reply.
 */
package com.fenvitec.dwxc.menushare.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.SendMenuApi;
import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuEvaluateBean;
import com.fenvitec.dwxc.commonlibrary.common.CommodityCommonModel;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.MenuAddCarBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.api.MenuApi;
import com.fenvitec.dwxc.menushare.bean.BuyListBean;
import com.fenvitec.dwxc.menushare.bean.ConfigMenuBean;
import com.fenvitec.dwxc.menushare.bean.CreatWorkBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.menushare.bean.NewCookMethodBean;
import com.fenvitec.dwxc.menushare.bean.RecipesHomeBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.TitleBean;
import com.fenvitec.dwxc.menushare.bean.WorkDetailBean;
import com.fenvitec.dwxc.menushare.bean.WorkEvaluateBean;
import com.fenvitec.dwxc.menushare.bean.WorkListBean;
import com.fenvitec.dwxc.newmenushare.menushare.api.NewMenuApi;
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesTypeQueryBean;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Extends CommodityCommonModel to reuse its addDisposable. Every public method here has the same
 * create, subscribe, return shape, so a new endpoint is added by copying whichever of the two
 * observer patterns fits its reply.
 */
public class MenuModel extends CommodityCommonModel {
    /**
     * Proxy for the original recipe endpoints, created once per MenuModel from NetWorkManager.
     * Most query and action methods below go through it.
     */
    private MenuApi menuApi = NetWorkManager.getInstance().create(MenuApi.class);
    /**
     * Proxy built from NewNetWorkManager. It serves recipe likes, the purchase-list calls, the
     * class tree and the RequestBody-based comment list and save.
     */
    private NewMenuApi newMenuApi= NewNetWorkManager.getInstance().create(NewMenuApi.class);
    /**
     * Package-private, unlike the other two proxies; only the two createRecipes overloads use it.
     */
    SendMenuApi sendMenuApi = NetWorkManager.getInstance().create(SendMenuApi.class);



    /***
     *订阅/取消订阅菜谱
     */
    public MutableLiveData<Boolean> scribingStatus(String collectionSource,int collectionType,long collectionTargetId) {
        // A new LiveData is made per call, so the caller must observe this returned instance; a
        // second call gets a different object and never sees this reply.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // The request is subscribed here, before the LiveData is returned, so any value arrives
        // only after the caller already holds it.
        addDisposable(menuApi.scribingStatus(collectionSource,collectionType,collectionTargetId).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                // Success depends only on the code field of BaseResponse. For example, a reply
                // with code 200 posts true, while code 500 with a message posts false and shows
                // that message.
                if (response.code == 200) {
                    // setValue is LiveData's main-thread setter, so this path relies on the
                    // io_main composition delivering onNext on the main thread.
                    liveData.setValue(true);
                } else {
                    liveData.setValue(false);
                    ToastUtils.showToast(response.message);
                }
            }

            // An error here posts no value and shows no message, so observers receive nothing for
            // this call. The same empty handler recurs in the action methods below, except
            // addCart.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        // Returned at once with a null value; getValue read right after this call gives null until
        // onNext runs.
        return liveData;

    }



    /**
     * 发布菜谱
     */
    public MutableLiveData<Boolean> createRecipes(NewCreateMenuBean newCreateMenuBean) {
        // The overload is chosen at compile time by the argument's static type: a
        // NewCreateMenuBean comes here and a CreateMenuBean goes to the next method. A bare null
        // argument would not compile, because both overloads match it.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(sendMenuApi.createRecipes(newCreateMenuBean).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 发布菜谱
     */
    public MutableLiveData<Boolean> createRecipes(CreateMenuBean createMenuBean) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Same true/false mapping as the NewCreateMenuBean overload; only the body type and the
        // matching sendMenuApi overload differ.
        addDisposable(sendMenuApi.createRecipes(createMenuBean).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 获取标题栏
     */
    public MutableLiveData<List<TitleBean>> getTitle() {
        MutableLiveData<List<TitleBean>> liveData = new MutableLiveData<>();
        // The key "rp_home" is fixed here, so every call requests the same title set.
        addDisposable(menuApi.getTitles("rp_home").compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<TitleBean>>() {
            @Override
            public void onResult(List<TitleBean> bean) {
                // The list is posted exactly as ApiObserver delivers it, with no filtering or
                // copying here.
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                // A failure only shows a toast; the LiveData stays unset, so the observer is never
                // called for this request.
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 获取菜谱
     *
     * @param type 动态类型
     */
    public MutableLiveData<RecipesHomeBean> getRecipes(String type) {
        MutableLiveData<RecipesHomeBean> liveData = new MutableLiveData<>();
        // type is forwarded unchanged to the API.
        addDisposable(menuApi.getRecipes(type).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<RecipesHomeBean>() {
            @Override
            public void onResult(RecipesHomeBean bean) {
                liveData.setValue(bean);
            }

            // Unlike getTitle, a failure here shows no toast and posts nothing, so the caller gets
            // no signal at all.
            @Override
            public void onFailed(String message) {

            }
        }));
        return liveData;
    }



    /**
     * 按烹饪方式获取菜谱（走新接口地址）
     */
    public MutableLiveData<List<NewCookMethodBean>> getRecipesByCookType(RequestBody map) {
        MutableLiveData<List<NewCookMethodBean>> liveData = new MutableLiveData<>();
        // Uses the MenuApi interface but builds the proxy from NewNetWorkManager on each call
        // instead of reusing the menuApi field, so this request goes through the other network
        // manager. The RequestBody is passed through as the caller built it.
        addDisposable(NewNetWorkManager.getInstance().create(MenuApi.class).getRecipesByCookType(map).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<NewCookMethodBean>>() {
            @Override
            public void onResult(List<NewCookMethodBean> bean) {
                liveData.setValue(bean);
            }

            // Failure posts nothing and shows nothing, as in getRecipes.
            @Override
            public void onFailed(String message) {

            }
        }));
        return liveData;

    }

    /**
     * 查看更多猜你喜欢菜谱
     *
     * @param page 页码
     * @param size 每页菜谱数量
     */
    public MutableLiveData<GuessLikeBean> getGuessLikes(int page, int size) {
        MutableLiveData<GuessLikeBean> liveData = new MutableLiveData<>();
        // page and size go to the server as given; nothing here checks their range.
        addDisposable(menuApi.getGuessLikes(page, size).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<GuessLikeBean>() {
            @Override
            public void onResult(GuessLikeBean bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 获取菜谱详情
     *
     * @param id 菜谱Id
     */
    public MutableLiveData<MenuDetailBean> getMenuDetail(long id) {
        MutableLiveData<MenuDetailBean> liveData = new MutableLiveData<>();
        // The recipe id is passed straight to getMenuDetail. Success and failure are handled as in
        // getTitle.
        addDisposable(menuApi.getMenuDetail(id).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<MenuDetailBean>() {
            @Override
            public void onResult(MenuDetailBean bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 关注居民
     */
    public MutableLiveData<Boolean> follow(long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // follow and unfollow are separate requests with the same true/false mapping. Nothing in
        // this class remembers the follow state, so the caller decides which one to call.
        addDisposable(menuApi.follow(id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 取消关注居民
     */
    public MutableLiveData<Boolean> unfollow(long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Mirrors follow on the unfollow endpoint; a rejected reply posts false and shows the
        // server's message.
        addDisposable(menuApi.unfollow(id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 获取菜谱评价
     */
    public MutableLiveData<List<MenuEvaluateBean>> getMenuEvaluate(long recipesId, int page, int size) {
        MutableLiveData<List<MenuEvaluateBean>> liveData = new MutableLiveData<>();
        // recipesId, page and size are forwarded unchanged. Each call posts only the list for that
        // one page.
        addDisposable(menuApi.getMenuEvaluate(recipesId, page, size).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<MenuEvaluateBean>>() {
            @Override
            public void onResult(List<MenuEvaluateBean> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 菜谱加评论
     */
    public MutableLiveData<Boolean> addMenuEvaluate(long recipesId, String content) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // content is sent as given; no trimming or empty check is done here.
        addDisposable(menuApi.addMenuEvaluate(recipesId, content).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 删除菜谱评价
     */
    public MutableLiveData<Boolean> deleteMenuEvaluate(long evaluateId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // evaluateId is the comment's id, not the recipe's. Success maps to true and a rejection
        // to false plus a toast.
        addDisposable(menuApi.deleteMenuEvaluate(evaluateId).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 菜谱点赞
     */
    public MutableLiveData<Boolean> menuGiveThumbsup(String type, long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Recipe likes go through newMenuApi, while work likes further down use menuApi. type and
        // id are forwarded unchanged.
        addDisposable(newMenuApi.menuGiveThumbsup(type,id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 菜谱取消点赞
     */
    public MutableLiveData<Boolean> menuCancleThumbsup(String type, long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Mirrors menuGiveThumbsup on the same proxy. A like toggle must choose between the two
        // calls from its own state, since this class keeps none.
        addDisposable(newMenuApi.menuCancleThumbsup(type,id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 菜谱配置
     */
    public MutableLiveData<ConfigMenuBean> configMenu(String tyoe, long id) {
        MutableLiveData<ConfigMenuBean> liveData = new MutableLiveData<>();
        // tyoe and id are forwarded as given, and the ConfigMenuBean is posted as returned.
        addDisposable(menuApi.configMenu(tyoe, id).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<ConfigMenuBean>() {
            @Override
            public void onResult(ConfigMenuBean bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 获取分类
     */
    public MutableLiveData<ClassifyBean> getClassify() {
        MutableLiveData<ClassifyBean> liveData = new MutableLiveData<>();
        // Calls getRecipesClass and posts the whole ClassifyBean. recipesClassListWithTree,
        // further down, fetches a list of ClassifyBean.DetailListBean from newMenuApi instead.
        addDisposable(menuApi.getRecipesClass().compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<ClassifyBean>() {
            @Override
            public void onResult(ClassifyBean bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 创作
     */
    public MutableLiveData<Boolean> creatWork(CreatWorkBean bean) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // A non-200 reply here only shows the message and posts nothing, unlike follow, which
        // posts false. Observers of creatWork therefore see only true.
        addDisposable(menuApi.creatWork(bean).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.code == 200) {
                    liveData.setValue(true);
                } else {
                    ToastUtils.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        return liveData;
    }

    /**
     * 获取居心作品
     */
    public MutableLiveData<List<WorkListBean>> getWorks(long userId, String sortFiled, int page, int size) {
        MutableLiveData<List<WorkListBean>> liveData = new MutableLiveData<>();
        // userId, sortFiled, page and size are forwarded unchanged; each call posts one page of
        // WorkListBean.
        addDisposable(menuApi.workList(userId, sortFiled, page, size).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<WorkListBean>>() {
            @Override
            public void onResult(List<WorkListBean> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));

        return liveData;
    }

    /**
     * 作品详情
     */
    public MutableLiveData<WorkDetailBean> getWorkDetail(long id) {
        MutableLiveData<WorkDetailBean> liveData = new MutableLiveData<>();
        // Same single-fetch shape as getMenuDetail, applied to a work instead of a recipe.
        addDisposable(menuApi.getWorkDetail(id).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<WorkDetailBean>() {
            @Override
            public void onResult(WorkDetailBean bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 获取作品评价
     */
    public MutableLiveData<WorkEvaluateBean> getWorkEvaluate(long id, int page, int size) {
        MutableLiveData<WorkEvaluateBean> liveData = new MutableLiveData<>();
        // The payload here is a WorkEvaluateBean object, not the bare list that getMenuEvaluate
        // posts.
        addDisposable(menuApi.getWorkEvaluate(id, page, size).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<WorkEvaluateBean>() {
            @Override
            public void onResult(WorkEvaluateBean bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 作品评价
     */
    public MutableLiveData<Boolean> addWorkEvaluate(long workId, long parentId, String content) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Sends workId together with parentId. replyWorkEvaluate below sends only parentId and
        // content.
        addDisposable(menuApi.addWorkEvaluate(workId, parentId, content).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 作品评论回复
     */
    public MutableLiveData<Boolean> replyWorkEvaluate(long parentId, String content) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Takes only parentId and content; the reply is mapped to true or to false plus a toast.
        addDisposable(menuApi.replyWorkEvaluate(parentId, content).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }


    /**
     * 菜谱评价回复
     */
    public MutableLiveData<Boolean> replyRecipesEvaluate(long parentId, String content) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Same parameter pair as replyWorkEvaluate, but calls the recipe-comment endpoint on
        // menuApi.
        addDisposable(menuApi.replyRecipesEvaluate(parentId, content).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }



    /**
     * 删除作品评价
     */
    public MutableLiveData<Boolean> deleteWorkEvaluate(long evaluateId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // evaluateId is forwarded unchanged; the result is mapped as in deleteMenuEvaluate.
        addDisposable(menuApi.deleteWorkEvaluate(evaluateId).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 作品点赞
     */
    public MutableLiveData<Boolean> workGiveThumbsup(long workId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Work likes use menuApi, not newMenuApi as recipe likes do. The true/false mapping is
        // unchanged.
        addDisposable(menuApi.workGiveThumbsup(workId).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 作品取消点赞
     */
    public MutableLiveData<Boolean> workCancleThumbsup(long workId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(menuApi.workCancleThumbsup(workId).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 点好评
     */
    public MutableLiveData<Boolean> workGiveGood(long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // workGiveGood and workCancleGood form a second pair of toggles on works, beside the
        // thumbs-up pair. Both use the same true/false mapping.
        addDisposable(menuApi.workGiveGood(id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

    /**
     * 取消好评
     */
    public MutableLiveData<Boolean> workCancleGood(long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        addDisposable(menuApi.workCancleGood(id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }


    /**
     * 添加采购单
     */
    public MutableLiveData<Boolean> addBuyList(long usageId, int copies) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // usageId and copies go through unchanged, with no range check on copies here. A non-200
        // reply shows the message but posts nothing.
        addDisposable(menuApi.addBuyList(usageId, copies).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.code == 200) {
                    liveData.setValue(true);
                } else {
                    ToastUtils.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        return liveData;
    }

    /**
     * 删除采购单
     */
    public MutableLiveData<Boolean> deleteBuyList(long id) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // As in addBuyList, only success posts a value; a rejection only shows the message.
        addDisposable(menuApi.deleteBuyList(id).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.code == 200) {
                    liveData.setValue(true);
                } else {
                    ToastUtils.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        return liveData;
    }

    /**
     * 获取采购单
     */
    public MutableLiveData<List<BuyListBean>> getBuyList(String name) {
        MutableLiveData<List<BuyListBean>> liveData = new MutableLiveData<>();
        // name is forwarded as the query, and the resulting list is posted as returned.
        addDisposable(menuApi.getBuyList(name).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<BuyListBean>>() {
            @Override
            public void onResult(List<BuyListBean> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToastOnline(message);
            }
        }));
        return liveData;
    }

    /**
     * 添加进购物车
     */
    public MutableLiveData<Boolean> addCart(MenuAddCarBean menuAddCarBean) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Only code 200 posts a value. A rejected or failed cart add shows the message and leaves
        // the observer silent.
        addDisposable(menuApi.addCart(menuAddCarBean).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.code == 200) {
                    liveData.setValue(true);
                } else {
                    ToastUtils.showToast(response.message);
                }
            }

            // Unlike the other action methods, a transport error here is shown to the user, using
            // the throwable's own message text, which Throwable allows to be null.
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
     * 获取菜谱分类
     */
    public MutableLiveData<List<RecipesTypeQueryBean>> recipesTypeQuery() {
        MutableLiveData<List<RecipesTypeQueryBean>> liveData = new MutableLiveData<>();
        // Fetches the type list from menuApi and posts it unchanged; a failure shows a toast.
        addDisposable(menuApi.recipesTypeQuery().compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<RecipesTypeQueryBean>>() {
            @Override
            public void onResult(List<RecipesTypeQueryBean> listBaseResponse) {
                liveData.setValue(listBaseResponse);
            }

            @Override
            public void onFailed(String s) {
                ToastUtils.showToastOnline(s);
            }
        }));
        return liveData;
    }


    /**
     * 添加采购单
     */
    public MutableLiveData<Boolean> createPurchaseList(RequestBody map) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // The purchase-list calls take a prebuilt RequestBody, so the caller owns the body's
        // format and this method only maps the reply. A non-200 reply shows the message through
        // showToastOnline and posts nothing.
        addDisposable(newMenuApi.createPurchaseList(map).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.code == 200) {
                    liveData.setValue(true);
                } else {
                    ToastUtils.showToastOnline(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        return liveData;
    }

    /**
     * 获取采购单列表
     */
    public MutableLiveData<List<BuyListBean>> getPurchaseList(RequestBody map) {
        MutableLiveData<List<BuyListBean>> liveData = new MutableLiveData<>();
        // Returns the same BuyListBean list type as getBuyList, but from newMenuApi, keyed by a
        // RequestBody instead of a name.
        addDisposable(newMenuApi.getPurchaseList(map).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<BuyListBean>>() {
            @Override
            public void onResult(List<BuyListBean> buyListBeans) {
                liveData.setValue(buyListBeans);
            }

            @Override
            public void onFailed(String s) {
                ToastUtils.showToastOnline(s);
            }
        }));
        return liveData;
    }

    /**
     * 删除采购单列表
     */
    public MutableLiveData<Boolean> deletePurchaseList(RequestBody map) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Same mapping as createPurchaseList: only success posts true.
        addDisposable(newMenuApi.deletePurchaseList(map).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.code == 200) {
                    liveData.setValue(true);
                } else {
                    ToastUtils.showToastOnline(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        return liveData;
    }

    /**
     * 获取分类和子分类
     */
    public MutableLiveData<List<ClassifyBean.DetailListBean>> recipesClassListWithTree() {
        MutableLiveData<List<ClassifyBean.DetailListBean>> liveData = new MutableLiveData<>();
        // Posts the class tree list as returned from newMenuApi; a failure shows a toast and posts
        // nothing.
        addDisposable(newMenuApi.recipesClassListWithTree().compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<ClassifyBean.DetailListBean>>() {
            @Override
            public void onResult(List<ClassifyBean.DetailListBean> listBaseResponse) {
                liveData.setValue(listBaseResponse);
            }

            @Override
            public void onFailed(String s) {
                ToastUtils.showToastOnline(s);
            }
        }));
        return liveData;
    }

    /**
     * 评价列表
     */
    public MutableLiveData<List<MenuEvaluateBean>> recipesEvaluateListByPage(RequestBody map) {
        MutableLiveData<List<MenuEvaluateBean>> liveData = new MutableLiveData<>();
        // The RequestBody counterpart of getMenuEvaluate, served by newMenuApi. Both post a
        // List<MenuEvaluateBean>.
        addDisposable(newMenuApi.recipesEvaluateListByPage(map).compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<List<MenuEvaluateBean>>() {
            @Override
            public void onResult(List<MenuEvaluateBean> listBaseResponse) {
                liveData.setValue(listBaseResponse);
            }

            @Override
            public void onFailed(String s) {
                ToastUtils.showToastOnline(s);
            }
        }));
        return liveData;
    }


    /**
     * 保存评论
     */
    public MutableLiveData<Boolean> recipesEvaluateSave(RequestBody map) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // Unlike the other RequestBody writes, a rejected save posts false as well as showing the
        // message.
        addDisposable(newMenuApi.recipesEvaluateSave(map).compose(RxSchedulers.io_main()).subscribeWith(new DisposableObserver<BaseResponse>() {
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
        }));
        return liveData;
    }

}
