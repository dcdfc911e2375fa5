/*
 * Binds discount list items into item_various_discount_rv with BaseQuickAdapter. Each row shows
 * the picture, the name, a fixed "单品促销" label, the current price and the original price drawn with
 * a strike-through.
 */
package com.calravia.overdiscount.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.VariousDiscountBean;

public class VariousDiscountAdapter extends BaseQuickAdapter<VariousDiscountBean.ListBean, BaseViewHolder> {


    /**
     * Only the layout is given, so the adapter starts empty and rows come from BaseQuickAdapter's
     * data methods.
     */
    public VariousDiscountAdapter() {
        super(R.layout.item_various_discount_rv);
    }

    @Override
    protected void convert(BaseViewHolder holder, VariousDiscountBean.ListBean bean) {
        ImageView ivImage = holder.findView(R.id.discount_iv);
        TextView titleTv = holder.findView(R.id.discount_title_tv);
        TextView typeTv = holder.findView(R.id.discount_type_tv);
        TextView priceTv = holder.findView(R.id.discount_price_tv);
        TextView oldPriceTv = holder.findView(R.id.discount_old_price_tv);
        TextView buyTv = holder.findView(R.id.discount_buy_tv);

        GlideUtil.setGrid(getContext(), bean.getPic(), ivImage);
        titleTv.setText(bean.getName());
        // The label is fixed for every row and is not taken from the bean.
        typeTv.setText("单品促销");
        // Prices are shown through toString with no "¥" prefix; a null price throws a
        // NullPointerException here.
        priceTv.setText(bean.getPrice().toString());
        oldPriceTv.setText(bean.getOriginalPrice().toString());
        // Adds strike-through to the paint flags, so the original price is drawn crossed out.
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
