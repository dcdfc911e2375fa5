/*
 * Shows each product of a package promotion as a rounded thumbnail with its promotion price. Data
 * is supplied after construction because the constructor takes only the layout.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SuitAdapter extends BaseQuickAdapter<CommodityDetailBean.PackagePromotionDtoListBean.PackagePromotionProductListBean, BaseViewHolder> {
    private static final String TAG = "SuitAdapter";
    public SuitAdapter() {
        super(R.layout.item_suit_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.PackagePromotionDtoListBean.PackagePromotionProductListBean item) {
        ImageView suit_iv = helper.findView(R.id.suit_iv);
        TextView suit_price_tv = helper.findView(R.id.suit_price_tv);

        // The price is the yen sign followed by the promotion price's string form.
        suit_price_tv.setText("¥"+item.getPromotionPrice());
        // The picture is loaded through GlideUtil.setRoundGrid with this adapter's context,
        // passing 3 as the last argument.
        GlideUtil.setRoundGrid(getContext(),item.getProductPic(),suit_iv,3);
    }
}
