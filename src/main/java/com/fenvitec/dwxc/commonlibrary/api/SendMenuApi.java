/*
 * Declares the Retrofit endpoints for recipes: searching and recommending recipe categories,
 * saving, loading and updating a recipe, fetching the data for the add-recipe form, and looking up
 * recipe templates by name. Each method returns an RxJava Observable around the server's
 * BaseResponse, which sends its request when subscribed.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.QueryRmsRecipesTempNameBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SendMenuApi {
    @GET("/recipesClass/selectRecipesClass")
    Observable<BaseResponse<List<SortBean>>>getSearchResult(@Query("className") String className);
    @GET("/recipesClass/selectRecommendRecipesClass")
    Observable<BaseResponse<List<SortBean>>> getRecommendSort();
    /**
     * Both createRecipes overloads post to the same save path and differ only in body type, so the
     * argument's static type picks the overload. The raw BaseResponse declares no type for the
     * data.
     */
    @POST("v1/recipes/recipesInfo/recipesInfoSave")
    Observable<BaseResponse>createRecipes(@Body CreateMenuBean createMenuBean);
    @POST("v1/recipes/recipesInfo/recipesInfoSave")
    Observable<BaseResponse> createRecipes(@Body NewCreateMenuBean createMenuBean);

    /**
     * Paths with a leading slash resolve from the host root of the base URL. The save path above
     * has no slash, so it is appended to the base URL's own path. The recipe id is put in place of
     * {id}.
     */
    @GET("/v1/recipes/recipesInfo/recipesInfo/{id}")
    Observable<BaseResponse<NewCreateMenuBean>> recipesInfo(@Path("id") int recipesId);

    @GET("/v1/recipes/recipesInfo/recipesInfoAddUI")
    Observable<BaseResponse<RecipesInfoAddUIBean>> recipesInfoAddUI();

    /**
     * Takes a ready okhttp RequestBody, so the caller builds the JSON and chooses its media type
     * without a converter.
     */
    @POST("/v1/recipes/recipestemp/queryRmsRecipesTempName")
    Observable<BaseResponse<List<QueryRmsRecipesTempNameBean>>> queryRmsRecipesTempName(@Body RequestBody jsonBean);

    @GET("/RmsRecipesDetails/selectTempByName")
    Observable<BaseResponse<List<CreateMenuBean.ReqIngredientsDtoListBean>>> selectTempByName(@Query("recipesName") String recipesName );

    /**
     * Sends the same NewCreateMenuBean type that recipesInfo returns.
     */
    @POST("/v1/recipes/recipesInfo/recipesInfoUpdate")
    Observable<BaseResponse> recipesInfoUpdate(@Body NewCreateMenuBean createMenuBean);

}
