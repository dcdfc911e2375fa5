/*
 * Shows a list of strings, placing each one as the text of the tv_price1 view in the supplied row
 * layout.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VoucherAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Called once per visible row; item is that row's string, shown unchanged.
        helper.setText(R.id.tv_price1,item);
    }

}
