/*
 * Declares, as a Retrofit service interface, the HTTP calls the kitchen module makes for private
 * custom orders, chef and venue schedules, invoices, reviews, search and payment. Each method's
 * annotation gives the verb and path. @Path arguments are substituted into the URL, @Query
 * arguments are appended to it, and a @Body object is serialized by the converter the Retrofit
 * instance was built with. Every call returns an RxJava Observable of BaseResponse, typed with the
 * expected data where the method declares one and raw where it does not. Leading-slash paths
 * resolve from the host root, while "invoice/addInvoice" resolves relative to the base URL's path.
 */
package com.example.kitchen.vm;

import com.fenvitec.dwxc.commonlibrary.bean.CheckStepRefundBean;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.bean.CuisineListBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.NotRatedOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.PreviewBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByStoreFieldIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.bean.UseNumListBean;
import com.fenvitec.dwxc.commonlibrary.bean.WeekListBean;
import com.fenvitec.dwxc.commonlibrary.bean.ZengZhiFuWuBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.example.kitchen.bean.ChefScheduleListBean;
import com.example.kitchen.bean.ChefSchedulingExplBean;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.ComboInfoBean;
import com.example.kitchen.bean.CookBean;
import com.example.kitchen.bean.DineShop2Bean;
import com.example.kitchen.bean.DineShopDescBean;
import com.example.kitchen.bean.DinningRoomBean;
import com.example.kitchen.bean.DinningRoomDescBean;
import com.example.kitchen.bean.EvaluateInfoBean;
import com.example.kitchen.bean.InvoiceDeTailBean;
import com.example.kitchen.bean.KitchenHomeModelBean;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.bean.ProtalSearchBean;
import com.example.kitchen.bean.SelectByCityBean;
import com.example.kitchen.bean.ServiceCityBean;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.json.ChefScheduleSaveJson;
import com.example.kitchen.json.DineShop2Json;
import com.example.kitchen.json.DinningRoomJson;
import com.example.kitchen.json.EvaluateAddJson;
import com.example.kitchen.json.OrderAmountHandleJson;
import com.example.kitchen.json.OrderComboSubmit;
import com.example.kitchen.json.Previewjson;
import com.example.kitchen.json.ProtalSearchJson;
import com.example.kitchen.json.SubmitJson;
import com.example.kitchen.json.ThumbsUpJson;
import com.example.kitchen.json.UpdateKitchenPicJson;
import com.example.kitchen.kitchenjson.CookJson;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit's create method, which builds a proxy where each method call
 * becomes one request. comboInfo is overloaded: the two-argument form requests
 * /combo/info/{type}/{id}, and the three-argument form adds relationId as one more segment, so
 * comboInfo(1, 5, "a") asks for /combo/info/1/5/a. wxPay and zfbPay post the same
 * PayZfbRequestBean to the same /pay/pay path and differ only in the type the response data is
 * parsed into. Path values are URL-encoded by default.
 */
public interface KitchenApi {

    //点赞
    @POST("/thumbsup/thumbsUp")
    Observable<BaseResponse> thumbsUp(@Body ThumbsUpJson thumbsUpJson);


    //判断厨师是否入驻
    @GET("/chefIntention/checkKitchenChefStatus")
    Observable<BaseResponse> checkKitchenChefStatus();


    //私人定制搜索商家菜系列表
    @GET("/cuisine/cuisineList")
    Observable<BaseResponse<List<CuisineListBean>>> cuisineList();

    //私人定制搜索商家
    @POST("/combo/list")
    Observable<BaseResponse<List<PrivateFeastBean>>> comboList(@Body RequestBody requestBody);


    //增值服务列表
    @GET("/increment/getIncrementListByType/{type}")
    Observable<BaseResponse<List<ZengZhiFuWuBean>>> getIncrementListByType(@Path("type") int type);

    //私人定制详情
    @GET("/combo/info/{type}/{id}")
    Observable<BaseResponse<ComboInfoBean>> comboInfo(@Path("type") int type, @Path("id") int id);

    //私人定制详情
    @GET("/combo/info/{type}/{id}/{relationId}")
    Observable<BaseResponse<ComboInfoBean>> comboInfo(@Path("type") int type, @Path("id") int id, @Path("relationId") String relationId);

    //私人定制订单预览参数
    @POST("/orderCombo/preview")
    Observable<BaseResponse<PreviewBean>> preview(@Body Previewjson previewjson);

    //厨房订单店铺券

    @POST("/order/getOrderCoupon")
    Observable<BaseResponse<ShopCouponBean>>orderTicket(@Body RequestOrderTicket requestOrderTicket);

