/*
 * Fills the nested item list inside one merchant row: each cell shows an item's picture with
 * rounded corners, its name and its price, and a tap opens the commodity details route with the
 * item's id. MerchantAdapter supplies the list at construction, and every bind and click reads it
 * directly.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class MerchantSubAdapter extends RecyclerView.Adapter<MerchantSubAdapter.MyViewHolder> {

    private List<GoodThingBean.ItemListBean> list;
    private Context context;

    public MerchantSubAdapter(Context context, List<GoodThingBean.ItemListBean> list) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, so its size drives getItemCount;
        // the list must not be null.
        this.list = list;
    }

    @Override
    public MerchantSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_sub_layout, parent, false);
        return new MerchantSubAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The price is concatenated as returned with no formatting, so a price of 9.9 shows as
        // ¥9.9.
        holder.mSubPriceTv.setText("¥" + list.get(position).getPrice());
        holder.mSubName.setText(list.get(position).getName());
        GlideUtil.setRoundGrid(context, list.get(position).getPic(), holder.mSubIv,3);
        // The router request carries commodity_id as its only extra. The item is looked up by the
        // position that was bound when this listener was set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 商品详情
                 */
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", list.get(position).getId())
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mSubIv;
        TextView mSubName;
        TextView mSubPriceTv;

        public MyViewHolder(View view) {
            super(view);
            mSubIv = view.findViewById(R.id.sub_iv);
            mSubName = view.findViewById(R.id.sub_name);
            mSubPriceTv = view.findViewById(R.id.sub_price_tv);
        }
    }
}
