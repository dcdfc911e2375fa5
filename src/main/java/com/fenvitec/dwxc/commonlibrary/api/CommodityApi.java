/*
 * Retrofit endpoint declarations for product detail, coupons, recommendations, cart, addresses,
 * sharing, user verification, presale, discount subscriptions, account write-off, group buying,
 * store contacts and package promotions. Each path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL has. Every method except
 * makeUpGroupValidate returns an Observable of BaseResponse. @Body objects pass through the
 * configured converter, except a raw RequestBody, which is sent unchanged.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.DiscountDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.EvaluateListBean;
import com.fenvitec.dwxc.commonlibrary.bean.HotSellBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayExchangeBean;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ProductCommentBean;
import com.fenvitec.dwxc.commonlibrary.bean.ProductDiscountBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryByIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.RankingBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByComboIdBean;
import com.fenvitec.dwxc.commonlibrary.json.EvaluateListJson;
import com.fenvitec.dwxc.commonlibrary.json.QueryByIdJson;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CardInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CartNum;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommentBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityRecommendBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.GroupActivityBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ProductComment;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SpecificationsBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitCombinationBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.UpdateSpecificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteAddress;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.RequestShopCarTicket;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.base.MyResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommodityApi {

    /**
     * storeId is a nullable Integer; when it is null, Retrofit drops the storeId query, so the
     * request carries only productId and skuCode.
     */
    @GET("/product/productDetail")
    Observable<BaseResponse<CommodityDetailBean>> getCommodityDetail(@Query("productId") long productId,
                                                                     @Query("skuCode") String skuCode,
                                                                     @Query("storeId") Integer storeId);

    /**
     * productId is substituted into the {productId} segment, so 42 gives /product/getCouponV1/42.
     */
    @GET("/product/getCouponV1/{productId}")
    Observable<BaseResponse<List<CouponBean>>> getCoupons(@Path("productId") long productId);

    @GET("/product/productRecommend")
    Observable<BaseResponse<CommodityRecommendBean>> getCommodityRecommend(@Query("productId") long productId,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("type") int type);

    /**
     * The query key is productID with a capital D and takes a String value, unlike the productId
     * keys elsewhere; the server receives the key exactly as written.
     */
    @GET("/product/getProductSelling")
    Observable<BaseResponse<List<HotSellBean>>> getHots(@Query("productID") String productId);

    @GET("/member/address/list")
    Observable<BaseResponse<List<AddressBean>>> getAddressList();

    /**
     * Add and update post the same AddressBean type, while deleteAddress takes a separate
     * DeleteAddress body; all three return an untyped BaseResponse.
     */
    @POST("/member/address/add")
    Observable<BaseResponse> addAddress(@Body AddressBean addressBean);

    @POST("/member/address/update")
    Observable<BaseResponse> updateAddress(@Body AddressBean addressBean);

    @POST("/member/address/delete")
    Observable<BaseResponse> deleteAddress(@Body DeleteAddress addressBean);

    @POST("/cart/add")
    Observable<BaseResponse> addCart(@Body AddCartBean addCartBean);

    /**
     * 相似推荐
     */
    @GET("/product/similarRecommand")
    Observable<BaseResponse<List<RecommendGoodsBean>>> getSimilarRecommend(@Query("productID") long productID);

    /**
     * The parameter order is productId, pageSize, pageNum, but ranking takes pageNum before
     * pageSize; both are int, so swapped arguments still compile.
     */
    @GET("/productComment/productCommentList")
    Observable<BaseResponse<CommentBean>> getCommon(@Query("productId") long productId,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("pageNum") int pageNum);

    @GET("/product/productSkuDetail")
    Observable<BaseResponse<SkuBean>> getSku(@Query("productId")long productId,
                                             @Query("type")int type);


    /**
     * Uses the same path as HomeApi.getAdvert, but the list elements are parsed as BannerBeanT
     * instead of AdvertBean.
     */
    @GET("/advertising/getAdvertising")
    Observable<BaseResponse<List<BannerBeanT>>> getBan(@Query("plate")int plate,
                                                       @Query("page") int page);

    /**
     * 购物车，商品规格
     */

    @GET("/cart/getProduct/{productId}")
    Observable<BaseResponse<SpecificationsBean>> getSpecifications(@Path("productId") long productId);

    @POST("/cart/update/attr")
    Observable<BaseResponse> updateSpecication(@Body UpdateSpecificationBean updateSpecificationBean);


    /**
     * Unlike getCoupons, which puts productId in the path, this posts a RequestShopCarTicket body
     * and still yields a list of CouponBean.
     */
    @POST("/cart/getCoupon")
    Observable<BaseResponse<List<CouponBean>>> getShopCarTicket(@Body RequestShopCarTicket ticketBean);


    @POST("/cart/select")
    Observable<BaseResponse> selectGoods(@Body ShopCarSelectBean shopCarSelectBean);

    /**
     * Two overloads hit the same /share/share path: this one sends type, id and userId, and the
     * next adds skuCode. A null userId is left out of the query.
     */
    @GET("/share/share")
    Observable<BaseResponse<ShareBean>> getShare(@Query("type") int type,
                                                 @Query("id") int id,
                                                 @Query("userId") String userId);

    /**
     * A null skuCode is dropped by Retrofit, which makes the request identical to the
     * three-argument overload.
     */
    @GET("/share/share")
    Observable<BaseResponse<ShareBean>> getShare(@Query("type") int type,
                                                 @Query("id") int id,
                                                 @Query("userId") String userId,
                                                 @Query("skuCode") String skuCode);


    @GET("/info/info")
    Observable<BaseResponse<CartNum>> getCartNum();

    /**
     * Uses the same path as HomeApi.getCity but parses the elements into NetAddressBean here, so
     * both bean types are filled from one response shape.
     */
    @GET("/v1/passport/home/getCity")
    Observable<BaseResponse<List<NetAddressBean>>> getCity();

    @GET("/sysCity/listTree")
    Observable<BaseResponse<List<NetAddressBean>>> getNetList();

    /**
     * mainCategory is an Integer, so null sends the request with no query at all.
     */
    @GET("/product/recommand")
    Observable<BaseResponse<List<RecommendGoodsBean>>> getGoodsRecommend(@Query("mainCategory")Integer mainCategory);


    /**
     * 真实数据
     */
    @GET("/personal/realData")
    Observable<BaseResponse<RealDataBean>> realData();

    /**
     * 真实数据
     */
    @GET("/v1/passport/userAuth/userAuthInfoQuery/{userId}")
    Observable<BaseResponse<RealDataBean>> newRealDataH(@Path(value = "userId") String userId);


    /**
     * The prebuilt okhttp RequestBody is sent unchanged, so the caller chooses its content type
     * and encoding; the reply is parsed into RealDataBean, like the two GETs above.
     */
    @POST("/v1/passport/userAuth/ocr")
    Observable<BaseResponse<RealDataBean>> newRealData(@Body RequestBody body);

    /**
     * 商家APP-提交用户认证
     */
    @POST("/v1/passport/userAuth/updateUser")
    Observable<BaseResponse> getAuthention(@Body RequestBody body);

    /**
     * 积分码
     */
    @GET("/personal/getPointByCode")
    Observable<BaseResponse<String>> getPointByCode(@Query("code") String code);


    /**
     * All three ids are primitive longs, type included, so every request carries exchangeId,
     * addressId and type.
     */
    @GET("/memberexchange/payExchange")
    Observable<BaseResponse<PayExchangeBean>> payExchange(@Query("exchangeId") long exchangeId,
                                                          @Query("addressId") long addressId,
                                                          @Query("type") long type);

    //生成zxing
    @GET("/qrCode/qrImage")
    Observable<BaseResponse> createZxing(@Query("id") String sid,
                                         @Query("type") String type);


    @GET("/personal/shareComplete")
    Observable<BaseResponse> afterShare(@Query("shareType") String shareType,
                                        @Query("shareId") long shareId);


    @GET("/personal/emailStatus")
    Observable<BaseResponse> emailStatus();


    /**
     * Uses the same path as HomeApi.getMemberLevel; both return an untyped BaseResponse.
     */
    @GET("/personal/getMemberLevel")
    Observable<BaseResponse> getMemberLevel();


    /**
     * Posts a ProductCommentBean body, unlike getCommon, which pages comments with query values.
     */
    @POST("/productComment/queryAllComment")
    Observable<BaseResponse<ProductComment>> getProductComment(@Body ProductCommentBean productCommentBean);

    /**
     * Identical to LoginApi.stopApp, with the same path and the same int type query.
     */
    @GET("/personal/appStay")
    Observable<BaseResponse> stopApp(@Query("type") int type);


    /*****************************预售******************************/
    @GET("/VmsPreSale/detail")
    Observable<BaseResponse<PresaleDetailBean>> getPreDetail(@Query("preSaleRelateId") long preSaleRelateId,@Query("preSaleRelateProductId") long preSaleRelateProductId,@Query("skuId") long skuId);

    /**
     * create posts a ProductDiscountBean, updateProductDiscount sends the same bean type plus an
     * id in the path, and getDiscountDetail reads by skuId.
     */
    @POST("/productDiscountSubscribe/create")
    Observable<BaseResponse> productDiscountSubscribe(@Body ProductDiscountBean productDiscountBean);
    @GET("/productDiscountSubscribe/view/{skuId}")
    Observable<BaseResponse<DiscountDetailBean>> getDiscountDetail(@Path("skuId") long skuId);
    /**
     * The id path segment and the body are set independently; nothing here ties the id to any
     * field inside the bean.
     */
    @POST("/productDiscountSubscribe/update/{id}")
    Observable<BaseResponse> updateProductDiscount(@Path("id") long id,@Body ProductDiscountBean productDiscountBean);

    /**
     * Retrofit URL-encodes the code before putting it in the path by default, so characters such
     * as a slash or a space are escaped rather than splitting the segment.
     */
    @GET("/sso/writeOff/{code}")
    Observable<BaseResponse> writeOff(@Path("code") String code);

    @GET("/sso/writeOffSendSms")
    Observable<BaseResponse> writeOffSendSms();
    //注销协议
    @GET("/sysConfig/getValueByKey/userWriteOffNotice")
    Observable<BaseResponse> userWriteOffNotice();
    /**
     * The parameter name has no effect on the request; only the QueryByIdJson object is serialized
     * as the body.
     */
    @POST("/productComment/queryById")
    Observable<BaseResponse<QueryByIdBean>> queryById(@Body QueryByIdJson serviceCenterJson);

    @POST("/evaluate/list")
    Observable<BaseResponse<EvaluateListBean>> evaluateList(@Body EvaluateListJson queryByIdJson);

    /**
     * mainCategory is a primitive long here, unlike the nullable Integer in getGoodsRecommend, so
     * it is always sent.
     */
    @GET("/makeUpGroup/alreadyGroupList")
    Observable<BaseResponse<GroupActivityBean>> getGroupList(@Query("productId") long productId,@Query("mainCategory") long mainCategory);

    /**
     * Wraps the reply in MyResponse rather than BaseResponse, so callers handle a different
     * envelope type; parentOrderId is an int path value.
     */
    @GET("/order/makeUpGroupValidate/{parentOrderId}")
    Observable<MyResponse> makeUpGroupValidate(@Path("parentOrderId") int parentOrderId);


    /**
     * resourcesId is a String, and pageNum comes before pageSize, the reverse of
     * getCommodityRecommend and getCommon.
     */
    @GET("/appIndex/moduleMoreThemeProductList")
    Observable<BaseResponse<RankingBean>> ranking(@Query("resourcesId") String resourcesId,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    @GET("/sysConfig/getValueByKey/userWriteOffWarn")
    Observable<BaseResponse> userWriteOffWarn();

    @GET("/memberUnion/memberShipCardInfo")
    Observable<BaseResponse<CardInfoBean>> cardInfo();
    /**
     * A null storeId cannot be substituted into the path, so the request fails with
     * IllegalArgumentException instead of being sent.
     */
    @GET("/v1/passport/home/getOnLineStoreById/{storeId}")
    Observable<BaseResponse<KFBean>> getKFBean(@Path("storeId") Integer storeId);

    /**
     * Returns the same KFBean as getKFBean but looks the store up by order id; a null orderId
     * fails the same way.
     */
    @GET("/v1/passport/home/getStoreInfoByOrderId/{orderId}")
    Observable<BaseResponse<KFBean>> getStoreInfoByOrderId(@Path("orderId") Integer orderId);
    /**
     * getSuits passes productId as a long query value, while suitCombination puts a String
     * productId in the path.
     */
    @GET("/packagePromotion/listByProductId")
    Observable<BaseResponse<List<SuitBean>>> getSuits(@Query("productId") long productId);
    @GET("/packagePromotion/productPackagePromotionList/{productId}")
    Observable<BaseResponse<List<SuitCombinationBean>>> suitCombination(@Path("productId") String productId);

    @GET("/topic/getSubjectTop")
    Observable<BaseResponse<SpeciaTypelBean>> getSubject(@Query("id") int id);

    @GET("/orderCombo/getStoreAddressByComboId/{comboId}")
    Observable<BaseResponse<List<StoreAddressByComboIdBean>>> getStoreAddressByComboId(@Path("comboId") int comboId);

}
