/*
 * Renders a category name row whose colours depend only on item.isSelect(): a white background
 * with dark text when selected, light grey with lighter text otherwise. Changing the highlighted
 * row therefore needs the caller to update the flags and refresh the adapter.
 */
package com.fenvitec.dwxc.xianxiadian.home;

import android.graphics.Color;

import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaLeftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XianXiaLeftAdapter extends BaseQuickAdapter<XianXiaLeftBean, BaseViewHolder> {
    public XianXiaLeftAdapter(List<XianXiaLeftBean> data) {
        super(R.layout.item_xianxia_left,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, XianXiaLeftBean item) {
        helper.setText(R.id.tv_name,item.getName());
        if (item.isSelect()){
            helper.setBackgroundColor(R.id.rl, Color.parseColor("#FFFFFFFF"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF333333"));
        }else{
            helper.setBackgroundColor(R.id.rl, Color.parseColor("#FFF5F5F5"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ff666666"));

        }
    }
}
