/*
 * Shows the grey equity items of a VIP card as an icon and a name, loading the icons with Glide.
 * Tapping an item opens VipPowerActivity with the item's row position and name.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.VipCardInfoBean;
import com.fenvitec.dwxc.unionmembers.ui.VipPowerActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class GrayPowerAdapter extends RecyclerView.Adapter<GrayPowerAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, and the adapter only reads it.
     */
    private List<VipCardInfoBean.GrayEquityListBean> list;
    private Context context;

    public GrayPowerAdapter(List<VipCardInfoBean.GrayEquityListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VipCardInfoBean.GrayEquityListBean grayEquityListBean = list.get(position);
        holder.mTvPower.setText(grayEquityListBean.getName());
        // The shared default square image shows while the icon loads and again if loading fails,
        // so a recycled row does not show an empty icon in the meantime.
        Glide.with(context)
                .load(grayEquityListBean.getIcon())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into(holder.mIvPower);

        // A new listener replaces the old one on every bind and sends the position the row had
        // when it was bound, which is an index into this list and not an item id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipPowerActivity.start(context, position,grayEquityListBean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This holder keeps the icon and name views of each item_power row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvPower;
        TextView mTvPower;


        public MyViewHolder(View itemView) {
            super(itemView);
            mIvPower = itemView.findViewById(R.id.iv_power);
            mTvPower = itemView.findViewById(R.id.tv_power);
        }
    }
}
