/*
 * Builds the home tab as a fragment. On creation it binds its views, starts a one-shot location
 * fix, subscribes to city changes and fires a set of independent network queries. Each query's
 * callback fills its own section: image banners, icon grid, card pager, four countdown sale
 * panels, a paged product grid, a seasonal strip and an article grid. Pull-to-refresh cancels the
 * countdown timers and re-runs the same queries, while load-more only pages the product list.
 * Banner taps go through two switch dispatchers that map a resource type code, and for type "6" a
 * sub id, to an activity or router path. Click, scan-result, location and agreement-dialog
 * callbacks reach the fragment through the interfaces it implements, and several results are
 * written to static fields on Constants.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.bean.BannerBean;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ArticlesAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.BaseFragmentPagerAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CanChuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CookClassAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.FoodsSelectAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.HomeBelowSpecialAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ProductAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.RecommendFoodAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.RecyclerAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SeasonalAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.CookClass;
import com.fenvitec.dwxc.android.mvvm.home.bean.RecommendFood;
import com.fenvitec.dwxc.android.mvvm.home.page.CardPageTransformer;
import com.fenvitec.dwxc.android.mvvm.home.page.conf.OnPageTransformerListener;
import com.fenvitec.dwxc.android.mvvm.home.vm.HomeVM;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.android.ui.adapter.HomeModuleAdapter;
import com.fenvitec.dwxc.android.utils.myapplication.PageIndicatorView;
import com.fenvitec.dwxc.android.view.AppPopup;
import com.fenvitec.dwxc.android.view.LocalImageHolderView;
import com.fenvitec.dwxc.android.view.NetworkImageHolderView;
import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.AddressReturnBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.AgreementWindow;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.json.homejson.AppPopupQueryJson;
import com.fenvitec.dwxc.commonlibrary.json.homejson.appArticlesQueryJson;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoItemDecoration;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.ShiCaiProductMallActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.fenvitec.dwxc.unionmembers.ui.VipOnlyEnjoyFragment;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.adapter.GridViewBackgroutAdapter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;
import com.zenlezo.experience.net.model.homebean.ArticlesBean;
import com.zenlezo.experience.net.model.homebean.CanChuBran;
import com.zenlezo.experience.net.model.homebean.ConvenientBannerQuery;
import com.zenlezo.experience.net.model.homebean.PopupBean;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.homebean.SeasonalBean;
import com.zenlezo.experience.net.model.homebean.VoucherBean;
import com.zenlezo.experience.net.model.homebean.VpMianBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.net.model.json.AppIconQueryJson;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.fragment.ExperienceShopActivity;
import com.zenlezo.experience.view.MyBackGroukGridView;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.lxj.xpopup.util.XPopupUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calravia.overdiscount.ui.EventsActivity;
import com.calravia.overdiscount.ui.OverDiscountActivity;
import com.calravia.overdiscount.ui.ShiCaiEventsActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页
 */

public class NewHomePageFragment extends BaseMVVMFragment<HomeVM> implements View.OnClickListener, HomeBelowSpecialAdapter.HomeListOnclick, HomeModuleAdapter.BallPass, AMapLocationListener, IPupClickListener, MainActivity.BeginLogin, OnBannerListener {

    /**
     * Holds the RxBus subscription made in initView, which copies each posted AddressReturnBean
     * name into place_tv; onDetach disposes it so no more address events reach this fragment.
     */
    private Disposable mSubscribe;
    private ImageView message_iv;
    private ConvenientBanner scroll_banner;
    /**
     * banner shows the scroll-banner query results and sends taps to OnBannerClick; double_11
     * shows the results of the pager query with argument 7 and handles taps in its own lambda
     * inside initDouble11.
     */
    private Banner banner, double_11;
    private LinearLayout ll_newhome_spikeVoucher;
    /**
     * Rebuilt as one GuideFragment per item on every successful appVpMainQuery response; its size
     * drives the offscreen limit, the last-page check and the wrap-around in initVpMain.
     */
    private List<Fragment> mFragments;
    /**
     * Card-style pager whose pages, transformer and auto-advance timers are all set up in
     * initVpMain once its fragments exist.
     */
    private ViewPager vp_main;
    //图片
    private MyBackGroukGridView gridview;
    private ArrayList<String> netImages;
    private ImageView iv_adver;
    public static final String ADDRESS_NAME = "address_name";

    private List<RecommendFood> mFoodsList = new LinkedList<>();
    private List<CookClass> mCookList = new LinkedList<>();
    private List<Product.IndexModuleListBean.ListBeanX> mProductList = new LinkedList<>();
    private List<Product.IndexModuleListBean.ListBeanX> mFoodsSelectList = new LinkedList<>();
    /**
     * Backs the drop-down menu; the same list instance goes to the new PopMenuAdapter that each
     * showPopupWindow call creates.
     */
    private ArrayList<PopMenu> popMenus = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Shown by the scroll listener in initNewView once the page scrolls past the grid banner; a
     * tap smooth-scrolls home_sv back to the top.
     */
    private ImageView return_top_iv;
    private CommonTabLayout select_tl;
    private RecyclerView rvBanner, rv_newhome_Seasonal, rv_newhome_articles;
    private TextView place_tv, logo_tv, ivVoucherDiscount, tvVoucherName, ivVoucher2Discount, tvVoucher2Name, tvSpikePrice, tvSpike2Price, tvSpikePrice2, tvSpike2Price2;
    /**
     * Both search boxes act as buttons: onClick sends them to the same search route with the same
     * extras.
     */
    private EditText search_et, search_top_et;
    public static final String USER_ZXING = "用户";

    private LinearLayout selsct_ll;
    private ImageView title_second_more;
    /**
     * Unread badge; updateMsg shows it with a formatted count only when the total unread count is
     * above zero.
     */
    private TextView msg_num_tv;
    private LinearLayout llSpike, llVoucher, menu_ll;
    private ImageView ivSpikeImg, ivSpike2Img, mIvSeckill, qr_iv;
    private LinearLayout home_recommend_ll;
    private RecyclerView menu_rv;
    private PopMenuAdapter popMenuAdapter;

    private RecyclerView rv_home_module, rv_home_special;

    private PageIndicatorView indicator;
    /**
     * Last scanned text, read from the "codedContent" extra in onActivityResult and matched there
     * by substring.
     */
    private String qrResult;
    private AgreementWindow mAgreementWindow;
    private CommonSimpleWindow mCommonSimpleWindow, mCommonSimpleWindow2;
    private ImageView advertisement_img;
    private SmartRefreshLayout srl_newhome_articles;

    private List<ConvenientBannerQuery> arrayList;
    private CookClassAdapter cookClassAdapter;
    private FoodsSelectAdapter foodsSelectAdapter;
    private List<Integer> heightList;
    /**
     * Backs canChuAdapter for the paged product grid; its current size is the first value sent
     * with each next-page request, and a pull-down clears it first so paging restarts at zero.
     */
    private List<CanChuBran> homeGoodsList;
    private int moduleNum;
    private int preItem;
    private ProductAdapter productAdapter;
    private RecommendFoodAdapter recommendFoodAdapter;
    private RecyclerAdapter recyclerAdapter;
    /**
     * page and number are passed unchanged to every articles query; refresh does not advance them,
     * so each refresh asks for the same first slice and the result is capped at six.
     */
    private Number page = 0;
    private Number number = 6;



    /**
     * Factory used by the host to create the tab; the fragment holds no arguments, so all state
     * comes from its own queries.
     */
    public static NewHomePageFragment newInstance() {
        return new NewHomePageFragment();
    }

    /**
     * Adapter over homeModuleList for the four-column module grid; it reports taps back through
     * the BallPass callback to itemBallPass.
     */
    private HomeModuleAdapter homeModuleAdapter;
    private HomeBelowSpecialAdapter homeBelowSpecialAdapter;
    /**
     * Filled by loadData from the home-info view model; advertBannerBeans feeds initAdvertBanner,
     * whose first two entries supply the two ad images and their click URLs.
     */
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<BannerBean> advertBannerBeans = new ArrayList<>();
    /**
     * Shared by reference with homeModuleAdapter, so loadData clearing it also empties what the
     * adapter holds.
     */
    private List<Product.IndexCategoryBean.ListBean> homeModuleList = new ArrayList<>();
    private List<Product.IndexModuleListBean> homeBelowSpecialList = new ArrayList<>();

