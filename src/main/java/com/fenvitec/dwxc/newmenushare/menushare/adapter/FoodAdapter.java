/*
 * Binds recommended products of a recipe detail into rows: each row loads the product picture
 * through GlideUtil, shows the name and prefixes the price with a yen sign.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.RecommendListBean, BaseViewHolder> {

    public FoodAdapter(int layoutResId, @Nullable List<RecipesInfoDetailBean.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.RecommendListBean item) {
        GlideUtil.setGrid(getContext(), item.getProductPic(), (ImageView) helper.getView(R.id.imageView15));
        helper.setText(R.id.textView23, item.getName());
        // The price is joined as-is after "¥ ", so a price of 12.5 shows as "¥ 12.5", with no
        // rounding or formatting.
        helper.setText(R.id.tv_price, "¥ "+item.getProductPrice());
    }
}
