/*
 * Shows a banner carousel above a sliding tab strip whose ViewPager holds one ProductMallFragment
 * per tab fetched for code "sp_dm". initView reads the arguments and binds the views, then
 * loadData starts the banner request and observes the view model's tab list. Each tab-list
 * emission builds the pager pages and a parallel PopMenu list. The "more" icon opens a popup over
 * those same menus, and picking an item switches the tab strip to that index. Banner taps are
 * dispatched by scrollBannerListener by resources type; the lifecycle callbacks start and stop
 * banner turning and dispose the banner request.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMallAdapter2;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.TabEntity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.ManufactorAdapter;
import com.fenvitec.dwxc.productmall.adapter.ProductMallAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.fragment.news.NewLocalImageHolderView;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.lxj.xpopup.util.XPopupUtils;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FactoryGiveFragment extends BaseMVVMFragment<ProductMallVM> implements View.OnClickListener {

    private int type;
    private static final String FRAGMENT_TYPE = "fragment_type";
    private String topCode;

    private int page = 1;
    private ManufactorAdapter mAdapter;
    /**
     * One TabEntity per tab title, rebuilt in the same order as the titles on every tab-list
     * emission.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ViewPager product_mall_vp;

    /**
     * Shared by loadData, which fills it, and the popup adapter, which shows it; index i matches
     * tab i because both come from the same loop, so a popup position can be passed straight to
     * setCurrentTab.
     */
    private List<PopMenu> menus = new ArrayList<>();
    private ConvenientBanner banner;
    private ImageView tab_more_iv;
    private ImageView tab_more_iv2;
    private SlidingTabLayout type_stl;
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<HomeTabListsBean> tabs = new ArrayList<>();
    /**
     * Page count of the last non-empty banner response; onResume uses it to decide whether
     * auto-turning should resume.
     */
    private int newBannerCount;
    /**
     * Captured in onSubscribe so onDestroyView can cancel a banner request still in flight before
     * its callbacks touch the destroyed banner view.
     */
    private Disposable bannerDisposable;

    /**
     * Arguments go into the Bundle so they survive fragment recreation; initView reads them back
     * under the same keys.
     */
    public static Fragment newInstance(int index, String topCode) {
        Fragment fragment = new FactoryGiveFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, index);
        args.putString("topCode", topCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_factory_give;
    }

    @Override
    protected void initView(View view) {
        // With no arguments, type stays 0 and topCode stays null.
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            topCode = getArguments().getString("topCode");
        }
        banner = findView(R.id.banner);
        type_stl = findView(R.id.type_stl);
        tab_more_iv = findView(R.id.tab_more_iv);
        tab_more_iv.setOnClickListener(this::onClick);
        product_mall_vp = findView(R.id.product_mall_vp);
        // loadData runs before listener, and the views it uses (banner, type_stl, product_mall_vp)
        // must already be bound above.
        loadData();
        listener();
    }

    private void loadData() {
        // The banner request and the tab-list observer run independently, so either may complete
        // first.
        loadNewBanner();
        List<Fragment> fragments = new ArrayList<>();
        // The observer is tied to this fragment's view lifecycle. Each emission refills tabs,
        // menus and mTabEntities from scratch.
        mViewModel.getHomeTabLists("sp_dm").observe(getViewLifecycleOwner(), homeTabListsBeans -> {
            tabs.clear();
            menus.clear();
            mTabEntities.clear();
            // The emitted list itself gets a leading tab with a null code. For example, three tabs
            // from the server give four titles, four codes, four menus and four pages, with page 0
            // built from a null code.
            homeTabListsBeans.add(0, new HomeTabListsBean(null, "全部"));
            tabs.addAll(homeTabListsBeans);
            String[] titles = new String[homeTabListsBeans.size()];
            String[] codes = new String[homeTabListsBeans.size()];
            for (int i = 0; i < homeTabListsBeans.size(); i++) {
                HomeTabListsBean titlesBean = homeTabListsBeans.get(i);
                // Only the leading entry starts checked and it carries no icon; every later menu
                // takes the tab's icon.
                if (i == 0) {
                    menus.add(new PopMenu(true, titlesBean.getTitleName()));
                }else {
                    menus.add(new PopMenu(false, titlesBean.getTitleName(), titlesBean.getTitleIcon()));
                }
                titles[i] = titlesBean.getTitleName();
                codes[i] = titlesBean.getTitleCode();
                Log.d("length", "loadData: " + titles.length + "===" + codes.length);
            }
            for (int i = 0; i < titles.length; i++) {
                // Each page receives its tab's code, so the page at index i lists products for
                // codes[i].
                fragments.add(ProductMallFragment.newInstance(codes[i]));
            }
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            ProductMallAdapter productMallAdapter = new ProductMallAdapter(getChildFragmentManager(), fragments, titles);
            product_mall_vp.setAdapter(productMallAdapter);
            // The tab strip takes its titles from the pager, so the adapter has to be set before
            // this call.
            type_stl.setViewPager(product_mall_vp);
            for (int i = 0; i < titles.length; i++) {
                mTabEntities.add(new TabEntity(titles[i], 0, 0));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tab_more_iv registers this listener, so other ids fall through with no action.
        if (v.getId() == R.id.tab_more_iv) {
            // The popup is anchored to the tab strip and drops down below it.
            showPopupWindow(type_stl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning resumes only when there is more than one page; with newBannerCount of 1 the
        // single image stays still.
        if (topBannerBeans.size() > 1 || newBannerCount > 1) {
            banner.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // The disposable is still null if the request never reached onSubscribe.
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Builds a new PopupWindow on each call, but the adapter shares the menus list, so the checked
     * item carries over between openings.
     */
    private void showPopupWindow(View parent) {
        // 设置一个PopuWindow的布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        // 设置一个PopupWindow
        PopupWindow window1 = new PopupWindow(view);
        RecyclerView menu_rv = view.findViewById(R.id.menu_rv);
        PopMallAdapter2 adapter = new PopMallAdapter2(menus);
        menu_rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // All checks are cleared before one is set, which keeps exactly one menu checked.
            for (int i = 0; i < menus.size(); i++) {
                menus.get(i).setCheck(false);
            }
            menus.get(position).setCheck(true);
            type_stl.setCurrentTab(position);
            window1.dismiss();
        });
        // The popup spans the full window width and has a fixed height taken from a dimension
        // resource.
        window1.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        window1.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        // Focusable so the window takes key input such as back while it is open.
        window1.setFocusable(true);
        // The showAsDropDown overload with a gravity needs API 19, so on older devices the popup
        // is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window1.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
        //这一步才是刷新的接口。
        window1.update();
    }

    /**
     * 初始化顶部banner
     */
    private void initTopBanner(final List<BannerBean> localImages) {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, localImages)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                })
                //轮播图切换的圆点
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
        // With fewer than two images, looping and turning are switched off and the indicator dots
        // are hidden; for example, one image is shown static with no dots.
        if (localImages.size() < 2) {
            banner.setCanLoop(false);
            banner.stopTurning();
            banner.setPointViewVisible(false);
        } else {
            banner.startTurning();
            banner.setPointViewVisible(true);
        }
    }


    /**
     * Posts an AppBannerQueryJson serialised by Gson as a JSON body; the result either fills the
     * banner, hides it, or shows the server message.
     */
    private void loadNewBanner() {
        AppBannerQueryJson json = new AppBannerQueryJson(5);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json));
        RequestClient.getInstance(getContext()).scrollBannerQuery(requestBody).subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                bannerDisposable = d;
            }

            @Override
            public void onNext(HttpResult<List<ScrollBean>> result) {
                // Code 200 with a non-empty list fills the banner, and code 200 with an empty or
                // null list hides it. Any other code only toasts the server message and leaves the
                // banner as it was.
                if (result.getCode() == 200) {
                    if (!ListUtils.isEmpty(result.getData())) {
                        initNewBanner(result.getData());
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the banner keeps whatever state it had.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 首页资讯新接口返回的banner
     */
    private void initNewBanner(List<ScrollBean> data) {
        // The count is stored before the pages are set so onResume can tell whether to restart
        // turning.
        newBannerCount = data.size();
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public NewLocalImageHolderView createHolder(View itemView) {
                return new NewLocalImageHolderView(itemView, getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, data)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // resourcesId is passed twice: as toJsonType, where type "6" uses it to
                        // pick a sub-target, and through the list for the numeric id extras.
                        scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                        // An empty or missing colorValue is skipped; any other value must be a
                        // colour string Color.parseColor accepts, such as "#FF8800".
                        if (!TextUtils.isEmpty(data.get(position).getColorValue())) {
                            int color = Color.parseColor(data.get(position).getColorValue());// 获取当前页的背景色
                        }
                        int textColor = Color.parseColor("#ffffff");//获取当前页的字体颜色

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView ry, int state) {
                    }

                    @Override
                    public void onScrolled(RecyclerView ry, int dx, int dy) {
                    }
                })
                //轮播图切换的圆点
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true)
                .startTurning();
    }


    /**
     * 首页资讯新接口返回的banner的点击跳转
     */
    private void scrollBannerListener(List<ScrollBean> list, String ResourcesType, String toJsonType, int position) {
        Intent intent = null;
        // A switch on a null String throws NullPointerException, so ResourcesType must be
        // non-null.
        switch (ResourcesType) {
            case "1"://单页
                // A null token means no logged-in user, so the login screen opens instead of the
                // page.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                }
                // type=1 and the user id are appended to the content URL, with an empty id when
                // none is stored; for example, "/a" becomes "/a?type=1&user_id=42".
                HomeH5Activity.startActivity(getContext(), list.get(position).getContentUrl() + "?type=1" + "&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                break;
            case "2"://门店
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                intent.putExtra("storeId", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "3"://课程分类
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.get(position).getResourcesId()));
                intent.putExtra("title", list.get(position).getResourcesName());
                break;
            case "4"://课程
                intent = new Intent(getContext(), CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "5"://专题
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "6":
                // The nested switch reads resourcesId as a sub-target code; a value with no case
                // leaves intent null, so nothing opens.
                switch (toJsonType) {
                    case "1"://外卖
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2"://联盟
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        // Cases "3" and "4" open the same path and differ only in the
                        // union_members_str extra, 2 versus 1.
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5"://购物积分
                        // Cases "5" and "7" both require a token and send logged-out users to
                        // login first.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6"://我的优惠券
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8"://喜食谱
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9":
                        // Cases "9" to "12" share the /over_discount path; the type extra names
                        // which fragment that screen shows.
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12"://市采
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13"://储值卡充值
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;

                }

                break;


            case "7"://商品
                // Types "7" and "11" open the same commodity page with the same extras.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(list.get(position).getResourcesId()))
                        .putExtra("newStoreId", list.get(position).getStoreId())
                        .start();
                break;

            case "8"://菜谱详情
                new DefaultUriRequest(getContext(), "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(list.get(position).getResourcesId()))
                        .start();
                break;

            case "9"://产品文章
                // authToken is the token head, a space and the token (for example "Bearer" and
                // "abc" give "Bearer abc"), or empty when logged out. It is formatted into the
                // article URL together with the id, while the share URL carries only the id.
                String authToken = "";
                if (CacheManager.getToken() != null) {
                    String token = CacheManager.getToken().getToken();
                    authToken = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String content_url = String.format(Constants.PRODUCT_ARTICLE_URL,
                        authToken, Integer.valueOf(list.get(position).getResourcesId()));
                String content_url_share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(list.get(position).getResourcesId()));
                H5Activity.startActivity(getContext(), content_url, "产品文章", Integer.valueOf(list.get(position).getResourcesId()), content_url_share);
                break;

            case "10"://讲师
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(list.get(position).getResourcesId()));
                break;

            case "11"://商品
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(list.get(position).getResourcesId()))
                        .putExtra("newStoreId", list.get(position).getStoreId())
                        .start();
                break;

        }
        // Only the branches that built an Intent reach this point with a non-null value.
        if (intent != null) {
            startActivity(intent);
        }


    }


    private void listener() {
    }
}
