/*
 * Declares the Retrofit endpoints behind the personal-centre screens: profile, reading history,
 * likes, coupons, points and sign-in, stored-value cards, bills, orders and invoices. Each method
 * only describes an HTTP request. Retrofit generates the implementation, and the returned RxJava
 * Observable makes the call when it is subscribed to and emits the decoded BaseResponse wrapper.
 * Methods whose response has no typed payload use the raw BaseResponse. The methods share no
 * state, so they can be called in any order. Callers of paged lists keep track of pageNum
 * themselves.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bean.CommitCBean;
import com.fenvitec.dwxc.commonlibrary.bean.CommitReportBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.commonlibrary.bean.InviteCodeBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendInfo;
import com.fenvitec.dwxc.commonlibrary.bean.StatisticsCount;
import com.fenvitec.dwxc.commonlibrary.bean.StatusCount;
import com.fenvitec.dwxc.commonlibrary.bean.UpdateInfo;
import com.fenvitec.dwxc.commonlibrary.modules.collection.bean.RecordIdsBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.AnthenticationBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AccountDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.CouponNumBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DailyTaskBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DeleteMyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.ExchangeProductAndCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationInfo;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationTotalBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.PayMoneyBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestAllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestBillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.TransactionBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.UseCommodityBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.VirtualCoinBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.WalletInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GiveBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SinglePageinfo;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.StirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UseHistoryListByCardIdBeaan;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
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
 * Retrofit.create builds the implementation. Each path here that begins with a slash replaces the
 * path part of the base URL and is resolved from the host root.
 */
public interface MineApi {
    /**
     * The UpdateInfo object is serialized by the configured converter and sent as the request
     * body. Only the status fields of the raw BaseResponse are typed.
     */
    @POST("/personal/updatePersonalInfo")
    Observable<BaseResponse> updateInfo(@Body UpdateInfo info);

    /**
     * Shares its path and query parameters with getCommodityRecord. The two differ only in the
     * element type the response list is decoded into, ArticleBean here. All four parameters are
     * primitive ints, so each one is always sent, zero included.
     */
    @GET("/member/readHistory/list")
    Observable<BaseResponse<List<ArticleBean>>> getArticalRecord(@Query("type") int type,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("mainCategory")
                                                                 int mainCategory);

    /**
     * Same request as getArticalRecord, decoded into CollectionBean elements. Query parameters
     * follow declaration order, so type 1, pageSize 10, pageNum 2, mainCategory 0 is sent as
     * ?type=1&pageSize=10&pageNum=2&mainCategory=0.
     */
    @GET("/member/readHistory/list")
    Observable<BaseResponse<List<CollectionBean>>> getCommodityRecord(@Query("type") int type,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("mainCategory")
                                                                      int mainCategory);

    /**
     * Takes no parameters and decodes a list of NetAddressBean, the same element type that getCity
     * reads from a different path.
     */
    @GET("/sysCity/listTree")
    Observable<BaseResponse<List<NetAddressBean>>> getNetList();

    @GET("/v1/passport/home/getCity")
    Observable<BaseResponse<List<NetAddressBean>>> getCity();

    @GET("/member/collection/count")
    Observable<BaseResponse<StatisticsCount>> getCount();

    @GET("/personal/getPersonalInfo")
    Observable<BaseResponse<MineInfo>> getUserInfo();

