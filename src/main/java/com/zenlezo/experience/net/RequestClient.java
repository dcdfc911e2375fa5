/*
 * Wraps the ServerAPI Retrofit interface in a lazily built singleton that has one method per
 * endpoint. Each method returns an RxJava Observable that runs its request on a new thread and
 * delivers the result on the Android main thread. The constructor builds three ServerAPI proxies,
 * for the experience-store host, the base host and the advert host, which differ only in base URL
 * and share one converter factory; each wrapper picks its host by the proxy field it calls
 * through. The shared factory carries a listener that reacts to an HttpResult with code 401 by
 * showing a re-login dialog, clearing the cached token and user info, and notifying the account
 * service of the logout. A static loading popup can be shown before a request with isShowLoading
 * and hidden with onDismissLoading, and isShowLoading returns a usable client only after
 * getInstance has run at least once.
 */
package com.zenlezo.experience.net;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.App;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.AdvertBean;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.bean.ExperienceShopShareBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.ModuleMoreBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.TabBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.myutils.pop.HttpLoadingPop;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.HandleUI;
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
import com.zenlezo.experience.net.base.BaseApiRetrofit;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Extends BaseApiRetrofit, whose getClient() supplies the HTTP client for every proxy built in the
 * constructor. The constructor is private, so instances are created only through getInstance.
 */
public class RequestClient extends BaseApiRetrofit {
    /**
     * Proxy whose relative endpoint paths resolve against ApiConfig.EXPERIENCE_STORE_URL. The
     * field is public and is assigned only in the constructor, so code that calls it directly gets
     * a bare Observable without the thread switching the wrappers add.
     */
    public ServerAPI mApi;
    /**
     * Proxy for ApiConfig.BASE_URL, built from the same ServerAPI interface and converter factory
     * as mApi. Wrappers call through it when their endpoint lives on that host, for example
     * newStoreQuery, refreshToken and the payment calls.
     */
    public ServerAPI mOldApi;
    /**
     * Bound to ApiConfig.ADVERT_URL. Only getAdvert uses it.
     */
    public ServerAPI mOldOnLingApi;
    public ServerAPI mIamageApi;

    /**
     * The logout dialog currently on screen, if any.
     */
    private AlertDialog mLogOutDialog;

    /**
     * Static, so every caller and every screen share one loading popup reference. isShowLoading
     * replaces it and onDismissLoading hides it, but neither sets the field back to null.
     */
    private static HttpLoadingPop httpLoadingPop;//加载视图

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed client. The field stays null until the first getInstance call completes.
     */
    public static volatile RequestClient mInstance = null;

