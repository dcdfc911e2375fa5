/*
 * Binds one home-page module whose items are paged four at a time in a 2 by 2 horizontally
 * scrolling grid with a page indicator. initView reads the module's content link type, which picks
 * the adapter (shop items for types 1 and 2, recipes for type 3) and decides where taps on "more"
 * and on items go; item taps send an analytics event before navigating. The item list is copied
 * into a list owned by the adapter, and the indicator is sized from the item count. A module with
 * no item list is hidden by shrinking its root view to zero width and height. Every field is
 * reassigned on each call, so the instance holds the state of the last module it bound.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SixMenuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SixShopAdapter;
import com.fenvitec.dwxc.android.utils.myapplication.PageIndicatorView;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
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

public class FourAndMultiplesOfFourModel {

    private static final String TAG = "FourAndMultiplesOfFourM";
    private List<SelectModuleContentBean> selectModuleContentBeans;
    private Context mContext;
    private SixShopAdapter sixShopAdapter;
    private ArrayList<IndexAppContentListBean> threeShopBeans;
    private View all;
    private PageIndicatorView indicator;
    private ArrayList<IndexAppContentListBean> sixMenuBeans;
    private SixMenuAdapter sixMenuAdapter;

    /**
     * Copied from the item on each bind, but only the data-filling switch at the end reads it; the
     * adapter choice and the listeners read the link type from the item directly.
     */
    private int linkedType;

    /**
     * The Context is kept for image loading, route requests and analytics calls.
     */
    public FourAndMultiplesOfFourModel(Context fragmentActivity) {
        this.mContext = fragmentActivity;
    }

    public void initView(BaseViewHolder helper, HomeModelBean item){
        // 联动类型
        linkedType = item.getContentLinkType();

        // 若为空则对整体进行隐藏 隐藏的属性是宽高全部设置为0
        all = helper.findView(R.id.all);
        // Runs on every bind before any branch below can set the size of all to 0 by 0, so
        // whatever it applies always comes first.
        ModuleSize.restore(all);

        // 取得布局中的view
        View view = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);

        // 图标
        if (item.getModuleIcon() != null && !"".equals(item.getModuleIcon())){
            // A non-null, non-empty icon URL hides the placeholder view and loads the image;
            // otherwise the placeholder shows and the image is hidden. Both views are set either
            // way, so a recycled holder keeps nothing from the previous module.
            view.setVisibility(View.GONE);
            iv_puboliu.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext, item.getModuleIcon(), iv_puboliu);
        } else {
            view.setVisibility(View.VISIBLE);
            iv_puboliu.setVisibility(View.GONE);
        }

        // 模块标题
        TextView tv_name = helper.findView(R.id.tv_name);
        tv_name.setText(item.getModuleTitle());

        // 判断更多显示 判断Icon
        TextView tv_more = helper.findView(R.id.tv_more);
        ImageView iv_youpin = helper.findView(R.id.iv_youpin);
        // Only the value 1 shows the "more" label and its icon; any other value hides both.
        if (item.getModuleHaveMore() == 1){
            tv_more.setVisibility(View.VISIBLE);
            iv_youpin.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
            iv_youpin.setVisibility(View.GONE);
        }

        // The link type is read when tapped: types 1 and 2 open the shop list route and type 3 the
        // recipe list route, each with the module id and title. Any other type does nothing.
        tv_more.setOnClickListener(v -> {
            switch (item.getContentLinkType()){
                // 好物精选
                case 1:
                    new DefaultUriRequest(mContext, "/moreshop").putExtra("moduleId", item.getId()).putExtra("name", item.getModuleTitle()).start();
                    break;
                // 食材精选
                case 2:
                    new DefaultUriRequest(mContext, "/moreshop").putExtra("moduleId", item.getId()).putExtra("name", item.getModuleTitle()).start();
                    break;
                // 菜谱推荐
                case 3:
                    new DefaultUriRequest(mContext, "/moremenu").putExtra("moduleId", item.getId()).putExtra("name", item.getModuleTitle()).start();
                    break;
            }
        });

        RecyclerView recyclerView = helper.findView(R.id.rv_multiplesOfFours);

        indicator = helper.findView(R.id.indicator);

        // 创建一个2行2列且滑动方向为水平的布局管理器
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                2, 2, PagerGridLayoutManager.HORIZONTAL);

        // 设置滚动监听来获得页面相关信息
        layoutManager.setAutoMeasureEnabled(true);
        // onPageSelect gets a zero-based index, which goes unchanged to the indicator while the
        // log shows it one-based; onPageSizeChanged only logs.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                indicator.setSelectedPage(pageIndex);
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        // 设置支持分页的滑动效果
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // Clears any fling listener left on this possibly recycled RecyclerView by an earlier
        // bind, because androidx SnapHelper refuses to attach when one is already set.
        recyclerView.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(recyclerView);
        // Types 1 and 2 share one shop adapter built over a fresh empty list, which is filled
        // further down, so the adapter and the click handler index the same list.
        if (item.getContentLinkType() == 1 ||item.getContentLinkType() == 2) {
            threeShopBeans = new ArrayList<>();
            sixShopAdapter = new SixShopAdapter(R.layout.adapter_sixmodule, threeShopBeans);
            // A tap first sends an analytics event (type 2 also sends the price), then opens
            // commodity details with the tapped item's id whatever the type, even if building the
            // JSON failed.
            sixShopAdapter.setOnItemClickListener((adapter, view1, position) -> {
                switch (item.getContentLinkType()) {
                    case 1:
                        //首页-好物精选点击商品
                        try {
                            org.json.JSONObject params = new org.json.JSONObject();
                            params.put("商品名称", threeShopBeans.get(position).getName());
                            params.put("商品编号", threeShopBeans.get(position).getId());
                            ZhugeSDK.getInstance().track(mContext, "首页-好物精选点击商品", params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        //首页-食材精选点击商品
                        try {
                            org.json.JSONObject params = new org.json.JSONObject();
                            params.put("商品名称", threeShopBeans.get(position).getName());
                            params.put("商品编号", threeShopBeans.get(position).getId());
                            // 商品价格
                            params.put("商品价格", threeShopBeans.get(position).getPrice());
                            ZhugeSDK.getInstance().track(mContext, "首页-食材精选点击商品", params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id",  threeShopBeans.get(position).getId()).putExtra("newStoreId",  threeShopBeans.get(position).getId()).start();
            });
            if (recyclerView != null) {
                recyclerView.setAdapter(sixShopAdapter);
            }
        }
        // Type 3 gets a recipe adapter over its own fresh list; a tap logs recipe name, id and
        // author, then opens recipe details by id.
        if (item.getContentLinkType() == 3){
            sixMenuBeans = new ArrayList<>();
            sixMenuAdapter = new SixMenuAdapter(R.layout.adapter_sixmodule_menu, sixMenuBeans);
            sixMenuAdapter.setOnItemClickListener((adapter, view1, position) -> {
                //首页-菜谱推荐点击菜谱
                try {
                    org.json.JSONObject params = new org.json.JSONObject();
                    params.put("菜谱名称",sixMenuBeans.get(position).getName());
                    params.put("菜谱id",sixMenuBeans.get(position).getId());
                    params.put("作者名称",sixMenuBeans.get(position).getUserName());
                    ZhugeSDK.getInstance().track(mContext,"首页-菜谱推荐点击菜谱",params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new DefaultUriRequest(mContext, "/menu_newdetail").putExtra("menu_id",  sixMenuBeans.get(position).getId()).start();
            });
            recyclerView.setAdapter(sixMenuAdapter);
        }
        // A null list hides the module. For a link type other than 1, 2 or 3 no adapter was set
        // and the switch matches no case, so the module stays at full size and shows no items.
        if (item.getIndexAppContentList() != null) {
            switch (linkedType) {
                case 1:
                case 2:
                    if (item.getIndexAppContentList() != null) {
                        // Pages hold four items, so the count is rounded up: 8 items give 8 / 4 =
                        // 2 pages, 10 items give 10 / 4 + 1 = 3 pages, and an empty list gives 0.
                        if (item.getIndexAppContentList().size() % 4 == 0){
                            indicator.initIndicator(item.getIndexAppContentList().size() / 4);
                        } else {
                            indicator.initIndicator(item.getIndexAppContentList().size() / 4 + 1);
                        }
                        // Items are appended to the list the adapter was built on, and the adapter
                        // is then told to redraw everything.
                        threeShopBeans.addAll(item.getIndexAppContentList());
                        sixShopAdapter.notifyDataSetChanged();
                    } else {
                        ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                        all.setLayoutParams(layoutParams);
                    }
                    break;
                case 3:
                    if (item.getIndexAppContentList() != null) {
                        if (item.getIndexAppContentList().size() % 4 == 0){
                            indicator.initIndicator(item.getIndexAppContentList().size() / 4);
                        } else {
                            indicator.initIndicator(item.getIndexAppContentList().size() / 4 + 1);
                        }
                        sixMenuBeans.addAll(item.getIndexAppContentList());
                        sixMenuAdapter.notifyDataSetChanged();
                    } else {
                        ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                        all.setLayoutParams(layoutParams);
                    }
                    break;
            }
        } else {
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }
    }
}
