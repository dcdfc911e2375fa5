/*
 * Owns a growing list of StoreGoodsBean rows for the brand list. add appends to it, clearList
 * empties it, and both redraw the whole view. Each row shows an image, a subtitle and one of three
 * price layouts. A tap routes to "/commodity_details" with the goods id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.StoreGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.MyViewHolder> {

    /**
     * Filled only through add and emptied only through clearList.
     */
    private List<StoreGoodsBean> list = new ArrayList<>();
    private Context context;

    public BrandsAdapter(Context context) {
        this.context = context;
    }

    public void add(List<StoreGoodsBean> lists){
        // Appends rather than replaces, so successive pages accumulate; the full notify redraws
        // every row.
        list.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * 清除
     */
    public void clearList(){
        // Empties the rows and notifies the view.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_brand, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every price branch below sets the visibility of all three price views, because recycled
        // holders would otherwise keep the previous row's state.
        final StoreGoodsBean storeGoodsBean = list.get(position);
        GlideUtil.setRoundGrid(context,storeGoodsBean.getPic(),holder.mIv,3);
        holder.mTvMessage.setText(storeGoodsBean.getSubTitle());
        // A positive time-limit flag shows the current price plus the struck-through original
        // price and hides the VIP views.
        if (storeGoodsBean.getTimeLimitFlag() > 0) {
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);
            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥" + storeGoodsBean.getPrice());
            //中间加一条中间线
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The strike flag stays set on the paint of a recycled view, but the other branches
            // hide this view.
            holder.mTvPriceDelete1.setText("¥" + storeGoodsBean.getOriginalPrice());
        } else {
            // compareTo returns 1 only when the VIP price is above zero. Example: VIP 9.90 and
            // price 12 show ¥9.90 as the main price and ¥12 in vip_hx_price.
            if (storeGoodsBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
                holder.mTvVip1.setVisibility(View.VISIBLE);
                holder.vip_hx_price.setVisibility(View.VISIBLE);
                holder.mTvPriceDelete1.setVisibility(View.GONE);
                holder.mTvPrice1.setText("¥" + storeGoodsBean.getVipPrice());
                holder.vip_hx_price.setText("¥" + storeGoodsBean.getPrice());
            } else {
                // No VIP price: only the regular price is shown.
                holder.mTvVip1.setVisibility(View.GONE);
                holder.vip_hx_price.setVisibility(View.GONE);
                holder.mTvPriceDelete1.setVisibility(View.GONE);
                holder.mTvPrice1.setText("¥" + storeGoodsBean.getPrice());
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final local captures this row's bean, so the tap opens the goods id bound
                // here rather than reading by position later.
                new DefaultUriRequest(context, "/commodity_details").putExtra("commodity_id",storeGoodsBean.getId()).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvMessage;
        TextView mTvMeal;
        TextView mTvPin;
        TextView mTvQuan;
        TextView mTvVip1;
        TextView mTvPrice1;
        TextView mTvPriceDelete1;
        TextView vip_hx_price;

        public MyViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv);
            mTvMessage= view.findViewById(R.id.tv_message);
            mTvMeal= view.findViewById(R.id.tv_meal);
            mTvPin= view.findViewById(R.id.tv_pin);
            mTvQuan= view.findViewById(R.id.tv_quan);
            mTvVip1= view.findViewById(R.id.tv_vip1);
            mTvPrice1= view.findViewById(R.id.tv_price1);
            mTvPriceDelete1= view.findViewById(R.id.tv_price_delete1);
            vip_hx_price= view.findViewById(R.id.vip_hx_price);
        }
    }
}
