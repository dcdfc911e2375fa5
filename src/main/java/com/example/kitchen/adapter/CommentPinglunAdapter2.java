/*
 * Shows member reviews in a RecyclerView using the same item_comment_pinglun row as
 * CommentPinglunAdapter, one row per list entry. MyViewHolder looks up the row's views once when a
 * row is inflated. onBindViewHolder fills them from the entry at that position: a circular avatar,
 * the name and text, a membership badge and five star images based on the score. Rows have no
 * click handler here, so tapping a row does nothing.
 */
package com.example.kitchen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.kitchen.R;
import com.example.kitchen.bean.ChenIntentionInfoBean;

import java.util.List;

public class CommentPinglunAdapter2 extends RecyclerView.Adapter<CommentPinglunAdapter2.MyViewHolder> {

    /**
     * Entries to display, held by reference. getItemCount and onBindViewHolder read this field
     * directly, so it must not be null.
     */
    private List<ChenIntentionInfoBean.KmsEvaluateListBean> list;

    /**
     * Used only to start the Glide avatar requests.
     */
    private Context context;

    public CommentPinglunAdapter2(List<ChenIntentionInfoBean.KmsEvaluateListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CommentPinglunAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_pinglun, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentPinglunAdapter2.MyViewHolder holder, int position) {
        ChenIntentionInfoBean.KmsEvaluateListBean bean = list.get(position);
        // If the avatar load fails, icon_default_head is shown. CircleCrop makes the image round.
        Glide.with(context).load(bean.getMemberPic()).error(R.drawable.icon_default_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_comment);
        holder.tv_user_name_comment.setText(bean.getMemberName());
        holder.tv_user_comment.setText(bean.getContent());

        // A member level of 0 hides the badge view. Every other level makes it visible again,
        // which matters for rows recycled from a level-0 review.
        if (bean.getMemberLevel() == 0) {
            holder.tv_user_grade.setVisibility(View.GONE);
        } else {
            holder.tv_user_grade.setVisibility(View.VISIBLE);
        }

        // Levels 1 to 4 pick vip_1 through vip_4. Any other level clears the image, so the badge
        // stays visible but empty rather than showing a stale picture.
        if (bean.getMemberLevel() == 1) {
            holder.tv_user_grade.setImageResource(R.drawable.vip_1);
        } else if (bean.getMemberLevel() == 2) {
            holder.tv_user_grade.setImageResource(R.drawable.vip_2);
        } else if (bean.getMemberLevel() == 3) {
            holder.tv_user_grade.setImageResource(R.drawable.vip_3);
        } else if (bean.getMemberLevel() == 4) {
            holder.tv_user_grade.setImageResource(R.drawable.vip_4);
        } else {
            holder.tv_user_grade.setImageDrawable(null);
        }

        // Each 20 points of score lights one more star red. For example, 80 gives stars 1 to 4 red
        // and star 5 grey. All five stars are set in every branch because recycled holders keep
        // their earlier backgrounds.
        switch (bean.getScore()) {
            case 20:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.greystar);
                holder.star3_iv.setBackgroundResource(R.drawable.greystar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 40:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.greystar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 60:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.redstar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 80:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.redstar);
                holder.star4_iv.setBackgroundResource(R.drawable.redstar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 100:
                holder.star1_iv.setBackgroundResource(R.drawable.redstar);
                holder.star2_iv.setBackgroundResource(R.drawable.redstar);
                holder.star3_iv.setBackgroundResource(R.drawable.redstar);
                holder.star4_iv.setBackgroundResource(R.drawable.redstar);
                holder.star5_iv.setBackgroundResource(R.drawable.redstar);
                break;

            // Scores outside the exact steps, such as 0, 30 or 120, fall here and show all grey
            // stars.
            default:
                holder.star1_iv.setBackgroundResource(R.drawable.greystar);
                holder.star2_iv.setBackgroundResource(R.drawable.greystar);
                holder.star3_iv.setBackgroundResource(R.drawable.greystar);
                holder.star4_iv.setBackgroundResource(R.drawable.greystar);
                holder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
        }



    }

    @Override
    public int getItemCount() {
        // Row count follows the held list.
        return list.size();
    }

    /**
     * Holds the row's views so binding avoids repeated layout searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        //评论头像
        ImageView iv_comment;
        //评论用户名称
        TextView tv_user_name_comment;
        //用户会员等级
        ImageView tv_user_grade;
        //评论等级
        RecyclerView rv_comment_star;
        //评论内容
        TextView tv_user_comment;
        //评论星星
        ImageView star1_iv;
        ImageView star2_iv;
        ImageView star3_iv;
        ImageView star4_iv;
        ImageView star5_iv;


        /**
         * Runs once per inflated row. The ids must match item_comment_pinglun, or the fields stay
         * null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            /*评论*/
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