    //私人定制订单提交
    @POST("/orderCombo/submit")
    Observable<BaseResponse<SubmitBean>> orderComboSubmit(@Body OrderComboSubmit orderComboSubmit);

    //查询发票信息
    @GET("/invoice/getComboInvoice/{id}")
    Observable<BaseResponse<InvoiceDeTailBean>> invoiceDetails(@Path("id") String id);

    //提交发票信息
    @POST("invoice/addInvoice")
    Observable<BaseResponse<InvoiceBean>> completeInvoice(@Body InvoiceRequestBean invoiceBean);

    //修改发票信息
    @POST("/invoice/updateComboInvoice")
    Observable<BaseResponse<InvoiceBean>> updateInvoice(@Body InvoiceRequestBean invoiceBean);

    //订单预览 开票金额和到店金额数据实时处理
    @POST("/orderCombo/orderAmountHandle")
    Observable<BaseResponse<PreviewBean>> orderAmountHandle(@Body OrderAmountHandleJson orderAmountHandleJson);

    //获取左侧首页模块顺序
    @GET("/v1/experience/chef/getSort")
    Observable<BaseResponse<List<KitchenHomeModelBean>>> getSort();

    //获取开餐类型列表
    @POST("/storeField/list")
    Observable<BaseResponse<List<DineShop2Bean>>> storeFieldList(@Body DineShop2Json dineShop2Json);



    //获取堂食列表
    @POST("/store/list")
    Observable<BaseResponse<List<DinningRoomBean>>> storeList(@Body DinningRoomJson dinningRoomJson);

    //使用人数列表
    @GET("/useNum/useNumList")
    Observable<BaseResponse<List<UseNumListBean>>> useNumList();

    //商家认证查询详情
    @GET("/chefIntention/info/{id}")
    Observable<BaseResponse<ChenIntentionInfoBean>> chefIntentionInfo(@Path("id") int id);

    //场地详情
    @GET("/storeField/info/{id}")
    Observable<BaseResponse<DineShopDescBean>> storeFieldInfo(@Path("id") int id);

    //查询厨师列表
    @POST("/chefIntention/list")
    Observable<BaseResponse<List<CookBean>>> chefIntentionList(@Body CookJson cookJson);

    //根据日期查询厨师档期明细
    @GET("/chefSchedule/getChefSchedulesByDate/{chefId}/{scheduleDate}/{bookingDay}")
    Observable<BaseResponse<List<ChefSchedulesByDateBean>>> getChefSchedulesByDate(@Path("chefId") String chefId, @Path("scheduleDate") String scheduleDate, @Path("bookingDay") int bookingDay);

    // 根据日期查询门店档期明细
    @GET("/storeFieldSchedule/getStoreFieldScheduleByDate/{storeFieldId}/{scheduleDate}/{bookingDay}")
    Observable<BaseResponse<List<ChefSchedulesByDateBean>>> getStoreFieldScheduleByDate(@Path("storeFieldId") String storeFieldId, @Path("scheduleDate") String scheduleDate, @Path("bookingDay") int bookingDay);

    //查询发餐地址
    @GET("/orderCombo/getStoreAddressByStoreFieldId/{storeFieldId}")
    Observable<BaseResponse<StoreAddressByStoreFieldIdBean>> getStoreAddressByStoreFieldId(@Path("storeFieldId") String storeFieldId);

    //保存厨师档期
    @POST("/chefSchedule/save")
    Observable<BaseResponse> chefScheduleSave(@Body ChefScheduleSaveJson chefScheduleSaveJson);

    //厨房订单列表
    @GET("/orderCombo/list")
    Observable<BaseResponse<List<KirchenOrderBean>>> orderComboList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") String status);

