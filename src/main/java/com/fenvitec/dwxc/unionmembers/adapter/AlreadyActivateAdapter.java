/*
 * Lists activated membership cards in a RecyclerView and styles each row by its membership level.
 * add replaces the adapter's own list with the given items and refreshes the whole view.
 * onCreateViewHolder inflates one row layout and MyViewHolder caches its views. onBindViewHolder
 * then picks a background and text color for levels 1 to 4 before filling in the name, card type,
 * serial and activation time.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.VipActivateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已激活卡包
 */
public class AlreadyActivateAdapter extends RecyclerView.Adapter<AlreadyActivateAdapter.MyViewHolder> {

    /**
     * Owned by the adapter: add copies items into it instead of keeping the caller's list, so
     * later changes to that list do not reach the adapter.
     */
    private List<VipActivateBean> list = new ArrayList<>();
    private Context context;

    public AlreadyActivateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing before addAll makes each call a full replacement rather than an append; passing
     * null fails at addAll with a NullPointerException after the old items have already been
     * cleared.
     */
    public void add(List<VipActivateBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_activate_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        VipActivateBean bean = list.get(position);
        // Each of levels 1 to 4 gets its own background drawable and a single text color for name,
        // card type and serial; for any other level this block sets nothing, so the row keeps the
        // styling its layout or an earlier bind left on the recycled view.
        int vipType = bean.getLevelId();
        if (vipType == 1) {
            int color1 = context.getResources().getColor(R.color.color_74533B);
            int color2 = context.getResources().getColor(R.color.color_D7B093);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_p, null));
            holder.mTvVipName.setTextColor(color1);
            holder.mTvCardType.setTextColor(color1);
            holder.mTvCode.setTextColor(color1);
        } else if (vipType == 2) {
            int color1 = context.getResources().getColor(R.color.color_70737C);
            int color2 = context.getResources().getColor(R.color.color_BEC4D6);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_y, null));
            holder.mTvVipName.setTextColor(color1);
            holder.mTvCardType.setTextColor(color1);
            holder.mTvCode.setTextColor(color1);
        } else if (vipType == 3) {
            int color1 = context.getResources().getColor(R.color.color_7E624A);
            int color2 = context.getResources().getColor(R.color.color_DDCD82);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_j, null));
            holder.mTvVipName.setTextColor(color1);
            holder.mTvCardType.setTextColor(color1);
            holder.mTvCode.setTextColor(color1);
        } else if (vipType == 4) {
            int color1 = context.getResources().getColor(R.color.color_475882);
            int color2 = context.getResources().getColor(R.color.color_98B7E5);
            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_z, null));
            holder.mTvVipName.setTextColor(color1);
            holder.mTvCardType.setTextColor(color1);
            holder.mTvCode.setTextColor(color1);
        }
        // Text is set for every level after the styling branch, so rows with an unmatched level
        // still show their data.
        holder.mTvVipName.setText(bean.getLevelName());
        holder.mTvCardType.setText(bean.getTypeName());
        holder.mTvCode.setText(bean.getSn());
        // The activation time is shown after a fixed label prefix; a null time appears as the text
        // null through string concatenation.
        holder.tv_active_time.setText("激活时间:" + bean.getLiveTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvVipName;
        TextView mTvCardType;
        TextView mTvCode;
        TextView tv_active_time;
        RelativeLayout mRlBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvVipName = itemView.findViewById(R.id.tv_vip_name);
            mTvCardType = itemView.findViewById(R.id.tv_card_type);
            mTvCode = itemView.findViewById(R.id.tv_code);
            tv_active_time = itemView.findViewById(R.id.tv_active_time);
            mRlBg = itemView.findViewById(R.id.rl_bg);
        }
    }
}
