/*
 * Builds a home recommendation page with three parts: an auto-turning image banner, a list of
 * modules, and a two-column recipe feed that pages as the user scrolls. initView finds the views
 * and attaches an adapter to each list. It then starts three RequestClient calls whose results
 * arrive in any order and are appended to the lists that the adapters already hold. Every
 * subscription goes into one CompositeDisposable, which onDestroyView clears. Pull-to-refresh
 * empties those lists and reissues the calls from page 1. Each banner sends its color to an
 * outside view and a listener, and a tap on a banner opens a screen chosen by its resourcesType
 * string.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.HomeSortAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.Recommendeddapter2;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.zenlezo.experience.net.model.menubean.ProductFlowBeanPBL;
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
 * rootView, which the init helpers read, comes from BaseMVVMFragment and must already be inflated
 * when initView runs.
 */
public class NewRecommendFragment extends BaseMVVMFragment<MenuVM> implements View.OnClickListener {
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String TAG = "NewRecommendFragment";
    private String titleCode;
    private ConvenientBanner banner_menu;
    private NestedScrollView nextScroll;
    private RecyclerView rv_sort;
    private RecyclerView rv_looking;
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private HomeSortAdapter homeSortAdapter;
    private Recommendeddapter2 recommendedTodayAdapter;
    /**
     * The same list instance is passed to Recommendeddapter2 and is changed in place, with a
     * notify call after each change. Reassigning the field after initRvLooking would cut the
     * adapter off from later pages.
     */
    private ArrayList<ProductFlowBeanPBL.RecipesFlowListBean> recommendedTodayList;
    /**
     * The page index for productFlow starts at 1. A refresh resets it to 1, load-more raises it by
     * one, and a failed load-more lowers it again but never below 1.
     */
    private int pageNum = 1;
    private SmartRefreshLayout smartRefresh;
    private ImageView ivHot;
    private TextView tvTitle;
    private ImageView return_top_iv;
    /**
     * An outside view that receives the banner-color gradient. It is null when the no-argument
     * constructor is used, so each use checks it first.
     */
    private ImageView imageView;
    /**
     * Called with the raw colorValue string of the banner page just selected, but only when
     * imageView is set and the color is usable.
     */
    private BanneeColorListener IbannerColorListener;
    /**
     * The backing list for homeSortAdapter. initViewSort appends to it and onRefresh empties it.
     */
    private ArrayList<ModuleInfoBean> moduleInfoBeans;
    private List<ModuleInfoBean> sortList;
    /**
     * Holds every request subscription. Clearing it in onDestroyView disposes any request still
     * running, so no callback can touch views that are gone. Unlike dispose, clear leaves the
     * container able to accept new subscriptions if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stores the outside ImageView, which receives the banner gradients as they change.
     */
    public NewRecommendFragment(String titleName, ImageView imageView) {
        this.titleCode = titleName;
        this.imageView = imageView;
    }

    public void setIbannerColorListener(BanneeColorListener ibannerColorListener) {
        IbannerColorListener = ibannerColorListener;
    }

