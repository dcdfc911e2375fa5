/*
 * Shows recommended recipes. Each row has a rounded recipe picture, the author's round avatar, the
 * recipe and author names, a browse count and a video icon, and tapping a row routes to the recipe
 * detail page with its recipe id. It follows the same CommonAdapter pattern: inherited context and
 * list fields, a layout id, and a holder that caches six views.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.base.CommonAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class RecommendFoodAdapter extends CommonAdapter<Product.IndexModuleListBean.Recipes, RecommendFoodAdapter.RecommendVH> {
    public RecommendFoodAdapter(Context mContext, List<Product.IndexModuleListBean.Recipes> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected RecommendVH getViewHolder(View view) {
        return new RecommendVH(view);
    }

    @Override
    public void onBindViewHolder(RecommendVH holder, int position) {
        // Reads the bean by position from the list stored in the constructor.
        Product.IndexModuleListBean.Recipes bean = mList.get(position);
        // Recipe pictures are rounded with 3 while avatars are drawn as circles, both through
        // GlideUtil.
        GlideUtil.setRoundGrid(mContext, bean.getRecipesPic(), holder.iv, 3);
        GlideUtil.setCircleGrid(mContext, bean.getUserPic(), holder.iv__menu_head);
        holder.tv_name.setText(bean.getRecipesName());
        holder.tv_menu_name.setText(bean.getUserName());
        // Appending "" turns the count into text, so setText receives a CharSequence rather than
        // an int that would be taken as a string resource id.
        holder.tv_look_count.setText(bean.getBrowseCount() + "");
        // A release content of 0 hides the video icon and any other value shows it; both branches
        // are set so reused rows stay correct.
        if (bean.getReleaseContent() == 0) {
            holder.video_iv.setVisibility(View.GONE);
        } else {
            holder.video_iv.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind, so a reused row opens the recipe it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(mContext, "/menu_detail")
                        .putExtra("menu_id", bean.getRecipeId())
                        .start();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_recommend_recipes_layout;
    }

    /**
     * Looks up the three images and three texts once per holder; each cast requires the layout to
     * declare that id with a matching view type.
     */
    static class RecommendVH extends RecyclerView.ViewHolder {
        ImageView iv, video_iv, iv__menu_head;
        TextView tv_name, tv_menu_name, tv_look_count;

        public RecommendVH(@NonNull View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            video_iv = (ImageView) itemView.findViewById(R.id.video_iv);
            iv__menu_head = (ImageView) itemView.findViewById(R.id.iv__menu_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_menu_name = (TextView) itemView.findViewById(R.id.tv_menu_name);
            tv_look_count = (TextView) itemView.findViewById(R.id.tv_look_count);
        }
    }
}
