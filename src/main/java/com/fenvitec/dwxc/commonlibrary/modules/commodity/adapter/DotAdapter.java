/*
 * Builds a row of item_dot_rv views, one for each unit of the count given in the constructor, with
 * nothing bound per position.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;

public class DotAdapter extends RecyclerView.Adapter<DotAdapter.MyViewHolder> {

    /**
     * Returned by getItemCount and fixed after construction.
     */
    private int count;
    private Context context;

    public DotAdapter(int count, Context context) {
        this.count = count;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    public void setDot(int viewPagerPos) {

    }

    @Override
    public int getItemCount() {
        return count;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
