/*
 * Binds UseNumListBean filter options through BaseQuickAdapter, showing each item's use number and
 * using its select flag to choose the highlighted or plain look.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.UseNumListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShuaiXuanAdapter3 extends BaseQuickAdapter<UseNumListBean, BaseViewHolder> {
    public ShuaiXuanAdapter3(int layoutResId, @Nullable List<UseNumListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseNumListBean item) {
        TextView tv = helper.getView(R.id.tv);
        helper.setText(R.id.tv, item.getUseNum());
        // Both branches set background and text color, so recycled rows always show the current
        // item's state.
        if (item.getSelect()) {
            helper.setBackgroundResource(R.id.rl, R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
            tv.setTextColor(Color.parseColor("#9C1635"));
        } else {
            helper.setBackgroundResource(R.id.rl, R.drawable.bg_line_999_4);
            tv.setTextColor(Color.parseColor("#ff333333"));
        }
    }
}
