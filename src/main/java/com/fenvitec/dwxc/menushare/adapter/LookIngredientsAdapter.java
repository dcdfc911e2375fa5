/*
 * Lists ingredient groups. Each row gets a tip label chosen from the group id and a nested list
 * built by LookIngredientsFoodAdapter. The two serving numbers held here are handed to every
 * nested adapter at bind time, and the nested adapter scales the counts when they differ. setSize
 * changes the numbers and rebinds all rows.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LookIngredientsAdapter extends BaseQuickAdapter<CreateMenuBean.ReqIngredientsDtoListBean, BaseViewHolder> {
    private int size;
    private int estimatePer;

    public LookIngredientsAdapter(List<CreateMenuBean.ReqIngredientsDtoListBean> list, int size) {
        super(R.layout.item_ingredients_layout, list);
        this.size = size;
        this.estimatePer = size;
    }

    /**
     * Sets both numbers to the same value, so nested lists show counts unscaled. Rows that are
     * already bound keep their old nested adapters until they are bound again.
     */
    public void setSizeNormal(int size) {
        this.size = size;
        this.estimatePer = size;
    }

    public void setSize(int size, int estimatePer) {
        this.size = size;
        this.estimatePer = estimatePer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateMenuBean.ReqIngredientsDtoListBean bean) {
        TextView name = helper.findView(R.id.name_tv);
        TextView unit = helper.findView(R.id.unit_tv);
        TextView tip = helper.findView(R.id.tip_tv);
        RecyclerView food_rv = helper.findView(R.id.food_rv);
        // Only ids "0", "1" and "2" set the tip text; any other id leaves whatever text the view
        // already had.
        if (bean.getId().equals("0")) {
            tip.setText("制作必选");
        } else if (bean.getId().equals("1")) {
            tip.setText("制作可选");
        } else if (bean.getId().equals("2")) {
            tip.setText("成品味道");
        }
        name.setText(bean.getTypeName());
        // A new nested adapter is made on each bind so that it picks up the current size and
        // estimatePer.
        LookIngredientsFoodAdapter ingredientsFoodAdapter = new LookIngredientsFoodAdapter(bean.getIngredientsList(), size, estimatePer);
        food_rv.setAdapter(ingredientsFoodAdapter);
    }
}
