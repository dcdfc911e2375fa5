/*
 * Builds a home tab page from three server requests: a looping banner carousel, a list of module
 * sections, and a paged product waterfall inside a pull-to-refresh layout. initView looks up the
 * views and starts all three loads. Pull-to-refresh reloads all three, while load-more fetches
 * only the next waterfall page. Taps on carousel slides, module banners and waterfall items all go
 * through initResourcesType, which maps a resources-type code to an activity or router URI. The
 * selected slide's color is painted as a gradient onto a host-supplied ImageView and passed to an
 * optional listener, and every request subscription is held in one CompositeDisposable that is
 * cleared with the view.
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
import com.fenvitec.dwxc.productmall.adapter.news.ShiCaiMallSortAdapter;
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

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the inherited rootView already being inflated when initBanner, initSort and initPuBu
 * look up their child views from initView.
 */
public class ShiCaiNewHomeTypeFragment extends BaseMVVMFragment {
    private RelativeLayout ll_topranking_top;
    private CardView cv_hot;
    private TextView tv_hot;
    private ImageView iv_hot_pubuliu;
    private ConvenientBanner banner_menu;
    private NestedScrollView nextScroll;
    private String titleCode;
    /**
     * Backing list handed to the waterfall adapter by reference. Pages are appended to it, refresh
     * clears it, and the item click handler indexes it by adapter position, so it must stay in
     * step with what the adapter shows.
     */
    private List<GetStoreWaterfallsBean.GoodsBean> puBuList;
    /**
     * One-based page of the waterfall request. It is raised before a load-more request and lowered
     * again when that request fails, so it always names the last page that loaded.
     */
    private int pageNum;
    /**
     * Backing list given to ShiCaiMallSortAdapter in the constructor. It is mutated in place, so
     * notifyDataSetChanged is enough to show changes.
     */
    ArrayList<MallSortBean> mallSortBeans = new ArrayList<>();
    ShiCaiMallSortAdapter mallSortAdapter;
    /**
     * Owned by the host and null when the no-argument constructor is used. Every gradient write
     * checks it first.
     */
    private ImageView imageView;
    /**
     * Collects every request subscription. clear disposes them but keeps the container usable, so
     * a recreated view can add new subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Notified only from onPageSelected, and only when imageView is non-null, because the call
     * sits inside that check.
     */
    private BanneeColorListener IbannerColorListener;

    /**
     * Passing null stops the color callbacks, since each call is guarded by a null check.
     */
    public void setIbannerColorListener( BanneeColorListener listener){
            IbannerColorListener = listener;
    }

    /**
     * Receives the raw color string of the banner page that has just been selected.
     */
    public interface BanneeColorListener{
        void getBannerColor(String color);
    }

    /**
     * Delegates with null titleCode and imageView, so a fragment built this way never paints a
     * gradient.
     */
    public ShiCaiNewHomeTypeFragment() {
        this(null, null);
    }

    /**
     * Both adapters are built here, before any view exists, so initSort and initPuBu only attach
     * them. pageNum starts at the first page.
     */
    public ShiCaiNewHomeTypeFragment(String titleCode , ImageView imageView) {
        mallSortAdapter = new ShiCaiMallSortAdapter(R.layout.adapter_sort_mall_shicai, mallSortBeans,titleCode);
        puBuList=new ArrayList<>();
        storeWaterfallsAdapter=new StoreWaterfallsAdapter(R.layout.adapter_home_info,puBuList);


        pageNum=1;
        this.titleCode=titleCode;
        this.imageView = imageView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_newtype;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the view hierarchy goes away, so their callbacks do not
        // write to views that are gone.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void initView(View v) {
        tv_hot=(TextView) v.findViewById(R.id.tv_hot);
        ll_topranking_top=(RelativeLayout) v.findViewById(R.id.ll_topranking_top);
        // All view lookups come before the three requests, because the request callbacks write to
        // banner_menu, the two adapters and the waterfall header views.
        initBanner();
        initSort();
        initPuBu();
        loadNewBanner();

        getStoreAllModule();

        // A null layout means there is no refresh spinner to finish. Passing false keeps the
        // freshly created, still empty list.
        loadPuBu(null,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (banner_menu!=null){
                banner_menu.startTurning();
            }
        } else {
            if (banner_menu!=null){
                banner_menu.stopTurning();
            }
        }
    }


