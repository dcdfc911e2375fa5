/*
 * Shows VIP products as rows with a name, a subtitle, the current price and the struck-through
 * original price, both prices prefixed with ¥, plus the product picture passed to
 * GlideUtil.setGrid. A tap opens the /commodity_details route with the product id and store id as
 * extras. The adapter only reads its beans and keeps no selection or other state beyond the list
 * it was given.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.VipProductsBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class VipOnlyAdapter extends RecyclerView.Adapter<VipOnlyAdapter.MyViewHolder> {

    private Context context;
    private List<VipProductsBean> list;

    public VipOnlyAdapter(Context context, List<VipProductsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_only_rv, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position2) {
        // Captured by the click listener, which reads this row's id and store id when the row is
        // tapped.
        final VipProductsBean bean = list.get(position2);
        // setFlags adds the strike-through flag to the paint's other flags.
        // It is set again on every bind because views are reused.
        holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvMessage1.setText(bean.getName());
        holder.tv_sub.setText(bean.getSubTitle());
        // Prices are appended after ¥ in their string form, with no formatting applied here.
        holder.mTvPrice1.setText("¥" + bean.getPrice());
        holder.mTvPriceDelete1.setText("¥" + bean.getOriginalPrice());
        GlideUtil.setGrid(context, bean.getPic(), holder.mIv1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with the context passed to the constructor; the extras are keyed
                // commodity_id and newStoreId, and the request starts as soon as it is built.
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .putExtra("newStoreId",bean.getStoreId())
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views looked up once for each inflated row, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv1;
        TextView mTvMessage1;
        TextView mTvVip1;
        TextView mTvPrice1;
        TextView mTvPriceDelete1;
        TextView tv_sub;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIv1 = itemView.findViewById(R.id.iv_1);
            mTvMessage1 = itemView.findViewById(R.id.tv_message1);
            mTvVip1 = itemView.findViewById(R.id.tv_vip1);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = itemView.findViewById(R.id.tv_price_delete1);
            tv_sub = itemView.findViewById(R.id.tv_sub);
        }
    }
}
