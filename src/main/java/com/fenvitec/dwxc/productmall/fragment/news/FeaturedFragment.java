/*
 * Shows one store's featured page: a carousel banner, a list of store modules and a paged product
 * waterfall, each filled by its own request keyed on the store id. initView finds the views, wires
 * the adapters and listeners, then sends the banner, module and first product-page requests.
 * Pull-to-refresh sends all three again and load-more asks for the next product page. Taps on the
 * carousel and on module banners are routed by a resource type code to activities or router paths.
 * Scrolling past the banner recolours the host's top bar image and pauses the carousel, and every
 * request's subscription goes into one container that is cleared when the view is destroyed.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.MallSortAdapter;
import com.fenvitec.dwxc.productmall.adapter.news.StoreWaterfallsAdapter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The rootView used by the init methods is not declared here, so it comes from BaseMVVMFragment.
 */
public class FeaturedFragment extends BaseMVVMFragment {

    /**
     * Scroll container whose scroll position drives the top bar colour and whether the carousel
     * turns.
     */
    private NestedScrollView nextScroll;
    private ConvenientBanner banner_menu;
    private String titleCode;
    /**
     * Module rows shared with mallSortAdapter; getStoreAllModule only appends, so a reload must
     * clear the list first, as onRefresh does.
     */
    private ArrayList<MallSortBean> mallSortBeans = new ArrayList<>();
    private MallSortAdapter mallSortAdapter = new MallSortAdapter(R.layout.adapter_sort_mall, mallSortBeans, titleCode);
    private TextView tv_hot;
    private RelativeLayout ll_topranking_top;
    private ImageView iv_hot;
    private CardView cv_hot;
    /**
     * Product rows shared with storeWaterfallsAdapter; loadPuBu appends each page, and the item
     * click listener reads a row back by its adapter position.
     */
    private List<GetStoreWaterfallsBean.GoodsBean> puBuList = new ArrayList<>();
    private StoreWaterfallsAdapter storeWaterfallsAdapter = new StoreWaterfallsAdapter(R.layout.adapter_home_info, puBuList);
    /**
     * One-based page index for the product flow, with 10 rows per page; load-more raises it before
     * the request and the failure paths lower it again.
     */
    private int pageNum = 1;
    /**
     * The host screen's top bar image, tinted by scroll and banner page changes; it comes either
     * from the constructor or from the activity's imageView7.
     */
    private ImageView imageView ;
    private String storeId;
    /**
     * Holds the subscriptions of all three request kinds so onDestroyView can drop them in one
     * call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keeps the store id both in the field and in the arguments bundle, so a fragment recreated
     * through the no-argument constructor can still read it in initView.
     */
    public FeaturedFragment(ImageView imageView, String storeId) {
        this.imageView = imageView;
        this.storeId = storeId;
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        setArguments(bundle);
    }

    /**
     * Used when the fragment is restored; initView takes the store id back from the arguments and
     * the host's top bar image from the screen.
     */
    public FeaturedFragment() {
    }

