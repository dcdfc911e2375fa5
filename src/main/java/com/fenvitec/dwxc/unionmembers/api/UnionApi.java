/*
 * Declares the member-union HTTP endpoints as a Retrofit service. Each method binds one GET or
 * POST path and returns an RxJava Observable of the shared BaseResponse envelope, typed with the
 * bean its payload is converted into, or left raw where no payload type is declared. The interface
 * holds no state and needs no call order; Retrofit builds its implementation, and a request is
 * made when the returned Observable is subscribed. Ids, paging numbers and categories go as query
 * parameters, getProductDetail puts its id into the URL path, and the /pay/pay and /delivery/query
 * calls send a request object as the body.
 */
package com.fenvitec.dwxc.unionmembers.api;

import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InviteCodeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.WalletInfoBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.unionmembers.bean.ActivateStatusCount;
import com.fenvitec.dwxc.unionmembers.bean.EquiteBean;
import com.fenvitec.dwxc.unionmembers.bean.EquiteDetailBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.unionmembers.bean.GetArticleCode;
import com.fenvitec.dwxc.unionmembers.bean.GradeRecordBean;
import com.fenvitec.dwxc.unionmembers.bean.MoneyCalculator;
import com.fenvitec.dwxc.unionmembers.bean.MyChange;
import com.fenvitec.dwxc.unionmembers.bean.OnlyVipHave;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProDetailBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeActivityBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeProductBean;
import com.fenvitec.dwxc.unionmembers.bean.VipActivateBean;
import com.fenvitec.dwxc.unionmembers.bean.VipCardInfoBean;
import com.fenvitec.dwxc.unionmembers.bean.VipProductsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, which Retrofit treats as absolute, so only the host of the
 * configured base URL is kept and its path is dropped. Retrofit leaves out a query parameter whose
 * value is null, so a null sort, keyword, phone or code is not sent, while int and long arguments
 * are always sent, zero included. Query keys come from the annotations, not parameter names:
 * setReminder sends code as skuCode and receiveCoupon sends query as id. wxPay and zfbPay share
 * path and body type and differ only in how the response is converted.
 */
public interface UnionApi {
    /**
     * 会员卡信息
     *
     * @return
     */
    @GET("/memberUnion/memberShipCardInfo")
    Observable<BaseResponse<VipCardInfoBean>> cardInfo();

    /**
     * 仅会员拥有
     *
     * @return
     */
    @GET("/memberUnion/timeLimitedPic")
    Observable<BaseResponse<OnlyVipHave>> onlyVipHave();

    /**
     * 限时专享，时间
     *
     * @return
     */
    @GET("/timeLimitedExclusive/timeLimitActivitys")
    Observable<BaseResponse<List<TimeActivityBean>>> getTimeList();

    /**
     * 限时专享商品列表
     *
     * @return
     */
    @GET("/timeLimitedExclusive/timeLimitProducts")
    Observable<BaseResponse<TimeProductBean>> getTimeProducts(@Query("id") long id,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("mainCategory") int mainCategory);

    /**
     * 购买会员
     *
     * @return
     */
    @GET("/buyMembers/buyMember")
    Observable<BaseResponse<PayVipBean>> buyVip(@Query("id") long id,
                                                @Query("payType") int payType,
                                                @Query("orderSource") int orderSource);

    /**
     * 权益列表
     *
     * @return
     */
    @GET("/equity/list")
    Observable<BaseResponse<List<EquiteBean>>> getEquiteList();

    /**
     * 权益详情
     *
     * @return
     */
    @GET("/equity/detail")
    Observable<BaseResponse<EquiteDetailBean>> getEquiteDetail(@Query("id") long id);

    /**
     * 会员等级变动记录
     *
     * @return
     */
    @GET("/sso/getUserLevelRecord")
    Observable<BaseResponse<List<GradeRecordBean>>> gradeRecordList();

    /**
     * 赠送会员
     *
     * @return
     */
    @GET("/membershipcard/sendCard")
    Observable<BaseResponse> sendVip(@Query("id") long id,
                                     @Query("phone") String phone);

    /**
     * 激活会员卡
     *
     * @return
     */
    @GET("/membershipcard/updateCardIsLive")
    Observable<BaseResponse> activateVip(@Query("id") long id,
                                         @Query("code") String code);


