/*
 * Fills a RecyclerView with rows inflated from item_order_detalis through a plain
 * RecyclerView.Adapter. onBindViewHolder sets nothing, so each row shows the layout's own
 * contents. MyViewHolder looks up the time, status, picture, price, description, earnings, count
 * and container views once per holder.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.MyViewHolder> {

    private Context context;

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detalis, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed rather than taken from data, so the list always has exactly ten rows.
        return 10;
    }

    /**
     * Created once per inflated row by onCreateViewHolder. The casts assume the layout keeps these
     * view types; otherwise construction throws ClassCastException.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTime;
        TextView mTvStatus;
        LinearLayout mLlTime;
        View mVDivide;
        ImageView mIvPic;
        TextView mTvPrice;
        TextView mTvDes;
        TextView mTvEarnings;
        TextView mTvCount;
        ConstraintLayout mConstrOneGood;
        LinearLayout mLlRv;


        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mLlTime = (LinearLayout) itemView.findViewById(R.id.ll_time);
            // v_divide is held as a plain View, so any view type works for it.
            mVDivide = itemView.findViewById(R.id.v_divide);
            mIvPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_des);
            mTvEarnings = (TextView) itemView.findViewById(R.id.tv_earnings);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
            mConstrOneGood = (ConstraintLayout) itemView.findViewById(R.id.constr_one_good);
            mLlRv = (LinearLayout) itemView.findViewById(R.id.ll_rv);
        }
    }

}
