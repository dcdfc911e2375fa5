/*
 * Lists the products of one shop, chosen by the "offLineShopId" intent extra, in a
 * pull-to-refresh, load-more list, with the shop's picture and name in the header. Each request
 * posts a JSON body built from the current page number and the sort and filter fields to the view
 * model's offLineShop call. Results are appended to one list that backs both a one-column and a
 * two-column adapter. Sort tabs and the filter popup only change those fields and then call
 * autoRefresh, which resets the page and clears the list through onRefresh. After the first
 * non-empty page, the filter options for the popup are fetched once by shop id.
 */
package com.fenvitec.dwxc.zengzhifuwu.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.bean.OffLineShopBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.json.HomeProductQueryJson2;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchShaiXuanPop;
import com.fenvitec.dwxc.productmall.R;
import com.google.gson.Gson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.webank.mbank.ocr.ui.component.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ValueAddedShopActivity extends BaseMVVMActivity<SearchVM> implements View.OnClickListener {

    private SmartRefreshLayout srl;
    private RoundImageView ib_head;
    private TextView tv_store;
    private TextView tv_tuijian;
    private TextView tv_xiaoliang;
    private TextView tv_jiage;
    private TextView tv_shaixuan;
    private View all_line;
    private View xiaoliang_line;
    private View jiage_line;
    private ImageView select_tv;
    private ImageView sales_iv;
    private ImageView price_top_iv;
    private RecyclerView commodity_rv;
    /**
     * Both adapters are built on this same list, so every add or clear notifies both of them;
     * whichever adapter is swapped in by the layout toggle already holds the current rows.
     */
    private ArrayList<OffLineShopBean.PmsProductListDtoListBean> commodityList = new ArrayList<>();
    private ValueAddedCommodityAdapter commodityAdapter;
    private ValueAddedCommodityAdapter2 commodityAdapter2;
    /**
     * One-based page number sent with a page size of 10; onRefresh sets it back to 1, and
     * onLoadMore raises it before asking for the next page.
     */
    int pagenum = 1;
    /**
     * Last shop response, stored even when null; tapping the header passes it on to the detail
     * screen, so before the first response arrives that screen gets null.
     */
    private OffLineShopBean newSearchResultBeans;
    /**
     * Set from the intent in initView and is 0 when the extra is absent; sent with every product
     * request.
     */
    private int offLineShopId;
    private HomeProductQueryConditionBean homeProductQueryConditionBean;
    private SearchShaiXuanPop searchShaiXuanPop;
    /**
     * Stays true until the first non-empty page, when it is set to false before the filter options
     * are requested, so later pages and refreshes do not request them again.
     */
    private Boolean isHomeProductQueryConditionBean = true;
    /**
     * Is "1" only while the first tab is selected; the sales and price tabs set it to null, so at
     * most one of combinedSort, sales and price is non-null at a time.
     */
    private String combinedSort = "1";
    //销量排序：0->升序；1->降序
    private String sales = null;
    //价格排序：0->升序；1->降序
    private String price = null;
    //价格筛选
    private String priceStart = null;
    private String priceEnd = null;
    /**
     * Filled from the popup's confirm callback and cleared by reset; it goes into the request body
     * with the price range and brandId.
     */
    private String brandType = null;
    //商品属性
    private List<String> productAttributeList = null;
    //品牌
    private List<String> brandNIdList = null;
    //布局 1大格  2小格
    private int layoutMayout = 2;
    /**
     * String form of the int passed to the popup's confirm, for example 3 becomes "3"; null after
     * reset.
     */
    String brandId = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shop_store_value_added;
    }

    @Override
    protected void initView() {
        offLineShopId = getIntent().getIntExtra("offLineShopId", 0);
        //返回
        findViewById(R.id.tv_lefty).setOnClickListener(view -> finish());
        ((EditText) findViewById(R.id.et_searchn)).setOnClickListener(view -> {
            // Opens the search route with this shop's id as "storeId", so the search can be scoped
            // to the store.
            new DefaultUriRequest(this, "/search")
                    .putExtra("storeId", offLineShopId)
                    .start();
        });
        findViewById(R.id.rl_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(ValueAddedShopActivity.this, "/valueaddeddescshop")
                        .putExtra("newSearchResultBeans", newSearchResultBeans)
                        .start();
            }
        });

        ib_head = findViewById(R.id.ib_head);
        tv_store = findViewById(R.id.tv_store);

        RelativeLayout rl_tuijian = rootView.findViewById(R.id.rl_tuijian);
        RelativeLayout rl_xiaoliang = rootView.findViewById(R.id.rl_xiaoliang);
        RelativeLayout rl_jiage = rootView.findViewById(R.id.rl_jiage);
        RelativeLayout rl_shaixuan = rootView.findViewById(R.id.rl_shaixuan);
        RelativeLayout rl_qiehuan = rootView.findViewById(R.id.tl_qiehuan);


        tv_tuijian = rootView.findViewById(R.id.tv_tuijian);
        tv_xiaoliang = rootView.findViewById(R.id.tv_xiaoliang);
        tv_jiage = rootView.findViewById(R.id.tv_jiage);
        tv_shaixuan = rootView.findViewById(R.id.tv_shaixuan);

        rl_tuijian.setOnClickListener(this);
        rl_xiaoliang.setOnClickListener(this);
        rl_jiage.setOnClickListener(this);
        rl_shaixuan.setOnClickListener(this);
        rl_qiehuan.setOnClickListener(this);

        all_line = rootView.findViewById(R.id.all_line);
        xiaoliang_line = rootView.findViewById(R.id.xiaoliang_line);
        jiage_line = rootView.findViewById(R.id.jiage_line);

        sales_iv = rootView.findViewById(R.id.sales_iv);
        price_top_iv = rootView.findViewById(R.id.jiage_iv);
        select_tv = (ImageView) rootView.findViewById(R.id.select_tv);
        // Starting icon for the two-column layout; the toggle in onClick swaps it with list.
        select_tv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.pubuliu));


        commodity_rv = rootView.findViewById(R.id.commodity_rv);
        // Starts as a two-column grid showing commodityAdapter2; commodityAdapter is built now but
        // attached only when the layout is toggled.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        commodity_rv.setLayoutManager(gridLayoutManager);
        commodityAdapter = new ValueAddedCommodityAdapter(R.layout.adapter2_commodity, commodityList);
        commodityAdapter2 = new ValueAddedCommodityAdapter2(R.layout.adapter_commodity,commodityList);
        commodity_rv.setAdapter(commodityAdapter2);

        srl = rootView.findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page with refresh false, so only the newly appended range is
                // announced to the adapters.
                pagenum += 1;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list and notifies both adapters before the request goes out, so old
                // rows vanish at once; every autoRefresh call from a tab or the popup ends up
                // here.
                pagenum = 1;
                commodityList.clear();
                commodityAdapter.notifyDataSetChanged();
                commodityAdapter2.notifyDataSetChanged();
                initData(true);
            }
        });
        // First load, page 1, running before any pull gesture.
        initData(true);
    }

    private void initData(boolean refresh) {
        // Page size is fixed at 10; the third argument is an empty string and the rest are the
        // current sort and filter fields. With Gson's default settings, null fields are left out
        // of the JSON.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json")
                , new Gson().toJson(
                        new HomeProductQueryJson2(pagenum, 10, "", price, sales , brandType, brandId, priceStart, priceEnd, combinedSort)));
        Logger.d("pagenum = %s , priceStart = %s , priceEnd = %s", pagenum, priceStart, priceEnd);
        // Observes the result of this one request; the response fills the header and the list.
        mViewModel.offLineShop(offLineShopId, requestBody).observe(this, newSearchResultBeans -> {
            this.newSearchResultBeans = newSearchResultBeans;
            if (newSearchResultBeans != null) {
                // Header picture and name are refreshed from every non-null response, including
                // load-more pages.
                GlideUtil.setCircleGrid(ValueAddedShopActivity.this, newSearchResultBeans.getPic(), ib_head);
                tv_store.setText(newSearchResultBeans.getName());
            }

            // A null response or an empty product list appends nothing, so reaching the end of the
            // data leaves the list as it is; the spinners below still stop.
            if (newSearchResultBeans != null && !ListUtils.isEmpty(newSearchResultBeans.getProductList())) {
                // Example: with 10 rows shown and a page 2 of 10 items, oldSize is 10 and the
                // inserted range is (10, 10).
                int oldSize = commodityList.size();
                commodityList.addAll(newSearchResultBeans.getProductList());


                // On refresh the list was cleared just before the request, so a full change
                // notification is used instead of a ranged one.
                if (refresh) {
                    commodityAdapter.notifyDataSetChanged();
                    commodityAdapter2.notifyDataSetChanged();
                } else {
                    commodityAdapter.notifyItemRangeInserted(oldSize, commodityList.size() - oldSize);
                    commodityAdapter2.notifyItemRangeInserted(oldSize, commodityList.size() - oldSize);
                }
                if (ListUtils.isEmpty(commodityList)) {
                    homeProductQueryConditionBean = null;
                    isHomeProductQueryConditionBean = true;
                } else {
                    if (isHomeProductQueryConditionBean) {
                        isHomeProductQueryConditionBean = false;
                        // Filter options are requested with the id from the response, turned into
                        // a string.
                        homeProductQueryCondition("" + newSearchResultBeans.getId());
                    }
                }
            }

            // Both are called whatever the outcome, so the spinner stops whether a refresh or a
            // load-more started this request.
            srl.finishRefresh();
            srl.finishLoadMore();
        });
    }

    /**
     * Fetches the filter options for the given id and stores them for the popup built on the next
     * filter tap.
     */
    private void homeProductQueryCondition(String commodityCode) {
        mViewModel.offLineShopCondition(commodityCode).observe(this,
                homeProductQueryConditionBeans -> {
                    homeProductQueryConditionBean = homeProductQueryConditionBeans;
                    searchShaiXuanPop = null;
                });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // First tab: clears both the sales and price sorts and their icons, restores combinedSort
        // "1", scrolls to the top and reloads from page 1.
        if (v.getId() == R.id.rl_tuijian) {
            tv_tuijian.setTextColor(Color.parseColor("#9C1635"));
            tv_xiaoliang.setTextColor(Color.parseColor("#ff000000"));
            tv_jiage.setTextColor(Color.parseColor("#ff000000"));
            tv_shaixuan.setTextColor(Color.parseColor("#ff000000"));
            all_line.setVisibility(View.VISIBLE);
            xiaoliang_line.setVisibility(View.INVISIBLE);
            jiage_line.setVisibility(View.INVISIBLE);
            tv_tuijian.setTextSize(15);
            tv_xiaoliang.setTextSize(13);
            tv_jiage.setTextSize(13);
            sales_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            sales = null;
            price_top_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            price = null;
            combinedSort = "1";
            commodity_rv.scrollToPosition(0);
            srl.autoRefresh();
        } else if (v.getId() == R.id.rl_xiaoliang) {
            tv_tuijian.setTextColor(Color.parseColor("#ff000000"));
            tv_xiaoliang.setTextColor(Color.parseColor("#9C1635"));
            tv_jiage.setTextColor(Color.parseColor("#ff000000"));
            tv_shaixuan.setTextColor(Color.parseColor("#ff000000"));
            all_line.setVisibility(View.INVISIBLE);
            xiaoliang_line.setVisibility(View.VISIBLE);
            jiage_line.setVisibility(View.INVISIBLE);

            tv_tuijian.setTextSize(13);
            tv_xiaoliang.setTextSize(15);
            tv_jiage.setTextSize(13);
            price_top_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            price = null;
            combinedSort = null;
            if (sales == null) {
                sales_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                sales = "0";
            } else if ("0".equals(sales)) {
                sales_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.xia));
                sales = "1";
            } else if ("1".equals(sales)) {
                sales_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                sales = "0";
            }
            commodity_rv.scrollToPosition(0);
            srl.autoRefresh();
        } else if (v.getId() == R.id.rl_jiage) {
            tv_tuijian.setTextColor(Color.parseColor("#ff000000"));
            tv_xiaoliang.setTextColor(Color.parseColor("#ff000000"));
            tv_jiage.setTextColor(Color.parseColor("#9C1635"));
            tv_shaixuan.setTextColor(Color.parseColor("#ff000000"));
            all_line.setVisibility(View.INVISIBLE);
            xiaoliang_line.setVisibility(View.INVISIBLE);
            jiage_line.setVisibility(View.VISIBLE);

            tv_tuijian.setTextSize(13);
            tv_xiaoliang.setTextSize(13);
            tv_jiage.setTextSize(15);
            sales_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            sales = null;
            combinedSort = null;
            if (price == null) {
                price_top_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                price = "0";
            } else if ("0".equals(price)) {
                price_top_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.xia));
                price = "1";
            } else if ("1".equals(price)) {
                price_top_iv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                price = "0";
            }
            commodity_rv.scrollToPosition(0);
            srl.autoRefresh();
        } else if (v.getId() == R.id.rl_shaixuan) {
            // The popup is built with whatever condition bean exists on the tap. A bean that
            // arrives later drops the popup, so the next tap builds it again.
            if (searchShaiXuanPop == null) {
                searchShaiXuanPop = new SearchShaiXuanPop(ValueAddedShopActivity.this, homeProductQueryConditionBean);
                searchShaiXuanPop.setISearchListener(new SearchShaiXuanPop.SearchListener() {
                    @Override
                    public void reset() {
                        // Reset sets the two lists to empty lists rather than null, clears the
                        // price range and brand fields, then reloads from page 1.
                        priceStart = null;
                        priceEnd = null;
                        brandType = null;
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        brandId = null;

                        commodity_rv.scrollToPosition(0);
                        srl.autoRefresh();
                    }

                    @Override
                    public void confirm(String priceStarts, String priceEnds, String brandTypes, List<String> productAttributeIds, List<String> brandNIds, int v) {
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();

                        brandId = v + "";
                        priceStart = priceStarts;
                        priceEnd = priceEnds;
                        brandType = brandTypes;
                        productAttributeList.addAll(productAttributeIds);
                        brandNIdList.addAll(brandNIds);

                        commodity_rv.scrollToPosition(0);
                        srl.autoRefresh();
                    }
                });
            }
            // Shown anchored to the filter tab, whether the popup was just built or reused.
            searchShaiXuanPop.showDialog(findViewById(R.id.rl_shaixuan));
        } else if (v.getId() == R.id.tl_qiehuan) {
            // The toggle swaps both the layout manager and the adapter; the rows are shared, so
            // nothing is fetched again.
            if (layoutMayout == 2) {
                layoutMayout = 1;
                select_tv.setImageDrawable(getDrawable(R.mipmap.list));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                commodity_rv.setLayoutManager(gridLayoutManager);
                commodity_rv.setAdapter(commodityAdapter);
            } else {
                layoutMayout = 2;
                select_tv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.pubuliu));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                commodity_rv.setLayoutManager(gridLayoutManager);
                commodity_rv.setAdapter(commodityAdapter2);
            }

        }
    }
}
