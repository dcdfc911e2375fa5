/*
 * Binds one ingredient per row as name and amount. When the display portion count differs from the
 * count the recipe was written for, it scales the amount proportionally; otherwise it prints the
 * stored amount with a trailing .0 dropped.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class IngredientsFoodAdapter extends BaseQuickAdapter<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean, BaseViewHolder> {

    private int size, estimatePer;

    public IngredientsFoodAdapter(List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> data, int size, int estimatePer) {
        super(R.layout.item_ingredients_food_layout, data);
        this.size = size;
        this.estimatePer = estimatePer;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean item) {
        TextView tv = helper.findView(R.id.name_tv);
        TextView tvNum = helper.findView(R.id.num_tv);
        tv.setText(item.getName());
        // Scaled amount is unitCount / estimatePer * size, rounded half-up to two places with
        // trailing zeros stripped. For example, 150 / 2 * 3 = 225 shows 225, and 100 / 3 * 2 shows
        // 66.67. The double casts keep the division fractional. estimatePer must be non-zero here,
        // because an infinite result makes the BigDecimal constructor throw NumberFormatException.
        if (estimatePer != size) {
            BigDecimal num = new BigDecimal(item.getUnitCount() / (double) estimatePer * (double) size)
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros();
            tvNum.setText(num.toPlainString() + item.getUnitName());
        } else {
            // For example, 2.0 is shown as 2, while 1.5 is shown unchanged.
            String number = String.valueOf(item.getUnitCount());
            if (number.endsWith(".0")) {
                number = number.replace(".0", "");
            }
            tvNum.setText(number + item.getUnitName());
        }
    }
}
