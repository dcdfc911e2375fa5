/*
 * Declares the HTTP endpoints the personal-center module calls, as Retrofit annotations. They
 * cover orders of several kinds and their after-sale returns, comments, invoices, identity checks,
 * withdrawals and income, promotion goods, and browsing history. Each method describes one request
 * and returns an RxJava Observable, usually of BaseResponse wrapping a typed payload;
 * shareGoodsQrCode instead returns the raw ResponseBody. The order-list calls all take an
 * OrderRequestBean body that carries paging, while other lists page with pageSize and pageNum
 * query parameters. Some URLs belong to two methods: /cart/addList to bugAgain and addCartList,
 * and /product/selectProductByUser to productsList and productsSearchList, the second adding a
 * keyword.
 */
package com.fenvitec.dwxc.mine.api;

import com.fenvitec.dwxc.commonlibrary.bean.CertificationBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NewPeopleActivityBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.bean.RecordIdsBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GoodsInfoQueryBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.mine.bean.AddCommentRequestBean;
import com.fenvitec.dwxc.mine.bean.AfterSaleBean;
import com.fenvitec.dwxc.mine.bean.AfterSaleDetailBean;
import com.fenvitec.dwxc.mine.bean.AlreadyCommentList;
import com.fenvitec.dwxc.mine.bean.AnthenticationBean;
import com.fenvitec.dwxc.mine.bean.ApplyMoneybean;
import com.fenvitec.dwxc.mine.bean.ApplySomeRequestBean;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.DeliverySnBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.FeedCommitBean;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;
import com.fenvitec.dwxc.mine.bean.InstallmentPickupCodeListBean;
import com.fenvitec.dwxc.mine.bean.InviteRecordBean;
import com.fenvitec.dwxc.mine.bean.InvoiceDeTailBean;
import com.fenvitec.dwxc.mine.bean.MyProductsList;
import com.fenvitec.dwxc.mine.bean.NewDeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.NewMyProductsJson;
import com.fenvitec.dwxc.mine.bean.NewMyProductsList;
import com.fenvitec.dwxc.mine.bean.OcrSign;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.bean.OrderInfoQueryBean;
import com.fenvitec.dwxc.mine.bean.OrderRequestBean;
import com.fenvitec.dwxc.mine.bean.PickupCodeBean;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.fenvitec.dwxc.mine.bean.QueryOneCommentBean;
import com.fenvitec.dwxc.mine.bean.StudyStrategyBean;
import com.fenvitec.dwxc.mine.bean.UpdateInstallmentDeliveryTimeBean;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean2;
import com.fenvitec.dwxc.mine.bean.WaitCommentBean;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordBean;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordQueryBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.ConsumeRankBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.IncomeDateBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.UserIncomeQueryBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MineApi {

    //提交电子邮件
    @GET("/personal/emailSubmit")
    Observable<BaseResponse> emailSubmit(@Query("email") String email, @Query("emailAuthCode") String emailAuthCode);

    //获取邮箱验证码
    @GET("/personal/emailCode")
    Observable<BaseResponse> emailCode(@Query("email") String email);


    // ---------------------------- 订单部分
    /*
    获取订单列表
     */
    @POST("/order/list")
    Observable<BaseResponse<List<OrderBean>>> getMyOrderList(@Body OrderRequestBean bean);

    /*
    获取预售订单列表
     */
    @POST("/VmsPreSale/orderList")
    Observable<BaseResponse<List<OrderBean>>> getPreviewOrderList(@Body OrderRequestBean bean);

    /*
     * 试用订单列表
     */
    @POST("/OnTrial/orderList")
    Observable<BaseResponse<List<OrderBean>>> getTrialOrderBean(@Body OrderRequestBean bean);

    /*
    获取众筹订单列表
     */
    @POST("/CrowdFunding/orderList")
    Observable<BaseResponse<List<OrderBean>>> getCrowdOrderList(@Body OrderRequestBean bean);

    /*
    获取拼团订单列表
     */
    @POST("/makeUpGroup/orderList")
    Observable<BaseResponse<List<OrderBean>>> getGroupOrderList(@Body OrderRequestBean bean);


    /**
     * 订单详情
     */
    @GET("/order/orderInfo/{orderId}")
    Observable<BaseResponse<OrderDetailsBean>> orderDetails(@Path("orderId") long orderId);

    /**
     * 通过退货申请 订单详情 的orderId 查询退货详情
     */
    @GET("/order/orderReturnInfo/{orderId}")
    Observable<BaseResponse<OrderDetailsBean>> orderDetailsTuiKuan(@Path("orderId") long orderId);


    /**
     * 取消订单
     */
    @GET("/order/cancel")
    Observable<BaseResponse> cancleOrder(@Query("id") long orderId);

    /**
     * 申请退款
     */
    @GET("/order/refund")
    Observable<BaseResponse> refundOrder(@Query("id") long orderId);

    /**
     * 确认收货
     */
    @GET("/order/confirm")
    Observable<BaseResponse> confirmGoods(@Query("id") long orderId);

    /**
     * 删除订单
     */
    @GET("/order/delete")
    Observable<BaseResponse> deleteOrder(@Query("id") long orderId);

    /**
     * 查询物流进度
     */
    @POST("/delivery/query")
    Observable<BaseResponse<ExpressProgressBean>> queryExpress(@Body ExpressRequestBean bean);


    /**
     * 提交研讨意见反馈
     */
    @POST("/feedback/submit")
    Observable<BaseResponse> commitFeed(@Body FeedCommitBean feedCommitBean);

    /**
     * 获取反馈类型列表
     */
    @GET("/feedback/getFeedTypeList")
    Observable<BaseResponse<List<FeedTypeBean>>> getFeedType();

    /**
     * 校验验证码
     */
    @GET("/personal/checkAuthCode")
    Observable<BaseResponse> checkAuthCode(@Query("phoneNumber") String phoneNumber, @Query("authCode") String code);

    //获取个人用户信息
    @GET("/personal/getPersonalInfo")
    Observable<BaseResponse<MineInfo>> getUserInfo();

    /**
     * 一键复购
     */
    @GET("/cart/addList")
    Observable<BaseResponse> bugAgain(@Query("orderId") long orderId);

    /**
     * 添加商品评论
     */
    @POST("/productComment/addProductComment")
    Observable<BaseResponse> addProductComment(@Body AddCommentRequestBean bean);

    /**
     * 获取省市
     */
    @GET("/v1/passport/home/getCity")
    Observable<BaseResponse<List<NetAddressBean>>> getCity();

    /**
     * 获取用户待评论列表
     */
    @GET("/order/selectToBeEvaluated")
    Observable<BaseResponse<List<WaitCommentBean>>> getWaitCommentList();

    /**
     * 获取用户已评论列表
     */
    @GET("/productComment/selectProductCommentByUser")
    Observable<BaseResponse<List<AlreadyCommentList>>> allComments(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);
    //设置是否要支付密码
    @GET("/personal/setOrNotPsw")
    Observable<BaseResponse> setOrNotPsw();

    /**
     * 查询单个评论的信息
     */
    @GET("productComment/selectProductCommentByID")
    Observable<BaseResponse<QueryOneCommentBean>> queryOneComment(@Query("commentId") long commentId);

    /**
     * 已购产品
     */
    @GET("/product/selectProductByUser")
    Observable<BaseResponse<List<MyProductsList>>> productsList(@Query("serviceStatus") Integer serviceStatus, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 已购产品 - 筛选
     */
    @GET("/product/selectProductByUser")
    Observable<BaseResponse<List<MyProductsList>>> productsSearchList(@Query("serviceStatus") Integer serviceStatus, @Query("keyword") String keyword, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    //我的产品
    @POST("/returnApply/list")
    Observable<BaseResponse<List<NewMyProductsList>>> list(@Body NewMyProductsJson newMyProductsJson);

    /**
     * The id goes into the path, so id 57 requests /returnApply/detail/57 and yields an
     * AfterSaleBean. getAfterSaleDetail reaches /returnApply/detail with the id as a query
     * parameter, ?id=57, and expects an AfterSaleDetailBean instead, so choose the method by the
     * payload you need. The parameter is an Integer, and Retrofit rejects a null path value, so
     * callers must pass a real id.
     */
    @GET("/returnApply/detail/{id}")
    Observable<BaseResponse<AfterSaleBean>> getAfterBean(@Path("id") Integer id);

    /**
     * Cancels an after-sale request by putting its id into the path, for example
     * /returnApply/cancel/57. The reply is a BaseResponse without a payload type, so callers can
     * only read its status fields. getAfterSaleCancle sends the id as a query parameter and takes
     * a long, so the two methods send the id in different places of the request.
     */
    @GET("/returnApply/cancel/{id}")
    Observable<BaseResponse> getCancelAfter(@Path("id") Integer id);

    /*
     * 查询售后详情，凭证回填返回数据信息
     *
     */
    @GET("/returnApply/detail")
    Observable<BaseResponse<AfterSaleDetailBean>> getAfterSaleDetail(@Query("id")long orderId);

    /*
     * 用户申请售后
     *
     */
    @POST("returnApply/create")
    Observable<BaseResponse> applySomething(@Body ApplySomeRequestBean bean);

    /**
     * 回填运单号
     */
    @POST("/returnApply/uploadDeliverySn")
    Observable<BaseResponse> uploadDeliverySn(@Body DeliverySnBean bean);

    /*
     * 订单取消退款
     *
     */
    @GET("/order/cancelOrderReturn/{orderId}")
    Observable<BaseResponse> cancelRefund(@Path("orderId") long orderId);

    /**
     * 确认收货
     */
    @GET("/order/confirmReceiptAfterSale/{id}")
    Observable<BaseResponse> confirmReceiptAfterSale(@Path("id")Integer orderId);

    /**
     * 取消售后
     *
     */
    @GET("/returnApply/cancel ")
    Observable<BaseResponse> getAfterSaleCancle(@Query("id")long orderId);

    /**
     * 获取城市列表
     */
    @GET("/sysCity/listTree")
    Observable<BaseResponse<List<NetAddressBean>>> getNetList();

    /*
    认证提交
     */
    @POST("/certification/certification")
    Observable<BaseResponse> certification(@Body CertificationBean certificationBean);

    /**
     * Paging travels in the query string: pageSize 10 and pageNum 2 give ?pageSize=10&pageNum=2.
     * Both are ints, so both are always sent. The payload is one InviteRecordBean, not a list, so
     * the page of records comes back inside that single object. This differs from the order lists,
     * whose paging rides in the request body.
     */
    @GET("/personal/invitationRecord")
    Observable<BaseResponse<InviteRecordBean>> invitationRecord(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);


    /**
     * The request carries no arguments, so nothing from the client narrows the result. The payload
     * is a list of plain strings, and any handling of an empty or missing list is up to the
     * caller.
     */
    @GET("/equipment/getEquipment")
    Observable<BaseResponse<List<String>>> getEquipment();

    //提交自动认证身份
    @POST("/v1/passport/userAuth/userAttestationQuery")
    Observable<BaseResponse<AnthenticationBean>> newAppStatus(@Body RequestBody body);

    //解绑
    @GET("/v1/passport/userAuth/unbind/{userId}")
    Observable<BaseResponse> unbind(@Path("userId") String userId);

    //开发票
    @POST("invoice/addInvoice")
    Observable<BaseResponse<InvoiceBean>> completeInvoice(@Body InvoiceRequestBean bean);

    //修改发票
    @POST(" /invoice/updateInvoice")
    Observable<BaseResponse<UmsInvoiceBean>> updateInvoice(@Body InvoiceRequestBean bean);

    //获取电子发票
    @GET(" /invoice/getInvoice")
    Observable<BaseResponse<InvoiceDeTailBean>> invoiceDetails(@Query("invoiceId")long invoiceId);

    //获取ocr签名
    @GET("/ocr/sign")
    Observable<BaseResponse<OcrSign>>getOcrSign();

    //OCR状态
    @GET("/ocr/status")
    Observable<BaseResponse>ocrStatus(@Query("status")int status);


    /**
     * 设置支付密码
     */
    @GET("/personal/savePayPassword")
    Observable<BaseResponse>setPwd(@Query("password")String password);

    /**
     * 查询个人分销信息
     */
    @POST("/v1/passport/income/userIncomeQuery/{userId}")
    Observable<BaseResponse<UserIncomeQueryBean>>userIncomeQuery(@Path("userId")int userId);

    /**
     * 查询条数
     */
    @POST("/v1/passport/userAuth/subUserQuery")
    Observable<BaseResponse<ConsumeRankBean>>subUserQuery(@Body RequestBody body);

    /**
     * 停止提现 或停止继续按钮
     */
    @GET("/personal/appStay")
    Observable<BaseResponse>stopApp(@Query("type")int type);


    /**
     * 提现
     */
    @POST("/v1/passport/withdrawal/userWithdrawal")
    Observable<BaseResponse>userWithdrawal(@Body RequestBody body);

    /**
     * 提现记录
     */
    @POST("v1/passport/withdrawal/withdrawalsRecordQuery")
    Observable<BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>>>withdrawalsRecordQuery(@Body RequestBody body);

    /**
     * 查询累计收入
     */
    @GET("/v1/passport/income/incomeDate/{userId}/{channel}")
    Observable<BaseResponse<IncomeDateBean>>incomeDate(@Path("userId")String userId,@Path("channel")String channel);



    /**
     * 晒图上传
     */
    @Multipart
    @POST("/v1/passport/tool/fileAdd")
    Observable<BaseResponse>getFileUrl(@PartMap Map<String, byte[]> params);


    /*
     *
     *
     * 查询订单信息
     */
    @POST("/v1/passport/order/orderInfoQuery")
    Observable<BaseResponse<OrderInfoQueryBean>>orderInfoQuery(@Body RequestBody body);

    /*
     *
     *
     * 提交修改订单信息
     */
    @POST("v1/passport/order/userOrderQuery")
    Observable<BaseResponse<UserOrderQueryBean2>>userOrderQuery(@Body RequestBody body);

    /*
     *
     *
     * 申请退款
     */
    @POST("/order/refundApply")
    Observable<BaseResponse>applyMoney(@Body ApplyMoneybean bean);

    /*
     *
     *
     * 修改收票邮箱
     */
    @GET("/order/updateReceiverMail")
    Observable<BaseResponse>updateReceiverMail(@Query("invoiceId")long invoiceId,@Query("receivermail")String receivermail);

    /*
     *
     *
     * 获取分享商品图片
     */
    @POST("/v1/goods/promotion/shareGoodsQrCode")
    Observable<ResponseBody> shareGoodsQrCode(@Body RequestBody body);

    /*
     *                             订单部分2
     */
    /*
     *
     *
     * 推荐商品
     */
    @GET("v1/goods/promotion/homeGoodsQuery/{userId}")
    Observable<BaseResponse<List<PullNewGoodsRequestBean>>>homeGoodsQuery(@Path("userId")String userId);
    /*
     *
     *
     * 热销商品
     */
    @POST("/v1/goods/promotion/hotGoodsQuery")
    Observable<BaseResponse<List<PullNewGoodsRequestBean>>>hotGoodsQuery(@Body RequestBody body);
    /*
     *
     *
     * 新人专享
     */
    @POST("/v1/goods/promotion/pullNewGoodsQuery")
    Observable<BaseResponse<List<PullNewGoodsRequestBean>>>pullNewGoodsQuery(@Body RequestBody body);
    /*
     *
     *
     * 返利商品
     */
    @POST("/v1/goods/promotion/rebateGoodsQuery")
    Observable<BaseResponse<List<PullNewGoodsRequestBean>>>rebateGoodsQuery(@Body RequestBody body);
    /*
     *
     *
     * 研习策略
     */
    @POST("/v1/experience/learningStrategy/learningStrategyQuery")
    Observable<BaseResponse<List<StudyStrategyBean>>>learningStrategyQuery(@Body RequestBody body);

    /*
     *
     *
     * 新人商品详情
     */
    @POST("v1/goods/promotion/newPeopleGoodsInfoQuery")
    Observable<BaseResponse<GoodsInfoQueryBean>>newGoodsInfoQuery(@Body RequestBody body);

    /**
     * The caller builds the RequestBody, so its media type and fields are decided at the call
     * site, not here. The reply has the same GoodsInfoQueryBean payload as newGoodsInfoQuery,
     * which posts to the newPeopleGoodsInfoQuery path, so one parser serves both goods-detail
     * calls. Like that method, this path has no leading slash and so resolves against the base
     * URL's own path.
     */
    @POST("v1/goods/promotion/goodsInfoQuery")
    Observable<BaseResponse<GoodsInfoQueryBean>>goodsInfoQuery(@Body RequestBody body);

    /*
     *
     *
     * 获取新手福利活动数据
     */
    @GET("/newPeople/info/1")
    Observable<BaseResponse<NewPeopleActivityBean>>newPeopleActivity();

    /**
     * 更新售后申请状态
     */
    @POST("/v1/order/orderReturnApply/orderReturnApplyStateUpdate")
    Observable<BaseResponse>getReturnStatus(@Body RequestBody body);

    /**
     *
     *
     * 查询物流信息
     */
    @GET("/delivery/deliveryQuery/{orderId}")
    Observable<BaseResponse<List<DeliveryQueryBean>>> deliveryQuery(@Path("orderId") long orderId);

    /*
     *
     *
     * 分期购查询物流信息
     */
    @GET("/installmentBuy/getInstallmentDeliveryTime/{orderId}")
    Observable<BaseResponse<NewDeliveryQueryBean>> newDeliveryQuery(@Path("orderId") long orderId);

    /*
     *
     *
     * 分期购领取信息
     */
    @GET("/order/getPickupCode/{orderId}")
    Observable<BaseResponse<PickupCodeBean>> getPickupCode(@Path("orderId") int orderId);

    /*
     *
     *
     * 分美购领取提示码
     */
    @GET("/installmentBuy/getInstallmentPickupCodeList/{orderId}")
    Observable<BaseResponse<List<InstallmentPickupCodeListBean>>> getInstallmentPickupCodeList(@Path("orderId") int orderId);

    /**
     * 延长领取
     */
    @GET("/installmentBuy/delayInstallmentDeliveryTime/{orderId}")
    Observable<BaseResponse> delayInstallmentDeliveryTime(@Path("orderId") long orderId);

    /**
     * 确认时间
     */
    @POST("/installmentBuy/updateInstallmentDeliveryTime")
    Observable<BaseResponse> updateInstallmentDeliveryTime(@Body UpdateInstallmentDeliveryTimeBean bean);

    /**
     * 添加到购物车
     */
    @GET("/cart/addList")
    Observable<BaseResponse>addCartList(@Query("orderId")long orderId);

    /**
     * 清空足迹
     */
    @POST("/member/readHistory/clear")
    Observable<BaseResponse> deleteAllRecord();

    /**
     * 删除足迹
     */
    @POST("/member/readHistory/delete")
    Observable<BaseResponse> deleteRecord(@Body RecordIdsBean recordIdsBean);


}
