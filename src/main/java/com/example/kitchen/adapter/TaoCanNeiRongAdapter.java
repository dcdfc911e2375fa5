/*
 * Renders each GradeRecipesBean as a titled block with two nested lists over the same common data.
 * The first nested list shows every dish in CaiPinOneAdapter. The second shows only the dishes
 * that have a picture, in CaiPinTwoAdapter.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.GradeRecipesBean;

import java.util.ArrayList;
import java.util.List;

public class TaoCanNeiRongAdapter extends BaseQuickAdapter<GradeRecipesBean, BaseViewHolder> {

    public TaoCanNeiRongAdapter(int layoutResId, @Nullable List<GradeRecipesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeRecipesBean item) {
        helper.setText(R.id.tv_name, item.getName());

        RecyclerView rv_one = helper.findView(R.id.rv_one);
        // Each bind creates new child adapters, so recycled rows never show another grade's
        // dishes.
        rv_one.setAdapter(new CaiPinOneAdapter(R.layout.adapter_taocanneirong_one, item.getCommonData()));

        // getCommonData must not be null here, because size() is called on it. The first nested
        // list receives the same list unfiltered.
        List<GradeRecipesBean.HotDishesBean> commonData = item.getCommonData();
        List<GradeRecipesBean.HotDishesBean> hotDishesBeans = new ArrayList<>();
        for (int i = 0; i < commonData.size(); i++) {
            // Calling equals on the literal avoids a NullPointerException when pic is null. For
            // pics "a.jpg", "" and null, only the first dish is kept.
            if (!("").equals(commonData.get(i).getPic()) && commonData.get(i).getPic() != null) {
                hotDishesBeans.add(commonData.get(i));
            }
        }
        RecyclerView rv_two = helper.findView(R.id.rv_two);
        rv_two.setAdapter(new CaiPinTwoAdapter(R.layout.adapter_taocanneirong_two, hotDishesBeans));


    }
}
