/*
 * Renders a selectable option list in which each row shows the bean's title. A selected row gets
 * the highlight colour and shows its indicator icon, and any other row is grey with the icon
 * hidden. Both branches set the colour and the visibility, so recycled rows never keep another
 * row's state.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ZongHeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZongHeAdapter extends BaseQuickAdapter<ZongHeBean, BaseViewHolder> {

    public ZongHeAdapter(int layoutResId, List<ZongHeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZongHeBean item) {
        helper.setText(R.id.tv,item.getTitle());
        if (item.getSelect()){
            helper.setTextColor(R.id.tv, Color.parseColor("#FF9C1635"));
            helper.setGone(R.id.iv,false);
        }else {
            helper.setTextColor(R.id.tv,Color.parseColor("#FF666666"));
            helper.setGone(R.id.iv,true);
        }
    }
}
