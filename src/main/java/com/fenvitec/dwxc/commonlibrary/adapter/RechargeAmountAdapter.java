/*
 * Binds recharge amounts to a layout the caller supplies, showing each amount with a 元 suffix and
 * styling the chosen one.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RechargeamountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RechargeAmountAdapter extends BaseQuickAdapter<RechargeamountBean, BaseViewHolder> {

    public RechargeAmountAdapter(int layoutResId, @Nullable List<RechargeamountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeamountBean item) {
        TextView tv_money=helper.findView(R.id.tv_money);
        // Example: a money value of 50 is shown as "50元".
        tv_money.setText(item.getMoney()+"元");
        // The selected state is set on the view and is also styled by hand, so a state-list
        // drawable in the layout and the explicit colors both follow the flag.
        tv_money.setSelected(item.getSelect());
        if(item.getSelect()){
            tv_money.setTextColor(Color.parseColor("#9C1635"));
            tv_money.setBackgroundResource(R.drawable.bg_fff0f3_border_9c1635_);
        }else {
            tv_money.setTextColor(Color.parseColor("#333333"));
            tv_money.setBackgroundResource(R.drawable.bg_corner_fafafa10_5);
        }
    }
}
