/*
 * Shows a list of timed activity slots, each with a reformatted start time and a status name, and
 * highlights the selected slot. Selection is kept in each TimeActivityBean's select flag, which
 * onBindViewHolder reads to choose the dark-red or the white style. A tap calls the OnClickTitle
 * listener with the position, marks that bean selected and all other beans unselected, then
 * redraws the whole list so the earlier selection loses its highlight.
 */
package com.calravia.overdiscount.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.TimeActivityBean;

import java.util.List;

public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.MyViewHolder> {
    /**
     * Used only to look up the drawables and colours that style the rows.
     */
    private Context context;
    /**
     * Kept by reference, so the select flags written on tap change the caller's own beans.
     */
    private List<TimeActivityBean> list;

    public TimeListAdapter(Context context, List<TimeActivityBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView adds the view itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_rv, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TimeActivityBean timeActivityBean = list.get(position);
        // The start time must match "yyyy-MM-dd HH:mm:ss". It is converted to a timestamp and
        // shown in "MM月dd日 HH:mm" form, so seconds and year are dropped.
        String begin = DateUtils.timeStampToString(DateUtils.dateToTimeStamp(timeActivityBean.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm");
        holder.mTvTime.setText(begin);

        holder.mTvTypeTime.setText(timeActivityBean.getActivityStatusName());

        // Both branches set the triangle, background and both text colours, so a recycled holder
        // never keeps another row's highlight.
        if (list.get(position).isSelect()) {
            holder.mIvTriangle.setVisibility(View.VISIBLE);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.color.color_9C1635));
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvTypeTime.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // INVISIBLE rather than GONE keeps the triangle's space, so row content does not shift
            // when the selection moves.
            holder.mIvTriangle.setVisibility(View.INVISIBLE);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.color.white));
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.color_FF666666));
            holder.mTvTypeTime.setTextColor(context.getResources().getColor(R.color.color_FF666666));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickTitle != null) {
                    // The listener runs before any flag changes, so it still sees the previous
                    // selection in the list.
                    onClickTitle.onClickTitle(position);
                }
                // The tapped holder is restyled at once; the notifyDataSetChanged below rebinds it
                // with the same result.
                list.get(position).setSelect(true);
                holder.mIvTriangle.setVisibility(View.VISIBLE);
                holder.mRlBg.setBackground(context.getResources().getDrawable(R.color.color_9C1635));
                holder.mTvTime.setTextColor(context.getResources().getColor(R.color.white));
                holder.mTvTypeTime.setTextColor(context.getResources().getColor(R.color.white));
                // Clears every other flag, so after a tap exactly one bean is selected.
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setSelect(false);
                    }
                }
                // A full refresh is needed because the previously highlighted row can be at any
                // position.
                notifyDataSetChanged();


            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four styled views from item_time_rv once per holder, so binding does not search
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvTypeTime;
        RelativeLayout mRlBg;
        ImageView mIvTriangle;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvTypeTime = (TextView) itemView.findViewById(R.id.tv_type_time);
            mRlBg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            mIvTriangle = (ImageView) itemView.findViewById(R.id.iv_triangle);

        }
    }

    /**
     * Package-private and null until setOnClickTitle is called; taps still change the selection
     * without it.
     */
    OnClickTitle onClickTitle;

    public interface OnClickTitle {
        void onClickTitle(int position);
    }

    public void setOnClickTitle(OnClickTitle onClickTitle) {
        this.onClickTitle = onClickTitle;
    }
}
