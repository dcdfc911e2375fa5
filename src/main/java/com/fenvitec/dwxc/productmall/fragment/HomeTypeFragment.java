/*
 * Shows one category's products in a paged, pull-to-refresh list and sends taps on them to the
 * matching screen. The category code and name come from the arguments set by newInstance. initView
 * binds the adapter to the shared homeProductQueryBeans list and loads page 1. Refresh reloads
 * page 1, and load-more moves pageNum forward before its request and back when the request fails.
 * A tap logs an analytics event, then opens product details or passes the item to
 * initResourcesType, which checks for a login token and dispatches on a resource type code.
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
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * passActivity is the callback for HomeTypeAdapter.passActivity. onClick is registered as a
 * View.OnClickListener, but it handles no view ids.
 */
public class HomeTypeFragment extends BaseMVVMFragment<ProductMallVM> implements HomeTypeAdapter.passActivity, View.OnClickListener {
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String FRAGMENT_NAME = "fragment_name";
    private RecyclerView rv_home_type;
    private HomeTypeAdapter homeTypeAdapter;
    private List<PopMenu> menus = new ArrayList<>();
    private List<HomeTypeBean> list = new ArrayList<>();
    private ConvenientBanner banner_type1;
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private SmartRefreshLayout srl;
    private HomeTypeAdapter2 homeTypeAdapter2;
    /**
     * The adapter is built on this exact instance, so every change must mutate it in place and
     * then notify the adapter.
     */
    private ArrayList<GetStoreWaterfallsBean.GoodsBean> homeProductQueryBeans;
    /**
     * Holds the page last asked for by load-more. It starts at 1, because page 1 comes from the
     * first load or a refresh.
     */
    private int pageNum = 1;
    /**
     * Collects the subscription of every request so onDestroyView can cancel requests still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * titleCode is sent as the category filter of each request, and titlename labels the analytics
     * events. Both stay null if the fragment has no arguments.
     */
    private String titleCode, titlename;

    /**
     * Stores type and name under the two keys that initView reads back, so both survive the
     * fragment being recreated.
     */
    public static HomeTypeFragment newInstance(String type, String name) {
        HomeTypeFragment fragment = new HomeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE,type);
        bundle.putString(FRAGMENT_NAME,name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_type;
    }

