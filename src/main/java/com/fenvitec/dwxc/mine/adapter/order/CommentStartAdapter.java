/*
 * Shows two fixed rating rows, logistics at position 0 and service at position 1, each with five
 * tappable star images and a word label. Tapping star k clears all five through defaultStar, fills
 * stars 1 to k with the filled drawable, writes the word for that level and passes the row index
 * and k to the StarCount listener. The adapter keeps no score of its own; the chosen rating lives
 * only in the row's views and in whoever receives the callback. setStarCount has to be called
 * before the first tap, because every click handler calls the listener.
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

public class CommentStartAdapter extends RecyclerView.Adapter<CommentStartAdapter.MyViewHolder> {
    /**
     * Receives each rating change. It is assigned through setStarCount and read inside the click
     * handlers.
     */
    StarCount starCount;
    /**
     * Used to load the filled and empty star drawables from resources on every tap.
     */
    private Context context;

    public CommentStartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_type_star, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row labels are 物流评价 (logistics) for position 0 and 服务评价 (service) for position 1.
        // getItemCount fixes the list at these two rows.
        if (position == 0) {
            holder.tv_type.setText("物流评价：");
        } else if (position == 1) {
            holder.tv_type.setText("服务评价：");
        }
        // Each bind installs fresh listeners on all five stars, replacing any set by an earlier
        // bind. Each listener captures this bind's position as the row index it reports.
        holder.iv_star_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first makes a lower rating chosen after a higher one clear the stars
                // above it.
                defaultStar(holder);
                Drawable drawable = context.getResources().getDrawable(R.drawable.start_yes, null);
                holder.iv_star_1.setImageDrawable(drawable);
                holder.tv_star_default.setText("非常差");
                starCount.startCount(position, 1);
            }
        });
        holder.iv_star_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultStar(holder);
                Drawable drawable = context.getResources().getDrawable(R.drawable.start_yes, null);
                holder.iv_star_1.setImageDrawable(drawable);
                holder.iv_star_2.setImageDrawable(drawable);
                // Example: after tapping star 4 and then star 2, defaultStar empties all five,
                // stars 1 and 2 are filled, the label reads 差 and the listener receives (position,
                // 2).
                holder.tv_star_default.setText("差");
                starCount.startCount(position, 2);
            }
        });
        holder.iv_star_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultStar(holder);
                Drawable drawable = context.getResources().getDrawable(R.drawable.start_yes, null);
                holder.iv_star_1.setImageDrawable(drawable);
                holder.iv_star_2.setImageDrawable(drawable);
                holder.iv_star_3.setImageDrawable(drawable);
                holder.tv_star_default.setText("一般");
                starCount.startCount(position, 3);
            }
        });
        holder.iv_star_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultStar(holder);
                Drawable drawable = context.getResources().getDrawable(R.drawable.start_yes, null);
                holder.iv_star_1.setImageDrawable(drawable);
                holder.iv_star_2.setImageDrawable(drawable);
                holder.iv_star_3.setImageDrawable(drawable);
                holder.iv_star_4.setImageDrawable(drawable);
                holder.tv_star_default.setText("满意");
                starCount.startCount(position, 4);
            }
        });
        holder.iv_star_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultStar(holder);
                Drawable drawable = context.getResources().getDrawable(R.drawable.start_yes, null);
                holder.iv_star_1.setImageDrawable(drawable);
                holder.iv_star_2.setImageDrawable(drawable);
                holder.iv_star_3.setImageDrawable(drawable);
                holder.iv_star_4.setImageDrawable(drawable);
                holder.iv_star_5.setImageDrawable(drawable);
                holder.tv_star_default.setText("非常满意");
                starCount.startCount(position, 5);
            }
        });

    }

    /**
     * Sets all five stars to the empty drawable. Each click handler calls this before filling
     * stars 1 up to its own number.
     */
    private void defaultStar(MyViewHolder holder) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.start_no, null);
        holder.iv_star_1.setImageDrawable(drawable);
        holder.iv_star_2.setImageDrawable(drawable);
        holder.iv_star_3.setImageDrawable(drawable);
        holder.iv_star_4.setImageDrawable(drawable);
        holder.iv_star_5.setImageDrawable(drawable);
    }

    /**
     * Must be set before any star is tapped.
     */
    public void setStarCount(StarCount starCount) {
        this.starCount = starCount;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, matching the two labels chosen in onBindViewHolder.
        return 2;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        ImageView iv_star_1, iv_star_2, iv_star_3, iv_star_4, iv_star_5;
        TextView tv_star_default;

        public MyViewHolder(View view) {
            super(view);
            iv_star_1 = (ImageView) view.findViewById(R.id.iv_star_1);
            iv_star_2 = (ImageView) view.findViewById(R.id.iv_star_2);
            iv_star_3 = (ImageView) view.findViewById(R.id.iv_star_3);
            iv_star_4 = (ImageView) view.findViewById(R.id.iv_star_4);
            iv_star_5 = (ImageView) view.findViewById(R.id.iv_star_5);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_star_default = (TextView) view.findViewById(R.id.tv_star_default);
        }
    }

    /**
     * Called with the row index (0 for logistics, 1 for service) and the chosen star count from 1
     * to 5.
     */
    public interface StarCount {
        void startCount(int index, int starCount);
    }

}
