/*
 * Declares the Retrofit service contract for the app's backend, one HTTP call per method. Retrofit
 * builds the implementation at runtime: it fills @Path segments and @Query parameters from the
 * arguments and sends @Body arguments as the request payload. Most methods return an Observable of
 * HttpResult wrapping a typed bean, but a few yield a raw ResponseBody or an unwrapped bean and
 * have to be handled differently. The interface holds no state, and each subscription issues its
 * own request. Several methods share one endpoint but declare different result types, so the
 * method chosen decides how the same response is parsed.
 */
package com.zenlezo.experience.net;

import com.fenvitec.dwxc.commonlibrary.bean.AdvertBean;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.bean.ExperienceShopShareBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.ModuleMoreBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.TabBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.zenlezo.experience.bean.ActivityAndCourseDetailBean;
import com.zenlezo.experience.bean.ExperienceShopCookDetailBean;
import com.zenlezo.experience.bean.ExperienceShopSearchClassfiyBean;
import com.zenlezo.experience.bean.ExperienceShopWaterfallBean;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.bean.IndexChefShopListBean;
import com.zenlezo.experience.bean.KitchenModuleBean;
import com.zenlezo.experience.bean.LimitDiscountBean;
import com.zenlezo.experience.bean.MineBookListBean;
import com.zenlezo.experience.bean.MineBookingOrderDetailBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.bean.NewInvoiceDeTailBean;
import com.zenlezo.experience.bean.OrderPreViewBean;
import com.zenlezo.experience.bean.RefreshTokenBean;
import com.zenlezo.experience.bean.StartUpAdvertiseBean;
import com.zenlezo.experience.bean.StoryOneBean;
import com.zenlezo.experience.bean.StoryWaterfallAndClassfiyBean;
import com.zenlezo.experience.bean.SubmitOrderBean;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.afterbean.ProductCanToAfterSaleBean;
import com.zenlezo.experience.net.model.bean.ActivityQueryBean;
import com.zenlezo.experience.net.model.bean.AppBannerQueryBean;
import com.zenlezo.experience.net.model.bean.CourseCardQueryBean;
import com.zenlezo.experience.net.model.bean.CourseCardQueryInfoBean;
import com.zenlezo.experience.net.model.bean.CourseCardRecordQueryBean;
import com.zenlezo.experience.net.model.bean.FindUserPhoneBean;
import com.zenlezo.experience.net.model.bean.LecturerBean;
import com.zenlezo.experience.net.model.bean.LecturerInfoBean;
import com.zenlezo.experience.net.model.bean.MyAppointmentQueryBean;
import com.zenlezo.experience.net.model.bean.MyYuYueBean;
import com.zenlezo.experience.net.model.bean.NewStoreIdStoreFieldQueryBean;
import com.zenlezo.experience.net.model.bean.OneToSixMoreBean;
import com.zenlezo.experience.net.model.bean.OrderDeleteBean;
import com.zenlezo.experience.net.model.bean.ProductTypeQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;
import com.zenlezo.experience.net.model.bean.StaffInfoQueryBean;
import com.zenlezo.experience.net.model.bean.StoreAllBean;
import com.zenlezo.experience.net.model.bean.StoreFieldInfoByBean;
import com.zenlezo.experience.net.model.bean.StoreFieldInfoQueryBean;
import com.zenlezo.experience.net.model.bean.StoreFieldPictureBean;
import com.zenlezo.experience.net.model.bean.StoreIdStaffQueryBean;
import com.zenlezo.experience.net.model.bean.StoreInfoQueryBean;
import com.zenlezo.experience.net.model.bean.StoreQueryBean;
import com.zenlezo.experience.net.model.bean.WholeCourseInfoQueryBean;
import com.zenlezo.experience.net.model.bean.WholeCourseQueryBean;
import com.zenlezo.experience.net.model.bean.WholeReservedInfoQueryBean;
import com.zenlezo.experience.net.model.bean.WholeReservedQueryBean;
import com.zenlezo.experience.net.model.homebean.ArticlesBean;
import com.zenlezo.experience.net.model.homebean.CanChuBran;
import com.zenlezo.experience.net.model.homebean.GuidePageBean;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.NewHomeWaterfallsFlow;
import com.zenlezo.experience.net.model.homebean.NewUserBean;
import com.zenlezo.experience.net.model.homebean.PopupBean;
import com.zenlezo.experience.net.model.homebean.PrivacyBean;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.homebean.SeasonalBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.zenlezo.experience.net.model.homebean.SpikeBean;
import com.zenlezo.experience.net.model.homebean.VoucherBean;
import com.zenlezo.experience.net.model.homebean.VpMianBean;
import com.zenlezo.experience.net.model.json.getOrderPaymentStatusBean;
import com.zenlezo.experience.net.model.mallBean.AggregatePageBean;
import com.zenlezo.experience.net.model.mallBean.FactoryGoodsBean;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;
import com.zenlezo.experience.net.model.mallBean.HomeProductQueryBean;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.zenlezo.experience.net.model.mallBean.ModuleMoreOffLineShopListBean;
import com.zenlezo.experience.net.model.mallBean.PreSaleVasBean;
import com.zenlezo.experience.net.model.mallBean.StoreInfoBean;
import com.zenlezo.experience.net.model.malljson.PreSaleVasBeanJson;
import com.zenlezo.experience.net.model.menubean.CookingSkillsQueryBean;
import com.zenlezo.experience.net.model.menubean.DayModuleBean;
import com.zenlezo.experience.net.model.menubean.FixContentBean;
import com.zenlezo.experience.net.model.menubean.HeatModuleBean;
import com.zenlezo.experience.net.model.menubean.HeatMoreContentBean;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.zenlezo.experience.net.model.menubean.ProductFlowBeanPBL;
import com.zenlezo.experience.net.model.menubean.QueryMyRecipesNameBean;
import com.zenlezo.experience.net.model.menubean.QueryRecipesAttentionOrFansBean;
import com.zenlezo.experience.net.model.menubean.QueryRecipesCollectionBean;
import com.zenlezo.experience.net.model.menubean.QueryRecipesFootprintListBean;
import com.zenlezo.experience.net.model.menubean.QueryStatusListBean;
import com.zenlezo.experience.net.model.menubean.QueryUmsFoodBean;
import com.zenlezo.experience.net.model.menubean.RecipesListBean;
import com.zenlezo.experience.net.model.menubean.RecipesUserWorksInfoBean;
import com.zenlezo.experience.net.model.menubean.RecipesUserWorksListBean;
import com.zenlezo.experience.net.model.menubean.RmsRecipesListBean;
import com.zenlezo.experience.net.model.menubean.TopicContentBean;
import com.zenlezo.experience.net.model.menubean.TopicContentByTopicIdBean;
import com.zenlezo.experience.net.model.minebean.RebateAuthAddBean;
import com.zenlezo.experience.net.model.minebean.getRebateAuthInfoBean;
import com.zenlezo.experience.ui.activity.pay.NewPayZfbRequestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths that begin with a slash resolve against the host root of the Retrofit base URL and drop
 * any path the base URL carries. The few declared without one (addBookingOrder, addCardOrder,
 * payBookingOrder, completeInvoice) resolve relative to the base URL's path. For example, with a
 * base URL whose path is /api/, "/booking/info/7" becomes /booking/info/7 on that host, but
 * "v1/order/order/addBookingOrder" becomes /api/v1/order/order/addBookingOrder.
 */
