/*
 * Shows account transaction rows in a RecyclerView from a list the adapter owns. Callers append
 * pages of SubDtosBean through add, which redraws the view. Each bound row shows the description,
 * remaining card balance, creation time and a signed amount. clearList empties the data without a
 * redraw, so the following add both repopulates and refreshes.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AccountDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AccountDatailAdapter extends RecyclerView.Adapter<AccountDatailAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first add; add copies the elements in instead
     * of keeping the caller's list.
     */
    private List<AccountDetailBean.SubDtosBean> list = new ArrayList<>();

    private Context context;

    public AccountDatailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so pages accumulate until clearList; a null argument makes
     * addAll throw.
     */
    public void add(List<AccountDetailBean.SubDtosBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
    }


    @Override
    public AccountDatailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_datail, parent, false);
        AccountDatailAdapter.MyViewHolder holder = new AccountDatailAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountDatailAdapter.MyViewHolder holder, int position) {
         final  AccountDetailBean.SubDtosBean sub = list.get(position);

        //来源
        holder.mTvName.setText(sub.getDes());

        //剩余余额
        holder.mTvRemainMoney.setText(sub.getCardBalance() + "");

        //时间
        holder.mTvTime.setText(sub.getCreateTime());

        //金额
        int type = sub.getType();
        // Type 1 prefixes a minus and type 0 a plus, so type 1 with amount 12.5 shows "-12.5"; any
        // other type writes nothing and the view keeps its earlier text.
        if (type == 1) {
            //扣减
            holder.mTvMoney.setText("-" + sub.getTransactionAmount());
        } else if (type == 0) {
            //增加
            holder.mTvMoney.setText("+" + sub.getTransactionAmount());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding makes no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

         TextView mTvName;

         TextView mTvTime;

         TextView mTvMoney;

         TextView mTvRemainMoney;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvName = itemView.findViewById(R.id.tv_name);

            mTvTime = itemView.findViewById(R.id.tv_time);

            mTvMoney = itemView.findViewById(R.id.tv_money);

            mTvRemainMoney = itemView.findViewById(R.id.tv_remain_money);


        }
    }

}
