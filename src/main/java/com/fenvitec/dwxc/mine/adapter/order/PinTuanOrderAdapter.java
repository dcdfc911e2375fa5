/*
 * Shows one round head image for each member related to an order, and falls back to a default head
 * for a member without one.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.OrderBean;

import java.util.List;

public class PinTuanOrderAdapter extends RecyclerView.Adapter<PinTuanOrderAdapter.PinTuanViewHolder> {

    private Context mContext;
    /**
     * Stored by reference, not copied, so a caller who changes this list must notify the adapter
     * before the rows match it.
     */
    private List<OrderBean.RelateMemberDtosBean> data;

    public PinTuanOrderAdapter(Context mContext, List<OrderBean.RelateMemberDtosBean> data) {
        this.mContext = mContext;
        this.data = data;
    }


    @Override
    public PinTuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pintuan_order, parent, false);
        return new PinTuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PinTuanViewHolder holder, int position) {
        // A member with no head image (an open slot) skips the load, so Glide never gets a null
        // URL, and shows the default head.
        if (data.get(position).getMemberHead() != null) {
            // Rows are recycled, so both branches must set the image; otherwise a slot could keep
            // the previous member's head.
            GlideUtil.setCircleGrid(mContext, data.get(position).getMemberHead(), holder.iv_head);
        } else {
            holder.iv_head.setImageResource(R.drawable.icon_default_head);
        }
    }

    @Override
    public int getItemCount() {
        // One row per member, so the list must be non-null.
        return data.size();
    }

    public class PinTuanViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_head;

        public PinTuanViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
        }
    }
}
