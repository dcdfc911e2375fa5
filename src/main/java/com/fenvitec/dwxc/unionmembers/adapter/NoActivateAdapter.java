/*
 * Lists membership cards that are not yet activated, styled by level id, and lets the user give a
 * card away or activate it. The adapter owns its list, and add replaces that list wholesale. Each
 * row's give and activate buttons report to the GiveOrActivateClick listener with an action type,
 * 1 for give and 2 for activate, plus the card's id. With no listener set, the taps do nothing.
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

public class NoActivateAdapter extends RecyclerView.Adapter<NoActivateAdapter.MyViewHolder> {

    private Context context;
    /**
     * The adapter owns this list; add clears and refills it, so items from the caller's list are
     * copied in rather than the caller's list being kept.
     */
    private List<VipActivateBean> list = new ArrayList<>();
    /**
     * This field is public and can also be set through setGiveOrActivateClick; it is read at click
     * time, so setting it after binding still takes effect.
     */
    public GiveOrActivateClick giveOrActivateClick;

    public NoActivateAdapter(Context context) {
        this.context = context;
    }

    /**
     * This replaces rather than appends: earlier items are cleared before the new ones are added,
     * and then every row is redrawn.
     */
    public void add(List<VipActivateBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_activate_card, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VipActivateBean vipActivateBean = list.get(position);
        int levelId = vipActivateBean.getLevelId();
        // Levels 1 to 4 set the card background, one text color shared by the labels and the give
        // button, and matching backgrounds for the give and activate buttons. Other ids change no
        // styling, so a recycled view keeps whatever its last row set.
        if (levelId == 1) {
            int color = context.getResources().getColor(R.color.color_74533B);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_p, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);

            // Only the give button takes the level text color; the activate button gets just a
            // background.
            holder.mTvGive.setTextColor(color);
            holder.mTvGive.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_give_p, null));
            holder.mTvActivate.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open, null));
        } else if (levelId == 2) {
            int color = context.getResources().getColor(R.color.color_70737C);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_y, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
            holder.mTvGive.setTextColor(color);
            holder.mTvGive.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_give_y, null));
            holder.mTvActivate.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_y, null));
        } else if (levelId == 3) {
            int color = context.getResources().getColor(R.color.color_7E624A);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_j, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
            holder.mTvGive.setTextColor(color);
            holder.mTvGive.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_give_j, null));
            holder.mTvActivate.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_j, null));
        } else if (levelId == 4) {
            int color = context.getResources().getColor(R.color.color_475882);

            holder.mRlBg.setBackground(context.getResources().getDrawable(R.drawable.card_activate_z, null));

            holder.mTvVipName.setTextColor(color);
            holder.mTvCardType.setTextColor(color);
            holder.mTvCode.setTextColor(color);
            holder.mTvGive.setTextColor(color);
            holder.mTvGive.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_give_z, null));
            holder.mTvActivate.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_z, null));
        }

        // The texts and listeners are set for every level, after the styling branch.
        holder.mTvVipName.setText(vipActivateBean.getLevelName());
        holder.mTvCardType.setText(vipActivateBean.getTypeName());
        holder.mTvCode.setText(vipActivateBean.getSn());
        // This listener is replaced on every bind and captures this row's bean, so the id it
        // reports belongs to the card shown when the row was bound.
        holder.mTvGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giveOrActivateClick != null) {
                    giveOrActivateClick.onClick(1, vipActivateBean.getId());
                }
            }
        });

        // Works the same way as the give button but reports type 2.
        holder.mTvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giveOrActivateClick != null) {
                    giveOrActivateClick.onClick(2, vipActivateBean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card labels, the two action buttons, and mRlBg, the view whose background carries
     * the level styling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvVipName;
        TextView mTvCardType;
        TextView mTvCode;
        TextView mTvGive;
        TextView mTvActivate;
        RelativeLayout mRlBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvVipName = itemView.findViewById(R.id.tv_vip_name);
            mTvCardType = itemView.findViewById(R.id.tv_card_type);
            mTvCode = itemView.findViewById(R.id.tv_code);
            mTvGive = itemView.findViewById(R.id.tv_give);
            mTvActivate = itemView.findViewById(R.id.tv_activate);
            mRlBg = itemView.findViewById(R.id.rl_bg);
        }
    }

    public void setGiveOrActivateClick(GiveOrActivateClick giveOrActivateClick) {
        this.giveOrActivateClick = giveOrActivateClick;
    }

    /**
     * type is 1 for give and 2 for activate, the only two values this adapter passes, and id is
     * the card's id from VipActivateBean.
     */
    public interface GiveOrActivateClick {
        void onClick(int type, int id);
    }
}