public interface ServerAPI {

    /**
     * The userId is URL-encoded into its path segment, so an id containing a slash is sent as %2F
     * rather than as an extra segment. A null userId makes Retrofit throw IllegalArgumentException
     * while building the request, before anything is sent.
     */
    @GET("/v1/experience/home/myHomeBookedQuery/{userId}")
    Observable<HttpResult<MyAppointmentQueryBean>> MyHomeBookedQuery(@Path("userId") String userId);

    /**
     * Issues a plain GET with no parameters. NewMyIconQuery below returns the same
     * List<ServiceTypeQueryBean> through a POST whose filters travel in the body.
     */
    @GET("/appIndex/icon")
    Observable<HttpResult<List<ServiceTypeQueryBean>>> MyIconQuery();

    /**
     * The RequestBody is written as is, with the media type it was created with, so the caller
     * must build the exact JSON or form payload the endpoint expects.
     */
    @POST("/v1/passport/icon/iconQuery")
    Observable<HttpResult<List<ServiceTypeQueryBean>>> NewMyIconQuery(@Body RequestBody requestBody);

    /**
     * SuperModule and selectModuleContent parse into the same List<SelectModuleContentBean>, so
     * that one bean mapping has to fit both responses. Only the endpoint path differs.
     */
    @POST("/v1/passport/indexmodule/selectMoreContent")
    Observable<HttpResult<List<SelectModuleContentBean>>> SuperModule(@Body RequestBody requestBody);

    /**
     * The primitive bookingId is formatted in decimal, so 42 gives /booking/info/42. Being an int,
     * it can never be null but also cannot express a missing id.
     */
    @GET("/booking/info/{bookingId}")
    Observable<HttpResult<ActivityAndCourseDetailBean>> activityAndCourseDetail(@Path("bookingId") int bookingId);

    @POST("/v1/experience/activity/activityQuery")
    Observable<HttpResult<ActivityQueryBean>> activityQuery(@Body RequestBody requestBody);

    /**
     * The HttpResult is typed to String, so the payload is parsed as text rather than as an
     * object. Without a leading slash, the path is appended to the base URL's path.
     */
    @POST("v1/order/order/addBookingOrder")
    Observable<HttpResult<String>> addBookingOrder(@Body RequestBody requestBody);

    /**
     * Raw HttpResult with no type argument, so the converter has no bean type for the payload and
     * callers should treat any payload as untyped.
     */
    @POST("v1/order/order/addCardOrder")
    Observable<HttpResult> addCardOrder(@Body RequestBody requestBody);

    @GET("/personal/shareComplete")
    Observable<HttpResult> afterShare(@Query("shareType") String type, @Query("shareId") long id);

    /**
     * Yields List<AggregatePageBean>, the same element type moduleMoreProductList returns for its
     * paged list.
     */
    @POST("/v1/goods/module/aggregatePage")
    Observable<HttpResult<List<AggregatePageBean>>> aggregatePage(@Body RequestBody requestBody);

    /**
     * scrollBannerQuery posts to this same path but parses the response into ScrollBean. Each bean
     * therefore has to match the server's JSON for whichever caller uses it.
     */
    @POST("/v1/experience/home/appBannerQuery")
    Observable<HttpResult<List<AppBannerQueryBean>>> appBannerQuery(@Body RequestBody requestBody);

    /**
     * Takes no store argument, unlike the food and goods banner calls below, which put a storeId
     * into the path.
     */
    @GET("/appIndex/banner")
    Observable<HttpResult<List<ScrollBean>>> appIndexBanner();

    /**
     * The int storeId always becomes a digit-only path segment, for example
     * /appIndexFood/banner/3.
     */
    @GET("/appIndexFood/banner/{storeId}")
    Observable<HttpResult<List<ScrollBean>>> appIndexFoodBanner(@Path("storeId") int storeId);

    @GET("/appIndexFood/module/{storeId}")
    Observable<HttpResult<List<MallSortBean>>> appIndexFoodModule(@Path("storeId") int storeId);

    /**
     * Paging is driven by the caller: pageNum and pageSize are sent on every call. categoryId is a
     * String, so null omits it while the ints always appear. For example, page 1, size 10, a null
     * category and store 3 give ?pageNum=1&pageSize=10&storeId=3.
     */
    @GET("/appIndexFood/productFlow")
    Observable<HttpResult<GetStoreWaterfallsBean>> appIndexFoodProductFlow(@Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("categoryId") String categoryId,
                                                                           @Query("storeId") int storeId);

    @GET("/appIndexGoods/banner/{storeId}")
    Observable<HttpResult<List<ScrollBean>>> appIndexGoodsBanner(@Path("storeId") int storeId);

    @GET("/appIndexGoods/module/{storeId}")
    Observable<HttpResult<List<MallSortBean>>> appIndexGoodsModule(@Path("storeId") int storeId);

    /**
     * Same parameters and result type as appIndexFoodProductFlow, differing only in the
     * /appIndexGoods path prefix, so callers can swap one for the other without changing how they
     * parse.
     */
    @GET("/appIndexGoods/productFlow")
    Observable<HttpResult<GetStoreWaterfallsBean>> appIndexGoodsProductFlow(@Query("pageNum") int pageNum,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("categoryId") String categoryId,
                                                                            @Query("storeId") int storeId);

    /**
     * The popup and guide-page queries share the /BootPopover prefix. Both take their filter
     * criteria only through the posted body.
     */
    @POST("/v1/passport/BootPopover/popupQuery")
    Observable<HttpResult<List<PopupBean>>> appPopupQuery(@Body RequestBody requestBody);

    /**
     * Parses into SpikeBean, the same type homeTwoGoodsQueryNew returns from the
     * homeCouponQueryNew endpoint.
     */
    @GET("/v1/passport/home/homeCouponQuery")
    Observable<HttpResult<SpikeBean>> appSpikeQuery();

    /**
     * mainCategory is a primitive int, so it is always sent, and 0 goes out as mainCategory=0.
     * convenientBannerQuery takes an Integer instead and can leave the parameter out.
     */
    @GET("/v1/passport/home/homeTwoGoodsQuery")
    Observable<HttpResult<List<VoucherBean>>> appVoucherQuery(@Query("mainCategory") int mainCategory);

    /**
     * The int type becomes the last path segment, so type 2 requests
     * /v1/passport/home/advertiseQuery/2.
     */
    @GET("/v1/passport/home/advertiseQuery/{type}")
    Observable<HttpResult<List<VpMianBean>>> appVpMainQuery(@Path("type") int type);

    @POST("/v1/passport/BootPopover/guidePageQuery")
    Observable<HttpResult<List<GuidePageBean>>> appguidePageQuery(@Body RequestBody requestBody);