    /**
     * Leaves titleCode and imageView null. The gradient code skips the null imageView, so the page
     * still works, only without the outside color.
     */
    public NewRecommendFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newrecommend;
    }

    /**
     * Starts or stops the banner's automatic paging as the fragment becomes visible or hidden in
     * its pager. The null checks matter because this hint can arrive before initView has found
     * banner_menu.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //进入fragment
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
     * The order matters. The init helpers must create the lists and adapters before the three
     * loads start, because the load callbacks write into them. initListener then wires refresh and
     * load-more to those same loaders.
     */
    @Override
    protected void initView(View view) {
        ivHot = view.findViewById(R.id.iv_hot);
        tvTitle = view.findViewById(R.id.tv_title);
        initBanner();
        initLayoutSort();
        initRvLooking();
        // These three requests run at the same time and update different parts of the page. No
        // step depends on which one finishes first.
        loadNewBanner();
        initViewSort();
        initRmsRecipesList(false);
        initListener();
        // Posting the scroll defers it to the next pass of the main thread, after any pending
        // layout. smoothScrollTo(0, 0) then animates back to the top.
        return_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        nextScroll.smoothScrollTo(0, 0);
                    }
                });
            }
        });

    }

    /**
     * Only looks the views up. The banner gets its pages and listeners later, in initNewBanner,
     * once data has arrived.
     */
    private void initBanner() {
        return_top_iv = rootView.findViewById(R.id.return_top_iv);
        nextScroll = rootView.findViewById(R.id.nextScroll);
        banner_menu = rootView.findViewById(R.id.banner_menu);
    }

    /**
     * @description 初始化banner下面的分类布局
     **/
    private void initLayoutSort() {
        rv_sort = rootView.findViewById(R.id.rv_five);
        // A LinearLayoutManager with no orientation given is vertical, so modules stack in one
        // column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_sort.setLayoutManager(layoutManager);
        moduleInfoBeans = new ArrayList<>();
        homeSortAdapter = new HomeSortAdapter(moduleInfoBeans);
        rv_sort.setAdapter(homeSortAdapter);
    }

    private void initRvLooking() {
        smartRefresh = rootView.findViewById(R.id.smartRefresh);
        LinearLayout llLooking = rootView.findViewById(R.id.ll_looking);
        rv_looking = rootView.findViewById(R.id.rv_looking);
        // Two vertical columns whose items keep their own heights, so cards of different sizes
        // pack without gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_looking.setLayoutManager(layoutManager);
        recommendedTodayList = new ArrayList<>();
        recommendedTodayAdapter = new Recommendeddapter2(getContext(), recommendedTodayList);
        rv_looking.setAdapter(recommendedTodayAdapter);
    }

    private void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, because productFlow reads it at call
                // time. A failed load-more steps it back, so the next one asks for the same page.
                pageNum++;
                initRmsRecipesList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are emptied and their adapters told before any reload starts.
                // Otherwise the new responses, which only append, would repeat the old items under
                // the new ones.
                moduleInfoBeans.clear();
                homeSortAdapter.notifyDataSetChanged();
                recommendedTodayList.clear();
                recommendedTodayAdapter.notifyDataSetChanged();
                loadNewBanner();
                initViewSort();
                // Reset before the request because productFlow reads pageNum at the moment of the
                // call. Passing true makes the callback redraw the whole list and end the refresh
                // rather than a load-more.
                pageNum = 1;
                initRmsRecipesList(true);
            }
        });
    }

    /**
     * @description 大轮播图调用
     **/
    private void loadNewBanner() {
        // Fetches the banner list. Only a result with code 200 and a non-empty list builds the
        // banner.
        RequestClient.getInstance(getContext()).banner()
                .subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<List<ScrollBean>> result) {
                        // On a code other than 200, the server message is shown as a toast and the
                        // banner keeps whatever state it had.
                        if (result.getCode() == 200) {
                            List<ScrollBean> data = result.getData();
                            if (!ListUtils.isEmpty(data)) {
                                initNewBanner(data);
                            } else {
                                // An empty or null list hides the banner entirely rather than
                                // showing an empty pager.
                                banner_menu.setVisibility(View.GONE);
                            }

                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged. Neither the banner nor the scroll
                        // listener is changed.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @param data
     * @description 赋值大轮播数据
     **/
    private void initNewBanner(List<ScrollBean> data) {
        // NestedScrollView keeps a single scroll listener, so each successful banner load, first
        // and on every refresh, replaces the previous listener with one bound to the new data.
        nextScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //上下滑动可以监听到
                if (scrollY > banner_menu.getTop() + 800) {
                    ((View) return_top_iv.getParent()).setVisibility(View.VISIBLE);
                    // Beyond the threshold the top-of-page button's parent is shown and a fixed
                    // light gradient replaces the banner color. For example, with the banner's top
                    // at 0, a scrollY of 801 crosses the line and 800 does not.
                    int[] colors = {Color.parseColor("#EBDECE"), Color.parseColor("#FFFFFF")};
                    if (imageView != null) {
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                    }
                    // Stops automatic paging while the banner is scrolled far out of view.
                    banner_menu.stopTurning();
                } else {
                    ((View) return_top_iv.getParent()).setVisibility(View.GONE);
                    Log.d(TAG, "onScrollChange: " + "---");
                    Log.d(TAG, "onScrollChange: " + data.size());
                    // Near the top, the gradient always uses the first banner's color, whatever
                    // page is showing. Null and "undefined" are skipped. Any other value must be a
                    // format Color.parseColor accepts, such as "#RRGGBB", or it throws
                    // IllegalArgumentException.
                    if (data.get(0).getColorValue() != null && !data.get(0).getColorValue().equals("undefined")) {
                        int[] colors = {Color.parseColor(data.get(0).getColorValue()), Color.parseColor("#FFFFFF")};
                        if (imageView != null) {
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                            imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                        }
                    }

                }
            }
        });
        // ConvenientBanner creates one NewLocalImageHolderView per page from item_localimage and
        // binds the ScrollBean entries from data to them.
        banner_menu.setPages(new CBViewHolderCreator() {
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
                        // The position is the index into data. Type and id are read from that
                        // entry and passed on along with the list itself, so the handler can read
                        // other fields and log them.
                        scrollBannerListener(data, data.get(position).getResourcesType(), data.get(position).getResourcesId(), position);
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Each newly selected page recolors the outside view from its own
                        // colorValue, with the same null and "undefined" checks as the scroll
                        // listener.
                        if (data.get(position).getColorValue() != null && !data.get(position).getColorValue().equals("undefined")) {
                            int[] colors = {Color.parseColor(data.get(position).getColorValue()), Color.parseColor("#FFFFFF")};
                            if (imageView != null) {
                                imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                                // The listener is nested inside the imageView check, so it hears
                                // nothing when the fragment was built without an outside view.
                                if (IbannerColorListener != null) {
                                    IbannerColorListener.getBannerColor(data.get(position).getColorValue());
                                }
                            }


                        }

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }


                })
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_orange})
                //设置指示器的摆放位置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
    }


    /**
     * Paging pauses while the fragment is not in the foreground and starts again in onResume. Both
     * assume initView has already set banner_menu.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner_menu.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner_menu.startTurning();
    }

    /**
     * Cleared before super so pending requests are cancelled while the views still exist.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * The same post-then-scroll as the return-to-top button: it waits for pending layout, then
     * animates to the top.
     */
    @Override
    public void onClick(View v) {
        nextScroll.post(new Runnable() {
            @Override
            public void run() {
                nextScroll.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * @description 调用分类顶部接口
     **/
    private void initViewSort() {
        // Fetches the modules shown under the banner. A successful result is appended to
        // moduleInfoBeans, which onRefresh has emptied beforehand.
        RequestClient.getInstance(getContext()).module()
                .subscribe(new Observer<HttpResult<List<ModuleInfoBean>>>() {
                    private String moduleTitle;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<List<ModuleInfoBean>> result) {
                        if (result.getCode() == 200) {

                            // Logs each module's title and icon for debugging. It reads
                            // result.getData() directly, so a successful result is expected to
                            // carry a non-null list.
                            for (int i = 0; i < result.getData().size(); i++) {
                                Log.d(TAG, "onNext: " + result.getData().get(i).getModuleTitle());
                                Log.d(TAG, "onNext: " + result.getData().get(i).getModuleTitleIcon());
                            }

                            // Appends rather than replaces. The empty state before the first load
                            // and after onRefresh is what keeps duplicates out.
                            moduleInfoBeans.addAll(result.getData());
                            homeSortAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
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
     * @param isRefresh
     * @description 调用热门服务接口
     **/
    private void initRmsRecipesList(Boolean isRefresh) {
        // Requests the feed page held in pageNum at the moment of the call. The flag decides how
        // the adapter is told and which SmartRefreshLayout spinner is ended.
        RequestClient.getInstance(getContext()).productFlow(pageNum, 10, 0)
                .subscribe(new Observer<HttpResult<ProductFlowBeanPBL>>() {
                    private String moduleTitle;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(HttpResult<ProductFlowBeanPBL> result) {
                        if (result.getCode() == 200) {
                            // Remembers the old size so only the new items are announced. For
                            // example, with 10 items and 10 more arriving, the range inserted
                            // starts at 10 with a count of 10.
                            int lastPos = recommendedTodayList.size();
                            recommendedTodayList.addAll(result.getData().getRecipesFlowList());
                            // Every successful page also updates the section's icon and title from
                            // the response, so the header shows the latest values returned.
                            Glide.with(getContext())
                                    .load(result.getData().getModuleIcon())
                                    .into(ivHot);
                            tvTitle.setText(result.getData().getMoudleTitle());
                            // After a refresh the list was emptied and refilled, so a full redraw
                            // is used. On load-more only the appended range is announced, which
                            // lets the staggered grid keep its place.
                            if (isRefresh) {
                                recommendedTodayAdapter.notifyDataSetChanged();
                            } else {
                                recommendedTodayAdapter.notifyItemRangeInserted(lastPos, recommendedTodayList.size() - lastPos);
                            }

                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                        }
                        // The spinner is ended on every response, a server error included, so the
                        // layout never stays stuck in loading. The success flag passed is always
                        // true.
                        if (smartRefresh != null) {
                            if (isRefresh) {
                                smartRefresh.finishRefresh(true);
                            } else {
                                smartRefresh.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // Only a failed load-more is rolled back, so the page skipped by the
                        // earlier increment is asked for again. A failed refresh leaves pageNum at
                        // 1.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        // Errors end the same spinner as success does, matching the refresh or
                        // load-more that started the request.
                        if (smartRefresh != null) {
                            if (isRefresh) {
                                smartRefresh.finishRefresh(true);
                            } else {
                                smartRefresh.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * @param data        轮播显示的data
     * @param resourcesType banner跳转类型
     * @param id          banner跳转详情id
     * @description 轮播跳转内容
     **/
    private void scrollBannerListener(List<ScrollBean> data, String resourcesType, String id, final int position) {
        //横幅点击数据事件追踪
        try {
            // Before navigating, the tap is recorded with the analytics SDK, using four properties
            // of the tapped entry. A JSONException while building them is printed and navigation
            // still goes ahead.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("图片名称", data.get(position).getName());
            jsonObject.put("图片id", data.get(position).getId());
            jsonObject.put("活动名称", data.get(position).getResourcesName());
            jsonObject.put("活动id", data.get(position).getResourcesId());
            ZhugeSDK.getInstance().track(getContext(), "首页-点击banners", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Branches that only build an Intent leave it here to be started by the shared
        // startActivity at the end. Branches that navigate on their own, through helpers or the
        // router, leave it null.
        Intent intent = null;
        // Switching on a null String throws NullPointerException, so the type must be non-null.
        switch (resourcesType) {
            case "1":
                // Branches that need a signed-in user open the login screen when no token is
                // cached and return at once. Nothing else is started.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                    return;
                }
                // Adds type, user and id query values to the content URL. For example, contentUrl
                // "u", user 42 and id 5 give "u?type=1&user_id=42&id=5". With no user ID, user_id
                // is left empty.
                HomeH5Activity.startActivity(getContext(), data.get(position).getContentUrl() + "?type=1" + "&user_id=" + (Preferences.getUserID() != null ? Preferences.getUserID() : "") + "&id=" + id);
                break;
            case "2":
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Integer.valueOf parses the resource ID as a decimal int. Any other text throws
                // NumberFormatException before the Intent is started.
                intent.putExtra("storeId", Integer.valueOf(data.get(position).getResourcesId()));
                break;
            case "3":
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(data.get(position).getResourcesId()));
                intent.putExtra("title", data.get(position).getResourcesName());
                break;
            case "4":
                CookingCultureActivity.start(getContext());
                break;
            case "5":
                // id is the same resourcesId the item-click listener passed in, so this parse
                // follows the same rule as Integer.valueOf above.
                EventDetailActivity.start(getContext(), Integer.valueOf(id), "详情");
                break;
            case "6":
                // Within type "6", the id chooses the target. Like the outer switch, this inner
                // switch on a String throws if id is null.
                switch (id) {
                    case "1"://发菜单
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2"://大玩家升级
                        Router.startUri(this.getContext(), "/union_members");
                        break;
                    case "3"://商家会员申请
                        // This case and the next use the same route and differ only in the
                        // union_members_str extra: 2 here, 1 below.
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4"://厨师会员申请
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case "5"://我的积分
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(this.getContext(), "/my_point").start();
                        break;
                    case "6"://领券中心
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7"://我的套餐
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(this.getContext(), "/my_ticket").start();
                        break;
                    case "8"://菜单库
                        Router.startUri(this.getContext(), "/menu_Like");
                        break;
                    case "9": //超值秒杀
                        // The four "/over_discount" cases share one route, and the type extra
                        // string picks which screen it shows.
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10": //会员专享
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11": //拼团专区
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12": //食材秒杀
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13"://储值包
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                }
                break;
            case "7":
                // Case "11" below builds the same request, with the resource ID as commodity_id
                // and the entry's storeId.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(data.get(position).getResourcesId()))
                        .putExtra("newStoreId", data.get(position).getStoreId())
                        .start();
                break;
            case "8":
                new DefaultUriRequest(getContext(), "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(data.get(position).getResourcesId()))
                        .start();
                break;
            case "9":
                // access_token stays empty when no token is cached. Otherwise it is the head and
                // the token joined by one space, for example "H T".
                String access_token = "";
                if (CacheManager.getToken() != null) {
                    String token = CacheManager.getToken().getToken();
                    String tokenHead = CacheManager.getToken().getTokenHead();
                    access_token = tokenHead + " " + token;
                }
                // Fills the URL templates from Constants. The signed-in link takes the token and
                // the int resource ID, and the share link takes only the ID.
                String art_url = String.format(com.fenvitec.dwxc.commonlibrary.Constants.PRODUCT_ARTICLE_URL, access_token, Integer.valueOf(data.get(position).getResourcesId()));
                String art_share_url = String.format(com.fenvitec.dwxc.commonlibrary.Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(data.get(position).getResourcesId()));
                H5Activity.startActivity(getContext(), art_url, "产品文章", Integer.valueOf(data.get(position).getResourcesId()), art_share_url);
                break;
            case "10":
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(data.get(position).getResourcesId()));
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(data.get(position).getResourcesId()))
                        .putExtra("newStoreId", data.get(position).getStoreId())
                        .start();
                break;
            case "12"://厨房约租列表
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity").putExtra("id", Integer.valueOf(id)).start();
                break;
            case "13"://包餐厅列表
                new DefaultUriRequest(getContext(), "/DinningRoomDesc").putExtra("id", Integer.valueOf(id)).start();
                break;
            case "14"://私厨宴厅列表
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", Integer.valueOf(id)).start();
                break;
            case "15"://包店列表
                new DefaultUriRequest(getContext(), "/DineShopDesc").putExtra("id", Integer.valueOf(id)).start();
                break;
            case "16"://优选套餐
                // Search cases "16" to "21" set the shared static Constants.type before
                // navigating, so it keeps that value for any later code that reads it.
                Constants.type = "product";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), id + "",
                        0, false, null, 1);
                break;
            case "17"://普通人套餐
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), id + "",
                        0, false, data.get(position).getStoreId() + "", 1);
                break;
            case "18"://普通人菜单搜索
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), id + "",
                        1, false, data.get(position).getStoreId() + "", 1);
                break;
            case "19"://卖家商品搜索
                Constants.type = "product";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), id + "",
                        0, false, null, 2);
                break;
            case "20": //卖家食材限时搜索
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), data.get(position).getResourcesName(), id + "",
                        0, false, data.get(position).getStoreId() + "", 2);
                break;
            case "21":
                Constants.type = "menu";
                // Only this case checks id for null before using it. Integer.parseInt throws
                // NumberFormatException if id is not a decimal integer.
                if (id != null) {
                    MenuShareActivity.start(getActivity(), Integer.parseInt(id));
                }
                break;
            case "22":  //排行榜
                RankingActivity.start(getContext(), id);
                break;
            default:
                break;
        }
        // Branches that navigated on their own, and any type no case matches, end here without
        // starting anything.
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Lets the host receive each selected banner's color string, for example to tint views outside
     * this fragment.
     */
    public interface BanneeColorListener {
        void getBannerColor(String bannerColor);
    }
}
