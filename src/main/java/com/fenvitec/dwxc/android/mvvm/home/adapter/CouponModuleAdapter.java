/*
 * Binds CouponModuleBean items: it puts a yen-prefixed price into tv_coupon_price and picks the
 * iv_state background from the item's state.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.bean.CouponModuleBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CouponModuleAdapter extends BaseQuickAdapter<CouponModuleBean, BaseViewHolder> {

    public CouponModuleAdapter(int layoutResId, List<CouponModuleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModuleBean item) {

        TextView textView = helper.findView(R.id.tv_coupon_price);
        CharSequence price = TextUtil.setText￥("\u00a5" + item.getPrice(), 15, 25);
        textView.setText(price);

        ImageView stateView = helper.findView(R.id.iv_state);
        // Only state 0 gets bg_home_receive. Every other value, including unexpected ones, falls
        // to bg_home_touse, so the badge is always set and a recycled row never keeps the previous
        // item's background.
        if (item.getState() == 0)
            stateView.setBackgroundResource(R.mipmap.bg_home_receive);
        else
            stateView.setBackgroundResource(R.mipmap.bg_home_touse);
    }
}
