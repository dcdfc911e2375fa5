/*
 * Shows a food-culture story page made of three sections: a banner carousel, a vertical list of
 * modules and a two-column paged essay waterfall. Each section is loaded by its own RxJava
 * request, and every subscription goes into one CompositeDisposable that is cleared when the view
 * is destroyed. Pull-to-refresh resets the waterfall to page 1, empties it and reloads all three
 * sections, while load-more fetches only the next waterfall page. A banner tap is checked for a
 * type and an id, then scrollBannerListener sends the user to login when there is no cached token,
 * or otherwise opens the screen chosen by the resource type.
 */
package com.zenlezo.experience.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.StoryOneAdapter;
import com.zenlezo.experience.adapter.StoryWaterfallAdapter;
import com.zenlezo.experience.bean.IndexEssayListDTO;
import com.zenlezo.experience.bean.StoryOneBean;
import com.zenlezo.experience.bean.StoryWaterfallAndClassfiyBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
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

public class StoryOneFragment extends BaseMVVMFragment {

    private final static String TAG = "StoryOneFragment";
    private RecyclerView rvModule;
    private RecyclerView rvWaterfall;
    private StoryOneAdapter storyOneAdapter;
    /**
     * Replaced with a fresh list each time the module request returns a non-empty successful
     * response.
     */
    private ArrayList<StoryOneBean> storyOneBeans;
    /**
     * One-based page index sent with the waterfall request: load-more increments it, refresh
     * resets it to 1, and a failed request steps it back.
     */
    private int pageNum = 1;
    /**
     * Each waterfall request asks for this many essays.
     */
    private int pageSize = 10;
    /**
     * Backing list given to storyWaterfallAdapter. It is only changed in place with clear and
     * addAll, each followed by a notify call on that adapter.
     */
    private ArrayList<IndexEssayListDTO> essayFlowListDTOS;
    private StoryWaterfallAdapter storyWaterfallAdapter;
    private SmartRefreshLayout smartRefresh;
    /**
     * Holds every request subscription so that onDestroyView can cancel any calls still in flight
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_story;
    }

    @Override
    public void onDestroyView() {
        // clear disposes all subscriptions added so far but keeps the container usable. This
        // cancels callbacks that would otherwise touch views being torn down, and the same
        // container can take new subscriptions if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        smartRefresh = view.findViewById(R.id.smart_refresh);
        Banner banner = view.findViewById(R.id.banner);
        rvModule = view.findViewById(R.id.rv_module);
        rvWaterfall = view.findViewById(R.id.rv_waterfall);
        //module 布局
        rvModule.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Two vertical columns of uneven height for the essay cards.
        rvWaterfall.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The lambda reads essayFlowListDTOS and storyWaterfallAdapter when it runs, not when it
        // is created, so it sees the values assigned further down in initView.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            // Clearing and notifying before the new request keeps old essays from staying on
            // screen with page 1 appended after them.
            essayFlowListDTOS.clear();
            storyWaterfallAdapter.notifyDataSetChanged();
            initBanner(banner);
            initRecyclerViewModule();
            initRecyclerViewWaterfall();
        });
        // Load-more only advances the page and appends, and leaves the banner and modules as they
        // are.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            initRecyclerViewWaterfall();
        });
        // Must be created before the adapter below, which is built from this list.
        essayFlowListDTOS = new ArrayList<>();
        //waterfall 布局
        storyWaterfallAdapter = new StoryWaterfallAdapter(R.layout.item_story_waterfall_view, essayFlowListDTOS);
        rvWaterfall.setAdapter(storyWaterfallAdapter);
        // The first load fires all three requests at once, and nothing orders their responses.
        initBanner(banner);
        initRecyclerViewModule();
        initRecyclerViewWaterfall();

    }

    // banner初始化
    private void initBanner(Banner banner) {
        // Visibility changes only on an empty list or an error; a response whose code is not 200
        // leaves the banner as it was.
        RequestClient.getInstance(getContext()).dietCultureBanner()
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> daysScheduleBeanHttpResult) {
                        if (daysScheduleBeanHttpResult.getCode() == 200) {
                            List<ScrollBean> list = daysScheduleBeanHttpResult.getData();
                            if (!ListUtils.isEmpty(list)) {
                                banner.setVisibility(View.VISIBLE);
                                setBannerData(list, banner);
                            } else {
                                // A successful but empty or null list hides the carousel rather
                                // than showing a blank slot.
                                banner.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the banner as well, so the page shows no broken
                        // carousel.
                        banner.setVisibility(View.GONE);
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setBannerData(List<ScrollBean> list, Banner banner) {
        // URLs are collected in list order, so the position passed to the click listener indexes
        // straight back into list.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getUrl());
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setClipToOutline(true);
        // Slides advance every 3000 ms while auto-play is on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        // Clicks are dropped when the type is null. They are also dropped for type "6" with a null
        // id, because the nested switch in scrollBannerListener would throw NullPointerException
        // when switching on a null String. Other types pass a null id through.
        banner.setIndicatorGravity(6).setOnBannerListener(position -> {
            String resourcesType = list.get(position).getResourcesType();
            String resoucrvDeailceId = list.get(position).getResourcesId();
            if (resourcesType == null)
                return;
            if ("6".equals(resourcesType) && resoucrvDeailceId == null) {
                return;
            }
            scrollBannerListener(list, resourcesType, resoucrvDeailceId, position);
        }).start();
    }

    // 模块列表
    private void initRecyclerViewModule() {
        // On a non-empty successful response this builds a new list and a new StoryOneAdapter and
        // replaces the previous one. An empty list, another code or an error leaves the current
        // adapter on screen.
        RequestClient.getInstance(getContext()).dietCultureModule()
                .subscribe(new Observer<HttpResult<List<StoryOneBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<List<StoryOneBean>> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            if (!ListUtils.isEmpty(listHttpResult.getData())) {
                                storyOneBeans = new ArrayList();
                                storyOneBeans.addAll(listHttpResult.getData());
                                storyOneAdapter = new StoryOneAdapter(storyOneBeans);
                                rvModule.setAdapter(storyOneAdapter);
                                storyOneAdapter.notifyDataSetChanged();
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

    // 瀑布流列表（分页）
    private void initRecyclerViewWaterfall() {
        // Asks for page pageNum with pageSize items; a successful page is appended to
        // essayFlowListDTOS, not swapped in.
        RequestClient.getInstance(getContext()).dietCultureWaterfallFlow(0, pageNum, pageSize).subscribe(new Observer<HttpResult<StoryWaterfallAndClassfiyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<StoryWaterfallAndClassfiyBean> listHttpResult) {
                // Both indicators are stopped whichever gesture started the request, and before
                // the code check, so the spinner stops even for a response that is not 200.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                if (listHttpResult.getCode() == 200) {
                    if (!ListUtils.isEmpty(listHttpResult.getData().getEssayFlowList())) {
                        // Example: after a refresh, page 1 brings 10 essays. Load-more then asks
                        // for page 2 and its 10 essays are added, giving 20 cards.
                        essayFlowListDTOS.addAll(listHttpResult.getData().getEssayFlowList());
                        storyWaterfallAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back the increment from load-more so the same page is asked for again.
                // Example: pageNum 3 fails, becomes 2, and the next load-more requests 3 again.
                // Page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * With a null cached token, every banner type sends the user to login and goes no further.
     * Some cases only fill the Intent it, which is started once at the end; the others open their
     * screen directly. Numeric ids are parsed from the string with Integer.valueOf.
     */
    private void scrollBannerListener(List<ScrollBean> list, String resourcesType, String resoucrvDeailceId, int position) {
        Intent it = null;
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(getContext());
            return;
        }
        switch (resourcesType) {
            case "1"://网页链接
                // Appends the query to contentUrl, with null user and resource ids written as
                // empty strings. Example: no user id and id "5" give "...?userid=&type=1&id=5",
                // and the entry's name is used as the title.
                HomeH5Activity.startActivity(getContext(), list.get(position).getContentUrl() + "?userid=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()) + "&type=1&id=" + (resoucrvDeailceId == null ? "" : resoucrvDeailceId), list.get(position).getName());
                break;
            case "2"://门店
                it = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Store screen receives the id as an int extra under the key storeId.
                it.putExtra("storeId", Integer.valueOf(resoucrvDeailceId));
                break;
            case "3"://空目录分类
                it = new Intent(getContext(), OtherTabActivity.class);
                it.putExtra("ID", Integer.valueOf(resoucrvDeailceId));
                it.putExtra("title", list.get(position).getResourcesName());
                break;
            case "4":
                CookingCultureActivity.start(getContext());
                break;
            case "5"://新的活动详情
                EventDetailActivity.start(getContext(), Integer.valueOf(resoucrvDeailceId), "详情");
                break;
            case "6"://特权
                // Privilege entries are chosen by the resource id instead of the type; an id not
                // listed here does nothing.
                switch (resoucrvDeailceId) {
                    case "1"://食谱
                        // Only the recipe entry and the coupon centre use the Intent; the other
                        // privilege entries open through the router at once.
                        it = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2"://体验卡
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3"://大厨体验卡
                        // Entries "3" and "4" open the same route and differ only in the
                        // union_members_str extra, 2 or 1.
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4"://季卡
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5"://我的积分
                        // Repeats the login check before opening the points page.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6"://领券中心
                        it = new Intent(getActivity(), ReceiveCouponActivity.class);
                        it.putExtra("HomeToMyVolume", true);
                        break;
                    case "7"://我的餐券
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8"://菜谱库
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9"://限时秒杀
                        // Entries "9" to "12" share the /over_discount route; the type extra holds
                        // the name of the fragment to show.
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10"://会员专享
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11"://社区团购
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12"://时蔬秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13"://储值卡
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                }
                break;
            case "7"://商品
                // Types "7" and "11" take the same path: commodity details, with the parsed id and
                // the banner entry's store id.
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resoucrvDeailceId)).putExtra("newStoreId", list.get(position).getStoreId()).start();
                break;
            case "8"://菜谱
                new DefaultUriRequest(getContext(), "/menu_newdetail").putExtra("menu_id", Integer.valueOf(resoucrvDeailceId)).start();
                break;
            case "9": //产品文章
                // Both stay empty when there is no token, so the URL is still built for a guest.
                String content = "";
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    // Joins the token head and the token with one space. Example: head "X" and
                    // token "abc" give "X abc".
                    content = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, content, Integer.valueOf(resoucrvDeailceId));
                // The share URL is formatted from the id alone and carries no token.
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resoucrvDeailceId));
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(resoucrvDeailceId), shareUrl);
                break;
            case "10"://大厨课程讲师ID
                it = new Intent(getContext(), LecturerInfoActivity.class);
                it.putExtra("lectyrer_id", Integer.valueOf(resoucrvDeailceId));
                break;
            case "11"://活动商品
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(resoucrvDeailceId)).putExtra("newStoreId", list.get(position).getStoreId()).start();
                break;
            case "12":// 厨房小时厅
                // Types "12" to "15" each open their own route with the parsed id under the key
                // id; "14" also sends type 3.
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", Integer.valueOf(resoucrvDeailceId)).start();
                break;
            case "13":// 包间
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", Integer.valueOf(resoucrvDeailceId)).start();
                break;
            case "14":// 私宴
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", Integer.valueOf(resoucrvDeailceId)).start();
                break;
            case "15":// 餐饮店
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("id", Integer.valueOf(resoucrvDeailceId)).start();
                break;
            case "16"://搜商品
                // Constants.type is a shared static field set just before each search screen
                // starts. Types 16 to 20 set it to product, shicai or menu to match the search.
                Constants.type = "product";
                SearchResultActivity.start(getContext(), list.get(position).getResourcesName(), resoucrvDeailceId + "", 0, false, null, 1);
                break;
            case "17"://搜食材
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), list.get(position).getResourcesName(), resoucrvDeailceId + "", 0, false, "", 1);
                break;
            case "18"://搜菜谱
                Constants.type = "menu";
                // Differs from 16 and 17 in passing 1 instead of 0 as the fourth argument; types
                // 16 to 18 pass 1 as the last argument.
                SearchResultActivity.start(getContext(), list.get(position).getResourcesName(), resoucrvDeailceId + "", 1, false, "", 1);
                break;
            case "19"://产品组包
                Constants.type = "product";
                // Types 19 and 20 repeat the calls of 16 and 17 but pass 2 as the last argument.
                SearchResultActivity.start(getContext(), list.get(position).getResourcesName(), resoucrvDeailceId + "", 0, false, null, 2);
                break;
            case "20"://食材组包
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), list.get(position).getResourcesName(), resoucrvDeailceId + "", 0, false, "", 2);
                break;
            case "21"://菜谱组包
                Constants.type = "menu";
                // Sets the type either way, but starts the share route only when there is an id to
                // parse.
                if (resoucrvDeailceId != null)
                    new DefaultUriRequest(getContext(), "/menu_share").putExtra("showTypeId", Integer.valueOf(resoucrvDeailceId)).start();
                break;
            case "22"://排行榜
                // Passes the id string through as it is, without parsing.
                RankingActivity.start(getContext(), resoucrvDeailceId);
                break;
            // Unknown types do nothing, so it stays null and nothing is started below.
            default:
                break;

        }
        // Only the cases that filled the Intent reach startActivity here.
        if (it != null)
            startActivity(it);
    }

}
