/*
 * Shows store goods in a RecyclerView using item_rv_enjoykitchenlife rows. Each row shows an
 * image, a subtitle and one of three price layouts, and a tap opens the commodity details route
 * with the item id. Pages come in through add, which appends to the adapter's own list and redraws
 * every row, and clearList empties that list without notifying. onBindViewHolder reads from the
 * same list at the bound position, and getItemCount returns its size.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.StoreGoodsBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FactorySubAdapter extends RecyclerView.Adapter<FactorySubAdapter.MyViewHolder> {

    private Context context;

    /**
     * Starts empty and is changed only by add and clearList.
     */
    private List<StoreGoodsBean> list = new ArrayList<>();

    public FactorySubAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call appends and then redraws every row; no ranged insert is reported, even when only a
     * few items were added.
     */
    public void add(List<StoreGoodsBean> list) {
        this.list .addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Sends no notification, so the rows already on screen stay until the next add redraws the
     * list.
     */
    public void clearList(){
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
        StoreGoodsBean storeGoodsBean=list.get(position);
        GlideUtil.setRoundGrid(context,storeGoodsBean.getPic(),holder.mIv,3);
        holder.mTvMessage.setText(storeGoodsBean.getSubTitle());

        // The branches are exclusive: time-limited, VIP price above zero, or plain price. Every
        // branch sets the visibility of v_zw and of the VIP and struck-through views, so a
        // recycled holder carries nothing over from its previous item.
        if(storeGoodsBean.getTimeLimitFlag() > 0) {// 限时活动

            holder.v_zw.setVisibility(View.GONE);

            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥" + storeGoodsBean.getPrice());
            // The strike-through bit is OR'd into the existing paint flags; the later branches
            // hide this view instead of clearing the bit.
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mTvPriceDelete1.setText("¥" + storeGoodsBean.getOriginalPrice());

        }else if(storeGoodsBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1){
            holder.v_zw.setVisibility(View.GONE);

            holder.mTvVip1.setVisibility(View.VISIBLE);
            holder.vip_hx_price.setVisibility(View.VISIBLE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + storeGoodsBean.getPrice());
            holder.vip_hx_price.setText("¥" + storeGoodsBean.getVipPrice());
        }else {
            // v_zw shows only when the item has neither a time limit nor a positive VIP price.
            holder.v_zw.setVisibility(View.VISIBLE);

            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + storeGoodsBean.getPrice());
        }

        // A new listener replaces the previous one on each bind, so a tap opens the item currently
        // shown in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", storeGoodsBean.getId())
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
        TextView mTvMessage, mTvMeal, mTvPin, mTvQuan, mTvVip1, mTvPrice1,vip_hx_price,mTvPriceDelete1;
         View v_zw;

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
        }
    }
}
