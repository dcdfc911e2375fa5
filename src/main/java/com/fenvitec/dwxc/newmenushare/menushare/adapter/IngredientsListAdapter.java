/*
 * Lists a recipe's ingredients, each row showing the name and an amount built from the unit count
 * and unit name, with a trailing ".0" dropped from whole-number counts.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IngredientsListAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean, BaseViewHolder> {
    private String unitCount;

    private String unitCount1;
    public IngredientsListAdapter(int layoutResId, @Nullable List<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean item) {
        helper.setText(R.id.name_tv,item.getName());
        // The field only holds the count of the row bound most recently.
        unitCount=item.getUnitCount();
        // For example, "200.0" with unit "g" becomes "200g", while "1.5" stays "1.5"; the count
        // must be non-null for endsWith to run.
        if (unitCount.endsWith(".0")){
            String unitCount1 = unitCount.substring(0, unitCount.lastIndexOf(".0"));
            helper.setText(R.id.num_tv,unitCount1+item.getUnitName());
        }else {
            helper.setText(R.id.num_tv,item.getUnitCount()+item.getUnitName());
        }
    }
}
