/*
 * Shows a paged list of FactoryGoodsBean rows in a RecyclerView. Each row has an image, a
 * subtitle, a price, an optional VIP price and a nested coupon list, and a tap opens the commodity
 * details route with the item id and store id. add and clearList manage the adapter's own list the
 * same way BottomGoodsAdapter does, and onBindViewHolder reads that list at the bound position.
 * The row layout is shared with the other goods adapters, and this adapter also fills its
 * rv_voucher view.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.VoucherAdapter;
import com.zenlezo.experience.net.model.mallBean.FactoryGoodsBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class BottomGoodsAdapter2 extends RecyclerView.Adapter<BottomGoodsAdapter2.MyViewHolder> {

    private Context context;

    /**
     * Starts empty and changes only through add and clearList; getItemCount reports its size.
     */
    private List<FactoryGoodsBean> list = new ArrayList<>();

    public BottomGoodsAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Same append rule as BottomGoodsAdapter: isRefresh true redraws every row; otherwise the
     * page's rows are notified as inserted from the old size, the first appended index.
     */
    public void add(List<FactoryGoodsBean> list, Boolean isRefresh) {
        final int size = this.list.size();
        this.list.addAll(list);
        if (list.size() == 0 && list == null || isRefresh) {
            notifyDataSetChanged();
        } else {
            // For example, with 5 rows held and a 10-item page, positions 5 through 14 are
            // reported as inserted.
            notifyItemRangeInserted(size, list.size());
        }
    }

    /**
     * Sends no notification; the rows already shown remain until a notifying call follows.
     */
    public void clearList() {
        list.clear();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_enjoykitchenlife, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FactoryGoodsBean listBean = list.get(position);
        GlideUtil.setRoundGrid(context, listBean.getPic(), holder.mIv, 3);
        holder.mTvMessage.setText(listBean.getSubTitle());

        // A new VoucherAdapter is built on every bind from this item's coupons, so a recycled row
        // never keeps the coupons of the item it held before.
        VoucherAdapter voucherAdapter = new VoucherAdapter(R.layout.adapter_voucher,listBean.getCoupons());
        holder.rv_voucher.setAdapter(voucherAdapter);
        holder.mTvPrice1.getPaint().setFakeBoldText(true);
        holder.mTvPriceDelete1.getPaint().setFakeBoldText(true);
        holder.mTvPrice1.setText("¥" + listBean.getPrice());
        // Only these four exact values count as having no VIP price; the checks use equals, so any
        // other value, including another spelling of zero, takes the else branch.
        if(listBean.getVipPrice()==null|| "".equals(listBean.getVipPrice()) || "0".equals(listBean.getVipPrice())|| "0.00".equals(listBean.getVipPrice())){
            // INVISIBLE, unlike GONE, keeps the views' space, so rows with and without a VIP price
            // keep the same layout.
            holder.mTvPriceDelete1.setVisibility(View.INVISIBLE);
            holder.mTvVip1.setVisibility(View.INVISIBLE);
        }else {
            // In this adapter the VIP price goes into the tv_price_delete1 view, and no
            // strike-through flag is set on it.
            holder.mTvPriceDelete1.setText("¥" + listBean.getVipPrice());
            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvVip1.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike BottomGoodsAdapter, this sends the store id as well as the commodity id,
                // and converts both with Integer.valueOf before putting them as extras.
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(listBean.getId()))
                        .putExtra("newStoreId",Integer.valueOf(listBean.getStoreId()))
                        .start();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvMessage, mTvMeal, mTvPin, mTvQuan, mTvPrice1,vip_hx_price,mTvPriceDelete1;
        TextView mTvVip1;
        View v_zw;
        /**
         * Holds the item's coupon list; its adapter is replaced on every bind.
         */
        RecyclerView rv_voucher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            v_zw = itemView.findViewById(R.id.v_zw);
            mIv = itemView.findViewById(R.id.iv);
            mTvMessage = itemView.findViewById(R.id.tv_message);
            mTvMeal = itemView.findViewById(R.id.tv_meal);
            mTvPin = itemView.findViewById(R.id.tv_pin);
            mTvQuan = itemView.findViewById(R.id.tv_quan);
            mTvVip1 = itemView.findViewById(R.id.tv_vip1);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = itemView.findViewById(R.id.tv_price_delete1);
            vip_hx_price = itemView.findViewById(R.id.vip_hx_price);
            rv_voucher = itemView.findViewById(R.id.rv_voucher);
        }
    }
}
