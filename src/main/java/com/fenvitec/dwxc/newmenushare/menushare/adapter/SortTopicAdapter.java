/*
 * Binds each module to a card with a title row and, when the module lists special recipe topics, a
 * nested two-column grid of topic covers; tapping a cover logs an analytics event and opens a
 * category route. convert runs initTop first because initTop loads the bound holder's title row
 * and topic container into the two adapter fields, which convert then shows, collapses or
 * restores.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SortTopicAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {
    /**
     * Views of the holder last passed through initTop; they are replaced on every bind, so they
     * are valid only within the current convert call.
     */
    private RelativeLayout ll_topranking_top;
    private LinearLayout ll_zonefive_four;

    public SortTopicAdapter(int layoutResId, @Nullable List<ModuleInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * With topics, the container is shown and any saved size is put back before the grid is
     * filled; without topics, the title row and container are hidden and shrunk to zero.
     */
    @Override
    protected void convert(BaseViewHolder holder, ModuleInfoBean item) {
        initTop(holder, item);

        if (!ListUtils.isEmpty(item.getRmsRecipesSpecialList())) {
            ll_zonefive_four.setVisibility(View.VISIBLE);
            // The tag holds the size saved before the first collapse: a container of 720 by 400
            // collapses to 0 by 0 with tag {720, 400}, and a later bind with topics restores 720
            // by 400.
            if (ll_zonefive_four.getTag() instanceof int[]) {
                int[] size = (int[]) ll_zonefive_four.getTag();
                ViewGroup.LayoutParams params = ll_zonefive_four.getLayoutParams();
                params.width = size[0];
                params.height = size[1];
                ll_zonefive_four.setLayoutParams(params);
            }
            initTopic(holder, item.getRmsRecipesSpecialList(), item);
        } else {
            ll_topranking_top.setVisibility(View.GONE);
            ll_zonefive_four.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = ll_zonefive_four.getLayoutParams();
            // The size is saved only once, so collapsing an already collapsed view never
            // overwrites the saved size with zeros.
            if (ll_zonefive_four.getTag() == null)
                ll_zonefive_four.setTag(new int[]{layoutParams.width, layoutParams.height});
            layoutParams.height = 0;
            layoutParams.width = 0;
            ll_zonefive_four.setLayoutParams(layoutParams);
        }
    }


    /**
     * Shows the remote title icon and hides the card when an icon is set, otherwise shows the
     * card; only a null title hides the title row, so an empty title still shows it.
     */
    private void initTop(BaseViewHolder holder, ModuleInfoBean item) {
        ImageView iv_hot = holder.getView(R.id.iv_hot);
        CardView cardView = holder.getView(R.id.card);
        //是否是活动图片
        if (item.getModuleTitleIcon()!=null&&!"".equals(item.getModuleTitleIcon())) {
            iv_hot.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            Glide.with(getContext()).load(item.getModuleTitleIcon()).into(iv_hot);
        }else {
            cardView.setVisibility(View.VISIBLE);
            iv_hot.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_hot, item.getModuleTitle());//模块标题
        ll_topranking_top = (RelativeLayout) holder.getView(R.id.ll_topranking_top);
        ll_zonefive_four = (LinearLayout) holder.getView(R.id.ll_zonefive_four);
        if (item.getModuleTitle() == null) {
            ll_topranking_top.setVisibility(View.GONE);
        } else {
            ll_topranking_top.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each bind builds a fresh two-column grid and adapter. A tap records the module's id and
     * title for analytics, then routes with the tapped topic's id and name; a JSONException only
     * skips tracking, and navigation still follows.
     */
    private void initTopic(BaseViewHolder holder, List<ModuleInfoBean.RmsRecipesSpecialListBean> recipesSpecialListBeans, ModuleInfoBean bean) {
        RecyclerView rv_topic = holder.getView(R.id.rv_topic);
        rv_topic.setLayoutManager(new GridLayoutManager(getContext(), 2));

        TopicAdapter topicAdapter = new TopicAdapter(R.layout.adapter_topic, recipesSpecialListBeans);
        rv_topic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                JSONObject zhugeio = new JSONObject();
                zhugeio.put("活动id",bean.getId());
                zhugeio.put("活动名称",bean.getModuleTitle());
                ZhugeSDK.getInstance().track(getContext(), "菜谱首页-活动模块点击推荐菜谱", zhugeio);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(view.getContext(), "/menu_ categorie").putExtra("id", recipesSpecialListBeans.get(position).getId())
                    .putExtra("contentType", recipesSpecialListBeans.get(position).getName()).start();
        });
    }
}
