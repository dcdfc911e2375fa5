/*
 * Shows each OptionsBean of an ordered service as a name in R.id.tv_name and an amount in
 * R.id.tv_price, with no selection state.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.IncrementServiceInfoBean;

import java.util.List;

public class ZengZhiFuWuTwoOrderAdapter extends BaseQuickAdapter<IncrementServiceInfoBean.OptionsBean, BaseViewHolder> {

    public ZengZhiFuWuTwoOrderAdapter(int layoutResId, @Nullable List<IncrementServiceInfoBean.OptionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncrementServiceInfoBean.OptionsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The amount is displayed as the bean returns it, with no formatting.
        helper.setText(R.id.tv_price, item.getAmount());

    }
}
