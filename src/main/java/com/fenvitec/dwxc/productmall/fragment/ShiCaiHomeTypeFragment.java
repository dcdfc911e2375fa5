/*
 * Shows a paged product feed for one category. The category code and name come in through
 * newInstance arguments. initView builds the list adapter over homeProductQueryBeans, loads page 1
 * and attaches refresh and load-more listeners. Each page's productFlowList is appended by
 * initData to that shared list, and initData then ends the pull indicator. pageNum and the list
 * are shared by the listeners and the request callbacks. A tapped item is routed by its main
 * category id, either to product details or through initResourcesType, which maps a resource type
 * and id to a screen. passActivity maps adapter view codes to activities.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.HomeTypeAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeTypeBean;
import com.fenvitec.dwxc.productmall.fragment.news.HomeTypeAdapter2;
import com.fenvitec.dwxc.productmall.ui.EnjoyKitchenLifeActivity;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.fenvitec.dwxc.productmall.ui.FoodKitchenActivity;
import com.fenvitec.dwxc.productmall.ui.GoodThingSaleActivity;
import com.fenvitec.dwxc.productmall.ui.NewArrivalsActivity;
import com.fenvitec.dwxc.productmall.ui.TodayDiscountActivity;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;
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
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShiCaiHomeTypeFragment extends BaseMVVMFragment<ProductMallVM>
        implements HomeTypeAdapter.passActivity,View.OnClickListener{
  /**
   * Bundle keys written by newInstance and read back in initView.
   */
  private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String FRAGMENT_NAME = "fragment_name";
    private List<PopMenu> menus = new ArrayList<>();
    private List<HomeTypeBean> list = new ArrayList<>();
    /**
     * titleCode is sent as the category parameter of every feed request. titlename is only used in
     * the buried-point text.
     */
    private String titleCode,titlename;
    private SmartRefreshLayout srl;
    private RecyclerView rv_home_type;
    private HomeTypeAdapter homeTypeAdapter;
    private HomeTypeAdapter2 homeTypeAdapter2;
    private ConvenientBanner banner_type1;
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    /**
     * One-based page index: refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to homeTypeAdapter2. The fragment changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<GetStoreWaterfallsBean.GoodsBean> homeProductQueryBeans;
    /**
     * Holds only the Disposable of the latest request, because each onSubscribe overwrites it.
     * onDestroyView disposes it.
     */
    private Disposable mSubscribe;

    /**
     * Keeps type and name in the fragment arguments, so they are still available when the system
     * re-creates the fragment.
     */
    public static ShiCaiHomeTypeFragment newInstance(String type,String name) {
        ShiCaiHomeTypeFragment fragment = new ShiCaiHomeTypeFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, type);
        args.putString(FRAGMENT_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_type;
    }

    @Override
    protected void initView(View view) {
        // Views and the adapter are set up before initData(true), because the request callbacks
        // use srl and homeTypeAdapter2.
        srl = view.findViewById(R.id.srl);
        banner_type1 = view.findViewById(R.id.banner_type1);
        rv_home_type = view.findViewById(R.id.rv_home_type);
        homeProductQueryBeans = new ArrayList<>();
        homeTypeAdapter2 = new HomeTypeAdapter2(R.layout.adapter_rv_four2, homeProductQueryBeans);
        rv_home_type.setAdapter(homeTypeAdapter2);
        // Without arguments titleCode and titlename stay null. The feed is then requested with a
        // null category, and the event text ends in "null".
        if (getArguments() != null) {
            titleCode = getArguments().getString(FRAGMENT_TYPE);
            titlename = getArguments().getString(FRAGMENT_NAME);
        }
        // Records an entry event with the fixed codes 3 and 2 and the category name.
        new BuriedPoint().initBBuriedPoint(3,2,"进入商品列表："+titlename);
        // The item's main category id picks the destination. Ids other than 1, 2 and 4 do nothing
        // on tap.
        homeTypeAdapter2.setOnItemClickListener((adapter, itemView, position) -> {
            int type = homeProductQueryBeans.get(position).getMainCategoryId();
            switch (type){
                case 1:
                    // Categories 1 and 2 take the same route, passing the product id and the
                    // item's store id.
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(homeProductQueryBeans.get(position).getId()))
                            .putExtra("newStoreId", homeProductQueryBeans.get(position).getStoreId())
                            .start();
                    break;
                case 2:
                    new DefaultUriRequest(getContext(), "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(homeProductQueryBeans.get(position).getId()))
                            .putExtra("newStoreId", homeProductQueryBeans.get(position).getStoreId())
                            .start();
                    break;
                case 4:

                    // Category 4 items are resource links. Their type, URL, id, name and store are
                    // passed to initResourcesType.
                    initResourcesType(homeProductQueryBeans.get(position).getResourcesType(),
                            homeProductQueryBeans.get(position).getContentUrl(),
                            homeProductQueryBeans.get(position).getResourcesId(),
                            homeProductQueryBeans.get(position).getResourcesName(),
                            homeProductQueryBeans.get(position).getStoreId());
                    break;
            }
        });
        // The first page loads as a refresh, so its callback calls finishRefresh rather than
        // finishLoadMore.
        initData(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // onError steps pageNum back, so the next load-more asks for the page that
                // failed again.
                pageNum++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and page 1 requested again. Since onNext appends, this keeps
                // the new first page from landing after the old items.
                pageNum = 1;
                homeProductQueryBeans.clear();
                homeTypeAdapter2.notifyDataSetChanged();
                initData(true);
            }
        });
    }
    /*
    *指定区域商品流/商品栏目
     */
    private void initData(Boolean isFreshen) {
        // Requests page pageNum, 10 items per page, for titleCode, with a fixed 0 as the last
        // argument. An initial load followed by two load-mores requests pages 1, 2 and 3.
        RequestClient.getInstance(getContext()).appIndexFoodProductFlow(pageNum,10,titleCode,0).subscribe(new Observer<HttpResult<GetStoreWaterfallsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so onDestroyView can cancel a request still in flight.
                mSubscribe = d;
            }

            @Override
            public void onNext(HttpResult<GetStoreWaterfallsBean> homeProductQueryBeanHttpResult) {
                // Only code 200 counts as success. A 200 with null data leaves the list unchanged
                // but still finishes the indicator as successful.
                if (homeProductQueryBeanHttpResult.getCode() == 200){
                    if (homeProductQueryBeanHttpResult.getData()!=null){
                        // Pages are always appended. Replacement happens only because onRefresh
                        // clears the list before the request.
                        homeProductQueryBeans.addAll(homeProductQueryBeanHttpResult.getData().getProductFlowList());
                        homeTypeAdapter2.notifyDataSetChanged();
                    }
                }else {
                    // Any other code shows the server message. For a load-more the page index
                    // rolls back: a rejected page 3 leaves pageNum at 2, so the next load-more
                    // asks for page 3 again.
                    ToastUtils.showToastOnline(homeProductQueryBeanHttpResult.getMessage());
                    if (!isFreshen) {
                        pageNum--;
                    }
                }

                // The indicator is finished with true even after a non-200 response. Only a thrown
                // error reports false.
                if (null != srl) {
                    if (isFreshen) {
                        srl.finishRefresh(true);
                    } else {
                        srl.finishLoadMore(true);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network error finishes the indicator with false. It is only logged; no
                // toast is shown.
                if (!isFreshen && pageNum > 1) {
                    pageNum--;
                }
                if (null != srl) {
                    if (isFreshen) {
                        srl.finishRefresh(false);
                    } else {
                        srl.finishLoadMore(false);
                    }
                }
                Log.e("ZJW_LOG",getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Callback for HomeTypeAdapter.passActivity. The view code picks the activity, which receives
     * TitleCode. The codes sp1_5 and sp1_9, and any code not listed, start nothing.
     */
    @Override
    public void passActivity(String view, String TitleCode) {
        switch (view){
            case "sp1_2"://折上折
                TodayDiscountActivity.start(getActivity(), TitleCode);
                break;
            case "sp1_3"://新品
                NewArrivalsActivity.start(getActivity(), TitleCode);
                break;
            case "sp1_4"://厂家送
                FactoryGiveActivity.start(getActivity(), TitleCode);
                break;
            case "sp1_5":
                break;
            case "sp1_6"://良品销售
                GoodThingSaleActivity.start(getActivity(), TitleCode);
                break;
            case "sp1_7"://乐享厨间生活
                EnjoyKitchenLifeActivity.start(getActivity(), TitleCode);
                break;
            case "sp1_8"://美食厨房
                FoodKitchenActivity.start(getActivity(), TitleCode);
                break;
            case "sp1_9":
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a late response from reaching onNext and
        // touching srl or the adapter after the view is gone.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    /**
     * Two launch styles are mixed. Cases that build an Intent leave it in intent, and it is
     * started once at the end. The other cases start a route or helper right away. Unlisted
     * resource types start nothing.
     */
    private void initResourcesType(String resourcesType, String contentUrl, String resourcesId, String resourcesName,int storeId) {
        Intent intent = null;
        DefaultUriRequest defaultUriRequest = null;
        switch (resourcesType) {
            case "1"://url路径跳转h5
                // A null token sends the user to login instead of the page.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                } else {
                    // Appends type=1 and user_id to contentUrl. user_id is left empty when no user
                    // id is stored.
                    HomeH5Activity.startActivity(getContext(), contentUrl + "?type=1" + "&user_id=" + (Preferences.getUserID() != null ? Preferences.getUserID() : ""));
                }
                break;
            case "2"://门店详情
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Integer.valueOf throws NumberFormatException unless resourcesId is a numeric
                // string. The same holds for every case below that parses it.
                intent.putExtra("storeId", Integer.valueOf(resourcesId));
                break;
            case "3"://文化专区
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(resourcesId));
                intent.putExtra("title", resourcesName);
                break;
            case "4"://烹饪文化
                com.zenlezo.experience.ui.activity.CookingCultureActivity.start(getContext());
                break;
            case "5"://活动详情
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), "详情");
                break;
            case "6"://落地页
                // For resource type 6, resourcesId is a landing-page code, not an entity id.
                switch (resourcesId) {
                    case "1"://外卖送菜
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2"://联盟商家
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3"://宴会商家
                        // Codes 3 and 4 open the same route and differ only in union_members_str,
                        // 2 versus 1.
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/union_members");
                        defaultUriRequest.putExtra("union_members_str", 2).start();
                        break;
                    case "4":
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/union_members");
                        defaultUriRequest.putExtra("union_members_str", 1).start();
                        break;
                    case "5"://我的积分
                        // My points and my tickets (codes 5 and 7) require a token. Without one,
                        // login opens instead.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                        } else {
                            defaultUriRequest = new DefaultUriRequest(getContext(), "/my_point");
                            defaultUriRequest.start();
                        }
                        break;
                    case "6"://我的卡券
                        // The HomeToMyVolume flag is set to true on this intent.
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7"://我的票券
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                        } else {
                            defaultUriRequest = new DefaultUriRequest(getContext(), "/my_ticket");
                            defaultUriRequest.start();
                        }
                        break;
                    case "8"://菜谱/菜谱喜欢
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9"://秒杀
                        // Codes 9 to 12 share the /over_discount route. The type extra names which
                        // fragment to show.
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/over_discount");
                        defaultUriRequest.putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10"://vip仅享
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/over_discount");
                        defaultUriRequest.putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11"://拼购
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/over_discount");
                        defaultUriRequest.putExtra("type", "GroupFragment").start();
                        break;
                    case "12"://食材秒杀
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/over_discount");
                        defaultUriRequest.putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13"://我的储值卡
                        defaultUriRequest = new DefaultUriRequest(getContext(), "/storedvaluecard");
                        defaultUriRequest.start();
                        break;
                }
                break;
            case "7"://商品详情
                defaultUriRequest = new DefaultUriRequest(getContext(), "/commodity_details");
                defaultUriRequest.putExtra("commodity_id", Integer.valueOf(resourcesId))
                        .putExtra("newStoreId", storeId)
                        .start();
                break;
            case "8"://菜谱
                defaultUriRequest = new DefaultUriRequest(getContext(), "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(resourcesId));
                defaultUriRequest.start();
                break;
            case "9"://文章
                // Stays empty without a token. With one it becomes tokenHead, a space, then the
                // token: head "Bearer" and token "abc" give "Bearer abc".
                String authorization = "";
                if (CacheManager.getToken() != null) {
                    authorization = CacheManager.getToken().getToken();
                    authorization = CacheManager.getToken().getTokenHead() + " " + authorization;
                }
                // The article URL template takes the authorization and the id. The share URL
                // template takes only the id.
                String urlPath = String.format(Constants.PRODUCT_ARTICLE_URL, authorization, Integer.valueOf(resourcesId));
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resourcesId));
                H5Activity.startActivity(getContext(), urlPath, "产品文章", Integer.valueOf(resourcesId), shareUrl);
                break;
            case "10"://料理名师
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(resourcesId));
                break;
            case "11"://商品详情
                defaultUriRequest = new DefaultUriRequest(getContext(), "/commodity_details");
                defaultUriRequest.putExtra("commodity_id", Integer.valueOf(resourcesId))
                        .putExtra("newStoreId", storeId)
                        .start();
                break;
            case "12"://后厨预约
                defaultUriRequest = new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity");
                defaultUriRequest.putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "13"://包场
                defaultUriRequest = new DefaultUriRequest(getContext(), "/DinningRoomDesc");
                defaultUriRequest.putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "14"://私宴预约
                defaultUriRequest = new DefaultUriRequest(getContext(), "/PrivateFeastDesc");
                defaultUriRequest.putExtra("type", 3).putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "15"://宴会馆预约
                defaultUriRequest = new DefaultUriRequest(getContext(), "/DineShopDesc");
                defaultUriRequest.putExtra("type", 3).putExtra("id", Integer.valueOf(resourcesId)).start();
                break;
            case "16": //一级分类 商品
                // Constants.type is static shared state, set before the search screen starts.
                // Cases 16 to 20 pass category level 1 or 2 as the last argument. Product cases
                // pass a null store; the others pass storeId as text.
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0,false,null, 1);
                break;
            case "17": //一级分类 食材
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0,false,storeId + "", 1);
                break;
            case "18": //一级分类 菜谱
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 1,false,storeId + "", 1);
                break;
            case "19": //2级分类 商品
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0,false,null, 2);
                break;
            case "20": //2级分类 食材
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId + "", 0,false,storeId + "", 2);
                break;
            case "21": //2级分类 菜谱
                Constants.type = "menu";
                // The second-level menu case opens the /menu_share route instead of search, and
                // does nothing when resourcesId is null.
                if (resourcesId != null) {
                    defaultUriRequest = new DefaultUriRequest(getContext(), "/menu_share");
                    defaultUriRequest.putExtra("showTypeId", resourcesId).start();
                }
                break;
        }
        // Only cases that assigned intent launch here. Every other case has already started its
        // screen or done nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
