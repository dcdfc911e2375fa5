/*
 * Fills a dining venue card from a kitchen module entry with the picture, name, a capacity line
 * and the tag.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.zenlezo.experience.bean.KitchenModuleBean;

import java.util.List;

public class DineShopAdapter extends BaseQuickAdapter<KitchenModuleBean.ModuleContentBean, BaseViewHolder> {
    public DineShopAdapter(int layoutResId, @Nullable List<KitchenModuleBean.ModuleContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KitchenModuleBean.ModuleContentBean bean) {
        GlideUtil.setGrid(getContext(), bean.getPic(), helper.findView(R.id.iv_url));
        helper.setText(R.id.tv_name, bean.getName());
        // The capacity line takes its number from getPrice. For example, a value of 20 shows
        // "可容纳:20人".
        helper.setText(R.id.tv_tao, "可容纳:"+bean.getPrice()+"人");
        // The tag field fills the tag line of the card.
        helper.setText(R.id.tv_tag, bean.getTag());

    }
}
