/*
 * Shows product search results in a refreshable, paged grid or single-column list, and lets the
 * user change the sort order, filters and layout. The newInstance arguments supply a keyword, an
 * optional category search id, a store id and a request type. initView reads them, binds the tab
 * bar and runs the first search, and an RxBus subscription restarts the search whenever a new
 * keyword is posted. Every query goes through search(), which builds a JSON body from the shared
 * sort, filter and paging fields and then replaces or extends newList, the one list both adapters
 * display. Tab clicks and popup callbacks change those fields, reset paging, clear the list and
 * call search(true), while pull-to-refresh and load-more move pageNum.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryBean2;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.SearchResultBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewDanSearchProductAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewSearchProductAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.SearchProductAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateSelectBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.json.HomeProductQueryJson2;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchShaiXuanPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchZongHePop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own header taps through onClick. The click listeners are attached in listener(),
 * which initView calls only after every view has been found.
 */
public class SearchProductFragment extends BaseMVVMFragment<SearchVM> implements View.OnClickListener {

    private RelativeLayout all_rl,new_rl,sales_rl,price_rl,activity_rl,select_rl,no_result_rl;
    private TextView all_tv,price_tv,sales_tv, activity_tv,new_tv;
    private ImageView all_iv,price_top_iv,price_down_iv,sales_iv, select_tv;
    private View  all_line,price_line,sales_line,activity_line,select_line, new_line;
    /**
     * Serializes the HomeProductQueryJson2 request objects. It is created at the start of
     * initView, so it exists before the first search runs.
     */
    private Gson gson;
    private static final String TAG = "SearchProductFragment";

    /**
     * Search text. It is replaced by each posted RxBusSearchBean and goes into the request only
     * when searchId is null.
     */
    private String keyword;
    /**
     * Category id from the arguments. While it is non-null it fills the query slot instead of the
     * keyword in every request, including those started by RxBus.
     */
    private String searchId;
    private String attrs;
    private Long brandId;
    private Long productCategoryId;
    private Integer minPrice;
    private Integer maxPrice;

    /**
     * Passed unchanged into every request body.
     */
    private String storeId;
    private RelateBean relateBean;
    private RelateSelectBean relateSelectBean;

    /**
     * Chooses which HomeProductQueryJson2 constructor search uses. A value of 1 selects the
     * fifteen-argument form. Any other value selects the fourteen-argument form, including 0,
     * which Bundle.getInt returns when no type was stored.
     */
    private int type;
    private static final String INTENT_TYPE = "intent_type";
    private int intent_type ;

