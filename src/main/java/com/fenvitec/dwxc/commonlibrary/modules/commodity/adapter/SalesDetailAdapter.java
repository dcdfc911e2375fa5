/*
 * Binds the same discount entries as SalesAdapter to a detail layout. It reads getTitle and getDes
 * instead of getName and getDesc, and shows no icon.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SalesDetailAdapter extends BaseQuickAdapter<CommodityDetailBean.ResfullDiscountDto, BaseViewHolder> {
    public SalesDetailAdapter() {
        super(R.layout.item_sales_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.ResfullDiscountDto item) {
        TextView sales_type_tv = helper.findView(R.id.sales_type_tv);
        TextView sales_des_tv = helper.findView(R.id.sales_des_tv);

        // Title and description go straight into the two text views with no formatting.
        sales_type_tv.setText(item.getTitle());
        sales_des_tv.setText(item.getDes());
    }
}
