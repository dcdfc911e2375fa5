/*
 * Binds each string in the list to the tv_price1 text of its row; the row layout comes from the
 * caller and must contain that view id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CouponAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_price1, item);
    }
}
