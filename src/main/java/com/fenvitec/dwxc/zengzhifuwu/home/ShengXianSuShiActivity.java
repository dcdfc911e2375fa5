/*
 * Shows a paged product grid loaded through SearchVM.fastFood, with a JSON body built from the
 * current page and the sort and filter fields held on the activity. Sort tabs and the filter popup
 * change those fields and call autoRefresh; the refresh listener then resets to page 1, clears the
 * shared list and fetches again, while load-more only advances the page and appends. Both adapters
 * wrap the same commodityList, so the layout toggle can swap between them without reloading. After
 * the first non-empty page the filter conditions are fetched once, and the popup is rebuilt from
 * them on the next filter tap.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.FastFoodBean;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.json.HomeProductQueryJson2;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchShaiXuanPop;
import com.fenvitec.dwxc.productmall.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.webank.mbank.ocr.ui.component.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 增值服务-增值服务生鲜速食
 */
public class ShengXianSuShiActivity extends BaseMVVMActivity<SearchVM> implements View.OnClickListener {

    private TextView tv_title, tv_store;
    private RoundImageView ib_head;

    private RecyclerView commodity_rv;
    private ValueAddedShengXianAdapter commodityAdapter;
    private ValueAddedShengXianAdapter2 commodityAdapter2;

    /**
     * Backing list shared by both adapters, so every insert or clear must notify both of them.
     */
    private ArrayList<FastFoodBean> commodityList = new ArrayList<>();
    /**
     * One-based page index; refresh sets it to 1 and each load-more adds one before fetching.
     */
    private int pagenum = 1;
    private SmartRefreshLayout srl;
    /**
     * Stays true until the first non-empty page arrives, so the filter conditions are requested
     * only once.
     */
    private Boolean isHomeProductQueryConditionBean = true;
    private int offLineShopId;

    private HomeProductQueryConditionBean homeProductQueryConditionBean;

    /**
     * Sort values go into the request as strings: combinedSort is "1" or null, while sales and
     * price are null, "0" or "1", and at most one sort is active at a time.
     */
    private String combinedSort = "1";//综合排序
    private String sales = null;
    private String price = null;
    private String priceStart = null;
    private String priceEnd = null;
    private String brandType = null;
    private List<String> productAttributeList = null;
    private List<String> brandNIdList = null;

    private TextView tv_tuijian, tv_xiaoliang, tv_jiage, tv_shaixuan;

    private View all_line, xiaoliang_line, jiage_line;// 综合，销量，价格，的三个横线

    private ImageView sales_iv, price_top_iv, select_tv;

    /**
     * Column count of the grid, either 1 or 2; it also decides which adapter is attached.
     */
    private int layoutMayout = 2;//列表按照几列显示

    /**
     * Built lazily on the first filter tap and set back to null whenever new conditions arrive.
     */
    private SearchShaiXuanPop searchShaiXuanPop;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shengxiansushi;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        EditText et_searchn = (EditText) findViewById(R.id.et_searchn);
        // Tapping the field starts a router request to "/search" instead of searching on this
        // screen.
        et_searchn.setOnClickListener(v -> {
            new DefaultUriRequest(this, "/search").start();
        });
        tv_title = findViewById(R.id.tv_title);

        RelativeLayout rl_tuijian = (RelativeLayout) rootView.findViewById(R.id.rl_tuijian);
        RelativeLayout rl_xiaoliang = (RelativeLayout) rootView.findViewById(R.id.rl_xiaoliang);
        RelativeLayout rl_jiage = (RelativeLayout) rootView.findViewById(R.id.rl_jiage);
        RelativeLayout rl_shaixuan = (RelativeLayout) rootView.findViewById(R.id.rl_shaixuan);

        RelativeLayout tl_qiehuan = (RelativeLayout) rootView.findViewById(R.id.tl_qiehuan);

        tv_tuijian = (TextView) rootView.findViewById(R.id.tv_tuijian);
        tv_xiaoliang = (TextView) rootView.findViewById(R.id.tv_xiaoliang);
        tv_jiage = (TextView) rootView.findViewById(R.id.tv_jiage);
        tv_shaixuan = (TextView) rootView.findViewById(R.id.tv_shaixuan);

        rl_tuijian.setOnClickListener(this);
        rl_xiaoliang.setOnClickListener(this);
        rl_jiage.setOnClickListener(this);
        rl_shaixuan.setOnClickListener(this);
        tl_qiehuan.setOnClickListener(this);

        all_line = rootView.findViewById(R.id.all_line);
        xiaoliang_line = rootView.findViewById(R.id.xiaoliang_line);
        jiage_line = rootView.findViewById(R.id.jiage_line);