    /**
     * Builds the client on the first call only. The Context from that call is handed to
     * BaseApiRetrofit and captured by the constructor's 401 handler, and the contexts passed on
     * later calls are ignored. The second null check under the class lock stops two threads that
     * both saw null from building two clients.
     */
    public static RequestClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RequestClient.class) {
                if (mInstance == null) {
                    mInstance = new RequestClient(context);
                }
            }
        }
        return mInstance;
    }
    /**
     * Shows a fresh loading popup over the given context and returns the singleton, so a request
     * can be chained in one expression, as in isShowLoading(ctx, true).storeAll(body). Nothing is
     * shown when isShow is false, or when getInstance has not yet run, and in that second case the
     * return value is null. Once the client exists, the Boolean is unboxed in the condition, so
     * callers must pass true or false rather than null.
     */
    public static RequestClient isShowLoading(Context context, Boolean isShow) {
        if (mInstance != null&&isShow) {
            synchronized (RequestClient.class) {
                    // Any popup still referenced is dismissed first, so repeated calls leave only
                    // the newest one on screen instead of stacking several.
                    if (httpLoadingPop != null) {
                        httpLoadingPop.dismiss();
                    }
                    // Built with the caller's context, not the one the client was created with, so
                    // the popup belongs to the screen that asked for it.
                    httpLoadingPop=new HttpLoadingPop(context);
                    httpLoadingPop.showDialog();
            }
        }
        return mInstance;
    }

    /**
     * Hides the current loading popup, and does nothing if none was ever created. The reference is
     * kept afterwards, so a later call acts on the same popup again until isShowLoading replaces
     * it.
     */
    public static void onDismissLoading() {
        if (httpLoadingPop!=null){
            httpLoadingPop.dismiss();
        }
    }

    private RequestClient(Context context) {
        super(context);
        // One factory instance is passed to all three Retrofit builders below, so the listener
        // registered on it sees HttpResult values from every host, not just EXPERIENCE_STORE_URL.
        GsonConverterFactory factory = GsonConverterFactory.create();
        // The listener is keyed on HttpResult.class and receives each converted HttpResult object.
        // Its work is posted through HandleUI rather than run inline during conversion.
        factory.registDataTypeListener(HttpResult.class, object -> {
            HandleUI.getInstance().post(() -> {
                // This checks the code carried in a converted body. Retrofit converts bodies only
                // for successful HTTP responses, so a response with HTTP status 401 and an error
                // body never reaches this check. Every HttpResult with code 401 runs the whole
                // block, but logOutDialog opens no second dialog while one is still showing.
                if (object.getCode() == 401) {
                    // The dialog goes up before the session is cleared. It is built from the
                    // Context captured here, which is the one passed on the first getInstance
                    // call.
                    logOutDialog(context);
                    // The token and cached user info are cleared on every 401 result, even while
                    // an earlier dialog is still showing and no new one opens. Only after both are
                    // set to null is the account service told about the logout.
                    CacheManager.setToken(null);
                    CacheManager.setUserInfo(null);
                    ServiceManager.getAccountService().notifyLogout();
                }
            });
        });
        // Each proxy gets its own Retrofit instance and its own getClient() call. All three use
        // the RxJava2 call adapter, which is what lets ServerAPI methods return Observable. A
        // relative endpoint path resolves against the base URL of whichever proxy the wrapper
        // calls through.
        mApi = new Retrofit.Builder()
                .baseUrl(ApiConfig.EXPERIENCE_STORE_URL)
                .client(getClient())
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerAPI.class);
        // The advert host comes from ApiConfig.ADVERT_URL, read once when the client is built.
        mOldOnLingApi = new Retrofit.Builder()
                .baseUrl(ApiConfig.ADVERT_URL)
                .client(getClient())
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerAPI.class);
        // ApiConfig.BASE_URL is also read only once here. Changing it later does not move requests
        // that go through mOldApi.
        mOldApi = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .client(getClient())
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerAPI.class);

    }

    //    账号在别的设备登录时，提示重新登录
    private void logOutDialog(Context context) {
        // Guards against stacking: while the last dialog built here is still showing, further 401
        // results open nothing. A dismissed dialog fails isShowing, so the next 401 after the user
        // closes it opens a new one.
        if (mLogOutDialog != null && mLogOutDialog.isShowing()) {
            return;
        }
        // Inflated with a null parent; the AlertDialog then places the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cancle_time_dialog, null);
        Button cancelButton = view.findViewById(R.id.cancle_btn);
        Button sureButton = view.findViewById(R.id.sure_btn);
        TextView msgTv = view.findViewById(R.id.msg_tv);
        // The layout's message view is reused, and its text is replaced with the re-login prompt.
        msgTv.setText("您得账号在别的设备登录，是否重新登录");
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Stored before show, so the guard at the top of this method recognises the dialog from
        // the moment it appears.
        mLogOutDialog = dialog;
        // Neither a back press nor a tap outside closes the dialog; only one of its two buttons
        // does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Listeners are attached after show. Both capture the local dialog rather than
        // mLogOutDialog, so each button closes the dialog it belongs to. Cancel only closes it;
        // the caller has already cleared the session, so the user stays logged out either way.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        sureButton.setOnClickListener(v -> {
            // The login screen is started from the application context rather than the dialog's
            // context, and the dialog is closed after that.
            LoginNewActivity.start(App.getInstance().getApplicationContext());
            dialog.dismiss();
        });
    }

    //APP轮播图V2.0
    public Observable<HttpResult<List<AppBannerQueryBean>>> appBannerQuery(RequestBody jsonBody) {
        // Every wrapper below has this shape. The ServerAPI call only builds a cold Observable, so
        // no request is sent until someone subscribes. subscribeOn(Schedulers.newThread()) runs
        // each subscription's request on a fresh thread, and observeOn delivers results and errors
        // on the main thread, where callers may update views. Subscribing twice sends the request
        // twice.
        return mApi.appBannerQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP卡券查询API
    public Observable<HttpResult<CourseCardQueryBean>> courseCardQuery(RequestBody jsonBody) {
        // Goes to EXPERIENCE_STORE_URL through mApi. The JSON body passes through unchanged, so
        // its fields must already be in the form the endpoint expects.
        return mApi.courseCardQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP厨房服务类型查询API
    public Observable<HttpResult<List<ServiceTypeQueryBean>>> serviceTypeQuery() {
        // Takes no input, so the same request is sent on every call and any filtering is left to
        // the server.
        return mApi.serviceTypeQuery().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //厨房APP根据服务类型查询场地API
    public Observable<HttpResult<List<StoreFieldInfoQueryBean>>> storeFieldQuery(RequestBody jsonBody) {
        // The body is forwarded as given; the wrapper adds no paging or defaults of its own.
        return mApi.storeFieldQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP查询所有厨房推荐节目场地信息API
    public Observable<HttpResult<List<RecommendActivityQueryBean>>> recommendActivityQuery(RequestBody jsonBody) {
        return mApi.recommendActivityQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP厨房通过场地主键查询场地信息API
    public Observable<HttpResult<StoreFieldInfoByBean>> storeFieldInfoByQuery(int storeFieldId) {
        // storeFieldId is passed as an int to the ServerAPI method, which decides how it is placed
        // in the request.
        return mApi.storeFieldInfoByQuery(storeFieldId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //查询课程接口
    public Observable<HttpResult<List<RecommendCourseQueryBean>>> recommendCourseQuery(RequestBody jsonBody) {
        return mApi.recommendCourseQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //精彩推荐活动查询API
    public Observable<HttpResult<ActivityQueryBean>> activityQuery(RequestBody jsonBody) {
        return mApi.activityQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //App所有厨房
    public Observable<HttpResult<StoreAllBean>> storeAll(RequestBody jsonBody) {
        // The result is a single StoreAllBean rather than a list, so any collection lives inside
        // that bean.
        return mApi.storeAll(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //活动列表查询 根据名字或者日期查询
    public Observable<HttpResult<List<WholeCourseQueryBean>>> wholeCourseQuery(RequestBody jsonBody) {
        return mApi.wholeCourseQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //视频分类查询API
    public Observable<HttpResult<List<ProductTypeQueryBean>>> productTypeQuery() {
        return mApi.productTypeQuery().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //根据厨房场地id查询图片
    public Observable<HttpResult<List<StoreFieldPictureBean>>> storeFieldPicture(String id) {
        // The id is a String here and is forwarded unchanged to mApi.
        return mApi.storeFieldPicture(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //视频详情接口
    public Observable<HttpResult<WholeCourseInfoQueryBean>> wholeCourseInfoQuery(int id, int type) {
        // id and type reach the endpoint unchanged. There is no validation here, so a zero or
        // negative id is sent as is.
        return mApi.wholeCourseInfoQuery(id, type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP厨房场地详情api
    public Observable<HttpResult<StoreFieldInfoQueryBean>> storeFieldInfoQuery(int id, int storeId) {
        // id and storeId are forwarded in that order; swapping them at the call site would still
        // compile, because both are int.
        return mApi.storeFieldInfoQuery(id, storeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP厨房查询接口
    public Observable<HttpResult<List<StoreQueryBean>>> storeQuery(RequestBody jsonBody) {
        return mApi.storeQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //APP厨房查询接口
    public Observable<HttpResult<SixSevenEightMoreBean>> newStoreQuery(String userId, String adcode, int range, String payModes) {
        // Unlike storeQuery above, this goes to mOldApi, the BASE_URL host. It sends four separate
        // values instead of a JSON body, and range is forwarded as the caller gives it.
        return mOldApi.newStoreQuery(userId, adcode, range, payModes).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //店铺查询接口
    public Observable<HttpResult<OneToSixMoreBean>> oneToSixQuery(String userId, int categoryId, String keyword) {
        // Also routed to the BASE_URL host through mOldApi, with userId, categoryId and keyword
        // forwarded in that order.
        return mOldApi.oneToSixQuery(userId, categoryId, keyword).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //厨房查询接口
    public Observable<HttpResult<StoreInfoQueryBean>> storeInfoQuery(int id) {
        // The int id is turned into its decimal text by string concatenation before the call,
        // since the ServerAPI method is given a String; for example, 42 is sent as "42".
        return mApi.storeInfoQuery(id + "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    // 根据厨房id查询职员信息
    public Observable<HttpResult<List<StoreIdStaffQueryBean>>> storeIdStaffQuery(int id) {
        // Same int-to-String step as storeInfoQuery, so an id of 7 is sent as "7".
        return mApi.storeIdStaffQuery(id + "").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    根据厨房id查询厨房场地
    public Observable<HttpResult<NewStoreIdStoreFieldQueryBean>> storeIdStoreFieldQuery(int id) {
        // Takes the int directly and uses mOldApi. This store lookup therefore goes to the
        // BASE_URL host, while the two lookups above go to EXPERIENCE_STORE_URL.
        return mOldApi.storeIdStoreFieldQuery(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    职员查询
    public Observable<HttpResult<StaffInfoQueryBean>> staffInfoQuery(String staffId) {
        return mApi.staffInfoQuery(staffId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP厨房反馈表
    public Observable<HttpResult> storeFeedbackAdd(RequestBody feedbackContent) {
        // The result is a raw HttpResult with no type argument, so any data it carries reaches the
        // caller untyped. The body goes to the BASE_URL host.
        return mOldApi.storeFeedbackAdd(feedbackContent).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    我的卡劵详情
    public Observable<HttpResult<List<CourseCardQueryInfoBean>>> courseCardQueryInfo(String id, String userId) {
        // id and userId are both Strings, forwarded in that order.
        return mApi.courseCardQueryInfo(id, userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询活动列表 根据活动id
    public Observable<HttpResult<WholeReservedInfoQueryBean>> wholeReservedInfoQuery(String userId, int param) {
        return mApi.wholeReservedInfoQuery(userId, param).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    我的预约
    public Observable<HttpResult<List<MyAppointmentQueryBean>>> myAppointmentQuery(RequestBody jsonBody) {
        return mApi.myAppointmentQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    我的预约详情
    public Observable<HttpResult<MyAppointmentQueryBean>> MyHomeBookedQuery(String id) {
        // Returns a single MyAppointmentQueryBean, while myAppointmentQuery above returns a list
        // of the same type.
        return mApi.MyHomeBookedQuery(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    预约查询
    public Observable<HttpResult<List<WholeReservedQueryBean>>> wholeReservedQuery(RequestBody jsonBody) {
        return mApi.wholeReservedQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    讲师查询
    public Observable<HttpResult<List<LecturerBean>>> lecturerQuery(RequestBody jsonBody) {
        // Overloaded by argument type: a RequestBody selects this list query, and an int selects
        // the detail query below.
        return mApi.lecturerQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    讲师详情
    public Observable<HttpResult<LecturerInfoBean>> lecturerQuery(int id) {
        // The int overload of lecturerQuery returns one LecturerInfoBean, not a list of
        // LecturerBean.
        return mApi.lecturerQuery(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP首页滚动图
    public Observable<HttpResult<List<ScrollBean>>> scrollBannerQuery(RequestBody jsonBody) {
        return mApi.scrollBannerQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //   APP商城首页静态图
    public Observable<HttpResult<List<ScrollBean>>> scrollBannerQuery() {
        // Shares its name with the RequestBody overload above but calls appIndexBanner on mOldApi.
        // A call to scrollBannerQuery with no arguments therefore reaches a different endpoint on
        // the BASE_URL host.
        return mOldApi.appIndexBanner().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    首页滚动图
    public Observable<HttpResult<List<ScrollBean>>> banner() {
        return mOldApi.banner().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询首页滚动图（参数）
    public Observable<HttpResult<List<ScrollBean>>> banner(String type) {
        // Both banner overloads go to mOldApi; this one adds the type argument.
        return mOldApi.banner(type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询广告图片通过线下大数据id
    public Observable<HttpResult<List<ScrollBean>>> bannerOfflineShopId(String lId) {
        // lId is a String forwarded unchanged to the BASE_URL host.
        return mOldApi.bannerOfflineShopId(lId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    分类广告
    public Observable<HttpResult<ScrollBean>> categoryAdvertise(String categoryId) {
        // Returns one ScrollBean rather than the list the other banner queries return.
        return mOldApi.categoryAdvertise(categoryId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP商城首页商品滚动图
    public Observable<HttpResult<List<ScrollBean>>> appIndexGoodsBanner(int id) {
        return mOldApi.appIndexGoodsBanner(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP商城首页餐饮滚动图
    public Observable<HttpResult<List<ScrollBean>>> appIndexFoodBanner(int type) {
        // type is an int forwarded unchanged, like the id of appIndexGoodsBanner above.
        return mOldApi.appIndexFoodBanner(type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    厨师查询
    public Observable<HttpResult> chefQuery(RequestBody jsonBody) {
        // Untyped HttpResult, so any chef data in the response comes back without a declared
        // shape.
        return mApi.chefQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询vp主页
    public Observable<HttpResult<List<VpMianBean>>> appVpMainQuery(int location) {
        return mApi.appVpMainQuery(location).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询秒杀商品
    public Observable<HttpResult<SpikeBean>> appSpikeQuery() {
        // The wrapper and the ServerAPI method have different names: appSpikeQuery calls
        // homeTwoGoodsQueryNew. Search for that name to trace this request.
        return mApi.homeTwoGoodsQueryNew().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询隐私政策
    public Observable<HttpResult<PrivacyBean>> getPrivacyPolicy(String type) {
        // Goes to mOldApi, so the policy text comes from the BASE_URL host.
        return mOldApi.getPrivacyPolicy(type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP引导页查询API
    public Observable<HttpResult<List<GuidePageBean>>> appguidePageQuery(RequestBody jsonBody) {
        return mApi.appguidePageQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP首页优惠券查询API
    public Observable<HttpResult<List<VoucherBean>>> appVoucherQuery(int size) {
        // size is forwarded as given; the wrapper sets no bound on it.
        return mApi.appVoucherQuery(size).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP拼团
    public Observable<HttpResult<List<VoucherBean>>> memberMakeUpGroupList() {
        return mApi.memberMakeUpGroupList().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP秒杀
    public Observable<HttpResult<List<VoucherBean>>> memberSecKillList() {
        // Returns the same VoucherBean list type as appVoucherQuery and memberMakeUpGroupList, so
        // all three are parsed with the same fields.
        return mApi.memberSecKillList().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP便餐板块查询API
    public Observable<HttpResult<List<CanChuBran>>> convenientBannerQuery(int type) {
        return mApi.convenientBannerQuery(type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询时令
    public Observable<HttpResult<List<SeasonalBean>>> seasonalBannerQuery() {
        return mApi.seasonalBannerQuery().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    商品更多
    public Observable<HttpResult<List<CanChuBran>>> homeGoodsTwenty(RequestBody jsonBody) {
        return mApi.homeGoodsTwenty(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    热门文章
    public Observable<HttpResult<List<ArticlesBean>>> articlesQuery(RequestBody jsonBody) {
        return mApi.articlesQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    验证扫码商品核销
    public Observable<HttpResult<String>> orderCodeVerification(String verificationCode, String userId, String storeId) {
        // The three Strings are forwarded in order, and the result's data is typed as String.
        return mApi.orderCodeVerification(verificationCode, userId, storeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    取消预约
    public Observable<HttpResult> cancelTheReservation(RequestBody param) {
        return mApi.cancelTheReservation(param).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      用户购买卡劵
    public Observable<HttpResult> addCardOrder(RequestBody param) {
        return mApi.addCardOrder(param).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    新增预约订单
    public Observable<HttpResult<String>> addBookingOrder(RequestBody param) {
        // The result's data is typed as String, unlike the untyped results of payBookingOrder and
        // addCardOrder nearby.
        return mApi.addBookingOrder(param).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    预约订单支付API
    public Observable<HttpResult> payBookingOrder(RequestBody param) {
        return mApi.payBookingOrder(param).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查看用户电话
    public Observable<HttpResult<FindUserPhoneBean>> findUserPhone(RequestBody jsonBody) {
        return mApi.findUserPhone(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //   APP 我的卡劵使用记录
    public Observable<HttpResult<List<CourseCardRecordQueryBean>>> courseCardRecordQuery(String id, String userId) {
        return mApi.courseCardRecordQuery(id, userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    二维码生成
    public Observable<HttpResult<String>> courseCardQRCode(String storeId, String brokerId, String batchId) {
        return mApi.courseCardQRCode(storeId, brokerId, batchId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      查询我的icon（参数未使用）
    public Observable<HttpResult<List<ServiceTypeQueryBean>>> MyIconQuery(RequestBody jsonBody) {
        // Calls mOldApi.MyIconQuery with no arguments on the BASE_URL host. NewMyIconQuery below
        // sends its body to mApi instead.
        return mOldApi.MyIconQuery().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      查询我的icon
    public Observable<HttpResult<List<ServiceTypeQueryBean>>> NewMyIconQuery(RequestBody jsonBody) {
        return mApi.NewMyIconQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //   APP 我的预约详情
    public Observable<HttpResult<MyYuYueBean>> MyYuYueDetail(int id) {
        // MyYuYueDetail forwards to ServerAPI myYuYueDetail, passing the id through as an int.
        return mApi.myYuYueDetail(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询弹窗
    public Observable<HttpResult<List<PopupBean>>> appPopupQuery(RequestBody jsonBody) {
        return mApi.appPopupQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    //    删除预约列表记录
    public Observable<HttpResult<OrderDeleteBean>> deleteBookingOrder(int id) {
        // The int id is forwarded unchanged, and the outcome is parsed into an OrderDeleteBean.
        return mApi.deleteBookingOrder(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        APP新增返利授权API
    public Observable<HttpResult<RebateAuthAddBean>> rebateAuthAdd(RequestBody jsonBody) {
        return mApi.rebateAuthAdd(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        修改授权信息API
    public Observable<HttpResult<RebateAuthAddBean>> updateAuthRebateAuth(RequestBody jsonBody) {
        // Takes the same body type and returns the same RebateAuthAddBean as rebateAuthAdd; only
        // the endpoint differs.
        return mApi.updateAuthRebateAuth(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        用户返利授权信息查询API
    public Observable<HttpResult<getRebateAuthInfoBean>> getRebateAuthInfo(RequestBody jsonBody) {
        return mApi.getRebateAuthInfo(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //  查询我的二维码
    public Observable<ResponseBody> userQrCode(int userId) {
        // Returns the raw ResponseBody rather than an HttpResult, so the caller receives unparsed
        // content. Under OkHttp's rules, the caller must close the body after reading it.
        return mApi.userQrCode(userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       根据userId 查询认证信息
    public Observable<HttpResult<RealDataBean>> userAuthInfoQuery(String userId) {
        // Forwards to ServerAPI newRealDataH; the wrapper's name differs from the method it calls.
        return mApi.newRealDataH(userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       热度查询新
    public Observable<HttpResult<HeatModuleBean>> heatModule() {
        return mApi.heatModule().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //   点赞查询新
    public Observable<HttpResult<HeatModuleBean>> likeModule() {
        // Same result type as heatModule; only the endpoint differs.
        return mApi.likeModule().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       热度查询更多新
    public Observable<HttpResult<List<HeatMoreContentBean>>> heatMoreContent(RequestBody jsonBody) {
        return mApi.heatMoreContent(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       热度查询更多旧
    public Observable<HttpResult<List<HeatMoreContentBean>>> heatMoreRecipes(int flag, int typeId, int size) {
        // Older counterpart of heatMoreContent. It sends three ints to the BASE_URL host instead
        // of a JSON body to EXPERIENCE_STORE_URL, and it yields the same list type, so result
        // handling is the same for both.
        return mOldApi.heatMoreRecipes(flag, typeId, size).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        点赞查询更多新
    public Observable<HttpResult<List<HeatMoreContentBean>>> likeMoreContent(RequestBody jsonBody) {
        return mApi.likeMoreContent(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       查询技巧列表
    public Observable<HttpResult<CookingSkillsQueryBean>> cookingSkillsQuery(RequestBody jsonBody) {
        return mApi.cookingSkillsQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       查询状态列表新
    public Observable<HttpResult<List<QueryStatusListBean>>> queryStatusList(RequestBody jsonBody) {
        return mApi.queryStatusList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       制作食谱列表查询新
    public Observable<HttpResult<List<RecipesListBean>>> recipesList(RequestBody jsonBody) {
        return mApi.recipesList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       关注与粉丝列表查询新
    public Observable<HttpResult<List<QueryRecipesAttentionOrFansBean>>> queryRecipesAttentionOrFans(RequestBody jsonBody) {
        return mApi.queryRecipesAttentionOrFans(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       取消关注新
    public Observable<HttpResult<String>> deleteRecipesAttentionOrFans(RequestBody jsonBody) {
        // Removing and adding a follow use separate endpoints and both return HttpResult<String>;
        // nothing here tracks which state applies.
        return mApi.deleteRecipesAttentionOrFans(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       新增关注新
    public Observable<HttpResult<String>> saveRecipesAttentionOrFans(RequestBody jsonBody) {
        return mApi.saveRecipesAttentionOrFans(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       模块信息列表新
    public Observable<HttpResult<List<ModuleInfoBean>>> moduleInfo() {
        return mApi.moduleInfo().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       模块信息列表旧
    public Observable<HttpResult<List<ModuleInfoBean>>> module() {
        // module() with no arguments returns List<ModuleInfoBean> from mOldApi. The module(String)
        // overload further down returns List<MallSortBean>, so the argument count decides both the
        // endpoint and the result type.
        return mOldApi.module().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       浏览记录列表新
    public Observable<QueryRecipesFootprintListBean> queryRecipesFootprintList(RequestBody jsonBody) {
        // The only wrapper whose result is neither an HttpResult nor a ResponseBody: the response
        // is parsed straight into QueryRecipesFootprintListBean.
        return mApi.queryRecipesFootprintList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       我的收藏新
    public Observable<HttpResult<List<QueryRecipesCollectionBean>>> queryRecipesCollection(RequestBody jsonBody) {
        return mApi.queryRecipesCollection(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      我的作品新
    public Observable<HttpResult<List<RecipesUserWorksListBean>>> recipesUserWorksList(RequestBody jsonBody) {
        return mApi.recipesUserWorksList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       查询我的填写的菜名新
    public Observable<HttpResult<QueryMyRecipesNameBean>> queryMyRecipesName(RequestBody jsonBody) {
        return mApi.queryMyRecipesName(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    个性签名新增修改新
    public Observable<HttpResult> updatePersonalizedSignature(RequestBody jsonBody) {
        return mApi.updatePersonalizedSignature(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询固定模块新
    public Observable<HttpResult<FixContentBean>> fixContent() {
        return mApi.fixContent().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询今日食谱新
    public Observable<HttpResult<DayModuleBean>> dayModule(String day) {
        // day is sent exactly as the caller formats it; nothing here parses or checks the date
        // text.
        return mApi.dayModule(day).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询板块食谱新
    public Observable<HttpResult<TopicContentBean>> topicContent() {
        return mApi.topicContent().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        广告列表查询
    public Observable<HttpResult<List<AdvertBean>>> getAdvert(int chargeContentType, int advertType) {
        // Both int arguments are forwarded unchanged. Unlike every other wrapper, this one calls
        // through mOldOnLingApi.
        return mOldOnLingApi.getAdvert(chargeContentType, advertType).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    APP板块内容专辑新
    public Observable<HttpResult<TopicContentByTopicIdBean>> topicContentByTopicId(RequestBody jsonBody){
        return mApi.topicContentByTopicId(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        查询专辑列表旧
    public Observable<HttpResult<TopicContentByTopicIdBean>> recipesSpecial(int userId, int topicId,int flag) {
        // Older album query on the BASE_URL host. It takes three ints, while topicContentByTopicId
        // sends a JSON body to EXPERIENCE_STORE_URL, yet both parse into
        // TopicContentByTopicIdBean.
        return mOldApi.recipesSpecial(userId, topicId,flag).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //     查询食谱专辑列表新
    public Observable<HttpResult<List<RmsRecipesListBean>>> rmsRecipesList(RequestBody jsonBody){
        return mApi.rmsRecipesList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        查询瀑布流旧
    public Observable<HttpResult<ProductFlowBeanPBL>> productFlow(int typeId, int userId, int flag) {
        // Adds a fixed fourth argument of 0 that callers cannot set; for example, productFlow(3,
        // 15, 1) calls mOldApi.productFlow(3, 15, 1, 0). The productFlow(int, int, String)
        // overload further down is a different endpoint with a GetStoreWaterfallsBean result.
        return mOldApi.productFlow(typeId, userId, flag, 0).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        删除历史浏览记录
    public Observable<HttpResult> deleteRecipesFootprintList(RequestBody jsonBody) {
        return mApi.deleteRecipesFootprintList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        查询食谱详情
    public Observable<HttpResult<RecipesInfoDetailBean>> recipesInfoDetail(int flag, String recipesId) {
        // flag and recipesId are forwarded in order. recipesId is a String here, while
        // recipesInfoDeleteById takes an int.
        return mApi.recipesInfoDetail(flag, recipesId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        食谱步骤作品上传新
    public Observable<HttpResult> insertRecipesWork(RequestBody jsonBody) {
        return mApi.insertRecipesWork(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        食谱作品点赞新
    public Observable<HttpResult<InsertRecipesWorkBean>> saveRecipesWorksThumbsUp(RequestBody jsonBody) {
        // Liking returns InsertRecipesWorkBean, while the unlike call below returns an untyped
        // HttpResult.
        return mApi.saveRecipesWorksThumbsUp(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        食谱作品取消点赞新
    public Observable<HttpResult> deleteRecipesWorksThumbsUp(RequestBody jsonBody) {
        return mApi.deleteRecipesWorksThumbsUp(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        食谱收藏新
    public Observable<HttpResult<InsertRecipesWorkBean>> insertRecipesCollection(RequestBody jsonBody) {
        // Collecting returns InsertRecipesWorkBean, while the uncollect call below returns an
        // untyped HttpResult.
        return mApi.insertRecipesCollection(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        食谱取消收藏新
    public Observable<HttpResult> deleteRecipesCollection(RequestBody jsonBody) {
        return mApi.deleteRecipesCollection(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        我的作品详情新
    public Observable<HttpResult<RecipesUserWorksInfoBean>> recipesUserWorksInfo(RequestBody jsonBody) {
        return mApi.recipesUserWorksInfo(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        查询购物详情食谱新
    public Observable<HttpResult<QueryUmsFoodBean>> queryUmsFood(RequestBody jsonBody) {
        return mApi.queryUmsFood(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    购物详情二维码生成
    public Observable<ResponseBody> purchasingListQrCode(RequestBody jsonBody) {
        // Raw ResponseBody, like userQrCode, so the caller reads and closes the content itself.
        return mApi.purchasingListQrCode(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    生成购物详情新
    public Observable<HttpResult> createPurchaseList(RequestBody jsonBody) {
        return mApi.createPurchaseList(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        分享后增加分享数旧
    public Observable<HttpResult> afterShare(String typeId, long userId) {
        // userId is a long here, while other wrappers take user ids as int or String; it is
        // forwarded as given to the BASE_URL host.
        return mOldApi.afterShare(typeId, userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    插入浏览记录
    public Observable<HttpResult> insertRecipesFootprint(RequestBody jsonBody) {
        return mApi.insertRecipesFootprint(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询信息二维码新
    public Observable<ResponseBody> recipesInfoQrCode(RequestBody jsonBody) {
        // Raw ResponseBody again; the request still carries a JSON body built by the caller.
        return mApi.recipesInfoQrCode(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    分享食谱信息新
    public Observable<HttpResult> recipesInfoShare(int shareId, String recipesId) {
        return mApi.recipesInfoShare(shareId, recipesId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //  根据id删除食谱
    public Observable<HttpResult> recipesInfoDeleteById(int userOrderId) {
        return mApi.recipesInfoDeleteById(userOrderId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //         根据id删除食谱作品
    public Observable<HttpResult> recipesUserWorksDeleteById(int userOrderId) {
        // The int argument is forwarded as the sole argument of recipesUserWorksDeleteById.
        return mApi.recipesUserWorksDeleteById(userOrderId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询付款状态
    public Observable<HttpResult<getOrderPaymentStatusBean>> getOrderPaymentStatus(String lId, int type) {
        // Sends one query per subscription and does no polling. A caller waiting for a payment to
        // settle must subscribe again to ask again.
        return mApi.getOrderPaymentStatus(lId, type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    app商店商品 瀑布流
    public Observable<HttpResult<GetStoreWaterfallsBean>> getStoreWaterfalls(RequestBody jsonBody) {
        return mApi.getStoreWaterfalls(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    app商城首页商品瀑布流
    public Observable<HttpResult<GetStoreWaterfallsBean>> appIndexGoodsProductFlow(int region, int currencyLevel, String categoryId, int flag) {
        // Goes to the BASE_URL host with region, currencyLevel, categoryId and flag in that order.
        return mOldApi.appIndexGoodsProductFlow(region, currencyLevel, categoryId, flag).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询餐饮板块商品
    public Observable<HttpResult<GetStoreWaterfallsBean>> appIndexFoodProductFlow(int region, int currencyLevel, String categoryId, int flag) {
        // Same four arguments and result type as appIndexGoodsProductFlow; only the ServerAPI
        // method, and so the endpoint, differs.
        return mOldApi.appIndexFoodProductFlow(region, currencyLevel, categoryId, flag).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询商品瀑布流
    public Observable<HttpResult<GetStoreWaterfallsBean>> productFlow(int region, int currencyLevel, String categoryId) {
        // Three-argument overload of productFlow, chosen when the third argument is a String. It
        // returns GetStoreWaterfallsBean, not the ProductFlowBeanPBL of the int overload.
        return mOldApi.productFlow(region, currencyLevel, categoryId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询商品更多
    public Observable<HttpResult<List<ModuleMoreOffLineShopListBean>>> moduleMoreOffLineShopList(int region, int currencyLevel, String categoryId) {
        return mOldApi.moduleMoreOffLineShopList(region, currencyLevel, categoryId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询线下店铺列表
    public Observable<HttpResult<List<ModuleMoreOffLineShopListBean>>> getOffLineShopList(int region, int currencyLevel, String categoryId) {
        // Same signature and result type as moduleMoreOffLineShopList; only the endpoint differs.
        return mOldApi.getOffLineShopList(region, currencyLevel, categoryId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    便利板块预售
    public Observable<HttpResult<PreSaleVasBean>> preSaleVas(PreSaleVasBeanJson json) {
        // Takes a PreSaleVasBeanJson object instead of a prebuilt RequestBody. How that object
        // becomes the request is decided by the ServerAPI declaration and the shared converter
        // factory.
        return mOldApi.preSaleVas(json).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //     查询app商城模块
    public Observable<HttpResult<List<MallSortBean>>> getStoreAllModule(RequestBody jsonBody) {
        return mApi.getStoreAllModule(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    app商城首页商品模块
    public Observable<HttpResult<List<MallSortBean>>> appIndexGoodsModule(int id) {
        return mOldApi.appIndexGoodsModule(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    app商城首页餐饮模块
    public Observable<HttpResult<List<MallSortBean>>> appIndexFoodModule(int id) {
        return mOldApi.appIndexFoodModule(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    便利板块模块
    public Observable<HttpResult<List<MallSortBean>>> module(String type) {
        // The String overload of module goes to mOldApi and returns List<MallSortBean>, unlike the
        // no-argument module().
        return mOldApi.module(type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    聚合页
    public Observable<HttpResult<List<AggregatePageBean>>> aggregatePage(RequestBody jsonBody) {
        return mApi.aggregatePage(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    模块商品更多
    public Observable<HttpResult<List<AggregatePageBean>>> moduleMoreProductList(int flag, int typeId, int offLineShopId) {
        // The three ints are forwarded in the order flag, typeId, offLineShopId.
        return mOldApi.moduleMoreProductList(flag, typeId, offLineShopId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    工厂直供
    public Observable<HttpResult<List<FactoryGoodsBean>>> factoryGoods(RequestBody jsonBody) {
        return mApi.factoryGoods(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      基地商品
    public Observable<HttpResult<List<HomeProductQueryBean>>> homeProductQuery(RequestBody jsonBody) {
        // Takes a RequestBody but goes to mOldApi, the BASE_URL host, unlike factoryGoods just
        // above, which sends its body to mApi.
        return mOldApi.homeProductQuery(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询店舖
    public Observable<HttpResult<StoreInfoBean>> getStoreInfo(String lId) {
        return mApi.getStoreInfo(lId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    校验商品能否售后
    public Observable<HttpResult<ProductCanToAfterSaleBean>> productCanToAfterSale(String orderId, String orderItemId) {
        // Both ids are Strings forwarded in order to the BASE_URL host.
        return mOldApi.productCanToAfterSale(orderId, orderItemId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    首页无限极数据
    public Observable<HttpResult<NewHomeWaterfallsFlow>> waterfall(int flag, int typeId) {
        return mOldApi.waterfall(flag, typeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询自定义模块
    public Observable<HttpResult<List<HomeModelBean>>> selectAllModule() {
        return mOldApi.selectAllModule().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    查询自定义模块内容
    public Observable<HttpResult<List<SelectModuleContentBean>>> selectModuleContent(RequestBody jsonBody) {
        // Same body type and result type as SuperModule below; only the endpoint differs.
        return mApi.selectModuleContent(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    首页超级模块
    public Observable<HttpResult<List<SelectModuleContentBean>>> SuperModule(RequestBody jsonBody) {
        return mApi.SuperModule(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    新用户loading
    public Observable<HttpResult<NewUserBean>> newUser(String lId) {
        return mApi.newUser(lId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    领取优惠券
    public Observable<HttpResult> getCoupon(long couponId, RequestBody body) {
        // couponId is sent as a separate long alongside the request body, and both are forwarded
        // in that order.
        return mOldApi.getCoupon(couponId, body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    我的订单顶部icon
    public Observable<HttpResult<KitchenModuleBean>> getModule(String type, String userId, String applyType) {
        return mApi.getModule(type, userId, applyType).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       体验店刷新token
    public Observable<HttpResult<RefreshTokenBean>> refreshToken(String parameter) {
        // Token refresh goes to the BASE_URL host. This wrapper only returns the response and
        // stores nothing, so any saving of the returned token is up to the subscriber.
        return mOldApi.refreshToken(parameter).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        体验店banner
    public Observable<HttpResult<List<ScrollBean>>> experienceShopBanner() {
        return mOldApi.experienceShopBanner().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        体验店icon
    public Observable<HttpResult<List<ServiceTypeQueryBean>>> experienceShopIcon(int storeId) {
        // Forwards to ServerAPI experienceShopBannerIcon; the wrapper's name drops the word
        // Banner.
        return mOldApi.experienceShopBannerIcon(storeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        体验店购买场馆
    public Observable<HttpResult<List<IndexChefShopListBean>>> experienceShopShop(String keyword, int typeId, int sort) {
        return mOldApi.experienceShopShop(keyword, typeId, sort).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //          体验店讲师
    public Observable<HttpResult<List<IndexChefShopListBean>>> experienceShopLecturer(String keyword, int typeId, int sort) {
        // Same arguments and result type as experienceShopShop; only the endpoint differs.
        return mOldApi.experienceShopLecturer(keyword, typeId, sort).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       体验店烹饪教学
    public Observable<HttpResult<List<IndexBookingBean>>> cookingCulture(String keyword, int typeId, int basicImageId, String storeId) {
        return mOldApi.cookingCulture(keyword, typeId, basicImageId, storeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //     体验店烹饪推荐
    public Observable<HttpResult<List<IndexBookingBean>>> cookingCultureRecommend() {
        return mOldApi.cookingCultureRecommend().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //          体验店模块
    public Observable<HttpResult<List<NewExperienceShopBean>>> experienceShopModuleBean() {
        // Forwards to ServerAPI experienceShopModule; the wrapper's name adds Bean.
        return mOldApi.experienceShopModule().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      体验店瀑布流
    public Observable<HttpResult<ExperienceShopWaterfallBean>> experienceShopWaterfall(int storeId, int sort_by) {
        return mOldApi.experienceShopWaterfall(storeId, sort_by).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      体验店活动列表
    public Observable<HttpResult<List<IndexBookingBean>>> eventList(int pageSize, int pageNum, int storeId) {
        // Forwards pageNum before pageSize, the reverse of this method's own parameter order. For
        // example, eventList(10, 2, s) calls mOldApi.eventList(2, 10, s).
        return mOldApi.eventList(pageNum, pageSize, storeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      活动详情
    public Observable<HttpResult<ActivityAndCourseDetailBean>> activityAndCourseDetail(int id) {
        return mOldApi.activityAndCourseDetail(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        体验店商品分类搜索
    public Observable<HttpResult<ExperienceShopSearchClassfiyBean>> experienceShopSearch(String keyword, int typeId, int sort, int storeId) {
        return mOldApi.experienceShopSearch(keyword, typeId, sort, storeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //      体验店限时折扣模块
    public Observable<HttpResult<LimitDiscountBean>> limitDiscountModule(int storeId, int sort_by, int typeId) {
        // storeId, sort_by and typeId are forwarded in that order.
        return mOldApi.limitDiscountModule(storeId, sort_by, typeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //         体验店烹饪详情
    public Observable<HttpResult<ExperienceShopCookDetailBean>> experienceShopCookDetail(int storeFieldId) {
        return mOldApi.experienceShopCookDetail(storeFieldId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //          体验店我的预约
    public Observable<HttpResult<List<MineBookListBean>>> mineBookList(int flag, int userStatus, int applyType) {
        return mOldApi.mineBookList(flag, userStatus, applyType).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //          体验店我的预约详情
    public Observable<HttpResult<MineBookingOrderDetailBean>> mineBookListDetail(int orderId) {
        return mOldApi.mineBookListDetail(orderId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //     体验店我的烹饪预约
    public Observable<HttpResult<List<MineBookListBean>>> cookingOrderList(int applyType, int userStatus, int flag) {
        // Takes the same three ints as mineBookList but in the order applyType, userStatus, flag,
        // and forwards them in that order. Switching a call between the two requires reordering
        // the arguments.
        return mOldApi.cookingOrderList(applyType, userStatus, flag).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //          体验店订单预览
    public Observable<HttpResult<OrderPreViewBean>> orderPreView(RequestBody jsonBody) {
        return mOldApi.orderPreView(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //     体验店提交订单
    public Observable<HttpResult<SubmitOrderBean>> orderSubmit(RequestBody jsonBody) {
        // Preview and submit each send caller-built JSON to mOldApi and share no state in this
        // class, so any data the submit needs from the preview must be carried over by the caller.
        return mOldApi.orderSubmit(jsonBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店储值 购买卡劵
    public Observable<HttpResult> storeValueCard(String storeId, int batchId) {
        // storeId is a String and batchId an int; the result is an untyped HttpResult.
        return mOldApi.storeValueCard(storeId, batchId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店查询老师时间
    public Observable<HttpResult<List<ChefSchedulesByDateBean>>> chefData(String chefId, String itemdate, int vararg) {
        return mOldApi.chefData(chefId, itemdate, vararg).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店查询场地时间
    public Observable<HttpResult<List<ChefSchedulesByDateBean>>> storeFieldData(String chefId, String itemdate, int vararg) {
        // Same signature as chefData, parameter names included, and differs only in the ServerAPI
        // method it calls.
        return mOldApi.storeFieldData(chefId, itemdate, vararg).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店订单取消
    public Observable<HttpResult> orderCancel(int orderId) {
        return mOldApi.orderCancel(orderId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店订单删除
    public Observable<HttpResult> orderDelete(String orderNo, int lId) {
        // Deletion is keyed by the String orderNo plus an int lId, while orderCancel above takes a
        // single int orderId.
        return mOldApi.orderDelete(orderNo, lId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    新增发票
    public Observable<HttpResult<InvoiceBean>> completeInvoice(InvoiceRequestBean invoiceRequestBean) {
        // Takes an InvoiceRequestBean object; the ServerAPI declaration and the shared converter
        // factory decide how it is sent.
        return mOldApi.completeInvoice(invoiceRequestBean).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    微信统一下单支付
    public Observable<HttpResult<PayWxBean>> wxPay(NewPayZfbRequestBean body) {
        // wxPay and zfbPay take the same NewPayZfbRequestBean and differ only in endpoint and
        // result type, PayWxBean here and PayZfbBean below. No payment happens in this class; the
        // returned data is for the caller to use.
        return mOldApi.wxPay(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    支付宝支付
    public Observable<HttpResult<PayZfbBean>> zfbPay(NewPayZfbRequestBean body) {
        return mOldApi.zfbPay(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //        体验店查询状态是否有烹饪
    public Observable<HttpResult> checkKitchenChefStatus() {
        // Takes no arguments and returns an untyped HttpResult, so the caller reads the status
        // from the result's code or data.
        return mOldApi.checkKitchenChefStatus().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    //    体验店发票详情
    public Observable<HttpResult<NewInvoiceDeTailBean>> invoiceDetails(long invoiceId) {
        // invoiceId is a long, forwarded unchanged to the BASE_URL host.
        return mOldApi.invoiceDetails(invoiceId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店修改发票邮箱
    public Observable<HttpResult> updateReceiverMail(long id, String mail) {
        // id is a long and mail a String, both forwarded unchanged; no check on the address format
        // happens here.
        return mOldApi.updateReceiverMail(id, mail).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    体验店分享
    public Observable<HttpResult<ExperienceShopShareBean>> share(String label, String field) {
        return mOldApi.share(label, field).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //         体验店会员等级查询
    public Observable<HttpResult> getMemberLevel() {
        // Untyped HttpResult, so the member level data reaches the caller without a declared type.
        return mOldApi.getMemberLevel().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    商品模块查询更多
    public Observable<HttpResult<ModuleMoreBean>> goodsModuleMoreList(int lId, int flag, int sortBy) {
        // The goods, food and vas variants share this argument list and the ModuleMoreBean result;
        // only the endpoint differs.
        return mOldApi.goodsModuleMoreList(lId, flag, sortBy).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    餐饮模块查询更多
    public Observable<HttpResult<ModuleMoreBean>> foodModuleMoreList(int lId, int flag, int sortBy) {
        return mOldApi.foodModuleMoreList(lId, flag, sortBy).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    便利板块查询更多
    public Observable<HttpResult<ModuleMoreBean>> vasModuleMoreList(int lId, int flag, int sortBy) {
        // Same three ints and result as the goods and food variants above, sent to a third
        // endpoint.
        return mOldApi.vasModuleMoreList(lId, flag, sortBy).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    //    绑定微信
    public Observable<HttpResult> bindWx(String city, String region, String street) {
        // city, region and street are forwarded unchanged to mOldApi, and the result is an untyped
        // HttpResult.
        return mOldApi.bindWx(city, region, street).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    //    开机广告
    public Observable<HttpResult<StartUpAdvertiseBean>> startUpAdvertise() {
        // Takes no input and parses into StartUpAdvertiseBean from the BASE_URL host.
        return mOldApi.startUpAdvertise().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    更多故事查询模块
    public Observable<HttpResult<List<StoryOneBean>>> dietCultureModule() {
        return mOldApi.dietCultureModule().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    标签查询
    public Observable<HttpResult<List<TabBean>>> dietCultureClassFiy() {
        // No arguments; the result is a list of TabBean from the common library.
        return mOldApi.dietCultureClassFiy().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //    轮播图 dietCultureBanner
    public Observable<HttpResult<List<ScrollBean>>> dietCultureBanner() {
        return mOldApi.dietCultureBanner().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    //     瀑布流
    public Observable<HttpResult<StoryWaterfallAndClassfiyBean>> dietCultureWaterfallFlow(int typeId, int sortBy, int userId) {
        // The three ints are forwarded in the order typeId, sortBy, userId to the BASE_URL host.
        return mOldApi.dietCultureWaterfallFlow(typeId, sortBy, userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //       文化搜索
    public Observable<HttpResult<StartUpAdvertiseBean>> dietCultureSearch() {
        // Takes no keyword and parses into StartUpAdvertiseBean, the same type startUpAdvertise
        // returns.
        return mOldApi.dietCultureSearch().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


}
