/*
 * Exposes the recipe, work, comment, like, follow, shopping-list and share requests of the
 * menu-sharing screens. Each method passes its arguments unchanged to mModel, the MenuModel
 * supplied by BaseViewModel, and returns the MutableLiveData the model hands back. The class keeps
 * no state and caches nothing, so a caller must hold on to and observe the LiveData from each
 * call. The calls do not depend on one another and need no set order. Yes/no actions yield
 * Boolean, queries yield beans or bean lists, and methods that take an okhttp RequestBody leave
 * building the payload to the caller.
 */
package com.fenvitec.dwxc.menushare.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.AdvertBean;
import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuEvaluateBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.MenuAddCarBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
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
import com.fenvitec.dwxc.menushare.model.MenuModel;
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesTypeQueryBean;

import java.util.List;

import okhttp3.RequestBody;

public class MenuVM extends BaseViewModel<MenuModel> {
    public MutableLiveData<Boolean> scribingStatus( String key,int merchantType, long merchantId) {
        return mModel.scribingStatus(key, merchantType, merchantId);
    }

    /**
     * Two overloads share this name, and Java picks one by the static type of the argument. A
     * NewCreateMenuBean and a CreateMenuBean therefore reach different createRecipes overloads in
     * the model.
     */
    public MutableLiveData<Boolean> createRecipes(NewCreateMenuBean bean) {
        return mModel.createRecipes(bean);
    }

    public MutableLiveData<Boolean> createRecipes(CreateMenuBean bean) {
        return mModel.createRecipes(bean);
    }

    public MutableLiveData<ShareBean> getShare(int id, int type) {
        return mModel.getShare(id, type);
    }

    public MutableLiveData<List<TitleBean>> getTitle() {
        return mModel.getTitle();
    }

    public MutableLiveData<RecipesHomeBean> getRecipes(String id) {
        return mModel.getRecipes(id);
    }

    /**
     * The caller builds the RequestBody, so its content and media type are fixed there and not
     * here.
     */
    public MutableLiveData<List<NewCookMethodBean>> getRecipesByCookType(RequestBody body) {
        return mModel.getRecipesByCookType(body);
    }
    /**
     * current and size go through without any range check, so a zero or negative value reaches the
     * model as given.
     */
    public MutableLiveData<GuessLikeBean> getGuessLikes( int current, int size) {
        return mModel.getGuessLikes(current, size);
    }

    public MutableLiveData<MenuDetailBean> getMenuDetail( long id) {
        return mModel.getMenuDetail(id);
    }
    public MutableLiveData<Boolean> follow( long goodsId) {
        return mModel.follow(goodsId);
    }

    public MutableLiveData<Boolean> unfollow( long goodsId) {
        return mModel.unfollow(goodsId);
    }

    /**
     * follow and unfollow report a Boolean, but this check yields a Double, so observers must read
     * the number themselves.
     */
    public MutableLiveData<Double> hasCollection( long goodsId, long goodsServiceId) {
        return mModel.hasCollection(goodsId, goodsServiceId);
    }

    /**
     * Maps to the plural-named deleteComments, and addComment below maps to addComments in the
     * same way; both take the whole AddCommentsbean.
     */
    public MutableLiveData<Boolean> deleteComment( AddCommentsbean commentsbean) {
        return mModel.deleteComments(commentsbean);
    }

    public MutableLiveData<Boolean> addComment( AddCommentsbean commentsbean) {
        return mModel.addComments(commentsbean);
    }

    public MutableLiveData<List<MenuEvaluateBean>> getMenuEvaluate( long menuId, int type, int sort) {
        return mModel.getMenuEvaluate(menuId, type, sort);
    }

    public MutableLiveData<Boolean> addMenuEvaluate( long menuId, String content) {
        return mModel.addMenuEvaluate(menuId, content);
    }

    public MutableLiveData<Boolean> deleteMenuEvaluate( long id) {
        return mModel.deleteMenuEvaluate(id);
    }

    /**
     * Menu likes take a String type along with the id, and menuCancleThumbsup takes the same type
     * and id pair. workGiveThumbsup takes only a single long.
     */
    public MutableLiveData<Boolean> menuGiveThumbsup(String type , long id) {
        return mModel.menuGiveThumbsup(type,id);
    }

    public MutableLiveData<Boolean> menuCancleThumbsup( String type,long id) {
        return mModel.menuCancleThumbsup(type,id);
    }

    public MutableLiveData<ConfigMenuBean> configMenu( String type, long id) {
        return mModel.configMenu(type, id);
    }

    public MutableLiveData<ClassifyBean> getClassify() {
        return mModel.getClassify();
    }

