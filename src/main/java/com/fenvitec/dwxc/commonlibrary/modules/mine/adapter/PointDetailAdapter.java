/*
 * Shows a points history as a list that grows page by page. add appends entries and refreshes, and
 * each row shows the entry's note, its creation time and its change count signed by changeType.
 * clearList empties the list without notifying, so the old rows stay on screen until the next add
 * or notify.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationListBean;

import java.util.ArrayList;
import java.util.List;

public class PointDetailAdapter extends RecyclerView.Adapter<PointDetailAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; add copies entries in, so the caller's lists are not kept.
     */
    private List<IntegrationListBean> list = new ArrayList<>();

    public PointDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so loading the next page keeps earlier entries; the full
     * refresh then rebinds all rows.
     */
    public void add(List<IntegrationListBean> l){
        list.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView. The old rows stay displayed until add or another notify
     * call, and an add straight after it shows only the new entries.
     */
    public void clearList(){
        list.clear();
    }

    @Override

    public PointDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_points_detail, parent, false);

        PointDetailAdapter.MyViewHolder viewHolder = new PointDetailAdapter.MyViewHolder(view);




        return viewHolder;

    }

    @Override

    public void onBindViewHolder(final PointDetailAdapter.MyViewHolder holder, final int position) {
        IntegrationListBean bean = list.get(position);
        holder.mTvName.setText(bean.getOperateNote());
        holder.mTvTime.setText(bean.getCreateTime());
        // changeType 0 adds a plus sign and 1 a minus sign, so a count of 20 with type 1 reads
        // -20. Any other type leaves tv_code as it was, which on a recycled row is the previous
        // entry's value.
        switch (bean.getChangeType()){
            case 0://进
                  holder.tv_code.setText("+"+bean.getChangeCount());
                break;
            case 1://出
                holder.tv_code.setText("-"+bean.getChangeCount());
                break;
        }

    }

    @Override

    public int getItemCount() {

        return list.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {





        TextView mTvName;
        TextView mTvTime;
        TextView tv_code;


        public MyViewHolder(View view) {

            super(view);
            mTvName = view.findViewById(R.id.tv_name);
            mTvTime = view.findViewById(R.id.tv_time);
            tv_code = view.findViewById(R.id.tv_code);

        }

    }

}
