/*
 * Lists sign-in rewards from a SignBean list; each row shows a title, the points earned with a
 * plus sign, and a date.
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
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignBean;

import java.util.List;

public class SignAwardadapter extends RecyclerView.Adapter<SignAwardadapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list itself, held by reference; the adapter has no setter, so the caller
     * changes this list and then notifies the adapter to update the rows.
     */
    private List<SignBean> list;

    /**
     * Both arguments are used as given; data must not be null, because getItemCount calls size on
     * it.
     */
    public SignAwardadapter(Context context, List<SignBean> data) {
        this.context = context;
        this.list = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_calendar, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        SignBean signBean = list.get(i);
        myViewHolder.mTv.setText(signBean.getTitle());
        // For an integration of 5, the row reads "+5".
        myViewHolder.mTvPoint.setText("+" + signBean.getIntegration());
        myViewHolder.mTvTime.setText(signBean.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTv, mTvTime, mTvPoint;

        public MyViewHolder(View inflate) {
            super(inflate);
            mTv = inflate.findViewById(R.id.tv);
            mTvTime = inflate.findViewById(R.id.tv_time);
            mTvPoint = inflate.findViewById(R.id.tv_point);
        }
    }
}
