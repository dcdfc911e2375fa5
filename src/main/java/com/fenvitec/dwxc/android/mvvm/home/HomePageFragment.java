/*
 * Builds the home screen from HomeVM's home data and keeps its sections in step with the user's
 * scrolling. loadData observes the view model and, on each result, rebuilds the top banner, up to
 * two ad images, a four-column module grid and a list of index modules. The module titles also
 * fill the tab strip (mTabEntities) and the drop-down menu (popMenus), so a tab index, a menu
 * index and a child of rv_home_special all refer to the same module. The scroll listener measures
 * those children to pick the current tab, and tab or menu taps scroll back to them. Around this
 * the fragment routes QR scan results, takes one location fix to label the city, shows the
 * unread-message badge and shows the agreement popup until the user accepts it.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.bean.BannerBean;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CookClassAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.FoodsSelectAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.HomeBelowSpecialAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ProductAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.RecommendFoodAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.CookClass;
import com.fenvitec.dwxc.android.mvvm.home.bean.RecommendFood;
import com.fenvitec.dwxc.android.mvvm.home.vm.HomeVM;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.android.ui.adapter.HomeModuleAdapter;
import com.fenvitec.dwxc.android.view.LocalImageHolderView;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.AddressReturnBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.bean.TabEntity;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.AgreementWindow;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.util.XPopupUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.ui.OverDiscountActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * One instance handles all of its callbacks: view clicks, URL taps from HomeBelowSpecialAdapter,
 * module taps from HomeModuleAdapter, the one-shot location result, popup confirm and cancel, and
 * the BeginLogin start signal from MainActivity.
 */
public class HomePageFragment extends BaseMVVMFragment<HomeVM> implements View.OnClickListener, HomeBelowSpecialAdapter.HomeListOnclick, HomeModuleAdapter.BallPass, AMapLocationListener, IPupClickListener, MainActivity.BeginLogin {
    private ConvenientBanner scroll_banner;
    private EditText search_et, search_top_et;
    private RecyclerView menu_rv;
    private RecommendFoodAdapter recommendFoodAdapter;
    private LinearLayout selsct_ll; //顶部分类栏
    private ImageView return_top_iv;
    private List<RecommendFood> mFoodsList = new LinkedList<>();
    private CookClassAdapter cookClassAdapter;
    private List<CookClass> mCookList = new LinkedList<>();
    private ProductAdapter productAdapter;
    private List<Product.IndexModuleListBean.ListBeanX> mProductList = new LinkedList<>();
    private List<Product.IndexModuleListBean.ListBeanX> mFoodsSelectList = new LinkedList<>();
    private FoodsSelectAdapter foodsSelectAdapter;
    /**
     * Tab strip with one tab per index module. The scroll listener sets its current tab, and
     * tapping a tab scrolls the page to that module.
     */
    private CommonTabLayout select_tl;
    private TextView msg_num_tv, place_tv, logo_tv;
    private PopMenuAdapter popMenuAdapter; //顶部弹出view
    /**
     * Shared by the inline menu adapter and by the adapter each showPopupWindow call creates, so
     * the checked flag set through either one is what both show. loadData refills it and checks
     * only the first entry.
     */
    private ArrayList<PopMenu> popMenus = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(); //存放title
    private ImageView message_iv, qr_iv, title_second_more;
    NestedScrollView home_sv;
    //广告条
    private ImageView iv_adver;
    //替换广告条
    private ImageView advertisement_img;
    private RecyclerView rv_home_module;
    private HomeModuleAdapter homeModuleAdapter;
    /**
     * Both banner lists are cleared and refilled on every load result. The top banner's click
     * handler keeps reading topBannerBeans, so taps always use the current entries.
     */
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<BannerBean> advertBannerBeans = new ArrayList<>();
    /**
     * Set only by initAdvertBanner. The first ad entry fills this URL and the second fills
     * urlIvAdver; a URL keeps its earlier value, null at first, when the list is shorter. onClick
     * passes the value to UrlPassPathUtils.passtype as it is.
     */
    private String urlAdvertisementImg;
    private String urlIvAdver;
    private List<Product.IndexCategoryBean.ListBean> homeModuleList = new ArrayList<>();
    LinearLayout home_recommend_ll;
    RecyclerView rv_home_special;
    /**
     * Backing list of HomeBelowSpecialAdapter. After a load its size equals moduleNum and the
     * number of tab entries.
     */
    private List<Product.IndexModuleListBean> homeBelowSpecialList = new ArrayList<>();
    private HomeBelowSpecialAdapter homeBelowSpecialAdapter;
    /**
     * Bottom offset of each module, measured cumulatively from the top of home_recommend_ll. It is
     * rebuilt on every scroll event.
     */
    private List<Integer> heightList;
    private LinearLayout menu_ll; //弹出的view
    /**
     * Count of index modules from the last load. The scroll listener reads this many children of
     * rv_home_special.
     */
    private int moduleNum;
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mlocationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mLocationOption = null;