    /**
     * Replaced by a new client on every locationMap call; onDestroyView destroys whichever client
     * is held at that moment.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * When shown and hidden through fragment transactions, onResume and onPause are not called, so
     * this callback stands in for both.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //相当于Fragment的onResume
            ImmersionBarUtil.BarForWhite(getActivity());
            // Each time the tab is shown again it re-observes the home info and restarts the top
            // banner's page turning.
            loadData();
            scroll_banner.startTurning();
        } else {
            //相当于Fragment的onPause
            scroll_banner.stopTurning();

        }
    }

    /**
     * Header views are looked up before the RxBus subscriber and the section queries are set up,
     * because their callbacks write into these views.
     */
    @Override
    protected void initView(View view) {
        ((MainActivity) getActivity()).setBeginLogin(this);
        // Requests a single location fix immediately; the result arrives asynchronously in
        // onLocationChanged, which writes the city into place_tv.
        locationMap();
        ImmersionBarUtil.BarForWhite(getActivity());
        title_second_more = findView(R.id.title_second_more);
        msg_num_tv = findView(R.id.msg_num_tv);
        select_tl = findView(R.id.select_tl);
        selsct_ll = findView(R.id.selsct_ll);
        search_top_et = findView(R.id.search_top_et);
        return_top_iv = view.findViewById(R.id.return_top_iv);
        qr_iv = view.findViewById(R.id.qr_iv);
        message_iv = findView(R.id.message_iv);
        place_tv = view.findViewById(R.id.place_tv);
        logo_tv = findView(R.id.logo_tv);
        search_et = view.findViewById(R.id.search_et);
        home_recommend_ll = findView(R.id.home_recommend_ll);
        rv_home_module = view.findViewById(R.id.rv_home_module);
        // Four columns, so module items wrap into rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_home_module.setLayoutManager(gridLayoutManager);
        homeModuleAdapter = new HomeModuleAdapter(getActivity(), homeModuleList);
        rv_home_module.setAdapter(homeModuleAdapter);
        // Module taps are reported to itemBallPass, which switches on the tapped position.
        homeModuleAdapter.setBallPass(this);

        // Every AddressReturnBean posted on the bus replaces the place label with its name, so a
        // city chosen on the city-select screen shows here without a reload.
        mSubscribe = RxBus.get().toObservable(AddressReturnBean.class).subscribe(new Consumer<AddressReturnBean>() {
            @Override
            public void accept(AddressReturnBean addressReturnBean) throws Exception {
                String address = addressReturnBean.getName();
                place_tv.setText(address);
            }
        });
        // initNewView must run before the refresh and article calls use gson, since it creates
        // that instance first.
        initNewView();
        loadData();
        listener();
        // Registers userStatusObserver for online-status changes; the observer only logs each
        // status.
        registerObservers(true);
    }


    /**
     * Converts density-independent pixels to pixels, rounding to the nearest integer with the
     * +0.5; for example, 20 dp at density 3.0 gives 60.5, which truncates to 60.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Created at the start of initNewView; appScrollBannerQuery, appArticlesQuery and
     * homeGoodsTwenty serialize with it, so they must not run before it is set.
     */
    private Gson gson;

