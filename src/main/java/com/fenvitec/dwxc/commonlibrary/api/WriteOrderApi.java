/*
 * Declares Retrofit endpoints for the order-confirmation flow: the confirm page, order submission,
 * addresses and city lists, coupons, invoices, stored-value cards, instalment plans, self-pickup
 * points and recipe promotion orders. Paths with a leading slash resolve from the host root of the
 * base URL. The few paths without one are appended to the base URL's own path. Most methods return
 * an Observable of BaseResponse, which sends the request when subscribed. getOrderCoupon instead
 * returns a Call of the raw ResponseBody, which the caller runs and parses itself.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NewRequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.NewSmsCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderTicketCount;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeTimeSlotListBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.RequestUpdateOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetInstallmentBuyOrderPlanJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderStoredValueCardJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InstallmentBuyOrderPlanBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.NewPreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.PreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * generateOrder posts to the relative path order/generateOrder, while valueCardGenerateOrder posts
 * to /order/generateOrder. When the base URL has a path segment, these two resolve to different
 * URLs.
 */
public interface WriteOrderApi {
    /**
     * 填写订单页面初始化接口
     */
    @POST("order/generateConfirmOrder")
    Observable<BaseResponse<WriteOrderBean>> writeOrder(@Body GetOrderInfoBean body);

    /**
     * 订单提交接口
     */
    @POST("order/generateOrder")
    Observable<BaseResponse<GenerateOrder>> generateOrder(@Body SaveOrderBean body);

    /**
     * 获取地址列表
     */
    @GET("/member/address/list")
    Observable<BaseResponse<List<AddressBean>>> getAddressList();

    /**
     * Parses its data as the same NetAddressBean list as getCity, which reads a different path.
     */
    @GET("/sysCity/listTree")
    Observable<BaseResponse<List<NetAddressBean>>> getNetList();

    @GET("/v1/passport/home/getCity")
    Observable<BaseResponse<List<NetAddressBean>>> getCity();

    /**
     * Delivery type and offline id are strings and activityId is an int, all sent as query
     * parameters. The raw BaseResponse declares no type for the data.
     */
    @GET("/installmentBuy/getInstallmentBuyTimeSlotList")
    Observable<BaseResponse> getInstallmentBuyTimeSlotList(@Query("orderDeliveryType") String orderDeliveryType, @Query("offlineId") String offlineId, @Query("activityId") int activityId);

    /**
     * The instalment plan is requested with a JSON body, and the result is parsed as
     * InstallmentBuyOrderPlanBean.
     */
    @POST("/installmentBuy/getInstallmentBuyOrderPlan")
    Observable<BaseResponse<InstallmentBuyOrderPlanBean>> getInstallmentBuyOrderPlan(@Body GetInstallmentBuyOrderPlanJson getInstallmentBuyOrderPlanJson);

    /**
     * The payPassword string is put into the URL path in place of {payPassword}.
     */
    @GET("/sso/cardPay/{payPassword}")
    Observable<BaseResponse> cardPay(@Path("payPassword") String payPassword);

    /**
     * orderId and orderSource are both ints placed into the path in that order.
     */
    @GET("/pay/notify/storeValueCard/{orderId}/{orderSource}")
    Observable<BaseResponse> storeValueCard(@Path("orderId") int orderId, @Path("orderSource") int orderSource);

    @GET("/personal/getMemberLevel")
    Observable<BaseResponse> getMemberLevel();

    @GET("/sysConfig/getPrivacyPolicy/{userId}")
    Observable<BaseResponse> getPolicy(@Path("userId") String userId);

    /**
     * Relative path, appended to the base URL's own path instead of its host root.
     */
    @POST("invoice/addInvoice")
    Observable<BaseResponse<InvoiceBean>> completeInvoice(@Body InvoiceRequestBean invoiceRequestBean);

    /**
     * orderTicket and getOrderCouponCount post the same RequestOrderTicket body type. One returns
     * the coupons as ShopCouponBean, the other an OrderTicketCount.
     */
    @POST("/order/getOrderCoupon")
    Observable<BaseResponse<ShopCouponBean>> orderTicket(@Body RequestOrderTicket body);

    @POST("/order/getOrderCouponCount")
    Observable<BaseResponse<OrderTicketCount>> getOrderCouponCount(@Body RequestOrderTicket body);

    /**
     * Changing the selected coupon returns the resulting coupons as a CouponBean list.
     */
    @POST("/order/changeOrderCoupon")
    Observable<BaseResponse<List<CouponBean>>> updateOrderTicket(@Body RequestUpdateOrderTicket body);

    /**
     * 提交储值卡订单
     */
    @POST("/order/generateOrder")
    Observable<BaseResponse<GenerateOrder>> valueCardGenerateOrder(@Body GenerateOrderjson body);


    //菜谱下单相关api
    @POST("/v1/order/goodsOrder/previewPromotionGoodsOrder")
    Observable<BaseResponse<NewPreviewPromotionGoodsOrderBean>> previewPromotionGoodsOrder(@Body PreviewPromotionGoodsOrderBean json);

    /**
     * Shares the /v1/order/goodsOrder prefix with previewPromotionGoodsOrder. The result is parsed
     * as AddPromotionGoodsOrderBean.
     */
    @POST("/v1/order/goodsOrder/addPromotionGoodsOrder")
    Observable<BaseResponse<AddPromotionGoodsOrderBean>> addPromotionGoodsOrder(@Body AddPromotionGoodsOrderJson json);

    /**
     * The id is a boxed Integer put into {id}. Retrofit rejects a null path value with an
     * IllegalArgumentException.
     */
    @GET("/newStoredValueCardTemplate/info/{id}")
    Observable<BaseResponse<NewStoredValueCardTemplateInfoBean>> newStoredValueCardTemplateInfo(@Path("id") Integer id);

    @POST("/v1/order/coupon/smsCouponHistoryQuery")
    Observable<BaseResponse<NewSmsCouponBean>> newOrderTicket(@Body NewRequestOrderTicket body);

    /**
     * Posts a QuerySelfTakeListBean filter and reads back a list of self-pickup entries.
     */
    @POST("/order/querySelfTakeList")
    Observable<BaseResponse<List<QuerySelfTakeList>>> querySelfTakeList(@Body QuerySelfTakeListBean request);

    /**
     * Takes an int id in the path and returns the time slots as a QuerySelfTakeTimeSlotListBean
     * list.
     */
    @GET("/order/querySelfTakeTimeSlotList/{id}")
    Observable<BaseResponse<List<QuerySelfTakeTimeSlotListBean>>> querySelfTakeTimeSlotList(@Path("id") int id);

    /**
     * Same endpoint and body as orderTicket, but nothing is sent until the Call is executed or
     * enqueued. The body is left unparsed for the caller.
     */
    @POST("/order/getOrderCoupon")
    Call<ResponseBody> getOrderCoupon(@Body RequestOrderTicket body);

    /**
     * The data is parsed as the StoredValueCardWrapperDtoBean nested in WriteOrderBean, the type
     * that writeOrder returns.
     */
    @POST("/order/getOrderStoredValueCard")
    Observable<BaseResponse<WriteOrderBean.StoredValueCardWrapperDtoBean>> getOrderStoredValueCard(@Body GetOrderStoredValueCardJson body);


    /**
     * Same path and query parameters as ShopCarApi.goodsCount, so either interface can update a
     * cart quantity.
     */
    @GET("/cart/update/quantity")
    Observable<BaseResponse> goodsCount(@Query("id") long id, @Query("quantity") int quantity);
}
