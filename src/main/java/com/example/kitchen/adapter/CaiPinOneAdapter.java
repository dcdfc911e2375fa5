/*
 * Shows one text-only row per GradeRecipesBean.HotDishesBean, putting the recipe name into
 * textView35; no picture is loaded, unlike CaiPinTwoAdapter, which binds the same item type.
 */
package com.example.kitchen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.GradeRecipesBean;

import java.util.List;

public class CaiPinOneAdapter extends BaseQuickAdapter<GradeRecipesBean.HotDishesBean, BaseViewHolder> {


    public CaiPinOneAdapter(int layoutResId, List<GradeRecipesBean.HotDishesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GradeRecipesBean.HotDishesBean item) {
        helper.setText(R.id.textView35,item.getRecipesName());
    }

}
