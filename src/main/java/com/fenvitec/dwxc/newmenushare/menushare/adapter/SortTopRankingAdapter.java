/*
 * Binds a ranking module row whose recipes arrive with the bound item, shown in a three-column
 * grid with rank pictures on the first three. Each bind gives the grid a new adapter over a new
 * list, then copies the item's recipes into it. An empty list hides the header and collapses the
 * block to zero size. The block's earlier size is saved in a keyed view tag so a later non-empty
 * bind can restore it. The header opens the ranking route with the module id, and a recipe tap
 * logs an analytics event and opens the recipe detail.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.menushare.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SortTopRankingAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {


    /**
     * These fields are replaced on every bind by initTop and inittopranking, and convert uses them
     * right after, so they point at the row being bound.
     */
    private ItemTopRanKingAdapter2 topRankingAdapter;
    private ArrayList<ModuleInfoBean.IndexAppContentListBean> heatModuleBeans;
    private LinearLayout ll_like;
    private RelativeLayout ll_topranking_top;

    public SortTopRankingAdapter(int layoutResId, List<ModuleInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean item) {
        //初始化标题内容
        initTop(helper, item);
        //初始化排行列表
        inittopranking(helper, item);
        if (!ListUtils.isEmpty(item.getIndexRecipesList())) {
            //前三名设置排名图标
            List<ModuleInfoBean.IndexAppContentListBean> indexAppContentLists = item.getIndexRecipesList();
            // Pictures are set on the item's own recipe objects, so they stay in the data.
            // Example: four recipes get iv_one, iv_two, iv_three, then null for the fourth.
            for (int i = 0; i < indexAppContentLists.size(); i++) {
                if (i == 0) {
                    indexAppContentLists.get(i).setRankingPic(getContext().getResources().getDrawable(R.mipmap.iv_one));
                } else if (i == 1) {
                    indexAppContentLists.get(i).setRankingPic(getContext().getResources().getDrawable(R.mipmap.iv_two));
                } else if (i == 2) {
                    indexAppContentLists.get(i).setRankingPic(getContext().getResources().getDrawable(R.mipmap.iv_three));
                } else {
                    indexAppContentLists.get(i).setRankingPic(null);
                }
            }
            // The list was created in this bind, so addAll never repeats recipes from an earlier
            // bind of the same view.
            heatModuleBeans.addAll(indexAppContentLists);
            topRankingAdapter.notifyDataSetChanged();
            ll_topranking_top.setVisibility(View.VISIBLE);
            ll_like.setVisibility(View.VISIBLE);
            int[] savedSize = (int[]) ll_like.getTag(R.id.ll_like);
            // No saved size means this view was never collapsed here, so its params are left as
            // they are.
            if (savedSize != null) {
                ViewGroup.LayoutParams likeParams = ll_like.getLayoutParams();
                likeParams.width = savedSize[0];
                likeParams.height = savedSize[1];
                ll_like.setLayoutParams(likeParams);
            }
        } else {
            // Zeroing the size as well as hiding keeps the block from taking space until a
            // non-empty bind restores it.
            ll_topranking_top.setVisibility(View.GONE);
            ll_like.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = ll_like.getLayoutParams();
            // The size is saved only once, before the first zeroing, so later empty binds cannot
            // overwrite the real size with 0×0. The tag is keyed by R.id.ll_like, which leaves the
            // view's plain tag free.
            if (ll_like.getTag(R.id.ll_like) == null) {
                ll_like.setTag(R.id.ll_like, new int[]{layoutParams.width, layoutParams.height});
            }
            layoutParams.height = 0;
            layoutParams.width = 0;
            ll_like.setLayoutParams(layoutParams);
        }
    }

    private void initTop(BaseViewHolder helper, ModuleInfoBean item) {
        if (item.getModuleTitleIcon() != null) {
            helper.setVisible(R.id.cv_hot, false);
            helper.setVisible(R.id.iv_hot, true);
            Glide.with(getContext()).load(item.getModuleTitleIcon()).into((ImageView) helper.getView(R.id.iv_hot));
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_hot));
            helper.setGone(R.id.iv_hot, true);
            helper.setVisible(R.id.cv_hot, true);
        }
        helper.setText(R.id.tv_hot, item.getModuleTitle());

        ll_like = helper.getView(R.id.ll_like);
        ll_topranking_top = helper.getView(R.id.ll_topranking_top);
        ll_topranking_top.setOnClickListener(v -> {
            //查看更多
            new DefaultUriRequest(v.getContext(), "/menu_topranking").putExtra("id", item.getId()).start();
        });
    }

    private void inittopranking(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv_topranking = helper.getView(R.id.rv_topranking);
        rv_topranking.setLayoutManager(new GridLayoutManager(getContext(), 3));
        heatModuleBeans = new ArrayList<>();
        ArrayList<ModuleInfoBean.IndexAppContentListBean> rowBeans = heatModuleBeans;
        topRankingAdapter = new ItemTopRanKingAdapter2(R.layout.adapter_zone_itemtopranking, heatModuleBeans);
        rv_topranking.setAdapter(topRankingAdapter);
        // The listener reads this row's own list when clicked, so position indexes the list
        // of this row.
        topRankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                //插入埋点
                JSONObject json = new JSONObject();
                json.put("活动id", item.getId());
                json.put("活动名称", item.getModuleTitle());
                json.put("菜谱名称", rowBeans.get(position).getRecipesName());
                json.put("菜谱id", rowBeans.get(position).getId());
                ZhugeSDK.getInstance().track(getContext(), "菜谱首页-活动模块点击推荐菜谱", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //跳转到详情
            new DefaultUriRequest(view.getContext(), "/menu_newdetail").putExtra("menu_id", rowBeans.get(position).getId()).start();
        });
    }
}
