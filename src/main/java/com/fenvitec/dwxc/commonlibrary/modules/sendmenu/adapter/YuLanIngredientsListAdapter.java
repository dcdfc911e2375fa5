/*
 * Shows a read-only ingredient list. Each row puts the name in name_tv and the count followed
 * directly by the unit name, with no separator, in num_tv. The caller passes a layout that must
 * contain both views.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.YuLanRecipesInfoDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuLanIngredientsListAdapter extends BaseQuickAdapter<YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean, BaseViewHolder> {
    public YuLanIngredientsListAdapter(int layoutResId, List<YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.num_tv, item.getUnitCount()+item.getUnitName());
    }
}
