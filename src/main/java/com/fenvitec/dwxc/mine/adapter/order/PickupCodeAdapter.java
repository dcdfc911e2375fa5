/*
 * Shows installment pickup codes as rows, each with its code and a time line built from the
 * planned delivery date and the pickup time. A tap on a row's textView24 passes that row's id to
 * the listener given through setIOnClick. If no listener was set, the tap does nothing.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.InstallmentPickupCodeListBean;

import java.util.List;

public class PickupCodeAdapter extends RecyclerView.Adapter<PickupCodeAdapter.PinTuanViewHolder> {

    private Context mContext;
    private List<InstallmentPickupCodeListBean> data;
    /**
     * Null until setIOnClick is called, and read only when a tap happens, so a listener set after
     * rows are bound still gets their clicks.
     */
    private OnClick IOnClick;

    public PickupCodeAdapter(Context mContext, List<InstallmentPickupCodeListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }


    @Override
    public PinTuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_code, parent, false);
        return new PinTuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PinTuanViewHolder holder, int position) {
        // Appending "" turns the code into a String whatever type the getter returns, so setText
        // shows it as text and never takes a numeric value as a resource id.
        holder.tv_pick_code.setText(data.get(position).getPickupCode() + "");
        // Characters 5–6 and 8–9 of the planned delivery time are shown as month and day, so the
        // value must be a zero-padded year-month-day string of at least 10 characters; a shorter
        // one makes substring throw.
        holder.tv_time.setText(data.get(position).getPlanDeliveryTime().substring(5, 7)+"月"+data.get(position).getPlanDeliveryTime().substring(8, 10)+"日  "+data.get(position).getPickupTime());
        holder.textView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IOnClick != null){
                    IOnClick.onCLickListener(data.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class PinTuanViewHolder extends RecyclerView.ViewHolder {

        TextView tv_pick_code;
        TextView tv_time;
        TextView textView24;

        public PinTuanViewHolder(View view) {
            super(view);
            tv_pick_code = (TextView) view.findViewById(R.id.tv_pick_code);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            textView24 = (TextView) view.findViewById(R.id.textView24);
        }
    }

    public void setIOnClick(OnClick onClick){
        this.IOnClick = onClick;
    }

    public interface OnClick{
        void onCLickListener(int id);
    }
}
