/*
 * Shows the products of one home module as a list of cards, each with a rounded picture, a name
 * and a price block that onBindViewHolder chooses per item. A time-limited item shows its price
 * beside a struck-through original price. An item with a VIP price above zero shows its price and
 * VIP price with a VIP label. Any other item shows just its price, with a placeholder view in
 * place of the hidden price views. Tapping a card routes to the commodity details page with the
 * item and store ids.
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
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.List;

public class HomeTypeFourAdapter extends RecyclerView.Adapter<HomeTypeFourAdapter.MyViewHolder> {
    /**
     * Products are read by position from this list as the constructor stored it; getItemCount is
     * its size.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> listBeans;
    private Context context;


    public HomeTypeFourAdapter(Context context, List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_four_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean moduleItemListBean = listBeans.get(position);
        // The three cases are checked in order, so a time-limited item with a VIP price still gets
        // the time-limited layout. Each branch sets the visibility of every price view because a
        // recycled holder keeps the state of the item it showed last.
        if (moduleItemListBean.getTimeLimitFlag() > 0) {
            // 是限时活动
            holder.v_zw.setVisibility(View.GONE);  // 占位
            // 会员价格隐藏
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);

            // 是限时活动
            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥" + moduleItemListBean.getPrice());
            // STRIKE_THRU_TEXT_FLAG is ORed into the existing paint flags so the other flags stay
            // set; the flag is left on, but this view is hidden in the other two branches.
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mTvPriceDelete1.setText("¥" + moduleItemListBean.getOriginalPrice());
        } else if (moduleItemListBean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
            // 是vip价格
            holder.v_zw.setVisibility(View.GONE);  // 占位
            // compareTo returns 1 only when the VIP price is greater than zero, so a zero VIP
            // price falls to the plain branch. Example: price 99 and VIP price 89 show "¥99" and
            // "¥89" side by side.
            holder.mTvVip1.setVisibility(View.VISIBLE);
            holder.vip_hx_price.setVisibility(View.VISIBLE);
            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥" + moduleItemListBean.getPrice());
            // The BigDecimal keeps its own scale when joined to the text, so a VIP price of 89.00
            // shows as "¥89.00".
            holder.vip_hx_price.setText("¥" + moduleItemListBean.getVipPrice());

        } else {  // 不是限时活动 展示原价
            // 非vip和限时活动的情况下 占位图
            holder.v_zw.setVisibility(View.VISIBLE);
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);
            holder.mTvPriceDelete1.setVisibility(View.GONE);
            // Plain items show only the price; the placeholder v_zw is shown instead of the VIP
            // label, the VIP price and the struck-through price.
            holder.mTvPrice1.setText("¥" + moduleItemListBean.getPrice());
        }
        GlideUtil.setRoundGrid(context, moduleItemListBean.getPic(), holder.mIv1, 3);
        holder.mTvMessage1.setText(moduleItemListBean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Router request to the /commodity_details path, carrying the item id as
                // commodity_id and its store id as newStoreId, both read from the item this row
                // was bound to.
                new DefaultUriRequest(context, "/commodity_details")
                        .putExtra("commodity_id", moduleItemListBean.getId())
                        .putExtra("newStoreId", moduleItemListBean.getStoreId()).start();
            }
        });


    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv1;
        TextView mTvMessage1;
        TextView mTvMeal1;
        TextView mTvPin1;
        TextView mTvQuan1;
        TextView mTvVip1;
        TextView mTvPrice1;
        TextView mTvPriceDelete1;
        View v_zw;// 占位

        TextView vip_hx_price;// 显示vip价格横向

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            v_zw = itemView.findViewById(R.id.v_zw);
            mIv1 = itemView.findViewById(R.id.iv_1);
            mTvMessage1 = itemView.findViewById(R.id.tv_message1);
            mTvMeal1 = itemView.findViewById(R.id.tv_meal1);
            mTvPin1 = itemView.findViewById(R.id.tv_pin1);
            mTvQuan1 = itemView.findViewById(R.id.tv_quan1);
            mTvVip1 = itemView.findViewById(R.id.tv_vip1);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = itemView.findViewById(R.id.tv_price_delete1);
            vip_hx_price = itemView.findViewById(R.id.vip_hx_price);

        }
    }
}
