/*
 * Runs a paged product search for one keyword and shows it in a two-column or one-column list,
 * with sort tabs, a filter pop and pull-to-refresh with load-more. Every request goes through
 * search(), which builds a JSON body from the fields holding keyword, page, sort and filter state,
 * posts it through SearchVM.homeProductQuery and merges the observed result into newList, the one
 * list both adapters display. Tab clicks, filter callbacks, pull-to-refresh and RxBus keyword
 * events each change that state, mostly reset pageNum to 1 and clear newList, then call
 * search(true); load-more raises pageNum and calls search(false) to append. The first non-empty
 * result triggers a condition query whose bean is handed to the filter pop.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.graphics.Color;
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
 * 搜索食材
 */
public class SearchIngredientsFragment extends BaseMVVMFragment<SearchVM> implements View.OnClickListener {

    private static final String TAG = "SearchIngredientsFragme";

    /**
     * Bundle keys written by newInstance and read back in initView; the "storeId" and "type" keys
     * are plain string literals instead.
     */
    private static final String SEARCH_INPUT = "search_input";
    private static final String SEARCH_ID = "search_id";
    private static final String INTENT_TYPE = "intent_type";

    private boolean isAll = true;
    private RelativeLayout all_rl;
    private RelativeLayout new_rl;
    private RelativeLayout sales_rl;
    private RelativeLayout price_rl;
    private RelativeLayout activity_rl;
    private RelativeLayout select_rl;
    private TextView all_tv;
    private TextView new_tv;
    private TextView sales_tv;
    private TextView price_tv;
    private TextView activity_tv;
    private ImageView select_tv;
    private ImageView all_iv;
    private ImageView sales_iv;
    private ImageView price_top_iv;
    private ImageView price_down_iv;
    private View all_line;
    private View new_line;
    private View sales_line;
    private View price_line;
    private View activity_line;
    private View select_line;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView productRv;
    private RelativeLayout no_result_rl;
    private SearchProductAdapter adapter;
    private NewSearchProductAdapter newAdapter;
    private NewDanSearchProductAdapter newAdapter2;
    private HomeProductQueryConditionBean homeProductQueryConditionBean;

    private List<SearchResultBean> list = new ArrayList();
    private List<HomeProductQueryBean2> newList = new ArrayList();
    private ArrayList<PopMenu> activityList = new ArrayList<>();

    private String keyword;
    private String searchId;
    /**
     * Read from the arguments with getInt, so it is 0 when the key is absent; search() uses one
     * HomeProductQueryJson2 constructor when it is 1 and the other for any other value.
     */
    private int type;
    private int intent_type;
    /**
     * One-based page index: load-more adds one, refresh, defaultBool, the filter callbacks and
     * RxBus keyword events set it back to 1, and a failed load-more takes the increment back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int sort = 1;
    private String storeId = null;
    /**
     * Starts at "1"; SearchZongHePop items replace it, while the sales and price tabs set it to
     * null, so after any tab click only one of combinedSort, sales and price is non-null.
     */
    private String combinedSort = "1";
    /**
     * True means the next non-empty result should fire homeProductQueryCondition; cleared when
     * that call is made and set again when a result comes back empty.
     */
    private Boolean ishomeProductQueryConditionBean = true;
    /**
     * Sort direction for the sales tab and, below, the price tab: null when that tab is not the
     * active sort, otherwise "0" or "1" alternating on each tap.
     */
    private String sales = null;
    private String price = null;
    /**
     * RxBus subscription created in loadData and disposed in onDestroyView.
     */
    private Disposable mSubscribe;
    private SearchZongHePop searchZongHePop;
    private SearchShaiXuanPop searchShaiXuanPop;
    private Long brandId;

    private Long productCategoryId;
    private int priceClick;

    private Integer minPrice;
    private Integer maxPrice;
    private String attrs;

    /**
     * Filter state set only by the SearchShaiXuanPop callbacks; search() sends an empty or null
     * attribute list as null and sends only the first brand id.
     */
    private String priceStart = null;
    private String priceEnd = null;
    private String brandType = null;
    private List<String> productAttributeList = null;
    private List<String> brandNIdList = null;
    private Gson gson;
    private RelateBean relateBean;
    private RelateSelectBean relateSelectBean;

