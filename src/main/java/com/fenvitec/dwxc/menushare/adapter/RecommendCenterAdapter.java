/*
 * A plain RecyclerView adapter for recommended recipe cards. It inflates item_recommend_top and
 * caches the card's views in MyViewHolder. On bind it loads the cover and author images, sets the
 * name and browse count, and shows a video badge unless releaseContent is 0. The list is kept by
 * reference, so callers that change it must notify the adapter themselves.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.RecipesHomeBean;

import java.util.List;

public class RecommendCenterAdapter extends RecyclerView.Adapter<RecommendCenterAdapter.MyViewHolder> {
    private List<RecipesHomeBean.RecipeListBean> list;
    private Context context;
    /**
     * Set through setCenterListClick; while it is null, card taps do nothing.
     */
    private CenterListClick listClick;

    public void setCenterListClick(CenterListClick listClick) {
        this.listClick = listClick;
    }

    public RecommendCenterAdapter(List<RecipesHomeBean.RecipeListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false applies the parent's layout params
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_top, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RecipesHomeBean.RecipeListBean bean = list.get(position);
        GlideUtil.setRoundGrid(context, bean.getRecipesPic(), holder.iv, 3);
        GlideUtil.setCircleGrid(context, bean.getUserPic(), holder.iv_menu_head);
        holder.tv_name.setText(bean.getRecipesName());
        holder.tv_look_count.setText("" + bean.getBrowseCount());
        // Any releaseContent other than 0 shows the video icon. Both branches set visibility, so
        // recycled cards are reset.
        if (bean.getReleaseContent() == 0) {
            holder.video_iv.setVisibility(View.GONE);
        } else {
            holder.video_iv.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind and reports the position captured at bind time,
        // not the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listClick != null) {
                    listClick.centerItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface CenterListClick {
        void centerItemClick(int i);
    }

    /**
     * The view lookups run once per inflated card, not on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, video_iv, iv_menu_head;
        TextView tv_name, tv_menu_name, tv_look_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            video_iv = (ImageView) itemView.findViewById(R.id.video_iv);
            iv_menu_head = (ImageView) itemView.findViewById(R.id.iv__menu_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_menu_name = (TextView) itemView.findViewById(R.id.tv_menu_name);
            tv_look_count = (TextView) itemView.findViewById(R.id.tv_look_count);
        }
    }
}
