/*
 * Renders product reviews in a RecyclerView, one item_comment row per
 * CommodityDetailBean.CommentListBean. Each bind fills in the reviewer's circular avatar, nickname
 * and review text, picks a VIP badge from the member level name, and colours five star images for
 * the product rating. It also makes the row open CommodityEvaluateDetailsActivity for that review.
 * The list and Context given to the constructor are kept as fields for every bind, so the caller
 * owns the list and the row count follows its size.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityEvaluateDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    /**
     * Read by position in onBindViewHolder and sized by getItemCount; changes made by the caller
     * show only after the adapter is notified.
     */
    private List<CommodityDetailBean.CommentListBean> list;
    /**
     * Used for the Glide avatar load and for starting the details screen from a row click.
     */
    private Context context;
    public CommentAdapter(List<CommodityDetailBean.CommentListBean> list,Context context) {
        this.list = list;
        this.context = context;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CommodityDetailBean.CommentListBean commentListBean = list.get(position);
        // The avatar is cropped to a circle; if the load fails, Glide shows icon_default_head
        // instead.
        Glide.with(context).load(commentListBean.getMemberIcon()).error(R.drawable.icon_default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_comment);
        holder.tv_user_name_comment.setText(commentListBean.getMemberNickName());
        holder.tv_user_comment.setText(commentListBean.getContent());
        // equals is called on the returned level name, so every comment must carry a non-null
        // level name. Only "VIP0" hides the badge; every other value keeps it visible.
        if (commentListBean.getMemberLevelName().equals("VIP0")){
            holder.tv_user_grade.setVisibility(View.GONE);
        }else {
            holder.tv_user_grade.setVisibility(View.VISIBLE);
        }
        // Each of "VIP1" to "VIP4" maps to its own badge image; for example, "VIP3" shows vip_3.
        if (commentListBean.getMemberLevelName().equals("VIP1")){
            holder.tv_user_grade.setImageResource(R.drawable.vip_1);
        }else if (commentListBean.getMemberLevelName().equals("VIP2")){
            holder.tv_user_grade.setImageResource(R.drawable.vip_2);
        }else if (commentListBean.getMemberLevelName().equals("VIP3")){
            holder.tv_user_grade.setImageResource(R.drawable.vip_3);
        }else if (commentListBean.getMemberLevelName().equals("VIP4")){
            holder.tv_user_grade.setImageResource(R.drawable.vip_4);
        }else {
            // Any other level clears the image, so a recycled row cannot keep the badge of the
            // review it showed before.
            holder.tv_user_grade.setImageDrawable(null);
        }
        int productStar = commentListBean.getProductStar();
        // A rating n from 1 to 5 turns the first n stars red and the rest grey; for 3, stars one
        // to three are red and stars four and five are grey. Any rating outside 1 to 5, such as 0,
        // falls to default and shows all five stars grey. Every branch sets all five images,
        // because rows are recycled and would otherwise keep their old stars.
        switch (productStar) {
            case 1:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.greystar);
                holder.star3_iv.setBackgroundResource(R.drawable.greystar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 2:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.greystar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 3:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.redstar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 4:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.redstar);
                holder.star4_iv.setBackgroundResource(R.drawable.redstar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 5:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.redstar);
                holder.star4_iv.setBackgroundResource(R.drawable.redstar);
                holder.star5_iv.setBackgroundResource(R.drawable.redstar);
                break;
            default:
                holder.star1_iv.setBackgroundResource(R.drawable.greystar);
                holder.star2_iv.setBackgroundResource(R.drawable.greystar);
                holder.star3_iv.setBackgroundResource(R.drawable.greystar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
        }
        // The listener is replaced on each bind and captures this row's bean, so a click opens the
        // details of the review currently shown, using its id.
        holder.itemView.setOnClickListener((v)->{
            CommodityEvaluateDetailsActivity.start(context,commentListBean.getId());
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so that every later bind reuses
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_comment;
        TextView tv_user_name_comment;
        ImageView tv_user_grade;
        RecyclerView rv_comment_star;
        TextView tv_user_comment;
        ImageView star1_iv, star2_iv, star3_iv, star4_iv, star5_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            tv_user_name_comment = itemView.findViewById(R.id.tv_user_name_comment);
            tv_user_grade = itemView.findViewById(R.id.tv_user_grade);
            rv_comment_star = itemView.findViewById(R.id.rv_comment_star);
            tv_user_comment = itemView.findViewById(R.id.tv_user_comment);
            star1_iv = itemView.findViewById(R.id.star1_iv);
            star2_iv = itemView.findViewById(R.id.star2_iv);
            star3_iv = itemView.findViewById(R.id.star3_iv);
            star4_iv = itemView.findViewById(R.id.star4_iv);
            star5_iv = itemView.findViewById(R.id.star5_iv);
        }
    }
}
