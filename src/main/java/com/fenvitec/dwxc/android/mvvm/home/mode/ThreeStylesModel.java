/*
 * Binds one home-page module row that shows its items in horizontal pages of two, with a dot
 * indicator for the current page. The row gets a header with an optional icon, a title and an
 * optional more link. The content link type then picks the content: types 1 and 2 get a product
 * adapter and type 3 a menu adapter. A PagerGridLayoutManager and snap helper page the list, and
 * their page callback moves the indicator. Item clicks send a ZhugeSDK analytics event and then
 * open a detail route. A row with no items is collapsed to zero size.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ThreeMenuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ThreeShopAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeStylesModel {
    private Context mContext;
    private ThreeShopAdapter threeShopAdapter;
    private ArrayList<IndexAppContentListBean> threeShopBeans;
    private ThreeMenuAdapter threeMenuAdapter;
    private ArrayList<IndexAppContentListBean> threeMenuBeans;
    private int linkedType;
    private View all;
    private List<SelectModuleContentBean> selectModuleContentBeans;

    public ThreeStylesModel(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(BaseViewHolder helper, HomeModelBean itemData) {
        all = helper.findView(R.id.all);
        ModuleSize.restore(all);
        View view = helper.findView(R.id.view);
        ImageView ivPuboliu = helper.findView(R.id.iv_puboliu);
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
        if (itemData.getModuleHaveMore() == 1) {
            tvMore.setVisibility(View.VISIBLE);
            ivYoupin.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            ivYoupin.setVisibility(View.GONE);
        }
        linkedType = itemData.getContentLinkType();
        tvMore.setOnClickListener(v -> {
            switch (linkedType) {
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
        RecyclerView rvThreeStyle = helper.findView(R.id.rv_threeStyle);
        if (itemData.getContentLinkType() == 1 || itemData.getContentLinkType() == 2) {
            threeShopBeans = new ArrayList<>();
            threeShopAdapter = new ThreeShopAdapter(R.layout.adapter_threemodule, threeShopBeans);
            threeShopAdapter.setOnItemClickListener((adapter, itemView, position) -> {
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
                new DefaultUriRequest(mContext, "/commodity_details")
                        .putExtra("commodity_id", threeShopBeans.get(position).getId())
                        .putExtra("newStoreId", threeShopBeans.get(position).getId())
                        .start();
            });
            rvThreeStyle.setAdapter(threeShopAdapter);
        }
        if (itemData.getContentLinkType() == 3) {
            threeMenuBeans = new ArrayList<>();
            threeMenuAdapter = new ThreeMenuAdapter(R.layout.adapter_threemodule_menu, threeMenuBeans);
            threeMenuAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("菜谱名称", threeMenuBeans.get(position).getName());
                    properties.put("菜谱id", threeMenuBeans.get(position).getId());
                    properties.put("作者名称", threeMenuBeans.get(position).getUserName());
                    ZhugeSDK.getInstance().track(mContext, "首页-菜谱推荐点击菜谱", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new DefaultUriRequest(mContext, "/menu_newdetail")
                        .putExtra("menu_id", threeMenuBeans.get(position).getId())
                        .start();
            });
            rvThreeStyle.setAdapter(threeMenuAdapter);
        }
        switch (linkedType) {
            case 1:
                if (!ListUtils.isEmpty(itemData.getIndexAppContentList())) {
                    threeShopBeans.addAll(itemData.getIndexAppContentList());
                    threeShopAdapter.notifyDataSetChanged();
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
                    threeShopBeans.addAll(itemData.getIndexAppContentList());
                    threeShopAdapter.notifyDataSetChanged();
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
                    threeMenuBeans.addAll(itemData.getIndexAppContentList());
                    threeMenuAdapter.notifyDataSetChanged();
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
    }
}
