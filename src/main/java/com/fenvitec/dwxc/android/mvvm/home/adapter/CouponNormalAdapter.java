/*
 * Defines a CommonAdapter over Coupon items for the normal coupon list. It supplies
 * item_coupon_normal_layout as the row layout and NormalVH as the holder, which looks up the row's
 * text views and get button.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.bean.Coupon;
import com.fenvitec.dwxc.commonlibrary.base.CommonAdapter;

import java.util.List;

public class CouponNormalAdapter extends CommonAdapter<Coupon, CouponNormalAdapter.NormalVH> {


    /**
     * Keeps the given context and list reference in the inherited fields without copying the list,
     * so the adapter reads whatever the caller later puts in that list.
     */
    public CouponNormalAdapter(Context mContext, List<Coupon> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected NormalVH getViewHolder(View view) {
        NormalVH normalVH = new NormalVH(view);
        return normalVH;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_coupon_normal_layout;
    }

    @Override
    public void onBindViewHolder(NormalVH holder, int position) {
    }

    /**
     * Holds the same four child ids as ExclusiveVH but is filled from the normal coupon layout. A
     * view whose id is missing in that layout is stored as null.
     */
    static class NormalVH extends RecyclerView.ViewHolder {

        TextView coupon_money_tv, coupon_condition_tv, coupon_type_tv;
        Button coupon_get_btn;

        public NormalVH(View itemView) {
            super(itemView);
            coupon_money_tv = itemView.findViewById(R.id.coupon_money_tv);
            coupon_condition_tv = itemView.findViewById(R.id.coupon_condition_tv);
            coupon_type_tv = itemView.findViewById(R.id.coupon_type_tv);
            coupon_get_btn = itemView.findViewById(R.id.coupon_get_btn);
        }
    }
}
