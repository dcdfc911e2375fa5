/*
 * Builds a shop screen out of several sections, each filled by its own network request: a banner
 * carousel, an icon grid, a horizontally scrolling icon strip with a moving indicator line, a list
 * of generic modules, and a paged product feed. A separate request decides whether the order
 * shortcut is shown. Each request appends into a list field that an adapter already holds, then
 * notifies that adapter, so the lists and adapters must exist before any request is sent. Every
 * subscription goes into one CompositeDisposable, which is cleared in onDestroy. Pull-to-refresh
 * empties the five section lists and reissues the five section requests, and load-more fetches
 * only the next feed page.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.GridViewBackgroutAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.NewExperienceShopModuleAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.NewExperienceShopSlideGridViewAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.StoreCommodityAdapter;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.bean.ExperienceShopWaterfallBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.ui.activity.CookMineOrderActivity;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.ExperienceShopSearchActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.PrivateCustomActivity;
import com.zenlezo.experience.ui.activity.ShopActivity;
import com.zenlezo.experience.view.MyBackGroukGridView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 新体验店
 */
public class NewExperienceShopFragment extends BaseFragment {

    private EditText searchEt;

    private Banner banner;

    /**
     * Banner entries in the same order as the image URLs that initBannerData passes to the banner,
     * so a click position indexes straight into this list; initBanner appends to it and refresh
     * clears it.
     */
    private List<ScrollBean> scrollBeans;

    /**
     * Horizontal strip backed by serviceTypeQueryBeans; its scroll offset drives the translation
     * of viewLine.
     */
    private RecyclerView slideGridView;//两行一滑动

    private NewExperienceShopSlideGridViewAdapter newExperienceShopSlideGridViewAdapter;

    private ArrayList<ServiceTypeQueryBean> serviceTypeQueryBeans;//两行一滑动数据list

    private RecyclerView rvModule;//通用模型

    private ArrayList<NewExperienceShopBean> newExperienceShopBeans;//通用模型数据

    private NewExperienceShopModuleAdapter newExperienceShopModuleAdapter;//通用模型适配器

    /**
     * Backs grid_view; initGridView fills it, and item clicks index it by position to read the url
     * type.
     */
    private ArrayList<ServiceTypeQueryBean> gridViewBeans;

    private GridViewBackgroutAdapter gridViewBackgroutAdapter;

    /**
     * Track for the indicator: viewLine slides inside rlIndicator in proportion to how far
     * slideGridView has scrolled horizontally.
     */
    private RelativeLayout rlIndicator;
    private View viewLine;

    /**
     * Container that is hidden when the strip request fails or returns an empty list.
     */
    private LinearLayout ll;

    private RecyclerView rvView;
    private StoreCommodityAdapter storeCommodityAdapter;
    /**
     * Product feed items accumulated across pages; cleared only on refresh, so load-more keeps
     * appending to it.
     */
    private ArrayList<ExperienceShopWaterfallBean.ProductFlowListDTO> experienceShopWaterfallBeans;

    /**
     * Shows the module title taken from each non-empty feed response.
     */
    private TextView tvText;

    private SmartRefreshLayout smartRl;
    /**
     * 1-based feed page: raised by load-more, lowered again when a feed request errors, and reset
     * to 1 on refresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Tells the feed callbacks whether to end smartRl's refresh or its load-more.
     */
    private Boolean isRefresh = true;

    private MyBackGroukGridView grid_view;

    private TextView tvFinsh;
    private ImageView ivMineOrder;
    private static final String TAG = "NewExperienceShopFragme";