    public static final String ADDRESS_NAME = "address_name";

    public static final String USER_ZXING = "用户";
    private AgreementWindow mAgreementWindow;
    private CommonSimpleWindow mCommonSimpleWindow;

    /**
     * RxBus subscription for address events, created in initView and disposed in onDetach.
     */
    private Disposable mSubscribe;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
            loadData();
        } else {
            scroll_banner.stopTurning();
        }
    }

    @Override
    protected void initView(View view) {
        ((MainActivity) getActivity()).setBeginLogin(this);
        ImmersionBarUtil.BarForWhite(getActivity());
        iv_adver = (ImageView) view.findViewById(R.id.iv_adver);
        advertisement_img = (ImageView) view.findViewById(R.id.advertisement_img);
        // The method reference sends every click through onClick, which switches on the view id.
        iv_adver.setOnClickListener(this::onClick);
        advertisement_img.setOnClickListener(this::onClick);

        title_second_more = findView(R.id.title_second_more);
        menu_ll = findView(R.id.menu_ll);
        menu_rv = findView(R.id.menu_rv);
        // The inline menu list is bound to the shared popMenus, so it shows whatever loadData last
        // put there.
        popMenuAdapter = new PopMenuAdapter(popMenus);
        menu_rv.setAdapter(popMenuAdapter);

        msg_num_tv = findView(R.id.msg_num_tv);
        select_tl = findView(R.id.select_tl);
        selsct_ll = findView(R.id.selsct_ll);
        search_top_et = findView(R.id.search_top_et);
        home_sv = (NestedScrollView) view.findViewById(R.id.home_sv);
        return_top_iv = (ImageView) view.findViewById(R.id.return_top_iv);
        qr_iv = (ImageView) view.findViewById(R.id.qr_iv);
        message_iv = findView(R.id.message_iv);
        place_tv = (TextView) view.findViewById(R.id.place_tv);
        logo_tv = findView(R.id.logo_tv);
        search_et = (EditText) view.findViewById(R.id.search_et);
        scroll_banner = (ConvenientBanner) view.findViewById(R.id.scroll_banner);
        home_recommend_ll = findView(R.id.home_recommend_ll);
        rv_home_module = (RecyclerView) view.findViewById(R.id.rv_home_module);
        // Four columns, so eight module icons fill two rows. Taps come back through itemBallPass
        // with the item's position.
        rv_home_module.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        homeModuleAdapter = new HomeModuleAdapter(getActivity(), homeModuleList);
        rv_home_module.setAdapter(homeModuleAdapter);
        homeModuleAdapter.setBallPass(this);

        rv_home_special = findView(R.id.rv_home_special);

        // Each AddressReturnBean posted on the bus replaces the place label with its name. This
        // overrides the city that onLocationChanged writes there.
        mSubscribe = RxBus.get().toObservable(AddressReturnBean.class).subscribe(new Consumer<AddressReturnBean>() {
            @Override
            public void accept(AddressReturnBean addressReturnBean) throws Exception {
                String name = addressReturnBean.getName();
                place_tv.setText(name);
            }
        });

        // The agreement popup is scheduled only while no agreement is stored. It opens 1000 ms
        // after this call, once the view's message queue runs the posted task.
        if (!CacheManager.getAgreement()) {

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toPupWindow();
                }
            }, 1000);


        }

        // loadData only starts observing and its result arrives later. listener can wire the
        // scroll, tab and menu handlers now because their adapters and views were assigned above.
        loadData();
        listener();
        registerObservers(true);
    }


    @Override
    public void startInit() {
        // Starting location here means the fix is requested only when MainActivity triggers this
        // callback, not when the view is built.
        locationMap();
    }

    /**
     * Requests one high-accuracy fix with address details, so the result carries province and
     * city. The client reports to onLocationChanged, and onDestroyView releases it.
     */
    private void locationMap() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix, then the client stops; the city label is not updated while the user moves.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Reads the IM total unread count on every resume. The badge is hidden at zero; otherwise it
     * shows the count as formatted by ReminderSettings.unreadMessageShowRule.
     */
    private void updateMsg() {
        int unreadMsgNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_num_tv.setVisibility(unreadMsgNum > 0 ? View.VISIBLE : View.GONE);
        if (unreadMsgNum > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(unreadMsgNum)));
        }
    }

    //控件事件监听
    private void listener() {
        title_second_more.setOnClickListener(this::onClick);
        qr_iv.setOnClickListener(this::onClick);
        message_iv.setOnClickListener(this::onClick);
        place_tv.setOnClickListener(this::onClick);
        return_top_iv.setOnClickListener(this::onClick);
        search_et.setOnClickListener(this::onClick);
        search_top_et.setOnClickListener(this::onClick);
        // Does two jobs on every scroll: it switches the header between its top and collapsed
        // forms, and it picks the tab for the module now in view.
        home_sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header collapses 100 px before the recommend section reaches the top. With
                // home_recommend_ll at top 1200, it collapses once scrollY exceeds 1100: place and
                // logo hide, and the top search box, category bar and return-to-top container
                // appear.
                if (scrollY > home_recommend_ll.getTop() - 100) {
                    selsct_ll.setVisibility(View.VISIBLE);
                    place_tv.setVisibility(View.GONE);
                    logo_tv.setVisibility(View.GONE);
                    search_top_et.setVisibility(View.VISIBLE);
                    ((View) return_top_iv.getParent()).setVisibility(View.VISIBLE);
                } else {
                    selsct_ll.setVisibility(View.GONE);
                    place_tv.setVisibility(View.VISIBLE);
                    logo_tv.setVisibility(View.VISIBLE);
                    search_top_et.setVisibility(View.GONE);
                    // Scrolling back above the threshold also closes the inline menu, because the
                    // bar that holds it is hidden.
                    menu_ll.setVisibility(View.GONE);
                    ((View) return_top_iv.getParent()).setVisibility(View.GONE);
                }
                //计算每个模块底部的位置，用于联动选中标签
                heightList = new ArrayList<>();
                // The running total starts at the recommend section's top and adds each module
                // child's height. A top of 1000 with children of heights 400, 300 and 500 gives
                // [1400, 1700, 2200].
                int height = home_recommend_ll.getTop();
                for (int i = 0; i < moduleNum; i++) {
                    height += rv_home_special.getChildAt(i).getHeight();
                    heightList.add(height);
                }

                if (heightList.isEmpty()) {
                    return;
                }
                // Below the first module's bottom, tab 0 is selected. Otherwise the loop finds the
                // last bottom already passed and selects the next tab. With [1400, 1700, 2200] and
                // scrollY 1750, index 1 matches and tab 2 is selected.
                if (scrollY >= heightList.get(0)) {
                    for (int i = heightList.size() - 1; i >= 0; i--) {
                        if (scrollY >= heightList.get(i)) {
                            // When i + 1 is past the last tab (i is the last module), the current
                            // tab is left as it is.
                            if (i + 1 >= mTabEntities.size()) {
                                break;
                            }
                            select_tl.setCurrentTab(i + 1);
                            break;
                        }
                    }
                } else {
                    select_tl.setCurrentTab(0);
                }
            }
        });
        // A tap scrolls to the chosen module. Tab 0 goes to the recommend section's top; tab n
        // goes to that top plus child n's top inside rv_home_special. Posting runs the scroll on
        // the view's queue rather than inside the tab callback.
        select_tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                home_sv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position == 0) {
                            home_sv.smoothScrollTo(0, home_recommend_ll.getTop());
                        } else {
                            home_sv.smoothScrollTo(0, home_recommend_ll.getTop() + rv_home_special.getChildAt(position).getTop());
                        }
                    }
                });
                Log.e("sssssssssss", "pos:" + position + "---" + rv_home_special.getChildAt(position).getTop());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // An inline menu choice closes the menu, moves the tab and scrolls exactly as a tab tap
        // does. It then moves the check mark to the chosen entry.
        popMenuAdapter.setOnItemClickListener((adapter, view, i) -> {
            menu_ll.setVisibility(View.GONE);
            select_tl.setCurrentTab(i);
            home_sv.post(new Runnable() {
                @Override
                public void run() {
                    if (i == 0) {
                        home_sv.smoothScrollTo(0, home_recommend_ll.getTop());
                    } else {
                        home_sv.smoothScrollTo(0, home_recommend_ll.getTop() + rv_home_special.getChildAt(i).getTop());
                    }

                }
            });
            // All entries are cleared before one is set, so only the chosen entry is left checked.
            for (int j = 0; j < popMenus.size(); j++) {
                popMenus.get(j).setCheck(false);
            }
            popMenus.get(i).setCheck(true);
            popMenuAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Observes the view model's home data with the activity as lifecycle owner. Every emission
     * clears the banner, module, special and tab lists and rebuilds them from the Product it
     * delivers.
     */
    private void loadData() {
        showLoading();
        mViewModel.getHomeInfo().observe(getActivity(), product -> {
            showLoadSuccess();
            //设置轮播图数据
            topBannerBeans.clear();
            advertBannerBeans.clear();
            homeModuleList.clear();
            homeBelowSpecialList.clear();
            mTabEntities.clear();

            // Both banners are rebuilt only when the top banner list has entries. Ad entries are
            // read only inside this branch, so an empty top list also leaves the ad images as they
            // were.
            if (product.getBannerList() != null && product.getBannerList().size() > 0) {

                for (int i = 0; i < product.getBannerList().size(); i++) {
                    topBannerBeans.add(new BannerBean(product.getBannerList().get(i).getImg(), product.getBannerList().get(i).getUrl()));
                }
                for (int i = 0; i < product.getAdBannerList().size(); i++) {
                    advertBannerBeans.add(new BannerBean(product.getAdBannerList().get(i).getImg(), product.getAdBannerList().get(i).getUrl()));
                }
                initTopBanner(topBannerBeans);
                initAdvertBanner(advertBannerBeans);
            }
            //设置模块图标
            homeModuleList.addAll(product.getIndexCategory().getList());
            // The grid adapter holds homeModuleList itself, so a notify after refilling that list
            // is enough.
            homeModuleAdapter.notifyDataSetChanged();
            //设置推荐商品
            moduleNum = product.getIndexModuleList().size();

            //设置菜单项目
            popMenus.clear();
            // A new adapter is created on each load and attached while its list is still empty. It
            // is then filled and notified, and it reports item URLs back through homeListOnclick.
            homeBelowSpecialAdapter = null;
            homeBelowSpecialAdapter = new HomeBelowSpecialAdapter(getActivity(), homeBelowSpecialList);
            rv_home_special.setAdapter(homeBelowSpecialAdapter);
            homeBelowSpecialAdapter.setHomeListOnclick(this);
            homeBelowSpecialList.addAll(product.getIndexModuleList());
            homeBelowSpecialAdapter.notifyDataSetChanged();
            // Builds one tab entry and one menu entry per module, in module order, so index i
            // means the same module everywhere. Only the entry at index 0 starts checked.
            for (int i = 0; i < product.getIndexModuleList().size(); i++) {
                mTabEntities.add(new TabEntity(product.getIndexModuleList().get(i).getTitle(), 0, 0));
                if (i == 0) {
                    popMenus.add(new PopMenu(true, product.getIndexModuleList().get(i).getTitle()));
                } else {
                    popMenus.add(new PopMenu(false, product.getIndexModuleList().get(i).getTitle()));
                }

                popMenuAdapter.notifyDataSetChanged();
            }
            // The tab strip is updated only when at least one module exists; with none, setTabData
            // is not called for this load.
            if (mTabEntities != null && mTabEntities.size() > 0) {
                select_tl.setTabData(mTabEntities);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge whenever the fragment resumes, for example after returning
        // from the message screen.
        updateMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops turning while paused and restarts only when initTopBanner runs again on
        // a later load.
        scroll_banner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Ad images open the URLs saved by initAdvertBanner. Messages, city selection and search
        // open router paths. The QR icon starts the scanner, whose result arrives in
        // onActivityResult under REQUEST_CODE_SCAN.
        switch (v.getId()) {
            case R.id.iv_adver:
                UrlPassPathUtils.passtype(getActivity(), urlIvAdver);
                break;
            case R.id.advertisement_img:
                UrlPassPathUtils.passtype(getActivity(), urlAdvertisementImg);
                break;
            case R.id.title_second_more:
                // The drop-down opens under the collapsed category bar, which is only visible once
                // the page is scrolled past the threshold.
                showPopupWindow(selsct_ll);
                break;
            case R.id.message_iv:
                new DefaultUriRequest(getActivity(), "/msg").start();
                break;
            case R.id.place_tv:
                new DefaultUriRequest(getActivity(), "/city_select").start();
                break;
            case R.id.qr_iv:
                QrCodeJump.SweepCode(getActivity());
                break;
            case R.id.return_top_iv://返回顶部
                home_sv.post(new Runnable() {
                    @Override
                    public void run() {
                        home_sv.smoothScrollTo(0, 0);
                    }
                });
                break;
            // Both search fields act as buttons here and open the search page instead of taking
            // input on this screen.
            case R.id.search_et:
            case R.id.search_top_et:
                new DefaultUriRequest(getActivity(), "/search").start();
                break;
        }
    }

    //二级弹出选择滑动窗口
    private void showPopupWindow(View anchorView) {
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView menu_rv = (RecyclerView) contentView.findViewById(R.id.menu_rv);
        // This adapter is local to the popup but shares popMenus with the inline menu, so its
        // checked state carries over.
        PopMenuAdapter popMenuAdapter = new PopMenuAdapter(popMenus);
        menu_rv.setAdapter(popMenuAdapter);
        // A popup choice shows the entry's name in a toast, moves the check mark, selects the tab,
        // closes the popup and inline menu, and scrolls to the module the same way a tab tap does.
        popMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showToast(popMenus.get(position).getName());
                for (int i = 0; i < popMenus.size(); i++) {
                    popMenus.get(i).setCheck(false);
                }
                popMenus.get(position).setCheck(true);
                select_tl.setCurrentTab(position);
                mPopupWindow.dismiss();
                menu_ll.setVisibility(View.GONE);
                select_tl.setCurrentTab(position);
                home_sv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position == 0) {
                            home_sv.smoothScrollTo(0, home_recommend_ll.getTop());
                        } else {
                            home_sv.smoothScrollTo(0, home_recommend_ll.getTop() + rv_home_special.getChildAt(position).getTop());
                        }
                    }
                });
                popMenuAdapter.notifyDataSetChanged();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mPopupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        mPopupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        }
        mPopupWindow.update();
    }

    /**
     * Text of the last scan, kept in a field and overwritten on each result.
     */
    private String qrResult;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                qrResult = data.getStringExtra("codedContent");
                if (qrResult.contains("productQRCode")) {    //判断是否为产品详情跳转
                    // The product id is the text after the first colon, so "productQRCode:42"
                    // opens product 42; without a numeric id nothing opens.
                    String[] split = qrResult.split(":");
                    if (split.length < 2 || TextUtils.isEmpty(split[1]) || !TextUtils.isDigitsOnly(split[1])) {
                        return;
                    }
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(split[1])).start();
                } else if (qrResult.contains("spu")) {       //判断是否为app链接商品跳转
                    // App links carry the product id in their "id" query parameter; a link without a
                    // numeric id opens nothing.
                    Uri uri = Uri.parse(qrResult);
                    String spuId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                    if (TextUtils.isEmpty(spuId) || !TextUtils.isDigitsOnly(spuId)) {
                        return;
                    }
                    Integer commodityId = Integer.valueOf(spuId);
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", commodityId).start();
                } else if (qrResult.contains("recipe")) {  //判断是否为菜谱信息
                    // Recipe codes use the colon form "recipesQRCode:7", which opens recipe 7.
                    // Other recipe texts are parsed as links whose "id" query parameter must be
                    // numeric.
                    if (qrResult.contains("recipesQRCode")) {
                        String[] split = qrResult.split(":");
                        MenuDetailActivity.start(getActivity(), Integer.valueOf(split[1]));
                    } else {
                        Uri uri = Uri.parse(qrResult);
                        String recipeId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                        if (TextUtils.isEmpty(recipeId) || !TextUtils.isDigitsOnly(recipeId)) {
                            return;
                        }
                        Integer menuId = Integer.valueOf(recipeId);
                        new DefaultUriRequest(getContext(), "/menu_detail").putExtra("menu_id", menuId).start();
                    }
                } else if (qrResult.contains("userLevelQRCode")) {  //判断是否为用户等级展示码
                    // Shows the text after the first colon of a user-level code in a toast.
                    // Nothing opens.
                    ToastUtils.showToast(qrResult.split(":")[1]);
                } else if (qrResult.contains("InviteQRCode")) {    //判断是否为邀请码
                    String[] split = qrResult.split(":");
                    // Only the second and third colon-separated parts are forwarded, joined again
                    // by a colon. "InviteQRCode:a:b" forwards "a:b"; with fewer parts nothing opens.
                    if (split.length < 3) {
                        return;
                    }
                    new DefaultUriRequest(getContext(), "/scan_result").putExtra("string", split[1] + ":" + split[2]).start();  //解析完成，跳转
                } else if (qrResult.contains("dwxc")) {  //企业邀请码
                    String[] split = qrResult.split("-");
                    ToastUtils.showToast(qrResult);
                } else if (qrResult.contains("essay")) {  //文章信息
                    Uri uri = Uri.parse(qrResult);
                    String id = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");
                    // An article opens only when both "id" and "type" are present and numeric.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(id) && TextUtils.isDigitsOnly(type)) {
                        Integer articleId = Integer.valueOf(id);
                        Integer typeId = Integer.valueOf(type);
                        // The page URL receives the token as the cached head, a space, then the
                        // token. The token stays empty when no token is cached.
                        String access_token = "";
                        if (CacheManager.getToken() != null) {
                            access_token = CacheManager.getToken().getToken(); //拿到access_token
                            access_token = CacheManager.getToken().getTokenHead() + " " + access_token;
                        }
                        // Types 0 and 1 build the same URL and share URL from the article id and
                        // differ only in the page title. Type 2 and any other number open nothing.
                        if (typeId == 0) {
                            final String url = String.format(Constants.PRODUCT_ARTICLE_URL, access_token, articleId);
                            final String share_url = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, articleId);
                            H5Activity.startActivity(getActivity(), url, "产品文章", articleId, share_url);
                        } else if (typeId == 1) {
                            final String url = String.format(Constants.PRODUCT_ARTICLE_URL, access_token, articleId);
                            final String share_url = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, articleId);
                            H5Activity.startActivity(getActivity(), url, "菜谱文章", articleId, share_url);
                        } else if (typeId == 2) {

                        }
                    }
                }
            }
        }
    }

    /**
     * 根据一个网址形如 http://abc.do?action=aaa&cmd=bbb 获取其参数的值
     *
     * @param byUrl       网址
     * @param paramNameAl 参数名称
     * @return 参数的值
     */
    public static String readValueFromUrlStrByParamName(String byUrl, String paramNameAl) {
        String reval = null;
        if (byUrl != null && byUrl.length() > 0) {
            int posIndex = byUrl.indexOf("?");
            if (posIndex >= 0) {
                posIndex = posIndex + 1;
                byUrl = byUrl.substring(posIndex);
            }
            String[] apAryyStrAry = byUrl.split("&");
            paramNameAl = paramNameAl + "=";
            for (String oneApStr : apAryyStrAry) {
                // The prefix must start the pair, so asking for "cmd" does not match "xcmd=1".
                // With duplicate names, the first one wins.
                if (oneApStr.indexOf(paramNameAl) == 0) {
                    posIndex = oneApStr.indexOf(paramNameAl);
                    posIndex = posIndex + paramNameAl.length();
                    reval = oneApStr.substring(posIndex);
                    break;
                }
            }
        }
        return reval;
    }

    /**
     * Pages use LocalImageHolderView with the item_localimage layout. A tap passes that page's URL
     * to UrlPassPathUtils.passtype. The banner loops and starts auto-turning as soon as it is set
     * up.
     */
    private void initTopBanner(final List<BannerBean> data) {
        scroll_banner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, data)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String urlType = data.get(position).getUrl();
                        UrlPassPathUtils.passtype(getActivity(), urlType);
                    }
                })
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                //设置指示器位置（当banner模式中有指示器时）
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true)
                .startTurning();
    }

    /**
     * Only the first two ad entries are used: entry 0 goes to advertisement_img and entry 1 to
     * iv_adver. Each image's click URL is stored together with its picture.
     */
    private void initAdvertBanner(List<BannerBean> bannerBeanList) {
        if (bannerBeanList.size() > 0) {
            urlAdvertisementImg = bannerBeanList.get(0).getUrl();
            GlideUtil.setGrid(getActivity(), bannerBeanList.get(0).getBannerImage(), advertisement_img);
        }
        if (bannerBeanList.size() > 1) {
            urlIvAdver = bannerBeanList.get(1).getUrl();
            GlideUtil.setGrid(getActivity(), bannerBeanList.get(1).getBannerImage(), iv_adver);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
        if (null != mlocationClient) {
            mlocationClient.onDestroy();

        }
    }

    @Override
    public void homeListOnclick(String url) {
        UrlPassPathUtils.passtype(getActivity(), url);
    }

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

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                String country = amapLocation.getCountry();//国家信息
                String province = amapLocation.getProvince();//省信息
                String city = amapLocation.getCity();//城市信息
                String district = amapLocation.getDistrict();//城区信息
                String street = amapLocation.getStreet();//街道信息
                String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                String cityCode = amapLocation.getCityCode();//城市编码
                String adCode = amapLocation.getAdCode();//地区编码
                Log.e("HomeLocation", "您的所在位置:" + country + province + city + district + street + streetNum);
                place_tv.setText(city);
                Constants.address_first = province + city;
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    /**
     * The flag is passed through, so calling this with false removes the same observer that true
     * added.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * Only logs status changes. Codes that will not auto-login are logged first; net broken,
     * unlogged, connecting and logging-in are named, and any other code is ignored.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                Log.e("nimStatus", "登录断开");
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    Log.e("nimStatus", "网络不可用");
                } else if (code == StatusCode.UNLOGIN) {
                    Log.e("nimStatus", "未登录");
                } else if (code == StatusCode.CONNECTING) {
                    Log.e("nimStatus", "连接中");
                } else if (code == StatusCode.LOGINING) {
                    Log.e("nimStatus", "登录中");
                } else {

                }
            }


        }
    };
    /**
     * Created on the first call to toPupWindow and reused by later calls.
     */
    private MsgCenterPop agreementPop;

    /**
     * Confirming stores the agreement, so initView no longer schedules this popup. Cancelling only
     * shows a toast and stores nothing, so the popup is scheduled again the next time the view is
     * built.
     */
    private void toPupWindow() {
        if (agreementPop == null) {
            agreementPop = new MsgCenterPop(getActivity());
            agreementPop.setTitle("注册协议与隐私政策").isRegisterAgreement(true).setConfirm("同意").setCancle("不同意").setClickListener(new MsgCenterPop.IPopClickListener() {
                @Override
                public void onConfirm() {

                    CacheManager.setAgreement();

                }

                @Override
                public void onCancel() {

                    ToastUtils.showToast("不同意协议无法使用");
                }
            });
        }
        agreementPop.showDialog();
    }

    private TextView mMessageTV_dialog;

    /**
     * Builds the agreement message from appended pieces: a grey intro, an underlined dark clause,
     * a lead-in, and two tappable titles that open the registration and privacy pages.
     */
    private void tvAgreementClick() {

        SpannableString spannableString = new SpannableString("        要完成我们的注册流程并通过点击同意的形式在线签署以下协议，");

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString);
        SpannableString spannableStringImportant = new SpannableString("请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体并下划线标识的条款，因为这些条款可能会明确您应履行的义务或对您的权利有所限制）：");
        spannableStringImportant.setSpan(new UnderLineForegroundColorSpan("#FF333333"), 0, spannableStringImportant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableStringImportant);

        SpannableString spannableString2 = new SpannableString("\n        点击同意即表示您已阅读并同意");

        spannableStringImportant.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0, spannableStringImportant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mMessageTV_dialog.append(spannableString2);
        SpannableString spannableStringAgreement = new SpannableString("《青禾食坊注册协议》");


        spannableStringAgreement.setSpan(new AgrementClickSpan("#6C0024"), 0, spannableStringAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableStringAgreement);
        mMessageTV_dialog.append("与");

        SpannableString spannableStringPrivacy = new SpannableString("《青禾食坊隐私政策》");

        spannableStringPrivacy.setSpan(new PrivateClickSpan("#6C0024"), 0, spannableStringPrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableStringPrivacy);


        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight keeps a tapped link from flashing a color.
        mMessageTV_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        mMessageTV_dialog.setHighlightColor(Color.parseColor("#00000000"));


    }


    @Override
    public boolean onConfirm() {

        CacheManager.setAgreement();
        return false;
    }

    @Override
    public boolean onCancel() {
        ToastUtils.showToast("不同意协议无法使用");
        return true;
    }

    /**
     * Link span drawn in the given hex color without an underline. A tap opens the privacy page
     * URL in H5Activity.
     */
    private class PrivateClickSpan extends ClickableSpan {
        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));    //设置文字颜色
            ds.setUnderlineText(false);     //设置无下划线
        }

        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(getActivity(), Constants.Privacy_Url, "隐私协议");
        }
    }

    /**
     * A clickable span used only for its look: the given color with an underline. Its onClick does
     * nothing, so tapping the clause has no effect.
     */
    private class UnderLineForegroundColorSpan extends ClickableSpan {
        String color;


        public UnderLineForegroundColorSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true);

        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Same look as PrivateClickSpan, but a tap opens the registration agreement URL.
     */
    private class AgrementClickSpan extends ClickableSpan {
        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(color));    //设置文字颜色
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            H5Activity.startActivity(getActivity(), Constants.Register_Url, "注册协议");
        }
    }
}