    /**
     * 微信支付
     *
     * @return
     */
    @POST("/pay/pay")
    Observable<BaseResponse<PayWxBean>> wxPay(@Body PayZfbRequestBean info);

    /**
     * 支付宝支付
     *
     * @return
     */
    @POST("/pay/pay")
    Observable<BaseResponse<PayZfbBean>> zfbPay(@Body PayZfbRequestBean info);

    /**
     * 广告列表
     *
     * @param plate
     * @param page
     * @return
     */
    @GET("/advertising/getAdvertising")
    Observable<BaseResponse<List<BannerBeanT>>> getBan(@Query("plate") int plate,
                                                       @Query("page") int page);

    /**
     * 积分商品列表
     *
     * @param sort
     * @param pageSize
     * @param keyword
     * @param pageNum
     * @param mainCategory
     * @return
     */
    @GET("/pointProduct/list")
    Observable<BaseResponse<PointProductBean>> getProducts(@Query("sort") String sort,
                                                           @Query("keyword") String keyword,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("mainCategory") int mainCategory);

    /**
     * 积分商品详情
     *
     * @param productId
     * @return
     */
    @GET("/pointProduct/detail/{id}")
    Observable<BaseResponse<PointProDetailBean>> getProductDetail(@Path("id") long productId);

    /**
     * 积分兑换
     *
     * @param id
     * @return
     */
    @GET("/buyMembers/pointExchange")
    Observable<BaseResponse> pointExchange(@Query("id") long id);

    /**
     * 修改预约提醒状态
     *
     * @param id
     * @param productId
     * @param code
     * @return
     */
    @GET("/timeLimitedExclusive/setReminders")
    Observable<BaseResponse> setReminder(@Query("id") long id,
                                         @Query("productId") long productId,
                                         @Query("skuCode") String code);

    /**
     * 兑换记录列表
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("/memberexchange/list")
    Observable<BaseResponse<List<MyChange>>> myChangeList(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);


    /**
     * 兑换记录详情
     *
     * @param id
     * @return
     */
    @GET("/memberexchange/listDetail")
    Observable<BaseResponse<MyChange>> changeDetail(@Query("id") long id);


    /**
     * 查询物流进度
     *
     * @param body
     * @return
     */
    @POST("/delivery/query")
    Observable<BaseResponse<ExpressProgressBean>> queryExpress(@Body ExpressRequestBean body);

    /**
     * 用户福利专区列表
     *
     * @return
     */
    @GET("/memberUnion/freeReceipt")
    Observable<BaseResponse<List<CouponBean>>> getFreeList();

    /**
     * 领取优惠券
     *
     * @param query
     * @return
     */
    @GET("/memberUnion/receiveCoupon")
    Observable<BaseResponse> receiveCoupon(@Query("id") long query);


    /**
     * 积分和优惠券数量
     *
     * @return
     */
    @GET("/personal/integralAndCoupon")
    Observable<BaseResponse<WalletInfoBean>> walletInfo();

    /**
     * 会员卡列表
     *
     * @return
     */
    @GET("/membershipcard/getUserShipCard")
    Observable<BaseResponse<List<VipActivateBean>>> vipActivateList(@Query("isLive") int isLive);

    /**
     * 各激活状态的会员卡数量
     *
     * @return
     */
    @GET("/membershipcard/getShipCardCount")
    Observable<BaseResponse<ActivateStatusCount>> getActivateStatus();

    /**
     * 会员商品列表
     *
     * @param mainCategory
     * @return
     */
    @GET("/memberUnion/vipProducts")
    Observable<BaseResponse<List<VipProductsBean>>> vipProducts(@Query("mainCategory") int mainCategory);

    /**
     * 获取卡号二维码
     *
     * @return
     */
    @GET("/qrCode/getCardSnQRImage")
    Observable<BaseResponse> getCardSnQRImage();

    /**
     * 获取邀请码
     *
     * @return
     */
    @GET("/qrCode/getInviteCodeQRImage")
    Observable<BaseResponse<InviteCodeBean>> getInviteCode();

    /**
     * 收益计算器
     *
     * @return
     */
    @GET("/membershipcard/saveCalculate")
    Observable<BaseResponse<MoneyCalculator>> moneyCalculator();

    /**
     * 获取会员卡码
     *
     * @return
     */
    @GET("/membershipcard/getCardCode")
    Observable<BaseResponse<GetArticleCode>> getArticleCode();


}
