/*
 * Declares Retrofit endpoints for the shopping cart, the member's favourites, full-reduction gift
 * exchanges and recipe browsing history. Several methods share one URL and differ only in the bean
 * the response is parsed into. The two /cart/list calls read it as a list or as one wrapper
 * object. The three /member/collection/list calls read products, cookbooks or articles. The caller
 * therefore picks the method whose bean matches the type filter it sends. Every method returns an
 * Observable of BaseResponse, which sends its request on subscription.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionChangeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRecipesFootprintListBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.QueryRecipesFootprintListJsonBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShopCarApi {
    /**
     * Same GET as getCartList. The data is parsed here as a list of ShoppingCarDataBean, but there
     * as one ShoppingCarDataBean2.
     */
    @GET("/cart/list")
    Observable<BaseResponse<List<ShoppingCarDataBean>>>getShopCarList();
    @GET("/cart/list")
    Observable<BaseResponse<ShoppingCarDataBean2>>getCartList();
    /**
     * Deletion is a POST with a DeleteBean body, and its response data is parsed as a Long.
     */
    @POST("/cart/delete")
    Observable<BaseResponse<Long>> deleteShopCar(@Body DeleteBean mShoppingCarDataBean);

    /**
     * Sends the cart item id and the new quantity as query parameters on a GET. WriteOrderApi
     * declares the same endpoint with the same parameters.
     */
    @GET("/cart/update/quantity")
    Observable<BaseResponse>goodsCount(@Query("id") long id,@Query("quantity") int quantity);
    /**
     * type, pageNum, pageSize and mainCategory all go into the query string. This variant reads
     * the items as CollectionBean.
     */
    @GET("/member/collection/list")
    Observable<BaseResponse<List<CollectionBean>>> getCollections(
            @Query("type") long type,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("mainCategory") int mainCategory
    );
    @GET("/member/collection/list")
    Observable<BaseResponse<List<CookbookBean>>> getCookCollections(@Query("type") long type,
                                                                          @Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("mainCategory") int mainCategory);
    @GET("/member/collection/list")
    Observable<BaseResponse<List<ArticleBean>>> getArticleCollections(@Query("type") long type,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("mainCategory") int mainCategory);

    /**
     * Asks whether the item with this id and type is among the favourites. The answer is parsed as
     * a Double, not a Boolean.
     */
    @GET("/member/collection/hasProduct")
    Observable<BaseResponse<Double>> hasCollection(@Query("id") long id, @Query("type") long type);

    /**
     * Adding and deleting a favourite post the same AddCommentsbean body type to different paths.
     */
    @POST("/member/collection/add")
    Observable<BaseResponse> addComments(@Body AddCommentsbean mShoppingCarDataBean);

    @POST("/member/collection/delete")
    Observable<BaseResponse> deleteComments(@Body AddCommentsbean mShoppingCarDataBean);
    /**
     * 查询[满赠]商品变更列表
     *
     * @param fullReductionId 满减赠品优惠ID
     * @param skuCode        goods sku code
     * @return 商品变更列表数据
     */
    @GET("/fullReduction/fullReductionChangeList/{fullReductionId}/{skuCode}")
    Observable<BaseResponse<FullReductionChangeListBean>> fullReductionChangeList(@Path("fullReductionId") int fullReductionId,
                                                                           @Path("skuCode") String skuCode);

    /**
     * 加入已选择[满赠]变更项
     *
     * @param selectFullReductionSkuCode 将要赠送的商品sku code
     */
    @POST("/cart/addExchange/{selectExchangeSkuCode}/{skuCode}")
    Observable<BaseResponse> addExchange(@Path("selectExchangeSkuCode") String selectFullReductionSkuCode,
                                      @Path("skuCode") String skuCode);

    //浏览足迹
    @POST("/v1/recipes/recipesfootprint/queryRecipesFootprintList")
    Observable<BaseResponse<List<List<QueryRecipesFootprintListBean>>>> queryRecipesFootprintList(@Body QueryRecipesFootprintListJsonBean jsonBean );

}
