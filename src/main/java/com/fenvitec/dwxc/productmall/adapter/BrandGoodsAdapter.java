/*
 * Lists brand goods in a RecyclerView using item_good_thing_product_layout. Each row shows an
 * image, a name, a subtitle and one of three price layouts, and a tap opens the commodity details
 * route with the item id and store id. Pages are appended through add, which always redraws the
 * whole list, and clearList empties the list without notifying. onBindViewHolder reads the bound
 * position from that same list, and getItemCount returns its size.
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

import com.fenvitec.dwxc.commonlibrary.bean.BrandGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class BrandGoodsAdapter extends RecyclerView.Adapter<BrandGoodsAdapter.MyViewHolder> {
    private Context context;

    /**
     * Starts empty and is changed only by add and clearList.
     */
    private List<BrandGoodsBean> list = new ArrayList<>();

    public BrandGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call appends and then redraws every row rather than reporting a ranged insert, so even
     * an empty page triggers a full redraw.
     */
    public void add(List<BrandGoodsBean> list) {
        this.list .addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Sends no notification; a following add call redraws the list.
     */
    public void clearList(){
        list.clear();
    }


    @NonNull
    @Override
    public BrandGoodsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_thing_product_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandGoodsAdapter.MyViewHolder holder, int position) {
        BrandGoodsBean bean=list.get(position);
        GlideUtil.setRoundGrid(context, bean.getPic(), holder.mProductIv, 3);
        holder.mNameTv.setText(bean.getName());
        holder.mTipTv.setText(bean.getSubTitle());

        // The branches are exclusive: time-limited first, then VIP price, then plain price. This
        // layout has no v_zw view, so only the VIP and struck-through views are toggled.
        if(bean.getTimeLimitFlag() > 0){
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥" + bean.getPrice());
            // The strike-through bit is added to the existing paint flags; the other branches hide
            // this view rather than clear the bit.
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mTvPriceDelete1.setText("¥" + bean.getOriginalPrice());

        }else if(bean.getVipPrice()>0){
            holder.mTvVip1.setVisibility(View.VISIBLE);
            holder.vip_hx_price.setVisibility(View.VISIBLE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + bean.getPrice());
            holder.vip_hx_price.setText("¥" + bean.getVipPrice());
        }else {
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + bean.getPrice());
        }
        // The listener is replaced on each bind, so the extras always come from the item the row
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            new DefaultUriRequest(context, "/commodity_details")
                    .putExtra("commodity_id", bean.getId())
                    .putExtra("newStoreId", bean.getStoreId())
                    .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mProductIv;
        TextView mNameTv, mTipTv, mTvVip1, mTvPrice1,vip_hx_price,mTvPriceDelete1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mProductIv = itemView.findViewById(R.id.product_iv);
            mNameTv = itemView.findViewById(R.id.name_tv);
            mTipTv = itemView.findViewById(R.id.tip_tv);
            mTvVip1 = itemView.findViewById(R.id.tv_vip1);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = itemView.findViewById(R.id.tv_price_delete1);
            vip_hx_price = itemView.findViewById(R.id.vip_hx_price);
        }
    }
}
