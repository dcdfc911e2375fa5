/*
 * Fills each row of the given layout from one KitchenModuleBean.ModuleContentBean: GlideUtil loads
 * its picture into iv_url, and its name and price go into tv_name and tv_price.
 */
package com.example.kitchen.adapter;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.zenlezo.experience.bean.KitchenModuleBean;

import java.util.List;

public class BanquetReservationAdapter extends BaseQuickAdapter<KitchenModuleBean.ModuleContentBean, BaseViewHolder> {

    public BanquetReservationAdapter(int layoutResId, List<KitchenModuleBean.ModuleContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KitchenModuleBean.ModuleContentBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), helper.findView(R.id.iv_url));
        helper.setText(R.id.tv_name, item.getName());
        // The price is shown as the bean gives it, with no currency sign or range added.
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
