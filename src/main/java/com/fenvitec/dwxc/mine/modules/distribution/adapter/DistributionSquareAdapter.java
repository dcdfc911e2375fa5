/*
 * Binds DistributionSquareBean items to square cards from item_distribution_square_layout in a
 * BaseQuickAdapter. convert looks up the card's image, hot tag, title, discount, profit, price and
 * button views. It then loads one fixed image address into the image through
 * GlideUtil.setRoundGrid, and the other views keep their layout values.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.bean.DistributionSquareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DistributionSquareAdapter extends BaseQuickAdapter<DistributionSquareBean, BaseViewHolder> {

    public DistributionSquareAdapter(final List<DistributionSquareBean> data) {
        super(R.layout.item_distribution_square_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionSquareBean bean) {
        ImageView squareIv = helper.findView(R.id.square_iv);
        TextView hotTv = helper.findView(R.id.hot_tv);
        TextView squareTitleTv = helper.findView(R.id.square_title_tv);
        TextView squareDiscountTv = helper.findView(R.id.square_discount_tv);
        TextView squareProfitTv = helper.findView(R.id.square_profit_tv);
        TextView squareMoenyTv = helper.findView(R.id.square_moeny_tv);
        TextView squareBtn = helper.findView(R.id.square_btn);
        // The same image address is loaded for every card, whatever the bean holds.
        GlideUtil.setRoundGrid(getContext(), "https://images.example/image/sample.jpg",squareIv,4);
    }
}
