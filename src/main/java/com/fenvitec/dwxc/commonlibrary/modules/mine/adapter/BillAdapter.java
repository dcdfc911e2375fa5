/*
 * Lists bill summary entries, each row showing a title, an expenditure-and-income line and a
 * nested RecyclerView of that entry's BillMonthBean records. add replaces the whole list and
 * redraws. A tap on a row's title reports the row position to the MonthChoose listener set through
 * setMonthChoose.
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
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillMonthBean;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder>{

     private List<BillListBean> list = new ArrayList<>();

     private Context context;

     /**
      * Stays null until setMonthChoose is called; title taps are ignored while it is null.
      */
     MonthChoose monthChoose;

    public BillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call shows exactly the given entries rather than appending to
     * earlier ones.
     */
    public void add(List<BillListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the data without notifying the view; the next add performs the redraw.
     */
    public void clearList() {
        list.clear();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

         final   BillListBean data = list.get(position);

         //标题月份
        holder.mTvTitleMonth.setText(data.getDate());

        //总金额
        holder.mTvDetailMoney.setText("支出" + data.getExpenditure() + "  收入" + data.getIncome());


        List<BillMonthBean> subDtos = data.getSubDtos();
        // Null and empty sub-lists both hide the nested list. The else branch must set VISIBLE
        // again because a reused holder may have been hidden by an earlier row.
        if (subDtos == null || subDtos.size() <= 0){
            holder.mRvMonthMoney.setVisibility(View.GONE);
        } else {
            holder.mRvMonthMoney.setVisibility(View.VISIBLE);


            // A fresh nested adapter is built on every bind and keeps a reference to this entry's
            // subDtos list rather than a copy.
            BillMonthAdapter mAdapter = new BillMonthAdapter(context, subDtos);
            holder.mRvMonthMoney.setAdapter(mAdapter);
        }


        // The listener is replaced on each bind and reports the position passed to that bind call.
        holder.mTvTitleMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthChoose != null){
                    monthChoose.monthChoose(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

         TextView mTvTitleMonth;

         TextView mTvDetailMoney;

         RecyclerView mRvMonthMoney;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTitleMonth = itemView.findViewById(R.id.tv_title_month);

            mTvDetailMoney = itemView.findViewById(R.id.tv_detail_money);

            mRvMonthMoney = itemView.findViewById(R.id.rv_month_money);
        }
    }

    /**
     * Callback through which the host learns which entry's title was tapped; pos indexes the list
     * last given to add.
     */
    public interface MonthChoose{

        void monthChoose(int pos);

    }

    public void setMonthChoose(MonthChoose monthChoose){
        this.monthChoose = monthChoose;
    }
}
