/*
 * Renders the products inside one package for SuitDetailAdapter's nested list. Each row shows the
 * product's picture loaded through GlideUtil, its name and its price.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SuitDetailSubAdapter extends BaseQuickAdapter<SuitBean.ProductListBean, BaseViewHolder> {
    public SuitDetailSubAdapter() {
        super(R.layout.item_suit_detail_sub_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuitBean.ProductListBean item) {
        ImageView suit_iv = helper.findView(R.id.suit_iv);
        TextView title_tv = helper.findView(R.id.title_tv);
        TextView price_tv = helper.findView(R.id.price_tv);
        TextView num_tv = helper.findView(R.id.num_tv);

        GlideUtil.setGrid(getContext(),item.getProductPic(),suit_iv);
        title_tv.setText(item.getProductName());
        // The price is converted with toString, so a null price throws during binding.
        price_tv.setText(item.getPrice().toString());
        // The quantity is always the fixed text X1; nothing in the bean is consulted for it.
        num_tv.setText("X1");
    }
}
