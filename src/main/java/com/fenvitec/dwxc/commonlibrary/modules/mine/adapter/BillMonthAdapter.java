/*
 * Renders one bill's individual transactions with description, transaction time, a signed amount
 * and a payment-method icon. It keeps the list it is given by reference and has no method to
 * change it, so the data is fixed at construction. BillAdapter builds one for each bound bill row.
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
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillMonthBean;

import java.util.List;

public class BillMonthAdapter extends RecyclerView.Adapter<BillMonthAdapter.MyViewHolder> {

     /**
      * Must be non-null, since getItemCount calls size on it; the owner's later edits to the list
      * show only after a notify on this adapter.
      */
     private List<BillMonthBean> list;

     private Context context;


    public BillMonthAdapter(Context context, List<BillMonthBean> list){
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

         final   BillMonthBean data = list.get(position);

         //类型名称
        holder.mTvTitle.setText(data.getDes());

        //时间
        holder.mTvTime.setText(data.getTransactionTime());

        //金额
        int type = data.getType();
        // Type 1 shows a minus and type 0 a plus, e.g. type 0 with amount 20 shows "+20"; other
        // types leave the amount view unchanged.
        if (type == 1) {
            //扣减
            holder.mTvMoney.setText("-" + data.getTransactionAmount());
        } else if (type == 0) {
            //增加
            holder.mTvMoney.setText("+" + data.getTransactionAmount());
        }

        //支付类型转变图标
         //账单类型 --- 0=微信,1=支付宝,2=储值卡,3=储蓄卡
        int transactionType = data.getTransactionType();
        // Codes 0 to 3 each select one drawable, wx, bill_zfb, bill_czk or bill_cd, as the icon's
        // background; any other code keeps whatever background a reused holder already had.
        if (transactionType == 0){
            //微信
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.wx));
        }else if (transactionType == 1){
            //支付宝
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.bill_zfb));
        }else if (transactionType == 2){
            //储值卡
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.bill_czk));
        }else if (transactionType == 3){
            //储蓄卡
            holder.mIv.setBackground(context.getResources().getDrawable(R.drawable.bill_cd));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the icon and three text views, found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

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
