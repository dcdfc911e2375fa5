/*
 * Shows each related food as a single image, loaded by GlideUtil.setGrid from its product picture,
 * using the same row layout as MenuProductAdapter.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuFoodAdapter extends BaseQuickAdapter<MenuDetailBean.RelatedFoodListBean, BaseViewHolder> {
    public MenuFoodAdapter(List<MenuDetailBean.RelatedFoodListBean> list) {
        super(R.layout.item_menu_product_layout, list);

    }
    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.RelatedFoodListBean item) {
        ImageView menu_iv=helper.findView(R.id.menu_iv);
        // The picture is the only thing bound; no other field of the item is shown.
        GlideUtil.setGrid(getContext(),item.getProductPic(),menu_iv);
    }
}
