/*
 * Holds LngenuityBean items for a list using the caller's layout; convert binds nothing, so each
 * row shows the layout as inflated.
 */
package com.example.kitchen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.bean.LngenuityBean;

import java.util.List;

public class KitchenLecturerAdapter2 extends BaseQuickAdapter<LngenuityBean, BaseViewHolder> {
    public KitchenLecturerAdapter2(int layoutResId, List<LngenuityBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, LngenuityBean item) {

    }
}
