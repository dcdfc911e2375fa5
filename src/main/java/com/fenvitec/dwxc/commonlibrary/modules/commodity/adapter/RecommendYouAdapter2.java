/*
 * Fills the same card layout as RecommendYouAdapter, using the recommendation entries nested in
 * CommodityDetailBean's comment list. The picture and name come from the X-suffixed getters, and
 * the subtitle and price come from the plain ones.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendYouAdapter2 extends BaseQuickAdapter<CommodityDetailBean.CommentListBean.RecommandListBean, BaseViewHolder> {
    public RecommendYouAdapter2(List<CommodityDetailBean.CommentListBean.RecommandListBean> list) {
        super(R.layout.item_recommend_you_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.CommentListBean.RecommandListBean item) {
        ImageView iv = helper.findView(R.id.iv);
        TextView seckill_tv = helper.findView(R.id.seckill_tv);
        TextView name_tv = helper.findView(R.id.name_tv);
        TextView detail_tv = helper.findView(R.id.detail_tv);
        TextView price_tv = helper.findView(R.id.price_tv);

        // The picture comes from getProductPicX rather than a plain picture getter, matching this
        // nested bean's field names.
        GlideUtil.setGrid(getContext(),item.getProductPicX(),iv);
        detail_tv.setText(item.getProductSubTitle());
        // The price uses the same yen-prefixed concatenation as RecommendYouAdapter, so both card
        // lists show prices identically.
        price_tv.setText("¥"+item.getProductPrice());
        // The name is set last, but the order does not matter because each setter writes a
        // different view.
        name_tv.setText(item.getProductNameX());
    }
}