    @GET("/orderCombo/listChef")
    Observable<BaseResponse<List<KirchenOrderBean>>> orderComboListChef(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") String status);

    //橱窗订单列表
    @GET("/orderDishTemp/list")
    Observable<BaseResponse<List<KirchenOrderBean>>> orderDishList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //判断此城市是否 可以服务
    @GET("/orderCombo/checkServiceCity/{city}")
    Observable<BaseResponse> checkServiceCity(@Path("city") String city);

    //查询当前登录会员是否是会员的接口
    @GET("/personal/getMemberLevel")
    Observable<BaseResponse> getMemberLevel();

    //取消订单
    @POST("/orderCombo/cancelOrder")
    Observable<BaseResponse> cancelOrder(@Body CancelOrderJson cancelOrderJson);

    //修改我的厨房图片
    @POST("/orderCombo/updateKitchenPic")
    Observable<BaseResponse> updateKitchenPic(@Body UpdateKitchenPicJson updateKitchenPicJson);

    //私人定制订单详情
    @GET("/orderCombo/info/{orderId}")
    Observable<BaseResponse<OrderComboInfoBean>> orderComboInfo(@Path("orderId") int orderId);

    //储值卡支付通知
    @GET("/pay/notify/storeValueCard/{orderId}/{orderSource}")
    Observable<BaseResponse> storeValueCard(@Path("orderId") int orderId, @Path("orderSource") int orderSource);

    //订单取消预览
    @GET("/orderCombo/checkStepRefund/{orderId}")
    Observable<BaseResponse<CheckStepRefundBean>> checkStepRefund(@Path("orderId") int orderId);

    //店铺详情
    @GET("/store/info/{id}")
    Observable<BaseResponse<DinningRoomDescBean>> storeInfo(@Path("id") int id);

    //确认接单
    @GET("/orderCombo/orderReceive/{orderId}")
    Observable<BaseResponse> orderReceive(@Path("orderId") int orderId);

    //按周查询厨师档期列表
    @GET("/chefSchedule/list/{week}")
    Observable<BaseResponse<List<ChefScheduleListBean>>> chefScheduleList(@Path("week") String week);

    //上门服务时间
    @GET("/chefSchedule/weekList")
    Observable<BaseResponse<List<WeekListBean>>> weekList();

    //厨师档期说明
    @GET("/kmsSysConfig/getInfoByKey/chef_scheduling_expl")
    Observable<BaseResponse<ChefSchedulingExplBean>> chef_scheduling_expl();


    //开通城市参数
    @GET("/sysCity/selectByCity")
    Observable<BaseResponse<SelectByCityBean>> selectByCity(@Query("city") String city);

    //指定城市参数
    @GET("/kmsSysConfig/getInfoByKey/service_city")
    Observable<BaseResponse<ServiceCityBean>> service_city();

    //标记删除
    @GET("/orderCombo/delete/{type}/{orderId}")
    Observable<BaseResponse> delete(@Path("type") int type, @Path("orderId") int orderId);

    //私房定制评价
    @POST("/evaluate/add")
    Observable<BaseResponse> evaluateAdd(@Body EvaluateAddJson evaluateAddJson);

    //查询评价详情
    @GET("/evaluate/info/{id}")
    Observable<BaseResponse<EvaluateInfoBean>> evaluateInfo(@Path("id") int id);

    //查询指定用户去评价的订单数量
    @GET("/orderCombo/notRatedOrder/{memberId}")
    Observable<BaseResponse<List<NotRatedOrderBean>>> notRatedOrder(@Path("memberId") String memberId);


    //橱窗订单提交
    @POST("/orderDishTemp/submit")
    Observable<BaseResponse> submit(@Body SubmitJson submitJson);

    //首页搜索
    @POST("/v1/experience/chef/protalSearch")
    Observable<BaseResponse<List<ProtalSearchBean>>> protalSearch(@Body ProtalSearchJson protalSearchJson);

    //首页已喜欢 或者猜你喜欢
    @POST("/v1/experience/chef/myLikeKitchen")
    Observable<BaseResponse<List<ProtalSearchBean>>> myLikeKitchen(@Body ProtalSearchJson protalSearchJson);

    //厨师收入
    @GET("/v1/passport/withdrawal/chefIncome/{userId}")
    Observable<BaseResponse> chefIncome(@Path("userId") String userId);

    //完成接单
    @GET("/orderCombo/confirmCompletion/{orderId}")
    Observable<BaseResponse> confirmCompletion(@Path("orderId") int orderId);

    //开发票更换邮箱
    @GET("/order/updateReceiverMail")
    Observable<BaseResponse> updateReceiverMail(@Query("invoiceId") long invoiceId, @Query("receivermail") String receiverMail);

    //确认到店
    @GET("/orderCombo/confirmHome/{orderId}")
    Observable<BaseResponse> confirmHome(@Path("orderId") int orderId);

    //取消退款
    @GET("/orderCombo/cancelRefund/{orderId}")
    Observable<BaseResponse> cancelRefund(@Path("orderId") int orderId);
    //电子支付支付密码是否正确
    @GET("/sso/cardPay/{payPassword}")
    Observable<BaseResponse> cardPay(@Path("payPassword") String payPassword);
    //微信支付
    @POST("/pay/pay")
    Observable<BaseResponse<PayWxBean>> wxPay(@Body PayZfbRequestBean payZfbRequestBean);
    //支付宝支付
    @POST("/pay/pay")
    Observable<BaseResponse<PayZfbBean>> zfbPay(@Body PayZfbRequestBean payZfbRequestBean);


}
