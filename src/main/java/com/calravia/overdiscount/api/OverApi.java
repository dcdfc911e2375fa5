/*
 * Declares the Retrofit endpoints behind the promotion screens, grouped by path: presale, trial,
 * group buying, single-item promotion, full reduction, seckill and crowdfunding. Each method turns
 * its arguments into query parameters or a request body and returns an RxJava Observable.
 * OverModel composes that Observable with schedulers, subscribes to it, and feeds the outcome into
 * LiveData. Most responses are wrapped in BaseResponse, with the payload as its type argument.
 * Nullable Integer and String arguments are left out of the URL when null, while primitive
 * arguments are always sent.
 */
package com.calravia.overdiscount.api;

import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.calravia.overdiscount.bean.CrowdDetailBean;
import com.calravia.overdiscount.bean.CrowdListBean;
import com.calravia.overdiscount.bean.FullReductionBean;
import com.calravia.overdiscount.bean.GroupNumBean;
import com.calravia.overdiscount.bean.GroupsBean;
import com.calravia.overdiscount.bean.PreSaleBean;
import com.calravia.overdiscount.bean.SelectedBean;
import com.calravia.overdiscount.bean.TimeActivityBean;
import com.calravia.overdiscount.bean.TimeProductBean;
import com.calravia.overdiscount.bean.TrialBean;
import com.calravia.overdiscount.bean.TryBean;
import com.calravia.overdiscount.bean.TryDetailBean;
import com.calravia.overdiscount.bean.VariousDiscountBean;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path the base URL carries. Each call returns a cold Observable: nothing is sent
 * until something subscribes, and each new subscription sends the request again. Several Java
 * parameter names differ from the query names they fill; for example, composite is sent as brandId
 * and priceSort is sent as priceFlag.
 */
public interface OverApi {
    /**
     * type, pageNum and pageSize are primitives, so all three are always in the query string.
     * OverModel.getServeList receives the unwrapped PreSaleBean through ApiObserver.
     */
    @GET("/preSale/list")
    Observable<BaseResponse<PreSaleBean>> getServeList(@Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Unlike the other endpoints, the body is read as a bare list of SelectedBean with no
     * BaseResponse around it, so there is no response code or message to inspect.
     */
    @GET("/OnTrial/productList")
    Observable<List<SelectedBean>> getSelectBean(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 试用申请详情
     *
     * @param onTrialRelateId
     * @param onTrialRelateProductId
     * @return
     */
    @GET("/OnTrial/applyDetail")
    Observable<BaseResponse<TryDetailBean>> getTryDetailBean(@Query("onTrialRelateId") long onTrialRelateId, @Query("onTrialRelateProductId") long onTrialRelateProductId);


    /**
     * 试用申请
     */
    @POST("/OnTrial/apply")
    Observable<BaseResponse> applyTrial(@Body TrialBean trialBean);


    /**
     * 试用服务
     */
    @GET("/OnTrial/list")
    Observable<BaseResponse<TryBean>> getTryBean();

    /**
     * 设置提醒
     *
     * @param makeUpGroupId
     * @param productId
     * @param sku
     * @return
     */
    @GET("/makeUpGroup/setReminders")
    Observable<BaseResponse> setGroupReminder(@Query("makeUpGroupId") long makeUpGroupId, @Query("productId") long productId, @Query("skuCode") String sku);

    /**
     * 各种折扣列表
     *
     * @param pageNum
     * @param pageSize
     * @param singleActivityId
     * @param keyword
     * @param timeOrSale
     * @param composite
     * @param priceSort
     * @return
     */
    @GET("/singleItemPromotion/singleItemList")
    Observable<BaseResponse<VariousDiscountBean>> getVariousDiscounts(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                      @Query("promotionId") long singleActivityId, @Query("keyword") String keyword,
                                                                      @Query("salesFlag") Integer timeOrSale, @Query("brandId") long composite
            , @Query("priceFlag") Integer priceSort);

    /**
     * 查询活动相关品牌
     *
     * @param promotionId
     * @return
     */
    @GET("/singleItemPromotion/getBrandList")
    Observable<BaseResponse<List<RelateBean.BrandNamesBean>>> getBrandList(@Query("promotionId") long promotionId);


    /**
     * 查询满减活动相关品牌
     *
     * @param fullReductionId
     * @return
     */
    @GET("/fullReduction/getBrandList")
    Observable<BaseResponse<List<RelateBean.BrandNamesBean>>> getFullBrandList(@Query("fullReductionId") long fullReductionId);

    /**
     * 凑单专场列表
     *
     * @param pageNum
     * @param pageSize
     * @param fullReductionId
     * @param keyword
     * @param timeOrSale
     * @param composite
     * @param priceSort
     * @return
     */
    @GET("/fullReduction/fullReductionList")
    Observable<BaseResponse<FullReductionBean>> getFullReductionList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                     @Query("fullReductionId") long fullReductionId, @Query("keyword") String keyword
            , @Query("salesFlag") Integer timeOrSale, @Query("brandId") long composite
            , @Query("priceFlag") Integer priceSort);

    /**
     * 获取满减活动购物车价格
     *
     * @param fullReductionId
     * @return
     */
    @GET("/fullReduction/getItemCarPrice")
    Observable<BaseResponse<BigDecimal>> getActivityCarPrice(@Query("fullReductionId") long fullReductionId);

    /**
     * 获取拼团列表
     *
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("/makeUpGroup/makeUpGroupList")
    Observable<BaseResponse<GroupsBean>> getGroupList(@Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 拼团中
     *
     * @return
     */

    @GET("/makeUpGroup/grouppingList")
    Observable<BaseResponse<GroupNumBean>> getGroupIng();

    /**
     * 秒杀活动列表
     *
     * @param mainCategory
     * @return
     */
    @GET("/seckill/seckillActivitys")
    Observable<BaseResponse<List<TimeActivityBean>>> getTimeList(@Query("mainCategory") Integer mainCategory);

    /**
     * 抢购商品列表
     */
    @GET("/seckill/seckillProducts")
    Observable<BaseResponse<TimeProductBean>> getTimeProducts(@Query("id") long id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 设置提醒
     *
     * @param activityId
     * @param productId
     * @param sku
     * @return
     */
    @GET("/seckill/setReminders")
    Observable<BaseResponse> setReminder(@Query("id") long activityId, @Query("productId") long productId, @Query("skuCode") String sku);

    /**
     * The crowdfunding id goes out under the query name id, and the detail comes back inside
     * BaseResponse.
     */
    @GET("/CrowdFunding/detail")
    Observable<BaseResponse<CrowdDetailBean>> getCrowdDetail(@Query("id") long id);

    /**
     * The payload type of BaseResponse here is a List itself rather than a bean that holds a list.
     * OverModel.getCrowdList therefore posts the list directly.
     */
    @GET("/CrowdFunding/list")
    Observable<BaseResponse<List<CrowdListBean>>> getCrowdList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


}
