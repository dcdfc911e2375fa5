/*
 * Shows a paged product list for the activity id carried in the launching intent, with keyword
 * search, sort tabs, a filter pop and a switch between a two-column grid and a one-column list.
 * Every request goes through search, which serializes the current sort, filter and page fields to
 * JSON and hands the result to the view model. Both product adapters share the single list
 * newList, so the screen can swap adapters without reloading; every change of sort or filter
 * clears that list and notifies both adapters. The first non-empty result triggers a one-off fetch
 * of filter conditions, which also drops the cached filter pop so the next tap rebuilds it with
 * those conditions.
 */
package com.fenvitec.dwxc.commonlibrary.fullminus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionListBean;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.SearchResultBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewDanSearchProductAdapter3;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewSearchProductAdapter3;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.SearchProductAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateSelectBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.json.HomeProductQueryJson3;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchShaiXuanPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchZongHePop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FullMinusActivity extends BaseMVVMActivity<SearchVM> implements View.OnClickListener {

    private List<SearchResultBean> list = new ArrayList<>();
    /**
     * Backing list shared by both product adapters; it is cleared and refilled in place, never
     * replaced, so each adapter keeps seeing the same items.
     */
    private List<FullReductionListBean.ProductListDtoListBean> newList = new ArrayList<>();
    /**
     * 活动列表
     */
    private ArrayList<PopMenu> activityList = new ArrayList<>();
    private SearchProductAdapter adapter;
    private NewSearchProductAdapter3 newAdapter;
    private NewDanSearchProductAdapter3 newAdapter2;
    private String keyword;
    /**
     * Page index starting at 1, sent with a fixed page size of 10; load-more raises it before
     * requesting and a failed load-more lowers it back.
     */
    private int pageNum = 1;
    /**
     * 价格，1 降序，0 升序,
     */
    private String price = "0";
    /**
     * 销量，1 降序，0 升序
     */
    private String sales = "0";
    /**
     * Combined-sort value taken from the combined pop; it is set to null when the sales or price
     * tab is chosen, and sales and price are set to null when a combined option is picked.
     */
    private String combinedSort = "1";
    private Long productCategoryId;
    private String searchId;

    //价格区间开始值
    private String priceStart = null;
    //价格区间结束值
    private String priceEnd = null;
    //品牌类型
    private String brandType = null;
    //商品属性
    private List<String> productAttributeList = null;
    //品牌id
    private List<String> brandNIdList = null;
    //品牌id
    private Long brandId;
    //是否获取品牌属性标志
    private Boolean ishomeProductQueryConditionBean = true;
    //布局管理标志(为1时为列表, 2为瀑布流)
    private int layoutMayout = 2;
    private String minPrice = null;
    private String maxPrice = null;
    /**
     * Request fields are built only from the state fields passed in search, so changing a value
     * here has no effect unless search passes it.
     */
    private String storeId = null;
    private Gson gson;
    /**
     * Serializes the request object into the JSON body in search.
     */
    private RelateSelectBean relateSelectBean;
    //品牌等属性
    private HomeProductQueryConditionBean homeProductQueryConditionBean;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView productRv;
    private RelativeLayout no_result_rl;
    private RelativeLayout all_rl;
    private TextView all_tv;
    private ImageView all_iv;
    private View all_line;
    private RelativeLayout new_rl;
    private TextView new_tv;
    private View new_line;
    private RelativeLayout sales_rl;
    private TextView sales_tv;
    private View sales_line;
    private RelativeLayout price_rl;
    private TextView price_tv;
    private View price_line;
    private ImageView price_down_iv;
    private ImageView price_top_iv;
    private ImageView sales_iv;
    private RelativeLayout activity_rl;
    private TextView activity_tv;
    private View activity_line; private RelativeLayout select_rl;
    private ImageView select_tv;
    private View select_line;
    private SearchZongHePop searchZongHePop;
    private SearchShaiXuanPop searchShaiXuanPop;
    /**
     * Activity id read from the intent extra in initView, 0 when the extra is absent; sent with
     * each product request and used for the condition fetch.
     */
    private Integer activieyId;
    private LinearLayout ll_fullDiscountStr;
    private TextView tv_fullDiscountStr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_minus;
    }

    /**
     * Binds views, starts in grid mode with newAdapter to match layoutMayout 2, hides both empty
     * views, then issues the first search before registering click and refresh listeners.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        gson = new Gson();
        activieyId = getIntent().getIntExtra("activieyId", 0);
        findViewById(R.id.back_iv).setOnClickListener(v -> {
            finish();
        });
        EditText search_et = findViewById(R.id.search_et);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs whether or not a KeyEvent comes with the action; returning
                    // false in every branch leaves the editor's default handling in place.
                    // A blank or whitespace-only entry keeps the previous keyword and shows a
                    // prompt instead of searching.
                    if (search_et.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请输入搜索内容");
                        return false;
                    } else {
                        keyword = search_et.getText().toString().trim();
                        search(true);
                    }
                }
                return false;
            }
        });
        all_rl = findViewById(R.id.all_rl);
        all_tv = findViewById(R.id.all_tv);
        all_iv = findViewById(R.id.all_iv);
        all_line = findViewById(R.id.all_line);
        new_rl = findViewById(R.id.new_rl);
        new_tv = findViewById(R.id.new_tv);
        new_line = findViewById(R.id.new_line);
        sales_rl = findViewById(R.id.sales_rl);
        sales_tv = findViewById(R.id.sales_tv);
        sales_iv = findViewById(R.id.sales_iv);
        sales_line = findViewById(R.id.sales_line);
        price_rl = findViewById(R.id.price_rl);
        price_tv = findViewById(R.id.price_tv);
        price_top_iv = findViewById(R.id.price_top_iv);
        price_line = findViewById(R.id.price_line);
        activity_rl = findViewById(R.id.activity_rl);
        activity_tv = findViewById(R.id.activity_tv);
        activity_line = findViewById(R.id.activity_line);
        select_rl = findViewById(R.id.select_rl);
        select_tv = findViewById(R.id.select_tv);
        select_line = findViewById(R.id.select_line);
        no_result_rl = findViewById(R.id.no_reslut_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        productRv = findViewById(R.id.product_rv);
        // Two columns match the initial layoutMayout value of 2; the select tab swaps between this
        // and a one-column manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        productRv.setLayoutManager(layoutManager);
        // Both adapters wrap the same newList, so switching adapters shows the current results
        // without a new request.
        newAdapter = new NewSearchProductAdapter3(newList, "产品");
        newAdapter2 = new NewDanSearchProductAdapter3(newList, "产品");
        productRv.addItemDecoration(new SpaceItemDecoration(8,0));
        productRv.setAdapter(newAdapter);
        newAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_empty2, null));
        newAdapter2.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_empty2, null));
        // Empty layouts stay hidden until the first response arrives, so the empty view does not
        // show while the first page loads; search makes them visible at the end of every response.
        newAdapter.getEmptyLayout().setVisibility(View.GONE);
        newAdapter2.getEmptyLayout().setVisibility(View.GONE);
        ll_fullDiscountStr = findViewById(R.id.ll_fullDiscountStr);
        tv_fullDiscountStr = findViewById(R.id.tv_fullDiscountStr);
        // keyword is still null on this first load, and the sort fields hold their initial values
        // "0", "0" and "1".
        search(true);
        listener();

    }

    private void listener() {
        all_rl.setOnClickListener(this::onClick);
        new_rl.setOnClickListener(this::onClick);
        sales_rl.setOnClickListener(this::onClick);
        price_rl.setOnClickListener(this::onClick);
        activity_rl.setOnClickListener(this::onClick);
        select_rl.setOnClickListener(this::onClick);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page without clearing; e.g. after page 2 is shown,
                // pageNum becomes 3 and the new items are appended.
                pageNum++;
                search(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and empties the list before the request, so
                // both adapters show nothing until the first page returns.
                pageNum = 1;
                newList.clear();
                newAdapter.notifyDataSetChanged();
                newAdapter2.notifyDataSetChanged();
                search(true);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        // Colour used to mark the selected sales or price tab after defaultBool has greyed out
        // every tab.
        int themeColor = getResources().getColor(R.color.color_6C0024);
        if (v.getId() == R.id.all_rl) {
            // The combined pop is created once and reused; its selection callback resets tabs and
            // clears the list before searching with the chosen value.
            if (searchZongHePop == null) {
                searchZongHePop = new SearchZongHePop(this);
                searchZongHePop.setiItemClickLictener((name,combinedSort1) -> {
                    defaultBool();
                    // Clearing both directions means the next tap on sales or price starts from
                    // null and goes to ascending "0" with the up icon.
                    sales = null;
                    price = null;
                    newList.clear();
                    newAdapter.notifyDataSetChanged();
                    newAdapter2.notifyDataSetChanged();
                    all_tv.setText(name);
                    this.combinedSort = combinedSort1;
                    search(true);
                    all_tv.setTextColor(Color.parseColor("#FF9C1635"));
                    all_line.setVisibility(View.VISIBLE);
                    all_iv.setImageDrawable(getDrawable(R.mipmap.xuanzhong));
                });
            }
            searchZongHePop.showDialog(findViewById(R.id.ll));
        } else if (v.getId() == R.id.sales_rl) {
            // Records an analytics event with the current keyword and the tab label; a
            // JSONException is only printed, and the sort change still goes ahead.
            try {
                JSONObject data = new JSONObject();
                data.put("搜索关键词", keyword);
                data.put("标签名称", "销量");
                ZhugeSDK.getInstance().track(this,"商品搜索结果页点击排序标签",data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            // defaultBool resets pageNum to 1 and every tab's visuals before this tab is marked
            // selected.
            defaultBool();
            productRv.scrollToPosition(0);
            combinedSort = null;
            newList.clear();
            newAdapter.notifyDataSetChanged();
            newAdapter2.notifyDataSetChanged();
            sales_tv.setTextColor(themeColor);
            sales_line.setVisibility(View.VISIBLE);
            // Cycles null to "0", "0" to "1" and "1" to "0"; from the initial "0", the first tap
            // sets "1" (descending, down icon). price is not touched here, so it keeps its current
            // value in the request.
            if (sales == null) {
                sales_iv.setImageDrawable(getDrawable(R.mipmap.shang));
                sales = "0";
            } else if ("0".equals(sales)) {
                sales_iv.setImageDrawable(getDrawable(R.mipmap.xia));
                sales = "1";
            } else if ("1".equals(sales)) {
                sales_iv.setImageDrawable(getDrawable(R.mipmap.shang));
                sales = "0";
            }
            search(true);
        } else if (v.getId() == R.id.price_rl) {
            try {
                JSONObject data = new JSONObject();
                data.put("搜索关键词", keyword);
                data.put("标签名称", "价格");
                ZhugeSDK.getInstance().track(this,"商品搜索结果页点击排序标签",data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            newList.clear();
            newAdapter.notifyDataSetChanged();
            newAdapter2.notifyDataSetChanged();
            productRv.scrollToPosition(0);
            defaultBool();
            combinedSort = null;
            price_tv.setTextColor(themeColor);
            price_line.setVisibility(View.VISIBLE);
            // Same cycle as sales: from the initial "0" the first tap sets "1" with the down icon,
            // and after a combined selection, which sets price to null, the first tap sets "0".
            // sales keeps its current value.
            if (price == null) {
                price_top_iv.setImageDrawable(getDrawable(R.mipmap.shang));
                price = "0";
            } else if ("0".equals(price)) {
                price_top_iv.setImageDrawable(getDrawable(R.mipmap.xia));
                price = "1";
            } else if ("1".equals(price)) {
                price_top_iv.setImageDrawable(getDrawable(R.mipmap.shang));
                price = "0";
            }
            search(true);
        } else if (v.getId() == R.id.activity_rl) {
            // The filter pop is built with the conditions loaded at the moment of the tap, and
            // reused on later taps until newly loaded conditions arrive.
            if (searchShaiXuanPop == null) {
                searchShaiXuanPop = new SearchShaiXuanPop(this, homeProductQueryConditionBean);
                searchShaiXuanPop.setISearchListener(new SearchShaiXuanPop.SearchListener() {
                    @Override
                    public void reset() {
                        pageNum = 1;
                        newList.clear();
                        newAdapter.notifyDataSetChanged();
                        newAdapter2.notifyDataSetChanged();
                        priceStart = null;
                        priceEnd = null;
                        brandType = null;
                        brandId = null;
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        search(true);
                    }

                    @Override
                    public void confirm(String minPrice, String maxPrice, String brandType1, List<String> productAttributeList1, List<String> brandNIdList1, int brandId1) {
                        // Fresh lists are built and the pop's lists are copied into them, so this
                        // screen does not hold the lists the pop passed in.
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        pageNum = 1;
                        newList.clear();
                        newAdapter.notifyDataSetChanged();
                        newAdapter2.notifyDataSetChanged();
                        priceStart = minPrice;
                        priceEnd = maxPrice;
                        brandType = brandType1;
                        productAttributeList.addAll(productAttributeList1);
                        brandNIdList.addAll(brandNIdList1);
                        brandId = (long) brandId1;
                        search(true);
                    }
                });
            }
            searchShaiXuanPop.showDialog(findViewById(R.id.ll));
        } else if (v.getId() == R.id.select_rl) {
            // Toggles between one column with newAdapter2 and two columns with newAdapter,
            // replacing both the layout manager and the adapter; no request is made because both
            // adapters already hold newList.
            if (layoutMayout == 2) {
                layoutMayout = 1;
                select_tv.setImageDrawable(getDrawable(R.mipmap.list));
                GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
                productRv.setLayoutManager(layoutManager);
                productRv.setAdapter(newAdapter2);
            } else {
                layoutMayout = 2;

                select_tv.setImageDrawable(getDrawable(R.mipmap.pubuliu));
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                productRv.setLayoutManager(layoutManager);
                productRv.setAdapter(newAdapter);
            }
        }
    }

    /**
     * Resets paging to the first page and shows every tab as unselected, including the up-down
     * icons on sales and price; it leaves the sort values alone, so callers set those and mark
     * their own tab afterwards.
     */
    private void defaultBool() {
        pageNum = 1;
        int color_666666 = getResources().getColor(R.color.color_666666);
        all_tv.setTextColor(color_666666);
        new_tv.setTextColor(color_666666);
        sales_tv.setTextColor(color_666666);
        price_tv.setTextColor(color_666666);
        activity_tv.setTextColor(color_666666);

        all_line.setVisibility(View.GONE);
        new_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.GONE);
        price_line.setVisibility(View.GONE);
        activity_line.setVisibility(View.GONE);
        select_line.setVisibility(View.GONE);

        price_top_iv.setVisibility(View.VISIBLE);
        all_iv.setImageDrawable(getDrawable(R.drawable.weixuanzhong));
        sales_iv.setImageDrawable(getDrawable(R.mipmap.shangxia));
        price_top_iv.setImageDrawable(getDrawable(R.mipmap.shangxia));
    }

    /**
     * 查询满减活动商品，needClear 为 true 时替换当前列表
     */
    private void search(boolean needClear) {
        // Builds one page request of 10 items from the current state fields; needClear true
        // replaces the list on response, false appends to it.
        HomeProductQueryJson3 homeProductQueryJson3 = new HomeProductQueryJson3(pageNum, 10, activieyId, keyword, price, sales, brandType, brandId,priceStart,priceEnd, combinedSort);
        // The body is the Gson JSON of the request object, sent with the application/json media
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(homeProductQueryJson3));
        Logger.d("pageNum = %s , pageSize = %s , fullReductionId = %s ， keyword = %s, price = %s , sales = %s , brandType = %s , brandId =%s , minPrice = %s , maxPrice =%s", pageNum, 10, activieyId, keyword, price, sales, brandType, brandId,priceStart,priceEnd);
        // A null result is handled as a failed request in the else branch below.
        mViewModel.fullReductionList(body).observe(this, productList -> {
            if (productList != null) {
                // The discount banner is shown only for a non-null, non-empty text and is hidden
                // otherwise, so it follows the latest response.
                if (productList.getFullDiscountStr() != null && !"".equals(productList.getFullDiscountStr())  ){
                    ll_fullDiscountStr.setVisibility(View.VISIBLE);
                    tv_fullDiscountStr.setText(productList.getFullDiscountStr());
                }else {
                    ll_fullDiscountStr.setVisibility(View.GONE);
                }

                // Clearing here, when the response arrives, replaces the list with the new page
                // even when the caller did not clear it first, as with the initial search and the
                // keyword search.
                if (needClear) {
                    newList.clear();
                }
                // Both finish calls run on every response, so whichever of refresh or load-more
                // was in progress is ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                newList.addAll(productList.getProductListDtoList());
                newAdapter.notifyDataSetChanged();
                newAdapter2.notifyDataSetChanged();
                // Emptiness is checked after appending, so a load-more page with no items keeps
                // the earlier items on screen.
                if (ListUtils.isEmpty(newList)) {
                    refreshLayout.setVisibility(View.GONE);
                    no_result_rl.setVisibility(View.VISIBLE);
                    // An empty result drops the loaded conditions, so a filter pop created after
                    // this point is built without them until the next non-empty result loads them.
                    homeProductQueryConditionBean = null;
                    ishomeProductQueryConditionBean = true;
                } else {
                    // Brand and attribute conditions are fetched after the first non-empty
                    // result, and again after an empty one; the flag keeps later pages and
                    // re-sorts from fetching them again.
                    if (ishomeProductQueryConditionBean) {
                        ishomeProductQueryConditionBean = false;
                        homeProductQueryCondition(activieyId);
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    no_result_rl.setVisibility(View.GONE);

                }

            } else {
                // Failure path: refresh and load-more indicators are stopped so the user can
                // retry.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more rolls the page back; e.g. if page 3 fails, pageNum returns to
                // 2 and the next load-more asks for page 3 again.
                if (!needClear) {
                    pageNum--;
                }
                // Existing items stay visible after a failure; the no-result view replaces the
                // list only when nothing is loaded.
                if (ListUtils.isEmpty(newList)) {
                    refreshLayout.setVisibility(View.GONE);
                    no_result_rl.setVisibility(View.VISIBLE);
                }
            }
            // After any response, success or failure, both adapters' empty layouts become visible,
            // undoing the hiding done in initView.
            newAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
            newAdapter2.getEmptyLayout().setVisibility(View.VISIBLE);

        });
    }

    /**
     * 获取品牌等属性
     */
    private void homeProductQueryCondition(int fullReductionId) {
        // Stores the conditions and drops the cached filter pop, so the next filter tap builds a
        // new pop with these conditions instead of reusing one built without them.
        mViewModel.fullReductionListCondition(fullReductionId).observe(this, homeProductQueryConditionBean -> {
            this.homeProductQueryConditionBean = homeProductQueryConditionBean;
            searchShaiXuanPop = null;
        });
    }

}
