/*
 * Binds each ZengZhiFuWuTwoWuBean option as a name, a price and a selection icon. The icon's
 * drawable follows the bean's select flag.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.ZengZhiFuWuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class ZengZhiFuWuTwoAdapter extends BaseQuickAdapter<ZengZhiFuWuBean.ZengZhiFuTwoWuBean, BaseViewHolder> {

    public ZengZhiFuWuTwoAdapter(int layoutResId, @Nullable List<ZengZhiFuWuBean.ZengZhiFuTwoWuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZengZhiFuWuBean.ZengZhiFuTwoWuBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
        // Both branches set the icon, so a recycled row never keeps the selected drawable from
        // another option.
        if (item.getSelect()) {
            helper.setBackgroundResource(R.id.iv, R.drawable.selected);
        } else {
            helper.setBackgroundResource(R.id.iv, R.drawable.disable);
        }
    }


}
