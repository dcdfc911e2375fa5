/*
 * Shows one product category: a paged list of products, a looping banner and one advertise image,
 * all fetched for the category code given to newInstance. initView reads the arguments, attaches
 * the adapter and starts the first load. After that, pull-to-refresh and load-more call initData.
 * initData sends three requests and adds their disposables to mDisposables, which onDestroyView
 * clears. pageNum is shared by the refresh listener and the product callbacks. Banner and
 * advertise taps both go through scrollBannerListener, which logs an analytics event and then
 * opens a screen chosen by the entry's resource type.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.HomeTypeAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeTypeBean;
import com.fenvitec.dwxc.productmall.fragment.news.NewLocalImageHolderView;
import com.fenvitec.dwxc.productmall.ui.EnjoyKitchenLifeActivity;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.fenvitec.dwxc.productmall.ui.FoodKitchenActivity;
import com.fenvitec.dwxc.productmall.ui.GoodThingSaleActivity;
import com.fenvitec.dwxc.productmall.ui.NewArrivalsActivity;
import com.fenvitec.dwxc.productmall.ui.TodayDiscountActivity;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;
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
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValueAddedTypeFragment extends BaseMVVMFragment<ProductMallVM> implements HomeTypeAdapter.passActivity, View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in initView. They are the category code
     * sent to the server and the display name used in tracking.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String FRAGMENT_NAME = "fragment_name";
    private List<PopMenu> menus  = new ArrayList<>();
    private RecyclerView rv_home_type;
    private ValueAddedHomeTypeAdapter2 homeTypeAdapter2;
    private SmartRefreshLayout srl;

    private ImageView iv_advertise;

    private String titleCode;
    private String titlename;
    private ConvenientBanner banner_type1;
    private List<HomeTypeBean> list  = new ArrayList<>();
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private HomeTypeAdapter homeTypeAdapter;
    /**
     * 1-based page index for the product request. Load-more raises it before requesting, and the
     * callbacks lower it again on failure so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Holds at most one entry, because each non-null advertise response clears it before adding.
     * The advertise click handler reads only entry 0.
     */
    private ArrayList<ScrollBean> advertiseData;
    /**
     * The same list instance is given to homeTypeAdapter2, so addAll and clear here change what
     * the adapter shows once it is notified. The item click listener indexes this list by adapter
     * position.
     */
    private ArrayList<GetStoreWaterfallsBean.GoodsBean> homeProductQueryBeans;
    private Disposable mSubscribe;
    /**
     * Collects the subscriptions from all three requests of every initData call. Clearing it
     * disposes them, so callbacks stop once the view is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Creating the fragment this way is what fills the arguments. Without them, titleCode and
     * titlename stay null and are sent that way to the requests and to tracking.
     */
    public static ValueAddedTypeFragment newInstance(String type,String typeName) {
        ValueAddedTypeFragment fragment = new ValueAddedTypeFragment ();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, type);
        args.putString(FRAGMENT_NAME, typeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_type_value_added;
    }

    @Override
    protected void initView(View view) {
        // Views must be found before any request is sent, because the callbacks write to srl,
        // banner_type1 and iv_advertise.
        srl = view.findViewById(R.id.srl);
        banner_type1 = view.findViewById(R.id.banner_type1);
        rv_home_type = view.findViewById(R.id.rv_home_type);
        iv_advertise = view.findViewById(R.id.iv_advertise);
        advertiseData = new ArrayList<>();
        // Until the advertise response has filled advertiseData, a tap does nothing. After that,
        // it routes the single entry as position 0 of that list.
        iv_advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(advertiseData)){
                    scrollBannerListener(advertiseData, advertiseData.get(0).getResourcesType(), advertiseData.get(0).getResourcesId(),0);
                }
            }
        });

        homeProductQueryBeans = new ArrayList<>();


        // The adapter starts over the empty shared list; rows appear only after initData appends a
        // page and notifies.
        homeTypeAdapter2 = new ValueAddedHomeTypeAdapter2(R.layout.adapter_rv_four2,homeProductQueryBeans);
        rv_home_type.setAdapter(homeTypeAdapter2);

        // The arguments are read before the first initData call, because every request is built
        // from titleCode.
        if (getArguments() != null) {

            titleCode = getArguments().getString(FRAGMENT_TYPE);
            titlename = getArguments().getString(FRAGMENT_NAME);
        }

        // Records entry into the product list with the display name appended, so it has to run
        // after titlename is read.
        new BuriedPoint().initBBuriedPoint(3,2,"进入商品列表："+titlename);

        // A tap first reports the product's name, id, price, VIP price and tab label to ZhugeSDK.
        // JSONException is caught there, so a tracking failure still leads on to opening the
        // product.
        homeTypeAdapter2.setOnItemClickListener((adapter, view1, position) -> {
            /*诸葛埋点*/
            JSONObject o = null;
            try {
                o = new JSONObject();

                o.put("商品名称", homeProductQueryBeans.get(position).getName());

                o.put("商品编号", homeProductQueryBeans.get(position).getId());
                o.put("商品价格", homeProductQueryBeans.get(position).getPrice());
                o.put("商品vip价格", homeProductQueryBeans.get(position).getVipPrice());
                o.put("分页标签", titlename);

                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", o);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Opens the commodity details route. The commodity id goes as an Integer made by
            // Integer.valueOf from the item id, together with the item's store id.
            new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(homeProductQueryBeans.get(position).getId())).putExtra("newStoreId",homeProductQueryBeans.get(position).getStoreId()).start();
        });

        // The first load counts as a refresh, so completion is reported through finishRefresh and
        // no page rollback applies.
        initData(true);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before requesting. If the request fails, initData's callbacks
                // lower it again.
                pageNum++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and empties the list before requesting. Otherwise
                // page 1 would be appended after the old rows.
                pageNum = 1;
                homeProductQueryBeans.clear();
                homeTypeAdapter2.notifyDataSetChanged();
                initData(true);
            }
        });
    }

    /**
     * Each call requests page pageNum of size 10 for titleCode and also requests the banner list
     * and the category advertise again, so load-more refreshes those too. isRefresh picks which
     * srl finish call ends the spinner and whether a failed page is rolled back. For example, a
     * load-more at pageNum 3 that returns code 500 sets pageNum back to 2, so the next load-more
     * asks for page 3 again.
     */
    private void initData(Boolean isRefresh) {

        Logger.d("pageNum = %s , titleCode = %s",pageNum,titleCode);
        RequestClient.getInstance(getContext()).productFlow(pageNum,10,titleCode)
                .subscribe(new Observer<HttpResult<GetStoreWaterfallsBean> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<GetStoreWaterfallsBean> result) {
                        // Only code 200 with data appends a page. On a failed refresh, pageNum is
                        // left at 1 and the list stays as cleared by the refresh listener.
                        if (result.getCode() == 200 && result.getData() != null) {
                            homeProductQueryBeans.addAll(result.getData().getProductFlowList());
                            homeTypeAdapter2.notifyDataSetChanged();
                        } else if (!isRefresh) {
                            pageNum--;
                        }

                        // Whatever the outcome, the matching finish call is made so the refresh or
                        // load-more indicator stops.
                        if (srl!=null){
                            if (isRefresh){
                                srl.finishRefresh(true);
                            }else {
                                srl.finishLoadMore(true);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rollback happens only for load-more and only above page 1, so pageNum
                        // never falls below 1. For example, a network error at page 2 returns it
                        // to 1.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (srl!=null){
                            if (isRefresh){
                                srl.finishRefresh(true);
                            }else {
                                srl.finishLoadMore(true);
                            }

                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        //滚动条
        RequestClient.getInstance(getContext()).banner(titleCode).subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(HttpResult<List<ScrollBean>> result) {
                if (result.getCode() == 200) {
                    if (!ListUtils.isEmpty(result.getData())){
                        initNewBanner(result.getData());
                    }else {
                        banner_type1.setVisibility(View.GONE);
                    }

                } else {
                    banner_type1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed banner request hides the banner, so an empty pager area is not left on
                // screen.
                banner_type1.setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

        RequestClient.getInstance(getContext()).categoryAdvertise(titleCode).subscribe(new Observer<HttpResult<ScrollBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(HttpResult<ScrollBean> result) {
                // A non-null entry replaces the previous one and its image is loaded; a null entry
                // hides the advertise view. The click handler only reads entry 0.
                if (result.getData()!=null){
                    advertiseData.clear();
                    advertiseData.add(result.getData());
                    // The shared default_square drawable is shown while the image loads and also
                    // if loading fails.
                    Glide.with(getContext()).load(result.getData().getUrl()).placeholder(R.drawable.default_square).error(R.drawable.default_square).into(iv_advertise);
                }else {

                    iv_advertise.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request hides the advertise image. advertiseData keeps any earlier
                // entry, so the click handler still has something to read.
                iv_advertise.setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Rebuilds the banner pages from the list on every call, using NewLocalImageHolderView with
     * the item_localimage layout. The caller only passes non-empty lists, and the size check
     * guards any other caller. The banner is set to loop and starts turning automatically. Its
     * page-change listener does nothing.
     */
    private void initNewBanner(List<ScrollBean> banners){

        // The list is held in a final local so the click listener can index the tapped page.
        final List<ScrollBean> data = banners;

        if (data.size()==0){
            banner_type1.setVisibility(View.GONE);
            return;
        }else {
            banner_type1.setVisibility(View.VISIBLE);
        }

        ConvenientBanner convenientBanner= banner_type1.setPages(new CBViewHolderCreator() {
            @Override
            public NewLocalImageHolderView createHolder( View itemView) {
                return new NewLocalImageHolderView(itemView,getContext());
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, data).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The tapped page's position is passed along with its type and id, so tracking and
                // routing read the same entry.
                scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);

            }
        }).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) { }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
        });
        // Two indicator drawables are given to the banner and centered horizontally under it.
        convenientBanner.setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setCanLoop(true);
        convenientBanner.startTurning();
    }

    /**
     * Logs the tapped entry to ZhugeSDK, then opens a screen chosen by resourcesType. resourcesId
     * picks the sub-screen only for type 6. resourcesType must not be null, because switching on a
     * null String throws NullPointerException. Types not listed here end after tracking and open
     * nothing.
     */
    private void scrollBannerListener(List<ScrollBean> data, String resourcesType, String resourcesId, int position) {

            /*诸葛埋点*/
            JSONObject o = null;
            // JSONException is caught so that a tracking failure never stops the navigation below.
            try {
                o = new JSONObject();

                o.put("图片名称", data.get(position).getName());
                o.put("图片id", data.get(position).getId());
                o.put("商品名称", data.get(position).getResourcesName());
                o.put("商品编号", data.get(position).getResourcesId());

                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击banner", o);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            switch (resourcesType) {
                /** 1.H5跳转*/
                case "1":
                    // With no cached token the user is sent to login and the method returns, so
                    // the H5 page does not open without a session.
                    if (CacheManager.getToken()==null){
                        LoginNewActivity.start(getContext());
                        return;
                    }
                    // Query parameters are appended to contentUrl: type=1 and user_id, with an
                    // empty user_id when Preferences has none.
                    HomeH5Activity.startActivity(getContext(), data.get(position).getContentUrl()+"?type=1&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                    break;
                /** 2.门店 */
                case "2":
                    Intent intent1 = new Intent(getContext(), DoorShopDetailsActivity.class);
                    // For this and the other cases that parse it, resourcesId must be a decimal
                    // integer string, because Integer.valueOf throws NumberFormatException
                    // otherwise.
                    intent1.putExtra("storeId", Integer.valueOf(data.get(position).getResourcesId()));
                    startActivity(intent1);
                    break;
                case "3":
                    Intent intent2 = new Intent(getContext(), OtherTabActivity.class);
                    intent2.putExtra("ID", Integer.valueOf(data.get(position).getResourcesId()));
                    intent2.putExtra("title", data.get(position).getResourcesName());
                    startActivity(intent2);
                    break;
                /** 4.课程*/
                case "4":
                    Intent intent3 = new Intent(getContext(), CourseDetailsActivity.class);
                    intent3.putExtra("ID", Integer.valueOf(data.get(position).getResourcesId()));
                    startActivity(intent3);
                    break;
                /** 5.活动*/
                case "5":
                    Intent intent4 = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                    intent4.putExtra("wholeId", Integer.valueOf(data.get(position).getResourcesId()));
                    startActivity(intent4);
                    break;
                /** 6.会员中心*/
                case "6":
                    // Sub-cases 1 and 6 only build an Activity intent, which is started after the
                    // inner switch. The rest start a router request themselves and leave intent6
                    // null. An unknown resourcesId opens nothing.
                    Intent intent6 = null;
                    switch (resourcesId) {
                        /** 1.美食外卖*/
                        case "1":
                            intent6 = new Intent(getActivity(), NewSendMenuActivity.class);
                            break;
                        /** 2.联盟会员中心*/
                        case "2":
                            Router.startUri(getContext(),"/union_members");
                            break;
                        /** 3.餐饮会员中心*/
                        case "3":
                            // The three union_members entries differ only in the union_members_str
                            // extra: none, 2 or 1.
                            new DefaultUriRequest(getContext(),"/union_members").putExtra("union_members_str",2).start();
                            break;
                        /** 4.KTV联盟会员中心*/
                        case "4":
                            new DefaultUriRequest(getContext(),"/union_members").putExtra("union_members_str",1).start();
                            break;
                        /** 5.积分中心*/
                        case "5":
                            // Sub-cases 5 and 7 use the same login gate: without a token they open
                            // login and return before any page starts.
                            if (CacheManager.getToken()==null){
                                LoginNewActivity.start(getContext());
                                return;
                            }
                            new DefaultUriRequest(getContext(),"/my_point").start();
                            break;
                        /** 6.领券中心*/
                        case "6":
                            intent6 = new Intent(getActivity(), ReceiveCouponActivity.class);
                            intent6.putExtra("HomeToMyVolume",true);
                            break;
                        /** 7.会员订单*/
                        case "7":
                            if (CacheManager.getToken()==null){
                                LoginNewActivity.start(getContext());
                                return;
                            }
                            new DefaultUriRequest(getContext(),"/my_ticket").start();
                            break;
                        /** 8.私教课*/
                        case "8":
                            Router.startUri(getContext(),"/menu_Like");
                            break;
                        /** 9.限时秒杀商品*/
                        case "9":
                            // Sub-cases 9 to 12 open the same over_discount route and pass the
                            // fragment name to show in the type extra.
                            new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                            break;
                        /** 10.会员专享商品*/
                        case "10":
                            new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                            break;
                        /** 11.团购商品*/
                        case "11":
                            new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                            break;
                        /** 12.拼团现货商品*/
                        case "12":
                            new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                            break;
                        /** 13.电子储值卡 */
                        case "13":
                            new DefaultUriRequest(getContext(),"/storedvaluecard").start();
                            break;
                    }
                    if (intent6!=null){
                        startActivity(intent6);
                    }
                    break;
                /** 7.商品转跳*/
                case "7":
                    // Types 7 and 11 open commodity details with the same extras as the product
                    // list click.
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(data.get(position).getResourcesId())).putExtra("newStoreId",data.get(position).getStoreId()).start();
                    break;
                case "8":
                    new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(data.get(position).getResourcesId())).start();
                    break;
                /** 文章详情*/
                case "9":
                    // With a cached token, the string becomes head, a space, then token: head H
                    // and token T give "H T". Without one it stays empty, and an empty token is
                    // formatted into the article URL.
                    String token="";
                    if (CacheManager.getToken()!=null){
                        token=CacheManager.getToken().getToken();
                        token=CacheManager.getToken().getTokenHead()+" "+token;
                    }
                    String articleUrl=String.format(Constants.PRODUCT_ARTICLE_URL,token,Integer.valueOf(data.get(position).getResourcesId()));
                    // The share URL is built from the article id only, so no token is put into
                    // shared links.
                    String shareUrl=String.format(Constants.PRODUCT_ARTICLE_URL_SHARE,Integer.valueOf(data.get(position).getResourcesId()));
                    H5Activity.startActivity(getContext(),articleUrl,"产品文章",Integer.valueOf(data.get(position).getResourcesId()),shareUrl);
                    break;
                case "10":
                    Intent intentMs=new Intent(getContext(), LecturerInfoActivity.class);
                    intentMs.putExtra("lectyrer_id",Integer.valueOf(data.get(position).getResourcesId()));
                    startActivity(intentMs);
                    break;
                case "11":
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(data.get(position).getResourcesId())).putExtra("newStoreId",data.get(position).getStoreId()).start();
                    break;



            }
        }
    /**
     * Callback from HomeTypeAdapter: maps an item key to the activity it opens and passes tittle
     * through as the title. Keys not matched here open nothing.
     */
    @Override
    public void passActivity(String item, String tittle) {
        if ("sp1_2".equals(item)) {
            TodayDiscountActivity.start(getActivity(),tittle);
        } else if ("sp1_3".equals(item)) {
            NewArrivalsActivity.start(getActivity(),tittle);
        } else if ("sp1_4".equals(item)) {
            FactoryGiveActivity.start(getActivity(),tittle);
        } else if ("sp1_5".equals(item)) {

        } else if ("sp1_6".equals(item)) {
            GoodThingSaleActivity.start(getActivity(),tittle);
        } else if ("sp1_7".equals(item)) {
            EnjoyKitchenLifeActivity.start(getActivity(),tittle);
        } else if ("sp1_8".equals(item)) {
            FoodKitchenActivity.start(getActivity(),tittle);
        } else if ("sp1_9".equals(item)) {

        }

    }


    @Override
    public void onDestroyView() {
        // Pending requests are disposed before the view is torn down. clear() leaves the composite
        // usable, so a recreated view can add new subscriptions to it.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


}
