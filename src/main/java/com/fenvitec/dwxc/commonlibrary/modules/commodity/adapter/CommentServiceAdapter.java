/*
 * Shows each service entry of a product as one item_comment_service row whose only content is the
 * entry's title. The list passed to the constructor is kept and read by position, so the row count
 * is always its size.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;

import java.util.List;

public class CommentServiceAdapter extends RecyclerView.Adapter<CommentServiceAdapter.MyViewHolder> {
    private List<CommodityDetailBean.ServiceListBean> list;
    private Context context;

    public CommentServiceAdapter(List<CommodityDetailBean.ServiceListBean> list,Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so it takes its layout
        // params from the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_service, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CommodityDetailBean.ServiceListBean serviceListBean = list.get(position);
        // Only the title is bound; no click handling is attached to the row.
        holder.tv_service_name.setText(serviceListBean.getTitle());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_service_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);

        }
    }
}
