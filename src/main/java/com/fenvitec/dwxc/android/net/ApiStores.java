/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Each method's annotations
 * give the verb, the relative path and how its arguments are encoded, and each method returns an
 * RxJava Observable of a BaseApiResponse wrapping the expected payload. Arguments reach the server
 * as @Query or @Path values in the URL, @Field pairs in a form body, prebuilt @Part pieces in a
 * multipart body, or a whole caller-built RequestBody through @Body. Paged calls take pageNum and
 * pageSize and read a PageModel of items, while other lists read a plain List. The password login
 * path alone begins with a slash, so Retrofit resolves it from the host root rather than under the
 * base URL path.
 */
package com.fenvitec.dwxc.android.net;

import com.fenvitec.dwxc.android.bean.AttributeBean;
import com.fenvitec.dwxc.android.bean.BannerBean;
import com.fenvitec.dwxc.android.bean.BookBean;
import com.fenvitec.dwxc.android.bean.BuildFloorBean;
import com.fenvitec.dwxc.android.bean.BuildImageBean;
import com.fenvitec.dwxc.android.bean.BuildInfoBean;
import com.fenvitec.dwxc.android.bean.CanteenShoppingBean;
import com.fenvitec.dwxc.android.bean.CompanyStaffBean;
import com.fenvitec.dwxc.android.bean.ConsumptionBean;
import com.fenvitec.dwxc.android.bean.DefaultAddressBean;
import com.fenvitec.dwxc.android.bean.GrantWelfareBean;
import com.fenvitec.dwxc.android.bean.HomeNoticeBean;
import com.fenvitec.dwxc.android.bean.HomeTypeBean;
import com.fenvitec.dwxc.android.bean.ImageBean;
import com.fenvitec.dwxc.android.bean.InvitationBean;
import com.fenvitec.dwxc.android.bean.LeftMenuBean;
import com.fenvitec.dwxc.android.bean.LibraryBean;
import com.fenvitec.dwxc.android.bean.LocationBean;
import com.fenvitec.dwxc.android.bean.LoginBean;
import com.fenvitec.dwxc.android.bean.MyInfoBean;
import com.fenvitec.dwxc.android.bean.OrganizationBean;
import com.fenvitec.dwxc.android.bean.PageModel;
import com.fenvitec.dwxc.android.bean.PeripheryBean;
import com.fenvitec.dwxc.android.bean.PhoneBean;
import com.fenvitec.dwxc.android.bean.RecordOrderBean;
import com.fenvitec.dwxc.android.bean.RepairRecordBean;
import com.fenvitec.dwxc.android.bean.ShopTypeBean;
import com.fenvitec.dwxc.android.bean.ShoppingBean;
import com.fenvitec.dwxc.android.bean.ShoppingCarBean;
import com.fenvitec.dwxc.android.bean.StaffBean;
import com.fenvitec.dwxc.android.bean.SuperviseBean;
import com.fenvitec.dwxc.android.bean.VisitorTypeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The methods have no bodies; Retrofit builds the implementation from the annotations, so editing
 * a path string or a parameter annotation changes the request sent, and nothing checks it against
 * the server at compile time.
 */
public interface ApiStores {

    //region 公共接口
    @Multipart
    @POST("file/upload-picture")
    Observable<BaseApiResponse<ImageBean>> requestUploadFile(@Part MultipartBody.Part file);

    /**
     * The fixed path is the whole request, and the reply is read as a SuperviseBean, the same
     * payload type that requestSupervisePhone reads.
     */
    @GET("dictionary/detailWeatherHnConfig")
    Observable<BaseApiResponse<SuperviseBean>> requestWeatherHnConfig();

    /**
     * Sends no user identifier in the URL or the body, unlike requestUserInfo, which posts user_id
     * and token as form fields.
     */
    @GET("member/app/getUser")
    Observable<BaseApiResponse<LoginBean.UserBean>> requestgetUserInfo();


    //endregion

    //region 登录相关接口

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("basic/web/index.php?r=login/login")
    Observable<BaseApiResponse<LoginBean>> requestLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * 密码登录
     *
     * @param body
     * @return
     */
    @POST("/member/login")
    Observable<BaseApiResponse<LoginBean>> requestLoginByPassword(@Body RequestBody body);

    /**
     * 找回密码
     *
     * @param body
     * @return
     */
    @POST("member/app/modifyPassword")
    Observable<BaseApiResponse<String>> requestFindPassword(@Body RequestBody body);

