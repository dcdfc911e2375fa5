/*
 * Lists already-submitted product reviews, each row showing the product name, a rounded picture,
 * the review text and a one-to-five star rating with a matching label. Rows accumulate in an
 * internal list through add, which appends and refreshes, while clearList empties that list
 * without notifying. Tapping a row's look-comment text opens CommentEditorActivity with that row's
 * id. The star drawing repeats one pattern for each rating: all five stars are reset to the off
 * image, and then the first N are switched on.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.AlreadyCommentList;
import com.fenvitec.dwxc.mine.fragment.order.CommentEditorActivity;

import java.util.ArrayList;
import java.util.List;

public class AlreadyCommentListAdapter extends RecyclerView.Adapter<AlreadyCommentListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty and is owned by the adapter. add copies the caller's items into it, so later
     * changes to the caller's list are not seen here.
     */
    private List<AlreadyCommentList> list = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        ImageView mIvStar1;
        ImageView mIvStar2;
        ImageView mIvStar3;
        ImageView mIvStar4;
        ImageView mIvStar5;
        RelativeLayout mRl;
        TextView mTvMessage;
        TextView mTvName;
        TextView mTvPj;
        TextView mTvStarDefault;
        View mV;
        View mV1;
        TextView tv_look_comment;

        public MyViewHolder(View view) {
            super(view);
            this.tv_look_comment = (TextView) view.findViewById(R.id.tv_look_comment);
            this.mIv = (ImageView) view.findViewById(R.id.iv);
            this.mTvName = (TextView) view.findViewById(R.id.tv_name);
            this.mTvPj = (TextView) view.findViewById(R.id.tv_pj);
            this.mIvStar1 = (ImageView) view.findViewById(R.id.iv_star_1);
            this.mIvStar2 = (ImageView) view.findViewById(R.id.iv_star_2);
            this.mIvStar3 = (ImageView) view.findViewById(R.id.iv_star_3);
            this.mIvStar4 = (ImageView) view.findViewById(R.id.iv_star_4);
            this.mIvStar5 = (ImageView) view.findViewById(R.id.iv_star_5);
            this.mTvStarDefault = (TextView) view.findViewById(R.id.tv_star_default);
            this.mRl = (RelativeLayout) view.findViewById(R.id.rl);
            this.mV = view.findViewById(R.id.v);
            this.mTvMessage = (TextView) view.findViewById(R.id.tv_message);
            this.mV1 = view.findViewById(R.id.v1);
        }
    }

    /**
     * Empties the rows but sends no notification. The RecyclerView keeps its old item count until
     * the next notify, such as the one add sends.
     */
    public void clearList() {
        List<AlreadyCommentList> items = this.list;
        items.clear();
    }

    public AlreadyCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the rows already held, so repeated calls stack batches in call order. A full
     * refresh follows because the inserted range is not reported on its own.
     */
    public void add(List<AlreadyCommentList> items) {
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_already_comment_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        AlreadyCommentList bean = this.list.get(i);
        // A new listener is set on every bind, so the click uses the bean captured for this
        // position and not one from an earlier binding of the recycled holder.
        myViewHolder.tv_look_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentEditorActivity.start(AlreadyCommentListAdapter.this.context, 1, bean.getId(), null, 1);
            }
        });
        myViewHolder.mTvName.setText(bean.getProductName());
        GlideUtil.setRoundGrid(this.context, bean.getProductPic(), myViewHolder.mIv, 3);
        myViewHolder.mTvMessage.setText(bean.getContent());
        // Each rating from 1 to 5 resets all five stars to start_no and then turns the first N to
        // start_yes. For example, 3 lights stars 1 to 3, leaves stars 4 and 5 off and shows 一般
        // (average). The reset matters because a recycled holder may still show more stars from
        // its previous row. Any other value, such as 0 or 6, matches no branch and leaves the
        // stars and label as the holder last had them.
        int productStar = bean.getProductStar();
        if (productStar == 1) {
            // The off drawable is loaded once and shared by all five views. The theme argument is
            // null, so no theme is applied to it.
            Drawable starOff = this.context.getResources().getDrawable(R.drawable.start_no, null);
            myViewHolder.mIvStar1.setImageDrawable(starOff);
            myViewHolder.mIvStar2.setImageDrawable(starOff);
            myViewHolder.mIvStar3.setImageDrawable(starOff);
            myViewHolder.mIvStar4.setImageDrawable(starOff);
            myViewHolder.mIvStar5.setImageDrawable(starOff);
            // Overwrites only the first star, so a rating of 1 leaves stars 2 to 5 off.
            myViewHolder.mIvStar1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.start_yes, null));
            // Labels run 非常差 (very poor), 差 (poor), 一般 (average), 满意 (satisfied) and 非常满意 (very
            // satisfied) for ratings 1 to 5.
            myViewHolder.mTvStarDefault.setText("非常差");
        } else if (productStar == 2) {
            Drawable starOff = this.context.getResources().getDrawable(R.drawable.start_no, null);
            myViewHolder.mIvStar1.setImageDrawable(starOff);
            myViewHolder.mIvStar2.setImageDrawable(starOff);
            myViewHolder.mIvStar3.setImageDrawable(starOff);
            myViewHolder.mIvStar4.setImageDrawable(starOff);
            myViewHolder.mIvStar5.setImageDrawable(starOff);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.mIvStar1.setImageDrawable(starOn);
            myViewHolder.mIvStar2.setImageDrawable(starOn);
            myViewHolder.mTvStarDefault.setText("差");
        } else if (productStar == 3) {
            Drawable starOff = this.context.getResources().getDrawable(R.drawable.start_no, null);
            myViewHolder.mIvStar1.setImageDrawable(starOff);
            myViewHolder.mIvStar2.setImageDrawable(starOff);
            myViewHolder.mIvStar3.setImageDrawable(starOff);
            myViewHolder.mIvStar4.setImageDrawable(starOff);
            myViewHolder.mIvStar5.setImageDrawable(starOff);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.mIvStar1.setImageDrawable(starOn);
            myViewHolder.mIvStar2.setImageDrawable(starOn);
            myViewHolder.mIvStar3.setImageDrawable(starOn);
            myViewHolder.mTvStarDefault.setText("一般");
        } else if (productStar == 4) {
            Drawable starOff = this.context.getResources().getDrawable(R.drawable.start_no, null);
            myViewHolder.mIvStar1.setImageDrawable(starOff);
            myViewHolder.mIvStar2.setImageDrawable(starOff);
            myViewHolder.mIvStar3.setImageDrawable(starOff);
            myViewHolder.mIvStar4.setImageDrawable(starOff);
            myViewHolder.mIvStar5.setImageDrawable(starOff);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.mIvStar1.setImageDrawable(starOn);
            myViewHolder.mIvStar2.setImageDrawable(starOn);
            myViewHolder.mIvStar3.setImageDrawable(starOn);
            myViewHolder.mIvStar4.setImageDrawable(starOn);
            myViewHolder.mTvStarDefault.setText("满意");
        } else if (productStar == 5) {
            Drawable starOff = this.context.getResources().getDrawable(R.drawable.start_no, null);
            myViewHolder.mIvStar1.setImageDrawable(starOff);
            myViewHolder.mIvStar2.setImageDrawable(starOff);
            myViewHolder.mIvStar3.setImageDrawable(starOff);
            myViewHolder.mIvStar4.setImageDrawable(starOff);
            myViewHolder.mIvStar5.setImageDrawable(starOff);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.mIvStar1.setImageDrawable(starOn);
            myViewHolder.mIvStar2.setImageDrawable(starOn);
            myViewHolder.mIvStar3.setImageDrawable(starOn);
            myViewHolder.mIvStar4.setImageDrawable(starOn);
            myViewHolder.mIvStar5.setImageDrawable(starOn);
            myViewHolder.mTvStarDefault.setText("非常满意");
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the reviews loaded so far; before the first add this is 0 and nothing is
        // bound.
        return this.list.size();
    }
}
