/*
 * Fills a dining venue card from a portal search result with the picture, name, seating capacity
 * and content.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ProtalSearchBean;

import java.util.List;

public class DineShop2Adaper2 extends BaseQuickAdapter<ProtalSearchBean, BaseViewHolder> {
    public DineShop2Adaper2(int layoutResId, @Nullable List<ProtalSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtalSearchBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv));
        helper.setText(R.id.tv_name, item.getName());
        // A useNum of 8, for example, shows "可容纳:8人".
        helper.setText(R.id.tv_tao, "可容纳:"+item.getUseNum()+"人");
        // The content field fills the tag line of the card.
        helper.setText(R.id.tv_tag, item.getContent());
    }
}
