package com.fenvitec.dwxc.menushare.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.BuyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Shows one shopping item with its amount. A flag of 0 strikes the name and amount through.
 */
public class MenuDetailSubAdapter extends BaseQuickAdapter<BuyListBean.ContentListBean, BaseViewHolder> {
    public MenuDetailSubAdapter(List<BuyListBean.ContentListBean> data) {
        super(R.layout.item_menu_sub_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyListBean.ContentListBean item) {
        ImageView icon = helper.findView(R.id.icon_iv);
        TextView name = helper.findView(R.id.name_tv);
        TextView look = helper.findView(R.id.look_tv);
        TextView weight = helper.findView(R.id.weight_tv);
        name.setText(item.getName());
        // Removes a trailing ".0" in the unit text, so "2.0" shows "2".
        weight.setText(item.getUnit().replaceAll("\\.0$", "") + item.getUnitName());
        // Both branches run so recycled rows drop or gain the strike-through. setFlags changes
        // only the strike bit and keeps the paint's other flags.
        if (item.getFlag() == 0) {
            name.getPaint().setFlags(name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            weight.getPaint().setFlags(weight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            name.getPaint().setFlags(name.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            weight.getPaint().setFlags(weight.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
