/*
 * Shows a list of module items as food cards, each with a rounded image, a name, a subtitle, a
 * price block and a button that opens the item's details. onCreateViewHolder inflates
 * item_rv_foodkitchen, and MyViewHolder looks up the child views once per holder. onBindViewHolder
 * then fills those views from the list entry at the given position. The constructor stores the
 * caller's list reference, so getItemCount and binding read that same list, and the owner must
 * notify the adapter after changing it.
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

public class FoodKitchenAdapter extends RecyclerView.Adapter<FoodKitchenAdapter.MyViewHolder> {

    /**
     * Used for image loading and for starting the detail route on click; inflation uses the
     * parent's context instead.
     */
    private Context context;
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list;

    public FoodKitchenAdapter(Context context, List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params but leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_foodkitchen, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the anonymous click listener below can capture this entry.
        final HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean bean = list.get(position);
        GlideUtil.setRoundGrid(context, bean.getPic(), holder.mIvFood, 3);
        holder.mTvFoodName.setText(bean.getName());
        holder.mTvIntroduction.setText(bean.getSubTitle());
        // Exactly one of three price layouts is chosen, in this order: a positive time-limit flag
        // wins even if a VIP price is set, then a VIP price above zero, then the plain price
        // alone. Each branch sets the visibility of all three optional views because a recycled
        // holder may still show views from another case.
        if (bean.getTimeLimitFlag() > 0) {
            //限时购
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);
            holder.mTvPriceDelete1.setVisibility(View.VISIBLE);
            holder.mTvPrice1.setText("¥"+bean.getPrice());
            // OR-ing in the strike-through bit keeps the paint's other flags. For example, price
            // 9.90 with original 19.90 shows ¥9.90 next to a struck-out ¥19.90.
            holder.mTvPriceDelete1.getPaint().setFlags(holder.mTvPriceDelete1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mTvPriceDelete1.setText("¥"+bean.getOriginalPrice());
        } else if (bean.getVipPrice().compareTo(BigDecimal.ZERO) == 1) {
            //VIP
            holder.mTvVip1.setVisibility(View.VISIBLE);
            holder.vip_hx_price.setVisibility(View.VISIBLE);
            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥"+bean.getPrice());
            holder.vip_hx_price.setText("¥"+bean.getVipPrice());
        } else {
            holder.mTvVip1.setVisibility(View.GONE);
            holder.vip_hx_price.setVisibility(View.GONE);
            holder.mTvPriceDelete1.setVisibility(View.GONE);
            holder.mTvPrice1.setText("¥"+bean.getPrice());
        }

        // A new listener is set on every bind, so a recycled row always routes with the id of the
        // entry now bound. The route is /commodity_details, with the item id as commodity_id.
        holder.mBtnSaleOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                new DefaultUriRequest(context,"/commodity_details")
                        .putExtra("commodity_id", bean.getId())
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvFood;
        TextView mTvFoodName;
        TextView mTvIntroduction;
        TextView mTvFoodMeal;
        TextView mTvFoodPin;
        TextView mBtnSaleOnce;
        TextView mTvVip1;
        TextView mTvPrice1;
        TextView mTvPriceDelete1;
        TextView vip_hx_price;
        /**
         * Resolves every child view once, when the holder is created, so binding does not search
         * the view tree again.
         */
        public MyViewHolder(View view) {
            super(view);
            mIvFood = view.findViewById(R.id.iv_food);
            mTvFoodName = view.findViewById(R.id.tv_food_name);
            mTvIntroduction = view.findViewById(R.id.tv_introduction);
            mTvFoodMeal = view.findViewById(R.id.tv_food_meal);
            mTvFoodPin = view.findViewById(R.id.tv_food_pin);
            mBtnSaleOnce = view.findViewById(R.id.btn_sale_once);
            mTvVip1 = view.findViewById(R.id.tv_vip1);
            mTvPrice1 = view.findViewById(R.id.tv_price1);
            mTvPriceDelete1 = view.findViewById(R.id.tv_price_delete1);
            vip_hx_price = view.findViewById(R.id.vip_hx_price);
        }
    }
}
