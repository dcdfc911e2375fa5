/*
 * Shows activity time slots as a single-choice list, each row with its start time reformatted for
 * display and its status name, and highlights the bean whose select flag is set. A tap first
 * reports the row's position to the OnClickTitle listener, then makes that bean the only selected
 * one and rebinds the list. The select flags live in the beans, so the selection is carried by the
 * caller's list between binds.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.TimeActivityBean;

import java.util.List;

public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference; clicks write select flags into these beans.
     */
    private List<TimeActivityBean> list;

    public TimeListAdapter(Context context, List<TimeActivityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_rv, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position2) {
        final int position = position2;
        TimeActivityBean bean = list.get(position);
        // The start time is parsed with the full date-time pattern and formatted again as month,
        // day, hour and minute, which drops the year and seconds.
        long timeStamp = DateUtils.dateToTimeStamp(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        String dateStamp = DateUtils.timeStampToString(timeStamp, "MM月dd日 HH:mm");
        holder.mTvTime.setText(dateStamp);
        holder.mTvTypeTime.setText(bean.getActivityStatusName());

        // Both branches set every styled property because a recycled view may still carry the
        // other state.
        if (list.get(position).isSelect()) {
            holder.mIvTriangle.setVisibility(View.VISIBLE);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.color.color_9C1635));
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvTypeTime.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mIvTriangle.setVisibility(View.INVISIBLE);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.color.white));
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.color_FF666666));
            holder.mTvTypeTime.setTextColor(context.getResources().getColor(R.color.color_FF666666));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any flag changes, so during the call the previously
                // selected bean is still flagged.
                if (onClickTitle != null){
                    onClickTitle.onClickTitle(position);
                }
                list.get(position).setSelect(true);
                // Styles the tapped row at once; the rebind queued below draws it the same way
                // from its flag.
                holder.mIvTriangle.setVisibility(View.VISIBLE);
                holder.mRlBg.setBackground(context.getResources().getDrawable(R.color.color_9C1635));
                holder.mTvTime.setTextColor(context.getResources().getColor(R.color.white));
                holder.mTvTypeTime.setTextColor(context.getResources().getColor(R.color.white));
                // Clears every other bean so that only the tapped one stays selected.
                for (int i = 0; i < list.size(); i++) {
                    if (i != position){
                        list.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Optional listener; when it is null, a tap still moves the selection.
     */
    OnClickTitle onClickTitle;

    public void setOnClickTitle(OnClickTitle onClickTitle) {
        this.onClickTitle = onClickTitle;
    }

    public interface OnClickTitle{
        void onClickTitle(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTime;
        TextView mTvTypeTime;
        RelativeLayout mRlBg;
        ImageView mIvTriangle;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvTypeTime = itemView.findViewById(R.id.tv_type_time);
            mRlBg = itemView.findViewById(R.id.rl_bg);
            mIvTriangle = itemView.findViewById(R.id.iv_triangle);
        }
    }
}
