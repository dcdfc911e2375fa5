/*
 * Feeds a RecyclerView rows inflated from item_customer_list, using a plain RecyclerView.Adapter
 * with no data list. getItemCount fixes the size at five. onBindViewHolder fills no views and only
 * wires a click that opens SingleCustomerActivity with the context given to the constructor.
 * MyViewHolder looks up the row's child views once, when the holder is created.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.ui.SingleCustomerActivity;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.MyViewHolder> {

    /**
     * Kept for the click handler, which passes it to SingleCustomerActivity.start.
     */
    private Context context;

    public CustomerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every row gets the same handler and opens the same screen; the position is not passed
        // on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCustomerActivity.start(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Caches the row's child views by id so binding does not repeat findViewById. The casts throw
     * if the layout changes one of these view types.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;
        TextView mTvName;
        TextView mTvPhone;
        TextView mTvGood;
        ImageView mIvRight;
        TextView mTvMoney;
        RelativeLayout mRlPass;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(R.id.iv);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mTvGood = (TextView) itemView.findViewById(R.id.tv_good);
            mIvRight = (ImageView) itemView.findViewById(R.id.iv_right);
            mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            mRlPass = (RelativeLayout) itemView.findViewById(R.id.rl_pass);
        }
    }

}
