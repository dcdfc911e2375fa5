/*
 * Binds full-discount promotion entries to rows that show each entry's name and description. A
 * "more" icon appears only for some promotion types.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SalesAdapter extends BaseQuickAdapter<CommodityDetailBean.ResfullDiscountDto, BaseViewHolder> {
    /**
     * No list is passed here, so the rows stay empty until data is supplied through the base
     * adapter's data methods.
     */
    public SalesAdapter() {
        super(R.layout.item_sales_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.ResfullDiscountDto item) {
        TextView sales_type_tv = helper.findView(R.id.sales_type_tv);
        TextView sales_des_tv = helper.findView(R.id.sales_des_tv);
        ImageView sales_more_iv = helper.findView(R.id.sales_more_iv);

        sales_type_tv.setText(item.getName());
        sales_des_tv.setText(item.getDesc());
        // Types 0 and 2 hide the icon and every other type shows it. The default label sits
        // between the cases but is taken only when no case matches, so type 1 or 3 shows the icon.
        switch (item.getType()){
            case 0:
                sales_more_iv.setVisibility(View.GONE);
                break;
            default:
                sales_more_iv.setVisibility(View.VISIBLE);
                break;
            case 2:
                sales_more_iv.setVisibility(View.GONE);
                break;
        }

    }
}
