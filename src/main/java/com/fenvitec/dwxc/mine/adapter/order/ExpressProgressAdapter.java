/*
 * Lists ExpressProgressBean tracking entries, one row each, with a status icon, connector views, a
 * text line, and a short date and time. Row 0 is drawn in the highlight color with the express_yes
 * icon. Every other row is grey with express_no, and the last row also hides its connector views
 * so the line ends there. Each entry's time string is cut down to a month-day part and an
 * hour-minute part.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;

import java.util.List;

public class ExpressProgressAdapter extends RecyclerView.Adapter<ExpressProgressAdapter.MyViewHolder> {
    /**
     * The caller's list is stored as given; binding and getItemCount read it directly.
     */
    private List<ExpressProgressBean.ListBean> list;
    private Context context;

    public ExpressProgressAdapter(List<ExpressProgressBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_progress, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ExpressProgressBean.ListBean progressBean = list.get(position);
        // Both colors are resolved on every bind: the highlight for the first row and grey for the
        // rest.
        int color_9C1635 = context.getResources().getColor(R.color.color_9C1635);
        int color_FF999999 = context.getResources().getColor(R.color.color_FF999999);

        // The last-row check runs before the position 0 check. A one-entry list therefore shows
        // its only row grey with the connectors hidden, not highlighted.
        if (position == list.size() - 1) {
            holder.view_bottom.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.mTvAddress.setTextColor(color_FF999999);
            holder.mTvDate.setTextColor(color_FF999999);
            holder.mTvTime.setTextColor(color_FF999999);
            holder.iv_express_state.setBackground(context.getResources().getDrawable(R.drawable.express_no));
        } else if (position == 0) {
            holder.view_bottom.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.mTvAddress.setTextColor(color_9C1635);
            holder.mTvDate.setTextColor(color_9C1635);
            holder.mTvTime.setTextColor(color_9C1635);
            holder.iv_express_state.setBackground(context.getResources().getDrawable(R.drawable.express_yes));
        } else {
            // Every branch sets visibility, colors and icon in full, because a recycled holder
            // still carries whatever the previous row set.
            holder.view_bottom.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.mTvAddress.setTextColor(color_FF999999);
            holder.mTvDate.setTextColor(color_FF999999);
            holder.mTvTime.setTextColor(color_FF999999);
            holder.iv_express_state.setBackground(context.getResources().getDrawable(R.drawable.express_no));
        }


        holder.mTvAddress.setText(progressBean.getContext());
        // The time is expected as a date and a clock time separated by a space. The date may use
        // '-' or '/' as its separator; with neither, it is kept whole.
        String[] dateTime = progressBean.getTime().split(" ");
        String[] date;
        if (dateTime[0].contains("-")) date = dateTime[0].split("-");
        else if (dateTime[0].contains("/")) date = dateTime[0].split("/");
        else date = new String[]{dateTime[0]};
        String[] time = dateTime[1].split(":");
        // For a split date the second and third parts are shown, so a value in yyyy-MM-dd HH:mm:ss
        // form displays as MM-dd. An unsplit date is shown unchanged.
        if (date.length > 1) holder.mTvDate.setText(date[1] + "-" + date[2]);
        else holder.mTvDate.setText(date[0]);
        // Seconds are dropped; only the first two colon-separated parts are shown, giving HH:mm.
        holder.mTvTime.setText(time[0] + ":" + time[1]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDate;
        TextView mTvTime;
        TextView mTvAddress;
        View view_bottom, view_line;
        ImageView iv_express_state;

        public MyViewHolder(View view) {
            super(view);
            view_bottom = view.findViewById(R.id.view_bottom);
            view_line = view.findViewById(R.id.view_line);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            iv_express_state = (ImageView) view.findViewById(R.id.iv_express_state);
        }
    }
}
