/*
 * ViewModel that exposes the MineModel calls to collection screens. Each method forwards its
 * arguments to mModel and returns that model's LiveData unchanged. It keeps no state of its own:
 * the request runs in the model, and the result is read by observing the returned LiveData.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRecipesFootprintListBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.QueryRecipesFootprintListJsonBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.model.MineModel;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DeleteMyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

public class MineVM extends BaseViewModel<MineModel> {
    /**
     * 删除浏览记录
     * @param ids   浏览记录ID 数组 商品或文章ID
     * @param type   1 商品   2 文章
     */
    public MutableLiveData<Boolean> deleteRecord(List<Integer> ids, int type) {
        return mModel.deleteRecord(ids,type);
    }

    /**
     * Takes a ready RequestBody, which the model sends unchanged through its second API instance.
     */
    public MutableLiveData<Boolean> deleteRecipesFootprintList(RequestBody requestBody) {
        return mModel.deleteRecipesFootprintList(requestBody);
    }

    /**
     * 清空所有浏览记录
     */
    public MutableLiveData<Boolean> deleteAllRecord() {
        // Clears every browsing record at once; no ids or type are sent.
        return mModel.deleteAllRecord();
    }

    /**
     * 获取商品浏览记录
     */
    public MutableLiveData<List<CollectionBean>> getCommodityRecord(int userId, int page, int number, int recipe_type) {
        // userId is an int here but a long in getCollections and the other collection queries, so
        // callers convert accordingly.
        return mModel.getCommodityRecord(userId, page, number, recipe_type);
    }

    /**
     * 获取文章浏览记录
     */
    public MutableLiveData<List<ArticleBean>> getArticalRecord(int userId, int page, int number, int recipe_type) {
        // On failure the model shows the error and posts null, so a null value from this LiveData
        // means the fetch failed.
        return mModel.getArticalRecord(userId, page, number, recipe_type);
    }

    public MutableLiveData<Boolean> deleteComments(AddCommentsbean commodityId) {
        // Forwarded unchanged; the Boolean result comes from the model's comment deletion.
        return mModel.deleteComments(commodityId);
    }

    public MutableLiveData<List<CollectionBean>> getCollections(long userId, int page, int number, int type) {
        return mModel.getCollections(userId, page, number, type);
    }

    public MutableLiveData<List<CookbookBean>> getCookCollections(long userId, int page, int number, int type) {
        return mModel.getCookCollections(userId, page, number, type);
    }

    public MutableLiveData<List<List<QueryRecipesFootprintListBean>>> queryRecipesFootprintList(QueryRecipesFootprintListJsonBean body) {
        // The result is a list of lists of footprint beans, passed through without flattening.
        return mModel.queryRecipesFootprintList(body);
    }

    public MutableLiveData<List<ArticleBean>> getArticleCollections(long userId, int page, int number, int type) {
        return mModel.getArticleCollections(userId, page, number, type);
    }

    /**
     *我的点赞
     *
     */
    public MutableLiveData<List<MyLikeBean>> myLikeList(int typeId, int page, int pageNumber) {
        // The argument names differ from the model's type and number, but the order is kept:
        // typeId, then page, then page size.
        return mModel.myLikeList(typeId, page, pageNumber);
    }


    /**
     * 删除我的点赞
     */
    public MutableLiveData<BaseResponse> deleteLike(DeleteMyLikeBean myLikeBean) {
        // Returns the raw BaseResponse, so the observer checks code itself.
        return mModel.deleteLike(myLikeBean);
    }


}
