/*
 * Shows each related product as one image loaded by GlideUtil.setGrid from its product picture.
 * Apart from the item type, it binds the same way and uses the same layout as MenuFoodAdapter.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuProductAdapter extends BaseQuickAdapter<MenuDetailBean.RelatedPruductListBean, BaseViewHolder> {
    public MenuProductAdapter(List<MenuDetailBean.RelatedPruductListBean> list) {
        super(R.layout.item_menu_product_layout, list);

    }
    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.RelatedPruductListBean item) {
        ImageView menu_iv=helper.findView(R.id.menu_iv);
        // Only the product picture is bound, into menu_iv.
        GlideUtil.setGrid(getContext(),item.getProductPic(),menu_iv);
    }
}
