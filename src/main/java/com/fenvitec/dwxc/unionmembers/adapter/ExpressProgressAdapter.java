/*
 * Shows shipment tracking steps as a vertical timeline in a RecyclerView, using the constructor's
 * list by reference without changing it. onBindViewHolder colors the first row red with the active
 * icon unless it is also the last row, and grays every other row. It hides the connector views on
 * the last row. It also splits each step's time string into a short date label and a short time
 * label.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;

import java.util.List;

public class ExpressProgressAdapter extends RecyclerView.Adapter<ExpressProgressAdapter.MyViewHolder> {

    private List<ExpressProgressBean.ListBean> list;
    private Context context;

    public ExpressProgressAdapter(List<ExpressProgressBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_progress, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ExpressProgressBean.ListBean bean = list.get(position);
        final int colorRed = context.getResources().getColor(R.color.color_9C1635);
        final int colorGray = context.getResources().getColor(R.color.color_FF999999);
        // The last-row check comes first, so with a single item the only row is treated as last:
        // gray, with the express_no icon and no connector views, never the red first-row style.
        if (position == list.size() - 1) {
            holder.view_bottom.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.mTvAddress.setTextColor(colorGray);
            holder.mTvDate.setTextColor(colorGray);
            holder.mTvTime.setTextColor(colorGray);
            holder.iv_express_state.setBackground(context.getResources().getDrawable(R.drawable.express_no));
        } else if (position == 0) {
            holder.view_bottom.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.mTvAddress.setTextColor(colorRed);
            holder.mTvDate.setTextColor(colorRed);
            holder.mTvTime.setTextColor(colorRed);
            holder.iv_express_state.setBackground(context.getResources().getDrawable(R.drawable.express_yes));
        } else {
            holder.view_bottom.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.mTvAddress.setTextColor(colorGray);
            holder.mTvDate.setTextColor(colorGray);
            holder.mTvTime.setTextColor(colorGray);
            holder.iv_express_state.setBackground(context.getResources().getDrawable(R.drawable.express_no));
        }
        holder.mTvAddress.setText(bean.getContext());
        String str = bean.getTime();
        // Expects the date and time separated by one space, with '-' inside the date and ':'
        // inside the time; the labels keep the second and third date fields and the first two time
        // fields, dropping the rest.
        String[] date = str.split(" ");
        String[] da = date[0].split("-");
        // A time without a space, or with fewer fields, throws ArrayIndexOutOfBoundsException here
        // or below, and a null time throws NullPointerException at split.
        String[] t = date[1].split(":");
        holder.mTvDate.setText(da[1] + "-" + da[2]);
        holder.mTvTime.setText(t[0] + ":" + t[1]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view_bottom;
        TextView mTvDate;
        TextView mTvTime;
        TextView mTvAddress;
        View view_line;
        ImageView iv_express_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            view_line = itemView.findViewById(R.id.view_line);

            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            iv_express_state = itemView.findViewById(R.id.iv_express_state);
        }
    }
}