        sales_iv = (ImageView) rootView.findViewById(R.id.sales_iv);
        price_top_iv = (ImageView) rootView.findViewById(R.id.jiage_iv);
        select_tv = (ImageView) rootView.findViewById(R.id.select_tv);
        // The starting state matches layoutMayout = 2: a two-column grid, commodityAdapter2 and
        // the pubuliu icon.
        select_tv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.pubuliu));

        commodity_rv = (RecyclerView) rootView.findViewById(R.id.commodity_rv);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        commodity_rv.setLayoutManager(manager);

        // The two adapters differ only in item layout and both wrap commodityList.
        commodityAdapter = new ValueAddedShengXianAdapter(R.layout.adapter2_commodity, commodityList);
        commodityAdapter2 = new ValueAddedShengXianAdapter2(R.layout.adapter_commodity, commodityList);
        commodity_rv.setAdapter(commodityAdapter2);

        srl = (SmartRefreshLayout) rootView.findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current rows; the next page is appended in initData(false).
                pagenum++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the rows and notifies both adapters before the fetch, so the old
                // rows are gone from whichever one is attached.
                pagenum = 1;
                commodityList.clear();
                commodityAdapter.notifyDataSetChanged();
                commodityAdapter2.notifyDataSetChanged();
                initData(true);
            }
        });
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // First load uses the refresh path with pagenum still 1.
        initData(true);
    }

    private void initData(boolean isRefresh) {
        // Requests pages of 10 with the current sort and filter fields; for example, a second
        // load-more sends page 3 and, on success, fills rows 20 to 29.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new HomeProductQueryJson2(pagenum, 10, "", price, sales, brandType, brandId, priceStart, priceEnd, combinedSort)));
        Logger.d("pagenum = %s , priceStart = %s , priceEnd = %s", pagenum, priceStart, priceEnd);
        // The result is appended only when non-empty; an empty page leaves the list as it is,
        // though the spinners below are still stopped.
        mViewModel.fastFood(requestBody).observe(this, list -> {
            if (!ListUtils.isEmpty(list)) {
                // With 10 rows already shown and 10 new ones, the insert is reported as range
                // start 10 and count 10, so rows 0 to 9 are not rebound.
                int oldSize = commodityList.size();
                commodityList.addAll(list);
                // A refresh has already cleared the list, so a full data-set change is reported
                // instead of a range insert.
                if (isRefresh) {
                    commodityAdapter.notifyDataSetChanged();
                    commodityAdapter2.notifyDataSetChanged();
                } else {
                    commodityAdapter.notifyItemRangeInserted(oldSize, commodityList.size() - oldSize);
                    commodityAdapter2.notifyItemRangeInserted(oldSize, commodityList.size() - oldSize);
                }
                if (ListUtils.isEmpty(commodityList)) {
                    homeProductQueryConditionBean = null;
                    isHomeProductQueryConditionBean = true;
                } else if (isHomeProductQueryConditionBean) {
                    isHomeProductQueryConditionBean = false;
                    homeProductQueryCondition();
                }
            }
            // Both finish calls run, because one callback serves both the refresh and the
            // load-more paths.
            srl.finishRefresh();
            srl.finishLoadMore();
        });
    }

    /**
     * Brand id sent in the request; it stays null until the popup's confirm sets it and goes back
     * to null on reset.
     */
    String brandId = null;

    private void homeProductQueryCondition() {
        // Storing the new bean and dropping the popup means the next filter tap builds a popup
        // from these conditions.
        mViewModel.fastFoodCondition().observe(this, homeProductQueryConditionBean -> {
            this.homeProductQueryConditionBean = homeProductQueryConditionBean;
            searchShaiXuanPop = null;
        });
    }

    @Override
    public void onClick(View view) {
        // The recommended tab highlights itself, clears both the sales and price orders, restores
        // combinedSort "1", and reloads from page 1.
        if (view.getId() == R.id.rl_tuijian) {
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

            sales_iv.setImageDrawable(getDrawable(R.mipmap.shangxia));
            sales = null;
            price_top_iv.setImageDrawable(getDrawable(R.mipmap.shangxia));
            price = null;
            combinedSort = "1";
            srl.autoRefresh();
        } else if (view.getId() == R.id.rl_xiaoliang) {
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

            price_top_iv.setImageDrawable(getDrawable(R.mipmap.shangxia));
            price = null;
            combinedSort = null;
            // Sales order cycles on repeated taps: null becomes "0" with the shang icon, "0"
            // becomes "1" with xia, and "1" goes back to "0".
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
            srl.autoRefresh();
        } else if (view.getId() == R.id.rl_jiage) {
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

            sales_iv.setImageDrawable(getDrawable(R.mipmap.shangxia));
            sales = null;
            combinedSort = null;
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
            srl.autoRefresh();
        } else if (view.getId() == R.id.rl_shaixuan) {
            // The popup and its listener are built on the first tap after new conditions arrive,
            // with the condition bean held at that moment.
            if (searchShaiXuanPop == null) {
                searchShaiXuanPop = new SearchShaiXuanPop(this, homeProductQueryConditionBean);
                searchShaiXuanPop.setISearchListener(new SearchShaiXuanPop.SearchListener() {
                    @Override
                    public void reset() {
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
                    public void confirm(String priceStr, String priceStr1, String consigneeCode, List<String> productAttributeStr, List<String> brandNId, int brandIdStr) {
                        // Fresh lists replace the old ones, so values from an earlier confirm are
                        // not carried over; the int brand id is turned to text, 7 becoming "7".
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        brandId = brandIdStr + "";
                        priceStart = priceStr;
                        priceEnd = priceStr1;
                        brandType = consigneeCode;
                        productAttributeList.addAll(productAttributeStr);
                        brandNIdList.addAll(brandNId);
                        commodity_rv.scrollToPosition(0);
                        srl.autoRefresh();
                    }
                });
            }
            // The popup is anchored to the filter tab and kept between taps, so it is reused until
            // new conditions arrive.
            searchShaiXuanPop.showDialog(findViewById(R.id.rl_shaixuan));
        } else if (view.getId() == R.id.tl_qiehuan) {
            // Switching changes only the layout manager and the adapter; no new request is made,
            // because both adapters already hold the same rows.
            if (layoutMayout == 2) {
                layoutMayout = 1;
                select_tv.setImageDrawable(getDrawable(R.mipmap.list));
                final GridLayoutManager manager = new GridLayoutManager(this, 1);
                commodity_rv.setLayoutManager(manager);
                commodity_rv.setAdapter(commodityAdapter);
            } else {
                layoutMayout = 2;
                select_tv.setImageDrawable(getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.pubuliu));
                final GridLayoutManager manager = new GridLayoutManager(this, 2);
                commodity_rv.setLayoutManager(manager);
                commodity_rv.setAdapter(commodityAdapter2);
            }
        }
    }


}
