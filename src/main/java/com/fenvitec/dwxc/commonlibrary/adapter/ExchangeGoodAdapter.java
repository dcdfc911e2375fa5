/*
 * A plain RecyclerView adapter over item_exchange_good rows whose one behaviour is a choose icon
 * toggled between choose_no and choose_yes on click. The selAlready flag is shared by all rows.
 * After any row's icon is clicked, clicks on every row are ignored until
 * setSelAlreadyBoolean(false) is called.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;

public class ExchangeGoodAdapter extends RecyclerView.Adapter<ExchangeGoodAdapter.MyViewHolder> {
    private Context context;
    /**
     * One flag for the whole adapter, not one per row. setSelAlreadyBoolean lets the caller reset
     * it or lock selection in advance.
     */
    private boolean selAlready = false;

    public ExchangeGoodAdapter(Context context) {
        this.context = context;
    }

    public void setSelAlreadyBoolean(boolean selAlready) {
        this.selAlready = selAlready;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_good, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A new listener is attached on every bind, replacing the one left by the position a
        // recycled holder showed before.
        holder.mIvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selAlready) {
                    selAlready = true;
                    // The view keeps no selected flag, so the current icon is found by comparing
                    // its ConstantState with a freshly loaded resource. If it matches neither
                    // drawable, the image stays as is, but selAlready has already been set to
                    // true.
                    if (holder.mIvChoose.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_no).getConstantState())) {
                        holder.mIvChoose.setImageResource(R.drawable.choose_yes);
                    } else if (holder.mIvChoose.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                        holder.mIvChoose.setImageResource(R.drawable.choose_no);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvChoose;
        ImageView mIv;
        TextView mTvInfo;
        RelativeLayout mRlIv;
        TextView mTvTitle;
        TextView mTvPrice;

        public MyViewHolder(View view) {
            super(view);
            mIvChoose = (ImageView) view.findViewById(R.id.iv_choose);
            mIv = (ImageView) view.findViewById(R.id.iv);
            mTvInfo = (TextView) view.findViewById(R.id.tv_info);
            mRlIv = (RelativeLayout)view.findViewById(R.id.rl_iv);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
