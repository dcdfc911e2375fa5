/*
 * Defines a CommonAdapter over Coupon items for exclusive coupon rows. getLayoutRes names
 * item_coupon_exclusive_layout, and getViewHolder wraps each row view in an ExclusiveVH that looks
 * up its child views once.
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

public class CouponExclusiveAdapter extends CommonAdapter<Coupon, CouponExclusiveAdapter.ExclusiveVH> {


    /**
     * Stores the context and the list reference directly in the fields inherited from
     * CommonAdapter. Because the list is not copied, later changes to the caller's list are what
     * the adapter reads.
     */
    public CouponExclusiveAdapter(Context mContext, List<Coupon> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected CouponExclusiveAdapter.ExclusiveVH getViewHolder(View view) {
        CouponExclusiveAdapter.ExclusiveVH exclusiveVH = new CouponExclusiveAdapter.ExclusiveVH(view);
        return exclusiveVH;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_coupon_exclusive_layout;
    }

    @Override
    public void onBindViewHolder(ExclusiveVH holder, int position) {
    }

    /**
     * Caches the amount, condition and type text views and the get button by id, so binding code
     * does not search the row again. findViewById gives null for any id the layout lacks.
     */
    static class ExclusiveVH extends RecyclerView.ViewHolder {

        TextView coupon_money_tv, coupon_condition_tv, coupon_type_tv;
        Button coupon_get_btn;

        public ExclusiveVH(View itemView) {
            super(itemView);

            coupon_money_tv = itemView.findViewById(R.id.coupon_money_tv);
            coupon_condition_tv = itemView.findViewById(R.id.coupon_condition_tv);
            coupon_type_tv = itemView.findViewById(R.id.coupon_type_tv);
            coupon_get_btn = itemView.findViewById(R.id.coupon_get_btn);

        }
    }
}
