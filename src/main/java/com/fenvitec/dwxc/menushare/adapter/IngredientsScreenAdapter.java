/*
 * Binds a list of ingredients to rows of the screen ingredient layout, each row showing the
 * ingredient's name and its count. The count is shown as stored, with no scaling by the serving
 * numbers given to the constructor.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IngredientsScreenAdapter extends BaseQuickAdapter<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean, BaseViewHolder> {
    private int size;
    private int estimatePer;
    public IngredientsScreenAdapter(List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> list, int size,int estimatePer) {
        super(R.layout.item_ingredients_food_screen_layout, list);
        this.size=size;
        this.estimatePer=estimatePer;
    }
    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean bean) {
        TextView name=helper.findView(R.id.name_tv);
        TextView num=helper.findView(R.id.num_tv);
        name.setText(bean.getName());
        // Count and unit name are joined with no space, so a count of 200 with unit "g" reads
        // "200g".
        num.setText(bean.getUnitCount()+bean.getUnitName());
    }
}
