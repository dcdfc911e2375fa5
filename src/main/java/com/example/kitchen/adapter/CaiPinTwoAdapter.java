/*
 * Shows one row per GradeRecipesBean.HotDishesBean with the dish picture and its recipe name.
 */
package com.example.kitchen.adapter;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.GradeRecipesBean;

import java.util.List;

public class CaiPinTwoAdapter extends BaseQuickAdapter<GradeRecipesBean.HotDishesBean, BaseViewHolder> {


    public CaiPinTwoAdapter(int layoutResId, List<GradeRecipesBean.HotDishesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GradeRecipesBean.HotDishesBean item) {
        // GlideUtil loads the picture into imageView15 before the name is set; the text part
        // matches CaiPinOneAdapter, so the two differ only in the image.
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.imageView15));
        helper.setText(R.id.textView35,item.getRecipesName());
    }

}
