/*
 * Shows one tab of the mall home screen: a looping banner carousel at the top, a list of sort and
 * advert modules, and a paged waterfall of goods inside a pull-to-refresh layout. initView binds
 * the views and adapters, then fires three independent network requests; every RxJava subscription
 * goes into one CompositeDisposable that is cleared when the view is destroyed. Taps on banner
 * pages and module adverts, and waterfall items of category 4, are logged to the analytics SDK and
 * then passed to initResourcesType, which maps a resource type string to a target screen. The
 * banner colour is painted as a top-to-bottom gradient onto an ImageView supplied by the caller
 * and can be reported to a BanneeColorListener.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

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
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.MallSortAdapter;
import com.fenvitec.dwxc.productmall.adapter.news.StoreWaterfallsAdapter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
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

/**
 * The init methods find their views through the inherited rootView, so they only work once
 * initView has been called with the inflated layout.
 */
public class NewHomeTypeFragment extends BaseMVVMFragment {
    private static final String TAG = "NewHomeTypeFragment";
    private ConvenientBanner banner_menu;//轮播
    private NestedScrollView nextScroll;//滑动的scrollview
    /**
     * Handed to mallSortAdapter in the constructor and afterwards only changed in place (addAll,
     * clear), with the adapter notified after each change; reassigning the field would cut the
     * adapter off from later data.
     */
    private ArrayList<MallSortBean> mallSortBeans = new ArrayList<>();
    private MallSortAdapter mallSortAdapter;
    private StoreWaterfallsAdapter storeWaterfallsAdapter;
    /**
     * Shared with storeWaterfallsAdapter in the same way; the item click listener uses adapter
     * positions as indexes into this list, so the two must stay in step.
     */
    private List<GetStoreWaterfallsBean.GoodsBean> puBuList = new ArrayList<>();
    /**
     * Gradient target supplied by the caller; it is null when the no-argument constructor is used,
     * so every use is null-checked.
     */
    private ImageView imageView;
    /**
     * One-based page of the waterfall request: raised before a load-more, lowered again when that
     * load fails, and reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Only passed on to MallSortAdapter when it is built.
     */
    private String titleCode;
    private TextView tv_hot;
    private RelativeLayout ll_topranking_top;
    private ImageView iv_hot_pubuliu;
    private CardView cv_hot;
    /**
     * Collects the subscriptions of all three requests so they can be cancelled together in
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Optional; it is only told the colour when a banner page is selected, and only if imageView
     * is also non-null.
     */
    private BanneeColorListener IbannerColorListener;
    /**
     * Must be set before banner pages change, or the colour of earlier page changes is not
     * reported.
     */
    public void setIbannerColorListener(BanneeColorListener ibannerColorListener) {
        IbannerColorListener = ibannerColorListener;
    }
    /**
     * Delegates with nulls, so the sort adapter gets a null titleCode and no gradient is drawn
     * anywhere.
     */
    public NewHomeTypeFragment() {
        this(null, null);
    }

