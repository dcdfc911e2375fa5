/*
 * Binds numbered food-preparation steps. For each step it builds a new IngredientsReadyAdapter
 * over that step's content list and hands down the native flag, so setNative has to be called
 * before the rows bind.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IngredientsReadyParAdapter extends BaseQuickAdapter<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX, BaseViewHolder> {
    private boolean isNative;

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public IngredientsReadyParAdapter(List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX> data) {
        super(R.layout.item_ingredients_ready_par_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX item) {
        TextView tv = helper.findView(R.id.step_num_tv);
        RecyclerView rv = helper.findView(R.id.ready_rv);
        // The step number is one-based: adapter position 0 reads 步骤1 and position 4 reads 步骤5.
        tv.setText(String.format("步骤%d", 1 + helper.getAdapterPosition()));
        List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX> list = item.getContentList();
        // A null content list is replaced with an empty one, so the child adapter always receives
        // a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The child adapter is rebuilt on each bind, so it always reflects the current isNative
        // value.
        IngredientsReadyAdapter readyAdapter = new IngredientsReadyAdapter(list);
        readyAdapter.setNative(isNative);
        rv.setAdapter(readyAdapter);
    }
}
