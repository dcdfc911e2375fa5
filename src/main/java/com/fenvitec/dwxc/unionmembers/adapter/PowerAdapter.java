/*
 * Lists membership benefits as icon-and-label rows, and each row opens the benefit detail screen
 * when tapped. Labels are shortened to four characters for display, while the full name and the
 * row position go to VipPowerActivity.start. Icons load through Glide, with the same default
 * square drawable used as both placeholder and error image.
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
import com.fenvitec.dwxc.unionmembers.bean.EquityListBean;
import com.fenvitec.dwxc.unionmembers.ui.VipPowerActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class PowerAdapter extends RecyclerView.Adapter<PowerAdapter.MyViewHolder> {
    private List<EquityListBean> list;
    private Context context;

    public PowerAdapter(List<EquityListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final EquityListBean bean = list.get(position);
        // Names longer than four characters show their first four plus "...", so "ABCDEF" becomes
        // "ABCD...". The name must not be null, or length() throws here.
        if (bean.getName().length() > 4) {
            holder.mTvPower.setText(bean.getName().substring(0, 4) + "...");
        } else {
            holder.mTvPower.setText(bean.getName());
        }

        // The request is bound to the adapter's context, so Glide ties it to that context's
        // lifecycle. Because placeholder and error use the same drawable, a failed load looks the
        // same as one still in progress.
        Glide.with(context).load(bean.getIcon())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into(holder.mIvPower);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time and the full, untruncated name.
                VipPowerActivity.start(context,position, bean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPower;
        TextView mTvPower;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPower = itemView.findViewById(R.id.iv_power);
            mTvPower = itemView.findViewById(R.id.tv_power);
        }
    }
}