    @POST("/v1/passport/home/homeEssayQuery")
    Observable<HttpResult<List<ArticlesBean>>> articlesQuery(@Body RequestBody requestBody);

    /**
     * Overloaded with banner(String). The no-argument form reads /appIndexRecipes/banner and the
     * one-argument form reads /appIndexVas/banner/{categoryId}, so the argument count alone picks
     * the endpoint.
     */
    @GET("/appIndexRecipes/banner")
    Observable<HttpResult<List<ScrollBean>>> banner();

    /**
     * categoryId is a String path segment and is URL-encoded. A null value throws when the request
     * is built rather than hitting /appIndexVas/banner/.
     */
    @GET("/appIndexVas/banner/{categoryId}")
    Observable<HttpResult<List<ScrollBean>>> banner(@Path("categoryId") String categoryId);

    /**
     * The shop id is kept as a String, so any leading zeros or non-numeric ids reach the server
     * unchanged apart from URL encoding.
     */
    @GET("/appIndexShop/banner/{offlineShopId}")
    Observable<HttpResult<List<ScrollBean>>> bannerOfflineShopId(@Path("offlineShopId") String offlineShopId);

    /**
     * All three values become path segments and are URL-encoded, so a nickname with spaces or
     * non-ASCII characters is percent-encoded and a slash stays inside its segment as %2F. A null
     * argument throws before any request is made.
     */
    @GET("/sso/bindWechat/{userId}/{openId}/{wxNickname}")
    Observable<HttpResult> bindWx(@Path("userId") String userId, @Path("openId") String openId, @Path("wxNickname") String wxNickname);

    @POST("/v1/order/order/cancelTheReservation")
    Observable<HttpResult> cancelTheReservation(@Body RequestBody requestBody);

    /**
     * Returns a single ScrollBean, not a list, unlike the banner calls, which return
     * List<ScrollBean>.
     */
    @GET("/appIndexVas/categoryAdvertise/{categoryId}")
    Observable<HttpResult<ScrollBean>> categoryAdvertise(@Path("categoryId") String categoryId);

    /**
     * Takes no arguments and returns a raw HttpResult, so the chef status can only be read from
     * the wrapper's own fields.
     */
    @GET("/chefIntention/checkKitchenChefStatus")
    Observable<HttpResult> checkKitchenChefStatus();

    /**
     * scheduleDate is inserted verbatim as a String segment, so its format must be one the server
     * parses. bookingDay is an int segment. storeFieldData has the same shape and result type for
     * store fields.
     */
    @GET("/chefSchedule/getChefSchedulesByDate/{chefId}/{scheduleDate}/{bookingDay}")
    Observable<HttpResult<List<ChefSchedulesByDateBean>>> chefData(@Path("chefId") String chefId,
                                                                   @Path("scheduleDate") String scheduleDate,
                                                                   @Path("bookingDay") int bookingDay);

    @POST("/v1/passport/userAuth/chefCertificationQuery")
    Observable<HttpResult> chefQuery(@Body RequestBody requestBody);

    /**
     * Sends an InvoiceRequestBean body, which is serialized by the converter factory the Retrofit
     * instance was built with, not hand-built like the RequestBody calls. The path has no leading
     * slash.
     */
    @POST("invoice/addInvoice")
    Observable<HttpResult<InvoiceBean>> completeInvoice(@Body InvoiceRequestBean invoiceRequestBean);

    /**
     * mainCategory is a boxed Integer, so passing null sends /v1/passport/home/homeGoodsQuery with
     * no query string, whereas 5 sends ?mainCategory=5.
     */
    @GET("/v1/passport/home/homeGoodsQuery")
    Observable<HttpResult<List<CanChuBran>>> convenientBannerQuery(@Query("mainCategory") Integer mainCategory);

    /**
     * keyword and bookingDate are Strings and are omitted when null, while pageNum and pageSize
     * are always sent. A call with only paging therefore gives ?pageNum=1&pageSize=10.
     */
    @GET("/appIndexExperience/groupCourseBookingList")
    Observable<HttpResult<List<IndexBookingBean>>> cookingCulture(@Query("keyword") String keyword,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("bookingDate") String bookingDate);

    @GET("/appIndexExperience/groupCourseBookingRecommendList")
    Observable<HttpResult<List<IndexBookingBean>>> cookingCultureRecommend();

