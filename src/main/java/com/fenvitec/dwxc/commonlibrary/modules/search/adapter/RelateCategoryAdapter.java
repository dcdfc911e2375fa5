/*
 * Shows product category names as chips in the same screen-filter layout and styling as the brand
 * chips. The highlight comes from each bean's check flag, which is only read here. The caller
 * changes the flags and redraws the list to move the selection.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RelateCategoryAdapter extends BaseQuickAdapter<RelateBean.ProductCategoryNamesBean,BaseViewHolder> {

    public RelateCategoryAdapter(List<RelateBean.ProductCategoryNamesBean> list) {
        super(R.layout.item_pop_menu_attach_screen_adapter_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelateBean.ProductCategoryNamesBean productCategoryNamesBean) {
        TextView tv = helper.getView(R.id.menu_tv);
        tv.setText(productCategoryNamesBean.getName());
        // Each bind sets both the background and the text colour, so a recycled chip never shows
        // the previous category's state.
        if(productCategoryNamesBean.getCheck()){
            tv.setBackgroundResource(R.drawable.bg_pop_menu_item);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_6C0024));
        }else{
            tv.setBackgroundResource(R.drawable.bg_pop_menu_un_item);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }
}
