/*
 * Binds one home-page content module into a recycled row. It fills a header with an icon or
 * placeholder, the title and an optional more link, then a three-column grid. The grid's first
 * cell spans two columns and shows the module cover picture, and the module's content items follow
 * it. The content link type picks the adapter: 1 or 2 for goods, 3 for recipes. That type is kept
 * in a field that more() reads later to choose the list page. Tapping the cover cell or the more
 * link opens that list page, and tapping any other cell records an analytics event and opens the
 * item's detail page.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SevenMenuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SevenShopAdapter;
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

public class SevenModuleStyle {
    private static final String TAG = "SevenModuleStyle";

    /**
     * Context used to load images, send analytics events and start routed pages.
     */
    private Context mContext;

    public SevenModuleStyle(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Backing list for the goods grid, rebuilt on each initView with the cover entry at index 0,
     * so server items sit one position later than in the server list. The click listeners read
     * this field when clicked, so they see the list from the most recent bind on this instance.
     */
    private ArrayList<IndexAppContentListBean> threeShopBeans;
    /**
     * Backing list for the recipe grid, with the same cover-first layout as threeShopBeans; used
     * only when the link type is 3.
     */
    private ArrayList<IndexAppContentListBean> threeMenuBeans;

    private SevenShopAdapter threeShopAdapter;
    private SevenMenuAdapter threeMenuAdapter;


    /**
     * Content link type of the most recently bound module. The item listeners and more() read it
     * when a click happens, not when they are created.
     */
    private int linkedType;
    private List<SelectModuleContentBean> selectModuleContentBeans;
    private View all;

    public void initView(BaseViewHolder viewHolder, final HomeModelBean moduleInfoBean) {
        Log.d(TAG, "四围一: " + moduleInfoBean.getContentLinkType() + "--" + moduleInfoBean.getIndexAppContentList());
        // The module root is kept in a field. It goes through ModuleSize.restore before binding
        // and is shrunk to zero size at the end when the module has no content.
        all = viewHolder.findView(R.id.all);
        ModuleSize.restore(all);
        View view = viewHolder.findView(R.id.view);
        ImageView imgLogo = viewHolder.findView(R.id.iv_puboliu);
        // A null or empty icon URL shows the plain placeholder view instead of loading an image
        // into the logo.
        if (moduleInfoBean.getModuleIcon() == null || "".equals(moduleInfoBean.getModuleIcon())) {
            view.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext, moduleInfoBean.getModuleIcon(), imgLogo);
        }
        TextView tvName = viewHolder.findView(R.id.tv_name);
        tvName.setText(moduleInfoBean.getModuleTitle());
        final TextView tvMore = viewHolder.findView(R.id.tv_more);
        ImageView imgMore = viewHolder.findView(R.id.iv_youpin);
        // The more text and arrow show only when the flag is exactly 1. A GONE view receives no
        // clicks, so for other values the listener set below never fires.
        if (moduleInfoBean.getModuleHaveMore() == 1) {
            tvMore.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more(moduleInfoBean);
            }
        });
        linkedType = moduleInfoBean.getContentLinkType();
        RecyclerView recyclerView = viewHolder.findView(R.id.rv_threeStyle);
        // Three columns per row. The layout manager reports that it cannot scroll vertically, so
        // the grid stays a fixed block of rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Position 0, the cover cell, takes two of the three columns and every other cell takes
        // one. With four content items, the five cells lay out as the cover plus item 1 on the
        // first row and items 2 to 4 on the second.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        // Goods modules (types 1 and 2) share one adapter. The list starts with only the cover
        // entry built from the cover picture, and the switch at the end appends the server items.
        if (linkedType == 1 || linkedType == 2) {
            threeShopBeans = new ArrayList<>();
            threeShopBeans.add(new IndexAppContentListBean(moduleInfoBean.getContentCoverPic(), 1));
            threeShopAdapter = new SevenShopAdapter(threeShopBeans);
            // Position 0 is the cover cell and opens the list page. Any other position is a
            // content item: type 1 and type 2 send different analytics events, and type 2 also
            // records the price.
            threeShopAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (position == 0) {
                    more(moduleInfoBean);
                } else {
                    switch (linkedType) {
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


                    // Opens the goods detail route with the item id and the item's SKU id as an
                    // Integer. This runs after the analytics step even if building the payload
                    // threw.
                    new DefaultUriRequest(mContext, "/commodity_details")
                            .putExtra("commodity_id", threeShopBeans.get(position).getId())
                            .putExtra("newStoreId", Integer.valueOf(threeShopBeans.get(position).getSkuId()))
                            .start();
                }
            });

            recyclerView.setAdapter(threeShopAdapter);
        }
        // Recipe modules use the recipe adapter over a list with the same cover-first layout.
        if (linkedType == 3) {
            threeMenuBeans = new ArrayList<>();
            threeMenuBeans.add(new IndexAppContentListBean(moduleInfoBean.getContentCoverPic(), 1));
            threeMenuAdapter = new SevenMenuAdapter(threeMenuBeans);
            // A tap on the cover opens the recipe list. A tap on any other cell records recipe
            // name, id and author, then opens the recipe detail route with the item id.
            threeMenuAdapter.setOnItemClickListener((adapter, view12, position) -> {
                if (position == 0) {
                    more(moduleInfoBean);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("菜谱名称", threeMenuBeans.get(position).getName());
                        jsonObject.put("菜谱id", threeMenuBeans.get(position).getId());
                        jsonObject.put("作者名称", threeMenuBeans.get(position).getUserName());
                        ZhugeSDK.getInstance().track(mContext, "首页-菜谱推荐点击菜谱", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(mContext, "/menu_newdetail").putExtra("menu_id", threeMenuBeans.get(position).getId()).start();
                }
            });
            recyclerView.setAdapter(threeMenuAdapter);
        }


        // Appends the server items after the cover entry and refreshes the adapter. When the list
        // is empty or missing, the root gets zero width and height, so the module takes no space
        // in the home list. Link types other than 1, 2 or 3 set no adapter, and this switch skips
        // them.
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
     * Opens the more list for the current linkedType, passing the module id and title. Types 1 and
     * 2 both use the goods list route, type 3 uses the recipe list route, and any other value does
     * nothing.
     */
    private void more(HomeModelBean moduleInfoBean) {
        switch (linkedType) {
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
