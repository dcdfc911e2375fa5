/*
 * Fills a dining venue card from a DineShop2Bean with the picture, field name, seating capacity
 * and subtitle.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.DineShop2Bean;

import java.util.List;

public class DineShop2Adaper extends BaseQuickAdapter<DineShop2Bean, BaseViewHolder> {
    public DineShop2Adaper(int layoutResId, @Nullable List<DineShop2Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DineShop2Bean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv));
        helper.setText(R.id.tv_name, item.getStoreFieldName());
        // For example, a useNum of 12 shows "可容纳:12人".
        helper.setText(R.id.tv_tao, "可容纳:"+item.getUseNum()+"人");
        // The subtitle is set on every bind, so recycled rows take the new value.
        helper.setText(R.id.tv_tag, item.getSubTitle());
    }
}
