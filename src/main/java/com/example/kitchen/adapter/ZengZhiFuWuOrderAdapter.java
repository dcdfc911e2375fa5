/*
 * Shows each IncrementServiceInfoBean as a service name above a nested list of its options. The
 * option list is bound with ZengZhiFuWuTwoOrderAdapter, and the rows have no click handling.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.IncrementServiceInfoBean;

import java.util.List;

public class ZengZhiFuWuOrderAdapter extends BaseQuickAdapter<IncrementServiceInfoBean, BaseViewHolder> {

    public ZengZhiFuWuOrderAdapter(int layoutResId, @Nullable List<IncrementServiceInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncrementServiceInfoBean item) {
        helper.setText(R.id.tv_name, item.getServiceName());
        RecyclerView rl_zengzhifuwu_two = helper.findView(R.id.rl_zengzhifuwu_two);
        // A new nested adapter is created per bind, so a recycled row always shows the current
        // service's options.
        ZengZhiFuWuTwoOrderAdapter zengZhiFuWuTwoOrderAdapter = new ZengZhiFuWuTwoOrderAdapter(R.layout.adapter_zengzhifuwu_order_two, item.getOptions());
        rl_zengzhifuwu_two.setAdapter(zengZhiFuWuTwoOrderAdapter);

    }
}
