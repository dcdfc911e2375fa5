/*
 * Binds the merchant's recommended products to a layout chosen by the caller. That layout must
 * contain iv_1, tv_message1, tv_price1 and tv_price_delete1, or the lookups fail.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShopInfoAdapter extends BaseQuickAdapter<CommodityDetailBean.ProductMerchantRecommandList, BaseViewHolder> {
    public ShopInfoAdapter(int item_you_layout, List<CommodityDetailBean.ProductMerchantRecommandList> list) {
        super(item_you_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.ProductMerchantRecommandList item) {

        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView) helper.getView(R.id.iv_1));
        helper.setText(R.id.tv_message1,item.getName());
        ((TextView)helper.getView(R.id.tv_price1)).setVisibility(View.GONE);
        // The only visible price is in tv_price_delete1, prefixed with the full-width yen sign,
        // for example ￥99 for a price that prints as 99.
        helper.setText(R.id.tv_price_delete1,"￥"+item.getPrice());
    }
}
