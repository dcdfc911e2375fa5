/*
 * Binds coupon rows for a popup layout, filling the amount view with a spannable string whose
 * currency sign is drawn at half the text size.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CouponPopAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public CouponPopAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.item_coupon_pop_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponBean item) {
        TextView hot = (TextView) helper.findView(R.id.coupon_type_tv);
        TextView xiangou = (TextView) helper.findView(R.id.coupon_tip_tv);
        TextView money = (TextView) helper.findView(R.id.coupon_money_tv);
        TextView tiaojian = (TextView) helper.findView(R.id.coupon_condition_tv);
        TextView shijian = (TextView) helper.findView(R.id.coupon_time_tv);
        TextView rightNow = (TextView) helper.findView(R.id.coupon_get_tv);
        SpannableString ss = new SpannableString("¥10");
        // The span covers index 0 to 1, only the ¥ sign, so it renders at 0.5 times the size while
        // the digits keep full size. With INCLUSIVE_EXCLUSIVE, text inserted before the sign would
        // be shrunk too, but text inserted after it would not.
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        money.setText(ss);
    }
}
