/*
 * Builds the home screen. initView wires each section's views and then starts separate network
 * requests for the banner, icon grid, module list, paged goods waterfall, popup, token refresh,
 * member level and new-user gift; each response fills its own section. Pull-to-refresh resets
 * pageNum to 1, clears the goods list and repeats those loads, while load-more fetches the next
 * page of 10 goods. Taps on banners, waterfall items and scanned QR codes go through initResource
 * or router paths that choose a screen from a type code. Several handlers need a cached login
 * token and open the login screen without one, and most taps are reported to the ZhugeSDK tracker.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.NewCanChuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.NewHomeModuleAdapter;
import com.fenvitec.dwxc.android.mvvm.home.vm.HomeVM;
import com.fenvitec.dwxc.android.view.AppPopup;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.AddressReturnBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.json.homejson.AppPopupQueryJson;
import com.fenvitec.dwxc.commonlibrary.json.homejson.Waterfalljson;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.fenvitec.dwxc.commonlibrary.widget.mmkv.CommonMMKV;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.ShiCaiProductMallActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.fenvitec.dwxc.zengzhifuwu.home.ValueAddedActivity;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.google.gson.Gson;
import com.zenlezo.experience.adapter.GridViewBackgroutAdapter;
import com.zenlezo.experience.bean.RefreshTokenBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.HomeModuleInfoBean;
import com.zenlezo.experience.net.model.homebean.ModuleTypeBean;
import com.zenlezo.experience.net.model.homebean.NewHomeWaterfallsFlow;
import com.zenlezo.experience.net.model.homebean.NewUserBean;
import com.zenlezo.experience.net.model.homebean.PopupBean;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.net.model.json.AppIconQueryJson;
import com.zenlezo.experience.ui.activity.DietCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.NewExperienceShopActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.activity.PrivateCustomDetailActivity;
import com.zenlezo.experience.view.MyBackGroukGridView;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.calravia.overdiscount.ui.EventsActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up once by the init helpers and kept in fields, so the asynchronous response
 * callbacks can update them later. Taps on the top bar all go through onClick.
 */
public class NewNewHomePageFragment extends BaseMVVMFragment<HomeVM> implements View.OnClickListener {

    /**
     * Log tag for the debug output of module merging and banner clicks. The error logs in the
     * request callbacks use their own tag.
     */
    private static final String TAG = "NewNewHomePageFragment";
    /**
     * Pull-to-refresh container for the page. It is also passed to initModuleData and
     * newHomeGoodsTwenty so their callbacks can end its refresh or load-more state.
     */
    private SmartRefreshLayout srl_newhome_articles;
    private Banner banner;
    /**
     * Icon list from the last successful initGridData response. The grid click handler indexes it
     * by position, and the grid has no items until this list has been set.
     */
    private List<ServiceTypeQueryBean> serviceTypeQueryBeanList;
    private MyBackGroukGridView gridview;
    private ImageView qr_iv;
    private ArrayList<HomeModuleInfoBean> homeModuleInfoBeans;
    private RecyclerView rv_module;
    private NewHomeModuleAdapter homeModuleAdapter;
    /**
     * Shared serializer created in initView. initBannerData and newHomeGoodsTwenty use it to build
     * request bodies, so it must exist before they run.
     */
    private Gson gson;
    private View view_pubiliu;
    private ImageView iv_puboliu, iv_youpin, iv_couple;
    private RecyclerView rv_newhome_shopName;
    private NewCanChuAdapter canChuAdapter;
    private ImageView message_iv;
    private TextView msg_num_tv;
    /**
     * Created at most once, by toAppPopup. Later non-200 popup responses show this same instance
     * again.
     */
    private AppPopup appPopup;
    /**
     * Subscription to city-change events from RxBus. It is made in initTop and disposed in
     * onDetach.
     */
    private Disposable mSubscribe;
    private TextView tv_title;
    /**
     * Waterfall page index, starting at 1. Load-more increments it before requesting, and a failed
     * request decrements it.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with canChuAdapter, which is built on this instance. It must be changed
     * in place (addAll, clear) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<NewHomeWaterfallsFlow.ProductFlowListDTO> homeGoodsList;
    private TextView place_tv;
    private EditText search_et;
    /**
     * Last scanned QR text, set in onActivityResult.
     */
    private String qrResult;