    /**
     * 根据用户id取用户信息
     *
     * @param userId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("basic/web/index.php?r=user/get-user-info")
    Observable<BaseApiResponse<LoginBean.UserBean>> requestUserInfo(@Field("user_id") String userId, @Field("token") String token);

    /**
     * Every argument is a ready-made MultipartBody.Part, so the caller sets each part's form name
     * and content. Retrofit adds the seven parts in parameter order and skips any argument that is
     * null.
     */
    @Multipart
    @POST("basic/web/index.php?r=user/feedback")
    Observable<BaseApiResponse<String>> requestFeedBack(@Part MultipartBody.Part userId, @Part MultipartBody.Part url, @Part MultipartBody.Part name,
                                                        @Part MultipartBody.Part phone, @Part MultipartBody.Part cardNumber,
                                                        @Part MultipartBody.Part content, @Part MultipartBody.Part files);

    /**
     * Like requestFeedBack, this call fixes no part names itself, so a renamed server field must
     * be changed where the parts are built.
     */
    @Multipart
    @POST("basic/web/index.php?r=user/update-user")
    Observable<BaseApiResponse<String>> requestUpdateUserInfo(@Part MultipartBody.Part userId, @Part MultipartBody.Part cardNumber, @Part MultipartBody.Part address,
                                                              @Part MultipartBody.Part phone, @Part MultipartBody.Part url,
                                                              @Part MultipartBody.Part name, @Part MultipartBody.Part nickName);

    //endregion

    //region 首页接口
    /**
     * 推荐搜索列表
     *
     * @return
     */
    @GET("dictionary/getProductRecommendedByType")
    Observable<BaseApiResponse<List<HomeTypeBean>>> requestRecommendSearch(@Query("type") int type);

    /**
     * 首页banner图列表
     *
     * @return
     */
    @GET("banner/list")
    Observable<BaseApiResponse<List<BannerBean>>> requestBannerList();


    //endregion

    /**
     * 首页公告列表
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("notice/list")
    Observable<BaseApiResponse<PageModel<HomeNoticeBean>>> requestNoticeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 首页公告详情
     *
     * @param noticeId
     * @return
     */
    @GET("notice/detail/{id}")
    Observable<BaseApiResponse<HomeNoticeBean>> requestNoticeDetail(@Path("id") long noticeId);

    /**
     * Although this is a POST, every argument goes into the URL and no body is sent. For example,
     * shopType 2, type 1, pageNum 1 and pageSize 20 give
     * grant/grant/order/list/2?type=1&pageNum=1&pageSize=20, and a null month is left out.
     */
    @POST("grant/grant/order/list/{shopType}")
    Observable<BaseApiResponse<PageModel<ConsumptionBean>>> requestGrantExchangeRecord(@Path("shopType") int shopType, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("month") String month);


    /**
     * Shares the grant/ prefix with requestGrantExchangeRecord but takes no parameters and reads a
     * single GrantWelfareBean.
     */
    @GET("grant/member/point/amount")
    Observable<BaseApiResponse<GrantWelfareBean>> requestGrantBean();


    //region 店铺列表
    @GET("dictionary/getShopTypes")
    Observable<BaseApiResponse<List<HomeTypeBean>>> requestShopType();

    /**
     * Sends an int type and reads ShopTypeBean items, whereas requestShopType takes no type and
     * reads HomeTypeBean items.
     */
    @GET("dictionary/findByShopTypes")
    Observable<BaseApiResponse<List<ShopTypeBean>>> requestShopTypes(@Query("type") int type);

    /**
     * Here type goes into the path rather than the query, so type 3 requests
     * shop/app/getShopLocation/3.
     */
    @GET("shop/app/getShopLocation/{type}")
    Observable<BaseApiResponse<LocationBean>> requestShopLocation(@Path("type") int type);

    /**
     * type filters through the query string, so type 1 gives building/aroundService/list?type=1,
     * and the reply is a plain list that is not paged.
     */
    @GET("building/aroundService/list")
    Observable<BaseApiResponse<List<PeripheryBean>>> requestPeripheryList(@Query("type") int type);

    //endregion

    //region 商品相关接口

