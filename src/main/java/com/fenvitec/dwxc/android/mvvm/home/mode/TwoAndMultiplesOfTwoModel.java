package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.LevenMenuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.LevenShopAdapter;
import com.fenvitec.dwxc.android.utils.myapplication.PageIndicatorView;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every initView call reassigns all fields. The page listener and click listeners read those
 * fields when they fire, so they use the values from the most recent bind of this instance.
 */
public class TwoAndMultiplesOfTwoModel {
    private Context mContext;
    /**
     * Assigned on each bind. The page listener reads it when a page is selected.
     */
    private PageIndicatorView indicator;
    private LevenShopAdapter levenShopAdapter;
    private ArrayList<IndexAppContentListBean> threeShopBeans;
    private LevenMenuAdapter levenMenuAdapter;
    private ArrayList<IndexAppContentListBean> sixMenuBeans;
    /**
     * Set from the content link type before any view work. Only the fill switch at the end reads
     * it.
     */
    private int linkedType;
    private View all;
    private List<SelectModuleContentBean> selectModuleContentBeans;

    public TwoAndMultiplesOfTwoModel(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(BaseViewHolder helper, HomeModelBean itemData) {
        all = helper.findView(R.id.all);
        // Called before the zero-size collapse paths below, so a recycled row that an earlier bind
        // collapsed goes through ModuleSize.restore first.
        ModuleSize.restore(all);
        linkedType = itemData.getContentLinkType();
        View view = helper.findView(R.id.view);
        ImageView ivPuboliu = helper.findView(R.id.iv_puboliu);
        // A null or empty icon URL shows the plain view instead of the loaded image.
        if (itemData.getModuleIcon() != null && !"".equals(itemData.getModuleIcon())) {
            view.setVisibility(View.GONE);
            ivPuboliu.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext,itemData.getModuleIcon(),ivPuboliu);
        } else {
            view.setVisibility(View.VISIBLE);
            ivPuboliu.setVisibility(View.GONE);
        }
        TextView name = helper.findView(R.id.tv_name);
        name.setText(itemData.getModuleTitle());
        TextView tvMore = helper.findView(R.id.tv_more);
        ImageView ivYoupin = helper.findView(R.id.iv_youpin);
        // Only a value of exactly 1 shows the more link and its arrow; any other value hides both.
        if (itemData.getModuleHaveMore() == 1) {
            tvMore.setVisibility(View.VISIBLE);
            ivYoupin.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            ivYoupin.setVisibility(View.GONE);
        }
        // Reads the link type from itemData on each click. Types 1 and 2 both open /moreshop and
        // type 3 opens /moremenu; any other value does nothing.
        tvMore.setOnClickListener(v -> {
            switch (itemData.getContentLinkType()) {
                case 1:
                    new DefaultUriRequest(mContext, "/moreshop")
                            .putExtra("moduleId", itemData.getId())
                            .putExtra("name", itemData.getModuleTitle())
                            .start();
                    break;
                case 2:
                    new DefaultUriRequest(mContext, "/moreshop")
                            .putExtra("moduleId", itemData.getId())
                            .putExtra("name", itemData.getModuleTitle())
                            .start();
                    break;
                case 3:
                    new DefaultUriRequest(mContext, "/moremenu")
                            .putExtra("moduleId", itemData.getId())
                            .putExtra("name", itemData.getModuleTitle())
                            .start();
                    break;
            }
        });
        RecyclerView rvLevenStyle = helper.findView(R.id.rv_multiplesOfFour);
        indicator = helper.findView(R.id.indicator);
        // Each page holds two items (2 by 1), which is why the indicator below counts ceil(size /
        // 2) pages.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 1, 1);
        layoutManager.setAutoMeasureEnabled(true);
        // The library calls these as the page count changes or a page is selected. Only
        // onPageSelect changes the UI: it passes the zero-based index to the indicator, and the
        // log adds 1 only for display.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            // 页面滚动监听
            @Override
            public void onPageSizeChanged(int allPageSize) {
                Log.e("TAG", "总页数 = " + allPageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                indicator.setSelectedPage(pageIndex);
            }
        });
        rvLevenStyle.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView already
        // has a fling listener. A recycled row keeps the one from its earlier bind, so it is
        // cleared first.
        rvLevenStyle.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(rvLevenStyle);
        // Creates a new adapter over an empty list, which the switch at the end fills. A link type
        // outside 1 to 3 sets no adapter here, so the RecyclerView keeps any adapter it had
        // before.
        if (itemData.getContentLinkType() == 1 || itemData.getContentLinkType() == 2) {
            threeShopBeans = new ArrayList<>();
            levenShopAdapter = new LevenShopAdapter(R.layout.adapter_levenmodule, threeShopBeans);
            // The position indexes threeShopBeans as the field holds it at click time. The
            // analytics step runs first; a JSONException there is only printed, and the detail
            // route still opens.
            levenShopAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                switch (itemData.getContentLinkType()) {
                    case 1:
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("商品名称", threeShopBeans.get(position).getName());
                            properties.put("商品编号", threeShopBeans.get(position).getId());
                            ZhugeSDK.getInstance().track(mContext, "首页-好物精选点击商品", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("商品名称", threeShopBeans.get(position).getName());
                            properties.put("商品编号", threeShopBeans.get(position).getId());
                            properties.put("商品价格", threeShopBeans.get(position).getPrice());
                            ZhugeSDK.getInstance().track(mContext, "首页-食材精选点击商品", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // commodity_id gets the item id and newStoreId gets the Integer produced from the
                // item's skuId, so a skuId that Integer.valueOf cannot parse throws before the
                // route starts.
                new DefaultUriRequest(mContext, "/commodity_details")
                        .putExtra("commodity_id", threeShopBeans.get(position).getId())
                        .putExtra("newStoreId", Integer.valueOf(threeShopBeans.get(position).getSkuId()))
                        .start();
            });
            rvLevenStyle.setAdapter(levenShopAdapter);
        }
        if (itemData.getContentLinkType() == 3) {
            sixMenuBeans = new ArrayList<>();
            levenMenuAdapter = new LevenMenuAdapter(R.layout.adapter_levenmodule_menu, sixMenuBeans);
            // Tracks the menu click with the name, id and user name, then opens /menu_newdetail
            // with the item id. A JSONException only skips the tracking.
            levenMenuAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("菜谱名称", sixMenuBeans.get(position).getName());
                    properties.put("菜谱id", sixMenuBeans.get(position).getId());
                    properties.put("作者名称", sixMenuBeans.get(position).getUserName());
                    ZhugeSDK.getInstance().track(mContext, "首页-菜谱推荐点击菜谱", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new DefaultUriRequest(mContext, "/menu_newdetail")
                        .putExtra("menu_id", sixMenuBeans.get(position).getId())
                        .start();
            });
            rvLevenStyle.setAdapter(levenMenuAdapter);
        }
        List<IndexAppContentListBean> indexAppContentList = itemData.getIndexAppContentList();
        // A null or empty list goes straight to the final else and collapses the row, whatever the
        // link type. A non-empty list with a type outside 1 to 3 matches no case and is left as
        // is.
        if (indexAppContentList != null && indexAppContentList.size() > 0 && !ListUtils.isEmpty(indexAppContentList)) {
            switch (linkedType) {
                case 1:
                    if (!ListUtils.isEmpty(itemData.getIndexAppContentList())) {
                        // The page count is rounded up so a last page with one item still gets a
                        // dot. For example, 5 items give 5 / 2 + 1 = 3 pages and 4 items give 2.
                        if (indexAppContentList.size() % 2 != 0) {
                            indicator.initIndicator((indexAppContentList.size() / 2) + 1);
                        } else {
                            indicator.initIndicator(indexAppContentList.size() / 2);
                        }
                        // The indicator is set up before the items are added and the adapter is
                        // notified.
                        threeShopBeans.addAll(itemData.getIndexAppContentList());
                        levenShopAdapter.notifyDataSetChanged();
                    } else {
                        /**控制内容宽高*/
                        ViewGroup.LayoutParams params = all.getLayoutParams();
                        //改变高度
                        params.height = 0;
                        //改变宽度
                        params.width = 0;
                        all.setLayoutParams(params);
                    }
                    break;
                case 2:
                    if (!ListUtils.isEmpty(itemData.getIndexAppContentList())) {
                        if (indexAppContentList.size() % 2 != 0) {
                            indicator.initIndicator((indexAppContentList.size() / 2) + 1);
                        } else {
                            indicator.initIndicator(indexAppContentList.size() / 2);
                        }
                        threeShopBeans.addAll(itemData.getIndexAppContentList());
                        levenShopAdapter.notifyDataSetChanged();
                    } else {
                        /**控制内容宽高*/
                        ViewGroup.LayoutParams params = all.getLayoutParams();
                        //改变高度
                        params.height = 0;
                        //改变宽度
                        params.width = 0;
                        all.setLayoutParams(params);
                    }
                    break;
                case 3:
                    if (!ListUtils.isEmpty(itemData.getIndexAppContentList())) {
                        // Same rounding as the product cases, written as a conditional. For
                        // example, 7 items give 7 / 2 + 1 = 4 pages.
                        indicator.initIndicator(itemData.getIndexAppContentList().size() % 2 == 0 ? itemData.getIndexAppContentList().size() / 2 : itemData.getIndexAppContentList().size() / 2 + 1);
                        sixMenuBeans.addAll(itemData.getIndexAppContentList());
                        levenMenuAdapter.notifyDataSetChanged();
                    } else {
                        /**控制内容宽高*/
                        ViewGroup.LayoutParams params = all.getLayoutParams();
                        //改变高度
                        params.height = 0;
                        //改变宽度
                        params.width = 0;
                        all.setLayoutParams(params);
                    }
                    break;
            }
        } else {
            /**控制内容宽高*/
            ViewGroup.LayoutParams params = all.getLayoutParams();
            //改变高度
            params.height = 0;
            //改变宽度
            params.width = 0;
            all.setLayoutParams(params);
        }
    }
}
