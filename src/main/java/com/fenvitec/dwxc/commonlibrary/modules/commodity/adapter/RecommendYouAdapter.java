/*
 * Binds each RecommendGoodsBean to a recommendation card. GlideUtil loads the product picture into
 * the image view, and the product name, subtitle and price fill the three text views.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendYouAdapter extends BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> {
    public RecommendYouAdapter(List<RecommendGoodsBean>list) {
        super(R.layout.item_recommend_you_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBean item) {
        ImageView iv = helper.findView(R.id.iv);
        TextView seckill_tv = helper.findView(R.id.seckill_tv);
        TextView name_tv = helper.findView(R.id.name_tv);
        TextView detail_tv = helper.findView(R.id.detail_tv);
        TextView price_tv = helper.findView(R.id.price_tv);

        // The adapter's own context is passed to GlideUtil.setGrid along with the picture URL and
        // the target view.
        GlideUtil.setGrid(getContext(),item.getProductPic(),iv);
        name_tv.setText(item.getProductName());
        detail_tv.setText(item.getProductSubTitle());
        // The price is a yen sign followed by the string form of the bean's price, so a price that
        // prints as 99.9 shows as ¥99.9.
        price_tv.setText("¥"+item.getProductPrice());

    }
}
