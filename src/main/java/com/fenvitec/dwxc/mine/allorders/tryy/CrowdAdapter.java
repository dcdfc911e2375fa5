/*
 * Shows one avatar row for each member of a crowd order, from a list handed in through the
 * constructor. The first row also shows the master label, and every other row hides it. Each row
 * loads the member's head image as a circle through GlideUtil, or falls back to the default head
 * icon.
 */
package com.fenvitec.dwxc.mine.allorders.tryy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;

import java.util.List;

public class CrowdAdapter extends RecyclerView.Adapter<CrowdAdapter.MyViewHolder> {


    private Context context;
    /**
     * Held as given. A null list yields zero rows rather than an error.
     */
    List<OrderDetailsBean.RelateMemberDtosBean> list;

    public CrowdAdapter(Context context, List<OrderDetailsBean.RelateMemberDtosBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd_order_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Visibility is set in both branches because views are recycled. A reused first-row view
        // would otherwise keep its label on a later position.
        if (position == 0) {
            holder.mTvMaster.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMaster.setVisibility(View.GONE);
        }
        // Images are loaded only for a non-null, non-empty head URL. Otherwise the image view
        // shows the default head.
        if (list.get(position).getMemberHead() != null && !"".equals(list.get(position).getMemberHead())) {
            GlideUtil.setCircleGrid(context, list.get(position).getMemberHead(), holder.mIvEmpty);
        } else {
            holder.mIvEmpty.setImageResource(R.drawable.icon_default_head);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvMaster;
        ImageView mIvEmpty;

        public MyViewHolder(View view) {
            super(view);
            mTvMaster = view.findViewById(R.id.tv_master);
            mIvEmpty = view.findViewById(R.id.iv_empty);
        }
    }
}