    /**
     * 当fragment有显示隐藏操作时，会调用该方法
     * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
        } else {
            // 显示界面要做的事情
            ImmersionBarUtil.BarForWhite(getActivity());
            // Checks the new-user gift again each time the fragment becomes visible, because hide
            // and show alone do not call onResume.
            initNewCouple();
        }
    }

    @Override
    protected void initView(View view) {
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.home_sv);
        ImageView iv_go_top = (ImageView) view.findViewById(R.id.iv_go_top);
        // Scrolls the whole page back to the top. The lambda captures the local scroll view found
        // above.
        iv_go_top.setOnClickListener(v -> nestedScrollView.smoothScrollTo(0, 0));
        // Records a page-entry event each time the view is initialized.
        ZhugeSDK.getInstance().track(getContext(), "进入首页");
        // The user is identified to the tracker by user id only when a login token is cached. The
        // username fills both name properties, and the remaining profile properties are sent as
        // empty strings.
        if (CacheManager.getToken() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("用户名", Preferences.getUserName());
                jsonObject.put("用户昵称", Preferences.getUserName());
                jsonObject.put("手机号", "");
                jsonObject.put("性别", "");
                jsonObject.put("会员等级", "");
                jsonObject.put("出生年月", "");
                jsonObject.put("家乡", "");
                jsonObject.put("居住地", "");
                ZhugeSDK.getInstance().track(getContext(), Preferences.getUserID(), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ImmersionBarUtil.BarForWhite(getActivity());
        // Must be created before initBannerData and newHomeGoodsTwenty below, which serialize
        // request bodies through this field.
        gson = new Gson();
        // These two requests do not depend on the view setup that follows. Their results touch
        // only the cached token and the popup.
        refreshToken();
        appPopupQuery();
        // The init helpers only find views, attach listeners and create adapters and lists. They
        // must all run before the data requests below, whose callbacks write into those views and
        // lists; for example, newHomeGoodsTwenty appends to the homeGoodsList created in
        // initPuBuLiu.
        initTop();
        initSmartRefreshLayout();
        initBanner();
        initJinGangQu();
        initModule();
        initPuBuLiu();
        // Looked up before initNewCouple, whose callback sets this image's visibility and click
        // listener.
        iv_couple = (ImageView) findView(R.id.iv_couple);
        initNewCouple();
        cardInfo();
        initBannerData();
        initGridData();
        // The refresh layout is passed in so the callbacks can end its spinner. The first goods
        // load passes false, so it ends with finishLoadMore rather than finishRefresh.
        initModuleData(srl_newhome_articles);
        newHomeGoodsTwenty(srl_newhome_articles, false);

    }


    /**
     * Observes the member level from the view model and stores it in the shared
     * Constants.memberLevel. The data is cast to Double and rounded to int, so 2.0 becomes 2 and
     * 2.6 becomes 3. A null response or null data is ignored. Runs again on each pull-to-refresh,
     * with this fragment as the lifecycle owner.
     */
    private void cardInfo() {
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response != null && response.data != null) {
                Constants.memberLevel = (int) Math.round((Double) response.data);
                Logger.d("Constants.memberLevel = %s", Constants.memberLevel);
            }
        });

    }


    /**
     * Shows a popup only if none exists yet and the list is non-empty. Once a popup is created,
     * later calls do nothing, so it always reflects the first non-empty result.
     */
    private void toAppPopup(List<PopupBean> result) {
        if (appPopup == null) {
            if (result.size() == 0) {
                return;
            }
            appPopup = new AppPopup(getContext(), result);

            appPopup.showDialog();
        }
    }

    /**
     * Requests popup content with query argument 1. A 200 response goes to toAppPopup; any other
     * code shows the popup again if one was created earlier. Failures are only logged.
     */
    private void appPopupQuery() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new AppPopupQueryJson(1)));

        RequestClient.getInstance(getContext()).appPopupQuery(body).subscribe(new Observer<HttpResult<List<PopupBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<PopupBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    toAppPopup(listHttpResult.getData());
                } else {
                    if (appPopup != null) {
                        appPopup.showDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only with a cached token, asks for a fresh token and writes the new head and token into the
     * cached token object in place. Later reads of CacheManager.getToken() then see the new
     * values. Non-200 responses and errors leave the old token as it was.
     */
    private void refreshToken() {
        if (CacheManager.getToken() != null) {
            RequestClient.getInstance(getContext()).refreshToken(CacheManager.getToken().getToken()).subscribe(new Observer<HttpResult<RefreshTokenBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(HttpResult<RefreshTokenBean> refreshTokenBeanHttpResult) {
                    if (refreshTokenBeanHttpResult.getCode() == 200) {
                        RefreshTokenBean refreshTokenBean = refreshTokenBeanHttpResult.getData();
                        CacheManager.getToken().setTokenHead(refreshTokenBean.getTokenHead());
                        CacheManager.getToken().setToken(refreshTokenBean.getToken());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Wires the top bar: the city label, scan icon, message icon and search field all send taps to
     * onClick.
     */
    private void initTop() {
        place_tv = rootView.findViewById(R.id.place_tv);
        place_tv.setOnClickListener(this);
        // Each AddressReturnBean posted on the bus replaces the city label and is reported to the
        // tracker with its name. The subscription lasts until onDetach.
        mSubscribe = RxBus.get().toObservable(AddressReturnBean.class)
                .subscribe(new Consumer<AddressReturnBean>() {
                    @Override
                    public void accept(AddressReturnBean addressReturnBean) throws Exception {
                        String city = addressReturnBean.getName();
                        place_tv.setText(city);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("城市名称", city);
                            ZhugeSDK.getInstance().track(getContext(), "城市名称", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        qr_iv = rootView.findViewById(R.id.qr_iv);
        qr_iv.setOnClickListener(this);

        message_iv = (ImageView) findView(R.id.message_iv);
        // this::onClick sends taps to the same switch as the listeners registered with this.
        message_iv.setOnClickListener(this::onClick);
        msg_num_tv = (TextView) findView(R.id.msg_num_tv);

        search_et = rootView.findViewById(R.id.search_et);
        search_et.setOnClickListener(this::onClick);
    }

    /**
     * Pull-to-refresh reloads every section; load-more only fetches the next goods page.
     */
    private void initSmartRefreshLayout() {
        srl_newhome_articles = rootView.findViewById(R.id.srl_newhome_articles);
        srl_newhome_articles.setOnRefreshListener(refreshlayout -> {
            cardInfo();
            // pageNum must be reset and homeGoodsList cleared before newHomeGoodsTwenty runs, or
            // page 1 would be appended after the old items.
            pageNum = 1;
            homeModuleInfoBeans.clear();
            homeGoodsList.clear();
            // Tells the adapter its shared list is now empty, so stale rows are not shown while
            // page 1 loads.
            canChuAdapter.notifyDataSetChanged();
            initBannerData();
            initGridData();
            initModuleData(srl_newhome_articles);
            // true makes the goods callback end the refresh spinner. The module request ends it
            // only when it fails.
            newHomeGoodsTwenty(srl_newhome_articles, true);

        });
        srl_newhome_articles.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the request. If the request fails, newHomeGoodsTwenty decrements
            // it: a failed page 4 leaves pageNum at 3, and the next load-more asks for page 4
            // again.
            pageNum = pageNum + 1;
            newHomeGoodsTwenty(srl_newhome_articles, false);
        });
    }

    private void initBanner() {
        banner = rootView.findViewById(R.id.banner);
    }


    /**
     * Sets up the icon grid, whose adapter and data arrive later from initGridData.
     */
    private void initJinGangQu() {
        gridview = rootView.findViewById(R.id.gridview);
        // Tapping an icon needs a login token; without one, the login screen opens and nothing
        // else happens.
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(getContext());
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("icons名称", serviceTypeQueryBeanList.get(position).getName());
                ZhugeSDK.getInstance().track(getContext(), "首页-点击icons", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Routes on the icon's urlType. Types 1 to 3 first set the global Constants.type to a
            // section name, then start the matching screen. Types outside 1 to 11 do nothing.
            switch (serviceTypeQueryBeanList.get(position).getUrlType()) {
                case 1:
                    Constants.type = "menu";
                    MenuShareActivity.start(getActivity());
                    break;
                case 2:
                    Constants.type = "product";
                    ProductMallActivity.start(getActivity());
                    break;
                case 3:
                    Constants.type = "shicai";
                    ShiCaiProductMallActivity.start(getActivity());
                    break;
                case 4:
                    ValueAddedActivity.start(getActivity());
                    break;
                case 5:
                    KitchcenActivity.start(getContext());
                    break;
                case 6:
                    UnionMembersActivity.start(getActivity());
                    break;
                case 7:
                    NewExperienceShopActivity.start(getContext());
                    break;
                case 8:
                    // Opens the events screen with the type extra SeckillingFragment.
                    Intent intent = new Intent(getContext(), EventsActivity.class);
                    intent.putExtra("type", "SeckillingFragment");
                    getContext().startActivity(intent);
                    break;
                case 9:
                    // Cases 9 and 10 navigate by path through the router instead of naming an
                    // activity class.
                    new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                    break;
                case 10:
                    new DefaultUriRequest(getContext(), "/xianxiashoplist").start();
                    break;
                case 11:
                    DietCultureActivity.start(getContext());
                    break;
                default:
                    break;
            }

        });
    }


    /**
     * Finds the module list. Its adapter is created again on each response in initModuleData.
     */
    private void initModule() {
        rv_module = rootView.findViewById(R.id.rv_module);
        homeModuleInfoBeans = new ArrayList<>();
    }

    /**
     * Sets up the goods waterfall: header views, a shortcut to the product mall, and the
     * RecyclerView whose adapter reads homeGoodsList directly.
     */
    private void initPuBuLiu() {
        view_pubiliu = rootView.findViewById(R.id.view_pubiliu);
        iv_puboliu = rootView.findViewById(R.id.iv_puboliu);
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_youpin = rootView.findViewById(R.id.iv_youpin);
        iv_youpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductMallActivity.start(getActivity());
            }
        });
        rv_newhome_shopName = (RecyclerView) findView(R.id.rv_newhome_shopName);
        rv_newhome_shopName.setNestedScrollingEnabled(true);
        homeGoodsList = new ArrayList<>();
        // Each item uses R.layout.adapter_home_pubuliu. The adapter holds the homeGoodsList
        // reference, not a copy.
        canChuAdapter = new NewCanChuAdapter(getContext(), R.layout.adapter_home_pubuliu, homeGoodsList);
        rv_newhome_shopName.setAdapter(canChuAdapter);
        // An item tap reports the item's name, id and price, then routes on its mainCategoryId.
        canChuAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称",homeGoodsList.get(position).getName());
                jsonObject.put("商品编号",homeGoodsList.get(position).getId());
                jsonObject.put("商品价格",homeGoodsList.get(position).getPrice());
                ZhugeSDK.getInstance().track(getContext(),"首页-商品瀑布流点击商品",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Categories 1 and 2 open the same commodity details route, passing the item's skuId
            // as the store extra. Category 3 opens a menu detail, and category 4 passes the item's
            // resource fields to initResource like a banner. Other categories do nothing.
            int mainCategoryId = homeGoodsList.get(position).getMainCategoryId();
            switch (mainCategoryId) {
                case 1:
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", homeGoodsList.get(position).getId())
                            .putExtra("newStoreId", homeGoodsList.get(position).getSkuId())
                            .start();
                    break;
                case 2:
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", homeGoodsList.get(position).getId())
                            .putExtra("newStoreId", homeGoodsList.get(position).getSkuId())
                            .start();
                    break;
                case 3:
                    new DefaultUriRequest(getContext(), "/menu_detail")
                            .putExtra("menu_id", homeGoodsList.get(position).getId())
                            .start();
                    break;
                case 4:
                    // Same guard as the banner listener: the tap is skipped when there is no
                    // resource type, or when the type is "6" with no id, because initResource
                    // switches on both strings.
                    if (homeGoodsList.get(position).getResourcesType() == null || ("6".equals(homeGoodsList.get(position).getResourcesType()) && homeGoodsList.get(position).getResourcesId() == null)) {
                        break;
                    }
                    // Only category 4 needs login; return leaves the click handler.
                    if (CacheManager.getToken() == null) {
                        LoginNewActivity.start(getContext());
                        return;
                    }
                    initResource(homeGoodsList.get(position).getResourcesType(), homeGoodsList.get(position).getContentUrl(), homeGoodsList.get(position).getResourcesId()
                            , homeGoodsList.get(position).getResourcesName(), homeGoodsList.get(position).getStoreId(), homeGoodsList.get(position).getName());
                    break;
            }
        });
    }

    /**
     * Checks the new-user flag for the current user id. On a 200 response with userIsNewPeople
     * equal to 0, the gift image is shown; any other value hides it. An error hides it, and a
     * non-200 code leaves it as it was. Runs from initView, onResume and onHiddenChanged, and the
     * click listener is replaced each time.
     */
    private void initNewCouple() {
        RequestClient.getInstance(getContext()).newUser(Preferences.getUserID()).subscribe(new Observer<HttpResult<NewUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<NewUserBean> newUserBeanHttpResult) {
                if (newUserBeanHttpResult.getCode() == 200) {
                    if (newUserBeanHttpResult.getData().getUserIsNewPeople() == 0) {
                        iv_couple.setVisibility(View.VISIBLE);
                        // The lambda captures this response, so a tap passes the
                        // newPeopleHomePageStatus from the latest check to the gift route.
                        iv_couple.setOnClickListener(view -> {
                            ZhugeSDK.getInstance().track(getContext(), "首页-点击新人礼包");
                            new DefaultUriRequest(getContext(), "/coupleget")
                                    .putExtra("newPeopleHomePageStatus", newUserBeanHttpResult.getData().getNewPeopleHomePageStatus())
                                    .start();
                        });
                    } else {
                        iv_couple.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                iv_couple.setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the banner list. A non-empty 200 result shows and fills the banner; an empty result or
     * an error hides it. A non-200 code leaves its visibility as it was.
     */
    private void initBannerData() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new AppBannerQueryJson(1)));
        RequestClient.getInstance(getContext()).scrollBannerQuery().subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ScrollBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {

                    if (!ListUtils.isEmpty(listHttpResult.getData())) {
                        banner.setVisibility(View.VISIBLE);
                        setBannerData(listHttpResult.getData());
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                banner.setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the image URL list in the same order as scrollBeanList, so the position given to the
     * click listener indexes straight back into that list.
     */
    private void setBannerData(List<ScrollBean> scrollBeanList) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < scrollBeanList.size(); i++) {
            images.add(scrollBeanList.get(i).getUrl());
        }
        //设置样式，里面有很多种样式可以自己都看看效果，也可以不用设置不设置是默认的
        banner.setBannerStyle(1);
        //设置图片加载器，图片加载器在下方
        banner.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置轮播的动画效果，内含多种特效，可点入方法内查找后内逐一体验
        banner.setBannerAnimation(Transformer.Default);
        banner.setClipToOutline(true);
        //自动轮播的时间间隔 单位:毫秒
        banner.setDelayTime(3000);
        //设置是否为自动轮播，默认是“是”。
        banner.isAutoPlay(true);
        // A tap is ignored when the item has no resource type, or has type "6" with no id.
        // Otherwise it goes through the login check in scrollBannerListener.
        banner.setIndicatorGravity(6)
                .setOnBannerListener(position -> {
                    String resourcesType = scrollBeanList.get(position).getResourcesType();
                    String resourcesId = scrollBeanList.get(position).getResourcesId();
                    if (resourcesType == null || ("6".equals(resourcesType) && resourcesId == null)) {
                    } else {
                        scrollBannerListener(scrollBeanList, resourcesType, resourcesId, position);
                    }
                })
                //开始调用的方法，启动轮播图。
                .start();
    }

    /**
     * Sends users without a token to the login screen. Otherwise it reports the banner's image and
     * activity fields and opens the target through initResource, with the banner's name as the
     * screen title.
     */
    private void scrollBannerListener(List<ScrollBean> scrollBeanList, String resourcesType, String resourcesId, int position) {
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(getContext());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("图片名称", scrollBeanList.get(position).getName());
            jsonObject.put("图片id", scrollBeanList.get(position).getId());
            jsonObject.put("活动名称", scrollBeanList.get(position).getResourcesName());
            jsonObject.put("活动id", scrollBeanList.get(position).getResourcesId());
            ZhugeSDK.getInstance().track(getContext(), "首页-点击banners", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "scrollBannerListener: " + scrollBeanList.get(position).toString());
        initResource(resourcesType, scrollBeanList.get(position).getContentUrl(), resourcesId, scrollBeanList.get(position).getResourcesName(), scrollBeanList.get(position).getStoreId(), scrollBeanList.get(position).getName());
    }

    /**
     * Maps a resource type code from "1" to "22" to a destination screen; unknown codes do
     * nothing. resourcesType must be non-null, because a switch on a null String throws
     * NullPointerException. Most cases parse resourcesId with Integer.valueOf, so there it must be
     * a decimal integer string or a NumberFormatException is thrown.
     */
    private void initResource(String resourcesType, String contentUrl, String resourcesId, String resourcesName, int storeId, String title) {
        switch (resourcesType) {
            case "1":
                // Appends the user id and resource id as query parameters, using empty strings for
                // nulls. For example, contentUrl "A", user id "12" and resource id "5" give
                // "A?userid=12&type=1&id=5".
                HomeH5Activity.startActivity(getContext(), contentUrl + "?userid=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()) + "&type=1&id=" + (resourcesId == null ? "" : resourcesId), title);
                break;
            case "2":
                Intent intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                intent.putExtra("storeId", Integer.valueOf(resourcesId));
                startActivity(intent);
                break;
            case "3":
                Intent intent1 = new Intent(getContext(), OtherTabActivity.class);
                intent1.putExtra("ID", Integer.valueOf(resourcesId));
                intent1.putExtra("title", resourcesName);
                startActivity(intent1);
                break;
            //活动类型
            case "4":
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), title);
                break;
            case "5":
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), "详情");
                break;
            //功能
            case "6":
                // Function links. Some cases fill intent2, which is started after the inner
                // switch; others navigate directly through the router and leave intent2 null.
                Intent intent2 = null;
                switch (resourcesId) {
                    case "1":
                        // 跳转到发布菜谱页面
                        intent2 = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        // 跳转到我的联盟成员
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        intent2 = new Intent(getActivity(), UnionMembersActivity.class);
                        intent2.putExtra("union_members_str", 2);
                        break;
                    case "4":
                        intent2 = new Intent(getActivity(), UnionMembersActivity.class);
                        intent2.putExtra("union_members_str", 1);
                        break;
                    case "5":
                        // My points here, and case "7" below, need a token; return also skips the
                        // intent2 check.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6":
                        // 跳转到我的优惠卷
                        intent2 = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent2.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8":
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10":
                        Intent intent3 = new Intent(getContext(), EventsActivity.class);
                        intent3.putExtra("type", "vipOnlyEnjoyFragment");
                        startActivity(intent3);
                        break;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13":
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;

                }
                // Starts only the explicit intents built above; router-launched cases have already
                // navigated.
                if (intent2 != null) {
                    startActivity(intent2);
                }
                break;
            //美食
            case "7":
                // Cases "7" and "11" open the same commodity details route with the given store
                // id.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(resourcesId))
                        .putExtra("newStoreId", storeId)
                        .start();
                break;
            case "8":
                new DefaultUriRequest(getContext(), "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(resourcesId))
                        .start();
                break;
            //h5
            case "9":
                // Without a cached token, an empty string is formatted into the URL. The token head
                // and token are joined with a space, as in the scanned essay path.
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The article URL takes the token and the numeric id, while the share URL takes
                // only the id, so the token never goes into the shared link.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(resourcesId));
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resourcesId));
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(resourcesId), shareUrl);
                break;
            case "10":
                // Cases "10" and "12" both open the private custom detail screen with the parsed
                // id.
                PrivateCustomDetailActivity.start(getContext(), Integer.valueOf(resourcesId));
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(resourcesId))
                        .putExtra("newStoreId", storeId)
                        .start();
                break;
            case "12":
                PrivateCustomDetailActivity.start(getContext(), Integer.valueOf(resourcesId));
                break;
            case "13":
                Intent intent3 = new Intent(getContext(), DinningRoomDescActivity.class);
                intent3.putExtra("id", Integer.valueOf(resourcesId));
                startActivity(intent3);
                break;
            case "14":
                Intent intent4 = new Intent(getContext(), PrivateFeastDescActivity.class);
                intent4.putExtra("type", 3);
                intent4.putExtra("id", Integer.valueOf(resourcesId));
                startActivity(intent4);
                break;
            case "15":
                Intent intent5 = new Intent(getContext(), DineShopDescActivity.class);
                intent5.putExtra("id", Integer.valueOf(resourcesId));
                startActivity(intent5);
                break;
            case "16":
                // Cases "16" to "20" open search results, each first setting Constants.type. The
                // third argument is 1 only for menus. The last argument is 1 for "16" to "18" and
                // 2 for "19" and "20", and case "19" passes null as the store.
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, storeId + "", 1);
                break;
            case "17":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, storeId + "", 1);
                break;
            case "18":
                Constants.type = "menu";
                // Stores the category flag and id in MMKV before starting search; for example,
                // resourcesId "37" stores children_id 37.
                CommonMMKV.kv.encode("isFenLei", true);
                CommonMMKV.kv.encode("children_id", Integer.valueOf(resourcesId).intValue());
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 1, false, storeId + "", 1);
                break;
            case "19":
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, null, 2);
                break;
            case "20":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, storeId + "", 2);
                break;
            case "21":
                Constants.type = "menu";
                // Only this case checks for a null id before parsing it.
                if (resourcesId != null) {
                    MenuShareActivity.start(getActivity(), Integer.parseInt(resourcesId));
                }
                break;
            case "22":
                // Passes the id string on without parsing it.
                RankingActivity.start(getContext(), resourcesId);
                break;

        }
    }

    /**
     * Loads the icon grid with query argument 1. A 200 response stores the list for the click
     * handler and builds a new adapter over it. Errors are only logged, and the grid stays as it
     * was.
     */
    private void initGridData() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new AppIconQueryJson(1)));
        RequestClient.getInstance(getContext()).MyIconQuery(body).subscribe(new Observer<HttpResult<List<ServiceTypeQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ServiceTypeQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    serviceTypeQueryBeanList = listHttpResult.getData();
                    GridViewBackgroutAdapter gridViewBackgroutAdapter = new GridViewBackgroutAdapter(getContext(), listHttpResult.getData());
                    gridview.setAdapter(gridViewBackgroutAdapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the home modules and merges every module of type 3, 4, 5 or 6 into one combined entry
     * of type 3456. The entry is inserted at an index taken from the first merged module's sort,
     * and the result is shown in rv_module. Also shows or hides the goods waterfall section. Ends
     * the refresh spinner only on error; on success, newHomeGoodsTwenty ends it.
     */
    private void initModuleData(RefreshLayout refreshlayout) {
        RequestClient.getInstance(getContext()).selectAllModule().subscribe(new Observer<HttpResult<List<HomeModelBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<HomeModelBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // Local list of the merged modules; it hides the field of the same name.
                    ArrayList<ModuleTypeBean> homeModuleInfoBeans = new ArrayList<>();
                    int sort = 0;
                    // only the first grouped module decides where the merged entry is inserted
                    boolean isFirst = true;
                    for (int i = 0; i < listHttpResult.getData().size(); i++) {
                        if (listHttpResult.getData().get(i).getModuleType() == 3 || listHttpResult.getData().get(i).getModuleType() == 4 || listHttpResult.getData().get(i).getModuleType() == 5 || listHttpResult.getData().get(i).getModuleType() == 6) {
                            if (isFirst) {
                                // Insert index: the server sort of the first merged module, minus
                                // one unless it is 0. Example: sorts 0 to 4 with merged types at
                                // sorts 2 and 3 give index 1; once both are removed, three modules
                                // remain and the combined entry becomes the second item. With no
                                // merged module the index stays 0, and an empty combined entry
                                // goes first. List.add throws IndexOutOfBoundsException if the
                                // index exceeds the remaining size.
                                sort = listHttpResult.getData().get(i).getSort();
                                if (listHttpResult.getData().get(i).getSort() != 0) {
                                    sort = sort - 1;
                                }

                            }
                            Log.d(TAG, "onNext111: " + false);
                            ModuleTypeBean homeModuleInfoBean = new ModuleTypeBean();
                            homeModuleInfoBean.setId(listHttpResult.getData().get(i).getId());
                            homeModuleInfoBean.setModuleTitle(listHttpResult.getData().get(i).getModuleTitle());
                            homeModuleInfoBean.setModuleName(listHttpResult.getData().get(i).getModuleName());
                            homeModuleInfoBean.setActivityEndTime(listHttpResult.getData().get(i).getActivityEndTime());
                            homeModuleInfoBean.setIndexProductList(listHttpResult.getData().get(i).getIndexProductList());
                            homeModuleInfoBeans.add(homeModuleInfoBean);
                            // Removes the copied module from the server list. i-- keeps the loop
                            // on the element that moved into this index, so two adjacent merged
                            // modules are both caught.
                            listHttpResult.getData().remove(i);

                            i--;

                            isFirst = false;
                        }
                    }
                    Log.d(TAG, "onNext222: " + sort);

                    HomeModelBean homeModelBean = new HomeModelBean();
                    homeModelBean.setModuleType(3456);
                    homeModelBean.setModuleTypeBeans(homeModuleInfoBeans);
                    // The combined entry carries only its type and the merged list. It goes into
                    // the same list the new adapter is built on.
                    listHttpResult.getData().add(sort, homeModelBean);
                    homeModuleAdapter = new NewHomeModuleAdapter(listHttpResult.getData());
                    rv_module.setAdapter(homeModuleAdapter);

                    Boolean isHoome = false;
                    // The goods section is shown if any module in the final list has
                    // moduleHaveMore equal to 0; otherwise the header block and the list are both
                    // hidden.
                    for (int i = 0; i < listHttpResult.getData().size(); i++) {
                        if (listHttpResult.getData().get(i).getModuleHaveMore() == 0) {
                            isHoome = true;
                        }
                    }

                    if (isHoome) {
                        findView(R.id.ll_canchuhaowu).setVisibility(View.VISIBLE);
                        rv_newhome_shopName.setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                        rv_newhome_shopName.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                refreshlayout.finishRefresh(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests page pageNum of 10 waterfall goods. A 200 response sets the section header and
     * title and appends the page to homeGoodsList. A non-200 code shows the server message and
     * hides the section; an error hides it and decrements pageNum. In every case the spinner ends:
     * finishRefresh when ref is true, finishLoadMore otherwise.
     */
    private void newHomeGoodsTwenty(RefreshLayout refreshlayout, Boolean ref) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new Waterfalljson(homeGoodsList.size(),10)));
        RequestClient.getInstance(getContext()).waterfall(10, pageNum)
                .subscribe(new Observer<HttpResult<NewHomeWaterfallsFlow>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<NewHomeWaterfallsFlow> waterfallsFlowHttpResult) {
                        if (waterfallsFlowHttpResult.getCode() == 200) {
                            NewHomeWaterfallsFlow data = waterfallsFlowHttpResult.getData();
                            // Without an icon URL, the image is hidden and view_pubiliu shown
                            // instead. With one, the image is loaded through GlideUtil and
                            // view_pubiliu hidden.
                            if (data.getModuleIcon() == null || "".equals(data.getModuleIcon())) {
                                iv_puboliu.setVisibility(View.GONE);
                                view_pubiliu.setVisibility(View.VISIBLE);
                            } else {
                                iv_puboliu.setVisibility(View.VISIBLE);
                                view_pubiliu.setVisibility(View.GONE);
                                GlideUtil.setGrid(getContext(), data.getModuleIcon(), iv_puboliu);
                            }
                            tv_title.setText(data.getMoudleTitle());
                            List<NewHomeWaterfallsFlow.ProductFlowListDTO> productFlowList = data.getProductFlowList();
                            // An empty page hides the whole goods section only when no goods have
                            // been loaded yet.
                            if (!ListUtils.isEmpty(productFlowList)) {
                                // New items go after the ones already loaded, so page 2 follows
                                // page 1 in the same list.
                                homeGoodsList.addAll(productFlowList);
                                canChuAdapter.notifyDataSetChanged();
                            } else if (homeGoodsList.isEmpty()) {
                                findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(waterfallsFlowHttpResult.getMessage());

                            findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                        }
                        // ref chooses which spinner to end, matching the gesture that started the
                        // request.
                        if (refreshlayout != null) {
                            if (ref) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                        pageNum = pageNum - 1;
                        if (refreshlayout != null) {
                            if (ref) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Shows the unread message total from the IM message service on the badge. The badge is hidden
     * at zero; otherwise its text is ReminderSettings.unreadMessageShowRule applied to the count.
     */
    private void updateMsg() {
        int n = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_num_tv.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        if (n > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(n)));
        }
    }


    /**
     * Disposes the city bus subscription, so its callback stops writing to place_tv after the
     * fragment detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the gift again on each resume, for example after returning from another screen.
        initNewCouple();
    }

    /**
     * Handles taps on the city label, scan icon, search field and message icon. Any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.place_tv:
                new DefaultUriRequest(getActivity(), "/city_select").start();
                break;
            case R.id.qr_iv:
                QrCodeJump.SweepCode(getActivity());
                break;
            case R.id.search_et:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属页面", "首页");
                    ZhugeSDK.getInstance().track(getContext(), "点击搜索框", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sets the global search scope to "all" before opening the site-wide search route.
                Constants.type = "all";
                new DefaultUriRequest(getActivity(), "/search")
                        .putExtra("isshow_stl", true)
                        .putExtra("sectorIdentification", 1)
                        .putExtra("pageType", 2)
                        .putExtra("operationDetails", "搜索全站：")
                        .start();
                break;
            case R.id.message_iv:
                new DefaultUriRequest(getActivity(), "/msg").start();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                qrResult = data.getStringExtra("codedContent");
                Logger.d("qrResult = %s", qrResult);
                if (qrResult.contains("productQRCode")) {
                    // Expects "productQRCode:<id>"; for example, "productQRCode:42" opens product
                    // 42. A missing or non-numeric second part opens nothing.
                    String[] pi = qrResult.split(":");
                    if (pi.length < 2 || TextUtils.isEmpty(pi[1]) || !TextUtils.isDigitsOnly(pi[1])) {
                        return;
                    }
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(pi[1]))
                            .start();
                } else if (qrResult.contains("spu")) {
                    // Reads the id query parameter. Opaque URIs, or a missing or non-numeric id,
                    // open nothing; a hierarchical URI with id=7 opens product 7.
                    Uri uri = Uri.parse(qrResult);
                    String spuId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                    if (TextUtils.isEmpty(spuId) || !TextUtils.isDigitsOnly(spuId)) {
                        return;
                    }
                    Integer productId = Integer.valueOf(spuId);
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", productId)
                            .start();
                } else if (qrResult.contains("recipe")) {

                    // The form "recipesQRCode:<id>" opens the menu detail directly, using the text
                    // after the first colon as an integer. Other recipe URIs use their id query
                    // parameter, as the spu branch does.
                    if (qrResult.contains("recipesQRCode")) {
                        String[] mi = qrResult.split(":");
                        MenuDetailActivity.start(getActivity(), Integer.valueOf(mi[1]));
                    } else {
                        Uri uri = Uri.parse(qrResult);
                        String recipeId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                        if (TextUtils.isEmpty(recipeId) || !TextUtils.isDigitsOnly(recipeId)) {
                            return;
                        }
                        Integer menuId = Integer.valueOf(recipeId);
                        new DefaultUriRequest(getContext(), "/menu_detail")
                                .putExtra("menu_id", menuId)
                                .start();
                    }
                } else if (qrResult.contains("userLevelQRCode")) {
                    // Shows the text after the first colon as a toast.
                    String[] mi = qrResult.split(":");
                    ToastUtils.showToast(mi[1]);
                } else if (qrResult.contains("InviteQRCode")) {
//                    InviteQRCode:邀请码id:短信码
                    String[] ii = qrResult.split(":");
                    // Needs at least three colon-separated parts, or nothing opens. The second and
                    // third are passed on, joined by a colon.
                    if (ii.length < 3) {
                        return;
                    }
                    // For example, "InviteQRCode:ab:12" passes on "ab:12"; any parts after the
                    // third are dropped.
                    new DefaultUriRequest(getContext(), "/scan_result").putExtra("string", ii[1] + ":" + ii[2]).start();
                } else if (qrResult.contains("dwxc")) {
                    String[] dwxcii = qrResult.split("-");
                    // Shows the whole scanned text as a toast.
                    ToastUtils.showToast(qrResult);
                } else if (qrResult.contains("essay")) {
                    Uri uri = Uri.parse(qrResult);
                    String id = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");
                    // Both the id and type query parameters must be present and numeric, or the
                    // scan is dropped.
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(id) || !TextUtils.isDigitsOnly(type)){
                        return;
                    }
                    Integer productId = Integer.valueOf(id);
                    Integer menuId = Integer.valueOf(type);
                    String token = "";
                    if (CacheManager.getToken() != null) {
                        token = CacheManager.getToken().getToken();
                        token = CacheManager.getToken().getTokenHead() + " " + token;
                    }
                    // Type 0 opens a product article and type 1 a recipe article. Both use the
                    // same URL templates and differ only in title, and any other type value opens
                    // nothing.
                    if (menuId == 0) {
                        String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, productId);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, productId);
                        H5Activity.startActivity(getActivity(), url, "产品文章", productId, shareUrl);
                    } else if (menuId == 1) {
                        String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, productId);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, productId);
                        H5Activity.startActivity(getActivity(), url, "菜谱文章", productId, shareUrl);
                    }
                } else if (qrResult.contains("fbrx")) {
                    // The offline shop needs a login. Its id is the offlineShopId query parameter,
                    // parsed as an integer.
                    if (CacheManager.getToken() == null) {
                        LoginNewActivity.start(getContext());
                        return;
                    }
                    Uri uri = Uri.parse(qrResult);
                    Integer storeId = Integer.valueOf(uri.getQueryParameter("offlineShopId"));
                    new DefaultUriRequest(getContext(), "/xianxiadian")
                            .putExtra("offLineShopId", storeId)
                            .start();
                }

            }

        }

    }

    @Override
    protected int getLayoutId() {
        // Layout for this fragment, returned to BaseMVVMFragment; the init helpers look up their
        // views in it.
        return R.layout.fragment_newnewhome_page;
    }
}