    /**
     * Holds the disposable of every request this fragment sends, including those sent again on
     * refresh.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private int showTypeId;
    public NewExperienceShopFragment() {
    }
    public NewExperienceShopFragment(int showTypeId) {
        this.showTypeId =showTypeId;
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_new_experience_shop;
    }





    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every request is sent directly through RequestClient from this fragment.
        return null;
    }

    @Override
    public void onDestroy() {
        // Disposes all pending subscriptions so their callbacks do not run against views after the
        // fragment is destroyed.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Binds views from view_Parent, wires the click and refresh listeners, creates each list
        // together with the adapter that wraps that same list instance, and only then starts the
        // requests, whose callbacks write into those lists.
        super.initView();
        tvFinsh = view_Parent.findViewById(R.id.tv_finsh);
        searchEt = view_Parent.findViewById(R.id.search_et);
        banner = view_Parent.findViewById(R.id.banner);
        slideGridView = view_Parent.findViewById(R.id.rv_two);
        rvModule = view_Parent.findViewById(R.id.rv_module);
        grid_view = view_Parent.findViewById(R.id.grid_view);
        rlIndicator = view_Parent.findViewById(R.id.rl_indicator);
        viewLine = view_Parent.findViewById(R.id.view_line);
        ll = view_Parent.findViewById(R.id.ll);
        rvView = view_Parent.findViewById(R.id.rv_view);
        tvText = view_Parent.findViewById(R.id.tv_text);
        smartRl = view_Parent.findViewById(R.id.smart_rl);
        ivMineOrder = view_Parent.findViewById(R.id.iv_mine_order);
        tvFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Clears every section list and notifies its adapter before the new responses arrive;
        // otherwise the responses would be appended after the stale items. The chef status is not
        // requested again here.
        smartRl.setOnRefreshListener(refreshLayout -> {
            experienceShopWaterfallBeans.clear();
            gridViewBeans.clear();
            serviceTypeQueryBeans.clear();
            newExperienceShopBeans.clear();
            scrollBeans.clear();
            storeCommodityAdapter.notifyDataSetChanged();
            gridViewBackgroutAdapter.notifyDataSetChanged();
            newExperienceShopSlideGridViewAdapter.notifyDataSetChanged();
            newExperienceShopModuleAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initBanner();//轮播图
            initGridView();//accordingToProportionData
            initSlideGridView();//两行一滑动
            initModule();//通用模型
            initRecyclerView();//accordingToProportionData
        });

        // Only the feed pages; isRefresh false makes the feed callback end the load-more instead
        // of a refresh.
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            isRefresh = false;
            initRecyclerView();//accordingToProportionData
        });

        ivMineOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CookMineOrderActivity.start(getContext());
            }
        });
        // Horizontal layout whose vertical scrolling is forced off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置水平滑动
        slideGridView.setLayoutManager(layoutManager);
        rvModule.setLayoutManager(new LinearLayoutManager(getContext()));
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExperienceShopSearchActivity.start(getContext());
            }
        });
        gridViewBeans = new ArrayList<>();
        // The adapter keeps gridViewBeans, and initGridView later fills that same list.
        gridViewBackgroutAdapter = new GridViewBackgroutAdapter(getContext(), gridViewBeans);
        grid_view.setAdapter(gridViewBackgroutAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Url types 1 to 4 each open a fixed activity; any other value does nothing.
                switch (gridViewBeans.get(i).getUrlType()) {
                    case 1:
                        //selectPersonalSetMeal
                        PrivateCustomActivity.start(getContext());
                        break;
                    case 2:
                        //cookMartialActivity
                        CookingCultureActivity.start(getContext());
                        break;
                    case 3:
                        //weActivity
                        EventActivity.start(getContext(), 0);
                        break;
                    case 4:
                        ShopActivity.start(getContext());
                        break;
                }
            }
        });
        //两行一滑
        scrollBeans = new ArrayList<>();
        //初始化数据

        serviceTypeQueryBeans = new ArrayList<>();
        newExperienceShopSlideGridViewAdapter = new NewExperienceShopSlideGridViewAdapter(R.layout.experience_shop_slide_gridview_item, serviceTypeQueryBeans);
        slideGridView.setAdapter(newExperienceShopSlideGridViewAdapter);
        newExperienceShopSlideGridViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the adapter's data, which is the serviceTypeQueryBeans
                // list, and forwards its url type to EventActivity.
                int urlType = ((NewExperienceShopSlideGridViewAdapter) adapter).getData().get(position).getUrlType();
                EventActivity.start(getContext(), urlType);
            }
        });
        //每个模块
        newExperienceShopBeans = new ArrayList<>();
        newExperienceShopModuleAdapter = new NewExperienceShopModuleAdapter(newExperienceShopBeans);
        rvModule.setAdapter(newExperienceShopModuleAdapter);
        experienceShopWaterfallBeans = new ArrayList<>();
        // The feed adapter is created here but is attached to rvView inside initRecyclerView.
        storeCommodityAdapter = new StoreCommodityAdapter(R.layout.store_commodity_view_item, experienceShopWaterfallBeans);
        initBanner();//轮播图
        initGridView();//accordingToProportionData
        initSlideGridView();//两行一滑动
        initModule();//通用模型
        initRecyclerView();//accordingToProportionData
        // Runs only at first load; refresh does not repeat it.
        initIsChef();//chefSign
    }

    private void initIsChef() {
        // On code 200, shows the parent of ivMineOrder when the text of the response data equals
        // "1.0" and hides it for any other value. A non-200 code leaves its visibility unchanged,
        // and an error hides it.
        RequestClient.getInstance(getContext()).checkKitchenChefStatus().subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult baseData) {
                if (baseData.getCode() == 200) {
                    if (baseData.getData().toString().equals("1.0")){
                        ((View) ivMineOrder.getParent()).setVisibility(View.VISIBLE);
                    }else{
                        ((View) ivMineOrder.getParent()).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ((View) ivMineOrder.getParent()).setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On code 200, a non-empty list is appended to scrollBeans before the banner is built, and an
     * empty list hides the banner. A non-200 code changes nothing, and an error hides the banner.
     */
    private void initBanner() {
        //话题轮播图
        RequestClient.getInstance(getContext()).experienceShopBanner(
        ).subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<List<ScrollBean>> baseData) {

                if (baseData.getCode() == 200) {
                    if (!ListUtils.isEmpty(baseData.getData())) {
                        scrollBeans.addAll(baseData.getData());
                        initBannerData();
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
     * Builds the image list from each entry's url, in the same order as scrollBeans, then
     * configures the banner: style 1, a 3000 ms delay between slides, autoplay on, and indicator
     * gravity 6.
     */
    private void initBannerData() {
        ArrayList<Object> bannerList = new ArrayList<>();
        for (int i = 0; i < scrollBeans.size(); i++) {
            bannerList.add(scrollBeans.get(i).getUrl());
        }
        if (bannerList.size() > 0) {
            banner.setBannerStyle(1);
            banner.setImageLoader(new MyLoader());
            banner.setImages(bannerList);
            banner.setBannerAnimation(Transformer.Default);
            banner.setClipToOutline(true);
            banner.setDelayTime(3000);
            //设置是否自动轮播（不设置则默认自动）
            banner.isAutoPlay(true);
            if (banner != null) {
                banner.setIndicatorGravity(6)
                        .setOnBannerListener(position -> {
                            String resourcesType = scrollBeans.get(position).getResourcesType();
                            String resourcesId = scrollBeans.get(position).getResourcesId();
                            // Because && binds tighter than ||, a click is ignored when the type
                            // is null, or when the type is "6" and the id is null. For example,
                            // type "2" with a null id still goes on to the dispatch. The guard
                            // keeps the string switch in scrollBannerListener from getting a null
                            // type, and the nested switch for type "6" from getting a null id; a
                            // string switch on null throws NullPointerException.
                            if (resourcesType == null || "6".equals(resourcesType) && resourcesId == null) {
                                return;
                            }
                            scrollBannerListener(scrollBeans, resourcesType, resourcesId, position);
                        }).start();
            }
        }
    }

    /**
     * Dispatches on the banner's resource type. The id parameter is the clicked entry's
     * resourcesId, and other fields are read again from homeBannerBeans at position. Types 2, 3,
     * 5, 7, 9 and 11 parse the id with Integer.valueOf, and a type that matches no case does
     * nothing.
     */
    private void scrollBannerListener(List<ScrollBean> homeBannerBeans, String
            resourcesType, String id, int position) {
        Log.d(TAG, "scrollBannerListener: " + resourcesType);
        switch (resourcesType) {
            case "1":
                // Appends the query to the content URL, with an empty userid when none is stored.
                // For example, content URL "u", no user and id "7" give "u?type=1&userid=&id=7".
                HomeH5Activity.startActivity(getContext(), homeBannerBeans.get(position).getContentUrl() + "?type=1&userid=" + (Preferences.getUserID() != null ? Preferences.getUserID() : "") + "&id=" + id, homeBannerBeans.get(position).getName());
                break;
            case "2"://门店
                Intent intent = new Intent(getContext(), DoorShopDetailsActivity.class).putExtra("storeId", Integer.valueOf(homeBannerBeans.get(position).getResourcesId()));
                startActivity(intent);
                break;
            case "3"://新领域
                new DefaultUriRequest(getContext(), "/other_tab").putExtra("ID", Integer.valueOf(homeBannerBeans.get(position).getResourcesId())).putExtra("title", homeBannerBeans.get(position).getResourcesName()).start();
                break;
            case "4":
                CookingCultureActivity.start(getContext());
                break;
            case "5"://活动
                EventDetailActivity.start(getContext(), Integer.valueOf(id), "详情");
                break;
            case "6"://甄选
                // Nested dispatch on resourcesId, from "1" to "13"; codes "5" and "7" first send
                // the user to login when no token is cached.
                switch (homeBannerBeans.get(position).getResourcesId()) {
                    case "1":
                        Router.startUri(getContext(), "/menu_send");//上菜快
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");//联盟会员
                        break;
                    case "3"://工会会员
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4"://三星
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5"://积分
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        } else {
                            new DefaultUriRequest(getContext(), "/my_point").start();
                        }
                        break;
                    case "6"://领劵中心
                        new DefaultUriRequest(getContext(), "/my_ticket_center").putExtra("HomeToMyVolume", true).start();
                        break;
                    case "7"://我的优惠卷
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8"://好菜单
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9"://秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11"://拼团
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12"://时菜秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13"://储值卡
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                }
                break;
            case "7":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(id)).start();
                break;
            case "8"://菜单
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", id).start();
                break;
            case "9"://文章
                // When logged in, the token becomes the token head, a space, then the token;
                // otherwise it stays empty. It is then formatted into the article URL together
                // with the id.
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, id);
                String url_share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, id);
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(id), url_share);
                break;
            case "10"://加菜宅配
                PrivateCustomActivity.start(getContext());
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(homeBannerBeans.get(position).getResourcesId())).putExtra("newStoreId", homeBannerBeans.get(position).getStoreId()).start();
                break;
            case "12":


                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", id).start();
                break;
            case "13":

                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", id).start();
                break;
            case "14":

                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", id).start();
                break;
            case "15":

                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("id", id).start();
                break;
            case "16":

                // Cases 16 to 21 set the static Constants.type before navigating. Cases 16 to 18
                // pass 1 as the last search argument, 19 and 20 pass 2, and only the shicai and
                // menu variants pass a store id.
                Constants.type = "product";
                SearchResultActivity.start(getContext(), homeBannerBeans.get(position).getResourcesName(), id + "", 0, false, null, 1);
                break;
            case "17":

                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), homeBannerBeans.get(position).getResourcesName(), id + "", 0, false, homeBannerBeans.get(position).getStoreId() + "", 1);
                break;
            case "18":

                Constants.type = "menu";
                SearchResultActivity.start(getContext(), homeBannerBeans.get(position).getResourcesName(), id + "", 1, false, homeBannerBeans.get(position).getStoreId() + "", 1);
                break;
            case "19":

                Constants.type = "product";
                SearchResultActivity.start(getContext(), homeBannerBeans.get(position).getResourcesName(), id + "", 0, false, null, 2);
                break;
            case "20":

                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), homeBannerBeans.get(position).getResourcesName(), id + "", 0, false, homeBannerBeans.get(position).getStoreId() + "", 2);
                break;
            case "21":

                Constants.type = "menu";
                // The menu share route is opened only when the id is present, though the type is
                // set either way.
                if (id != null){
                    new DefaultUriRequest(getContext(), "/menu_share").putExtra("showTypeId", id).start();
                }
                break;
            case "22":
                RankingActivity.start(getContext(), id);
                break;
        }
    }

    /**
     * Sends the icon request with argument 3 for the grid. Empty data or an error hides grid_view,
     * and a non-200 code leaves it as it is.
     */
    private void initGridView() {
        //accordingToProportionData
        RequestClient.getInstance(getContext()).experienceShopIcon(
                3
        ).subscribe(new Observer<HttpResult<List<ServiceTypeQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<List<ServiceTypeQueryBean>> baseData) {
                if (baseData.getCode() == 200) {
                    if (!ListUtils.isEmpty(baseData.getData())) {
                        gridViewBeans.addAll(baseData.getData());
                        gridViewBackgroutAdapter.notifyDataSetChanged();
                    } else {
                        grid_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                grid_view.setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends the same icon request with argument 4 for the strip, and hides ll on empty data or on
     * error. It then registers the indicator scroll listener.
     */
    private void initSlideGridView() {
        //两行一滑动
        RequestClient.getInstance(getContext()).experienceShopIcon(
                4
        ).subscribe(new Observer<HttpResult<List<ServiceTypeQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<List<ServiceTypeQueryBean>> baseData) {
                if (baseData.getCode() == 200) {
                    if (!ListUtils.isEmpty(baseData.getData())) {
                        serviceTypeQueryBeans.addAll(baseData.getData());
                        newExperienceShopSlideGridViewAdapter.notifyDataSetChanged();
                    } else {
                        ll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ll.setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        // Refresh calls this method again, so old listeners are removed first; otherwise the
        // indicator would gain one more listener per refresh.
        slideGridView.clearOnScrollListeners();
        slideGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //SlideGridView总长减ViewLine的长度
                int viewLneCc =  rlIndicator.getWidth()-viewLine.getWidth();
                //recyclerView移动的总长
                int scrollRangeHorizontal = slideGridView.computeHorizontalScrollRange() <= 0 ? 0 : slideGridView.computeHorizontalScrollRange();

                int scrollYHorizontal = slideGridView.computeHorizontalScrollOffset();

                int extentHorizontal = slideGridView.computeHorizontalScrollExtent();

                double correctHorizontal = scrollRangeHorizontal - extentHorizontal > 0 ? scrollYHorizontal * 1.0 / (scrollRangeHorizontal - extentHorizontal) : 0;
                viewLine.setTranslationX(viewLneCc * (float) correctHorizontal);
            }
        });
    }

    /**
     * Code 200 with data appends the modules, and with empty data adds nothing; a non-200 code
     * shows the server message as a toast; an error is only logged.
     */
    private void initModule() {
        //通用模型
        RequestClient.getInstance(getContext()).experienceShopModuleBean(

        ).subscribe(new Observer<HttpResult<List<NewExperienceShopBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<List<NewExperienceShopBean>> baseData) {

                if (baseData.getCode() == 200) {
                    if (!ListUtils.isEmpty(baseData.getData())) {
                        newExperienceShopBeans.addAll(baseData.getData());
                        newExperienceShopModuleAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(baseData.getMessage());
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
     * Requests page pageNum with pageSize 10. On code 200 with items, it sets the title, appends
     * the items, notifies the adapter and re-binds the click handler. Whatever the code, it then
     * ends the refresh or load-more, as isRefresh selects. An empty page adds nothing but leaves
     * pageNum advanced.
     */
    private void initRecyclerView() {
        //accordingToProportionData
        RequestClient.getInstance(getContext()).experienceShopWaterfall(
                pageNum, pageSize
        ).subscribe(new Observer<HttpResult<ExperienceShopWaterfallBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<ExperienceShopWaterfallBean> baseData) {

                if (baseData.getCode() == 200) {
                    if (!ListUtils.isEmpty(baseData.getData().getProductFlowList())) {
                        tvText.setText(baseData.getData().getMoudleTitle());
                        experienceShopWaterfallBeans.addAll(baseData.getData().getProductFlowList());
                        storeCommodityAdapter.notifyDataSetChanged();
                        initPuBuOnClick(baseData.getData().getProductFlowList());
                    }
                } else {
                    ToastUtils.showToast(baseData.getMessage());
                }
                if (smartRl != null) {
                    if (isRefresh) {
                        smartRl.finishRefresh(true);
                    } else {
                        smartRl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // Undoes the load-more increment, so the next load-more asks for the same page
                // again.
                pageNum--;
                if (smartRl != null) {
                    if (isRefresh) {
                        smartRl.finishRefresh(true);
                    } else {
                        smartRl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

        // Attaches the feed adapter on every call of this method; the adapter instance stays the
        // same.
        rvView.setAdapter(storeCommodityAdapter);

    }

    /**
     * The listener is set again after each page with the same behaviour. It reads the adapter's
     * current data at click time rather than the productFlowList parameter, so a position indexes
     * the whole accumulated feed. It requires a cached token, otherwise it opens login. It passes
     * the product id, the SKU code, and the offline shop id as a string.
     */
    private void initPuBuOnClick(List<ExperienceShopWaterfallBean.ProductFlowListDTO> productFlowList) {
        storeCommodityAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(getContext());
                return;
            } else {
                List<ExperienceShopWaterfallBean.ProductFlowListDTO> listDTO = (List<ExperienceShopWaterfallBean.ProductFlowListDTO>) adapter.getData();
                new DefaultUriRequest(view.getContext(), "/xianxiadiandetails")

                        .putExtra("productId", listDTO.get(position).getId())
                        .putExtra("productSkuCode", listDTO.get(position).getSkuCode())
                        .putExtra("offlineShopId", listDTO.get(position).getOfflineShopId() + "")
                        .start();
            }
        });
    }




}