    /**
     * Same parameters and result type as mineBookList. The two differ only in the /listChef path,
     * so both lists share MineBookListBean.
     */
    @GET("/orderBooking/listChef")
    Observable<HttpResult<List<MineBookListBean>>> cookingOrderList(@Query("type") int type,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    /**
     * The response is a single CookingSkillsQueryBean, so any paging or filtering has to be
     * expressed inside the posted body.
     */
    @POST("/v1/recipes/cookingSkills/cookingSkillsQuery")
    Observable<HttpResult<CookingSkillsQueryBean>> cookingSkillsQuery(@Body RequestBody requestBody);

    /**
     * The QR code comes back as a String inside HttpResult, whereas userQrCode returns a raw
     * ResponseBody. The two must be read differently.
     */
    @GET("/v1/passport/courseCard/courseCardQRCode/{userId}/{cardId}/{id}")
    Observable<HttpResult<String>> courseCardQRCode(@Path("userId") String userId, @Path("cardId") String cardId,
                                                    @Path("id") String id);

    /**
     * The coursecard POST takes its filters from the body, while courseCardQueryInfo below reads
     * cards by userId and status from the path.
     */
    @POST("/v1/experience/coursecard/courseCardQuery")
    Observable<HttpResult<CourseCardQueryBean>> courseCardQuery(@Body RequestBody requestBody);

    /**
     * status is a String path segment, so whatever text the caller passes is sent verbatim after
     * URL encoding.
     */
    @GET("/v1/passport/courseCard/courseCardQuery/{userId}/{status}")
    Observable<HttpResult<List<CourseCardQueryInfoBean>>> courseCardQueryInfo(@Path("userId") String userId,
                                                                              @Path("status") String status);

    /**
     * Both ids are required path segments, and a null in either throws when the request is built.
     */
    @GET("/v1/passport/courseCard/courseCardRecordQuery/{userId}/{cardId}")
    Observable<HttpResult<List<CourseCardRecordQueryBean>>> courseCardRecordQuery(@Path("userId") String userId,
                                                                                  @Path("cardId") String cardId);

    @POST("/v1/recipes/purchaselist/createPurchaseList")
    Observable<HttpResult> createPurchaseList(@Body RequestBody requestBody);

    /**
     * dayModule is the only recipe module call here that is keyed by user, through the userId path
     * segment.
     */
    @GET("/v1/recipes/module/dayModule/{userId}")
    Observable<HttpResult<DayModuleBean>> dayModule(@Path("userId") String userId);

    /**
     * Deletion is issued as a GET, so the orderId is the only input and it appears in the path.
     * The result is parsed into OrderDeleteBean.
     */
    @GET("/v1/order/order/deleteBookingOrder/{orderId}")
    Observable<HttpResult<OrderDeleteBean>> deleteBookingOrder(@Path("orderId") int orderId);

    /**
     * Returns HttpResult<String>, the same result type as saveRecipesAttentionOrFans, so follow
     * and unfollow responses can be handled alike.
     */
    @POST("/v1/recipes/recipesattention/deleteRecipesAttentionOrFans")
    Observable<HttpResult<String>> deleteRecipesAttentionOrFans(@Body RequestBody requestBody);

    /**
     * Returns a raw HttpResult, so whether the delete succeeded can only be read from the wrapper.
     */
    @POST("/v1/recipes/recipescollection/deleteRecipesCollection")
    Observable<HttpResult> deleteRecipesCollection(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesfootprint/deleteRecipesFootprintList")
    Observable<HttpResult> deleteRecipesFootprintList(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesworksthumbsup/deleteRecipesWorksThumbsUp")
    Observable<HttpResult> deleteRecipesWorksThumbsUp(@Body RequestBody requestBody);

    /**
     * The diet-culture calls share the /appIndexDieteticCulture prefix. This one and the next
     * three take no arguments.
     */
    @GET("/appIndexDieteticCulture/banner")
    Observable<HttpResult<List<ScrollBean>>> dietCultureBanner();

    @GET("/appIndexDieteticCulture/category")
    Observable<HttpResult<List<TabBean>>> dietCultureClassFiy();

    /**
     * The 0 is part of the fixed path, not a parameter, so this method can only ever request
     * module 0.
     */
    @GET("/appIndexDieteticCulture/module/0")
    Observable<HttpResult<List<StoryOneBean>>> dietCultureModule();

    /**
     * Parses into StartUpAdvertiseBean, the same type startUpAdvertise uses.
     */
    @GET("/appIndexDieteticCulture/search")
    Observable<HttpResult<StartUpAdvertiseBean>> dietCultureSearch();

    /**
     * categoryId, pageNum and pageSize are all ints and always sent, so a category of 0 goes out
     * as categoryId=0 rather than being left out.
     */
    @GET("/appIndexDieteticCulture/essayFlow")
    Observable<HttpResult<StoryWaterfallAndClassfiyBean>> dietCultureWaterfallFlow(@Query("categoryId") int categoryId,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * bookingType sits between pageNum and pageSize in the signature, so positional callers must
     * pass page, type, size in that order. The URL keeps the same order.
     */
    @GET("/appIndexExperience/activityBookingList")
    Observable<HttpResult<List<IndexBookingBean>>> eventList(@Query("pageNum") int pageNum,
                                                             @Query("bookingType") int bookingType,
                                                             @Query("pageSize") int pageSize);

    @GET("/appIndexExperience/banner")
    Observable<HttpResult<List<ScrollBean>>> experienceShopBanner();

    /**
     * The int type becomes a path segment and selects which icon set is returned, as a
     * List<ServiceTypeQueryBean> like the other icon queries.
     */
    @GET("/appIndexExperience/icon/{type}")
    Observable<HttpResult<List<ServiceTypeQueryBean>>> experienceShopBannerIcon(@Path("type") int type);

    /**
     * The int id goes into the /chefIntention/info path and returns a single
     * ExperienceShopCookDetailBean.
     */
    @GET("/chefIntention/info/{id}")
    Observable<HttpResult<ExperienceShopCookDetailBean>> experienceShopCookDetail(@Path("id") int id);

    /**
     * keyword is omitted when null, so passing null with page 1 and size 20 requests the
     * unfiltered first page.
     */
    @GET("/appIndexExperience/experienceChefList")
    Observable<HttpResult<List<IndexChefShopListBean>>> experienceShopLecturer(@Query("keyword") String keyword,
                                                                               @Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);

    @GET("/appIndexExperience/module")
    Observable<HttpResult<List<NewExperienceShopBean>>> experienceShopModule();

    /**
     * type is a primitive int and is always sent, next to the optional keyword and the paging
     * values.
     */
    @GET("/appIndexExperience/search")
    Observable<HttpResult<ExperienceShopSearchClassfiyBean>> experienceShopSearch(@Query("keyword") String keyword,
                                                                                  @Query("type") int type,
                                                                                  @Query("pageNum") int pageNum,
                                                                                  @Query("pageSize") int pageSize);

    /**
     * The query key is "ketword", unlike the "keyword" key that experienceShopLecturer and
     * experienceShopSearch send. The Java parameter name has no effect on the URL; only the
     * annotation string is used.
     */
    @GET("/appIndexExperience/experienceStoreList")
    Observable<HttpResult<List<IndexChefShopListBean>>> experienceShopShop(@Query("ketword") String keyword,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize);

    /**
     * Only paging parameters are sent. The category and store filters that the other product-flow
     * calls take are absent here.
     */
    @GET("/appIndexExperience/productFlow")
    Observable<HttpResult<ExperienceShopWaterfallBean>> experienceShopWaterfall(@Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);

    /**
     * Returns a List<FactoryGoodsBean> built from whatever filters the caller puts into the body.
     */
    @POST("/v1/goods/module/factoryGoods")
    Observable<HttpResult<List<FactoryGoodsBean>>> factoryGoods(@Body RequestBody requestBody);

    /**
     * Returns a FindUserPhoneBean for the lookup described in the posted body.
     */
    @POST("/v1/order/appointment/findUserPhone")
    Observable<HttpResult<FindUserPhoneBean>> findUserPhone(@Body RequestBody requestBody);

    /**
     * fixContent takes no arguments, so each call fetches the same unparameterized resource.
     */
    @GET("/v1/recipes/module/fixContent")
    Observable<HttpResult<FixContentBean>> fixContent();

    /**
     * Shares its parameter list and ModuleMoreBean result with goodsModuleMoreList and
     * vasModuleMoreList. Only the path prefix differs.
     */
    @GET("/appIndexFood/moduleMoreProductList")
    Observable<HttpResult<ModuleMoreBean>> foodModuleMoreList(@Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("moduleId") int moduleId);

    /**
     * Both plate and page are ints and always sent, so plate 1 and page 0 give ?plate=1&page=0.
     */
    @GET("/advertising/getAdvertising")
    Observable<HttpResult<List<AdvertBean>>> getAdvert(@Query("plate") int plate, @Query("page") int page);

    /**
     * Combines a long memberId in the path with a caller-built body. Both must be supplied, and
     * the body is sent unchanged.
     */
    @POST("/smsCoupon/getCoupon/{memberId}")
    Observable<HttpResult> getCoupon(@Path("memberId") long memberId, @Body RequestBody body);

    /**
     * storeId is a boxed Integer in a path, so null is not omitted the way a null query value is;
     * it makes Retrofit throw when the request is built.
     */
    @GET("/v1/passport/home/getOnLineStoreById/{storeId}")
    Observable<HttpResult<KFBean>> getKFBean(@Path("storeId") Integer storeId);

    /**
     * Takes no arguments and returns a raw HttpResult, so the member level can only be read from
     * untyped payload data.
     */
    @GET("/personal/getMemberLevel")
    Observable<HttpResult> getMemberLevel();

    /**
     * All three ids are String path segments in the fixed order id, userId, code, and each is
     * URL-encoded on its own.
     */
    @GET("/v1/experience/chef/getModule/{id}/{userId}/{code}")
    Observable<HttpResult<KitchenModuleBean>> getModule(@Path("id") String id, @Path("userId") String userId,
                                                        @Path("code") String code);

    /**
     * Same query shape and result type as moduleMoreOffLineShopList, under /appIndexShop. A null
     * position is omitted.
     */
    @GET("/appIndexShop/getOffLineShopList")
    Observable<HttpResult<List<ModuleMoreOffLineShopListBean>>> getOffLineShopList(@Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("position") String position);

    /**
     * createBy and id are both path segments, with createBy first, so the order of arguments
     * decides the URL.
     */
    @GET("/v1/order/order/getOrderPaymentStatus/{createBy}/{id}")
    Observable<HttpResult<getOrderPaymentStatusBean>> getOrderPaymentStatus(@Path("createBy") String createBy,
                                                                            @Path("id") int id);

    /**
     * The userId path segment makes the result specific to the user and returns a PrivacyBean.
     */
    @GET("/sysConfig/getPrivacyPolicy/{userId}")
    Observable<HttpResult<PrivacyBean>> getPrivacyPolicy(@Path("userId") String userId);

    /**
     * The rebate auth calls all post a body. rebateAuthAdd and updateAuthRebateAuth both return
     * RebateAuthAddBean.
     */
    @POST("/v1/passport/userAuth/getRebateAuthInfo")
    Observable<HttpResult<getRebateAuthInfoBean>> getRebateAuthInfo(@Body RequestBody requestBody);

    /**
     * Returns List<MallSortBean>, the type also returned by the appIndexFood, appIndexGoods and
     * appIndexVas module calls.
     */
    @POST("/v1/goods/module/getStoreAllModule")
    Observable<HttpResult<List<MallSortBean>>> getStoreAllModule(@Body RequestBody requestBody);

    /**
     * storeId is a String here, whereas getKFBean takes the same name as an Integer.
     */
    @GET("/v1/passport/home/getStoreInfo/{storeId}")
    Observable<HttpResult<StoreInfoBean>> getStoreInfo(@Path("storeId") String storeId);

    /**
     * Returns GetStoreWaterfallsBean, the same type the GET product-flow calls produce, but the
     * filters go in the posted body.
     */
    @POST("/v1/goods/module/getStoreWaterfalls")
    Observable<HttpResult<GetStoreWaterfallsBean>> getStoreWaterfalls(@Body RequestBody requestBody);

    /**
     * pageNum, pageSize and moduleId are primitive ints, so all three always appear in the query
     * string.
     */
    @GET("/appIndexGoods/moduleMoreProductList")
    Observable<HttpResult<ModuleMoreBean>> goodsModuleMoreList(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("moduleId") int moduleId);

    @GET("/v1/recipes/module/heatModule")
    Observable<HttpResult<HeatModuleBean>> heatModule();

    /**
     * heatMoreContent posts its criteria in a body, while heatMoreRecipes below sends moduleId and
     * paging as query values. Both return List<HeatMoreContentBean>.
     */
    @POST("/v1/recipes/module/heatMoreContent")
    Observable<HttpResult<List<HeatMoreContentBean>>> heatMoreContent(@Body RequestBody body);

    @GET("/appIndexRecipes/heatMoreRecipes")
    Observable<HttpResult<List<HeatMoreContentBean>>> heatMoreRecipes(@Query("moduleId") int moduleId,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Returns List<CanChuBran>, the same element type convenientBannerQuery yields.
     */
    @POST("/v1/passport/home/homeGoodsTwenty")
    Observable<HttpResult<List<CanChuBran>>> homeGoodsTwenty(@Body RequestBody requestBody);

    /**
     * Posts to /product/search with a caller-built body and parses a List<HomeProductQueryBean>.
     */
    @POST("/product/search")
    Observable<HttpResult<List<HomeProductQueryBean>>> homeProductQuery(@Body RequestBody requestBody);

    @GET("/v1/passport/home/homeCouponQueryNew")
    Observable<HttpResult<SpikeBean>> homeTwoGoodsQueryNew();

    /**
     * Returns InsertRecipesWorkBean, the same type saveRecipesWorksThumbsUp returns.
     */
    @POST("/v1/recipes/recipescollection/insertRecipesCollection")
    Observable<HttpResult<InsertRecipesWorkBean>> insertRecipesCollection(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesfootprint/insertRecipesFootprint")
    Observable<HttpResult> insertRecipesFootprint(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesUserWorks/insertRecipesWork")
    Observable<HttpResult> insertRecipesWork(@Body RequestBody requestBody);

    /**
     * invoiceId is a long path segment, so ids beyond the int range are passed without truncation.
     */
    @GET("/invoice/getBookingInvoice/{invoiceId}")
    Observable<HttpResult<NewInvoiceDeTailBean>> invoiceDetails(@Path("invoiceId") long invoiceId);

    /**
     * Overloaded with the POST variant below. An int argument fetches one chef's detail by GET,
     * and a RequestBody argument fetches the chef list by POST.
     */
    @GET("/v1/passport/chef/chefDetailQuery/{id}")
    Observable<HttpResult<LecturerInfoBean>> lecturerQuery(@Path("id") int id);

    @POST("/v1/passport/chef/chefListQuery")
    Observable<HttpResult<List<LecturerBean>>> lecturerQuery(@Body RequestBody requestBody);

    /**
     * likeModule and heatModule both return HeatModuleBean from parameterless GETs under
     * /v1/recipes/module.
     */
    @GET("/v1/recipes/module/likeModule")
    Observable<HttpResult<HeatModuleBean>> likeModule();

    @POST("/v1/recipes/module/likeMoreContent")
    Observable<HttpResult<List<HeatMoreContentBean>>> likeMoreContent(@Body RequestBody requestBody);

    /**
     * The argument order is moduleId, pageNum, pageSize, which differs from the other module lists
     * that put paging first, so positional calls must follow this signature.
     */
    @GET("/appIndexExperience/moduleMoreDiscountProductList")
    Observable<HttpResult<LimitDiscountBean>> limitDiscountModule(@Query("moduleId") int moduleId,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Returns List<VoucherBean> like memberSecKillList and appVoucherQuery, but takes no category
     * argument.
     */
    @GET("/v1/passport/home/memberMakeUpGroupList")
    Observable<HttpResult<List<VoucherBean>>> memberMakeUpGroupList();

    @GET("/v1/passport/home/memberSecKillList")
    Observable<HttpResult<List<VoucherBean>>> memberSecKillList();

    /**
     * type, pageNum and pageSize are all required ints. cookingOrderList uses the same shape for
     * /listChef.
     */
    @GET("/orderBooking/list")
    Observable<HttpResult<List<MineBookListBean>>> mineBookList(@Query("type") int type,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    /**
     * The int bookingId goes into the /orderBooking/info path and returns
     * MineBookingOrderDetailBean.
     */
    @GET("/orderBooking/info/{bookingId}")
    Observable<HttpResult<MineBookingOrderDetailBean>> mineBookListDetail(@Path("bookingId") int bookingId);

    /**
     * Overloaded with module(String). No argument reads /appIndexRecipes/module as
     * List<ModuleInfoBean>, while a position string reads /appIndexVas/module as
     * List<MallSortBean>.
     */
    @GET("/appIndexRecipes/module")
    Observable<HttpResult<List<ModuleInfoBean>>> module();

    /**
     * A null position is omitted from the query and sends /appIndexVas/module with no query
     * string.
     */
    @GET("/appIndexVas/module")
    Observable<HttpResult<List<MallSortBean>>> module(@Query("position") String position);

    @GET("/v1/recipes/module/moduleInfo")
    Observable<HttpResult<List<ModuleInfoBean>>> moduleInfo();

    /**
     * Same query shape and result type as getOffLineShopList. Only the /appIndexVas prefix
     * differs.
     */
    @GET("/appIndexVas/moduleMoreOffLineShopList")
    Observable<HttpResult<List<ModuleMoreOffLineShopListBean>>> moduleMoreOffLineShopList(@Query("pageNum") int pageNum,
                                                                                          @Query("pageSize") int pageSize,
                                                                                          @Query("position") String position);

    /**
     * oneToSixQuery requests this same path with String moduleId and pageSize and parses into
     * OneToSixMoreBean. The bean a caller gets depends only on which method it calls.
     */
    @GET("/appIndex/moduleMoreProductList")
    Observable<HttpResult<List<AggregatePageBean>>> moduleMoreProductList(@Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("moduleId") int moduleId);

    /**
     * Returns a list of MyAppointmentQueryBean, while MyHomeBookedQuery returns a single one of
     * the same type.
     */
    @POST("/v1/order/appointment/myAppointmentQuery")
    Observable<HttpResult<List<MyAppointmentQueryBean>>> myAppointmentQuery(@Body RequestBody requestBody);

    @GET("/v1/order/appointment/myAppointmentParticularsQuery/{orderId}")
    Observable<HttpResult<MyYuYueBean>> myYuYueDetail(@Path("orderId") int orderId);

    /**
     * The userId path segment is URL-encoded, and the response is parsed into RealDataBean.
     */
    @GET("/v1/passport/userAuth/userAuthInfoQuery/{userId}")
    Observable<HttpResult<RealDataBean>> newRealDataH(@Path("userId") String userId);

    /**
     * pageSize is a String here, so null omits it while pageNum, an int, is always sent. For
     * example, module "a", null position, page 1 and null size give ?moduleId=a&pageNum=1.
     */
    @GET("/appIndex/moduleMoreOtherList")
    Observable<HttpResult<SixSevenEightMoreBean>> newStoreQuery(@Query("moduleId") String moduleId,
                                                                @Query("position") String position,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") String pageSize);

    @GET("/v1/passport/home/newUser/{userId}")
    Observable<HttpResult<NewUserBean>> newUser(@Path("userId") String userId);

    /**
     * Shares its GET path with moduleMoreProductList but declares String moduleId and pageSize, so
     * either can be left out by passing null.
     */
    @GET("/appIndex/moduleMoreProductList")
    Observable<HttpResult<OneToSixMoreBean>> oneToSixQuery(@Query("moduleId") String moduleId,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") String pageSize);

    /**
     * Cancellation is issued as a GET with only the int id in the path, and the result is a raw
     * HttpResult.
     */
    @GET("/orderBooking/cancelOrder/{id}")
    Observable<HttpResult> orderCancel(@Path("id") int id);

    /**
     * The three String segments go in the order orderNumber, userId, type, and the server's
     * verdict comes back as HttpResult<String>.
     */
    @GET("/v1/order/appointment/orderCodeVerification/{orderNumber}/{userId}/{type}")
    Observable<HttpResult<String>> orderCodeVerification(@Path("orderNumber") String orderNumber,
                                                         @Path("userId") String userId,
                                                         @Path("type") String type);

    /**
     * type is the first path segment and id the second, so type "a" and id 5 request
     * /orderBooking/delete/a/5.
     */
    @GET("/orderBooking/delete/{type}/{id}")
    Observable<HttpResult> orderDelete(@Path("type") String type, @Path("id") int id);

    /**
     * Preview and submit post to sibling /orderBooking paths and parse into OrderPreViewBean and
     * SubmitOrderBean respectively.
     */
    @POST("/orderBooking/preview")
    Observable<HttpResult<OrderPreViewBean>> orderPreView(@Body RequestBody requestBody);

    @POST("/orderBooking/submit")
    Observable<HttpResult<SubmitOrderBean>> orderSubmit(@Body RequestBody requestBody);

    /**
     * The path has no leading slash, so it resolves under the base URL's path like the other
     * v1/order/order calls.
     */
    @POST("v1/order/order/payBookingOrder")
    Observable<HttpResult> payBookingOrder(@Body RequestBody body);

    /**
     * Sends a PreSaleVasBeanJson object that the configured converter serializes, rather than a
     * prebuilt RequestBody.
     */
    @POST("/appIndexVas/preSaleVas")
    Observable<HttpResult<PreSaleVasBean>> preSaleVas(@Body PreSaleVasBeanJson preSaleVasBeanJson);

    /**
     * Both ids are Strings in the path, with productId first and orderId second.
     */
    @GET("/returnApply/productCanToAfterSale/{productId}/{orderId}")
    Observable<HttpResult<ProductCanToAfterSaleBean>> productCanToAfterSale(@Path("productId") String productId,
                                                                            @Path("orderId") String orderId);

    /**
     * Overloaded with the three-argument productFlow below. This form sends int categoryId and
     * storeId to /appIndexRecipes/productFlow and parses into ProductFlowBeanPBL.
     */
    @GET("/appIndexRecipes/productFlow")
    Observable<HttpResult<ProductFlowBeanPBL>> productFlow(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("categoryId") int categoryId,
                                                           @Query("storeId") int storeId);

    /**
     * The three-argument form sends a String categoryId, which is omitted when null, to
     * /appIndexVas/productFlow and parses into GetStoreWaterfallsBean.
     */
    @GET("/appIndexVas/productFlow")
    Observable<HttpResult<GetStoreWaterfallsBean>> productFlow(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("categoryId") String categoryId);

    @GET("/v1/experience/storeField/productTypeQuery")
    Observable<HttpResult<List<ProductTypeQueryBean>>> productTypeQuery();

    @POST("/v1/recipes/purchaselist/purchasingListQrCode")
    Observable<ResponseBody> purchasingListQrCode(@Body RequestBody requestBody);

    /**
     * Returns a single QueryMyRecipesNameBean for the criteria in the body.
     */
    @POST("/v1/recipes/myrecipes/queryMyRecipesName")
    Observable<HttpResult<QueryMyRecipesNameBean>> queryMyRecipesName(@Body RequestBody body);

    @POST("/v1/recipes/recipesattention/queryRecipesAttentionOrFans")
    Observable<HttpResult<List<QueryRecipesAttentionOrFansBean>>> queryRecipesAttentionOrFans(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipescollection/queryRecipesCollection")
    Observable<HttpResult<List<QueryRecipesCollectionBean>>> queryRecipesCollection(@Body RequestBody requestBody);

    /**
     * Unlike its neighbours, this one returns QueryRecipesFootprintListBean directly, not wrapped
     * in HttpResult, so that bean must model the whole response.
     */
    @POST("/v1/recipes/recipesfootprint/queryRecipesFootprintList")
    Observable<QueryRecipesFootprintListBean> queryRecipesFootprintList(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesstatus/queryStatusList")
    Observable<HttpResult<List<QueryStatusListBean>>> queryStatusList(@Body RequestBody requestBody);

    /**
     * Returns QueryUmsFoodBean, the only purchase-list query here that is parsed into a typed
     * bean. The two QR-code calls return raw bytes.
     */
    @POST("/v1/recipes/purchaselist/queryUmsFood")
    Observable<HttpResult<QueryUmsFoodBean>> queryUmsFood(@Body RequestBody requestBody);

    @POST("/v1/passport/userAuth/rebateAuthAdd")
    Observable<HttpResult<RebateAuthAddBean>> rebateAuthAdd(@Body RequestBody requestBody);

    /**
     * Deletion by id is issued as a GET, with the int id in the path.
     */
    @GET("/v1/recipes/recipesInfo/recipesInfoDeleteById/{id}")
    Observable<HttpResult> recipesInfoDeleteById(@Path("id") int id);

    /**
     * id and createBy are both required path segments, and a null createBy throws before the
     * request is sent.
     */
    @GET("/v1/recipes/recipesInfo/recipesInfoDetail/{id}/{createBy}")
    Observable<HttpResult<RecipesInfoDetailBean>> recipesInfoDetail(@Path("id") int id, @Path("createBy") String createBy);

    /**
     * Like purchasingListQrCode, this returns the raw buffered ResponseBody, which the caller must
     * read and close.
     */
    @POST("/v1/recipes/purchaselist/recipesInfoQrCode")
    Observable<ResponseBody> recipesInfoQrCode(@Body RequestBody requestBody);

    /**
     * Shares its path shape with recipesInfoDetail but returns a raw HttpResult.
     */
    @GET("/v1/recipes/recipesInfo/recipesInfoShare/{id}/{createBy}")
    Observable<HttpResult> recipesInfoShare(@Path("id") int id, @Path("createBy") String createBy);

    @POST("/v1/recipes/cooktype/recipesList")
    Observable<HttpResult<List<RecipesListBean>>> recipesList(@Body RequestBody requestBody);

    /**
     * Returns TopicContentByTopicIdBean, the same type topicContentByTopicId returns, but selects
     * the topic through the specialId query value and pages with query parameters.
     */
    @GET("/appIndexRecipes/recipesSpecial")
    Observable<HttpResult<TopicContentByTopicIdBean>> recipesSpecial(@Query("specialId") int specialId,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Deletion by id is again a GET, matching recipesInfoDeleteById for user works.
     */
    @GET("/v1/recipes/recipesUserWorks/recipesUserWorksDeleteById/{id}")
    Observable<HttpResult> recipesUserWorksDeleteById(@Path("id") int id);

    /**
     * Info and list for user works both post a body, returning one RecipesUserWorksInfoBean or a
     * list of RecipesUserWorksListBean.
     */
    @POST("/v1/recipes/recipesUserWorks/recipesUserWorksInfo")
    Observable<HttpResult<RecipesUserWorksInfoBean>> recipesUserWorksInfo(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesUserWorks/recipesUserWorksList")
    Observable<HttpResult<List<RecipesUserWorksListBean>>> recipesUserWorksList(@Body RequestBody requestBody);

    /**
     * The recommendation calls for activities and courses take only a body and return typed lists.
     */
    @POST("/v1/experience/activity/recommendActivityQuery")
    Observable<HttpResult<List<RecommendActivityQueryBean>>> recommendActivityQuery(@Body RequestBody requestBody);

    @POST("/v1/experience/course/recommendCourseQuery")
    Observable<HttpResult<List<RecommendCourseQueryBean>>> recommendCourseQuery(@Body RequestBody requestBody);

    /**
     * The token goes out as a query parameter named Authorization, not as a header, so it appears
     * in the request URL. A null value omits the parameter entirely.
     */
    @GET("/sso/refreshToken")
    Observable<HttpResult<RefreshTokenBean>> refreshToken(@Query("Authorization") String authorization);

    /**
     * Returns List<RmsRecipesListBean> for the module criteria in the body.
     */
    @POST("/v1/recipes/module/rmsRecipesList")
    Observable<HttpResult<List<RmsRecipesListBean>>> rmsRecipesList(@Body RequestBody requestBody);

    @POST("/v1/recipes/recipesattention/saveRecipesAttentionOrFans")
    Observable<HttpResult<String>> saveRecipesAttentionOrFans(@Body RequestBody requestBody);

    /**
     * Returns InsertRecipesWorkBean, while deleteRecipesWorksThumbsUp returns a raw HttpResult.
     */
    @POST("/v1/recipes/recipesworksthumbsup/saveRecipesWorksThumbsUp")
    Observable<HttpResult<InsertRecipesWorkBean>> saveRecipesWorksThumbsUp(@Body RequestBody requestBody);

    /**
     * Posts to the same path as appBannerQuery but parses into List<ScrollBean>, the banner type
     * the GET banner calls use.
     */
    @POST("/v1/experience/home/appBannerQuery")
    Observable<HttpResult<List<ScrollBean>>> scrollBannerQuery(@Body RequestBody requestBody);

    @GET("/v1/passport/home/homeRecipesQuery")
    Observable<HttpResult<List<SeasonalBean>>> seasonalBannerQuery();

    /**
     * Returns the home module list as List<HomeModelBean>. selectModuleContent fetches module
     * content separately by POST.
     */
    @GET("/appIndex/module")
    Observable<HttpResult<List<HomeModelBean>>> selectAllModule();

    @POST("/v1/passport/indexmodule/selectModuleContent")
    Observable<HttpResult<List<SelectModuleContentBean>>> selectModuleContent(@Body RequestBody requestBody);

    @GET("/v1/experience/serviceType/serviceTypeQuery")
    Observable<HttpResult<List<ServiceTypeQueryBean>>> serviceTypeQuery();

    /**
     * type and id are both Strings and are omitted when null, so share(null, "7") requests
     * /share/share?id=7.
     */
    @GET("/share/share")
    Observable<HttpResult<ExperienceShopShareBean>> share(@Query("type") String type, @Query("id") String id);

    /**
     * staffId is a String path segment, and the response is a single StaffInfoQueryBean.
     */
    @GET("/v1/experience/staff/staffInfoQuery/{staffId}")
    Observable<HttpResult<StaffInfoQueryBean>> staffInfoQuery(@Path("staffId") String staffId);

    @GET("/advertise/startUpAdvertise")
    Observable<HttpResult<StartUpAdvertiseBean>> startUpAdvertise();

    /**
     * Returns a single StoreAllBean, while storeQuery returns a list of StoreQueryBean for its
     * body.
     */
    @POST("/v1/experience/store/storeAll")
    Observable<HttpResult<StoreAllBean>> storeAll(@Body RequestBody requestBody);

    @POST("/store/storeFeedback")
    Observable<HttpResult> storeFeedbackAdd(@Body RequestBody requestBody);

    /**
     * Mirrors chefData for store fields: the date String is inserted verbatim, and bookingDay is
     * an int segment.
     */
    @GET("/storeFieldSchedule/getStoreFieldScheduleByDate/{storeFieldId}/{scheduleDate}/{bookingDay}")
    Observable<HttpResult<List<ChefSchedulesByDateBean>>> storeFieldData(@Path("storeFieldId") String storeFieldId,
                                                                         @Path("scheduleDate") String scheduleDate,
                                                                         @Path("bookingDay") int bookingDay);

    /**
     * The int storeFieldId fills the single path segment. storeFieldInfoQuery below also needs a
     * serviceTypeId.
     */
    @GET("/v1/experience/storeField/storeFieldInfoByQuery/{storeFieldId}")
    Observable<HttpResult<StoreFieldInfoByBean>> storeFieldInfoByQuery(@Path("storeFieldId") int storeFieldId);

    @GET("/v1/experience/storeField/storeFieldInfoQuery/{storeFieldId}/{serviceTypeId}")
    Observable<HttpResult<StoreFieldInfoQueryBean>> storeFieldInfoQuery(@Path("storeFieldId") int storeFieldId,
                                                                        @Path("serviceTypeId") int serviceTypeId);

    /**
     * The query key is the literal "15" and the argument is its value, so passing "a" requests
     * storeFieldPicture?15=a, while null sends no query string.
     */
    @GET("/v1/experience/storeField/storeFieldPicture")
    Observable<HttpResult<List<StoreFieldPictureBean>>> storeFieldPicture(@Query("15") String value);

    /**
     * Returns List<StoreFieldInfoQueryBean>, the same element type storeFieldInfoQuery returns
     * singly.
     */
    @POST("/v1/experience/storeField/storeFieldQuery")
    Observable<HttpResult<List<StoreFieldInfoQueryBean>>> storeFieldQuery(@Body RequestBody requestBody);

    @GET("/v1/experience/staff/storeIdStaffQuery/{storeId}")
    Observable<HttpResult<List<StoreIdStaffQueryBean>>> storeIdStaffQuery(@Path("storeId") String storeId);

    /**
     * The int id goes into the /store/experienceInfo path and returns
     * NewStoreIdStoreFieldQueryBean.
     */
    @GET("/store/experienceInfo/{id}")
    Observable<HttpResult<NewStoreIdStoreFieldQueryBean>> storeIdStoreFieldQuery(@Path("id") int id);

    @GET("/v1/experience/store/storeInfoQuery/{storeId}")
    Observable<HttpResult<StoreInfoQueryBean>> storeInfoQuery(@Path("storeId") String storeId);

    @POST("/v1/experience/store/storeQuery")
    Observable<HttpResult<List<StoreQueryBean>>> storeQuery(@Body RequestBody requestBody);

    /**
     * orderId is a String segment and orderSource an int segment, so source 1 and order "a"
     * request /pay/notify/storeValueCard/a/1.
     */
    @GET("/pay/notify/storeValueCard/{orderId}/{orderSource}")
    Observable<HttpResult> storeValueCard(@Path("orderId") String orderId, @Path("orderSource") int orderSource);

    @GET("/v1/recipes/module/topicContent")
    Observable<HttpResult<TopicContentBean>> topicContent();

    /**
     * Posts the topic selection in the body. recipesSpecial reaches the same result type by query.
     */
    @POST("/v1/recipes/module/topicContentByTopicId")
    Observable<HttpResult<TopicContentByTopicIdBean>> topicContentByTopicId(@Body RequestBody requestBody);

    @POST("/v1/passport/userAuth/updateAuthRebateAuth")
    Observable<HttpResult<RebateAuthAddBean>> updateAuthRebateAuth(@Body RequestBody requestBody);

    @POST("/v1/recipes/myrecipes/updatePersonalizedSignature")
    Observable<HttpResult> updatePersonalizedSignature(@Body RequestBody requestBody);

    /**
     * Both values travel as query parameters. The address is percent-encoded by OkHttp, so
     * reserved characters in it reach the server intact.
     */
    @GET("/order/updateReceiverMail")
    Observable<HttpResult> updateReceiverMail(@Query("invoiceId") long invoiceId, @Query("receivermail") String receiverMail);

    /**
     * userId is an int here, unlike the String userIds elsewhere, and the QR image comes back as a
     * raw buffered ResponseBody.
     */
    @GET("/v1/authorize/userQrCode/{userId}")
    Observable<ResponseBody> userQrCode(@Path("userId") int userId);

    @GET("/appIndexVas/moduleMoreProductList")
    Observable<HttpResult<ModuleMoreBean>> vasModuleMoreList(@Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("moduleId") int moduleId);

    /**
     * pageSize comes before pageNum in this signature, the reverse of most paged calls, so
     * positional arguments must follow this order.
     */
    @GET("/appIndex/productFlow")
    Observable<HttpResult<NewHomeWaterfallsFlow>> waterfall(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Both ids are int path segments, so 0 is sent as a literal 0 rather than being omitted.
     */
    @GET("/v1/experience/reserved/wholeCourseInfoQuery/{reservedId}/{userId}")
    Observable<HttpResult<WholeCourseInfoQueryBean>> wholeCourseInfoQuery(@Path("reservedId") int reservedId,
                                                                          @Path("userId") int userId);

    @POST("/v1/experience/reserved/wholeCourseQuery")
    Observable<HttpResult<List<WholeCourseQueryBean>>> wholeCourseQuery(@Body RequestBody requestBody);

    /**
     * wholeId is a String and userId an int, both required path segments in that order.
     */
    @GET("/v1/experience/reserved/wholeReservedInfoQuery/{wholeId}/{userId}")
    Observable<HttpResult<WholeReservedInfoQueryBean>> wholeReservedInfoQuery(@Path("wholeId") String wholeId,
                                                                              @Path("userId") int userId);

    @POST("/v1/experience/reserved/wholeReservedQuery")
    Observable<HttpResult<List<WholeReservedQueryBean>>> wholeReservedQuery(@Body RequestBody requestBody);

    /**
     * wxPay and zfbPay post the same NewPayZfbRequestBean to /pay/pay but parse the reply into
     * PayWxBean or PayZfbBean, so the caller chooses the reply type by choosing the method.
     */
    @POST("/pay/pay")
    Observable<HttpResult<PayWxBean>> wxPay(@Body NewPayZfbRequestBean payRequestBean);

    @POST("/pay/pay")
    Observable<HttpResult<PayZfbBean>> zfbPay(@Body NewPayZfbRequestBean payRequestBean);
}
