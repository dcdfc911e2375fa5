/*
 * Gives screens LiveData for search, product queries, shop, fast food, full-reduction, menu,
 * keyword and classification requests. Each method passes its arguments unchanged to the inherited
 * SearchModel instance and returns the MutableLiveData that model hands back. The view model keeps
 * no state of its own, so callers simply observe the returned object, and no method relies on
 * another having run first.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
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
import com.fenvitec.dwxc.commonlibrary.modules.search.model.SearchModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * Typing the base class on SearchModel is what lets the mModel field from BaseViewModel be called
 * with the request methods used below.
 */
public class SearchVM extends BaseViewModel<SearchModel> {

    /**
     * Takes an already built request body; assembling its content is the caller's job, and nothing
     * is added or checked here.
     */
    public MutableLiveData<List<NewSearchResultBeans>> newSearch(RequestBody body) {
        return mModel.newSearch(body);
    }
    public MutableLiveData<List<NewSearchResultBeans>> newProductSearch(RequestBody body) {
        return mModel.newProductSearch(body);
    }
    public MutableLiveData<List<HomeProductQueryBean2>> homeProductQuery(RequestBody body) {
        return mModel.homeProductQuery(body);
    }

    /**
     * The shop id travels apart from the body, and both go to the model in the order id, then
     * body.
     */
    public MutableLiveData<OffLineShopBean> offLineShop(int id, RequestBody body){
        return mModel.offLineShop(id,body);
    }
    public MutableLiveData<List<FastFoodBean>> fastFood(RequestBody body){
        return mModel.fastFood(body);
    }
    public MutableLiveData<FullReductionListBean> fullReductionList(RequestBody body){
        return mModel.fullReductionList(body);
    }
    public MutableLiveData<List<NewSearchResultBeans>> newMenuSearch(RequestBody body) {
        return mModel.newMenuSearch(body);
    }

    /**
     * All ten values go to the model in declaration order. The boxed filters can be passed as null
     * by a caller that does not set them, while pageIndex and pageSize are primitives and must
     * always be given.
     */
    public MutableLiveData<List<SearchResultBean>> search(String keyWord, Long cuisinePrefectureId, Long cuisineId
            , Integer orderType, Integer ereo, Integer orderRule, Integer type
            , int pageIndex, int pageSize, String balance) {
        return mModel.search(keyWord, cuisinePrefectureId, cuisineId
                    ,orderType, ereo, orderRule, type
                    , pageIndex, pageSize, balance);
    }
    /**
     * Here the order is keyWord, orderRule, orderType, which differs from search() above, where
     * orderType comes before orderRule; the model receives them in this same order, so callers
     * must match it.
     */
    public MutableLiveData<List<SearchMenuBean>> searchMenu(String keyWord,Integer orderRule, Integer orderType ,
                                                            int pageIndex, int pageSize) {
        return mModel.searchMenu(keyWord, orderRule, orderType
                , pageIndex, pageSize);
    }
    public MutableLiveData<RelateBean> getRelate(String keyWord) {
        return mModel.getRelate(keyWord);
    }
    /**
     * Unlike the list queries, the query content here is a String rather than a RequestBody,
     * passed on together with balance.
     */
    public MutableLiveData<HomeProductQueryConditionBean> homeProductQueryCondition(String body, String balance) {
        return mModel.homeProductQueryCondition(body,balance);
    }
    public MutableLiveData<HomeProductQueryConditionBean> offLineShopCondition(String balance) {
        return mModel.offLineShopCondition(balance);
    }
    public MutableLiveData<HomeProductQueryConditionBean> fastFoodCondition() {
        return mModel.fastFoodCondition();
    }
    /**
     * Only a page size is supplied; no filter or body reaches the model for this condition
     * request.
     */
    public MutableLiveData<HomeProductQueryConditionBean> fullReductionListCondition(int pageSize) {
        return mModel.fullReductionListCondition(pageSize);
    }

    public MutableLiveData<SearchHotBean> searchHot(int hot, int pageSize) {
        return mModel.searchHot(hot, pageSize);
    }
    public MutableLiveData<List<String>> dynamicKeyword(String keyword, String pageSize) {
        return mModel.dynamicKeyword(keyword, pageSize);
    }
    public MutableLiveData<List<TitleBean>> getCardTitle() {
        return mModel.getCardTitle();
    }
    public MutableLiveData<ClassificationBean> getClassification() {
        return mModel.getClassification();
    }
    /**
     * Takes a typed MemberReqBean instead of a raw RequestBody and forwards it as is.
     */
    public MutableLiveData<List<MemberProductBean>> getProductList(MemberReqBean body) {
        return mModel.getProductList(body);
    }
    public MutableLiveData<List<RecipesInfoListByClassPageBean>> recipesInfoListByClassPage(@Body RequestBody body) {
        return mModel.recipesInfoListByClassPage(body);
    }
    /**
     * Forwards only the keyword; the combined result type is whatever SeacherAllBean the model
     * produces.
     */
    public MutableLiveData<SeacherAllBean> getSearch(String keyword) {
        return mModel.getSearch(keyword);
    }
}
