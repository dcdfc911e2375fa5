/*
 * Lists membership cards that have been given away, styling each card by its level id. Each row
 * shows the card's level name, type name, serial number, send time and the phone number of the
 * sending member. The adapter owns its list, and add replaces the whole contents before refreshing
 * every row. Rows have no click handling.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.VipActivateBean;

import java.util.ArrayList;
import java.util.List;

public class GiveActivateAdapter extends RecyclerView.Adapter<GiveActivateAdapter.MyViewHolder> {


    private Context context;
    /**
     * The adapter creates this list once and never replaces it; add only clears and refills it, so
     * items from outside lists are copied in rather than the list being shared.
     */
    private List<VipActivateBean> list = new ArrayList<>();

    public GiveActivateAdapter(Context context) {
        this.context = context;
    }

    /**
     * This replaces rather than appends, because the old items are cleared first;
     * notifyDataSetChanged then redraws every row.
     */
    public void add(List<VipActivateBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_give_activate_card, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VipActivateBean vipActivateBean = list.get(position);
        int levelId = vipActivateBean.getLevelId();
        // Level ids 1 to 4 each choose a card background and one text color for the three card
        // labels. Any other id skips styling, so the view keeps the background and colors from its
        // layout or from the row it showed before it was recycled.
        if (levelId == 1) {
            int color = context.getResources().getColor(R.color.color_74533B);
            int color1 = context.getResources().getColor(R.color.color_D7B093);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_p, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
        } else if (levelId == 2) {
            int color = context.getResources().getColor(R.color.color_70737C);
            int color1 = context.getResources().getColor(R.color.color_BEC4D6);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_y, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
        } else if (levelId == 3) {
            int color = context.getResources().getColor(R.color.color_7E624A);
            int color1 = context.getResources().getColor(R.color.color_DDCD82);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_j, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
        } else if (levelId == 4) {
            int color = context.getResources().getColor(R.color.color_475882);
            int color1 = context.getResources().getColor(R.color.color_98B7E5);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_z, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
        }
        // The text fields are set for every level, after the styling branch.
        holder.mTvVipName.setText(vipActivateBean.getLevelName());
        holder.mTvCardType.setText(vipActivateBean.getTypeName());
        holder.mTvCode.setText(vipActivateBean.getSn());
        // The send time and phone number are concatenated after fixed Chinese prefixes, so a null
        // value appears as the text null.
        holder.tv_active_time.setText("赠送时间:" + vipActivateBean.getSendTime());
        holder.tv_active_send.setText("赠送用户:" + vipActivateBean.getSendMemberPhone());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the six views found in the item layout; mRlBg is the view whose background carries the
     * level styling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvVipName;
        TextView mTvCardType;
        TextView mTvCode;
        TextView tv_active_time;
        TextView tv_active_send;
        RelativeLayout mRlBg;


        public MyViewHolder(View itemView) {
            super(itemView);
            mTvVipName = itemView.findViewById(R.id.tv_vip_name);
            mTvCardType = itemView.findViewById(R.id.tv_card_type);
            mTvCode = itemView.findViewById(R.id.tv_code);
            tv_active_time = itemView.findViewById(R.id.tv_active_time);
            tv_active_send = itemView.findViewById(R.id.tv_active_send);
            mRlBg = itemView.findViewById(R.id.rl_bg);
        }
    }
}