    /**
     * Stores no search id and no type, so initView reads type as 0 and search takes the non-1
     * keyword branch.
     */
    public static SearchProductFragment newInstance(String param1, String param2) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_INPUT, param1);
        args.putString("storeId", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a category search id and a type. With a non-null id, search sends that id and leaves
     * the keyword out of the request.
     */
    public static SearchProductFragment newInstance(String param1, String param2, String param3, int type) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_INPUT, param1);
        args.putString(SEARCH_ID, param2);
        args.putString("storeId", param3);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Ends the RxBus subscription made in loadData, so posted keywords no longer reach a
        // fragment whose views are gone.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        super.onDestroyView();
    }

    private static final String SEARCH_INPUT = "search_input";
    private static final String SEARCH_ID = "search_id";
    private RecyclerView productRv;
    private SmartRefreshLayout refreshLayout;
    private List<SearchResultBean> list = new ArrayList<>();
    /**
     * Single backing list shared by both product adapters. Switching layout swaps adapters without
     * copying the list or fetching it again.
     */
    private List<HomeProductQueryBean2> newList = new ArrayList<>();
    private SearchProductAdapter adapter;
    private NewSearchProductAdapter newAdapter;
    private NewDanSearchProductAdapter newAdapter2;
    private boolean isAll=true;
    /**
     * Menu entries for showPopupWindow, filled in loadData. Tapping an entry leaves exactly one of
     * them checked.
     */
    private ArrayList<PopMenu> activityList =new ArrayList<>();
    /**
     * Page index that starts at 1. Every new query resets it to 1, and a failed load-more rolls it
     * back by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int sort =1;
    private int priceClick;
    // 综合排序类型
    private String combinedSort = "1";

    // 只在第一次拿到结果时请求筛选条件
    private Boolean ishomeProductQueryConditionBean = true;
    // 销量排序
    private String sales = null ;
    // 价格排序
    private String price  = null ;

    /**
     * Price range from the filter popup, sent as given. It stays null until the popup is
     * confirmed, and the popup's reset sets it back to null.
     */
    private String priceStart = null;
    private String priceEnd = null ;
    // 被选中的品牌类型
    private String brandType = null;
    // 筛选产品属性id列表
    private List<String> productAttributeList = null;
    // 品牌分类id列表
    private List<String> brandNIdList = null;

    /**
     * Value 2 means the two-column grid with newAdapter, and 1 means the single column with
     * newAdapter2. onClick toggles on this value, so it must match what productRv currently holds.
     */
    private int layoutMayout = 2;

    private Disposable mSubscribe;
    private SearchShaiXuanPop searchShaiXuanPop;
    private SearchZongHePop searchZongHePop;

    /**
     * Filter condition data, fetched after the first non-empty result. It is handed to
     * SearchShaiXuanPop when that popup is built, and it can still be null at that moment.
     */
    private HomeProductQueryConditionBean homeProductQueryConditionBean;


    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Wraps refreshLayout in the loading-status holder only once. Its retry action calls the
        // base class's onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(refreshLayout).withRetry(
                    () -> {
                        onLoadRetry();
                    }
            );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product2;
    }

    @Override
    protected void initView(View view) {
        gson = new Gson();
        if(getArguments() != null){
            keyword = getArguments().getString(SEARCH_INPUT);
            storeId = getArguments().getString("storeId");
            type = getArguments().getInt("type");
            // The id and intent type are read only when an id was stored. Without one, searchId
            // stays null and the keyword path stays active.
            if(getArguments().getString(SEARCH_ID) != null){
                searchId = getArguments().getString(SEARCH_ID);
                intent_type = getArguments().getInt(INTENT_TYPE);
            }
        }

        // Records an analytics event for opening the results page, tagged with the keyword. A
        // JSONException is only printed, so view setup always continues.
        try {
            JSONObject properties = new JSONObject();
            properties.put("搜索关键词", keyword);
            ZhugeSDK.getInstance().track(getContext(), "进入商品搜索结果页", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }





        all_rl =findView(R.id.all_rl);
        all_tv =findView(R.id.all_tv);
        all_iv =findView(R.id.all_iv);
        all_line =findView(R.id.all_line);


        new_rl =findView(R.id.new_rl);
        new_tv =findView(R.id.new_tv);
        new_line =findView(R.id.new_line);

        sales_rl =findView(R.id.sales_rl);
        sales_tv =findView(R.id.sales_tv);
        sales_iv =findView(R.id.sales_iv);
        sales_line =findView(R.id.sales_line);

        price_rl =findView(R.id.price_rl);
        price_tv =findView(R.id.price_tv);
        price_top_iv =findView(R.id.price_top_iv);
        price_line =findView(R.id.price_line);

        activity_rl =findView(R.id.activity_rl);
        activity_tv =findView(R.id.activity_tv);
        activity_line =findView(R.id.activity_line);

        select_rl =findView(R.id.select_rl);
        select_tv =findView(R.id.select_tv);
        select_line =findView(R.id.select_line);

        no_result_rl =findView(R.id.no_reslut_rl);


        refreshLayout = findView(R.id.refreshLayout);
        productRv = findView(R.id.product_rv);

        // Starts as a two-column grid to match the initial layoutMayout of 2 and newAdapter.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        productRv.setLayoutManager(manager);

        newAdapter = new NewSearchProductAdapter(newList,"产品");
        newAdapter2 = new NewDanSearchProductAdapter(newList,"产品");
        // Added once. It stays in place when onClick swaps layout managers and adapters.
        productRv.addItemDecoration(new SpaceItemDecoration(8, 0));
        productRv.setAdapter(newAdapter);
        // Both empty views are inflated now but hidden at first. The search callback makes them
        // visible once the first response has arrived.
        newAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty2, null));
        newAdapter2.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty2, null));
        newAdapter.getEmptyLayout().setVisibility(View.GONE);
        newAdapter2.getEmptyLayout().setVisibility(View.GONE);

        // Runs only after productRv, refreshLayout and no_result_rl are found, because the search
        // callback and the RxBus handler use them.
        loadData();
        listener();

    }

    private void loadData() {
        // Adds the two activity menu entries, with the first one checked.
        activityList.add(new PopMenu(true, "满赠活动"));
        activityList.add(new PopMenu(false, "满减活动"));


        search(true);


        // Each posted RxBusSearchBean starts a fresh search. It clears relateSelectBean, sets the
        // category id to 0, restarts paging and empties the list, then queries the new keyword. If
        // searchId is set, the request still uses searchId rather than the new keyword.
        mSubscribe = RxBus.get()
                .toObservable(RxBusSearchBean.class)
                .subscribe(new Consumer<RxBusSearchBean>() {
                    @Override
                    public void accept(RxBusSearchBean rxBusSeachBean) throws Exception {
                        relateSelectBean = null;
                        productCategoryId = 0L;
                        pageNum = 1;
                        newList.clear();
                        productRv.getAdapter().notifyDataSetChanged();
                        keyword = rxBusSeachBean.getKeyword();
                        search(true);
                    }
                });
    }



    /**
     * Builds one page request from the current sort, filter and paging fields, then merges the
     * answer into newList. isRefresh true replaces the list and false appends a page. Callers set
     * pageNum first: 1 for a new query, or incremented for load-more.
     */
    private void search(boolean isRefresh) {
        RequestBody requestBody;

        if(searchId != null){
            productCategoryId = Long.valueOf(searchId);
        }
        if(relateSelectBean != null){
            brandId = relateSelectBean.getBrandId();
            productCategoryId = relateSelectBean.getProductCategoryId();
            minPrice = relateSelectBean.getMinPrice();
            maxPrice = relateSelectBean.getMaxPrice();
            attrs = relateSelectBean.getAttrs();
        }
        // The four branches differ only in the constructor form and in whether keyword or searchId
        // fills the query slot. Empty attribute lists are sent as null, and only the first
        // brandNIdList id is sent, so ["12","15"] sends "12".
        if (type == 1) {
            if(searchId!= null) {
                requestBody = RequestBody.create(MediaType.parse("application/json")
                        , gson.toJson(new HomeProductQueryJson2(
                                null,null, searchId, pageNum, pageSize
                                , combinedSort, sales, price, priceStart, priceEnd, brandType,
                                productAttributeList != null && productAttributeList.size() != 0 ? productAttributeList : null,
                                brandNIdList != null && brandNIdList.size() != 0 ? brandNIdList.get(0) : null, storeId,1
                        )));
            }else{
                requestBody = RequestBody.create(MediaType.parse("application/json")
                        , gson.toJson(new HomeProductQueryJson2(
                                keyword,null, null, pageNum, pageSize
                                , combinedSort, sales, price, priceStart, priceEnd, brandType,
                                productAttributeList != null && productAttributeList.size() != 0 ? productAttributeList : null,
                                brandNIdList != null && brandNIdList.size() != 0 ? brandNIdList.get(0) : null, storeId,1
                        )));
            }
        } else {
            if (searchId != null) {
                requestBody = RequestBody.create(MediaType.parse("application/json")
                        , gson.toJson(new HomeProductQueryJson2(
                                null, searchId, pageNum, pageSize
                                , combinedSort, sales, price, priceStart, priceEnd, brandType,
                                productAttributeList != null && productAttributeList.size() != 0 ? productAttributeList : null,
                                brandNIdList != null && brandNIdList.size() != 0 ? brandNIdList.get(0) : null, storeId,1
                        )));

            } else {
                requestBody = RequestBody.create(MediaType.parse("application/json")
                        , gson.toJson(new HomeProductQueryJson2(
                                keyword, null, pageNum, pageSize
                                , combinedSort, sales, price, priceStart, priceEnd, brandType,
                                productAttributeList != null && productAttributeList.size() != 0 ? productAttributeList : null,
                                brandNIdList != null && brandNIdList.size() != 0 ? brandNIdList.get(0) : null, storeId,1
                        )));
            }
        }


        // Debug log of the query state. The list-derived values follow the same null rules as the
        // request.
        Logger.d("RYQ_LOG keyword = %s , searchId = %s , newList.size() = %s , " +
                        "combinedSort = %s , sales =%s , priceSort = %s , " +
                        "priceStart = %s ， priceEnd = %s ， brandType = %s ," +
                        " productAttributeList = %s ， brandNIdList = %s",
                keyword, searchId, newList.size(), combinedSort, sales, price, priceStart, priceEnd,
                brandType, productAttributeList != null && productAttributeList.size() != 0 ? productAttributeList.toString() : "null",
                brandNIdList != null && brandNIdList.size() != 0 ? brandNIdList.get(0) : "null");

        // A null result is treated as failure. The no-result view is shown only when nothing is
        // listed, and newList keeps what it had.
        mViewModel.homeProductQuery(requestBody).observe(this, homeProductQueryBeans -> {
            if (homeProductQueryBeans != null) {
                // The list is cleared only after a successful response, so a failed request leaves
                // the current items in place.
                if (isRefresh) {
                    newList.clear();
                }
                // Both the refresh and the load-more indicators are closed, whichever gesture
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                newList.addAll(homeProductQueryBeans);

                // Both adapters are notified because they share newList, so the one not attached
                // is also current when the layout is switched.
                newAdapter.notifyDataSetChanged();
                newAdapter2.notifyDataSetChanged();

                // Example: a refresh that returns an empty array leaves newList empty. The list
                // hides, the no-result view shows, and the condition data is dropped, so the next
                // non-empty result fetches it again. An empty load-more page leaves the earlier
                // items, so the list stays visible.
                if (ListUtils.isEmpty(newList)) {
                    refreshLayout.setVisibility(View.GONE);
                    no_result_rl.setVisibility(View.VISIBLE);
                    homeProductQueryConditionBean = null;
                    ishomeProductQueryConditionBean = true;
                } else {
                    // The filter conditions are requested once, using the first product's id with
                    // type "1", and again after an empty result has dropped them.
                    if (ishomeProductQueryConditionBean) {
                        ishomeProductQueryConditionBean = false;
                        homeProductQueryCondition(newList.get(0).getId() + "", "1");
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    no_result_rl.setVisibility(View.GONE);
                }
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more undoes its increment. If page 3 fails, pageNum goes back to
                // 2, so the next load-more asks for page 3 again.
                if (!isRefresh) {
                    pageNum--;
                }
                // After a failure the no-result view appears only if nothing was listed before the
                // request.
                if (ListUtils.isEmpty(newList)) {
                    refreshLayout.setVisibility(View.GONE);
                    no_result_rl.setVisibility(View.VISIBLE);
                }
            }
            // Runs after every response, success or failure, so from then on the adapters' empty
            // view can appear.
            newAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
            newAdapter2.getEmptyLayout().setVisibility(View.VISIBLE);
        });

    }

    /**
     * Stores the delivered condition value as it is, and the filter popup is built from that
     * value.
     */
    private void homeProductQueryCondition(String productId,String type) {
        mViewModel.homeProductQueryCondition(productId,type).observe(this, homeProductQueryConditionBeanBase -> {
            homeProductQueryConditionBean = homeProductQueryConditionBeanBase;
            searchShaiXuanPop = null;
        });
    }

    private void listener() {

        // Every header tab goes to onClick, which tells them apart by view id.
        all_rl.setOnClickListener(this::onClick);
        new_rl.setOnClickListener(this::onClick);
        sales_rl.setOnClickListener(this::onClick);
        price_rl.setOnClickListener(this::onClick);
        activity_rl.setOnClickListener(this::onClick);
        select_rl.setOnClickListener(this::onClick);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //            底部刷新
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before searching. search rolls pageNum back if the
                // request fails.
                pageNum++;
                search(false);
            }
//           顶部刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 and empties the list at once. Because of that, a failed
                // refresh ends on the no-result view rather than the old items.
                pageNum = 1;
                newList.clear();
                productRv.getAdapter().notifyDataSetChanged();
                search(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Highlight colour for the sales and price tabs. The combined-sort tab sets its own
        // hard-coded colour.
        int color1 = getResources().getColor(R.color.color_6C0024);
        if (v.getId() == R.id.all_rl) {
            // The combined-sort popup and its listener are built on the first tap and reused on
            // later taps.
            if(searchZongHePop == null){
                searchZongHePop = new SearchZongHePop(getContext());
                searchZongHePop.setiItemClickLictener((sortName,sortType) -> {
                    // Choosing an entry drops the sales and price sorts and takes sortType as
                    // combinedSort. It then searches from page 1, which defaultBool has just set.
                    defaultBool();
                    // 重置销量和价格排序
                    sales = null;
                    price = null;
                    newList.clear();
                    productRv.getAdapter().notifyDataSetChanged();
                    all_tv.setText(sortName);
                    combinedSort = sortType;
                    search(true);
                    all_tv.setTextColor(Color.parseColor("#FF9C1635"));
                    all_line.setVisibility(View.VISIBLE);
                    Drawable drawable = getContext().getDrawable(R.mipmap.xuanzhong);
                    all_iv.setImageDrawable(drawable);
                });
            }
            searchZongHePop.showDialog(findView(R.id.ll));


        } else if (v.getId() == R.id.sales_rl) {
            //组装数据数据
            try {
                JSONObject properties = new JSONObject();
                properties.put("搜索关键词", keyword);
                properties.put("标签名称", "销量");
                ZhugeSDK.getInstance().track(getContext(), "商品搜索结果页点击排序标签", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Resets pageNum and clears every tab's highlight before this tab marks itself as
            // selected.
            defaultBool();
            productRv.scrollToPosition(0);
            // The three sorts exclude each other: combinedSort and price are cleared, so only
            // sales is sent.
            combinedSort = null;
            price = null;
            newList.clear();
            productRv.getAdapter().notifyDataSetChanged();
            sales_tv.setTextColor(color1);
            sales_line.setVisibility(View.VISIBLE);
            // Cycles from null to "0", then "1", then "0" again. The price and combined tabs reset
            // sales to null, so coming back to this tab always starts at "0" with the shang icon.
            if (sales == null) {
                sales_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shang));
                sales = "0";
            } else if ("0".equals(sales)) {
                sales_iv.setImageDrawable(getContext().getDrawable(R.mipmap.xia));
                sales = "1";

            } else if ("1".equals(sales)) {
                sales_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shang));
                sales = "0";
            }
            search(true);

        } else if (v.getId() == R.id.price_rl) {
            //组装数据数据
            try {
                JSONObject properties = new JSONObject();
                properties.put("搜索关键词", keyword);
                properties.put("标签名称", "价格");
                ZhugeSDK.getInstance().track(getContext(), "商品搜索结果页点击排序标签", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Follows the same pattern as the sales tab: price becomes the only sort sent, and it
            // cycles through "0" and "1" starting from null.
            newList.clear();
            productRv.getAdapter().notifyDataSetChanged();
            productRv.scrollToPosition(0);
            defaultBool();
            sales = null;
            combinedSort = null;
            price_tv.setTextColor(color1);
            price_line.setVisibility(View.VISIBLE);

            if (price == null) {
                price_top_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shang));
                price = "0";
            } else if ("0".equals(price)) {
                price_top_iv.setImageDrawable(getContext().getDrawable(R.mipmap.xia));
                price = "1";
            } else if ("1".equals(price)) {
                price_top_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shang));
                price = "0";
            }


            search(true);

        } else if (v.getId() == R.id.activity_rl) {
            // Built on the first tap with whatever condition data is loaded at that moment.
            // When new condition data arrives the popup is dropped, so the next tap builds it
            // again.
            if(searchShaiXuanPop == null){
                searchShaiXuanPop = new SearchShaiXuanPop(getContext(),homeProductQueryConditionBean);
                // Filter choices are sent as given. Both reset and confirm restart at page 1 with
                // an empty list.
                searchShaiXuanPop.setISearchListener(new SearchShaiXuanPop.SearchListener() {
                    @Override
                    public void reset() {
                        pageNum = 1;
                        newList.clear();
                        productRv.getAdapter().notifyDataSetChanged();
                        priceStart = null;
                        priceEnd = null;
                        brandType = null;
                        // Reset leaves empty lists rather than null. search sends empty lists as
                        // null, so both states mean no filter.
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        search(true);
                    }

                    @Override
                    public void confirm(String price1, String price2, String pinpai, List<String> shuxing, List<String> guige,int n) {
                        // New lists are made on every confirm, so earlier selections do not carry
                        // over into this one.
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        pageNum = 1;
                        newList.clear();
                        productRv.getAdapter().notifyDataSetChanged();
                        priceStart = price1;
                        priceEnd = price2;
                        brandType = pinpai;
                        productAttributeList.addAll(shuxing);
                        brandNIdList.addAll(guige);
                        search(true);
                    }
                });
            }

            searchShaiXuanPop.showDialog(findView(R.id.ll));

        } else if (v.getId() == R.id.select_rl) {
            // Switches between one and two columns. The adapters share newList, so the current
            // results stay on screen without a new request.
            if (layoutMayout == 2) {
                //大图模式
                layoutMayout = 1;
                select_tv.setImageDrawable(getContext().getDrawable(R.mipmap.list));
                GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
                productRv.setLayoutManager(manager);
                productRv.setAdapter(newAdapter2);
            } else {
                layoutMayout = 2;
                select_tv.setImageDrawable(getContext().getDrawable(R.mipmap.pubuliu));
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                productRv.setLayoutManager(manager);
                productRv.setAdapter(newAdapter);
            }

        }
    }

    /**
     * Shows the activity menu below anchorView, at full window width and 300 pixels high. Tapping
     * an entry shows its name in a toast and makes it the only checked entry.
     */
    private void showPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        final PopupWindow popupWindow = new PopupWindow(contentView);

        RecyclerView menu_rv = contentView.findViewById(R.id.menu_rv);
        final PopMenuAdapter adapter = new PopMenuAdapter(activityList);
        menu_rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ToastUtils.showToast(activityList.get(position).getName());
            for (int i = 0; i < activityList.size(); i++) {
                activityList.get(i).setCheck(false);
            }
            activityList.get(position).setCheck(true);
            popupWindow.dismiss();
        });
        // 设置pop窗口大小
        popupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        popupWindow.setHeight(300);
        popupWindow.setFocusable(true);

        // 设置pop窗口位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        }
        popupWindow.update();
    }

    /**
     * Puts every tab back to its unselected look and resets pageNum to 1. Callers then highlight
     * their own tab and start a new search.
     */
    private void defaultBool() {
        pageNum = 1;
        int color = getResources().getColor(R.color.color_666666);
        all_tv.setTextColor(color);
        new_tv.setTextColor(color);
        sales_tv.setTextColor(color);
        price_tv.setTextColor(color);
        activity_tv.setTextColor(color);

        all_line.setVisibility(View.GONE);
        new_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.GONE);
        price_line.setVisibility(View.GONE);
        activity_line.setVisibility(View.GONE);
        select_line.setVisibility(View.GONE);

        price_top_iv.setVisibility(View.VISIBLE);

        Drawable drawable = getContext().getDrawable(R.drawable.weixuanzhong);
        all_iv.setImageDrawable(drawable);

        sales_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shangxia));

        price_top_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shangxia));
    }
}
