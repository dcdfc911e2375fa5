/*
 * Shows a list of recipe cards that can grow, each with a rounded recipe picture, a round author
 * avatar, the recipe name, the author name, the browse count and a marker that appears when
 * releaseContent is nonzero. The adapter keeps the caller's own list object, so add appends into
 * that same list and redraws every row, while clearList only empties it. Row taps are passed by
 * position to the GuessListClick registered with setGuessListClick, if one is set.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;

import java.util.List;

public class RecommendGuessLikeAdapter extends RecyclerView.Adapter<RecommendGuessLikeAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, so add and clearList also change the list the caller passed
     * in.
     */
    private List<GuessLikeBean.ListBean> list;
    private Context context;

    /**
     * Appends all of mlist after the existing rows, then redraws the whole list rather than only
     * the new range.
     */
    public void add(List<GuessLikeBean.ListBean> mlist) {
        list.addAll(mlist);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list; the view catches up at the next add, which calls
     * notifyDataSetChanged.
     */
    public void clearList() {
        list.clear();
    }

    public RecommendGuessLikeAdapter(Context context, List<GuessLikeBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    private GuessListClick listClick;

    public void setGuessListClick(GuessListClick listClick) {
        this.listClick = listClick;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_recommend_guess_like, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GuessLikeBean.ListBean bean = list.get(position);
        GlideUtil.setRoundGrid(context, bean.getRecipesPic(), holder.iv,3);
        GlideUtil.setCircleGrid(context, bean.getUserPic(), holder.iv__menu_head);
        holder.tv_name.setText(bean.getRecipesName());
        holder.tv_menu_name.setText(bean.getUserName());
        // The empty-string prefix turns the count into a String, so setText receives text and not
        // a number that the int overload would read as a resource id.
        holder.tv_look_count.setText(""+bean.getBrowseCount());
        // A value of 0 hides video_iv; any other value, such as 1 or 2, shows it.
        if (bean.getReleaseContent() == 0) {
            holder.video_iv.setVisibility(View.GONE);
        } else {
            holder.video_iv.setVisibility(View.VISIBLE);
        }
        // Set again on every bind and captures that bind's position, so a recycled row reports the
        // row it last showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listClick != null) {
                    listClick.guessItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six child views once per inflated row, so each bind reuses them instead of
     * searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, video_iv, iv__menu_head;
        TextView tv_name, tv_menu_name, tv_look_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            video_iv = itemView.findViewById(R.id.video_iv);
            iv__menu_head = itemView.findViewById(R.id.iv__menu_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            tv_look_count = itemView.findViewById(R.id.tv_look_count);
        }
    }

    public interface GuessListClick{
        void guessItemClick(int position);
    }
}