    @GET("/toredValueCard/storeCardDetails")
    Observable<BaseResponse<AccountDetailBean>> acountDetailBean(@Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    /**
     * The id fills the {id} segment. Integer accepts null at compile time, but Retrofit rejects a
     * null path value with IllegalArgumentException before any request is sent. The same holds for
     * thumbsDown and thumbsUp.
     */
    @GET("/singlePage/info/{id}")
    Observable<BaseResponse<SinglePageinfo>> singlePageinfo(@Path("id") Integer id);

    /**
     * thumbsDown and thumbsUp are both GETs with the same path shape, so only the path name tells
     * the two actions apart.
     */
    @GET("/singlePage/thumbsDown/{id}")
    Observable<BaseResponse> thumbsDown(@Path("id") Integer id);

    @GET("/singlePage/thumbsUp/{id}")
    Observable<BaseResponse> thumbsUp(@Path("id") Integer id);

    @GET("/personal/exchangeProductAndCoupon")
    Observable<BaseResponse<ExchangeProductAndCouponBean>> exchangeProductAndCoupon();

    /**
     * All four parameters are boxed. Retrofit leaves out any query parameter whose value is null,
     * so a null categoryId or title sends the request without that filter.
     */
    @GET("/singlePage/getSinglePage")
    Observable<BaseResponse<GetSinglePageBean>> getSinglePage(@Query("pageNum") Integer pageNum, @Query(
            "pageSize") Integer pageSize, @Query("categoryId") String categoryId, @Query("title") String title);

    /**
     * couponId and mainCategory are primitive ints, so they cannot be left out. A zero is sent as
     * the value 0.
     */
    @GET("/smsCoupon/getProduct")
    Observable<BaseResponse<List<UseCommodityBean>>> getProducts(@Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("couponId") int couponId,
                                                                 @Query("mainCategory") int mainCategory);

    @GET("/personal/integrationTotal")
    Observable<BaseResponse<IntegrationTotalBean>> integrationTotal();

    @GET("/personal/integrationList")
    Observable<BaseResponse<List<IntegrationListBean>>> integrationList(@Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);

    /**
     * The query names here are plate and page, not pageNum and pageSize as in the other paged
     * calls.
     */
    @GET("/advertising/getAdvertising")
    Observable<BaseResponse<List<BannerBeanT>>> getBan(@Query("plate") int plate, @Query("page") int page);

    /**
     * The RecordIdsBean is serialized as the body. deleteAllRecord clears the history without ids.
     */
    @POST("/member/readHistory/delete")
    Observable<BaseResponse> deleteRecord(@Body RecordIdsBean id);

    @POST("/member/readHistory/clear")
    Observable<BaseResponse> deleteAllRecord();

    /**
     * Takes a prebuilt okhttp3 RequestBody, which skips the converter. The caller decides the
     * content and its media type.
     */
    @POST("/v1/recipes/recipesfootprint/deleteRecipesFootprintList")
    Observable<BaseResponse> deleteRecipesFootprintList(@Body RequestBody body);

    @GET("/member/coupon/getCount")
    Observable<BaseResponse<CouponNumBean>> getMyCouponNum();

    /**
     * useStatus is sent exactly as given. Elements decode as CouponBean, the same type getCoupons
     * uses.
     */
    @GET("/member/coupon/list")
    Observable<BaseResponse<List<CouponBean>>> getMyCoupons(@Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("useStatus") int useStatus);

    @GET("/smsCoupon/listV1")
    Observable<BaseResponse<List<CouponBean>>> getCoupons(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("couponType") int couponType,
                                                          @Query("newPage") int newPage);

    @POST("/member/thumbsup/delete")
    Observable<BaseResponse> deleteLike(@Body DeleteMyLikeBean id);

    @GET("/personal/signInfo")
    Observable<BaseResponse<SignInfoBean>> signInfo();


    /**
     * Two getCoupon overloads exist. This one is a GET with the coupon id in the query; the next
     * is a POST with the member id in the path and a caller-built body. Java chooses by argument
     * types, so a call with a single long always selects this one.
     */
    @GET("/smsCoupon/getCoupon")
    Observable<BaseResponse> getCoupon(@Query("couponId") long couponId);

    /**
     * The member id fills the path, and the RequestBody is passed through without conversion.
     */
    @POST("/smsCoupon/getCoupon/{memberId}")
    Observable<BaseResponse> getCoupon(@Path("memberId") long memberId, @Body RequestBody body);

    @GET("/member/thumbsup/list")
    Observable<BaseResponse<List<MyLikeBean>>> myLikeList(@Query("type") int type,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    /**
     * yearMonth is sent as given with no format check. A null value drops the parameter from the
     * query.
     */
    @GET("/personal/signList")
    Observable<BaseResponse<List<SignBean>>> getSignList(@Query("type") int type,
                                                         @Query("yearMonth") String yearMonth);

    @GET("/qrCode/getInviteCodeQRImage")
    Observable<BaseResponse<InviteCodeBean>> getInviteCode();

    @GET("/toredValueCard/getScreenList")
    Observable<BaseResponse<List<TransactionBean>>> getScreenList();

    @GET("/toredValueCard/storeGift")
    Observable<BaseResponse<List<PayMoneyBean>>> refillCardType();

    @GET("/personal/integralAndCoupon")
    Observable<BaseResponse<VirtualCoinBean>> getVirtualCoin();

    /**
     * storeId fills the path, so a null value fails before any request is made.
     */
    @GET("/v1/passport/home/getOnLineStoreById/{storeId}")
    Observable<BaseResponse<KFBean>> getKFBean(@Path("storeId") Integer storeId);

    @GET("/personal/dailyTaskList")
    Observable<BaseResponse<List<DailyTaskBean>>> dailyTaskList();

    @GET("/personal/signIn")
    Observable<BaseResponse> sign();

    @GET("/recipes/guessYouLike")
    Observable<BaseResponse<GuessLikeBean>> getGuessLikes(@Query("pageNum") int pageNum, @Query(
            "pageSize") int pageSize);

    /**
     * A null inviteCode leaves the parameter out entirely rather than sending an empty value.
     */
    @GET("/sso/saveInviteCode")
    Observable<BaseResponse> saveInviteCode(@Query("inviteCode") String inviteCode);


    /**
     * Posts a caller-built body. The response is untyped apart from the BaseResponse status.
     */
    @POST("/v1/passport/userAuth/updateUser")
    Observable<BaseResponse> getAuthention(@Body RequestBody body);


    @POST("/v1/passport/userAuth/userAttestationQuery")
    Observable<BaseResponse<AnthenticationBean>> newAppStatus(@Body RequestBody body);

    /**
     * The phone number is a path segment. Retrofit URL-encodes it, so a '/' in the value becomes
     * %2F and stays inside one segment.
     */
    @GET("/sso/getMemberByPhone/{phone}")
    Observable<BaseResponse> getMemberByPhone(@Path("phone") String phone);

    @GET("/personal/savePayPassword")
    Observable<BaseResponse> setPwd(@Query("password")String password);

    @GET("/personal/checkOriginalPsw")
    Observable<BaseResponse> checkPwd(@Query("originalPassword")String password);


    /**
     * Same endpoint as getVirtualCoin, but the response is decoded into WalletInfoBean instead of
     * VirtualCoinBean.
     */
    @GET("/personal/integralAndCoupon")
    Observable<BaseResponse<WalletInfoBean>> walletInfo();


    @GET("/personal/memberIntegrationInfo")
    Observable<BaseResponse<IntegrationInfo>> integrationInfo();

    /**
     * signAlert is a primitive int, so a value is always sent, 0 included.
     */
    @GET("/personal/signInAlertStatus")
    Observable<BaseResponse> signInAlertStatus(@Query("signAlert") int signAlert);

    @GET("/sso/getRecommendInfo")
    Observable<BaseResponse<RecommendInfo>> getRecommendInfo();


    /**
     * id and payType are primitives and are always sent. The response decodes as PayVipBean.
     */
    @GET("/toredValueCard/storeCardPay")
    Observable<BaseResponse<PayVipBean>> buyVip(@Query("id")long id,@Query("payType")int payType);


    /**
     * The filter object is serialized as the JSON body, and the response decodes as a list of
     * BillListBean.
     */
    @POST("/toredValueCard/billList")
    Observable<BaseResponse<List<BillListBean>>> getBillList(@Body RequestBillListBean body);

    @POST("/order/generateOrder")
    Observable<BaseResponse<GenerateOrder>> generateOrder(@Body GenerateOrderjson body);

    /**
     * Unlike the other paths in this file, this one has no leading slash, so Retrofit resolves it
     * against the base URL's path instead of the host root.
     */
    @POST("invoice/addInvoice")
    Observable<BaseResponse<InvoiceBean>> completeInvoice(@Body InvoiceRequestBean body);


    @POST("/OnTrial/getOnTrialReport")
    Observable<BaseResponse<CommitReportBean>> getCommitBean(@Body CommitCBean body);

    @POST("/orderStatistics/getAllBilling")
    Observable<BaseResponse<List<AllBillingBean>>> getAllBilling(@Body RequestAllBillingBean body);

    @GET("/orderStatistics/getOrderStatistics")
    Observable<BaseResponse<StatusCount>> getStatusCount();

    /**
     * All three parameters are boxed Integers, and any that is null is left out of the query
     * string.
     */
    @GET("/newStoredValueCardTemplate/list")
    Observable<BaseResponse<List<StirdValueCasrBean>>> newStoredValueCardTemplateList(@Query(
                                                                                              "cardType") Integer cardType
            , @Query(
                    "pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * A null id fails before sending, because path values may not be null.
     */
    @GET("/newStoredValueCardTemplate/info/{id}")
    Observable<BaseResponse<NewStoredValueCardTemplateInfoBean>> newStoredValueCardTemplateInfo(@Path("id") Integer id);
    //赠送
    @GET("/newStoredValueCardMember/give/{cardId}/{memberPhone}")
    Observable<BaseResponse<GiveBean>> give(@Path("cardId")String cardId,@Path("memberPhone")String memberPhone);
    /**
     * Every parameter is boxed and optional. For example, pageNum 1, pageSize 10, type null and
     * cardType 2 sends ?pageNum=1&pageSize=10&cardType=2.
     */
    @GET("/newStoredValueCardMember/list")
    Observable<BaseResponse<List<MyStirdValueCasrBean>>> newStoredValueCardMemberList(@Query(
            "pageNum") Integer pageNum, @Query(
            "pageSize") Integer pageSize, @Query(
            "type") Integer type, @Query("cardType") Integer cardType);

    /**
     * The card id is a String path segment and is URL-encoded, in the same way as the cardId that
     * give takes.
     */
    @GET("/newStoredValueCardMember/getUseHistoryListByCardId/{cardId}")
    Observable<BaseResponse<List<UseHistoryListByCardIdBeaan>>> getUseHistoryListByCardId(@Path("cardId") String cardId);
}
