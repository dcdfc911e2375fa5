/*
 * Declares the menu-sharing HTTP endpoints as a Retrofit interface, so each call is built from its
 * annotations rather than written by hand. Callers get an RxJava Observable of BaseResponse and,
 * for most calls, a typed payload. With Retrofit's RxJava adapter the request is only sent when
 * the Observable is subscribed. Subscribing twice sends it twice. Replies to likes, follows,
 * deletes, comments and purchase-list changes come back as a raw BaseResponse with no typed body.
 */
package com.fenvitec.dwxc.menushare.api;

import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuEvaluateBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.MenuAddCarBean;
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
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesTypeQueryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MenuApi {
    //菜单分类
    @GET("/recipes/getRecipesClassList")
    Observable<BaseResponse<ClassifyBean>> getRecipesClass();

    //标题列表
    @GET("/recipes/getTitleList")
    Observable<BaseResponse<List<TitleBean>>> getTitles(@Query("key") String key);

    //菜单集合
    @GET("/recipes/getRecipesSpecial")
    Observable<BaseResponse<RecipesHomeBean>> getRecipes(@Query("key") String key);

    //获取配料能否替换接口
    @GET("/sysConfig/configMenuSet")
    Observable<BaseResponse<ConfigMenuBean>> configMenu(@Query("id") String id, @Query("recipesId") long recipesId);

    //菜单详情
    @GET("/RmsRecipesDetails/detailList")
    Observable<BaseResponse<MenuDetailBean>> getMenuDetail(@Query("id") long id);

    //作品列表
    @GET("/RmsPortalRecipesWork/list")
    Observable<BaseResponse<List<WorkListBean>>> workList(@Query("recipesId") long recipesId, @Query("cookTypeName") String cookTypeName, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    //作品详情
    @GET("/RmsPortalRecipesWork/listById")
    Observable<BaseResponse<WorkDetailBean>> getWorkDetail(@Query("workId") long workId);

    //菜谱详情评论列表
    @GET("/RmsPortalRecipesEvaluate/list")
    Observable<BaseResponse<List<MenuEvaluateBean>>> getMenuEvaluate(@Query("recipesId") long recipesId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    //作品详情评论列表
    @GET("/RmsPortalWorkEvaluate/list")
    Observable<BaseResponse<WorkEvaluateBean>> getWorkEvaluate(@Query("workId") long workId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    //菜谱点赞
    @GET("/RmsPortalRecipesEvaluate/giveThumbsup")
    Observable<BaseResponse> menuGiveThumbsup(@Query("evaluateId") long evaluateId);

    //菜谱取消点赞
    @GET("/RmsPortalRecipesEvaluate/unGiveThumbsup")
    Observable<BaseResponse> menuCancleThumbsup(@Query("evaluateId") long evaluateId);

    //作品评论点赞
    @GET("/RmsPortalWorkEvaluate/giveThumbsup")
    Observable<BaseResponse> workGiveThumbsup(@Query("workEvaluateId") long workEvaluateId);

    //作品评论取消点赞
    @GET("/RmsPortalWorkEvaluate/unGiveThumbsup")
    Observable<BaseResponse> workCancleThumbsup(@Query("workEvaluateId") long workEvaluateId);

    //作品点赞
    @GET("/RmsPortalRecipesWork/giveThumbsup")
    Observable<BaseResponse> workGiveGood(@Query("workId") long workId);

    //作品取消点赞
    @GET("/RmsPortalRecipesWork/unGiveThumbsup")
    Observable<BaseResponse> workCancleGood(@Query("workId") long workId);

    //关注
    @GET("/RmsRecipesDetails/follow")
    Observable<BaseResponse> follow(@Query("followedId") long followedId);

    //取消关注
    @GET("/RmsRecipesDetails/unfollow")
    Observable<BaseResponse> unfollow(@Query("followedId") long followedId);

    //作品删除评论
    @GET("/RmsPortalWorkEvaluate/delete")
    Observable<BaseResponse> deleteWorkEvaluate(@Query("workEvaluateId") long workEvaluateId);

    //作品回复
    @GET("/RmsPortalWorkEvaluate/createReply")
    Observable<BaseResponse> replyWorkEvaluate(@Query("workEvaluateId") long workEvaluateId, @Query("reply") String reply);

    //菜谱评论
    @GET("/RmsPortalRecipesEvaluate/create")
    Observable<BaseResponse> addMenuEvaluate(@Query("recipesId") long recipesId,  @Query("evaluateDesc") String evaluateDesc);
    //菜谱回复
    @GET("/RmsPortalRecipesEvaluate/createReply")
    Observable<BaseResponse> replyRecipesEvaluate(@Query("evaluateId") long evaluateId, @Query("authorReply") String authorReply);
    //菜谱删除评论
    @GET("/RmsPortalRecipesEvaluate/delete")
    Observable<BaseResponse> deleteMenuEvaluate(@Query("evaluateId") long evaluateId);

    //新建作品
    @POST("/RmsPortalRecipesWork/create")
    Observable<BaseResponse> creatWork(@Body CreatWorkBean creatWorkBean);

    //作品评论
    @GET("/RmsPortalWorkEvaluate/create")
    Observable<BaseResponse> addWorkEvaluate(@Query("recipesId") long recipesId, @Query("workId") long workId, @Query("evaluateDesc") String content);

    //添加采购单
    @GET("/recipes/createPurchaseList")
    Observable<BaseResponse> addBuyList(@Query("id") long id,@Query("count") int count);

    //采购单列表
    @GET("/recipes/getPurchaseList")
    Observable<BaseResponse<List<BuyListBean>>> getBuyList(@Query("type") String type);

    //删除采购单
    @GET("/recipes/deletePurchaseList")
    Observable<BaseResponse> deleteBuyList(@Query("id") long id);

    //替换打分
    @GET("/recipes/scribingStatus")
    Observable<BaseResponse> scribingStatus(@Query("name") String name,@Query("flag") int flag,@Query("recipesId") long recipesId);

    //添加购物车
    @POST("/cart/addItems")
    Observable<BaseResponse> addCart(@Body MenuAddCarBean menuAddCarBean);

    //猜你喜欢
    @GET("/recipes/guessYouLike")
    Observable<BaseResponse<GuessLikeBean>> getGuessLikes(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //按烹饪方式查询菜谱
    @POST("/v1/passport/recipes/recipesTypeQuery")
    Observable<BaseResponse<List<NewCookMethodBean>>> getRecipesByCookType(@Body RequestBody body);

    //菜谱分类
    @GET("/appIndexRecipes/category")
    Observable<BaseResponse<List<RecipesTypeQueryBean>>> recipesTypeQuery();

}
