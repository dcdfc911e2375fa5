/*
 * Shows one group's ingredients with name and amount, and scales each amount from estimatePer
 * servings to size servings when the two numbers differ.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class LookIngredientsFoodAdapter extends BaseQuickAdapter<CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean, BaseViewHolder> {
    private int size;
    private int estimatePer;
    public LookIngredientsFoodAdapter(List<CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean> list, int size,int estimatePer) {
        super(R.layout.item_ingredients_food_layout, list);
        this.size=size;
        this.estimatePer=estimatePer;
    }
    @Override
    protected void convert(BaseViewHolder helper, CreateMenuBean.ReqIngredientsDtoListBean.IngredientsListBean bean) {
        TextView name=helper.findView(R.id.name_tv);
        TextView num=helper.findView(R.id.num_tv);
        name.setText(bean.getName());
        // When the numbers are equal, the BigDecimal work is skipped and the stored count is shown
        // as it is. Otherwise the count is divided by estimatePer, rounded half up to two places,
        // then multiplied by size. Count 10, estimatePer 3 and size 2 give 3.33 × 2 = "6.66".
        // Count 300 gives 100.00 × 2, which stripTrailingZeros and toPlainString turn into "200".
        // An estimatePer of 0 makes divide throw ArithmeticException.
        if (estimatePer != size) {
            BigDecimal preBigD=new BigDecimal(estimatePer);
            BigDecimal sizeBigD=new BigDecimal(size);
            num.setText(new BigDecimal(bean.getUnitCount())
                    .divide(preBigD,2,RoundingMode.HALF_UP)
                    .multiply(sizeBigD)
                    .setScale(2,RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + bean.getUnitName());
        } else {
            num.setText(bean.getUnitCount() + bean.getUnitName());
        }
    }
}