    /**
     * clear() disposes every pending request so no callback touches views after they are gone, and
     * it leaves the container usable for a view created later.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_featured;
    }

    /**
     * storeId and imageView are settled first because the requests and banner callbacks use them.
     * The views and listeners are then set up before the three loads start, so their responses
     * find adapters and views in place.
     */
    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            // storeId must parse as a decimal integer, since every request passes it through
            // Integer.valueOf, which throws NumberFormatException on null or non-numeric text.
            storeId = getArguments().getString("storeId");
        }
        if (imageView == null) {
            imageView = getActivity().findViewById(R.id.imageView7);
        }
        tv_hot = (TextView) rootView.findViewById(R.id.tv_hot);
        ll_topranking_top = (RelativeLayout) rootView.findViewById(R.id.ll_topranking_top);
        iv_hot = (ImageView) rootView.findViewById(R.id.iv_hot);
        cv_hot = (CardView) rootView.findViewById(R.id.cv_hot);
        initBanner();
        initSort();
        initPuBu();
        loadNewBanner();
        getStoreAllModule();
        // The first product page passes no refresh layout, so the response does not finish any
        // refresh or load-more animation, and with false the list is not cleared.
        loadPuBu(null,false);
    }

    /**
     * Only looks up the scroll view and carousel; pages and listeners are attached later in
     * initNewBanner, once banner data arrives.
     */
    private void initBanner() {
        nextScroll = rootView.findViewById(R.id.nextScroll);
        banner_menu = rootView.findViewById(R.id.banner_menu);
    }

    /**
     * Fetches the store's carousel banners. A success code 200 with an empty or null list hides
     * both the carousel and the top bar image. A non-empty list builds the carousel, a different
     * code shows the server message as a toast, and a transport error is only logged, leaving the
     * banner as it was.
     */
    private void loadNewBanner() {
        AppBannerQueryJson appBannerQueryJson = new AppBannerQueryJson();
        appBannerQueryJson.setType(3);
        appBannerQueryJson.setStoreId(storeId);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(appBannerQueryJson));
        // Only the integer store id is sent with this call.
        RequestClient.getInstance(getContext()).appIndexGoodsBanner(Integer.valueOf(storeId))
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> result) {
                        if (result.getCode() == 200) {
                            if (ListUtils.isEmpty(result.getData())) {
                                banner_menu.setVisibility(View.GONE);
                                imageView.setVisibility(View.GONE);
                            }else {
                                initNewBanner(result.getData());
                            }
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DEV_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the carousel and top bar image, then installs the scroll tint listener, the pages,
     * click and page-change handlers and the indicator, and starts auto-turning. It runs again on
     * each refresh, and the setters replace the earlier listeners.
     */
    private void initNewBanner(final List<ScrollBean> data) {
        //初始化banner图片
        if (data.size() == 0) {
            banner_menu.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            return;
        } else {
            banner_menu.setVisibility(View.VISIBLE);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        // The threshold is 200 pixels below the banner's top. With the banner top at 0, scrollY
        // 250 gives a white bar and a paused carousel, while scrollY 150 gives the coloured bar
        // and turning resumes.
        nextScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > banner_menu.getTop() + 200) {
                    int[] startColors = {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
                    GradientDrawable gradientDrawable = null;
                    if (imageView != null) {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors);
                        imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors));
                    }
                    banner_menu.stopTurning();

                } else {
                    int[] startColors = {Color.parseColor("#9C1635"), Color.parseColor("#9C1635")};
                    GradientDrawable gradientDrawable = null;
                    if (imageView != null) {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors);
                        imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors));
                    }
                    banner_menu.startTurning();
                }
            }
        });

        // Each page is inflated from item_localimage and bound by NewLocalImageHolderView. The
        // data list passed here is the same one the click handler indexes by position.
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
                        // The page's resource type picks the destination, and its resource id is
                        // passed as the sub-code used under type "6".
                        scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
                    }
                }).setOnPageChangeListener(new OnPageChangeListener() {
                    // Each page change puts back the coloured top bar, so after a swipe the bar
                    // shows the colour used above the threshold.
                    @Override
                    public void onPageSelected(int i) {
                        // 顶部栏变色
                        int[] startColors = {Color.parseColor("#9C1635"), Color.parseColor("#9C1635")};
                        if (imageView != null) {
                            imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors));
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true)
                .startTurning();
    }

    /**
     * Routes a carousel tap by type, where top is the tapped position in list and ID is only read
     * under type "6". Branches that build an Intent leave it for the single startActivity at the
     * end, while the others start their screen or router request themselves. A type outside "1" to
     * "11" does nothing, and a null type throws, since switching on a null String does.
     */
    private void scrollBannerListener(List<ScrollBean> list, String type, String ID, int top) {
        Intent intent = null;
        switch (type) {
            case "1":
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                } else {
                    // Opens only for a logged-in user, when a token is cached. With user id "42"
                    // the address becomes contentUrl followed by "?type=1&user_id=42", and a null
                    // user id leaves the value after user_id= empty.
                    HomeH5Activity.startActivity(getContext(), list.get(top).getContentUrl() + "?type=1" + "&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                }
                break;
            case "2":
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // The resource ids in these branches are strings that must parse as integers,
                // because Integer.valueOf throws on anything else.
                intent.putExtra("storeId", Integer.valueOf(list.get(top).getResourcesId()));
                break;
            case "3":
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.get(top).getResourcesId()));
                intent.putExtra("title", list.get(top).getResourcesName());
                break;
            case "4":
                intent = new Intent(getContext(), CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.get(top).getResourcesId()));
                break;
            case "5":
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(list.get(top).getResourcesId()));
                break;
            case "6":
                // Type "6" points at fixed app features, picked by the id: "1" and "6" build an
                // Intent, "5" and "7" ask for login first, and the rest go through router paths.
                // Ids outside "1" to "13" open nothing.
                switch (ID) {
                    case "1":
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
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
                        } else {
                            new DefaultUriRequest(getContext(), "/my_point").start();
                        }
                        break;
                    case "6":
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                        } else {
                            new DefaultUriRequest(getContext(), "/my_ticket").start();
                        }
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
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                }
                break;
            case "7":
                // Here the banner's store id is passed as returned by getStoreId, with no
                // conversion.
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(list.get(top).getResourcesId()))
                        .putExtra("newStoreId", list.get(top).getStoreId()).start();
                break;
            case "8":
                //菜品详情
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(list.get(top).getResourcesId())).start();
                break;
            case "9":
                // Both strings stay empty when no token is cached, so the article URL is formatted
                // with an empty header value for guests. A logged-in user gets the token head, a
                // space and the token.
                String token = "";
                String hearderToken = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    hearderToken = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The article URL gets the header string and numeric id, while the share URL gets
                // only the id. Both then go to H5Activity together with the id and the title text.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, hearderToken, Integer.valueOf(list.get(top).getResourcesId()));
                String share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(list.get(top).getResourcesId()));
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(list.get(top).getResourcesId()), share);
                break;
            case "10":
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(list.get(top).getResourcesId()));
                break;
            // Type "11" opens the same commodity details route with the same extras as type "7".
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(list.get(top).getResourcesId())).
                        putExtra("newStoreId", list.get(top).getStoreId()).start();
                break;
        }
        // Only the branches that built an Intent reach this call, so the router and H5 branches
        // above are not started twice.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The module adapter reports banner taps through this callback, passing its ResourcesType
     * argument into the ID slot of bannerClickListener.
     */
    private void initSort(){
        RecyclerView rvFive = rootView.findViewById(R.id.rv_five);
        rvFive.setAdapter(mallSortAdapter);
        mallSortAdapter.setIBannerClick(new MallSortAdapter.BannerClick() {
            @Override
            public void bannerClick(MallSortBean.BannerBean bannerBean, String type, String ResourcesType, int position) {
                bannerClickListener(bannerBean, type, ResourcesType, position);
            }
        });
    }

    /**
     * Uses the same type and sub-code routing as scrollBannerListener, but for a single module
     * banner, so list here is one BannerBean and top is not read. The store id for types "7" and
     * "11" is converted with Integer.valueOf before it is passed, unlike in the carousel version.
     */
    private void bannerClickListener(MallSortBean.BannerBean list, String type, String ID, int top) {
        Intent intent = null;
        switch (type) {
            case "1":
                if(CacheManager.getToken() == null){
                    LoginNewActivity.start(getContext());
                }else {
                    HomeH5Activity.startActivity(getContext(), list.getContentUrl() + "?type=1"+ "&user_id=" + (Preferences.getUserID() == null ? "": Preferences.getUserID()));
                }
                break;
            case "2":
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                intent.putExtra("storeId", Integer.valueOf(list.getResourcesId()));
                break;
            case "3":
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.getResourcesId()));
                intent.putExtra("title", list.getResourcesName());
                break;
            case "4":
                intent = new Intent(getContext(), CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.getResourcesId()));
                break;
            case "5":
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(list.getResourcesId()));
                break;
            case "6":
                switch (ID){
                    case "1":
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        Router.startUri(getContext(),"/union_members");
                        break;
                    case "3":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5":
                        if(CacheManager.getToken() == null){
                            LoginNewActivity.start(getContext());
                        }else {
                            new DefaultUriRequest(getContext(),  "/my_point").start();
                        }
                        break;
                    case "6":
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if(CacheManager.getToken() == null){
                            LoginNewActivity.start(getContext());
                        }else {
                            new DefaultUriRequest(getContext(),"/my_ticket").start();
                        }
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
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                }
                break;
            case "7":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(list.getResourcesId()))
                        .putExtra("newStoreId", Integer.valueOf(list.getStoreId())).start();
                break;
            case "8":
                //菜品详情
                new DefaultUriRequest(getContext(),  "/menu_newdetail").putExtra("menu_id", Integer.valueOf(list.getResourcesId())).start();
                break;
            case "9":
                String token = "";
                String hearderToken = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    hearderToken = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, hearderToken, Integer.valueOf(list.getResourcesId()));
                String share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(list.getResourcesId()));
                H5Activity.startActivity(getContext(), url, "产品文章",Integer.valueOf(list.getResourcesId()), share);
                break;
            case "10":
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(list.getResourcesId()));
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(list.getResourcesId())).
                        putExtra("newStoreId", Integer.valueOf(list.getStoreId())).start();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Loads the store's module rows and appends them to mallSortBeans. It never clears the list,
     * so callers that reload must clear it first. A non-200 code or null data changes nothing and
     * shows no message, and a transport error is only logged.
     */
    private void getStoreAllModule() {
        RequestClient.getInstance(getContext()).appIndexGoodsModule(Integer.valueOf(storeId))
                .subscribe(new Observer<HttpResult<List<MallSortBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<MallSortBean>> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                mallSortBeans.addAll(result.getData());
                                mallSortAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("DEV_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * The item click uses puBuList at the clicked position, which holds because the adapter was
     * built on that same list. Product ids must be numeric for Integer.valueOf.
     */
    private void initPuBu() {
        RecyclerView rvPuBu = rootView.findViewById(R.id.rv_pubu);
        rvPuBu.setAdapter(storeWaterfallsAdapter);
        storeWaterfallsAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(puBuList.get(position).getId())).
                    putExtra("newStoreId", puBuList.get(position).getStoreId()).start();
        });
        SmartRefreshLayout sml = rootView.findViewById(R.id.sml);

        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; loadPuBu steps it back if the request
                // fails.
                pageNum++;
                loadPuBu(sml,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNewBanner();
                mallSortBeans.clear();
                mallSortAdapter.notifyDataSetChanged();
                getStoreAllModule();
                pageNum = 1;
                loadPuBu(sml,true);
            }
        });

    }

    /**
     * Requests one product page of 10 rows for pageNum and appends it to puBuList. The same
     * response also sets the section header title and icon. When a refresh layout is given, its
     * refresh or load-more indicator is finished on both success and failure, so the spinner never
     * stays on.
     */
    private void loadPuBu(SmartRefreshLayout smartRefreshLayout, Boolean isRefresh) {
        // A refresh starts over from page 1, so old rows must go before the new page is appended.
        if (isRefresh) {
            // The list is cleared at once, before the request, and the adapter is told at once.
            puBuList.clear();
            storeWaterfallsAdapter.notifyDataSetChanged();
        }
        RequestClient.getInstance(getContext()).appIndexGoodsProductFlow(pageNum, 10, "0", Integer.valueOf(storeId))
                .subscribe(new Observer<HttpResult<GetStoreWaterfallsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<GetStoreWaterfallsBean> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                // A null or empty module title hides the whole header row;
                                // otherwise the row is shown with that text.
                                if(result.getData().getModuleTitle() != null &&!"".equals(result.getData().getModuleTitle())){
                                    ll_topranking_top.setVisibility(View.VISIBLE);
                                    tv_hot.setText(result.getData().getModuleTitle());
                                }else {
                                    ll_topranking_top.setVisibility(View.GONE);
                                }
                                // The icon image and the card are shown one at a time: a non-empty
                                // icon URL loads into iv_hot and hides the card, while no icon
                                // hides the image and shows the card.
                                if(result.getData().getModuleTitleIcon() != null && !"".equals(result.getData().getModuleTitleIcon())){
                                    iv_hot.setVisibility(View.VISIBLE);
                                    cv_hot.setVisibility(View.GONE);
                                    GlideUtil.setGrid(getContext(),result.getData().getModuleTitleIcon(),iv_hot);
                                }else {
                                    iv_hot.setVisibility(View.GONE);
                                    cv_hot.setVisibility(View.VISIBLE);
                                }
                                puBuList.addAll(result.getData().getProductFlowList());
                                storeWaterfallsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                            // Only a failed load-more steps pageNum back, so the next pull asks
                            // for the same page again. A refresh already sits at 1 and keeps it.
                            if (!isRefresh) {
                                pageNum--;
                            }
                        }
                        if (null != smartRefreshLayout) {
                            if (isRefresh) {
                                smartRefreshLayout.finishRefresh(true);
                            } else {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pageNum > 1 check keeps the index from falling below the first page.
                        // For example, if a load-more for page 3 fails, the index drops to 2, and
                        // the next pull raises it to 3 and retries.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (null != smartRefreshLayout) {
                            if (isRefresh) {
                                // The indicator is finished with true even on error, so the layout
                                // stops its animation in the same way as after a success.
                                smartRefreshLayout.finishRefresh(true);
                            } else {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                        }
                        Log.e("DEV_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
