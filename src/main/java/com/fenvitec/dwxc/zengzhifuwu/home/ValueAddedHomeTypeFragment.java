/*
 * Builds a home-tab page from four network requests issued in initView: a rotating image banner,
 * one advertisement image, a list of module sections and a paged grid of products. The banner
 * colours drive the gradient background of an ImageView handed in by the caller, and the selected
 * page's colour is also reported to an optional listener. Taps on banner pages, the ad image and
 * module-section images go to two parallel dispatchers. Each dispatcher logs an analytics event
 * and then opens a screen chosen by a resource-type string, or by the resource id when the type is
 * "6". Every request subscription goes into one CompositeDisposable that is cleared when the view
 * is destroyed. Pull-to-refresh reissues all requests, while load-more only advances the product
 * page number.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.StoreWaterfallsAdapter;
import com.fenvitec.dwxc.productmall.fragment.news.NewLocalImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.activity.ShopActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValueAddedHomeTypeFragment extends BaseMVVMFragment {

    /**
     * Backing list for the product grid. The adapter below is constructed with this same instance,
     * so the code mutates it in place and then calls notifyDataSetChanged instead of handing the
     * adapter a new list. The item click handler also reads products from it by adapter position.
     */
    private List<GetStoreWaterfallsBean.GoodsBean> puBuList = new ArrayList<>();
    private StoreWaterfallsAdapter storeWaterfallsAdapter = new StoreWaterfallsAdapter(R.layout.adapter_home_info, puBuList);
    private TextView tv_hot;
    private RelativeLayout ll_topranking_top;
    private ConvenientBanner banner_menu;
    private ImageView iv_advertise;
    private NestedScrollView nextScroll;
    private CardView cv_hot;
    private ImageView iv_hot_pubuliu;
    private ValueAddedMallSortAdapter mallSortAdapter;
    private ArrayList<MallSortBean> mallSortBeans;
    /**
     * One-based page index sent to productFlow. It is incremented before each load-more, reset to
     * 1 on refresh, and stepped back by one when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Optional, set through the setter below. It is only called from onPageSelected, and only when
     * the constructor's imageView is non-null.
     */
    private BanneeColorListener IbannerColorListener;
    private String titleCode;
    /**
     * Holds every request subscription made by this fragment. onDestroyView uses clear rather than
     * dispose, which disposes the pending requests but leaves the container usable if the view is
     * created again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Receives the raw colour string of the banner page that just became selected, exactly as
     * returned by getColorValue and before any parsing.
     */
    public interface BanneeColorListener {
        void getBannerColor(String color);
    }

    public void setIbannerColorListener(BanneeColorListener ibannerColorListener) {
        IbannerColorListener = ibannerColorListener;
    }

    private ArrayList<ScrollBean> advertiseData;
    private ImageView imageView;

    /**
     * titleCode is only passed on to the module-section adapter. imageView is an outside view
     * whose background this fragment keeps repainting; it may be null, and every use checks for
     * that.
     */
    public ValueAddedHomeTypeFragment(String titleCode, ImageView imageView) {
        this.titleCode = titleCode;
        this.imageView = imageView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_newtype_value_added;
    }

    /**
     * Clearing before super.onDestroyView stops any pending callbacks from writing into views that
     * are about to be released.
     */
    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Views, lists, adapters and listeners are all set up before the three loads start, because
     * the request callbacks write into advertiseData, mallSortBeans, puBuList and their adapters.
     * The first product page is loaded with a null refresh layout, so that load has no spinner to
     * finish.
     */
    @Override
    protected void initView(View rootView) {
        tv_hot = rootView.findViewById(R.id.tv_hot);
        ll_topranking_top = rootView.findViewById(R.id.ll_topranking_top);
        initBanner();
        initSort();
        initPuBu();
        loadNewBanner();
        getStoreAllModule();
        loadPuBu(null, false);


    }

    /**
     * This can be called before initView has run, so banner_menu is null-checked. Rotation runs
     * only while the page is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (banner_menu != null) {
                banner_menu.startTurning();
            }
        } else {
            if (banner_menu != null) {
                banner_menu.stopTurning();
            }
        }
    }

    /**
     * Creates advertiseData, which holds at most one entry because the ad request clears it before
     * adding. A tap on the ad image reuses the banner dispatcher with position 0, so the single
     * entry is routed like a banner page; while the list is empty the tap does nothing.
     */
    private void initBanner() {
        nextScroll = rootView.findViewById(R.id.nextScroll);
        banner_menu = rootView.findViewById(R.id.banner_menu);
        iv_advertise = rootView.findViewById(R.id.iv_advertise);
        advertiseData = new ArrayList<>();
        iv_advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ListUtils.isEmpty(advertiseData)) {

                    scrollBannerListener(advertiseData, advertiseData.get(0).getResourcesType(), advertiseData.get(0).getResourcesId(), 0);
                }
            }
        });
    }

    /**
     * Sends two independent requests, both with the argument "0". Each one hides only its own view
     * on failure, so the banner can stay visible while the ad is hidden, or the other way round.
     * The method is called on first load and again on every refresh.
     */
    private void loadNewBanner() {
        RequestClient.getInstance(getContext())
                .banner("0")
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> result) {
                        // The banner is shown only for code 200 with a non-empty list; every other
                        // outcome hides it. A later successful refresh makes it visible again
                        // through initNewBanner.
                        if (result.getCode() == 200) {
                            if (!ListUtils.isEmpty(result.getData())) {
                                initNewBanner(result.getData());
                            } else {
                                banner_menu.setVisibility(View.GONE);
                            }
                        } else {
                            banner_menu.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        banner_menu.setVisibility(View.GONE);
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        RequestClient.getInstance(getContext())
                .categoryAdvertise("0")
                .subscribe(new Observer<HttpResult<ScrollBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<ScrollBean> result) {
                        // The response code is not checked here. Any non-null data replaces the
                        // stored entry and is loaded; null data or a request error hides the image.
                        if (result.getData() != null) {
                            advertiseData.clear();
                            advertiseData.add(result.getData());
                            iv_advertise.setVisibility(View.VISIBLE);
                            Glide.with(getContext())
                                    .load(result.getData().getUrl())
                                    .placeholder(R.drawable.default_square)
                                    .error(R.drawable.default_square)
                                    .into(iv_advertise);

                        } else {
                            iv_advertise.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iv_advertise.setVisibility(View.GONE);
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The caller already ensures the list is non-empty, so the size checks here repeat that guard.
     * Every getColorValue used below must be a string that Color.parseColor accepts, such as
     * "#RRGGBB"; otherwise parseColor throws IllegalArgumentException. The gradient always runs
     * from the item colour at the top to white at the bottom.
     */
    private void initNewBanner(List<ScrollBean> data) {
        if (data.size() == 0) {
            banner_menu.setVisibility(View.GONE);
            return;
        } else {
            banner_menu.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            if (data.size() != 0) {
                int[] colors = {Color.parseColor(data.get(0).getColorValue()), Color.parseColor("#FFFFFF")};//分别为开始颜色，结束颜色
                if (imageView != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

                    imageView.setBackground(gradientDrawable);
                }
            }
        }
        // The scroll threshold is 800 pixels past the banner's top. For example, with a banner top
        // of 120, any scrollY above 920 paints the fixed beige gradient and stops rotation.
        // Scrolling back to 920 or less restores the first item's colour, not the colour of the
        // page currently shown, and restarts rotation. This listener is replaced each time a
        // refresh rebuilds the banner, so it always reads the newest list.
        nextScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                if (scrollY > 800 + banner_menu.getTop()) {
                    int[] colors = {Color.parseColor("#EBDECE"), Color.parseColor("#FFFFFF")};//分别为开始颜色，结束颜色
                    if (imageView != null) {
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        imageView.setBackground(gradientDrawable);
                    }
                    banner_menu.stopTurning();

                } else {
                    int[] colors = {Color.parseColor(data.get(0).getColorValue()), Color.parseColor("#FFFFFF")};//分别为开始颜色，结束颜色
                    if (imageView != null) {
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        imageView.setBackground(gradientDrawable);
                    }
                    banner_menu.startTurning();
                }
            }
        });

        // The same data list feeds the pages, the click handler and the page-change handler, so an
        // index coming from the banner always refers to this list. Looping is enabled and rotation
        // starts as soon as the pages are set.
        banner_menu.setPages(new CBViewHolderCreator() {

            @Override
            public NewLocalImageHolderView createHolder(View itemView) {
                return new NewLocalImageHolderView(itemView, getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, data).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the banner and indexes the same list that built the
                // pages, so the dispatcher reads that page's name, ids and URLs.
                scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
            }
        })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    // Runs each time the visible page changes. It repaints the outside image with
                    // the new page's colour and then reports the raw colour string. The listener
                    // is nested inside the imageView check, so it is not called when imageView is
                    // null.
                    @Override
                    public void onPageSelected(int i) {
                        int[] colors = {Color.parseColor(data.get(i).getColorValue()), Color.parseColor("#FFFFFF")};//分别为开始颜色，结束颜色
                        if (imageView != null) {
                            imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                            if (IbannerColorListener != null) {
                                IbannerColorListener.getBannerColor(data.get(i).getColorValue());

                            }
                        }

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int i) {

                    }
                })
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true)
                .startTurning();

    }

    /**
     * Logs a tap event, then opens a screen chosen by resourcesType. resourcesType must not be
     * null, because a switch on a null String throws NullPointerException. Wherever
     * Integer.valueOf is applied to an id, that id must be a decimal integer string, or
     * NumberFormatException is thrown. Unlike bannerClickListener, login is required here only for
     * type "1" and for nested ids "5" and "7". Unknown types do nothing.
     */
    private void scrollBannerListener(List<ScrollBean> data, String resourcesType, String resourcesId, int position) {
        try {
            // A JSONException while building the event is caught and printed, so a failed
            // analytics payload never blocks the navigation below.
            JSONObject mJsonObject = new JSONObject();
            //商品属性
            mJsonObject.put("图片名称", data.get(position).getName());
            mJsonObject.put("图片id", data.get(position).getId());
            mJsonObject.put("商品名称", data.get(position).getResourcesName());
            mJsonObject.put("商品编号", data.get(position).getResourcesId());
            ZhugeSDK.getInstance().track(getContext(), "优品商城-点击banner", mJsonObject);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        switch (resourcesType) {
            case "1":
                // Without a cached token the user is sent to login and the tap goes no further;
                // the H5 page is not opened afterwards.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                }
                String usertoken = "";
                if (Preferences.getUserID() != null) {
                    usertoken = Preferences.getUserID();
                }
                // The query is appended directly to contentUrl, so contentUrl is expected to have
                // no query of its own. For example, contentUrl "P" with user id 42 gives
                // "P?type=1&user_id=42". With no stored user id the URL ends in "user_id=".
                String url = data.get(position).getContentUrl() + "?type=1&user_id=" + usertoken;
                HomeH5Activity.startActivity(getContext(), url);
                break;
            case "2":
                ShopActivity.start(getContext());
                break;
            case "3":
                Intent intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(data.get(position).getResourcesId()));
                intent.putExtra("title", data.get(position).getResourcesName());
                startActivity(intent);
                break;
            case "4":
                //烹饪课程详情
                CookingCultureActivity.start(getContext());
                break;
            case "5":
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), "详情");
                break;
            case "6":
                // Type "6" picks a fixed in-app destination from resourcesId rather than opening a
                // specific item; ids outside 1 to 13 do nothing.
                switch (resourcesId) {
                    case "1":
                        Intent mSEndMenuActivityIntent = new Intent(getActivity(), NewSendMenuActivity.class);
                        startActivity(mSEndMenuActivityIntent);
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6":
                        Intent CouponIntent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        CouponIntent.putExtra("HomeToMyVolume", true);
                        startActivity(CouponIntent);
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
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    // Case "13" has no break of its own and falls into default, which only breaks,
                    // so it behaves the same as a break.
                    case "13":
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                    default:
                        break;

                }
                break;
            case "7":
                // Types "7" and "11" open the same product-details route. The product id is
                // converted to an int, while getStoreId is passed unchanged.
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(data.get(position).getResourcesId())).putExtra("newStoreId", data.get(position).getStoreId()).start();
                break;
            case "8":
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(data.get(position).getResourcesId())).start();
                break;
            case "9":
                // When a token is cached it is sent as the token head, a space, then the token;
                // otherwise an empty string is used. The article URL is formatted with that token
                // and the numeric id, and the share URL with the id only.
                String token = "";
                String tokenHead = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    tokenHead = CacheManager.getToken().getTokenHead();
                    token = tokenHead + " " + token;
                }
                H5Activity.startActivity(getContext(), String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(data.get(position).getResourcesId())), "产品文章", Integer.valueOf(data.get(position).getResourcesId()), String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(data.get(position).getResourcesId())));
                break;
            case "10":
                Intent ThreeIntent = new Intent(getContext(), LecturerInfoActivity.class);
                ThreeIntent.putExtra("lectyrer_id", Integer.valueOf(data.get(position).getResourcesId()));
                startActivity(ThreeIntent);
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(data.get(position).getResourcesId())).putExtra("newStoreId", data.get(position).getStoreId()).start();
                break;
            case "12":
                //service_manage 厨房外卖详情页
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "13":
                //包厢代金券
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "14":
                //私宴代金券
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type",3).putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "15":
                //堂食代金券
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("type",3).putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            // Types "16" to "20" set the static Constants.type immediately before launching
            // SearchResultActivity. The third argument is 1 only for menus ("18"). The store id is
            // passed as null for product lists. The last argument is 1 for types "16" to "18" and
            // 2 for "19" and "20".
            case "16":
                //加料团商品列表
                Constants.type = "product";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), "" + resourcesId, 0, false, null, 1);
                break;
            case "17":
                //加料团食材列表
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), "" + resourcesId, 0, false, "" + data.get(position).getStoreId(), 1);
                break;
            case "18":
                //加料团菜谱列表
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), "" + resourcesId, 1, false, "" + data.get(position).getStoreId(), 1);
                break;
            case "19":
                //秒杀商品列表
                Constants.type = "product";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), "" + resourcesId, 0, false, null, 2);
                break;
            case "20":
                //秒杀食材列表
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), "" + resourcesId, 0, false, "" + data.get(position).getStoreId(), 2);
                break;
            case "21":
                //菜谱分享
                Constants.type = "menu";
                // When resourcesId is null the tap is silently ignored, but Constants.type has
                // already been set to "menu".
                if (resourcesId != null) {
                    new DefaultUriRequest(getContext(), "/menu_share").putExtra("showTypeId", resourcesId).start();
                }
                break;
            // Type "22" exists only in this dispatcher; bannerClickListener has no case for it.
            case "22":
                //排行榜
                RankingActivity.start(getContext(),resourcesId);
                break;
            default:
                break;
        }
    }

    /**
     * Module sections are appended to mallSortBeans by getStoreAllModule. Taps on a section's
     * image are forwarded with their resource type and id to bannerClickListener.
     */
    private void initSort() {
        RecyclerView rv_five = rootView.findViewById(R.id.rv_five);
        mallSortBeans = new ArrayList<>();
        mallSortAdapter = new ValueAddedMallSortAdapter(R.layout.adapter_sort_mall, mallSortBeans, titleCode);
        rv_five.setAdapter(mallSortAdapter);
        mallSortAdapter.setIBannerClick(new ValueAddedMallSortAdapter.BannerClick() {
            @Override
            public void bannerClick(MallSortBean.BannerBean bannerBean, String resourcesType, String resourcesId, int position) {
                bannerClickListener(bannerBean, resourcesType, resourcesId, position);
            }
        });
    }

    /**
     * Routes a module-section image tap in the same way as scrollBannerListener, with these
     * differences. Login is required for every type, and it is checked after the analytics event,
     * so the event is logged even for a user who is not logged in. Type "15" sends no "type"
     * extra. There is no type "22". Store ids are converted with Integer.valueOf. Because of the
     * check at the top, the token check in nested case "5" repeats one that has already passed.
     */
    private void bannerClickListener(MallSortBean.BannerBean bannerBean, String resourcesType, String resourcesId, int position) {
        //点击广告图
        try {
            JSONObject mJsonObject = new JSONObject();
            //商品属性
            mJsonObject.put("图片名称", bannerBean.getName());
            mJsonObject.put("图片id", bannerBean.getId());
            mJsonObject.put("商品名称", bannerBean.getResourcesName());
            mJsonObject.put("商品编号", bannerBean.getResourcesId());
            ZhugeSDK.getInstance().track(getContext(), "优品商城-点击广告图", mJsonObject);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(getContext());
            return;
        }
        switch (resourcesType) {
            case "1":
                String usertoken = "";
                if (Preferences.getUserID() != null) {
                    usertoken = Preferences.getUserID();
                }
                String url = bannerBean.getContentUrl() + "?type=1&user_id=" + usertoken;
                HomeH5Activity.startActivity(getContext(), url);
                break;
            case "2":
                ShopActivity.start(getContext());
                break;
            case "3":
                Intent intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(resourcesId));
                intent.putExtra("title", bannerBean.getResourcesName());
                startActivity(intent);
                break;
            case "4":
                //烹饪课程详情
                CookingCultureActivity.start(getContext());
                break;
            case "5":
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), "详情");
                break;
            case "6":
                switch (resourcesId) {
                    case "1":
                        Intent mSEndMenuActivityIntent = new Intent(getActivity(), NewSendMenuActivity.class);
                        startActivity(mSEndMenuActivityIntent);
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5":
                        // Always passes here, because the method has already returned when the
                        // token is null.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6":
                        Intent CouponIntent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        CouponIntent.putExtra("HomeToMyVolume", true);
                        startActivity(CouponIntent);
                        break;
                    case "7":
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8":
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13":
                        //储值卡
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                    default:
                        break;

                }
                break;
            case "7":
                // Both the product id and the store id go through Integer.valueOf, so both must be
                // numeric strings.
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(bannerBean.getResourcesId())).putExtra("newStoreId", Integer.valueOf(bannerBean.getStoreId())).start();
                break;
            case "8":
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(bannerBean.getResourcesId())).start();
                break;
            case "9":
                String token = "";
                String tokenHead = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    tokenHead = CacheManager.getToken().getTokenHead();
                    token = tokenHead + " " + token;
                }
                // Same token and URL formatting as in the banner dispatcher; the token is always
                // present here, so the prefix is never empty.
                H5Activity.startActivity(getContext(), String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(bannerBean.getResourcesId())), "产品文章", Integer.valueOf(bannerBean.getResourcesId()), String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(bannerBean.getResourcesId())));
                break;
            case "10":
                Intent ThreeIntent = new Intent(getContext(), LecturerInfoActivity.class);
                ThreeIntent.putExtra("lectyrer_id", Integer.valueOf(bannerBean.getResourcesId()));
                startActivity(ThreeIntent);
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(bannerBean.getResourcesId())).putExtra("newStoreId", Integer.valueOf(bannerBean.getStoreId())).start();
                break;
            case "12":
                //service_manage 厨房外卖详情页
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "13":
                //包厢代金券
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "14":
                //私宴代金券
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type",3).putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "15":
                //堂食代金券
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "16":
                //加料团商品列表
                Constants.type = "product";
                SearchResultActivity.start(getContext(), bannerBean.getResourcesName(), "" + resourcesId, 0, false, null, 1);
                break;
            case "17":
                //加料团食材列表
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), bannerBean.getResourcesName(), "" + resourcesId, 0, false, "" + bannerBean.getStoreId(), 1);
                break;
            case "18":
                //加料团菜谱列表
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), bannerBean.getResourcesName(), "" + resourcesId, 1, false, "" + bannerBean.getStoreId(), 1);
                break;
            case "19":
                //秒杀商品列表
                Constants.type = "product";
                SearchResultActivity.start(getContext(), bannerBean.getResourcesName(), "" + resourcesId, 0, false, null, 2);
                break;
            case "20":
                //秒杀食材列表
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), bannerBean.getResourcesName(), "" + resourcesId, 0, false, "" + bannerBean.getStoreId(), 2);
                break;
            case "21":
                //菜谱分享
                Constants.type = "menu";
                if (resourcesId != null) {
                    new DefaultUriRequest(getContext(), "/menu_share").putExtra("showTypeId", resourcesId).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends longitude and latitude as "lon,lat". For example, 120.1 and 30.2 give "120.1,30.2".
     * Only when both are exactly 0.0 is the location treated as unknown and an empty string sent;
     * a single zero coordinate is still sent.
     */
    private void getStoreAllModule() {
        Logger.d(" Constants.longitude = %s  , Constants.latitude = %s", Constants.longitude, Constants.latitude);
        String location = (Constants.longitude == 0.0 && Constants.latitude == 0.0) ? "" : (Constants.longitude + "," + Constants.latitude);
        RequestClient.getInstance(getContext())
                .module(location)
                .subscribe(new Observer<HttpResult<List<MallSortBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<MallSortBean>> result) {
                        // Results are appended, not replaced, so the refresh handler clears
                        // mallSortBeans before calling this. A failed or non-200 response leaves
                        // the current list as it is.
                        if (result.getCode() == 200 && result.getData() != null) {
                            mallSortBeans.addAll(result.getData());
                            mallSortAdapter.notifyDataSetChanged();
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
     * Attaches the product grid and the refresh and load-more handlers. The SmartRefreshLayout is
     * captured by the listener and passed to loadPuBu so the right spinner is finished when the
     * response arrives.
     */
    private void initPuBu() {
        RecyclerView rv_pubu = rootView.findViewById(R.id.rv_pubu);
        rv_pubu.setAdapter(storeWaterfallsAdapter);
        iv_hot_pubuliu = rootView.findViewById(R.id.iv_hot_pubuliu);
        cv_hot = rootView.findViewById(R.id.cv_hot);
        SmartRefreshLayout sml = rootView.findViewById(R.id.sml);
        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request. If the request fails, loadPuBu's
                // error handler steps it back.
                pageNum++;
                loadPuBu(sml, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads banner, ad, modules and products. The module list is cleared and the
                // adapter notified before the request so the new sections do not stack under the
                // old ones. pageNum is reset before loadPuBu so the first page is fetched.
                loadNewBanner();
                mallSortBeans.clear();
                mallSortAdapter.notifyDataSetChanged();
                getStoreAllModule();
                pageNum = 1;
                loadPuBu(sml, true);
            }

        });
        // The position indexes puBuList directly. The product id must be a numeric string for
        // Integer.valueOf, and the store id is passed unchanged.
        storeWaterfallsAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONObject mJsonObject = new JSONObject();
                //商品属性
                mJsonObject.put("商品名称", puBuList.get(position).getName());
                mJsonObject.put("商品编号", puBuList.get(position).getId());
                mJsonObject.put("商品价格", puBuList.get(position).getPrice());
                mJsonObject.put("商品vip价格", puBuList.get(position).getVipPrice());
                mJsonObject.put("分页标签", "首页");
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", mJsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(puBuList.get(position).getId())).putExtra("newStoreId", puBuList.get(position).getStoreId()).start();
        });
    }

    /**
     * isRefresh is a boxed Boolean that is unboxed in several places, so callers must pass a real
     * value, not null. mSquareSrl is null only for the first load from initView. On refresh the
     * grid is emptied before the request, so it stays empty until the response arrives.
     */
    private void loadPuBu(SmartRefreshLayout mSquareSrl, Boolean isRefresh) {

        if (isRefresh) {
            puBuList.clear();
            storeWaterfallsAdapter.notifyDataSetChanged();
        }
        Logger.d("pageNum = %s", pageNum);
        RequestClient.getInstance(getContext())
                .productFlow(pageNum, 10, "0")
                .subscribe(new Observer<HttpResult<GetStoreWaterfallsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<GetStoreWaterfallsBean> result) {
                        // The header row is hidden when the module title is null or empty. The
                        // icon decides which header decoration is shown: with no icon the card
                        // cv_hot is shown instead, and with an icon the card is hidden and the
                        // image is loaded into iv_hot_pubuliu.
                        if (result.getCode() == 200 && result.getData() != null) {
                            if (result.getData().getMoudleTitle() == null || "".equals(result.getData().getMoudleTitle())) {
                                ll_topranking_top.setVisibility(View.GONE);
                            } else {
                                ll_topranking_top.setVisibility(View.VISIBLE);
                                tv_hot.setText(result.getData().getMoudleTitle());
                            }
                            if (result.getData().getModuleIcon() == null || "".equals(result.getData().getModuleIcon())) {
                                iv_hot_pubuliu.setVisibility(View.GONE);
                                cv_hot.setVisibility(View.VISIBLE);
                            } else {
                                iv_hot_pubuliu.setVisibility(View.VISIBLE);
                                cv_hot.setVisibility(View.GONE);
                                GlideUtil.setGrid(getContext(), result.getData().getModuleIcon(), iv_hot_pubuliu);
                            }
                            // Each response appends one page of up to 10 items requested with page
                            // size 10. getProductFlowList must not be null, since addAll throws
                            // NullPointerException on a null collection.
                            puBuList.addAll(result.getData().getProductFlowList());
                            storeWaterfallsAdapter.notifyDataSetChanged();
                        }
                        // The spinner is finished whatever the response code, so a non-200 reply
                        // still ends the refresh or load-more animation. finishRefresh or
                        // finishLoadMore is chosen to match the call that started it.
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives back its page: for example, if page 3 fails,
                        // pageNum returns to 2 and the next load-more asks for 3 again. A failed
                        // refresh keeps pageNum at 1, and pageNum never drops below 1.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
