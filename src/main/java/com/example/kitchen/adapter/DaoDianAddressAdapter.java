/*
 * Fills a store address row. The title combines the store and field names, the address joins
 * province, city, county and street, and an icon shows whether the row is selected.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByComboIdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class DaoDianAddressAdapter extends BaseQuickAdapter<StoreAddressByComboIdBean, BaseViewHolder> {
    public DaoDianAddressAdapter(int layoutResId, @Nullable List<StoreAddressByComboIdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAddressByComboIdBean item) {
        // For example, store "A" and field "B" display as "A（B）" with full-width parentheses.
        helper.setText(R.id.tv_name, item.getStoreName() + "（" + item.getStoreFieldName() + "）");
        // The four parts are concatenated with no separator between them.
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getCounty() + item.getAddress());
        // Both branches set the icon, so a recycled row never keeps the previous row's selection
        // state.
        if (item.getSelect()) {
            helper.setImageDrawable(R.id.iv_select, getContext().getDrawable(R.drawable.selected));
        } else {
            helper.setImageDrawable(R.id.iv_select, getContext().getDrawable(R.drawable.disable));
        }

    }
}
