/*
 * Shows invite records in a RecyclerView, one row per record with its ID, nickname and invite
 * time. The adapter keeps its own list, which add replaces as a whole before redrawing, and each
 * row is bound from that list by position.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.InviteRecordBean;

import java.util.ArrayList;
import java.util.List;

public class InvitedRecordAdapter extends RecyclerView.Adapter<InvitedRecordAdapter.MyViewHolder> {
    /**
     * The adapter's own copy of the rows. getItemCount and onBindViewHolder both read it, so its
     * size decides how many rows exist.
     */
    private List<InviteRecordBean.ListBean> list=new ArrayList<>();
    private Context context;

    public InvitedRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows instead of appending to them. An empty list clears the view, and a null
     * list throws from addAll.
     */
    public void add(List<InviteRecordBean.ListBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows but does not notify the RecyclerView; the caller has to do that.
     */
    public void clearList(){
        list.clear();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        InviteRecordBean.ListBean bean = list.get(position);
        holder.mTvId.setText("ID: " + bean.getId());
        // String concatenation turns a null nickname or time into the text null instead of
        // throwing. An id of 42 shows as ID: 42.
        holder.mTvNickName.setText("" + bean.getNickName());
        holder.tv_time.setText("" + bean.getInviteTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvId;
        TextView mTvNickName;
        TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvNickName = itemView.findViewById(R.id.tv_nick_name);
            mTvId = itemView.findViewById(R.id.tv_id);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }

}
