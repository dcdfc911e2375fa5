/*
 * Binds ingredient groups. Each row shows the group's type name, a tip label derived from its id
 * and an optional unit view. It also holds a nested list of foods. Every bind creates a new
 * IngredientsFoodAdapter with the current size and estimatePer, so changing these two values and
 * rebinding rescales every quantity shown.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IngredientsAdapter extends BaseQuickAdapter<MenuDetailBean.ReqIngredientsDtoListBean, BaseViewHolder> {

    /**
     * size is the portion count to display and estimatePer the count the recipe quantities were
     * written for; when the two are equal the foods show their raw amounts.
     */
    private int size, estimatePer;
    private boolean isNative;

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public IngredientsAdapter(List<MenuDetailBean.ReqIngredientsDtoListBean> data, int size) {
        super(R.layout.item_ingredients_layout, data);
        this.size = size;
        this.estimatePer = size;
    }

    /**
     * Makes both values equal, so the foods show unscaled amounts. It does not notify, so the
     * change shows only on the next bind.
     */
    public void setSizeNormal(int size) {
        this.size = size;
        this.estimatePer = size;
    }

    /**
     * Unlike setSizeNormal, this calls notifyDataSetChanged, so every group rebinds at once and
     * its food list is rebuilt with the new ratio.
     */
    public void setSize(int size, int estimatePer) {
        this.size = size;
        this.estimatePer = estimatePer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.ReqIngredientsDtoListBean item) {
        TextView tv = helper.findView(R.id.name_tv);
        TextView unit = helper.findView(R.id.unit_tv);
        TextView name = helper.findView(R.id.tip_tv);
        RecyclerView rv = helper.findView(R.id.food_rv);
        // Only ids 0, 1 and 2 set a tip label; a null or other id leaves the tip view's text
        // unchanged.
        if (item.getId() != null) {
            if (item.getId().equals("0")) {
                name.setText("(制作必选)");
            } else if (item.getId().equals("1")) {
                name.setText("(成品味道)");
            } else if (item.getId().equals("2")) {
                name.setText("(制作可选)");
            }
        }
        if (item.isUnitChange()) {
            unit.setVisibility(View.VISIBLE);
        } else {
            unit.setVisibility(View.GONE);
        }
        // Native mode always hides the unit view, overriding the isUnitChange choice above.
        if (isNative)
            unit.setVisibility(View.GONE);
        tv.setText(item.getTypeName());
        // The nested adapter gets the current size and estimatePer, so its scaling reflects the
        // values at bind time.
        rv.setAdapter(new IngredientsFoodAdapter(item.getIngredientsList(), size, estimatePer));
    }
}