    /**
     * 通过类型获取商品
     *
     * @param type
     * @param pageSize
     * @param pageNum
     * @return
     */
    @GET("product/listByType")
    Observable<BaseApiResponse<PageModel<ShoppingBean>>> requestListByType(@Query("type") int type, @Query("transType") int transType, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Overloads the int version on the same endpoint but sends the String under the categoryId key
     * instead of type. Java picks the overload by the static type of the first argument, so
     * passing an int calls the other method.
     */
    @GET("product/listByType")
    Observable<BaseApiResponse<PageModel<ShoppingBean>>> requestListByType(@Query("categoryId") String type, @Query("transType") int transType, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 商品搜索
     *
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("product/app/search")
    Observable<BaseApiResponse<PageModel<ShoppingBean>>> requestSearchProduce(@Query("shopType") int shopType, @Query("transType") int transType, @Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //endregion

    //region 食堂接口
    @GET("notice/diningRoom/app/list")
    Observable<BaseApiResponse<List<CanteenShoppingBean>>> requestCanteenNotice(@Query("type") int type);

    //endregion

    //region 访客接口
    @GET("enterprise/employee/room/list")
    Observable<BaseApiResponse<List<StaffBean>>> requestSearchRoomList(@Query("employeeId") long employeeId);

    @GET("inviteVisitorRecord/visitorTypeList")
    Observable<BaseApiResponse<List<VisitorTypeBean>>> requestVisitorType();

    /**
     * The whole visitor record is carried in the caller-built RequestBody, so its fields and
     * content type are decided where that body is built.
     */
    @POST("inviteVisitorRecord/save")
    Observable<BaseApiResponse<String>> requestSaveVisitor(@Body RequestBody body);

    /**
     * Pages through invitations with the usual pageNum and pageSize pair and reads the same
     * InvitationBean page type as the floor visit lists.
     */
    @GET("inviteVisitorRecord/mine/list")
    Observable<BaseApiResponse<PageModel<InvitationBean>>> requestVisitorRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //endregion

    //region 预约保修相关接口
    @POST("repair/order/estimate")
    Observable<BaseApiResponse<String>> requestOrderEstimate(@Body RequestBody body);

    @POST("repair/apply/save")
    Observable<BaseApiResponse<String>> requestRepairApply(@Body RequestBody body);

    @GET("repair/mineRecord/list")
    Observable<BaseApiResponse<PageModel<RepairRecordBean>>> requestMineRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Only the applyId is sent, in the path (42 gives repair/order/complete/42), and this POST
     * carries no body.
     */
    @POST("repair/order/complete/{applyId}")
    Observable<BaseApiResponse<String>> requestConfirmFinish(@Path("applyId") long applyId);

    /**
     * Sends the complaint in a caller-built body, the same way requestOrderEstimate sends its
     * estimate.
     */
    @POST("repair/complain/save")
    Observable<BaseApiResponse<String>> requestOrderComplain(@Body RequestBody body);
    //endregion

    //region 我的接口
    @GET("enterprise/address")
    Observable<BaseApiResponse<DefaultAddressBean>> requestAddress();

    /**
     * Pages pushed messages; the unread count comes separately from requestNoReadNum.
     */
    @GET("message/message/push/list")
    Observable<BaseApiResponse<PageModel<MyInfoBean>>> requestMyInfo(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * pwd is sent as a URL query parameter, and the reply payload is read as a Boolean.
     */
    @GET("payPwdCheck")
    Observable<BaseApiResponse<Boolean>> requestCheckPayPwd(@Query("pwd") String pwd);
    //endregion

    //region 营销推广相关
    @GET("floorVisit/apply/list")
    Observable<BaseApiResponse<PageModel<InvitationBean>>> requestMineApplyList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Uses the same paging and the same InvitationBean page type as requestMineApplyList; only the
     * path differs.
     */
    @GET("floorVisit/pending/list")
    Observable<BaseApiResponse<PageModel<InvitationBean>>> requestPendingList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * All four values go in the query string, and Retrofit omits month when it is null.
     */
    @GET("exchangeRecord/emp/mine/list")
    Observable<BaseApiResponse<PageModel<ConsumptionBean>>> requestMineExchangeRecord(@Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("month") String month);

    /**
     * Creates a floor visit from a caller-built body; the cancel, pass and refuse calls below then
     * address a visit by its long id in the path.
     */
    @POST("floorVisit/save")
    Observable<BaseApiResponse<String>> requestSaveFloorVisit(@Body RequestBody body);

    /**
     * Sends only the id in the path (7 gives floorVisit/cancel/7) and no body.
     */
    @POST("floorVisit/cancel/{id}")
    Observable<BaseApiResponse<String>> requestRemoveApply(@Path("id") long id);

    /**
     * Uses the same id-in-path form as requestRemoveApply, under audit/pass.
     */
    @POST("floorVisit/audit/pass/{id}")
    Observable<BaseApiResponse<String>> requestPaseApply(@Path("id") long id);

    /**
     * Mirrors requestPaseApply but posts to audit/refuse.
     */
    @POST("floorVisit/audit/refuse/{id}")
    Observable<BaseApiResponse<String>> requestRefuseApply(@Path("id") long id);
    //endregion

    //region 图书馆相关接口
    @GET("book/list/type")
    Observable<BaseApiResponse<PageModel<BookBean>>> requestLibraryList(@Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int size);

    /**
     * Takes only paging values, and the Java parameter size is sent under the pageSize query key.
     */
    @GET("bookRecord/list/user")
    Observable<BaseApiResponse<PageModel<BookBean>>> requestLibraryRecord(@Query("pageNum") int pageNum, @Query("pageSize") int size);

    /**
     * The long id fills the path (15 gives book/app/detail/15), and the reply is one BookBean
     * rather than a page.
     */
    @GET("book/app/detail/{id}")
    Observable<BaseApiResponse<BookBean>> requestLibraryDetail(@Path("id") long id);

    /**
     * bookNumber is sent URL-encoded in the query string, and the reply payload is read as a
     * String.
     */
    @GET("bookRecord/appointment")
    Observable<BaseApiResponse<String>> requestLibraryAppoint(@Query("bookNumber") String bookNumber);

    //endregion

    //region 地址相关
    @POST("memberAddress/delete/{id}")
    Observable<BaseApiResponse<String>> requestDeleteLocation(@Path("id") int id);

    @GET("memberAddress/emp/list")
    Observable<BaseApiResponse<List<LocationBean>>> requestAddressList();

    /**
     * Creates an address from a caller-built body, and unlike requestModifyLocation it sends no
     * id.
     */
    @POST("memberAddress/save")
    Observable<BaseApiResponse<String>> requestSaveLocation(@Body RequestBody body);

    /**
     * Combines a path id with a body, so id 5 posts the body to memberAddress/update/5. These
     * address ids are int, while most other ids here are long.
     */
    @POST("memberAddress/update/{id}")
    Observable<BaseApiResponse<String>> requestModifyLocation(@Path("id") int id, @Body RequestBody body);

    //endregion

    //region 楼宇信息相关

    @GET("building/getSupervisePhone")
    Observable<BaseApiResponse<SuperviseBean>> requestSupervisePhone();

    @GET("building/floor/getIndexes")
    Observable<BaseApiResponse<List<BuildFloorBean>>> requestFloorIndexes();

    @GET("building/floorWithRoom/list")
    Observable<BaseApiResponse<List<BuildInfoBean>>> requestFloorWithRoom();

    /**
     * roomNumber is a String query value, so room A101 is sent as
     * building/getNavigationImages?roomNumber=A101, and the reply is one BuildImageBean.
     */
    @GET("building/getNavigationImages")
    Observable<BaseApiResponse<BuildImageBean>> requestNavigationImages(@Query("roomNumber") String roomNumber);

    @POST("building/suggestion/save")
    Observable<BaseApiResponse<String>> requestCommitSuggestion(@Body RequestBody body);

    /**
     * Reads OrganizationBean items, the same element type that requestPurchaseList reads from its
     * own path.
     */
    @GET("building/organization/list")
    Observable<BaseApiResponse<List<OrganizationBean>>> requestOrganizationList();
    @GET("building/purchasePublicity/list")
    Observable<BaseApiResponse<List<OrganizationBean>>> requestPurchaseList();

    @GET("building/office/getTelephone")
    Observable<BaseApiResponse<List<PhoneBean>>> requestTelephone();

    //endregion

    //region 购物车相关接口
    @GET("pmsProductCar/list")
    Observable<BaseApiResponse<List<ShoppingCarBean>>> requestCarList(@Query("type") int type, @Query("transType") int transType);

    /**
     * Adding and removing both go through this one update endpoint, and the caller-built body is
     * the only input that describes the change.
     */
    @POST("pmsProductCar/update")
    Observable<BaseApiResponse<String>> requestAddRemoveNum(@Body RequestBody body);

    /**
     * Even clearing takes a caller-built body; nothing is sent in the URL.
     */
    @POST("pmsProductCar/clear")
    Observable<BaseApiResponse<String>> requestClearCarList(@Body RequestBody body);

    @POST("wcpHomePage/createOrder")
    Observable<BaseApiResponse<String>> requestCreateOrder(@Body RequestBody body);

    /**
     * Shares the wcpHomePage/ prefix with requestCreateOrder and likewise sends a caller-built
     * body.
     */
    @POST("wcpHomePage/haircutAppointment")
    Observable<BaseApiResponse<String>> requestHaircutOrder(@Body RequestBody body);

    /**
     * The path pay has no leading slash, so it resolves under the configured base URL like the
     * other calls.
     */
    @POST("pay")
    Observable<BaseApiResponse<String>> requestPay(@Body RequestBody body);
    //endregion

    //region 公司员工通讯录相关接口
    @GET("enterprise/list")
    Observable<BaseApiResponse<List<CompanyStaffBean>>> requestCompanyList();

    /**
     * Sends enterpriseId as a query value and reads CompanyStaffBean items, the same type that
     * requestCompanyList returns.
     */
    @GET("enterprise/department/list")
    Observable<BaseApiResponse<List<CompanyStaffBean>>> requestDepartmentList(@Query("enterpriseId") long enterpriseId);

    /**
     * The Java parameter is named companyId, but its value is sent under the departmentId key, so
     * 12 gives enterprise/employee/list?departmentId=12.
     */
    @GET("enterprise/employee/list")
    Observable<BaseApiResponse<List<CompanyStaffBean>>> requestEmployeeList(@Query("departmentId") long companyId);

    /**
     * name is URL-encoded into the query, so non-ASCII characters are percent-encoded before
     * sending.
     */
    @GET("enterprise/searchEmployeelist")
    Observable<BaseApiResponse<List<CompanyStaffBean>>> requestSearchNameList(@Query("name") String name);
    //endregion

    //region 订单
    @GET("order/update/{orderId}")
    Observable<BaseApiResponse<RecordOrderBean>> requestModifyOrderStatus(@Path("orderId") long orderId);

    /**
     * Reads one RecordOrderBean by the order id in the path, the same shape that
     * requestModifyOrderStatus returns.
     */
    @GET("order/detail/{orderId}")
    Observable<BaseApiResponse<RecordOrderBean>> requestPollOrderDetail(@Path("orderId") long orderId);
    //endregion

    //region 共享为民
    @GET("building/configure/getDictionaryType")
    Observable<BaseApiResponse<List<LeftMenuBean>>> requestDictionaryType(@Query("type") int type);

    /**
     * The key=book_type query is fixed inside the path string, so every request carries it and the
     * method takes no arguments.
     */
    @GET("sysConfig/getByKey?key=book_type")
    Observable<BaseApiResponse<LibraryBean>> requestLibraryType();

    /**
     * productId is a String here and is URL-encoded into the path.
     */
    @GET("wcpHomePage/getAttributeListByProductId/{productId}")
    Observable<BaseApiResponse<AttributeBean>> requestAttrList(@Path("productId") String productId);

    /**
     * The arguments run pageSize then pageNum, the reverse of most paged calls here, so swapping
     * them at a call site still compiles. A null type or status is left out of the URL.
     */
    @GET("wcpHomePage/app/getOrderList")
    Observable<BaseApiResponse<PageModel<RecordOrderBean>>> requestOrderList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("type") String type, @Query("status") String status);

    /**
     * The int id goes in the query string, not the path as in requestPollOrderDetail.
     */
    @GET("wcpHomePage/app/getOrderDetail")
    Observable<BaseApiResponse<RecordOrderBean>> requestOrderDetail(@Query("id") int id);

    /**
     * The long id fills the path (9 gives wcpHomePage/cancelOrder/9), and no body is sent.
     */
    @POST("wcpHomePage/cancelOrder/{id}")
    Observable<BaseApiResponse<String>> requestCancelOrder(@Path("id") long id);
    //endregion

    //region 消息通知相关接口
    @GET("message/unread/count")
    Observable<BaseApiResponse<Integer>> requestNoReadNum();

    /**
     * Although the Java parameter is called type, its value is sent as the registerId query
     * parameter of a GET.
     */
    @GET("member/app/saveUserRegisterId")
    Observable<BaseApiResponse<String>> requestSaveRegisterId(@Query("registerId") String type);

    /**
     * Requests an SMS code with a caller-built body and reads the reply payload as a String.
     */
    @POST("member/getSmsCode")
    Observable<BaseApiResponse<String>> requestVerificationCode(@Body RequestBody body);
    //endregion
}
