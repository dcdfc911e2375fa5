/*
 * Renders AllBillingBean payment records in the same item_bill_month layout as BillMonthAdapter.
 * Each row shows the type text as title, the payment time, the pay amount and a payment-method
 * icon. The caller's list is held by reference and sizes the adapter directly.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AllBillingBean;

import java.util.List;

public class BillMonthAdapter2 extends RecyclerView.Adapter<BillMonthAdapter2.MyViewHolder> {

    /**
     * Must be non-null because getItemCount calls size on it.
     */
    private List<AllBillingBean> list;

    private Context context;


    public BillMonthAdapter2(Context context, List<AllBillingBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_month, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Unlike BillMonthAdapter, no sign is derived here: the title comes straight from getType
        // and the amount is shown in its plain string form.
        final AllBillingBean data = list.get(position);

        //类型名称
        holder.mTvTitle.setText(data.getType());

        //时间
        holder.mTvTime.setText(data.getPaymentTime());

        //金额
        holder.mTvMoney.setText(data.getPayAmount()+"");

        //支付类型转变图标
        int payType = Integer.valueOf(data.getPayType());
        // getPayType is parsed with Integer.valueOf, so it must be a decimal integer string or a
        // NumberFormatException is thrown; "2", for example, parses to 2 and selects bill_czk.
        // Codes outside 0 to 3 leave the background unchanged.
        if (payType == 0) {
            //微信
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.wx));
        } else if (payType == 1) {
            //支付宝
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.bill_zfb));
        } else if (payType == 2) {
            //储值卡
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.bill_czk));
        } else if (payType == 3) {
            //储蓄卡
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.bill_cd));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Same four views as BillMonthAdapter's holder, found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;

        TextView mTvTitle;

        TextView mTvTime;

        TextView mTvMoney;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mIv = itemView.findViewById(R.id.iv);

            mTvTitle = itemView.findViewById(R.id.tv_title);

            mTvTime = itemView.findViewById(R.id.tv_time);

            mTvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
