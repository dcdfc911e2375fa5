/*
 * Declares the Retrofit search and listing endpoints: keyword product search, product and
 * member-product lists, filter conditions, hot words and recipe queries. Several filter screens
 * pair a GET that returns HomeProductQueryConditionBean with a list call that posts a caller-built
 * body. Examples are fullReductionListCondition with fullReductionList, offLineShopCondition with
 * offLineShop, and fastFoodCondition with fastFood. The methods hold no state and can be called
 * independently.
 */
package com.fenvitec.dwxc.commonlibrary.api;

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
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 查找
 **/

public interface SearchApi {
    /**
     * Boxed filters that are null are left out of the query, while sort and type are primitive
     * ints and always sent. For example, keyword "rice", minPrice 10, pageNum 1, pageSize 20, sort
     * 0, type 1 and every other filter null sends
     * ?keyword=rice&minPrice=10&pageNum=1&pageSize=20&sort=0&type=1.
     */
    @GET("/search/esProduct/search")
    Observable<BaseResponse<List<SearchResultBean>>> search(@Query("keyword") String keyword,
                                                            @Query("brandId") Long brandId, @Query("productCategoryId") Long productCategoryId, @Query("minPrice") Integer minPrice,
                                                            @Query("maxPrice") Integer maxPrice, @Query("pageNum") Integer pageNum,
                                                            @Query("pageSize") Integer pageSize,
                                                            @Query("sort") int sort,@Query("type") int type,
                                                            @Query("attrs") String attrs);

    /**
     * 获取商品列表
     */
    @POST("/product/search")
    Observable<BaseResponse<List<HomeProductQueryBean2>>> homeProductQuery(@Body RequestBody body);


    /**
     * 获取会员商品列表
     */
    @POST("/memberproduct/memberProductList")
    Observable<BaseResponse<List<MemberProductBean>>> getProductList(@Body MemberReqBean body);

    /**
     * 获取商品查询条件
     */
    @GET("/product/searchCondition/{productId}/{productCategoryId}")
    Observable<BaseResponse<HomeProductQueryConditionBean>> homeProductQueryCondition(@Path("productId") String productId,@Path("productCategoryId") String productCategoryId);

    /**
     * Takes no parameters and decodes a single ClassificationBean.
     */
    @GET("/memberproduct/getClassification")
    Observable<BaseResponse<ClassificationBean>> getClassification();

    /**
     * Same path as search, but only keyword, paging, sort and type are sent. Results decode as
     * SearchMenuBean instead of SearchResultBean.
     */
    @GET("/search/esProduct/search")
    Observable<BaseResponse<List<SearchMenuBean>>> searchMenu(@Query("keyword") String keyword,
                                                              @Query("pageNum") Integer pageNum,
                                                              @Query("pageSize") Integer pageSize,
                                                              @Query("sort") int sort, @Query("type") int type);

    /**
     * The Java parameter filter is sent under the query name "name".
     */
    @GET("/appIndex/search")
    Observable<BaseResponse<SeacherAllBean>> getSearch(@Query("name") String filter);

    /**
     * A null keyword drops the only parameter, so the request carries no query string.
     */
    @GET("/search/esProduct/search/relate")
    Observable<BaseResponse<RelateBean>> getRelate(@Query("keyword") String keyword);

    /**
     * The parameter offLineKeyId is sent as offlineShopId, and a null value drops it from the
     * query.
     */
    @GET("/appIndexShop/dynamicKeyword")
    Observable<BaseResponse<List<String>>> dynamicKeyword(@Query("keyword") String keyword,
                                                          @Query("offlineShopId") String offLineKeyId);

    /**
     * The id is a primitive int here, so it can never be null, unlike the String id of
     * offLineShopCondition.
     */
    @GET("/fullReduction/fullReductionListCondition/{fullReductionId}")
    Observable<BaseResponse<HomeProductQueryConditionBean>> fullReductionListCondition(@Path("fullReductionId") int id);

    /**
     * The body is built by the caller and bypasses the converter. Its filter choices come from
     * fullReductionListCondition.
     */
    @POST("/fullReduction/fullReductionList")
    Observable<BaseResponse<FullReductionListBean>> fullReductionList(@Body RequestBody body);

    /**
     * Combines a path id with a caller-built body. The int id is always present in the path.
     */
    @POST("/appIndexVas/offLineShop/{offLineShopId}")
    Observable<BaseResponse<OffLineShopBean>> offLineShop(@Path("offLineShopId") int id, @Body RequestBody body);

    /**
     * The String id fills the path, so a null id fails before sending.
     */
    @GET("/appIndexVas/offLineShopCondition/{offLineShopId}")
    Observable<BaseResponse<HomeProductQueryConditionBean>> offLineShopCondition(@Path("offLineShopId") String id);


    /**
     * Posts a caller-built body. The filters shown for it come from fastFoodCondition.
     */
    @POST("/appIndexVas/fastFood")
    Observable<BaseResponse<List<FastFoodBean>>> fastFood(@Body RequestBody body);

    @GET("/appIndexVas/fastFoodCondition")
    Observable<BaseResponse<HomeProductQueryConditionBean>> fastFoodCondition();

    /**
     * Takes no parameters and returns the list of card titles as TitleBean elements.
     */
    @GET("/memberproduct/memberShipCardTitle")
    Observable<BaseResponse<List<TitleBean>>> getCardTitle();

    /**
     * newSearch, newMenuSearch and newProductSearch all decode into the same NewSearchResultBeans
     * list from different paths, so one result type serves all three.
     */
    @POST("/v1/passport/home/homeSearchQuery")
    Observable<BaseResponse<List<NewSearchResultBeans>>> newSearch(@Body RequestBody body);

    @POST("/v1/passport/recipes/recipesTypeQuery")
    Observable<BaseResponse<List<NewSearchResultBeans>>> newMenuSearch(@Body RequestBody body);

    @POST("/v1/passport/product/productTypeQuery")
    Observable<BaseResponse<List<NewSearchResultBeans>>> newProductSearch(@Body RequestBody body);


    /**
     * 搜索热词
     */
    @GET("/hotWords/list")
    Observable<BaseResponse<SearchHotBean>> getSearchHot(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * The name is URL-encoded into a single path segment. A '/' inside it does not split the path,
     * and null throws before sending.
     */
    @GET("/v1/recipes/recipestemp/queryRmsRecipesTempName/{name}")
    Observable<BaseResponse<RelateBean>> queryRmsRecipesTempName(@Path("name") String name);

    /**
     * Posts a caller-built body and decodes a list of RecipesInfoListByClassPageBean.
     */
    @POST("/v1/recipes/recipesInfo/recipesInfoListByClassPage")
    Observable<BaseResponse<List<RecipesInfoListByClassPageBean>>> recipesInfoListByClassPage(@Body RequestBody body);

}
