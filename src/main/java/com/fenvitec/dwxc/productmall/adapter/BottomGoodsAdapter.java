/*
 * Shows a paged list of goods in a RecyclerView, each row with an image, a subtitle and one of
 * three price layouts, and opens the commodity details route when a row is tapped. Callers feed
 * pages through add, which appends to the adapter's own list and then either redraws every row or
 * reports a ranged insert. clearList empties that list without telling the view.
 * onCreateViewHolder inflates item_rv_enjoykitchenlife, MyViewHolder looks up its views once, and
 * onBindViewHolder fills them from the item at the bound position; getItemCount reports the size
 * of the same list.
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
import com.fenvitec.dwxc.productmall.bean.BottomGoodsBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BottomGoodsAdapter extends RecyclerView.Adapter<BottomGoodsAdapter.MyViewHolder> {

    private Context context;

    /**
     * Starts empty and changes only through add and clearList; addAll copies the elements of each
     * page in, so later changes to a caller's list do not reach the adapter.
     */
    private List<BottomGoodsBean.ListBean> list = new ArrayList<>();

    public BottomGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends a page to the held list. With isRefresh true every row is redrawn; otherwise the
     * page's rows are notified as inserted from the old size, the index of the first appended item.
     */
    public void add(List<BottomGoodsBean.ListBean> list, Boolean isRefresh) {
        final int size = this.list.size();
        this.list.addAll(list);
        if (list.size() == 0 && list == null || isRefresh) {
            notifyDataSetChanged();
        } else {
            // For example, with 10 rows held and a 20-item page, rows 10 through 29 are reported
            // as inserted.
            notifyItemRangeInserted(size, list.size());
        }
    }

    /**
     * Sends no notification, so the old rows stay on screen until a later call such as add
     * notifies the RecyclerView.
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
        BottomGoodsBean.ListBean listBean = list.get(position);
        GlideUtil.setRoundGrid(context, listBean.getPic(), holder.mIv, 3);
        holder.mTvMessage.setText(listBean.getSubTitle());

        // The three branches are exclusive: time-limited, VIP price above zero, or plain price.
        // Each branch sets the visibility of every view it toggles, because holders are recycled
        // and would otherwise keep the previous item's state.
        if (listBean.getTimeLimitFlag() > 0) {// 限时活动

            holder.v_zw.setVisibility(View.GONE);
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥" + listBean.getPrice());
            // The strike-through bit is OR'd into the existing paint flags so the other flags stay
            // set; the other branches never remove it and hide this view instead.
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mTvPriceDelete1.setText("¥" + listBean.getOriginalPrice());

        } else if (listBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
            holder.v_zw.setVisibility(View.GONE);
            holder.mTvVip1.setVisibility(View.VISIBLE);
            holder.vip_hx_price.setVisibility(View.VISIBLE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + listBean.getPrice());
            holder.vip_hx_price.setText("¥" + listBean.getVipPrice());
        } else {
            // v_zw is visible only in this plain-price case.
            holder.v_zw.setVisibility(View.VISIBLE);
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + listBean.getPrice());
        }

        // Each bind sets a new listener over the one from the holder's previous item, so a tap
        // always opens the item the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", listBean.getId())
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
