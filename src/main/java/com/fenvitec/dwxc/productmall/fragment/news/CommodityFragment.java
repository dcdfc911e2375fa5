/*
 * Shows a store's product list with paging, sorting, a filter popup and a one- or two-column
 * layout switch. Each request builds a JSON query from the sort and filter fields, posts it
 * through SearchVM and appends the result to commodityList, which both adapters share. The first
 * non-empty result also fetches the filter conditions that the popup is built from. Sort taps,
 * filter choices and pull-to-refresh all change these fields and reload from page 1 through the
 * refresh listener.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryBean2;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.json.HomeProductQueryJson2;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SearchShaiXuanPop;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.CommodityAdapter;
import com.fenvitec.dwxc.productmall.adapter.news.CommodityAdapter2;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommodityFragment extends BaseMVVMFragment<SearchVM> implements View.OnClickListener {
    /**
     * Both adapters are built over this same list instance, so every change to it must be followed
     * by a notify on both, whichever one is on screen.
     */
    private ArrayList<HomeProductQueryBean2> commodityList = new ArrayList<>();
    /**
     * Page numbers start at 1: refresh sets it back to 1 and load-more increments it before the
     * request is sent.
     */
    private int pageNum = 1;
    private TextView tv_tuijian, tv_xiaoliang, tv_jiage, tv_shaixuan;
    private View all_line, xiaoliang_line, jiage_line;
    private RecyclerView commodity_rv;
    private CommodityAdapter commodityAdapter;
    private CommodityAdapter2 commodityAdapter2;
    /**
     * True while no condition request is pending for the current result set. It turns false after
     * the first non-empty page triggers the condition fetch, and true again when the list comes
     * back empty.
     */
    private Boolean isHomeProductQueryConditionBean = true;
    private HomeProductQueryConditionBean homeProductQueryConditionBean;
    /**
     * "1" only while the default sort is chosen; set to null whenever the sales or price sort is
     * active.
     */
    private String combinedSort = "1";
    /**
     * Null means no sales sort; otherwise it alternates between "0" and "1" on repeated taps.
     * price below works the same way.
     */
    private String sales = null;
    private String price = null;
    private String priceStart = null;//起价
    private String priceEnd = null;//封顶
    private String brandType = null;
    /**
     * Null and empty both count as no filter: initData sends null for either.
     */
    private List<String> productAttributeList = null;
    /**
     * Only the first entry of this list is ever put in the query.
     */
    private List<String> brandNIdList = null;
    private ImageView sales_iv, price_top_iv, select_tv;
    private SmartRefreshLayout srl;
    /**
     * 1 means a single column with commodityAdapter; 2 means two columns with commodityAdapter2.
     */
    private int layoutMayout = 1;
    /**
     * Null until the filter is first tapped, and set back to null whenever new conditions arrive.
     */
    private SearchShaiXuanPop searchShaiXuanPop;
    private String storeId;

    /**
     * Used when the fragment is restored; initView takes the store id back from the arguments.
     */
    public CommodityFragment() {
    }

    /**
     * Puts storeId in the arguments under "storeId", the key initView reads back, so the value
     * survives when the fragment is re-created with the empty constructor.
     */
    public CommodityFragment(String storeId) {
        this.storeId = storeId;
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity;
    }

    @Override
    protected void initView(View view) {
        // With no arguments, storeId keeps its field value, and the query then sends null for it.
        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
        }
        srl = view.findViewById(R.id.srl);
        // initTop has to run before initData, because initData's observer notifies the adapters
        // that initTop creates.
        initTop();
        initData(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false so the observer inserts only the new range and does not
                // redraw the whole list.
                pageNum++;
                initData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // The list is cleared and both adapters are notified before the reload, so neither
                // one keeps positions for items that no longer exist.
                commodityList.clear();
                commodityAdapter.notifyDataSetChanged();
                commodityAdapter2.notifyDataSetChanged();
                initData(true);
            }
        });
    }

    private void initData(boolean isRefresh) {

        // Page size is fixed at 10. An empty attribute list is sent as null, and of the brand ids
        // only the first one is sent.
        HomeProductQueryJson2 queryJson = new HomeProductQueryJson2(null,null,null,pageNum,10,
                combinedSort,
                sales,
                price,
                priceStart,
                priceEnd,
                brandType,
                (productAttributeList!=null && productAttributeList.size()!=0) ? productAttributeList : null,
                (brandNIdList!=null && brandNIdList.size()!=0) ? brandNIdList.get(0):null,
                storeId,1);

        Gson gson = new Gson();
        String addressToJson = gson.toJson(queryJson);
        // The Gson output is posted as the request body with the application/json media type.
        RequestBody addressJson = RequestBody.create(MediaType.parse("application/json"), addressToJson);
        // Debug trace of the query fields; its first two placeholders are always filled with null.
        Logger.d("RYQ_LOG keyword = %s , searchId = %s , newList.size() = %s , combinedSort = %s , sales =%s , priceSort = %s , priceStart = %s ， priceEnd = %s ， brandType = %s , productAttributeList = %s ， brandNIdList = %s , storeId = %s",
                null,null,commodityList.size(),combinedSort,sales,price,priceStart,priceEnd, brandType,(productAttributeList!=null && productAttributeList.size()!=0) ? productAttributeList.toString() : "null",(brandNIdList!=null && brandNIdList.size()!=0) ? brandNIdList.get(0):"null",storeId);

        // The fragment is the lifecycle owner, so the observer is removed when the fragment is
        // destroyed. A null result skips the whole block, including finishRefresh and
        // finishLoadMore.
        mViewModel.homeProductQuery(addressJson).observe(this, newestBeans -> {
            if (newestBeans != null) {
                // Positions of the new items start at the old size: with 10 items already shown
                // and 10 arriving, load-more calls notifyItemRangeInserted(10, 10).
                int start = commodityList.size();
                commodityList.addAll(newestBeans);
                if (isRefresh) {
                    commodityAdapter.notifyDataSetChanged();
                    commodityAdapter2.notifyDataSetChanged();
                } else {
                    commodityAdapter.notifyItemRangeInserted(start, commodityList.size() - start);
                    commodityAdapter2.notifyItemRangeInserted(start, commodityList.size() - start);
                }
                // An empty list clears the stored conditions and re-arms the flag. Otherwise the
                // first non-empty page requests conditions once, using the first item's id and
                // category id.
                if (ListUtils.isEmpty(commodityList)){
                    homeProductQueryConditionBean = null;
                    isHomeProductQueryConditionBean = true;
                }else if(isHomeProductQueryConditionBean){
                    isHomeProductQueryConditionBean=false;
                    homeProductQueryCondition(commodityList.get(0).getId()+"",commodityList.get(0).getProductCategoryId());
                }
                // Both calls are made so that whichever indicator started the request, refresh or
                // load-more, stops.
                srl.finishRefresh();
                srl.finishLoadMore();
            }
        });

    }

    /**
     * Stores the conditions for the filter popup and drops the popup, so the next tap builds it
     * with them.
     */
    private void homeProductQueryCondition(String productId,String categoryId) {

        // Replacing the bean and dropping the popup makes the next filter tap build a new popup
        // from these conditions.
        mViewModel.homeProductQueryCondition(productId, categoryId).observe(this, homeProductQueryConditionBeans -> {
            homeProductQueryConditionBean = homeProductQueryConditionBeans;
            searchShaiXuanPop = null;
        });

    }

    /**
     * Views are looked up through rootView. The list starts with a linear layout and
     * commodityAdapter, matching layoutMayout 1.
     */
    private void initTop() {
        RelativeLayout tuijian_rl = rootView.findViewById(R.id.rl_tuijian);
        RelativeLayout xiaoliang_rl = rootView.findViewById(R.id.rl_xiaoliang);
        RelativeLayout jiage_rl = rootView.findViewById(R.id.rl_jiage);
        RelativeLayout shaixuan_rl = rootView.findViewById(R.id.rl_shaixuan);
        RelativeLayout qiehuan_rl = rootView.findViewById(R.id.tl_qiehuan);
        tv_tuijian = rootView.findViewById(R.id.tv_tuijian);
        tv_xiaoliang = rootView.findViewById(R.id.tv_xiaoliang);
        tv_jiage = rootView.findViewById(R.id.tv_jiage);
        tv_shaixuan = rootView.findViewById(R.id.tv_shaixuan);
        tuijian_rl.setOnClickListener(this);
        xiaoliang_rl.setOnClickListener(this);
        jiage_rl.setOnClickListener(this);
        shaixuan_rl.setOnClickListener(this);
        qiehuan_rl.setOnClickListener(this);
        all_line = rootView.findViewById(R.id.all_line);
        xiaoliang_line = rootView.findViewById(R.id.xiaoliang_line);
        jiage_line = rootView.findViewById(R.id.jiage_line);
        sales_iv = rootView.findViewById(R.id.sales_iv);
        price_top_iv = rootView.findViewById(R.id.jiage_iv);
        select_tv = rootView.findViewById(R.id.select_tv);
        select_tv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.list));
        commodity_rv = rootView.findViewById(R.id.commodity_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commodity_rv.setLayoutManager(linearLayoutManager);
        // The two adapters use different item layouts but the same data list; only one is attached
        // to the RecyclerView at a time.
        commodityAdapter = new CommodityAdapter(R.layout.adapter2_commodity, commodityList);
        commodityAdapter2 = new CommodityAdapter2(R.layout.adapter_commodity, commodityList);
        commodity_rv.setAdapter(commodityAdapter);
    }

    /**
     * Each sort branch clears the other sort fields before it calls autoRefresh, so only one sort
     * is ever sent, and the reload goes through onRefresh from page 1.
     */
    @Override
    public void onClick(View v) {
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
            sales_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            // The default sort clears both the sales and price directions and sets combinedSort
            // back to "1".
            sales = null;
            price_top_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            price = null;
            combinedSort = "1";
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
            price_top_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            price = null;
            combinedSort = null;
            // Successive taps cycle the direction: the first sets "0", the second "1", the third
            // "0" again. Tapping price in between resets sales to null, so the next tap here
            // starts again at "0".
            if (sales == null) {
                sales_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                sales = "0";
            } else if ("0".equals(sales)) {
                sales_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.xia));
                sales = "1";
            } else if ("1".equals(sales)) {
                sales_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                sales = "0";
            }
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
            sales_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shangxia));
            sales = null;
            combinedSort = null;
            // Same cycle as sales: null goes to "0", "0" goes to "1", and "1" goes back to "0".
            // Each change updates the arrow icon to match.
            if (price == null) {
                price_top_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                price = "0";
            } else if ("0".equals(price)) {
                price_top_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.xia));
                price = "1";
            } else if ("1".equals(price)) {
                price_top_iv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.shang));
                price = "0";
            }
            srl.autoRefresh();
        } else if (v.getId() == R.id.rl_shaixuan) {
            // The popup is built on the first tap after new conditions arrive. It keeps the
            // conditions present at that moment.
            if (searchShaiXuanPop==null){
                // If conditions have not loaded yet, the popup is built with a null bean. It is
                // rebuilt once the condition observer clears it.
                searchShaiXuanPop =  new SearchShaiXuanPop(getContext(), homeProductQueryConditionBean);
                searchShaiXuanPop.setISearchListener(new SearchShaiXuanPop.SearchListener() {
                    @Override
                    public void reset() {
                        // Reset clears the price range and brand type. The lists become empty
                        // rather than null, which initData also treats as no filter.
                        priceStart = null;
                        priceEnd = null;
                        brandType = null;
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        srl.autoRefresh();
                    }

                    @Override
                    public void confirm(String priceStart1, String priceEnd1, String brandType1, List<String> productAttributeList1, List<String> brandNIdList1, int sortFieldIndex1) {
                        // Fresh lists are made and filled by addAll, so the fragment's filter
                        // lists are separate from the list objects the popup passes in.
                        productAttributeList = new ArrayList<>();
                        brandNIdList = new ArrayList<>();
                        priceStart = priceStart1;
                        priceEnd = priceEnd1;
                        brandType = brandType1;
                        productAttributeList.addAll(productAttributeList1);
                        brandNIdList.addAll(brandNIdList1);
                        srl.autoRefresh();
                    }
                });
            }

            // The popup is shown at every tap, anchored to the filter button, whether it was just
            // built or reused.
            searchShaiXuanPop.showDialog(findView(R.id.rl_shaixuan));
        } else if (v.getId() == R.id.tl_qiehuan) {
            // Switching layouts also swaps the adapter, since each adapter draws its items with
            // its own layout. Both sides use a GridLayoutManager, with span 1 for the list and
            // span 2 for the grid.
            if (layoutMayout == 2) {
                layoutMayout = 1;
                select_tv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.list));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
                commodity_rv.setLayoutManager(gridLayoutManager);
                commodity_rv.setAdapter(commodityAdapter);
            } else {
                layoutMayout = 2;
                select_tv.setImageDrawable(getContext().getDrawable(com.fenvitec.dwxc.commonlibrary.R.mipmap.pubuliu));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                commodity_rv.setLayoutManager(gridLayoutManager);
                commodity_rv.setAdapter(commodityAdapter2);
            }
        }
    }



}