    /**
     * Both adapters are built here, before any view exists, and bound to the field lists that the
     * request callbacks fill later.
     */
    public NewHomeTypeFragment(String titleCode, ImageView imageView) {
        this.titleCode = titleCode;
        this.mallSortAdapter = new MallSortAdapter(R.layout.adapter_sort_mall,mallSortBeans,this.titleCode);
        this.storeWaterfallsAdapter = new StoreWaterfallsAdapter(R.layout.adapter_home_info,puBuList);
        this.imageView = imageView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_newtype;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending requests, so their callbacks no longer touch views that are
        // being destroyed, and unlike dispose() it leaves the container usable if the view is
        // created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        // Looked up here because the waterfall callback in loadPuBu writes the module title into
        // them.
        tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        ll_topranking_top = (RelativeLayout) view.findViewById(R.id.ll_topranking_top);
        // Views and adapters are wired before the three requests start, so every callback finds
        // its target. loadPuBu gets no refresh layout and isRefresh false, so the first page is
        // appended without clearing the list and without finishing any refresh animation.
        initBanner();//初始化轮播图
        initSort();
        initPuBu();
        loadNewBanner();
        getStoreAllModule();
        loadPuBu(null,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(banner_menu!=null){
                banner_menu.startTurning();
            }
        }else {
            if(banner_menu!=null){
                banner_menu.stopTurning();
            }
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // The scroll listener on nextScroll is only attached once banner data arrives, in
        // initNewBanner.
        nextScroll = rootView.findViewById(R.id.nextScroll);
        banner_menu = rootView.findViewById(R.id.banner_menu);
    }

    /**
     * 轮播图接口
     */
    private void loadNewBanner() {
        // The argument 0 is the same one the module request sends. Each refresh calls this again,
        // and a non-empty result rebuilds the pages and listeners through initNewBanner.
        RequestClient.getInstance(getContext()).appIndexGoodsBanner(0)
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onDestroyView cancel the request.
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> result) {
                        // Only code 200 is handled. An empty or null list hides the carousel, and
                        // any other code leaves the banner as it was.
                        if(result.getCode()== 200){
                            if(!ListUtils.isEmpty(result.getData())){
                                initNewBanner(result.getData());
                            }else {
                                banner_menu.setVisibility(View.GONE);
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the banner keeps its previous state.
                        // Inside the Observer, this.getClass() names the anonymous observer class,
                        // not the fragment.
                        Log.e("ZJW_LOG",this.getClass().getName()+"请求异常："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 初始化数据
     *
     * @param data 轮播图实体类
     */
    private void initNewBanner(List<ScrollBean> data) {
        // Hides the carousel when the list is empty and stops before any colour or page setup.
        if(data.size()==0){
            banner_menu.setVisibility(View.GONE);
            return;
        }
        // Shows the carousel again, since an earlier empty result may have hidden it.
        banner_menu.setVisibility(View.VISIBLE);
        if(data != null && data.size() != 0){
            // getColorValue must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException. The starting gradient runs from the
            // first page's colour down to white.
            int[] color={Color.parseColor(data.get(0).getColorValue()),Color.parseColor("#FFFFFF")};
            if(imageView != null){
                GradientDrawable gradientDrawable= new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color));
            }
        }
        // Once the scroll offset passes 800 px below the banner's top edge, the gradient switches
        // to a fixed light colour and the carousel stops. Example: with the banner top at 0, y =
        // 801 takes the first branch and y = 800 takes the second.
        nextScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int i2, int i3) {
                if(y>(banner_menu.getTop()+800)){
                    int[] color={Color.parseColor("#EBDECE"),Color.parseColor("#FFFFFF")};
                    if(imageView != null){
                        GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                        imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color));
                    }
                    banner_menu.stopTurning();
                }else {
                    // On scrolling back this restores the first page's colour, not the colour of
                    // the page on screen, and restarts the carousel.
                    int[] color={Color.parseColor(data.get(0).getColorValue()),Color.parseColor("#FFFFFF")};
                    if(imageView != null){
                        GradientDrawable gradientDrawable= new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                        imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color));
                    }
                    banner_menu.startTurning();
                }
            }
        });
        // Every page is drawn by a NewLocalImageHolderView inflated from item_localimage, with one
        // page for each entry in data.
        banner_menu.setPages(new CBViewHolderCreator() {
                                 @Override
                                 public NewLocalImageHolderView createHolder(View itemView) {
                                     return new NewLocalImageHolderView(itemView,getContext());
                                 }

                                 @Override
                                 public int getLayoutId() {
                                     return R.layout.item_localimage;
                                 }
                             }, data).setOnItemClickListener(new OnItemClickListener() {
                    //设置点击监听事件
                    @Override
                    public void onItemClick(int position) {
                        // position indexes into the same data list that built the pages.
                        scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);

                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int i) {
						// Recolours the gradient for the newly selected page. The listener call
						// sits inside the imageView check, so without an imageView the listener
						// gets nothing.
						int[] colorHome={Color.parseColor(data.get(i).getColorValue()),Color.parseColor("#FFFFFF")};
                        if(imageView != null){
                            imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colorHome));
                            if (IbannerColorListener!=null){
                                IbannerColorListener.getBannerColor(data.get(i).getColorValue());
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                }) //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true)
                .startTurning();
    }
    /**
     * banner轮播图上点击跳转逻辑
     *
     * @param data
     * @param resourcesType
     * @param resourcesId
     */
    private void scrollBannerListener(List<ScrollBean> data, String resourcesType, String resourcesId, int position) {
        // Logs and tracks the tap, then forwards the page's fields to initResourcesType, passing
        // the page's own storeId and a final argument of 1.
        Log.d(TAG, "scrollBannerListener: " + data.size() + "--" + resourcesType + "--" + resourcesId);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("图片名称", data.get(position).getName());
            jsonObject.put("图片id", data.get(position).getId());
            jsonObject.put("商品名称", data.get(position).getResourcesName());
            jsonObject.put("商品编号", data.get(position).getResourcesId());
            // Only put can throw JSONException here. It is caught so that a tracking failure never
            // blocks the navigation below.
            ZhugeSDK.getInstance().track(getContext(), "优品商城-点击banner", jsonObject);//自定义事件追踪
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initResourcesType(resourcesType, data.get(position).getContentUrl(), resourcesId, data.get(position).getResourcesName(), data.get(position).getStoreId(), 1);

    }


    /**
     * 根据资源类型跳转对应页面
     *
     * @param resourcesType
     * @param resourcesId
     */
    private void initResourcesType(String resourcesType, String contentUrl, String resourcesId, String resourcesName, int storeId, int i) {
        // Without a cached token, the only result is the login screen, and none of the branches
        // below run.
        if (CacheManager.getToken()==null){
            LoginNewActivity.start(getContext());
            return;
        }
        // Stays null for branches that start their screen through a helper or the router. Only
        // branches that build an Intent reach startActivity at the end.
        Intent intent = null;
        // A switch on a String throws NullPointerException when resourcesType is null. Values with
        // no case do nothing.
        switch (resourcesType) {
            //外部链接
            case "1":
                // Appends fixed query parameters. Example: contentUrl "/page" and user id "42"
                // give "/page?type=1&user_id=42", and a null user id gives "user_id=" with an
                // empty value.
                HomeH5Activity.startActivity(getContext(), contentUrl+"?type=1&user_id="+ (Preferences.getUserID()!=null?Preferences.getUserID():""));
                break;
            //联盟商家详情
            case "2":
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Integer.valueOf throws NumberFormatException when resourcesId is not numeric.
                // The same holds in every branch that parses it: 2, 3, 5, 7, 8, 9, 10 and 11.
                intent.putExtra("storeId", Integer.valueOf(resourcesId));
                break;
            case "3":
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(resourcesId));
                intent.putExtra("title", resourcesName);
                break;
            case "4":
                CookingCultureActivity.start(getContext());
                break;
            //活动
            case "5":
                //跳转到活动介绍页
                EventDetailActivity.start(getContext(),Integer.valueOf(resourcesId),"详情");
                break;
            case "6":
                // Type 6 dispatches a second time on resourcesId to fixed destinations, most of
                // them router paths. A null resourcesId throws here, and ids without a case do
                // nothing.
                switch (resourcesId) {
                    case "1":
                        // getActivity() is used instead of getContext() for these two Intents.
                        // Both return the fragment's host once it is attached.
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        // Cases 3 and 4 open the same path as case 2, but add an extra
                        // union_members_str of 2 or 1.
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        new DefaultUriRequest(getContext(), "/union_members")
                                .putExtra("union_members_str", 2).start();

                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members")
                                .putExtra("union_members_str", 1).start();
                        break;
                    case "5":
                        //我的积分
                        if (CacheManager.getToken()==null){
                            LoginNewActivity.start(getContext());
                            return;
                        }

                        new DefaultUriRequest(getContext(), "/my_point")
                                .start();
                        break;
                    case "6":
                        //领取优惠卷
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        //我的优惠劵
                        if (CacheManager.getToken()==null){
                            LoginNewActivity.start(getContext());
                            return;
                        }

                        new DefaultUriRequest(getContext(), "/my_ticket")
                                .start();
                        break;
                    case "8":
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    //秒杀
                    case "9":
                        // Cases 9 to 12 all open /over_discount and differ only in the type extra,
                        // which names the fragment to show.
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "SeckillingFragment").start();
                        break;
                    //会员专享
                    case "10":
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    //拼团
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "GroupFragment").start();
                        break;
                    //时采秒杀
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    //我的储值
                    case "13":
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                }

                break;
            //商品详情
            case "7":
                //跳转普通商品详情
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId))
                        .putExtra("newStoreId", storeId).start();
                break;
            //菜谱详情
            case "8":
                //跳转菜谱详情的界面
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(resourcesId)).start();
                break;
            //产品文章
            case "9":
                // Builds the auth string as the token head, a space, then the token. Example: head
                // "Bearer" and token "abc" give "Bearer abc". It is formatted into the article URL
                // together with the id, while the share URL gets only the id.
                String getUrl = "";
                if (CacheManager.getToken() != null) {
                    String token = CacheManager.getToken().getToken();
                    String header = CacheManager.getToken().getTokenHead();
                    getUrl = header + " " + token;
                }
                String article_url = String.format(Constants.PRODUCT_ARTICLE_URL, getUrl, Integer.valueOf(resourcesId));
                String share_url = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resourcesId));
                H5Activity.startActivity(getContext(), article_url, "产品文章",
                        Integer.valueOf(resourcesId), share_url);
                break;
            //跳转到讲师详情
            case "10":
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(resourcesId));
                break;
            //商品详情
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId))
                        .putExtra("newStoreId", storeId).start();
                break;
            case "12":
                // Cases 12 to 15 pass resourcesId to the router as a String, unlike the branches
                // above that convert it to an Integer.
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", resourcesId).start();
                break;
            //堂食
            case "13":
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", resourcesId).start();
                break;
            //私家盛宴
            case "14":
                //跳转私家盛宴详情
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", resourcesId).start();
                break;
            case "15":
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("id", resourcesId).start();
                break;
            //商品搜索
            case "16":
                // Cases 16 to 21 first set the static Constants.type, which stays set after this
                // screen is left. Cases 16 to 20 then differ in store id (null or storeId), the
                // fourth argument (0 or 1) and the last argument (1 or 2).
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false,null,1);
                break;
            //食材搜索
            case "17":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false,storeId + "",1);
                break;
            //菜谱搜索
            case "18":
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 1, false,storeId + "",1);
                break;
            //商品搜索
            case "19":
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false,null,2);
                break;
            //食材搜索
            case "20":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false,storeId + "",2);
                break;
            case "21":
                Constants.type = "menu";
                // Case 21 sets Constants.type even when the id is null and then navigates nowhere.
                if (resourcesId != null) {
                    new DefaultUriRequest(getContext(), "/menu_share")
                            .putExtra("showTypeId", resourcesId)
                            .start();
                }
                break;
            case "22":
                // resourcesId goes to RankingActivity unparsed.
                RankingActivity.start(getContext(),resourcesId);
                break;
        }
        // Launches the Intent built by types 2, 3 and 10 and by subcases 1 and 6 of type 6.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 第一排分类
     */
    private void initSort() {
        RecyclerView rv_five = rootView.findViewById(R.id.rv_five);

        // The adapter already holds mallSortBeans, so rows appear as soon as getStoreAllModule
        // fills the list and notifies it.
        rv_five.setAdapter(mallSortAdapter);


        // The adapter calls back here with the tapped advert and its resource fields, which are
        // forwarded to bannerClickListener.
        mallSortAdapter.setIBannerClick(new MallSortAdapter.BannerClick() {
            @Override
            public void bannerClick(MallSortBean.BannerBean bannerBean, String resourcesType, String resourcesId, int position) {
                bannerClickListener(bannerBean, resourcesType, resourcesId, position);

            }
        });
    }

    /**
     * 广告位图片点击跳转逻辑
     * @param bannerBean
     * @param resourcesType
     * @param resourcesId
     * @param position
     */
    private void bannerClickListener(MallSortBean.BannerBean bannerBean, String resourcesType, String resourcesId, int position) {
        // Tracks the advert tap, then navigates through initResourcesType with a final argument of
        // 1.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("图片名称", bannerBean.getName());
            jsonObject.put("图片id", bannerBean.getId());
            jsonObject.put("商品名称", bannerBean.getResourcesName());
            jsonObject.put("商品编号", bannerBean.getResourcesId());
            ZhugeSDK.getInstance().track(getContext(), "优品商城-点击广告图", jsonObject);//自定义事件追踪
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The advert's store id is a String that is parsed to an int and replaced by 0 when it is
        // null. A non-numeric value throws NumberFormatException.
        if(bannerBean.getStoreId() != null){
            initResourcesType(resourcesType, bannerBean.getContentUrl(), resourcesId,
                    bannerBean.getResourcesName(), Integer.valueOf(bannerBean.getStoreId()), 1);
        }else {
            initResourcesType(resourcesType, bannerBean.getContentUrl(), resourcesId,
                    bannerBean.getResourcesName(), 0, 1);
        }

    }

    /**
     * 获取首页所有内容
     */
    private void getStoreAllModule() {
        // Results are appended and never replace the list, so a refresh must clear mallSortBeans
        // before calling this.
        RequestClient.getInstance(getContext()).appIndexGoodsModule(0)
                .subscribe(new Observer<HttpResult<List<MallSortBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<List<MallSortBean>> result) {
                        if (result.getCode() == 200) {
                            // A null payload on code 200 leaves the list unchanged. Failures and
                            // other codes are ignored, apart from logging.
                            if (result.getData() == null) {
                                return;
                            }
                            //无论是第一页还是最后一页都添加到list中
                            mallSortBeans.addAll(result.getData());
                            // Redraws all rows, because the append position is not tracked.
                            mallSortAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG",this.getClass().getName()+"请求异常："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });


    }

    /**
     * 瀑布流item点击事件
     */
    private void initPuBu() {

        RecyclerView rv_pubu = rootView.findViewById(R.id.rv_pubu);
        // The adapter shares puBuList, which loadPuBu fills and clears.
        rv_pubu.setAdapter(storeWaterfallsAdapter);
        iv_hot_pubuliu = rootView.findViewById(R.id.iv_hot_pubuliu);
        cv_hot = rootView.findViewById(R.id.cv_hot);
        SmartRefreshLayout sml = rootView.findViewById(R.id.sml);
        // Refresh and load-more both go through loadPuBu with this layout, so the callback can end
        // the matching animation.
        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request because loadPuBu reads pageNum itself. The callback
                // lowers it again if the load fails.
                pageNum += 1;

                loadPuBu(sml, false);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads all three sections. The module list is emptied synchronously
                // before its request, and pageNum is reset before loadPuBu reads it.
                loadNewBanner();
                mallSortBeans.clear();
                mallSortAdapter.notifyDataSetChanged();
                getStoreAllModule();
                pageNum = 1;
                loadPuBu(sml, true);
            }

        });
        // position indexes puBuList, and the tracked fields come from that same item.
        storeWaterfallsAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称", puBuList.get(position).getName());
                jsonObject.put("商品编号", puBuList.get(position).getId());
                jsonObject.put("商品价格", puBuList.get(position).getPrice());
                jsonObject.put("商品vip价格", puBuList.get(position).getVipPrice());
                jsonObject.put("分页标签", "首页");
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", jsonObject);//自定义事件追踪
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The switch is on the item's main category. Categories 1 and 2 open the goods detail
            // screen directly, without the token check done in initResourcesType. Category 4 goes
            // through initResourcesType with a final argument of 2. Any other category only
            // records the tap.
            switch (puBuList.get(position).getMainCategoryId()) {
                case 2:
                    // getId() is passed through Integer.valueOf and must be numeric.
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(puBuList.get(position).getId()))
                            .putExtra("newStoreId", puBuList.get(position).getStoreId()).start();
                    break;
                case 1:
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(puBuList.get(position).getId()))
                            .putExtra("newStoreId", puBuList.get(position).getStoreId()).start();
                    break;
                case 4:

                    initResourcesType(puBuList.get(position).getResourcesType(), puBuList.get(position).getContentUrl(),
                            puBuList.get(position).getResourcesId(), puBuList.get(position).getResourcesName(),
                            puBuList.get(position).getStoreId(), 2);
                    break;
            }
        });
    }

    /**
     * 获取瀑布流（接口）
     */
    private void loadPuBu(SmartRefreshLayout mSquareSrl, Boolean isRefresh) {
        // The list is emptied as soon as the refresh request is sent, before any response arrives,
        // and the adapter is told at once.
        if (isRefresh) {
            puBuList.clear();
            storeWaterfallsAdapter.notifyDataSetChanged();
        }
        // Asks for page pageNum with a page size of 10. Example: after two load-mores, pageNum is
        // 3.
        RequestClient.getInstance(getContext()).appIndexGoodsProductFlow(pageNum, 10, "0", 0)
                .subscribe(new Observer<HttpResult<GetStoreWaterfallsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<GetStoreWaterfallsBean> result) {

                        // On code 200 with data, the header row, the header image and the goods
                        // are updated. A null payload still finishes the animation below.
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                // The title row is shown only for a non-empty title; null or ""
                                // hides it.
                                if(result.getData().getMoudleTitle() != null && !"".equals(result.getData().getMoudleTitle())){
                                    //热卖隐藏显示
                                    ll_topranking_top.setVisibility(View.VISIBLE);
                                   tv_hot.setText(result.getData().getMoudleTitle());
                                }else {
                                    ll_topranking_top.setVisibility(View.GONE);
                                }
                                // The header image and cv_hot are shown as alternatives: with an
                                // icon, the image is loaded and the card hidden; without one, the
                                // card is shown.
                                if(result.getData().getModuleIcon() != null && !"".equals(result.getData().getModuleIcon())){
                                    //热卖顶部图片隐藏显示 和类存隐藏显示
                                    iv_hot_pubuliu.setVisibility(View.VISIBLE);
                                    cv_hot.setVisibility(View.GONE);
                                    GlideUtil.setGrid(getContext(),result.getData().getModuleIcon(),iv_hot_pubuliu);

                                }else {
                                    iv_hot_pubuliu.setVisibility(View.GONE);
                                    cv_hot.setVisibility(View.VISIBLE);
                                }
                                //无论是第一页还是最后一页都添加到list中
                                puBuList.addAll(result.getData().getProductFlowList());
                                // Redraws every item after the page is appended, because the
                                // insert range is not tracked.
                                storeWaterfallsAdapter.notifyDataSetChanged();

                            }

                        } else if (!isRefresh) {
                            // A non-200 code on load-more lowers pageNum again, so the next
                            // load-more asks for the same page. On refresh, pageNum simply stays
                            // at 1.
                            pageNum -= 1;
                        }
                        // The animation ends as successful whatever the code was. Without a
                        // layout, as on the first load from initView, nothing is finished.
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
                        // A failed load-more lowers pageNum only here, inside the layout check. A
                        // failed refresh keeps the list that was emptied when the request was
                        // sent.
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                                pageNum -= 1;
                            }
                        }
                        Log.e("ZJW_LOG",this.getClass().getName()+"请求异常："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Implemented by whoever hosts the fragment to receive the selected page's raw colour string,
     * unparsed.
     */
    public interface BanneeColorListener{
        void getBannerColor(String colorValue);
    }
}
