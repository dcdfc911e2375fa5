/*
 * Binds presale-detail comments to item_comment rows: a round avatar loaded by Glide with a
 * default head image on error, the nickname, the comment text, the member level name, and a rating
 * drawn as five star images that are red or grey. The comment list is kept by reference, and its
 * size is the item count. Each MyViewHolder finds its child views once when it is created, and
 * onBindViewHolder only sets content on them.
 */
package com.calravia.overdiscount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calravia.overdiscount.R;

import java.util.List;

/**
 * 给评价设置数据适配器
 */

public class PreDetailCommAdapter  extends RecyclerView.Adapter<PreDetailCommAdapter.MyViewHolder> {

    /**
     * Read by reference, so any change made to it outside must be followed by a notify call before
     * the view shows it.
     */
    private List<PresaleDetailBean.CommentListBean> list;
    private Context context;
    public PreDetailCommAdapter(List<PresaleDetailBean.CommentListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        PresaleDetailBean.CommentListBean bean = list.get(i);
        // The error image comes from the common library's resources, and CircleCrop crops the
        // loaded avatar to a circle before it goes into the view.
        Glide.with(context).load(bean.getMemberIcon()).error(com.fenvitec.dwxc.commonlibrary.R.drawable.icon_default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.iv_comment);
        myViewHolder.tv_user_name_comment.setText(bean.getMemberNickName());
        myViewHolder.tv_user_comment.setText(bean.getContent());
        myViewHolder.tv_user_grade.setText(bean.getMemberLevelName());
        // A rating from 1 to 5 paints that many stars red from the left and the rest grey, so 3
        // gives red stars 1 to 3 and grey stars 4 and 5. Every case sets all five stars, so a
        // recycled holder never keeps stars from another comment.
        switch (bean.getProductStar()){
            case 1:
                myViewHolder.star1_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star2_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star3_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star4_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 2:
                myViewHolder.star1_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star2_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star3_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star4_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 3:
                myViewHolder.star1_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star2_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star3_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star4_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 4:
                myViewHolder.star1_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star2_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star3_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star4_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 5:
                myViewHolder.star1_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star2_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star3_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star4_iv.setBackgroundResource(R.drawable.redstar);
                myViewHolder.star5_iv.setBackgroundResource(R.drawable.redstar);
                break;
            // Any value outside 1 to 5, such as 0, a negative number or more than 5, shows all
            // five stars grey.
            default:
                myViewHolder.star1_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star2_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star3_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star4_iv.setBackgroundResource(R.drawable.greystar);
                myViewHolder.star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds every view the binder touches, so each bind does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_comment;
        TextView tv_user_name_comment;
        TextView tv_user_grade;
        RecyclerView rv_comment_star;
        TextView tv_user_comment;
        /**
         * The five star images are handled one by one by the rating switch, with star1_iv always
         * the leftmost one to turn red.
         */
        ImageView star1_iv,star2_iv,star3_iv,star4_iv,star5_iv;

        /**
         * Runs once for each inflated row, so the findViewById cost is paid only when RecyclerView
         * makes a new holder.
         */
        public MyViewHolder(View view){
            super(view);
            iv_comment = (ImageView)view.findViewById(R.id.iv_comment);
            tv_user_name_comment = (TextView)view.findViewById(R.id.tv_user_name_comment);
            tv_user_grade = (TextView)view.findViewById(R.id.tv_user_grade);
            rv_comment_star = (RecyclerView)view.findViewById(R.id.rv_comment_star);
            tv_user_comment = (TextView)view.findViewById(R.id.tv_user_comment);
            star1_iv = (ImageView)view.findViewById(R.id.star1_iv);
            star2_iv = (ImageView)view.findViewById(R.id.star2_iv);
            star3_iv = (ImageView)view.findViewById(R.id.star3_iv);
            star4_iv = (ImageView)view.findViewById(R.id.star4_iv);
            star5_iv = (ImageView)view.findViewById(R.id.star5_iv);
        }

    }
}
