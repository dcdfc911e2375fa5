/*
 * Shows the user's exchange records in a RecyclerView, and each row opens a detail screen when
 * tapped. add appends items and refreshes, while clearList only empties the list without
 * notifying. A refresh therefore calls clearList and then add, which redraws the view with the new
 * data.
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

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.MyChange;
import com.fenvitec.dwxc.unionmembers.ui.ChangeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换
 */
public class ChangeGoodsAdapter extends RecyclerView.Adapter<ChangeGoodsAdapter.MyViewHolder> {

    private List<MyChange> list = new ArrayList<>();
    private Context context;

    public ChangeGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current rows rather than replacing them, then notifies that the whole data
     * set changed.
     */
    public void add(List<MyChange> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * No notify here: the RecyclerView keeps showing the old rows until the next add triggers
     * notifyDataSetChanged.
     */
    public void clearList() {
        list.clear();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyChange bean = list.get(position);
        holder.mTvTime.setText(bean.getCreateTime());
        GlideUtil.setGrid(context, bean.getRelationPic(), holder.mIv);
        holder.mTvDescribe.setText(bean.getRelationName());
        holder.mTvCount.setText("x" + bean.getExchangeTotal());
        holder.mTvNote.setText(bean.getExchangeNote());
        bean.getExchangePoint();
        bean.getExchangePrice();
        // Type 0 shows both amounts with their unit labels, so a price of 100 and a point of 5
        // display as -100积分+5元; every other type shows only the price part, as -100积分.
        if (bean.getExchangeType() == 0) {
            holder.mTvCode.setText("-" + bean.getExchangePrice() + "积分" + "+" + bean.getExchangePoint() + "元");
        } else {
            holder.mTvCode.setText("-" + bean.getExchangePrice() + "积分");
        }


        // bean is final so the listener can capture it; a tap opens ChangeDetailActivity with that
        // record's id, and each bind installs a fresh listener so a recycled row points at its
        // current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeDetailActivity.start(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        ImageView mIv;
        TextView mTvDescribe;
        TextView mTvCount;
        TextView mTvCode;
        TextView mTvNote;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIv = itemView.findViewById(R.id.iv);
            mTvDescribe = itemView.findViewById(R.id.tv_describe);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mTvCode = itemView.findViewById(R.id.tv_code);
            mTvNote = itemView.findViewById(R.id.tv_note);
        }
    }
}
