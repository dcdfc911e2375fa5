/*
 * Shows recommended recipes with a rounded picture, name, browse count and collection count. A
 * video marker appears when releaseContent is not 0. Tapping a row starts a router request for
 * "/menu_detail" that carries the recipe id. The rows come from the list given to the constructor.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class MenuRecommendAdapter extends RecyclerView.Adapter<MenuRecommendAdapter.MyViewHolder> {
    private ArrayList<GuessLikeBean.ListBean> menuLis;
    private Context context;

    public MenuRecommendAdapter(ArrayList<GuessLikeBean.ListBean> menuLis, Context context) {
        this.menuLis = menuLis;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommend_menu, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        GuessLikeBean.ListBean listBean = menuLis.get(i);
        GlideUtil.setRoundGrid(context, listBean.getRecipesPic(), myViewHolder.iv, 3);
        myViewHolder.tv_name.setText(listBean.getRecipesName());
        // Appending "" passes the counts as Strings; a bare int would be read by TextView as a
        // resource id.
        myViewHolder.tv_look_count.setText(listBean.getBrowseCount() + "");
        myViewHolder.tv_like_count.setText(listBean.getCollectionCount() + "");

        // Only releaseContent 0 hides the video marker; any other value shows it.
        if (listBean.getReleaseContent() == 0) {
            myViewHolder.video_iv.setVisibility(View.GONE);
        } else {
            myViewHolder.video_iv.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled row always opens the recipe it
        // currently shows.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recipe id goes through Integer.valueOf into the "menu_id" extra of the
                // router request.
                new DefaultUriRequest(context, "/menu_detail")
                        .putExtra("menu_id", Integer.valueOf(listBean.getRecipeId()))
                        .start();
            }
        });


    }

    @Override
    public int getItemCount() {
        return menuLis.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView video_iv;
        TextView tv_name;
        TextView tv_look_count;
        TextView tv_like_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            video_iv = itemView.findViewById(R.id.video_iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_look_count = itemView.findViewById(R.id.tv_look_count);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);

        }
    }
}