    public MutableLiveData<Boolean> creatWork(CreatWorkBean bean) {
        return mModel.creatWork(bean);
    }

    public MutableLiveData<List<WorkListBean>> getWorks( long goodsServiceId, String title, int type, int sort) {
        return mModel.getWorks(goodsServiceId, title, type, sort);
    }

    public MutableLiveData<WorkDetailBean> getWorkDetail( long id) {
        return mModel.getWorkDetail(id);
    }

    public MutableLiveData<WorkEvaluateBean> getWorkEvaluate( long workId, int type, int sort) {
        return mModel.getWorkEvaluate(workId, type, sort);
    }

    /**
     * Here bimonthlyId is a long, but afterShare takes it as a String, so callers convert between
     * the two forms.
     */
    public MutableLiveData<Boolean> addWorkEvaluate( long workId, long bimonthlyId, String content) {
        return mModel.addWorkEvaluate(workId, bimonthlyId, content);
    }
    /**
     * 回复评论
     * @param id
     * @param replayContent
     * @return
     */
    public MutableLiveData<Boolean> replyWorkEvaluate( long id, String replayContent) {
        return mModel.replyWorkEvaluate(id, replayContent);
    }

    /**
     * 回复评论
     * @param id
     * @param replayContent
     * @return
     */
    public MutableLiveData<Boolean> replyRecipesEvaluate( long id, String replayContent) {
        return mModel.replyRecipesEvaluate(id, replayContent);
    }

    public MutableLiveData<Boolean> deleteWorkEvaluate( long commentId) {
        return mModel.deleteWorkEvaluate(commentId);
    }

    /**
     * Work likes are keyed by a wxUserId, while workGiveGood and workCancleGood below are keyed by
     * an id.
     */
    public MutableLiveData<Boolean> workGiveThumbsup( long wxUserId) {
        return mModel.workGiveThumbsup(wxUserId);
    }

    public MutableLiveData<Boolean> workCancleThumbsup( long wxUserId) {
        return mModel.workCancleThumbsup(wxUserId);
    }

    public MutableLiveData<Boolean> workGiveGood( long id) {
        return mModel.workGiveGood(id);
    }

    public MutableLiveData<Boolean> workCancleGood( long id) {
        return mModel.workCancleGood(id);
    }

    public MutableLiveData<Boolean> addBuyList( long goodsID, int type) {
        return mModel.addBuyList(goodsID, type);
    }

    public MutableLiveData<Boolean> deleteBuyList( long id) {
        return mModel.deleteBuyList(id);
    }

    public MutableLiveData<List<BuyListBean>> getBuyList(String typeName) {
        return mModel.getBuyList(typeName);
    }

    public MutableLiveData<List<AdvertBean>> getAdvert( int page, int size) {
        return mModel.getAdvert(page, size);
    }

    public MutableLiveData<Boolean> addCart(MenuAddCarBean bean) {
        return mModel.addCart(bean);
    }

    /**
     * Returns the raw BaseResponse rather than a mapped Boolean or bean, so observers inspect the
     * response themselves.
     */
    public MutableLiveData<BaseResponse> afterShare(String bimonthlyId, long wxUserId) {
        return mModel.afterShare(bimonthlyId, wxUserId);
    }

    public MutableLiveData<List<RecipesTypeQueryBean>> recipesTypeQuery() {
        return mModel.recipesTypeQuery();
    }


    /**
     * These three purchase-list calls take RequestBody payloads built by the caller. The
     * addBuyList, deleteBuyList and getBuyList calls above take typed arguments instead.
     */
    public MutableLiveData<Boolean> createPurchaseList(RequestBody body) {
        return mModel.createPurchaseList(body);
    }

    public MutableLiveData<List<BuyListBean>> getPurchaseList(RequestBody body) {
        return mModel.getPurchaseList(body);
    }

    public MutableLiveData<Boolean> deletePurchaseList(RequestBody body) {
        return mModel.deletePurchaseList(body);
    }

    /**
     * 获取标签列表
     * @return
     */
    public MutableLiveData<List<ClassifyBean.DetailListBean>> recipesClassListWithTree(){
        return mModel.recipesClassListWithTree();
    }

    /**
     * 获取食谱评论
     */
    public MutableLiveData<List<MenuEvaluateBean>> recipesEvaluateListByPage(RequestBody body){
        // Unlike getMenuEvaluate, the query values travel inside the RequestBody rather than as
        // menuId, type and sort parameters.
        return  mModel.recipesEvaluateListByPage(body);
    }

    /**
     * 保存评论
     */
    public MutableLiveData<Boolean> recipesEvaluateSave(RequestBody body){
        return  mModel.recipesEvaluateSave(body);
    }
}
