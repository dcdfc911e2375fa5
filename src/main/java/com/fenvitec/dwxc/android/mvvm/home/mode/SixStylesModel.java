/*
 * Binds a home-page module that shows its content in a plain three-column grid with no cover cell.
 * It also fills a header with an icon or placeholder, the title and an optional more link, and for
 * item type 162 only it shows a cover-picture block and a show-more row. The link type chooses a
 * goods adapter for 1 or 2 and a recipe adapter for 3. Item taps record an analytics event and
 * open a detail page. The more link, cover block and show-more row all go through shotMore() to
 * the matching list page. Item listeners read the list fields when clicked but take the link type
 * from the bound bean.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class SixStylesModel {
    private static final String TAG = "SixStylesModel";


    /**
     * Context used to load images, send analytics events and start routed pages.
     */
    private Context mContext;

    public SixStylesModel(Context mContext) {
        this.mContext = mContext;
    }

    private List<SelectModuleContentBean> selectModuleContentBeans;
    /**
     * Backing lists for the goods and recipe grids, recreated on each initView. Grid positions map
     * one to one onto server items, because no cover entry is inserted.
     */
    private ArrayList<IndexAppContentListBean> threeShopBeans;
    private ArrayList<IndexAppContentListBean> threeMenuBeans;

    /**
     * Adapters for the two grids; only the one matching the bound link type is created and
     * attached on a given bind.
     */
    private ThreeShopAdapter threeShopAdapter;
    private ThreeMenuAdapter threeMenuAdapter;

    private View all;

    /**
     * Link type of the latest bound module. Only the final fill switch reads this field; the
     * listeners and shotMore() ask the bean directly.
     */
    private int linkedType;

    public void initView(BaseViewHolder viewHolder, HomeModelBean moduleInfoBean) {
        // The module root goes through ModuleSize.restore first and is collapsed to zero size at
        // the end when there is no content.
        all = viewHolder.findView(R.id.all);
        ModuleSize.restore(all);
        linkedType = moduleInfoBean.getContentLinkType();
        View view = viewHolder.findView(R.id.view);
        ImageView imgLogo = viewHolder.findView(R.id.iv_puboliu);
        ImageView imgPic = viewHolder.findView(R.id.iv_pic);
        RelativeLayout rlPic = viewHolder.findView(R.id.rl_pic_img);
        RelativeLayout rlShowMore = viewHolder.findView(R.id.rl_show_more);
        // A null or empty icon shows the placeholder view; otherwise the icon is loaded into the
        // logo image.
        if (moduleInfoBean.getModuleIcon() == null || "".equals(moduleInfoBean.getModuleIcon())) {
            view.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext, moduleInfoBean.getModuleIcon(), imgLogo);
        }
        // The cover picture is loaded even when the item type check below hides its block.
        GlideUtil.setGrid(mContext, moduleInfoBean.getContentCoverPic(), imgPic);
        TextView tvName = viewHolder.findView(R.id.tv_name);
        tvName.setText(moduleInfoBean.getModuleTitle());
        TextView tvMore = viewHolder.findView(R.id.tv_more);
        ImageView imgMore = viewHolder.findView(R.id.iv_youpin);
        // The more text and arrow show only when the flag is exactly 1.
        if (moduleInfoBean.getModuleHaveMore() == 1) {
            tvMore.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);
        }
        // Only item type 162 shows the cover block and the show-more row. For any other type both
        // are GONE, and their click listeners never fire.
        if (moduleInfoBean.getItemType() == 162) {
            rlPic.setVisibility(View.VISIBLE);
            rlShowMore.setVisibility(View.VISIBLE);
        } else {
            rlPic.setVisibility(View.GONE);
            rlShowMore.setVisibility(View.GONE);
        }

        // The more text, the cover block and the show-more row all lead to the same more page for
        // this module.
        tvMore.setOnClickListener(v -> shotMore(moduleInfoBean));
        rlPic.setOnClickListener(v -> shotMore(moduleInfoBean));
        rlShowMore.setOnClickListener(v -> shotMore(moduleInfoBean));

        LinearLayout layout = viewHolder.findView(R.id.ll_fourStyle);
        RecyclerView recyclerView = viewHolder.findView(R.id.rv_threeStyle);
        // Three equal vertical columns, not reversed. The layout manager reports that it cannot
        // scroll vertically, so the rows sit as a fixed block.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Goods modules: the adapter is attached to the still-empty list here, and the switch at
        // the end fills that list.
        if (moduleInfoBean.getContentLinkType() == 1 || moduleInfoBean.getContentLinkType() == 2) {
            threeShopBeans = new ArrayList<>();
            threeShopAdapter = new ThreeShopAdapter(R.layout.adapter_threemodule, threeShopBeans);
            // Each item tap first builds and sends an analytics event, with the price added for
            // type 2, then opens the goods detail route.
            threeShopAdapter.setOnItemClickListener((adapter, view1, position) -> {
                switch (moduleInfoBean.getContentLinkType()) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("商品名称", threeShopBeans.get(position).getName());
                            jsonObject.put("商品编号", threeShopBeans.get(position).getId());
                            ZhugeSDK.getInstance().track(mContext, "首页-好物精选点击商品", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("商品名称", threeShopBeans.get(position).getName());
                            jsonObject.put("商品编号", threeShopBeans.get(position).getId());
                            jsonObject.put("商品价格", threeShopBeans.get(position).getPrice());
                            ZhugeSDK.getInstance().track(mContext, "首页-食材精选点击商品", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                // Both commodity_id and newStoreId carry the item id here. The route starts even
                // if building the analytics payload threw.
                new DefaultUriRequest(mContext, "/commodity_details")
                        .putExtra("commodity_id", threeShopBeans.get(position).getId())
                        .putExtra("newStoreId", threeShopBeans.get(position).getId())
                        .start();
            });

            recyclerView.setAdapter(threeShopAdapter);
        }


        // Recipe modules use their own item layout and adapter over threeMenuBeans.
        if (moduleInfoBean.getContentLinkType() == 3) {
            threeMenuBeans = new ArrayList<>();
            threeMenuAdapter = new ThreeMenuAdapter(R.layout.adapter_threemodule_menu, threeMenuBeans);
            // Records recipe name, id and author, then opens the recipe detail route with the item
            // id.
            threeMenuAdapter.setOnItemClickListener((adapter, view1, position) -> {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("菜谱名称", threeMenuBeans.get(position).getName());
                    jsonObject.put("菜谱id", threeMenuBeans.get(position).getId());
                    jsonObject.put("作者名称", threeMenuBeans.get(position).getUserName());
                    ZhugeSDK.getInstance().track(mContext, "首页-菜谱推荐点击菜谱", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new DefaultUriRequest(mContext, "/menu_newdetail")
                        .putExtra("menu_id", threeMenuBeans.get(position).getId())
                        .start();
            });
            recyclerView.setAdapter(threeMenuAdapter);
        }

        // Fills the chosen list and refreshes its adapter; an empty or missing content list zeroes
        // the root's width and height instead. The adapter created above must match linkedType,
        // because this switch dereferences the list and adapter fields for that type.
        switch (linkedType) {
            case 1:
            case 2:
                if (!ListUtils.isEmpty(moduleInfoBean.getIndexAppContentList())) {
                    threeShopBeans.addAll(moduleInfoBean.getIndexAppContentList());
                    threeShopAdapter.notifyDataSetChanged();

                } else {
                    ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    all.setLayoutParams(layoutParams);
                }
                break;
            case 3:
                if (!ListUtils.isEmpty(moduleInfoBean.getIndexAppContentList())) {
                    threeMenuBeans.addAll(moduleInfoBean.getIndexAppContentList());

                    Log.d(TAG, "initView4: " + threeMenuBeans.toString());
                    threeMenuAdapter.notifyDataSetChanged();
                } else {
                    ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    all.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    /**
     * Routes to the more list for the bean's link type, passing the module id and title. Types 1
     * and 2 go to the goods list, type 3 goes to the recipe list, and other values do nothing.
     */
    private void shotMore(HomeModelBean moduleInfoBean) {
        switch (moduleInfoBean.getContentLinkType()) {
            case 1:
                new DefaultUriRequest(mContext, "/moreshop").putExtra("moduleId", moduleInfoBean.getId()).putExtra("name", moduleInfoBean.getModuleTitle()).start();
                break;
            case 2:
                new DefaultUriRequest(mContext, "/moreshop").putExtra("moduleId", moduleInfoBean.getId()).putExtra("name", moduleInfoBean.getModuleTitle()).start();
                break;
            case 3:
                new DefaultUriRequest(mContext, "/moremenu").putExtra("moduleId", moduleInfoBean.getId()).putExtra("name", moduleInfoBean.getModuleTitle()).start();
                break;
        }
    }
}
