/*
 * Lists amount options as a single-choice list. Each row shows a name and its amount in yuan,
 * styled by the bean's select flag. A tap marks that bean selected, clears the flag on all others,
 * rebinds every row and reports the tapped bean's id through OnCilckItem.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.PayMoneyBean;

import java.util.List;

public class PayMoneyAdapter extends RecyclerView.Adapter<PayMoneyAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so select flags written on a tap land in the caller's beans,
     * and adding to the list needs a notify from the caller.
     */
    private List<PayMoneyBean> list ;

    public PayMoneyAdapter(Context context, List<PayMoneyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override

    public PayMoneyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_pay_money, parent, false);

        PayMoneyAdapter.MyViewHolder viewHolder = new PayMoneyAdapter.MyViewHolder(view);




        return viewHolder;

    }

    @Override

    public void onBindViewHolder(final PayMoneyAdapter.MyViewHolder holder, final int position) {
        PayMoneyBean bean = list.get(position);
        holder.mTvSend.setText(bean.getName());
        holder.mTvBg.setText(bean.getAmount()+"元");

        // The select flag alone decides the style, so the rebind after a tap repaints every row
        // from the flags.
        if(!bean.isSelect()){
            holder.mTvBg.setBackground (context.getResources().getDrawable(R.drawable.bg_rec_f5_5));
            holder.mTvBg.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else{
            holder.mTvBg.setBackground (context.getResources().getDrawable(R.drawable.bg_rec_fe_5));
            holder.mTvBg.setTextColor(context.getResources().getColor(R.color.color_FF5E23));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override

            public void onClick(View v) {
                // The tapped row is restyled at once, then the loop clears every other flag,
                // leaving exactly one selected bean; with three rows and position 1, beans 0 and 2
                // end unselected.
                list.get(position).setSelect(true);
                holder.mTvBg.setBackground (context.getResources().getDrawable(R.drawable.bg_rec_fe_5));
                holder.mTvBg.setTextColor(context.getResources().getColor(R.color.color_FF5E23));
                for (int i=0;i<list.size();i++){
                    if(i!=position){
                        list.get(i).setSelect(false);
                    }
                }
                // A full refresh rebinds the rows that were selected earlier, giving them the grey
                // style.
                notifyDataSetChanged();
                // The listener is optional, and the id comes from the bean fetched at bind time.
                if(onCilckItem!=null){
                    onCilckItem.onCilckItem(bean.getId());
                }



            }

        });

    }

    @Override

    public int getItemCount() {

        return list.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {





        TextView mTvBg;
        TextView mTvSend;


        public MyViewHolder(View view) {

            super(view);

            mTvBg = view.findViewById(R.id.tv_bg);
            mTvSend = view.findViewById(R.id.tv_send);


        }

    }

    OnCilckItem onCilckItem;
    public void setOnCilckItem(OnCilckItem onCilckItem){
        this.onCilckItem = onCilckItem;
    }

    /**
     * id is the getId value of the tapped row's bean.
     */
    public interface OnCilckItem {
        void onCilckItem(int id);
    }

}