    @Override
    protected void initView(View rootView) {
        srl = (SmartRefreshLayout) rootView.findViewById(R.id.srl);
        banner_type1 = (ConvenientBanner) rootView.findViewById(R.id.banner_type1);
        rv_home_type = (RecyclerView) rootView.findViewById(R.id.rv_home_type);
        // The list is created empty and handed to the adapter before any data arrives. Later loads
        // fill it through the same reference.
        homeProductQueryBeans = new ArrayList<>();
        homeTypeAdapter2 = new HomeTypeAdapter2(R.layout.adapter_rv_four2, homeProductQueryBeans);
        rv_home_type.setAdapter(homeTypeAdapter2);

        // Without arguments both fields stay null, and the null code is still passed to the
        // request in initData.
        if (getArguments() != null) {
            titleCode = getArguments().getString(FRAGMENT_TYPE);
            titlename = getArguments().getString(FRAGMENT_NAME);
        }
        BuriedPoint buriedPoint = new BuriedPoint();
        // The name is joined into the event text with string concatenation, so a missing name
        // shows as the text "null".
        buriedPoint.initBBuriedPoint(3, 2,"进入商品列表：" + titlename);
        // position is used directly as an index into homeProductQueryBeans, the list the adapter
        // renders.
        homeTypeAdapter2.setOnItemClickListener((adapter, view, position) -> {
            // Only JSONObject.put can throw here. The exception is caught and printed, so the
            // navigation switch below still runs.
            try {
                JSONObject object = new JSONObject();
                object.put("商品名称", homeProductQueryBeans.get(position).getName());
                object.put("商品编号", homeProductQueryBeans.get(position).getId());
                object.put("商品价格", homeProductQueryBeans.get(position).getPrice());
                object.put("商品vip价格", homeProductQueryBeans.get(position).getVipPrice());
                object.put("分页标签", titlename);
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Main categories 1 and 2 both open the details route with the item id as an Integer
            // and its store id. Category 4 goes to initResourcesType, and any other value does
            // nothing.
            switch (homeProductQueryBeans.get(position).getMainCategoryId()) {
                case 1:
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(homeProductQueryBeans.get(position).getId())).putExtra("newStoreId", homeProductQueryBeans.get(position).getStoreId()).start();
                    break;
                case 2:
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(homeProductQueryBeans.get(position).getId())).putExtra("newStoreId", homeProductQueryBeans.get(position).getStoreId()).start();
                    break;
                case 4:
                    initResourcesType(homeProductQueryBeans.get(position).getResourcesType(), homeProductQueryBeans.get(position).getContentUrl(), homeProductQueryBeans.get(position).getResourcesId(), homeProductQueryBeans.get(position).getResourcesName(), homeProductQueryBeans.get(position).getStoreId());
                    break;
                default:
                    break;
            }
        });
        // Runs the first load once the tap listener is set, before the refresh listener is
        // attached.
        initData(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves the page forward before the request. For example, pageNum 1 asks for page
                // 2, and if that request fails the callbacks step pageNum back so the next
                // load-more asks for page 2 again.
                pageNum++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 is requested, and the list is replaced only once that page arrives.
                initData(true);

            }
        });
    }
    /**
     * Sends page 1 for a refresh and pageNum for load-more, with a page size of 10. A refresh
     * leaves pageNum alone until its response arrives.
     */
    private void initData(Boolean isRefresh) {
        int page = isRefresh ? 1 : pageNum;
        RequestClient.getInstance(getContext()).appIndexGoodsProductFlow(page,10,titleCode,0)
                .subscribe(new Observer<HttpResult<GetStoreWaterfallsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroyView cancel it, so no
                        // callback runs after the view is gone.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<GetStoreWaterfallsBean> result) {
                        // With code 200 but null data, the list is left as it is, and the
                        // indicator below is still finished as a success.
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (isRefresh) {
                                    // The adapter holds this same list instance, so it is cleared
                                    // in place rather than replaced. Page 1 then appends into it.
                                    pageNum = 1;
                                    homeProductQueryBeans.clear();
                                }
                                // Both a refresh and a load-more append here. A refresh has
                                // already emptied the list, so its page becomes the whole list.
                                homeProductQueryBeans.addAll(result.getData().getProductFlowList());
                                homeTypeAdapter2.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code shows the server message. A load-more then steps
                            // pageNum back, so the same page is asked for again next time.
                            ToastUtils.showToastOnline(result.getMessage());
                            if (!isRefresh) {
                                pageNum--;
                            }
                        }
                        // This runs for both the 200 and the non-200 branch. It finishes the
                        // indicator that started this request, and passes true even when the
                        // server returned an error code.
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request finishes with the success flag false. The list
                        // keeps whatever it already had.
                        if (!isRefresh && pageNum > 1) {
                            // The pageNum > 1 check keeps the counter at 1 or above when a
                            // load-more fails.
                            pageNum--;
                        }
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(false);
                            } else {
                                srl.finishLoadMore(false);
                            }

                        }
                        // Only the message goes to the log. The user gets no toast on this path.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void passActivity(String buttonId, String title) {
        if ("sp1_2".equals(buttonId)){//今日折扣
            TodayDiscountActivity.start(getActivity(),title);
        }else if ("sp1_3".equals(buttonId)){//新品到货
            NewArrivalsActivity.start(getActivity(), title);
        }else if ("sp1_4".equals(buttonId)){//影人工厂
            FactoryGiveActivity.start(getActivity(),title);
        }else if ("sp1_6".equals(buttonId)){//好物销售
            GoodThingSaleActivity.start(getActivity(),title);
        }else if ("sp1_7".equals(buttonId)){//享受厨房生活
            EnjoyKitchenLifeActivity.start(getActivity(),title);
        }else if ("sp1_8".equals(buttonId)){//食享厨房
            FoodKitchenActivity.start(getActivity(),title);
        }
    }

    @Override
    public void onClick(View view) {
        // No view ids are matched, so every click falls through to default and does nothing.
        switch (view.getId()){
            default:
                break;
        }
    }

    /**
     * Opens the screen for a resource chosen by a type code. Apart from the first branch, each
     * case either starts the screen itself or builds an Intent that is started at the end.
     * resourcesType must be non-null, because a switch on a null String throws
     * NullPointerException. Branches that call Integer.valueOf need a numeric resourcesId, or they
     * throw NumberFormatException.
     */
    private void initResourcesType(String resourcesType, String contentUrl, String resourcesId, String resourcesName, int storeId) {
        // With no stored token, the user goes to login and nothing else in this method runs.
        if(CacheManager.getToken() == null){
            LoginNewActivity.start(getContext());
            return;
        }
        // Stays null in every branch that starts its screen directly. Only the Intent-building
        // branches are started by the check at the end.
        Intent intent = null;
        switch (resourcesType) {
            case "1":
                // The user id is added as a query parameter, and an empty string is used when none
                // is stored. For example, contentUrl "page" with user id 42 becomes
                // "page?type=1&user_id=42".
                HomeH5Activity.startActivity(getContext(), contentUrl + "?type=1" + "&user_id=" + (Preferences.getUserID() != null ? Preferences.getUserID() : ""));
                break;
            case "2":
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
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
            case "5":
                EventDetailActivity.start(getContext(), Integer.valueOf(resourcesId), "详情");
                break;
            case "6":
                // Here resourcesId picks a fixed destination instead of naming a record. Ids not
                // listed here open nothing.
                switch (resourcesId) {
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
                        if(CacheManager.getToken() == null){
                            LoginNewActivity.start(getContext());
                            // Returning here also skips the final startActivity check. The intent
                            // is still null at this point anyway.
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6":
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if(CacheManager.getToken() == null){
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
                    case "13":
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                    default:
                        break;
                }
                break;
            case "7":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId)).putExtra("newStoreId", storeId).start();
                break;
            case "8":
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(resourcesId)).start();
                break;
            case "9":
                // Builds the authorization value as the token head, a space, then the token. For
                // example, head "Bearer" and token "abc" give "Bearer abc". It is an empty string
                // when no token is stored.
                String authorization = "";
                if (CacheManager.getToken() != null) {
                    String token = CacheManager.getToken().getToken();
                    authorization = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The detail URL template takes the authorization value and the numeric id. The
                // share URL below is formatted from the id alone.
                String productArticle = String.format(Constants.PRODUCT_ARTICLE_URL, authorization, Integer.valueOf(resourcesId));//详情链接
                String productArticleShare = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resourcesId));//分享链接
                H5Activity.startActivity(getContext(), productArticle, "产品文章", Integer.valueOf(resourcesId), productArticleShare);
                break;
            case "10":
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(resourcesId));
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId)).putExtra("newStoreId", storeId).start();
                break;
            case "12":
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", resourcesId).start();
                break;
            case "13":
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", resourcesId).start();
                break;
            case "14":
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", resourcesId).start();
                break;
            case "15":
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("id", resourcesId).start();
                break;
            case "16":
                // Constants.type is a static field, so the value set here stays in place for any
                // other code that reads it after this screen opens.
                Constants.type = "product";
                // Cases 16 to 18 pass 1 as the last argument and cases 19 and 20 pass 2. Of these,
                // only 16 and 19 pass null instead of the store id.
                SearchResultActivity.start(getContext(), resourcesName, resourcesId+"", 0, false, null, 1);
                break;
            case "17":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId+"", 0, false, storeId+"", 1);
                break;
            case "18":
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId+"", 1, false, storeId+"", 1);
                break;
            case "19":
                Constants.type = "product";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId+"", 0, false, null, 2);
                break;
            case "20":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), resourcesName, resourcesId+"", 0, false, storeId+"", 2);
                break;
            case "21":
                Constants.type = "menu";
                // When resourcesId is null nothing opens, but Constants.type has already been
                // changed to "menu".
                if (resourcesId != null)
                    new DefaultUriRequest(getContext(), "/menu_share").putExtra("showTypeId", resourcesId).start();
                break;
            default:
                break;
        }
        // Only the Intent-building branches reach this call with a non-null intent: types 2, 3 and
        // 10, and type 6 with ids 1 or 6.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
