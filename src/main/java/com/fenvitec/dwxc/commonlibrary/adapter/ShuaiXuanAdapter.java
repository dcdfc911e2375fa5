/*
 * Binds brand filter options from HomeProductQueryConditionBean through BaseQuickAdapter, showing
 * each brand's name in a box. Each item's select flag picks between a highlighted look (framed
 * background, #9C1635 text) and a plain look (grey border, #333333 text).
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShuaiXuanAdapter extends BaseQuickAdapter<HomeProductQueryConditionBean.PmsBrandDtoListBean, BaseViewHolder> {
    public ShuaiXuanAdapter(int layoutResId, @Nullable List<HomeProductQueryConditionBean.PmsBrandDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductQueryConditionBean.PmsBrandDtoListBean item) {
        TextView tv = helper.getView(R.id.tv);
            helper.setText(R.id.tv, item.getName());
        // Both branches set background and text color, so a recycled view never keeps the previous
        // item's look.
        if (item.getSelect()) {
            helper.setBackgroundResource(R.id.rl, R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
            tv.setTextColor(Color.parseColor("#9C1635"));
        } else {
            helper.setBackgroundResource(R.id.rl, R.drawable.bg_line_999_4);
            tv.setTextColor(Color.parseColor("#ff333333"));
        }
    }
}
