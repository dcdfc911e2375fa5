/*
 * Binds related-product rows for a recipe: each row loads the product picture and shows the
 * product's name and price.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean, BaseViewHolder> {
    public ProductAdapter(int layoutResId, List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.RecipesRelatedProductDtoListBean item) {
        GlideUtil.setGrid(getContext(),item.getProductPic(),helper.getView(R.id.imageView14));
        helper.setText(R.id.textView21,item.getName());
        // The price is concatenated as returned after a currency sign and a space, so a price of
        // 12.5 reads "￥ 12.5". No formatting or rounding is applied.
        helper.setText(R.id.textView22,"￥ "+item.getProductPrice());
    }
}