    /**
     * Binds every lower section and starts its query, then wires refresh and load-more; each query
     * fills its section independently, so responses may arrive in any order.
     */
    private void initNewView() {
        gson = new Gson();
        // Constants.Pop_ups is a static flag, so the popup query runs only the first time any
        // instance reaches here while the flag is still 0; later visits skip it.
        if (Constants.Pop_ups == 0) {
            appPopupQuery();
            Constants.Pop_ups = 1;
        }
        home_sv = rootView.findViewById(R.id.home_sv);
        banner = rootView.findViewById(R.id.banner);
        scroll_banner = rootView.findViewById(R.id.scroll_banner);
        // gson was assigned just above, which this query needs to build its body.
        appScrollBannerQuery();

        gridview = rootView.findViewById(R.id.gridview);
        initGridData();
        // Toggles the back-to-top button from the vertical scroll position on every scroll event.
        home_sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // The second int is the new vertical scroll offset; for example, with rvBanner's
                // top at 1200 px the button appears once the scroll passes 2000 px.
                if (i1 > rvBanner.getTop() + 800) {
                    return_top_iv.setVisibility(View.VISIBLE);
                } else {
                    return_top_iv.setVisibility(View.GONE);
                }
            }
        });
        // Grid positions map to fixed destinations; positions 0 to 2 also set the shared
        // Constants.type before opening the screen, and positions above 4 do nothing.
        gridview.setOnItemClickListener((adapterView, view, position, l) -> {
            if (position == 0) {//找食谱
                Constants.type = "menu";
                MenuShareActivity.start(getActivity());
            } else if (position == 1) {
                Constants.type = "product";
                ProductMallActivity.start(getActivity());
            } else if (position == 2) {//找食材
                Constants.type = "shicai";
                ShiCaiProductMallActivity.start(getActivity());
            } else if (position == 3) {
                UnionMembersActivity.start(getActivity());
            } else if (position == 4) {//体验店
                startActivity(new Intent(getContext(), ExperienceShopActivity.class));
            }
        });
        // Bound before double_11() runs, because its success callback configures this view.
        double_11 = rootView.findViewById(R.id.double_11);
        double_11();

        // Bound before appVpMainQuery, whose callback builds the pager pages and calls initVpMain.
        vp_main = rootView.findViewById(R.id.vp_main);
        appVpMainQuery();

        netImages = new ArrayList<>();
        netImages.add("https://cdn.example/picture/banner1.jpg");
        netImages.add("https://cdn.example/picture/banner2.jpg");
        netImages.add("https://cdn.example/picture/banner1.jpg");
        ll_newhome_spikeVoucher = rootView.findViewById(R.id.ll_newhome_spikeVoucher);
        llSpike = rootView.findViewById(R.id.ll_spike);
        llVoucher = rootView.findViewById(R.id.ll_voucher);
        LinearLayout ll_lingjuan = rootView.findViewById(R.id.ll_lingjuan);
        // The spike panel opens the events screen with no tab extra, while the voucher and coupon
        // panels both start the same ticket-center route.
        llSpike.setOnClickListener(view -> startActivity(new Intent(getContext(), EventsActivity.class)));
        ll_lingjuan.setOnClickListener(view -> new DefaultUriRequest(getContext(), "/my_ticket_center").start());
        llVoucher.setOnClickListener(view -> new DefaultUriRequest(getContext(), "/my_ticket_center").start());


        // These fixed tiles open their screens directly; the VIP tile goes through the router path
        // rather than an activity class.
        rootView.findViewById(R.id.iv_menuing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuShareActivity.start(getActivity());
            }
        });
        rootView.findViewById(R.id.iv_youpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductMallActivity.start(getActivity());
            }
        });

        rootView.findViewById(R.id.iv_vip_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.startUri(getContext(), "/union_members");
            }
        });
        // Spike and voucher text and image views are bound here for the promotion panels.
        ivSpikeImg = rootView.findViewById(R.id.iv_spike_img);
        ivSpike2Img = rootView.findViewById(R.id.iv_spike2_img);
        tvSpikePrice = rootView.findViewById(R.id.tv_spike_price);
        tvSpike2Price = rootView.findViewById(R.id.tv_spike2_price);
        tvSpikePrice2 = rootView.findViewById(R.id.tv_spike_price2);
        tvSpike2Price2 = rootView.findViewById(R.id.tv_spike2_price2);
        // ORs in the strike-through flag, keeping the existing paint flags, so the second price in
        // each spike slot is drawn crossed out.
        tvSpikePrice2.setPaintFlags(tvSpikePrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpike2Price2.setPaintFlags(tvSpike2Price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ivVoucherDiscount = rootView.findViewById(R.id.iv_voucher_discount);
        tvVoucherName = rootView.findViewById(R.id.tv_voucher_name);
        ivVoucher2Discount = rootView.findViewById(R.id.iv_voucher2_discount);
        tvVoucher2Name = rootView.findViewById(R.id.tv_voucher2_name);
        // Each of these four calls binds its own panel views and click target, fetches its list
        // and may start a CountDownTimer kept in its own field; refresh cancels those timers
        // before calling them again.
        appVoucherQuery();
        appJoinGroup();
        appIngredients();
        appHuanYuanQuery();

        rvBanner = rootView.findViewById(R.id.rv_banner);
        indicator = rootView.findViewById(R.id.indicator);
        // Two rows by two columns, paged horizontally, so each page holds four items; the
        // indicator page count in appConvenientBannerQuery divides by four for this reason.
        layoutManager = new PagerGridLayoutManager(2, 2, PagerGridLayoutManager.HORIZONTAL);
        // Lets the manager measure its own height from its content.
        layoutManager.setAutoMeasureEnabled(true);// 设置是够自动测量

        // The layout manager reports page count and page changes; only the page selection is acted
        // on, moving the indicator.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSizeChanged(int pageSize) {
                        Log.e("TAG", "总页数 = " + pageSize);
                    }

                    @Override
                    public void onPageSelect(int pageIndex) {
                        Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                        // pageIndex is zero-based, matching the indicator; the log adds one only
                        // for display.
                        indicator.setSelectedPage(pageIndex);// 更新指示器位置
                    }
                }
        );
        rvBanner.setLayoutManager(layoutManager);
        // Snaps scrolling to whole pages so a swipe always settles on a page boundary.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(rvBanner);
        // Starts the query that fills rvBanner with a new CanChuAdapter and sizes the indicator.
        appConvenientBannerQuery();

        rv_newhome_Seasonal = rootView.findViewById(R.id.rv_newhome_Seasonal);
        LinearLayoutManager linear = new LinearLayoutManager(getContext());
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_newhome_Seasonal.setLayoutManager(linear);
        // Each successful response installs a fresh SeasonalAdapter and click handler on this
        // horizontal list.
        appSeasonalBannerQuery();


        rv_newhome_articles = rootView.findViewById(R.id.rv_newhome_articles);
        srl_newhome_articles = rootView.findViewById(R.id.srl_newhome_articles);
        // Two-column staggered grid, so article cards of different heights pack into columns.
        StaggeredGridLayoutManager linearLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_newhome_articles.setLayoutManager(linearLayoutManager1);
        // The decoration's count of 2 matches the grid's span count of two columns.
        VideoItemDecoration itemDecoration =
                new VideoItemDecoration(getContext())
                        .setSpacing(0)
                        .setInSpacing(6)
                        .setTopSpacing(10)
                        .setCount(2);
        rv_newhome_articles.addItemDecoration(itemDecoration);
        // Created once and handed to the adapter; appArticlesQuery later clears and refills this
        // same list in place, so the adapter sees the new items.
        articlesBeans = new ArrayList<>();
        articlesAdapter = new ArticlesAdapter(R.layout.item_newhomge_articles, articlesBeans);
        rv_newhome_articles.setAdapter(articlesAdapter);

        // Builds an authenticated article URL for the tapped item and opens it in H5Activity
        // titled as a product article.
        articlesAdapter.setOnItemClickListener((adapter, view, position) -> {
            String token = "";
            // When logged in, the token becomes the token head, a space, then the token; when
            // logged out, it stays empty and the URL is formatted with an empty token.
            if (CacheManager.getToken() != null) {
                token = CacheManager.getToken().getToken();
                token = CacheManager.getToken().getTokenHead() + " " + token;
            }
            // PRODUCT_ARTICLE_URL takes the token and then the article id, while the share URL
            // takes only the id, so the shared link carries no credentials.
            String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, articlesBeans.get(position).getId());
            String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, articlesBeans.get(position).getId());
            H5Activity.startActivity(getContext(), url, "产品文章", articlesBeans.get(position).getId(), shareUrl);
        });
        // The initial load passes isPullDown false, so its response ends a load-more state rather
        // than a refresh.
        appArticlesQuery(page, number, srl_newhome_articles, false);

        RecyclerView rv_newhome_shopName = findView(R.id.rv_newhome_shopName);

        homeGoodsList = new ArrayList<>();
        // The field adapter and homeGoodsList are shared, so homeGoodsTwenty appends to the list
        // and then notifies this adapter.
        canChuAdapter = new CanChuAdapter(getContext(), R.layout.item_newhome_chuju, homeGoodsList);
        rv_newhome_shopName.setAdapter(canChuAdapter);
        // Opens the product detail route with the tapped item's id and store id taken from
        // homeGoodsList at the tapped position.
        canChuAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", homeGoodsList.get(position).getId()).putExtra("newStoreId", homeGoodsList.get(position).getStoreId()).start();
        });
        // First page of the product grid; homeGoodsList is still empty, so the request starts from
        // zero.
        homeGoodsTwenty(srl_newhome_articles, false);
        // A pull-down first cancels any running countdowns, because each section query below
        // starts a new timer in the same field and the old one would otherwise keep ticking into
        // the same labels.
        srl_newhome_articles.setOnRefreshListener(refreshlayout -> {
            if (chaozhiTime != null) {
                chaozhiTime.cancel();
            }
            if (huiyuanTime != null) {
                huiyuanTime.cancel();
            }
            if (pintuanTime != null) {
                pintuanTime.cancel();
            }
            if (shicaiTime != null) {
                shicaiTime.cancel();
            }
            // Re-runs every section query; only the product list and the articles pass isPullDown
            // true, so their responses end the refresh spinner.
            appScrollBannerQuery();
            initGridData();
            double_11();
            appConvenientBannerQuery();
            appVpMainQuery();
            appVoucherQuery();
            appJoinGroup();
            appIngredients();
            appHuanYuanQuery();
            // Passing true clears homeGoodsList before the request, so paging restarts at zero.
            homeGoodsTwenty(srl_newhome_articles, true);
            appSeasonalBannerQuery();
            appArticlesQuery(page, number, srl_newhome_articles, true);
        });
        // Load-more only pages the product list; articles are not paged here.
        srl_newhome_articles.setOnLoadMoreListener(refreshlayout -> {
            homeGoodsTwenty(srl_newhome_articles, false);

        });
    }


    /**
     * Kept so the double_11 click lambda can look up the tapped item by position; it is reassigned
     * on each successful response before the view is rebuilt.
     */
    private List<VpMianBean> double_11List;

    /**
     * Fetches the pager data with argument 7 for the second banner; only code 200 is handled, and
     * any other code leaves the banner as it was.
     */
    private void double_11() {
        RequestClient.getInstance(getContext()).appVpMainQuery(7)
                .subscribe(new io.reactivex.Observer<HttpResult<List<VpMianBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    List<VpMianBean> double_11;

                    @Override
                    public void onNext(HttpResult<List<VpMianBean>> httpResult) {
                        if (httpResult.getCode() == 200) {
                            Logger.d("双11 = %s", httpResult.toString());
                            // Stored before initDouble11 attaches the click listener that reads
                            // it.
                            double_11List = httpResult.getData();
                            initDouble11(httpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts a JSON body built from AppPopupQueryJson(1) and shows the returned popups; on a
     * non-200 code it re-shows an already built popup if one exists.
     */
    private void appPopupQuery() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new AppPopupQueryJson(1)));
        RequestClient.getInstance(getContext()).appPopupQuery(requestBody)
                .subscribe(new io.reactivex.Observer<HttpResult<List<PopupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<PopupBean>> httpResult) {
                        if (httpResult.getCode() == 200) {
                            toAppPopup(httpResult.getData());
                        } else if (appPopup != null) {
                            appPopup.showDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stays null until the first non-empty popup response; once set, toAppPopup builds no second
     * popup.
     */
    private AppPopup appPopup;

    private void toAppPopup(List<PopupBean> data) {
        // Creates and shows the popup only once and only for a non-empty list; later calls with
        // data are ignored.
        if (appPopup == null && data.size() != 0) {
            appPopup = new AppPopup(getContext(), data);
            appPopup.showDialog();
        }
    }

    /**
     * Each success builds a new GridViewBackgroutAdapter from the returned icons and replaces the
     * grid's adapter, so a refresh fully redraws the grid.
     */
    private void initGridData() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new AppIconQueryJson(1)));
        RequestClient.getInstance(getContext()).MyIconQuery(requestBody).subscribe(new io.reactivex.Observer<HttpResult<List<ServiceTypeQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ServiceTypeQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    GridViewBackgroutAdapter adapter = new GridViewBackgroutAdapter(getContext(), listHttpResult.getData());
                    gridview.setAdapter(adapter);

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Member countdown panel: binds its views and click target, fetches the list, pads it to at
     * least two entries and, when the first entry has an end time, counts down to it, re-querying
     * when the time runs out.
     */
    private void appHuanYuanQuery() {
        LinearLayout ll_time_huiyuan = findView(R.id.ll_time_huiyuan);
        TextView huiyuan_time = findView(R.id.huiyuan_time);
        TextView huiyuan_time_miao = findView(R.id.huiyuan_time_miao);
        // The click listener is set again on every call; it opens VipOnlyEnjoyFragment through its
        // static start.
        findView(R.id.relativeLayout3).setOnClickListener(view -> {
            VipOnlyEnjoyFragment.start(getContext());
        });
        RequestClient.getInstance(getContext()).memberSecKillList().subscribe(new io.reactivex.Observer<HttpResult<List<VoucherBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<VoucherBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<VoucherBean> quanList = listHttpResult.getData();
                    // An empty or null list hides the countdown row and is replaced by two
                    // placeholder beans, so the get(0) below cannot go out of range.
                    if (quanList == null || quanList.size() == 0) {
                        ll_time_huiyuan.setVisibility(View.GONE);
                        quanList = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            quanList.add(new VoucherBean(0,
                                    null,
                                    null,
                                    null,
                                    null
                                    , null, null, null, null,
                                    null, null, 0, 0));
                        }

                    }
                    // A single entry is padded to two, the same minimum the empty case creates.
                    if (quanList.size() == 1) {
                        quanList.add(new VoucherBean(0,
                                null,
                                null,
                                null,
                                null
                                , null, null, null, null,
                                null, null, 0, 0));

                    }
                    // Only the first entry's end time drives the countdown; when it is 0, no timer
                    // is created and the labels keep their previous text.
                    if (quanList.get(0).getEndTime() != 0) {
                        Logger.d(" 会员秒杀 endTime = %s", quanList.get(0).getEndTime());
                        // The value from CountTimeUtil.getDistanceTime for now and the end time
                        // becomes the countdown length, ticking every 1000 ms.
                        long l = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), quanList.get(0).getEndTime());

                        huiyuanTime = new CountDownTimer(l, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Folds days into hours so the label shows total hours: a day part
                                // of 1 and an hour part of 3 give 27, displayed as 27, the minute
                                // text and a trailing colon, with the seconds in a separate label.
                                int duration = Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) * 24 + Integer.valueOf(CountTimeUtil.formatHour(millisUntilFinished));
                                huiyuan_time.setText(duration + ":" + CountTimeUtil.formatMinute(millisUntilFinished) + ":");
                                huiyuan_time_miao.setText(CountTimeUtil.formatSecond(millisUntilFinished));

                            }

                            @Override
                            public void onFinish() {
                                if (huiyuanTime != null) {
                                    huiyuanTime.cancel();
                                }
                                appHuanYuanQuery();
                            }
                        };
                        huiyuanTime.start();
                    }


                } else {
                    // On a non-200 code the countdown row is hidden.
                    ll_time_huiyuan.setVisibility(View.GONE);

                    List<VoucherBean> quanList = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        quanList.add(new VoucherBean(0, null,
                                null,
                                null,
                                null
                                , null, null, null, null,
                                null, null, 0, 0));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // On a request failure the countdown row is hidden too.
                ll_time_huiyuan.setVisibility(View.GONE);

                List<VoucherBean> quanList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    quanList.add(new VoucherBean(0, null,
                            null,
                            null,
                            null
                            , null, null, null, null, null, null, 0, 0));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Countdown for the member panel; refresh cancels it before appHuanYuanQuery starts a new one.
     */
    private CountDownTimer huiyuanTime;

    /**
     * Countdown for the spike panel started by appVoucherQuery; refresh cancels it first.
     */
    private CountDownTimer chaozhiTime;

    /**
     * Same pad-and-countdown flow as appHuanYuanQuery, using the voucher query with argument 1;
     * tapping the panel opens EventsActivity on its SeckillingFragment tab.
     */
    private void appVoucherQuery() {
        LinearLayout ll_time_chaozhi = findView(R.id.ll_time_chaozhi);
        TextView time = findView(R.id.chaizhi_time);
        TextView time_miao = findView(R.id.chaozhi_time_miao);
        findView(R.id.relativeLayout4).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), EventsActivity.class);
            intent.putExtra("type", "SeckillingFragment");
            startActivity(intent);
        });
        RequestClient.getInstance(getContext()).appVoucherQuery(1).subscribe(new io.reactivex.Observer<HttpResult<List<VoucherBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<VoucherBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<VoucherBean> quanList = listHttpResult.getData();
                    // Empty data hides the row and substitutes two placeholders so get(0) below is
                    // in range.
                    if (quanList == null || quanList.size() == 0) {
                        ll_time_chaozhi.setVisibility(View.GONE);
                        quanList = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            quanList.add(new VoucherBean(0,
                                    null,
                                    null,
                                    null,
                                    null
                                    , null, null, null, null,
                                    null, null, 0, 0));
                        }

                    }
                    // Pads a single entry to two entries.
                    if (quanList.size() == 1) {
                        quanList.add(new VoucherBean(0,
                                null,
                                null,
                                null,
                                null
                                , null, null, null, null,
                                null, null, 0, 0));

                    }
                    // A countdown starts only for a nonzero first end time.
                    if (quanList.get(0).getEndTime() != 0) {
                        Logger.d(" 秒杀 endTime = %s", quanList.get(0).getEndTime());
                        long l = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), quanList.get(0).getEndTime());

                        chaozhiTime = new CountDownTimer(l, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Same total-hours folding as the member panel: days times 24 plus
                                // hours.
                                int duration = Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) * 24 + Integer.valueOf(CountTimeUtil.formatHour(millisUntilFinished));
                                time.setText(duration + ":" + CountTimeUtil.formatMinute(millisUntilFinished) + ":");
                                time_miao.setText(CountTimeUtil.formatSecond(millisUntilFinished));

                            }

                            @Override
                            public void onFinish() {
                                if (chaozhiTime != null) {
                                    chaozhiTime.cancel();
                                }
                                appVoucherQuery();
                            }
                        };
                        chaozhiTime.start();
                    }


                } else {
                    // A non-200 code hides the countdown row.
                    ll_time_chaozhi.setVisibility(View.GONE);

                    List<VoucherBean> quanList = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        quanList.add(new VoucherBean(0, null,
                                null,
                                null,
                                null
                                , null, null, null, null, null, null, 0, 0));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // A request failure hides the countdown row.
                ll_time_chaozhi.setVisibility(View.GONE);

                List<VoucherBean> quanList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    quanList.add(new VoucherBean(0, null,
                            null,
                            null,
                            null
                            , null, null, null, null, null, null, 0, 0));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Countdown for the group panel; refresh cancels it first.
     */
    private CountDownTimer pintuanTime;

    /**
     * Group panel with the same pad-and-countdown flow over memberMakeUpGroupList; tapping opens
     * EventsActivity on its GroupFragment tab.
     */
    private void appJoinGroup() {
        LinearLayout ll_time_pintuan = findView(R.id.ll_time_pintuan);
        TextView pintuan_time = findView(R.id.pintuan_time);
        TextView pintuan_time_miao = findView(R.id.pintuan_time_miao);

        findView(R.id.relativeLayout6).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), EventsActivity.class);
            intent.putExtra("type", "GroupFragment");
            startActivity(intent);
        });
        RequestClient.getInstance(getContext()).memberMakeUpGroupList().subscribe(new io.reactivex.Observer<HttpResult<List<VoucherBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<VoucherBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<VoucherBean> quanList = listHttpResult.getData();
                    // Empty data hides the row and is padded with two placeholders.
                    if (quanList == null || quanList.size() == 0) {
                        ll_time_pintuan.setVisibility(View.GONE);
                        quanList = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            quanList.add(new VoucherBean(0,
                                    null,
                                    null,
                                    null,
                                    null
                                    , null, null, null, null,
                                    null, null, 0, 0));
                        }

                    }
                    // Pads a single entry to two entries.
                    if (quanList.size() == 1) {
                        quanList.add(new VoucherBean(0,
                                null,
                                null,
                                null,
                                null
                                , null, null, null, null,
                                null, null, 0, 0));

                    }
                    // A countdown starts only when the first entry has an end time.
                    if (quanList.get(0).getEndTime() != 0) {
                        Logger.d(" 拼团 endTime = %s", quanList.get(0).getEndTime());
                        long l = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), quanList.get(0).getEndTime());

                        pintuanTime = new CountDownTimer(l, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Total hours are days times 24 plus hours; for example, 0 days
                                // and 5 hours show 5.
                                int duration = Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) * 24 + Integer.valueOf(CountTimeUtil.formatHour(millisUntilFinished));
                                pintuan_time.setText(duration + ":" + CountTimeUtil.formatMinute(millisUntilFinished) + ":");
                                pintuan_time_miao.setText(CountTimeUtil.formatSecond(millisUntilFinished));

                            }

                            @Override
                            public void onFinish() {
                                if (pintuanTime != null) {
                                    pintuanTime.cancel();
                                }
                                appJoinGroup();
                            }
                        };
                        pintuanTime.start();
                    }


                } else {
                    // A non-200 code hides the row.
                    ll_time_pintuan.setVisibility(View.GONE);

                    List<VoucherBean> quanList = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        quanList.add(new VoucherBean(0, null,
                                null,
                                null,
                                null
                                , null, null, null, null, null, null, 0, 0));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // A request failure hides the row.
                ll_time_pintuan.setVisibility(View.GONE);

                List<VoucherBean> quanList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    quanList.add(new VoucherBean(0, null,
                            null,
                            null,
                            null
                            , null, null, null, null, null, null, 0, 0));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Countdown for the ingredients panel; refresh cancels it first.
     */
    private CountDownTimer shicaiTime;

    /**
     * Ingredients panel: the voucher query with argument 2 and the same pad-and-countdown flow;
     * tapping opens ShiCaiEventsActivity on its SeckillingFragment tab.
     */
    private void appIngredients() {
        LinearLayout ll_shicai_time = findView(R.id.ll_shicai_time);
        TextView shicai_time = findView(R.id.shicai_time);
        TextView shicai_time_miao = findView(R.id.shicai_time_miao);
        findView(R.id.shicai_top).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ShiCaiEventsActivity.class);
            intent.putExtra("type", "SeckillingFragment");
            startActivity(intent);
        });
        RequestClient.getInstance(getContext()).appVoucherQuery(2).subscribe(new io.reactivex.Observer<HttpResult<List<VoucherBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<VoucherBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<VoucherBean> quanList = listHttpResult.getData();
                    // Empty data hides the row and is padded with two placeholders.
                    if (quanList == null || quanList.size() == 0) {
                        ll_shicai_time.setVisibility(View.GONE);
                        quanList = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            quanList.add(new VoucherBean(0,
                                    null,
                                    null,
                                    null,
                                    null
                                    , null, null, null, null,
                                    null, null, 0, 0));
                        }

                    }
                    // Pads a single entry to two entries.
                    if (quanList.size() == 1) {
                        quanList.add(new VoucherBean(0,
                                null,
                                null,
                                null,
                                null
                                , null, null, null, null,
                                null, null, 0, 0));

                    }
                    // A countdown starts only when the first entry has an end time.
                    if (quanList.get(0).getEndTime() != 0) {
                        Logger.d(" 食材 endTime = %s", quanList.get(0).getEndTime());
                        long l = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), quanList.get(0).getEndTime());

                        shicaiTime = new CountDownTimer(l, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                                // Folds days into total hours, as in the other panels.
                                int duration = Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) * 24 + Integer.valueOf(CountTimeUtil.formatHour(millisUntilFinished));
                                shicai_time.setText(duration + ":" + CountTimeUtil.formatMinute(millisUntilFinished) + ":");
                                shicai_time_miao.setText(CountTimeUtil.formatSecond(millisUntilFinished));

                            }

                            @Override
                            public void onFinish() {
                                if (shicaiTime != null) {
                                    shicaiTime.cancel();
                                }
                                appIngredients();

                            }

                        };
                        shicaiTime.start();
                    }


                } else {
                    // A non-200 code hides the row.
                    ll_shicai_time.setVisibility(View.GONE);

                    List<VoucherBean> quanList = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        quanList.add(new VoucherBean(0, null,
                                null,
                                null,
                                null
                                , null, null, null, null, null, null, 0, 0));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // A request failure hides the row.
                ll_shicai_time.setVisibility(View.GONE);

                List<VoucherBean> quanList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    quanList.add(new VoucherBean(0, null,
                            null,
                            null,
                            null
                            , null, null, null, null, null, null, 0, 0));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Created in initNewView with 2 rows by 2 columns; its page callbacks keep indicator in step.
     */
    private PagerGridLayoutManager layoutManager;

    /**
     * Pager query with argument 1; on success it rebuilds mFragments from the data, keeping each
     * item's index, then configures the pager.
     */
    private void appVpMainQuery() {
        RequestClient.getInstance(getContext()).appVpMainQuery(1).subscribe(new io.reactivex.Observer<HttpResult<List<VpMianBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<VpMianBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    mFragments = new ArrayList<>();
                    // Each GuideFragment receives its bean and its position, in response order.
                    for (int i = 0; i < listHttpResult.getData().size(); i++) {
                        mFragments.add(GuideFragment.newInstance(listHttpResult.getData().get(i), i));
                    }
                    initVpMain();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Must run after mFragments is filled: it sizes the offscreen limit, sets the transformer and
     * adapter, and starts the auto-advance timer once.
     */
    private void initVpMain() {
        // Keeping every page alive off screen means pages are not destroyed and recreated while
        // the pager cycles.
        vp_main.setOffscreenPageLimit(mFragments.size());
        // The translation and scale offsets are converted from 20 dp to pixels through dip2px; at
        // density 3.0 both are 60 px.
        vp_main.setPageTransformer(true, CardPageTransformer.getBuild()
                .addAnimationType(98)
                .setRotation(-45)
                .addAnimationType(97)
                .setViewType(3)
                .setOnPageTransformerListener(new OnPageTransformerListener() {
                    @Override
                    public void onPageTransformerListener(View view, float v) {

                    }
                })
                .setTranslationOffset(dip2px(getContext(), 20))
                .setScaleOffset(dip2px(getContext(), 20))
                .create(vp_main));
        // A new adapter is built over the current fragment list on each call.
        mAdapter = new BaseFragmentPagerAdapter(getFragmentManager(), mFragments, null);
        vp_main.setAdapter((mAdapter));
        vp_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires once the pager has settled exactly on the last page, with an offset of 0.
                if (positionOffset == 0 && position == mFragments.size() - 1) {
                    // onPageScrolled fires repeatedly, so the null check keeps at most one pending
                    // jump timer; the callback clears time2 so a later arrival can schedule again.
                    if (time2 == null)
                        time2 = Observable.timer(4000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // After 4 s on the last page the pager jumps to the first page
                                    // with no animation.
                                    vp_main.setCurrentItem(0, false);
                                    time2 = null;
                                });
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with swipes so the interval timer advances from the page
                // actually shown.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Created only once, so repeated initVpMain calls from refresh do not stack extra interval
        // timers.
        if (time == null) {
            time = Observable.interval(4000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Advances one page every 4 s. With 3 pages, index 2 becomes 3, equals the
                        // size and resets to 0 without moving; the jump back to page 0 comes from
                        // the time2 timer started in onPageScrolled.
                        if (++index == mFragments.size())
                            index = 0;
                        else
                            vp_main.setCurrentItem(index);
                    });
        }
    }

    /**
     * Posts AppBannerQueryJson(1) through the shared gson; on code 200 it stores the list in
     * bannerData for tap lookups and rebuilds the top banner.
     */
    private void appScrollBannerQuery() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new AppBannerQueryJson(1)));
        RequestClient.getInstance(getContext()).scrollBannerQuery(body).subscribe(new io.reactivex.Observer<HttpResult<List<ScrollBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<ScrollBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    bannerData = listHttpResult.getData();
                    initBanner(listHttpResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*轮播图数据*/
    private List<ScrollBean> bannerData;

    /**
     * Collects each item's image URL in order, so a banner page index equals the bannerData index
     * used on tap.
     */
    private void initBanner(List<ScrollBean> scrollBeans) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < scrollBeans.size(); i++) {
            list.add(scrollBeans.get(i).getUrl());
        }
        // An empty list hides the banner and skips all setup.
        if (scrollBeans.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片载入器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the banner's corners with a 10 px radius over its current width and
                // height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        // Clipping to the outline is what makes the rounded shape cut off the images.
        banner.setClipToOutline(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(this)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }

    /**
     * Looks up the tapped item's type and id; a null type is ignored, and type "6" also needs a
     * non-null id because its branch switches on that id. For example, type "2" with a null id
     * still opens the store, while type "6" with a null id does nothing.
     */
    @Override
    public void OnBannerClick(int i) {
        String type = bannerData.get(i).getResourcesType();
        String id = bannerData.get(i).getResourcesId();
        if (type != null && ("6".equals(type) && id != null || !"6".equals(type))) {
            scrollBannerListener(bannerData, type, id, i);
        }
    }

    /**
     * Same banner setup as initBanner for the double_11 view, but taps are handled by a lambda
     * that routes through scrollBannerListener11.
     */
    private void initDouble11(List<VpMianBean> scrollBeans) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < scrollBeans.size(); i++) {
            list.add(scrollBeans.get(i).getUrl());
        }
        // An empty list hides this banner.
        if (scrollBeans.size() == 0) {
            double_11.setVisibility(View.GONE);
            return;
        }
        double_11.setVisibility(View.VISIBLE);
        //设置banner样式
        double_11.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片载入器
        double_11.setImageLoader(new MyLoader());
        //设置图片集合
        double_11.setImages(list);
        //设置banner动画效果
        double_11.setBannerAnimation(Transformer.Default);
        //圆角
        double_11.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        double_11.setClipToOutline(true);
        //设置轮播时间
        double_11.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        double_11.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        double_11.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(position -> {
                    // Here the resource type and id are ints, turned into strings so
                    // scrollBannerListener11 can switch on them; type 6 with id 3, for example,
                    // becomes "6" and "3".
                    int i = double_11List.get(position).getResourcesType();
                    int id = double_11List.get(position).getResourcesId();
                    scrollBannerListener11(double_11List, i + "", id + "", position);
                })
                //banner设置方法全部调用完毕时最后调用
                .start();
    }

    /**
     * Adapter over articlesBeans, created once in initNewView.
     */
    private ArticlesAdapter articlesAdapter;
    private List<ArticlesBean> articlesBeans;
    private NetworkImageHolderView networkImageHolderView;
    private SeasonalAdapter seasonalAdapter;
    private CanChuAdapter canChuAdapter;

    /**
     * Running total of articles received across all responses, never reset.
     */
    private int articlesCount;

    /**
     * Posts the page values through appArticlesQueryJson, keeps at most the first six returned
     * items and replaces the shown list with them, then ends the refresh or load-more state
     * according to isPullDown.
     */
    private void appArticlesQuery(Number page, Number number, RefreshLayout refreshlayout, Boolean isPullDown) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new appArticlesQueryJson(page, number, 1)));
        RequestClient.getInstance(getContext()).articlesQuery(requestBody).subscribe(new io.reactivex.Observer<HttpResult<List<ArticlesBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<ArticlesBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {

                    List<ArticlesBean> list = new ArrayList<>();
                    // Caps the list at six: a response with 9 items keeps items 0 to 5, and one
                    // with 4 keeps all four.
                    if (listHttpResult.getData().size() >= 6) {
                        for (int i = 0; i < 6; i++) {
                            list.add(listHttpResult.getData().get(i));
                        }
                    } else {
                        for (int i = 0; i < listHttpResult.getData().size(); i++) {
                            list.add(listHttpResult.getData().get(i));
                        }
                    }
                    articlesCount += list.size();
                    int count = articlesBeans.size();
                    // Clears and refills the adapter's own list instance in place, so the adapter
                    // sees the new items without being replaced.
                    articlesBeans.clear();
                    articlesBeans.addAll(list);
                    articlesAdapter.notifyItemRangeChanged(count, list.size());

                } else {
                    // A non-200 code shows the server message, but the refresh state is still
                    // finished below.
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                // isPullDown picks which spinner to end: true ends a pull-down refresh, false ends
                // a load-more.
                if (refreshlayout != null) {

                    if (isPullDown) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the load-more state is finished.
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore(true);
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the next page of ten products and appends it to homeGoodsList; a pull-down clears the
     * list first so the count sent starts again at 0.
     */
    private void homeGoodsTwenty(RefreshLayout refreshlayout, Boolean isPullDown) {
        if (isPullDown) {
            homeGoodsList.clear();

        }
        // The count already held goes as the first value and 10 as the page size; after two full
        // pages of 10 the next request sends 20.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new appArticlesQueryJson(homeGoodsList.size(), 10, 1)));
        RequestClient.getInstance(getContext()).homeGoodsTwenty(requestBody).subscribe(new io.reactivex.Observer<HttpResult<List<CanChuBran>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<CanChuBran>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // Appends the new page and redraws the whole grid; a null data list hides the
                    // whole section instead.
                    if (listHttpResult.getData() != null) {
                            homeGoodsList.addAll(listHttpResult.getData());
                            canChuAdapter.notifyDataSetChanged();
                    } else {
                        findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code shows the message and hides the section.
                    ToastUtils.showToast(listHttpResult.getMessage());
                    findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                }
                // Ends the refresh or load-more state that started this call.
                if (refreshlayout != null) {

                    if (isPullDown) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                // A request failure hides the section.
                findView(R.id.ll_canchuhaowu).setVisibility(View.GONE);
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore(true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Replaces the seasonal list's adapter on each success; the click lambda captures this
     * response's data, so positions always match the list being shown.
     */
    private void appSeasonalBannerQuery() {
        RequestClient.getInstance(getContext()).seasonalBannerQuery().subscribe(new io.reactivex.Observer<HttpResult<List<SeasonalBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<SeasonalBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<SeasonalBean> data = listHttpResult.getData();
                    seasonalAdapter = new SeasonalAdapter(getContext(), R.layout.item_newhome_seasonal, data);
                    rv_newhome_Seasonal.setAdapter(seasonalAdapter);


                    seasonalAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                        // Opens the recipe detail route with the tapped item's id.
                        new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", data.get(position1).getId()).start();
                    });
                } else {
                    // A non-200 code shows the server message.
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fills the paged grid with the argument-1 query result, using a new local adapter rather than
     * the canChuAdapter field, and sizes the indicator to match.
     */
    private void appConvenientBannerQuery() {
        RequestClient.getInstance(getContext()).convenientBannerQuery(1).subscribe(new io.reactivex.Observer<HttpResult<List<CanChuBran>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<List<CanChuBran>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // Page count is the item count divided by four, rounded up, matching the
                    // 2-by-2 pages: 8 items give 2 pages and 9 give 3.
                    indicator.initIndicator(listHttpResult.getData().size() % 4 == 0 ? listHttpResult.getData().size() / 4 : listHttpResult.getData().size() / 4 + 1);
                    CanChuAdapter canChuAdapter = new CanChuAdapter(getContext(), R.layout.item_newhome_chuju, listHttpResult.getData());
                    rvBanner.setAdapter(canChuAdapter);

                    // Opens the product detail route with the tapped item's id and store id from
                    // this response.
                    canChuAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                        new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", listHttpResult.getData().get(position1).getId()).putExtra("newStoreId", listHttpResult.getData().get(position1).getStoreId()).start();
                    });
                } else {
                    // A non-200 code shows the server message.
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HOME_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called through MainActivity.BeginLogin, which this fragment registers in initView; it
     * requests a new location fix.
     */
    @Override
    public void startInit() {
        locationMap();
    }

    /**
     * Builds a new location client configured for a single high-accuracy fix with address details
     * and starts it; the result goes to onLocationChanged.
     */
    private void locationMap() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Reads the total unread message count from the NIM message service and shows the badge only
     * when it is above zero.
     */
    private void updateMsg() {
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_num_tv.setVisibility(totalUnreadCount > 0 ? View.VISIBLE : View.GONE);
        if (totalUnreadCount > 0) {
            // The raw count is passed through ReminderSettings.unreadMessageShowRule before
            // display.
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(totalUnreadCount)));
        }
    }

    /**
     * Routes the header buttons and search boxes to this fragment's onClick.
     */
    private void listener() {
        title_second_more.setOnClickListener(this);
        qr_iv.setOnClickListener(this);
        message_iv.setOnClickListener(this);
        place_tv.setOnClickListener(this);
        return_top_iv.setOnClickListener(this);
        search_et.setOnClickListener(this);
        search_top_et.setOnClickListener(this);
    }

    /**
     * Observes home info with the activity as lifecycle owner; each emission clears the cached
     * lists and rebuilds the banner lists from the product.
     */
    private void loadData() {
        mViewModel.getHomeInfo().observe(getActivity(), product -> {
            topBannerBeans.clear();
            advertBannerBeans.clear();
            homeModuleList.clear();
            homeBelowSpecialList.clear();
            mTabEntities.clear();
            // Ad banners are read only when the top banner list is non-empty, so a response with
            // ads but no top banners leaves the ad images unchanged.
            if (product.getBannerList() != null && product.getBannerList().size() > 0) {
                for (int i = 0; i < product.getBannerList().size(); i++) {
                    topBannerBeans.add(new BannerBean(product.getBannerList().get(i).getImg(),
                            product.getBannerList().get(i).getUrl()));
                }
                if (product.getAdBannerList() != null && product.getAdBannerList().size() > 0) {
                    for (int i = 0; i < product.getAdBannerList().size(); i++) {
                        advertBannerBeans.add(new BannerBean(product.getAdBannerList().get(i).getImg(),
                                product.getAdBannerList().get(i).getUrl()));
                    }
                    // Passes the freshly filled ad list, whose first two entries drive the two ad
                    // slots.
                    initAdvertBanner(advertBannerBeans);
                }
            }
        });

    }

    /**
     * Resumes the top banner turning and refreshes the unread badge each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        scroll_banner.startTurning();
        updateMsg();
    }

    /**
     * Stops the top banner turning while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        scroll_banner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches header and ad taps by view id; ids not listed fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advertisement_img:
                // The ad URLs are set by initAdvertBanner and stay null until home info with ads
                // arrives.
                UrlPassPathUtils.passtype(getActivity(), urlAdvertisementImg);
                break;
            case R.id.iv_adver:
                UrlPassPathUtils.passtype(getActivity(), urlIvAdver);
                break;
            case R.id.message_iv:
                new DefaultUriRequest(getActivity(), "/msg").start();
                break;
            case R.id.place_tv:
                // Requests both location permissions. The emitted boolean is true only if all were
                // granted, while the city screen opens whenever fine location alone is granted.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                new RxPermissions(this).request(perms).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {
                    // Checks the live permission state rather than the emitted value, so a
                    // fine-only grant still opens city selection.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        new DefaultUriRequest(getActivity(), "/city_select").start();
                    }
                    // Warns when any of the requested permissions was refused.
                    if (!aBoolean) {
                        ToastUtils.showToast("未获取定位权限");
                    }
                }).subscribe();
                break;
            case R.id.return_top_iv:
                // Posting to the view's queue defers the scroll until after pending layout passes.
                home_sv.post(new Runnable() {
                    @Override
                    public void run() {
                        home_sv.smoothScrollTo(0, 0);
                    }
                });
                break;
            case R.id.search_et:
            case R.id.search_top_et:
                // Marks the search scope as the whole site before opening search with its extras.
                Constants.type = "all";
                new DefaultUriRequest(getActivity(), "/search").putExtra("isshow_stl", true).putExtra("sectorIdentification", 1).putExtra("pageType", 2)
                        .putExtra("operationDetails", "搜索全站：").start();
                break;
            case R.id.qr_iv:
                // Starts the scanner; the scanned text comes back through onActivityResult with
                // QrCodeJump.REQUEST_CODE_SCAN.
                QrCodeJump.SweepCode(getActivity());
                break;
            case R.id.title_second_more:
                showPopupWindow(selsct_ll);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a full-width drop-down of popMenus under the given anchor, with its height from the
     * dp_189 dimension.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow popupWindow = new PopupWindow(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.menu_rv);
        recyclerView.setAdapter(new PopMenuAdapter(popMenus));
        popupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        popupWindow.setFocusable(true);
        // Making the popup focusable lets it take focus, so it is dismissed when the user taps
        // away.
        popupWindow.setFocusable(true);//获取焦点，可保证pw消失
        // The showAsDropDown overload with a gravity argument exists only from API 19, so on older
        // devices the popup is built but not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);//显示在目标控件下方
        }
        popupWindow.update();
    }

    /**
     * 扫码返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner request are handled, and only when the result is OK with
        // non-null data.
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN) {
            //处理扫描结果
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The branches below are tested in order by substring, so text matching
                    // several markers takes the first that matches; for example, text with both
                    // "productQRCode" and "spu" goes to the product branch.
                    qrResult = data.getStringExtra("codedContent");

                    // Expects "productQRCode:<number>". Without a number after the first colon
                    // nothing opens.
                    if (qrResult.contains("productQRCode")) {
                        String[] split = qrResult.split(":");
                        if (split.length < 2 || TextUtils.isEmpty(split[1]) || !TextUtils.isDigitsOnly(split[1])) {
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(split[1])).start();
                    } else if (qrResult.contains("spu")) {
                        // getQueryParameter throws on non-hierarchical URIs, so an opaque value
                        // yields a null id and is rejected by the digit check.
                        Uri uri = Uri.parse(qrResult);
                        String spuId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                        if (TextUtils.isEmpty(spuId) || !TextUtils.isDigitsOnly(spuId)) {
                            return;
                        }
                        Integer id = Integer.valueOf(spuId);
                        new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", id).start();
                    } else if (qrResult.contains("recipe")) {
                        // Recipe codes come in two forms: a "recipesQRCode:<id>" pair opens
                        // MenuDetailActivity, and any other recipe text is read as a URI whose id
                        // query parameter opens the menu detail route.
                        if (qrResult.contains("recipesQRCode")) {
                            String[] split = qrResult.split(":");
                            MenuDetailActivity.start(getActivity(), Integer.valueOf(split[1]));
                        } else {
                            Uri uri = Uri.parse(qrResult);
                            String recipeId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                            if (TextUtils.isEmpty(recipeId) || !TextUtils.isDigitsOnly(recipeId)) {
                                return;
                            }
                            Integer id = Integer.valueOf(recipeId);
                            new DefaultUriRequest(getContext(), "/menu_detail").putExtra("menu_id", id).start();
                        }
                    } else if (qrResult.contains("userLevelQRCode")) {
                        // A user-level code shows only the part after its first colon as a toast.
                        String[] split = qrResult.split(":");
                        ToastUtils.showToast(split[1]);
                    } else if (qrResult.contains("InviteQRCode")) {
                        String[] split = qrResult.split(":");
                        // Needs at least three colon-separated parts, or nothing opens, and forwards
                        // the second and third rejoined. Example: "InviteQRCode:a:b" → "a:b".
                        if (split.length < 3) {
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/scan_result").putExtra("string", split[1] + ":" + split[2]).start();
                    } else if (qrResult.contains("dwxc")) {
                        String[] split = qrResult.split("-");
                        ToastUtils.showToast(qrResult);
                    } else if (qrResult.contains("essay")) {
                        // Article links need numeric id and type query parameters; type 0 opens as
                        // a product article and type 1 as a recipe article, both through the same
                        // URL format.
                        Uri uri = Uri.parse(qrResult);
                        String id = uri.getQueryParameter("id");
                        String type = uri.getQueryParameter("type");
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(id) && TextUtils.isDigitsOnly(type)) {
                            Integer articleId = Integer.valueOf(id);
                            Integer articlesTypes = Integer.valueOf(type);
                            String token = "";
                            // Without a login, the token stays empty and is still inserted into
                            // the article URL.
                            if (CacheManager.getToken() != null) {
                                String tokenOld = CacheManager.getToken().getToken();
                                token = CacheManager.getToken().getTokenHead() + " " + tokenOld;
                            }
                            if (articlesTypes == 0) {
                                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, articleId);
                                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, articleId);
                                H5Activity.startActivity(getActivity(), url, "产品文章", articleId, shareUrl);
                            } else if (articlesTypes == 1) {
                                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, articleId);
                                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, articleId);
                                H5Activity.startActivity(getActivity(), url, "菜谱文章", articleId, shareUrl);
                            } else if (articlesTypes == 2) {
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Configures the ConvenientBanner with LocalImageHolderView pages over the given list,
     * applying the same tap guard as OnBannerClick and tinting the banner background per page.
     */
    private void initTopBanner(List<ScrollBean> scrollBeans) {
        // An empty list hides the banner, but the pages are still set below.
        if (scrollBeans.size() == 0) {
            scroll_banner.setVisibility(View.GONE);
        } else {
            scroll_banner.setVisibility(View.VISIBLE);
        }
        scroll_banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, scrollBeans)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String type = scrollBeans.get(position).getResourcesType();
                        String id = scrollBeans.get(position).getResourcesId();
                        // A null type is ignored, and type "6" additionally requires a non-null
                        // id.
                        if (type != null && ("6".equals(type) && id != null || !"6".equals(type))) {
                            scrollBannerListener(scrollBeans, type, id, position);
                        }
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // A page's background color is applied only when its color value is
                        // neither empty nor null.
                        if (!"".equals((scrollBeans.get(i)).getColorValue())) {
                            if (scrollBeans.get(i).getColorValue() != null) {
                                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and
                                // throws IllegalArgumentException on anything it cannot read.
                                int color = Color.parseColor((scrollBeans.get(i)).getColorValue());
                                scroll_banner.setBackgroundColor(color);
                            }
                        }
                    }
                })
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                //设置指示器的对齐显示位置（居中显示）
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning();
    }

    //首页滚动图链接判断

    private void scrollBannerListener11(List<VpMianBean> scrollBeans, String type, String id, int position) {
        // Routes a double_11 banner tap by its type string. Branches that build an intent leave it
        // for the single startActivity at the end, while router and H5 branches navigate
        // themselves and leave intent null.
        Intent intent = null;
        switch (type) {
            case "1"://链接
                // Link banners need a login: without a token the login screen opens and nothing
                // else happens.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                } else {
                    // Appends "?type=1&user_id=" and the stored user id to the content URL, or
                    // nothing after "user_id=" when no id is stored, and passes the banner name as
                    // the page title.
                    HomeH5Activity.startActivity(getContext(), scrollBeans.get(position).getContentUrl() + "?type=1&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()), scrollBeans.get(position).getName());
                }
                break;
            case "2"://门店
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                intent.putExtra("storeId", scrollBeans.get(position).getResourcesId() - 0);
                break;
            case "3"://其他
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", scrollBeans.get(position).getResourcesId() - 0);
                intent.putExtra("title", scrollBeans.get(position).getResourcesName());
                break;
            case "4"://课程
                intent = new Intent(getContext(), CourseDetailsActivity.class);
                intent.putExtra("ID", scrollBeans.get(position).getResourcesId() - 0);
                break;
            case "5"://赛事
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", scrollBeans.get(position).getResourcesId() - 0);
                break;
            case "6"://二级域名
                // Type "6" switches again on the id to pick an in-app feature; an id not listed
                // leaves intent null and nothing opens.
                switch (id) {
                    case "1"://新建菜谱
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3"://会员日
                        intent = new Intent(getActivity(), UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 2);
                        break;
                    case "4"://权益
                        intent = new Intent(getActivity(), UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 1);
                        break;
                    case "5"://签到
                        // Check-in and my-tickets require a login and otherwise open the login
                        // screen instead.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6"://代金券
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7"://我的卡券
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8"://菜谱点赞排名
                        Router.startUri(getContext(), "/menu_Like");
                        break;

                    // Ids 9 to 12 all open the same over-discount route and differ only in the
                    // type extra naming the tab.
                    case "9"://秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;

                    case "10"://会员秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11"://拼团
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12"://食材
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                }
                break;
            case "7"://产品
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", scrollBeans.get(position).getResourcesId() - 0).putExtra("newStoreId", scrollBeans.get(position).getStoreId()).start();
                break;
            case "8"://菜谱
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", scrollBeans.get(position).getResourcesId() - 0).start();
                break;
            case "9"://产品文章
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The product article URL takes the auth token and the resource id, while the
                // share URL takes only the id.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(Integer.valueOf(scrollBeans.get(position).getResourcesId())), shareUrl);
                break;
            case "10"://签约导师
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", scrollBeans.get(position).getResourcesId() - 0);
                break;
            case "11"://产品
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", scrollBeans.get(position).getResourcesId() - 0).putExtra("newStoreId", scrollBeans.get(position).getStoreId()).start();
                break;
            case "12"://赴厨_外卖
                // These four types build and start their own intents directly instead of using the
                // shared intent variable.
                Intent intent4 = new Intent(getContext(), KitchenAppointmentDescActivity.class);
                intent4.putExtra("id", scrollBeans.get(position).getResourcesId() - 0);
                startActivity(intent4);
                break;
            case "13"://家宴
                Intent intent6 = new Intent(getContext(), DinningRoomDescActivity.class);
                intent6.putExtra("id", scrollBeans.get(position).getResourcesId() - 0);
                startActivity(intent6);
                break;
            case "14"://私厨
                Intent intent7 = new Intent(getContext(), PrivateFeastDescActivity.class);
                intent7.putExtra("type", 3);
                intent7.putExtra("id", scrollBeans.get(position).getResourcesId() - 0);
                startActivity(intent7);
                break;
            case "15"://堂食(喜事)
                Intent intent9 = new Intent(getContext(), DineShopDescActivity.class);
                intent9.putExtra("id", scrollBeans.get(position).getResourcesId() - 0);
                startActivity(intent9);
                break;

            default:
                break;
        }
        // Starts the intent set by any branch above; unmatched types leave it null.
        if (intent != null)
            startActivity(intent);

    }

    /**
     * Routes a top-banner tap by type string, like scrollBannerListener11, except that resource
     * ids here are strings parsed with Integer.valueOf. That parse throws NumberFormatException
     * when the id is not a decimal integer.
     */
    private void scrollBannerListener(List<ScrollBean> scrollBeans, String type, String id, int position) {
        Intent intent = null;
        switch (type) {
            case "1"://链接
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                } else {
                    // Link banners open with the user id appended and no title argument; they
                    // require a login first.
                    HomeH5Activity.startActivity(getContext(), scrollBeans.get(position).getContentUrl() + "?type=1&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                }
                break;
            case "2"://门店
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Integer.valueOf parses the resource id string, so "15" becomes 15 in the extra.
                intent.putExtra("storeId", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "3"://其他
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                intent.putExtra("title", scrollBeans.get(position).getResourcesName());
                break;
            case "4"://课程
                intent = new Intent(getContext(), CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "5"://赛事
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "6"://二级域名
                // Sub ids 1 to 13 are recognized here; 13 opens the stored-value card route, which
                // the double_11 dispatcher does not handle.
                switch (id) {
                    case "1"://新建菜谱
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3"://会员日
                        intent = new Intent(getActivity(), UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 2);
                        break;
                    case "4"://权益
                        intent = new Intent(getActivity(), UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 1);
                        break;
                    case "5"://签到
                        // Check-in and my-tickets again require a login.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6"://代金券
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7"://我的卡券
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8"://菜谱点赞排名
                        Router.startUri(getContext(), "/menu_Like");
                        break;

                    case "9"://秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;

                    case "10"://会员秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11"://拼团
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12"://食材
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13"://储值卡
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                }
                break;
            case "7"://产品
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(scrollBeans.get(position).getResourcesId())).putExtra("newStoreId", scrollBeans.get(position).getStoreId()).start();
                break;
            case "8"://菜谱
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(scrollBeans.get(position).getResourcesId())).start();
                break;
            case "9"://产品文章
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // Formats the same authenticated article URL used for article taps, with an empty
                // token when logged out.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(Integer.valueOf(scrollBeans.get(position).getResourcesId())), shareUrl);
                break;
            case "10"://签约导师
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "11"://产品
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(scrollBeans.get(position).getResourcesId())).putExtra("newStoreId", scrollBeans.get(position).getStoreId()).start();
                break;
            case "12"://赴厨_外卖
                Intent intent4 = new Intent(getContext(), KitchenAppointmentDescActivity.class);
                intent4.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent4);
                break;

            case "13"://家宴
                Intent intent6 = new Intent(getContext(), DinningRoomDescActivity.class);
                intent6.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent6);
                break;
            case "14"://私厨
                Intent intent7 = new Intent(getContext(), PrivateFeastDescActivity.class);
                intent7.putExtra("type", 3);
                intent7.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent7);
                break;
            case "15"://堂食(喜事)
                Intent intent9 = new Intent(getContext(), DineShopDescActivity.class);
                intent9.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent9);
                break;
            default:
                break;
        }
        // Launches the intent set by a branch above, if any.
        if (intent != null)
            startActivity(intent);

    }

    /**
     * Click targets for the two ad images, filled by initAdvertBanner from the first and second ad
     * entries and read in onClick.
     */
    private String urlAdvertisementImg, urlIvAdver;

    /**
     * The first ad entry sets the advertisement_img URL and loads its image only when that view
     * exists; a list with fewer than two entries leaves the second slot unchanged.
     */
    private void initAdvertBanner(List<BannerBean> advertBannerBeans) {
        if (advertBannerBeans.size() > 0) {
            urlAdvertisementImg = advertBannerBeans.get(0).getUrl();
            if (advertBannerBeans.get(0).getBannerImage() != null) {
                if (advertisement_img != null) {
                    GlideUtil.setGrid(getActivity(), advertBannerBeans.get(0).getBannerImage(), advertisement_img);
                }
            }
        }
        if (advertBannerBeans.size() > 1) {
            urlIvAdver = advertBannerBeans.get(1).getUrl();
            if (advertBannerBeans.get(1).getBannerImage() != null) {
                if (advertisement_img != null) {
                    GlideUtil.setGrid(getActivity(), advertBannerBeans.get(1).getBannerImage(), iv_adver);
                }
            }
        }
    }

    /**
     * Releases the ImmersionBar state bound to this fragment and destroys the current location
     * client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }

    }

    /**
     * Passes a tapped special-list URL to UrlPassPathUtils.passtype, which chooses the
     * destination.
     */
    @Override
    public void homeListOnclick(String url) {
        UrlPassPathUtils.passtype(getActivity(), url);
    }

    /**
     * Maps module grid positions to screens: 0 opens recipes, 1 the mall, 3 union members and 7
     * discounts, while 2 and 4 to 6 show a not-yet-open toast and any other position opens the
     * mall.
     */
    @Override
    public void itemBallPass(int position) {
        CacheManager.getToken();
        if (position == 0) {
            MenuShareActivity.start(getActivity());
        } else if (position == 1) {
            ProductMallActivity.start(getActivity());
        } else if (position == 2) {
            ToastUtils.showToast("暂未开放");
        } else if (position == 3) {
            UnionMembersActivity.start(getActivity());
        } else if (position == 4) {
            ToastUtils.showToast("暂未开放");
        } else if (position == 5) {
            ToastUtils.showToast("暂未开放");

        } else if (position == 6) {
            ToastUtils.showToast("暂未开放");

        } else if (position == 7) {
            OverDiscountActivity.start(getActivity());
        } else {
            ProductMallActivity.start(getActivity());
        }
    }


    /**
     * Handles the single location fix. On success it stores latitude, longitude and a joined
     * address in Constants and shows the city; on an error code it only logs. The tracking event
     * is sent in every case, including a null location.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.e("amapLocation", amapLocation + "");
        Integer location_page = 1;
        if (amapLocation != null) {
            // An error code of 0 means the fix succeeded; any other code carries its reason in
            // getErrorInfo.
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//可在其中解析amapLocation获取相应内容。
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                Constants.latitude = amapLocation.getLatitude();
                Constants.longitude = amapLocation.getLongitude();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();
                String country = amapLocation.getCountry();//国家信息
                String address_first = amapLocation.getProvince();//省信息
                String city_first = amapLocation.getCity();//城市信息
                String district = amapLocation.getDistrict();//城区信息
                String road = amapLocation.getStreet();
                String roadNum = amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();

                Log.e("LOCATION", "您的所在位置:" + country + address_first + city_first + district +road+ roadNum);
                // Joins the address parts with no separators, from country down to street number.
                Constants.address = country + address_first + city_first + district +road+ roadNum;
                Logger.d("Constants.latitude = %s", Constants.latitude);
                Logger.d("Constants.longitude = %s", Constants.longitude);
                Logger.d("Constants.address = %s", Constants.address);
                // Only the city part is shown in the header label.
                place_tv.setText(city_first);
                // Stores province plus city for other screens to read from Constants.
                Constants.address_first = address_first + city_first;
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }

        // Logs the home-page visit with page value 1 after each location callback, whether or not
        // the fix succeeded.
        new BuriedPoint().initBBuriedPoint(location_page, location_page, "进入首页");
    }

    /**
     * Disposes the address subscription so posts after detach no longer reach place_tv.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mSubscribe != null)
            mSubscribe.dispose();
    }

    /**
     * The boolean goes straight to the NIM service, so the same observer instance registers on
     * true and unregisters on false.
     */
    private void registerObservers(boolean register) {
        //注册监听网易云
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    //监听网易云
      Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        // Logs NIM online status changes. A status that will not auto-login is reported as a
        // disconnect before the other states are checked, and any status not listed is ignored.
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                // 被踢出、账号被禁用、密码错误等情况，自动登录失败时
                Log.e("nimStatus","登录断开");
            } else {
                //连接状态
                if (code == StatusCode.NET_BROKEN) {
                    //网络不可用
                    Log.e("nimStatus","网络不可用");
                } else if (code == StatusCode.UNLOGIN) {
                    //未登录
                    Log.e("nimStatus","未登录");
                } else if (code == StatusCode.CONNECTING) {
                    //连接中
                    Log.e("nimStatus","连接中");
                } else if (code == StatusCode.LOGINING) {
                    //登录中
                    Log.e("nimStatus","登录中");
                }
            }
        }
    };

    /**
     * 首次登陆协议和隐私政策
     */
    private TextView mMessageTV_dialog;

    /**
     * Layout inflated as this fragment's root, from which rootView and the findView lookups
     * resolve.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newhome_page;
    }

    /**
     * Appends the agreement text as styled spans in order: a grey intro, an underlined emphasis
     * passage, a grey prompt, then the two clickable links joined by "与". mMessageTV_dialog must
     * refer to a TextView before this runs.
     */
    private void tvAgreementClick() {
        SpannableString spannableString1 = new SpannableString("        要完成我们的注册流程并通过点击同意的形式在线签署以下协议，");
        // SPAN_INCLUSIVE_EXCLUSIVE covers the whole string; each later piece is a separate
        // SpannableString with its own span.
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString1);
        SpannableString spannableString6 = new SpannableString("请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体并下划线标识的条款，因为这些条款可能会明确您应履行的义务或对您的权利有所限制）：");
        // The emphasis passage uses a ClickableSpan whose click does nothing, only so it can be
        // drawn underlined in dark grey.
        spannableString6.setSpan(new UnderLineForegroundColorSpan("#FF333333"), 0, spannableString6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString6);

        SpannableString spannableString7 = new SpannableString("\n        点击同意即表示您已阅读并同意");
        spannableString7.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0, spannableString7.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString7);

        SpannableString spannableString2 = new SpannableString("《悦厨注册协议》");
        // The two link spans open the registration agreement and the privacy policy in H5Activity.
        spannableString2.setSpan(new AgrementClickSpan("#6C0024"), 0, spannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString2);
        mMessageTV_dialog.append("与");
        SpannableString spannableString3 = new SpannableString("《悦厨隐私政策》");
        spannableString3.setSpan(new PrivateClickSpan("#6C0024"), 0, spannableString3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString3);

        // ClickableSpans only receive taps when the TextView uses LinkMovementMethod.
        mMessageTV_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the tap highlight on links.
        mMessageTV_dialog.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Link span for the registration agreement, drawn in its given color without an underline; a
     * tap opens Constants.Register_Url.
     */
    private class AgrementClickSpan extends ClickableSpan {

        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Color.parseColor reads the hex string given at construction, for example "#6C0024".
            ds.setColor(Color.parseColor(color));
            // Turns off the underline that ClickableSpan draws by default.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.startActivity(getActivity(), Constants.Register_Url, "注册协议");

        }


    }

    /**
     * Link span for the privacy policy, styled like AgrementClickSpan; a tap opens
     * Constants.Privacy_Url.
     */
    private class PrivateClickSpan extends ClickableSpan {
        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.startActivity(getActivity(), Constants.Privacy_Url, "隐私协议");

        }


    }

    /**
     * Draws its text in the given color with an underline and ignores taps; it is used only for
     * styling.
     */
    private class UnderLineForegroundColorSpan extends ClickableSpan {

        String color;

        public UnderLineForegroundColorSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {
        }
    }

    /**
     * IPupClickListener confirm: records that the agreement was accepted and returns false.
     */
    @Override
    public boolean onConfirm() {
        CacheManager.setAgreement();
        return false;
    }

    /**
     * IPupClickListener cancel: warns that the app cannot be used without agreeing and returns
     * true.
     */
    @Override
    public boolean onCancel() {
        ToastUtils.showToast("不同意协议无法使用");
        return true;
    }

    /**
     * time2 is the one-shot jump back to the first page and time is the 4 s auto-advance interval,
     * both created in initVpMain.
     */
    private Disposable time2, time;
    /**
     * Current pager page, advanced by the interval timer and synced from onPageSelected.
     */
    private int index = 0;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * The page's scroll container; its scroll position drives the back-to-top button and that
     * button scrolls it to the top.
     */
    private NestedScrollView home_sv;
    private LinearLayout lin_huiyuan;
    private LinearLayout lin_caipu;
    private LinearLayout lin_youpin;
    private LinearLayout lin_tiyan;
}