    //初始化banner图
    private void initBanner() {
        // Found here because initNewBanner attaches its scroll listener to this view.
        nextScroll = rootView.findViewById(R.id.nextScroll);
        banner_menu = (ConvenientBanner) rootView.findViewById(R.id.banner_menu);
    }



    private void loadNewBanner() {
        // Only a 200 code is acted on: a non-empty list builds the carousel and an empty one hides
        // it. Other codes leave the banner as it was, and errors are only logged.
        RequestClient.getInstance(getContext()).appIndexFoodBanner(0)
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroyView cancels the request.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            if (!ListUtils.isEmpty(listHttpResult.getData())) {
                                initNewBanner(listHttpResult.getData());
                            } else {
                                banner_menu.setVisibility(View.GONE);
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
     * Runs again on every refresh, each time replacing the carousel pages, the click listener, the
     * page listener and the scroll listener with ones bound to the new list.
     */
    private void initNewBanner(List<ScrollBean> data) {
        // An empty list hides the carousel and skips all setup, so none of the listeners below are
        // replaced.
        if (data.size()==0){
            banner_menu.setVisibility(View.GONE);
            return;
        }
        banner_menu.setVisibility(View.VISIBLE);

        // Paints the first slide's color before any page change fires. The value must be a string
        // that Color.parseColor accepts, such as #RRGGBB.
        if (data.get(0).getColorValue() !=null&&data.size()!=0){
            // The two stops run top to bottom: the slide color at the top fading to white at the
            // bottom.
            int[] color = {Color.parseColor(data.get(0).getColorValue()), Color.parseColor("#FFFFFF" )};

            if (imageView!=null){
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                imageView.setBackground(gradientDrawable);
            }

        }
        // Swaps between a fixed gradient and the first slide's color depending on scroll depth.
        // Example: with the banner's top at 0, scrollY 900 is past 800, so the fixed colors are
        // painted and turning stops; scrollY 500 restores the first slide's color and restarts
        // turning. It fires on every scroll event, so the background is rewritten on each one.
        nextScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY>banner_menu.getTop()+800){
                    int[] color = {Color.parseColor("#EBDECE"), Color.parseColor("#FFFFFF" )};
                    if (imageView!=null){
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                        imageView.setBackground(gradientDrawable);
                    }
                    banner_menu.stopTurning();

                }else {
                    // When scrolling back up, it always uses slide 0's color, not the color of the
                    // page currently shown. Turning restarts only inside this check, so if the
                    // first slide has no color the carousel is not restarted here.
                    if (data.get(0).getColorValue()!=null){
                        int[] color = {Color.parseColor(data.get(0).getColorValue()), Color.parseColor("#FFFFFF" )};
                        if (imageView!=null){
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                            imageView.setBackground(gradientDrawable);
                        }
                        banner_menu.startTurning();
                    }

                }

            }
        });



        // Each page is a NewLocalImageHolderView inflated from item_localimage. The chain then
        // sets the click listener, page listener, indicators, looping, and starts turning.
        banner_menu.setPages(new CBViewHolderCreator() {
            @Override
            public NewLocalImageHolderView createHolder(View viewType) {
                return new NewLocalImageHolderView(viewType, getContext());

            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, data).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the whole list and the position. scrollBannerListener reads every field
                // it needs from the slide at that position.
                scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
            }
        }).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // index is a page index into data. That slide's color is painted and then reported
                // to the listener.
                if (data.get(index).getColorValue() !=null&&data.size()!=0){
                    int[] color = {Color.parseColor(data.get(index).getColorValue()), Color.parseColor("#FFFFFF" )};
                    if (imageView!=null){
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,color);
                        imageView.setBackground(gradientDrawable);
                    if (IbannerColorListener!= null){
                        IbannerColorListener.getBannerColor(data.get(index).getColorValue());
                    }
                    }

                }

            }

            // Required by OnPageChangeListener; carousel scrolling needs no handling here.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            // Required by OnPageChangeListener; state changes need no handling here.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        })

                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange_shop})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true).startTurning();


    }

    //首页轮播图点击
    private void scrollBannerListener(List<ScrollBean> list, String type, String id, int pos) {
        // The type and id arguments are read from the list itself, and sourceType 1 marks a
        // carousel origin.
        initResourcesType(type, list.get(pos).getContentUrl(), list.get(pos).getResourcesId(), list.get(pos).getResourcesName(),list.get(pos).getStoreId(), 1);

    }

    /**
     * Each case either starts its screen directly and returns, or builds an Intent and breaks to
     * the shared startActivity at the end. userId starts empty and is used as the H5 fallback in
     * case 1 and filled from the token in case 9.
     */
    private void initResourcesType(String resourcesType, String url, String resourcesId, String resourcesName, int storeId, int sourceType) {
        String userId = "";

        Intent intent = null;
        // A switch on a null String throws NullPointerException, so resourcesType must be set.
        switch (resourcesType) {
            case "1"://跳转官方H5页面
                // Needs a login: with no cached token it opens login and goes no further. Inner
                // cases 5 and 7 of type 6 follow the same rule.
                if (CacheManager.getToken()==null){
                    LoginNewActivity.start(getContext());
                    return;
                }
                // Appends a query string. For example, url "page" with user id 42 becomes
                // "page?type=1&user_id=42"; with no user id the value is left empty.
                HomeH5Activity.startActivity(getContext(), url + "?type=1&user_id=" + (null != Preferences.getUserID() ? Preferences.getUserID() : userId));
                break;
            case "2"://跳转入驻商家二级页面
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Integer.valueOf throws NumberFormatException for a non-numeric id. The same
                // holds for every numeric case below.
                intent.putExtra("storeId", Integer.valueOf(resourcesId));
                break;
            case "3"://跳转频道(商品列表)
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(resourcesId));
                intent.putExtra("title", resourcesName);
                break;
            case "4":
                CookingCultureActivity.start(getContext());
                return;
            case "5"://跳转配置好的活动
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), "详情");
                return;
            case "6"://跳转频道(积分兑换等页面)
                // resourcesId picks a sub-screen here. Only inner cases 1 and 6 build an Intent
                // and reach the break below; every other inner case starts its screen and returns,
                // and unknown ids do nothing.
                switch (resourcesId) {
                    case "1":
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        Router.startUri(getContext(), "/union_members");//联盟商家
                         return;
                    case "3":
                        // Opens the same union_members route as case 2, but adds the flag 2; case
                        // 4 passes 1.
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                         return;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        return;
                    case "5":
                        if (CacheManager.getToken()==null){
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();//我的积分
                        return;
                    case "6":
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);//领取优惠券
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if (CacheManager.getToken()==null){
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();//我的券包
                             return;
                    case "8":
                        Router.startUri(getContext(), "/menu_Like");//猜你喜欢
                        return;
                    case "9":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();//参与秒杀
                        return;
                    case "10":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();//会员专享
                        return;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();//邀人拼团
                        return;
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        return;
                    case "13"://充值有礼
                         new DefaultUriRequest(getContext(),"/storedvaluecard").start();
                         return;
                    default:
                        return;
                }
                // Reached only from inner cases 1 and 6, so their Intent is launched at the end.
                break;
            case "7"://跳转商品详情
                // Same request as case 11: commodity id plus the store id.
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId)).putExtra("newStoreId", storeId).start();
                return;
            case "8"://跳转菜品
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(resourcesId)).start();
                return;
            case "9"://跳转产品文章
                if (CacheManager.getToken() != null) {
                    // Joins head and token with a space; for example, head "Bearer" and token
                    // "abc" give "Bearer abc".
                    String token = CacheManager.getToken().getToken();
                    userId = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The article URL template is filled with the auth string and the numeric id,
                // while the share URL takes only the id.
                String strUrl = String.format(Constants.PRODUCT_ARTICLE_URL, userId, Integer.valueOf(resourcesId));
                String newUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resourcesId));
                H5Activity.startActivity(getContext(), strUrl, "产品文章", Integer.valueOf(resourcesId), newUrl);
                return;
            case "10"://跳转讲师
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(resourcesId));
                break;
            case "11"://跳转商品
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId)).putExtra("newStoreId", storeId).start();
                return;
            case "12"://跳转厨房预约
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", Integer.valueOf(resourcesId)).start();
                return;
            case "13"://跳转包厢预约
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", Integer.valueOf(resourcesId)).start();
                return;
            case "14"://跳转私房菜预约
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", Integer.valueOf(resourcesId)).start();
                return;
            case "15"://跳转餐饮预约
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("type", 3).putExtra("id", Integer.valueOf(resourcesId)).start();
                return;

            case "16":
               // Constants.type is a shared static set before the search opens. Cases 16 to 18
               // pass a final argument of 1 and cases 19 and 20 pass 2. The product cases pass a
               // null store, the others pass storeId as text (7 becomes "7"), and only the menu
               // case passes 1 as the fourth argument.
               Constants.type="product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, null,1);
                // intent is still null here, so the check at the end launches nothing more.
                break;
            case "17":
                Constants.type="shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, storeId + "",1);
                break;
            case "18":
                Constants.type="menu";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 1, false, storeId + "",1);
                break;
            case "19":
                Constants.type="product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, null,2);
                break;
            case "20":
                Constants.type="shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0, false, storeId + "",2);
                break;
            case "21":
                Constants.type="menu";
                // The only case that skips a null id instead of using it.
                if (resourcesId != null) {
                    new DefaultUriRequest(getContext(), "/menu_share").putExtra("showTypeId", resourcesId).start();
                }
                return;
            case "22"://排行榜
                RankingActivity.start(getContext(), resourcesId);
                return;
            default:
                return;
        }
        // intent is null when the case already started its screen directly.
        if (intent != null) {
            startActivity(intent);
        }

    }


    /**
     * Attaches the adapter built in the constructor and sends its module banner taps to
     * bannerClickListener.
     */
    private void initSort() {
        RecyclerView rv_five=(RecyclerView) rootView.findViewById(R.id.rv_five);
        mallSortAdapter.setIBannerClick(new MallSortAdapter.BannerClick() {
            @Override
            public void bannerClick(MallSortBean.BannerBean bannerBean, String resourcesType, String resourcesId, int storeId) {
                bannerClickListener(bannerBean, resourcesType, resourcesId, storeId);
            }
        });
        rv_five.setAdapter(mallSortAdapter);



    }
    /**
     * Appends to mallSortBeans and does not replace it. onRefresh clears the list first, so a
     * refresh does not duplicate the modules.
     */
    private void getStoreAllModule() {
       RequestClient.getInstance(getContext()).appIndexFoodModule(0).subscribe(new Observer<HttpResult<List<MallSortBean>>>() {
           @Override
           public void onSubscribe(Disposable d) {
               disposables.add(d);
           }

           @Override
           public void onNext(HttpResult<List<MallSortBean>> listHttpResult) {
               if (listHttpResult.getCode()==200){
                   if (listHttpResult.getData()!=null){
                       // Added in place to the list the adapter already holds, then the whole
                       // adapter is redrawn.
                       mallSortBeans.addAll(listHttpResult.getData());
                       mallSortAdapter.notifyDataSetChanged();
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


    //轮播图点击
    private void bannerClickListener(MallSortBean.BannerBean bannerBean,String type, String id, int storeId) {
        // The type and id arguments are read from bannerBean itself, and its store id is converted
        // with Integer.valueOf.
        initResourcesType(type, bannerBean.getContentUrl(), bannerBean.getResourcesId(), bannerBean.getResourcesName(), Integer.valueOf(bannerBean.getStoreId()), 1);
    }


    /**
     * Created in the constructor and attached in initPuBu.
     */
    private StoreWaterfallsAdapter storeWaterfallsAdapter;

    private void initPuBu() {
        RecyclerView rv_pubu=(RecyclerView) rootView.findViewById(R.id.rv_pubu);
        rv_pubu.setAdapter(storeWaterfallsAdapter);
        iv_hot_pubuliu=(ImageView) rootView.findViewById(R.id.iv_hot_pubuliu);
        cv_hot=(CardView) rootView.findViewById(R.id.cv_hot);
        // Captured by the listener and passed to loadPuBu, so the response callbacks can end the
        // spinner or footer.
        SmartRefreshLayout sml=(SmartRefreshLayout) rootView.findViewById(R.id.sml);

        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request reads it. Example: on page 3, load-more asks for 4; if
                // that fails, loadPuBu sets it back to 3, so the next load-more asks for 4 again.
                pageNum++;
                loadPuBu(sml,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads all three sections. The module list is cleared and redrawn before its
                // request, and pageNum is reset to 1 before loadPuBu reads it.
                loadNewBanner();
                mallSortBeans.clear();
                mallSortAdapter.notifyDataSetChanged();
                getStoreAllModule();
                pageNum=1;
                loadPuBu(sml,true);
            }
        });
        // Routes by main category: 1 and 2 open commodity details with the item id and its store,
        // and 4 uses the resource mapping with sourceType 2. Any other category is ignored. break
        // and return have the same effect because nothing follows the switch.
        storeWaterfallsAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (puBuList.get(position).getMainCategoryId()) {
                case 1://产品
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(puBuList.get(position).getId())).putExtra("newStoreId", puBuList.get(position).getStoreId()).start();
                    return;
                case 2://食材
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(puBuList.get(position).getId())).putExtra("newStoreId", puBuList.get(position).getStoreId()).start();
                    break;
                case 4:
                    initResourcesType(puBuList.get(position).getResourcesType(), puBuList.get(position).getContentUrl(), puBuList.get(position).getResourcesId(), puBuList.get(position).getResourcesName(), puBuList.get(position).getStoreId(), 2);
                    return;

            }

        });
    }

    /**
     * On refresh the list is emptied at once, before the response arrives, so the waterfall shows
     * nothing while it waits.
     */
    private void loadPuBu(SmartRefreshLayout sw, Boolean isFresh) {
        if (isFresh){
            puBuList.clear();
            storeWaterfallsAdapter.notifyDataSetChanged();
        }
        // Asks for page pageNum with 10 items per page.
        RequestClient.getInstance(getContext()).appIndexFoodProductFlow(pageNum,10,"0",0)
                .subscribe(new Observer<HttpResult<GetStoreWaterfallsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(HttpResult<GetStoreWaterfallsBean> listHttpResult) {
                        if (listHttpResult.getCode()==200){
                            if (listHttpResult.getData()!=null){
                                //判断标题是否为空来设置顶部布局
                                if (listHttpResult.getData().getMoudleTitle()!=null&& !"".equals(listHttpResult.getData().getMoudleTitle())){
                                    ll_topranking_top.setVisibility(View.VISIBLE);
                                    tv_hot.setText(listHttpResult.getData().getMoudleTitle());

                                }else {
                                    ll_topranking_top.setVisibility(View.GONE);
                                }
                                // Exactly one of the icon image and the fallback card is visible,
                                // depending on whether a non-empty icon URL came back.
                                if (listHttpResult.getData().getModuleIcon()!=null&&!"".equals(listHttpResult.getData().getModuleIcon())){
                                    iv_hot_pubuliu.setVisibility(View.VISIBLE);
                                    cv_hot.setVisibility(View.GONE);
                                    GlideUtil.setGrid(getContext(),listHttpResult.getData().getModuleIcon(),iv_hot_pubuliu);
                                }else {
                                    iv_hot_pubuliu.setVisibility(View.GONE);
                                    cv_hot.setVisibility(View.VISIBLE);
                                }
                                // Appends the page, so after pages 1 and 2 the list holds both in
                                // order.
                                puBuList.addAll(listHttpResult.getData().getProductFlowList());
                                storeWaterfallsAdapter.notifyDataSetChanged();
                            }
                        } else if (!isFresh) {
                            // A non-200 load-more gives the page number back. A refresh has
                            // nothing to undo because it always starts from 1.
                            pageNum--;
                        }
                        // Finishes the refresh or load-more with success true in every case, so
                        // the spinner or footer always stops.
                        if (sw!=null){
                            if (isFresh) {
                                sw.finishRefresh(true);
                            }else {
                                sw.finishLoadMore(true);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Lowers the page only when it is above 1, so this path never drops it
                        // below the first page.
                        if (!isFresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (sw!=null) {
                            if (isFresh) {
                                sw.finishRefresh(true);
                            }else {
                                sw.finishLoadMore(true);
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
