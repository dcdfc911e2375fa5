/*
 * Lists the activity service titles of a presale detail, one item_comment_service row for each
 * entry. The list is kept by reference and its size is the item count. Each holder finds its
 * single title view once when it is created.
 */
package com.calravia.overdiscount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.calravia.overdiscount.R;

import java.util.List;

/**
 * 活动服务适配器
 */

public class PreSerciceAdapter extends RecyclerView.Adapter<PreSerciceAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes made to it outside show only after a notify call.
     */
    private List<PresaleDetailBean.ServiceListBean> list;
    private Context context;

    public PreSerciceAdapter(List<PresaleDetailBean.ServiceListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_service, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        PresaleDetailBean.ServiceListBean bean = list.get(i);
        // The title is the only field bound, so the row shows nothing but the service title.
        myViewHolder.tv_service_name.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_service_name;

        public MyViewHolder(View view){
            super(view);
            // The view is found once per holder and reused on every bind.
            tv_service_name = (TextView)view.findViewById(R.id.tv_service_name);
        }

    }
}
