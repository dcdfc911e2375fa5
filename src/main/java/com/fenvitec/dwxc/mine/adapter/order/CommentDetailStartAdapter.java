/*
 * Shows a short list of star ratings, one row per rated aspect, drawing one to five lit stars and
 * a text label for each value. Row 0 is titled logistics rating (物流评价) and row 1 service rating
 * (服务评价), so the list order decides which title each rating gets. onBindViewHolder picks a branch
 * by the value, calls defaultStar to turn all five stars off, and then lights the first N. The
 * list passed to the constructor is read directly on each bind and on each count.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;

import java.util.List;

public class CommentDetailStartAdapter extends RecyclerView.Adapter<CommentDetailStartAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the ratings by row position. Each entry is unboxed when bound, so a null entry throws
     * NullPointerException.
     */
    private List<Integer> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_star_1;
        ImageView iv_star_2;
        ImageView iv_star_3;
        ImageView iv_star_4;
        ImageView iv_star_5;
        TextView tv_star_default;
        TextView tv_type;

        public MyViewHolder(View view) {
            super(view);
            this.iv_star_1 = (ImageView) view.findViewById(R.id.iv_star_1);
            this.iv_star_2 = (ImageView) view.findViewById(R.id.iv_star_2);
            this.iv_star_3 = (ImageView) view.findViewById(R.id.iv_star_3);
            this.iv_star_4 = (ImageView) view.findViewById(R.id.iv_star_4);
            this.iv_star_5 = (ImageView) view.findViewById(R.id.iv_star_5);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_star_default = (TextView) view.findViewById(R.id.tv_star_default);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so a null list makes this throw, and changes to
        // the list appear after the adapter is notified.
        return this.list.size();
    }

    public CommentDetailStartAdapter(List<Integer> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_type_star, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Only positions 0 and 1 get a title. From position 2 on, tv_type keeps whatever the
        // layout or the holder's previous row set.
        if (i == 0) {
            myViewHolder.tv_type.setText("物流评价");
        } else if (i == 1) {
            myViewHolder.tv_type.setText("服务评价");
        }
        Integer num = this.list.get(i);
        // A value outside 1 to 5 matches no branch, so the stars and label stay as the holder last
        // showed them. For example, 4 resets all stars, lights stars 1 to 4 and shows 满意
        // (satisfied).
        if (num.intValue() == 1) {
            defaultStar(myViewHolder);
            myViewHolder.iv_star_1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.start_yes, null));
            myViewHolder.tv_star_default.setText("非常差");
        } else if (num.intValue() == 2) {
            defaultStar(myViewHolder);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.iv_star_1.setImageDrawable(starOn);
            myViewHolder.iv_star_2.setImageDrawable(starOn);
            myViewHolder.tv_star_default.setText("差");
        } else if (num.intValue() == 3) {
            defaultStar(myViewHolder);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.iv_star_1.setImageDrawable(starOn);
            myViewHolder.iv_star_2.setImageDrawable(starOn);
            myViewHolder.iv_star_3.setImageDrawable(starOn);
            myViewHolder.tv_star_default.setText("一般");
        } else if (num.intValue() == 4) {
            defaultStar(myViewHolder);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.iv_star_1.setImageDrawable(starOn);
            myViewHolder.iv_star_2.setImageDrawable(starOn);
            myViewHolder.iv_star_3.setImageDrawable(starOn);
            myViewHolder.iv_star_4.setImageDrawable(starOn);
            myViewHolder.tv_star_default.setText("满意");
        } else if (num.intValue() == 5) {
            defaultStar(myViewHolder);
            Drawable starOn = this.context.getResources().getDrawable(R.drawable.start_yes, null);
            myViewHolder.iv_star_1.setImageDrawable(starOn);
            myViewHolder.iv_star_2.setImageDrawable(starOn);
            myViewHolder.iv_star_3.setImageDrawable(starOn);
            myViewHolder.iv_star_4.setImageDrawable(starOn);
            myViewHolder.iv_star_5.setImageDrawable(starOn);
            myViewHolder.tv_star_default.setText("非常满意");
        }
    }

    /**
     * Sets one start_no drawable on all five stars. Each branch calls it first because a recycled
     * holder may still show lit stars from a higher rating.
     */
    private void defaultStar(MyViewHolder myViewHolder) {
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.start_no, null);
        myViewHolder.iv_star_1.setImageDrawable(drawable);
        myViewHolder.iv_star_2.setImageDrawable(drawable);
        myViewHolder.iv_star_3.setImageDrawable(drawable);
        myViewHolder.iv_star_4.setImageDrawable(drawable);
        myViewHolder.iv_star_5.setImageDrawable(drawable);
    }
}
