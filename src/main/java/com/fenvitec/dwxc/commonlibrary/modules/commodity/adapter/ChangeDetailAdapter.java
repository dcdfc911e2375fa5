/*
 * Binds the gift entries of a full-reduction discount to item_change_detail_rv rows, each showing
 * the gift's picture with rounded corners, its subtitle as the condition, its name and its price.
 * The constructor passes only the layout, so the caller supplies the gift list through the base
 * adapter afterwards.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChangeDetailAdapter extends BaseQuickAdapter<CommodityDetailBean.ResfullDiscountDto.ResFullReductionGiftDto, BaseViewHolder> {

    public ChangeDetailAdapter() {
        super(R.layout.item_change_detail_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.ResfullDiscountDto.ResFullReductionGiftDto item) {
        ImageView gift_iv = helper.findView(R.id.gift_iv);
        TextView gift_condition_tv = helper.findView(R.id.gift_condition_tv);
        TextView gift_name_tv = helper.findView(R.id.gift_name_tv);
        TextView gift_price_tv = helper.findView(R.id.gift_price_tv);

        GlideUtil.setRoundGrid(getContext(), item.getPic(), gift_iv, 3);
        gift_condition_tv.setText(item.getSubTitle());
        gift_name_tv.setText(item.getName());
        // The price is prefixed with "¥" by plain string concatenation, with no number formatting
        // applied here.
        gift_price_tv.setText("¥" + item.getPrice());
    }
}
