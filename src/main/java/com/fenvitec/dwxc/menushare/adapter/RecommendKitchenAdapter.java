/*
 * Binds product recommendations from MenuDetailBean into item_recommend_kitchen_layout rows, each
 * with a rounded product picture, the product name and the price. BaseQuickAdapter inflates the
 * layout and calls convert once for each row with that row's item.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendKitchenAdapter extends BaseQuickAdapter<MenuDetailBean.CookRecommendListBean, BaseViewHolder> {
    public RecommendKitchenAdapter(List<MenuDetailBean.CookRecommendListBean> data) {
        super(R.layout.item_recommend_kitchen_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.CookRecommendListBean item) {
        ImageView kitchenIv = helper.findView(R.id.kitchen_iv);
        TextView kitchenNameTv = helper.findView(R.id.kitchen_name_tv);
        TextView kitchenPriceTv = helper.findView(R.id.kitchen_price_tv);

        GlideUtil.setRoundGrid(getContext(),item.getProductPic(),kitchenIv,3);
        kitchenNameTv.setText(item.getProductName());
        // The price is joined as plain text after "¥", so a price of 12.5 becomes "¥12.5", with no
        // rounding or number formatting.
        kitchenPriceTv.setText("¥"+item.getProductPrice());
    }
}
