/*
 * Declares the Retrofit endpoints for the recipe section: the class tree, evaluations and their
 * likes, the purchase list and recipe categories. Each method returns an RxJava Observable that
 * emits the server's BaseResponse wrapper. The wrapper is typed with a list payload where data
 * comes back and left raw otherwise. POST methods take a ready-made OkHttp RequestBody, so callers
 * serialize the JSON themselves. The like and unlike calls put both arguments into the URL path
 * instead.
 */
package com.fenvitec.dwxc.newmenushare.menushare.api;

import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuEvaluateBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.menushare.bean.BuyListBean;
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesTypeQueryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewMenuApi {
    //私厨的一级分类
    @GET("/v1/recipes/recipesClass/recipesClassListWithTree")
    Observable<BaseResponse<List<ClassifyBean.DetailListBean>>> recipesClassListWithTree();
    //保存评价
    @POST("/v1/recipes/recipesEvaluate/recipesEvaluateSave")
    Observable<BaseResponse> recipesEvaluateSave(@Body RequestBody body);
    //取消点赞
    @GET("/v1/recipes/recipesEvaluate/recipesNotLike/{userId}/{evaluateId}")
    Observable<BaseResponse> menuCancleThumbsup(@Path("userId") String type, @Path("evaluateId") long evaluateId);
    //添加点赞
    @GET("/v1/recipes/recipesEvaluate/recipesLike/{userId}/{evaluateId}")
    Observable<BaseResponse> menuGiveThumbsup(@Path("userId") String type, @Path("evaluateId") long evaluateId);
    //查询评价列表
    @POST("/v1/recipes/recipesEvaluate/recipesEvaluateListByPage")
    Observable<BaseResponse<List<MenuEvaluateBean>>> recipesEvaluateListByPage(@Body RequestBody body);
    //添加采购清单
    @POST("/v1/recipes/purchaselist/createPurchaseList")
    Observable<BaseResponse> createPurchaseList(@Body RequestBody body);
    //查询采购清单
    @POST("/v1/recipes/purchaselist/getPurchaseList")
    Observable<BaseResponse<List<BuyListBean>>> getPurchaseList(@Body RequestBody body);
    //删除商品
    @POST("/v1/recipes/purchaselist/deletePurchaseList")
    Observable<BaseResponse> deletePurchaseList(@Body RequestBody body);
    //查询菜谱分类
    @GET("/appIndexRecipes/category")
    Observable<BaseResponse<List<RecipesTypeQueryBean>>> recipesTypeQuery();
}