    /**
     * 2 means the two-column grid with newAdapter, 1 the single column with newAdapter2; the
     * select_rl click flips between them.
     */
    private int layoutMayout = 2;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * No searchId or type is stored here, so initView leaves searchId null and reads type as 0,
     * which sends search() down its non-1 branch.
     */
    public static SearchIngredientsFragment newInstance(String keyWords, String storeId) {
        SearchIngredientsFragment fragment = new SearchIngredientsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_INPUT, keyWords);
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing type 1 makes search() use the constructor with the extra null argument; searchId is
     * also parsed as a category id on every search.
     */
    public static SearchIngredientsFragment newInstance(String keyWords, String searchId, String storeId, int type) {
        SearchIngredientsFragment fragment = new SearchIngredientsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_INPUT, keyWords);
        bundle.putString(SEARCH_ID, searchId);
        bundle.putString("storeId", storeId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The status holder wraps refreshLayout only once and is reused afterwards; its retry
        // action calls onLoadRetry.
        if (null == mHolder) {
            mHolder = Gloading.getDefault().wrap(refreshLayout)
                    .withRetry(() -> onLoadRetry());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product2;
    }

    @Override
    protected void initView(View view) {
        // The Gson instance must exist before loadData, since the first search() serializes its
        // request body with it.
        gson = new Gson();

        // INTENT_TYPE is read only when a search id was supplied, otherwise intent_type keeps its
        // default 0.
        if (getArguments() != null) {
            keyword = getArguments().getString(SEARCH_INPUT);
            storeId = getArguments().getString("storeId");
            type = getArguments().getInt("type");
            if (getArguments().getString(SEARCH_ID) != null) {
                searchId = getArguments().getString(SEARCH_ID);
                intent_type = getArguments().getInt(INTENT_TYPE);
            }
        }

        // Records an entry event with the keyword through ZhugeSDK; a JSONException is only
        // printed so view setup still completes.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("搜索关键词", keyword);
            ZhugeSDK.getInstance().track(getContext(), "进入食材搜索结果页", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        all_rl = (RelativeLayout) findView(R.id.all_rl);
        all_tv = (TextView) findView(R.id.all_tv);
        all_iv = (ImageView) findView(R.id.all_iv);
        all_line = findView(R.id.all_line);
        new_rl = (RelativeLayout) findView(R.id.new_rl);
        new_tv = (TextView) findView(R.id.new_tv);
        new_line = findView(R.id.new_line);
        sales_rl = (RelativeLayout) findView(R.id.sales_rl);
        sales_tv = (TextView) findView(R.id.sales_tv);
        sales_iv = (ImageView) findView(R.id.sales_iv);
        sales_line = findView(R.id.sales_line);
        price_rl = (RelativeLayout) findView(R.id.price_rl);
        price_tv = (TextView) findView(R.id.price_tv);
        price_top_iv = (ImageView) findView(R.id.price_top_iv);
        price_line = findView(R.id.price_line);
        activity_rl = (RelativeLayout) findView(R.id.activity_rl);
        activity_tv = (TextView) findView(R.id.activity_tv);
        activity_line = findView(R.id.activity_line);
        select_rl = (RelativeLayout) findView(R.id.select_rl);
        select_tv = (ImageView) findView(R.id.select_tv);
        select_line = findView(R.id.select_line);
        no_result_rl = (RelativeLayout) findView(R.id.no_reslut_rl);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        productRv = (RecyclerView) findView(R.id.product_rv);
        // The list starts as a two-column grid with newAdapter, matching the default value of
        // layoutMayout.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        productRv.setLayoutManager(manager);

        // Both adapters wrap the same newList, so rows added once show in whichever adapter is
        // attached and switching layouts needs no reload; this is also why search() notifies both.
        newAdapter = new NewSearchProductAdapter(newList, "食材");
        newAdapter2 = new NewDanSearchProductAdapter(newList, "食材");

        productRv.addItemDecoration(new SpaceItemDecoration(8, 0));
        productRv.setAdapter(newAdapter);

        // Empty views are attached but hidden until the first response arrives, so the empty
        // layout does not show while the first request is still running.
        newAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty2, null));
        newAdapter2.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty2, null));

        newAdapter.getEmptyLayout().setVisibility(View.GONE);
        newAdapter2.getEmptyLayout().setVisibility(View.GONE);


        // loadData sends the first request before listener() attaches the click handlers; the
        // response arrives asynchronously through LiveData.
        loadData();
        listener();
    }

    private void loadData() {
        // Seeds the two entries shown by showPopupWindow, with the first one checked.
        activityList.add(new PopMenu(true, "满赠活动"));
        activityList.add(new PopMenu(false, "满减活动"));

        search(true);

        // Each keyword event drops the related selection and category, returns to page 1, empties
        // the list and searches again with the new keyword; sort and filter fields are kept as
        // they are.
        mSubscribe = RxBus.get().toObservable(RxBusSearchBean.class)
                .subscribe(new Consumer<RxBusSearchBean>() {
                    @Override
                    public void accept(RxBusSearchBean bean) throws Exception {
                        relateSelectBean = null;
                        productCategoryId = 0L;
                        pageNum = 1;
                        newList.clear();
                        productRv.getAdapter().notifyDataSetChanged();
                        keyword = bean.getKeyword();
                        search(true);
                    }
                });
    }

    /**
     * isSetNewList true replaces the list with a fresh first page; false appends the page in
     * pageNum. Long.valueOf throws NumberFormatException if searchId is not numeric.
     */
    private void search(boolean isSetNewList) {
        if (searchId != null) {
            productCategoryId = Long.valueOf(searchId);
        }

        if (relateSelectBean != null) {
            brandId = relateSelectBean.getBrandId();
            productCategoryId = relateSelectBean.getProductCategoryId();
            minPrice = relateSelectBean.getMinPrice();
            maxPrice = relateSelectBean.getMaxPrice();
            attrs = relateSelectBean.getAttrs();
        }

        RequestBody body;

        // Both branches send the same sort and filter fields with a fixed page size of 10 and a
        // final argument of 2; the type 1 branch also passes null as its second argument.
        if (type == 1) {
            body = RequestBody
                    .create(MediaType.parse("application/json"),
                            gson.toJson(new HomeProductQueryJson2(keyword,
                                    null,
                                    searchId,
                                    pageNum,
                                    10,
                                    combinedSort,
                                    sales,
                                    price,
                                    priceStart,
                                    priceEnd,
                                    brandType,
                                    (productAttributeList == null || productAttributeList.size() == 0) ? null : productAttributeList,
                                    (brandNIdList == null || brandNIdList.size() == 0) ? null : brandNIdList.get(0),
                                    storeId,
                                    2)));
        } else {
            body = RequestBody
                    .create(MediaType.parse("application/json"),
                            gson.toJson(new HomeProductQueryJson2(keyword,
                                    searchId,
                                    pageNum,
                                    10,
                                    combinedSort,
                                    sales,
                                    price,
                                    priceStart,
                                    priceEnd,
                                    brandType,
                                    (productAttributeList == null || productAttributeList.size() == 0) ? null : productAttributeList,
                                    (brandNIdList == null || brandNIdList.size() == 0) ? null : brandNIdList.get(0),
                                    storeId,
                                    2)));
        }

        // Debug log of the request parameters; an empty or missing list is printed as the text
        // "null".
        Logger.d("RYQ_LOG keyword = %s , searchId = %s , newList.size() = %s , combinedSort = %s , sales =%s , priceSort = %s , priceStart = %s ， priceEnd = %s ， brandType = %s , productAttributeList = %s ， brandNIdList = %s",
                keyword,
                searchId,
                newList.size(),
                combinedSort,
                sales,
                price,
                priceStart,
                priceEnd,
                brandType,
                productAttributeList == null || productAttributeList.size() == 0 ? "null" : productAttributeList.toString(),
                brandNIdList == null || brandNIdList.size() == 0 ? "null" : brandNIdList.get(0));

        // A null body is handled as a failed request; any non-null list, even an empty one, counts
        // as a success.
        mViewModel.homeProductQuery(body)
                .observe(this, body1 -> {
                    if (body1 != null) {
                        // Clearing here, when the response arrives, keeps a replace from ever
                        // appending to rows still in the list.
                        if (isSetNewList) {
                            newList.clear();
                        }

                        // Both indicators are stopped whether the request came from refresh,
                        // load-more or a tab, since search() does not know which one started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        newList.addAll(body1);

                        newAdapter.notifyDataSetChanged();
                        newAdapter2.notifyDataSetChanged();

                        // An empty list after the merge hides the list and shows no_result_rl,
                        // drops the condition bean and re-arms the condition query for the next
                        // non-empty result.
                        if (ListUtils.isEmpty(newList)) {
                            refreshLayout.setVisibility(View.GONE);
                            no_result_rl.setVisibility(View.VISIBLE);
                            homeProductQueryConditionBean = null;
                            ishomeProductQueryConditionBean = true;
                        } else {
                            // The condition query runs once, keyed on the id of the first product
                            // in the first non-empty result, with type "2", and again after an
                            // empty result has dropped the conditions.
                            if (ishomeProductQueryConditionBean) {
                                ishomeProductQueryConditionBean = false;
                                homeProductQueryCondition(newList.get(0).getId() + "", "2");
                            }

                            refreshLayout.setVisibility(View.VISIBLE);
                            no_result_rl.setVisibility(View.GONE);
                        }

                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed load-more undoes its page increment: if page 3 fails, pageNum
                        // goes back to 2 and the next load-more asks for 3 again; a failed replace
                        // leaves pageNum at 1.
                        if (!isSetNewList) {
                            pageNum = pageNum - 1;
                        }
                        // The no-result view appears on failure only when nothing is already
                        // shown, so a failed later page keeps the existing rows visible.
                        if (ListUtils.isEmpty(newList)) {
                            refreshLayout.setVisibility(View.GONE);
                            no_result_rl.setVisibility(View.VISIBLE);
                        }
                    }

                    // From the first response on, the adapters' own empty layouts become visible,
                    // whether the request succeeded or failed.
                    newAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
                    newAdapter2.getEmptyLayout().setVisibility(View.VISIBLE);
                });
    }

    /**
     * The type parameter hides the field of the same name; the only caller passes "2" with the
     * first product's id. Dropping searchShaiXuanPop makes the next filter click build the pop
     * again with this bean.
     */
    private void homeProductQueryCondition(String id, String type) {
        mViewModel.homeProductQueryCondition(id, type)
                .observe(this, body -> {
                    homeProductQueryConditionBean = body;
                    searchShaiXuanPop = null;
                });
    }

    private void listener() {
        // All six header cells go to the single onClick, which picks a branch by view id.
        all_rl.setOnClickListener(this::onClick);
        new_rl.setOnClickListener(this::onClick);
        sales_rl.setOnClickListener(this::onClick);
        price_rl.setOnClickListener(this::onClick);
        activity_rl.setOnClickListener(this::onClick);
        select_rl.setOnClickListener(this::onClick);

        // Load-more raises the page and appends; refresh clears at once and fetches page 1 again
        // as a replace.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                search(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                newList.clear();
                productRv.getAdapter().notifyDataSetChanged();
                search(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Highlight colour for the tapped sort tab; defaultBool sets the others back to grey.
        int select = getResources().getColor(R.color.color_6C0024);

        if (v.getId() == R.id.all_rl) {
            // The pop is built once and reused; its item callback resets tab styles and pageNum,
            // clears the sales and price sorts, stores the chosen combinedSort and searches again.
            if (searchZongHePop == null) {
                searchZongHePop = new SearchZongHePop(getContext());
                searchZongHePop.setiItemClickLictener((itemName, combinedSort1) -> {
                    defaultBool();
                    sales = null;
                    price = null;
                    newList.clear();
                    productRv.getAdapter().notifyDataSetChanged();
                    all_tv.setText(itemName);
                    combinedSort = combinedSort1;
                    search(true);
                    all_tv.setTextColor(Color.parseColor("#FF9C1635"));
                    all_line.setVisibility(View.VISIBLE);
                    all_iv.setImageDrawable(getContext().getDrawable(R.mipmap.xuanzhong));
                });
            }
            searchZongHePop.showDialog(findView(R.id.ll));
        } else if (v.getId() == R.id.sales_rl) {
            // Records which sort tab was tapped; a JSONException is only printed so sorting still
            // runs.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("搜索关键词", keyword);
                jsonObject.put("标签名称", "销量");
                ZhugeSDK.getInstance().track(getContext(), "食材搜索结果页点击排序标签", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // defaultBool runs first because it puts every tab back to grey and pageNum to 1; the
            // sales tab is then highlighted on top of that.
            defaultBool();
            productRv.scrollToPosition(0);
            combinedSort = null;
            price = null;
            newList.clear();
            productRv.getAdapter().notifyDataSetChanged();
            sales_tv.setTextColor(select);
            sales_line.setVisibility(View.VISIBLE);
            // Toggle: null gives "0" with the up icon, "0" gives "1" with the down icon, "1" gives
            // "0" again; since the price tab sets sales back to null, coming back to sales always
            // starts at "0".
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
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("搜索关键词", keyword);
                jsonObject.put("标签名称", "价格");
                ZhugeSDK.getInstance().track(getContext(), "食材搜索结果页点击排序标签", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            newList.clear();
            productRv.getAdapter().notifyDataSetChanged();
            productRv.scrollToPosition(0);
            defaultBool();
            sales = null;
            combinedSort = null;
            price_tv.setTextColor(select);
            price_line.setVisibility(View.VISIBLE);
            // Same three-state toggle as the sales tab; the sales tab sets price back to null, so
            // a fresh price sort always starts at "0".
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
            if (searchShaiXuanPop == null) {
                // The filter pop takes homeProductQueryConditionBean when it is built. When new
                // condition data arrives the pop is dropped, so the next click builds it again.
                searchShaiXuanPop = new SearchShaiXuanPop(getContext(), homeProductQueryConditionBean);
                searchShaiXuanPop.setISearchListener(new SearchShaiXuanPop.SearchListener() {
                    @Override
                    public void reset() {
                        pageNum = 1;
                        newList.clear();
                        productRv.getAdapter().notifyDataSetChanged();
                        priceStart = null;
                        priceEnd = null;
                        brandType = null;
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        search(true);
                    }

                    @Override
                    public void confirm(String priceStart1, String priceEnd1, String brandType1, List<String> productAttributeList1, List<String> brandNIdList1, int type) {
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        pageNum = 1;
                        newList.clear();
                        productRv.getAdapter().notifyDataSetChanged();
                        priceStart = priceStart1;
                        priceEnd = priceEnd1;
                        brandType = brandType1;
                        productAttributeList.addAll(productAttributeList1);
                        brandNIdList.addAll(brandNIdList1);
                        search(true);
                    }
                });
            }
            searchShaiXuanPop.showDialog(findView(R.id.ll));

        } else if (v.getId() == R.id.select_rl) {
            // Only the layout manager and adapter change; both adapters share newList, so the rows
            // shown stay the same without a new request.
            if (layoutMayout == 2) {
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

    //展示弹出菜单
    private void showPopupWindow(View v) {
        // Builds a full-width drop-down, 300 pixels high, listing activityList; tapping an item
        // shows its name in a toast, checks that item only and closes the popup.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow popupWindow = new PopupWindow(view);

        RecyclerView menu_rv = view.findViewById(R.id.menu_rv);
        PopMenuAdapter popMenuAdapter = new PopMenuAdapter(activityList);
        menu_rv.setAdapter(popMenuAdapter);
        popMenuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ToastUtils.showToast(activityList.get(position).getName());
            // Single choice: every entry is unchecked before the tapped one is checked.
            for (int i = 0; i < activityList.size(); i++) {
                activityList.get(i).setCheck(false);
            }
            activityList.get(position).setCheck(true);
            popupWindow.dismiss();
        });

        popupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        popupWindow.setHeight(300);
        popupWindow.setFocusable(true);

        // The showAsDropDown overload that takes a gravity exists only from API 19, so on older
        // versions the popup is not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
        }

        popupWindow.update();
    }

    /**
     * Resets pageNum and every tab's colour, underline and arrow icon; it leaves the sort fields
     * alone, so each caller sets combinedSort, sales and price itself.
     */
    private void defaultBool() {
        pageNum = 1;
        int select = getResources().getColor(R.color.color_666666);
        all_tv.setTextColor(select);
        new_tv.setTextColor(select);
        sales_tv.setTextColor(select);
        price_tv.setTextColor(select);
        activity_tv.setTextColor(select);
        all_line.setVisibility(View.GONE);
        new_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.GONE);
        price_line.setVisibility(View.GONE);
        activity_line.setVisibility(View.GONE);
        select_line.setVisibility(View.GONE);
        price_top_iv.setVisibility(View.VISIBLE);

        all_iv.setImageDrawable(getContext().getDrawable(R.drawable.weixuanzhong));
        sales_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shangxia));
        price_top_iv.setImageDrawable(getContext().getDrawable(R.mipmap.shangxia));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the RxBus subscription stops later keyword events from touching views that no
        // longer exist.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

}
