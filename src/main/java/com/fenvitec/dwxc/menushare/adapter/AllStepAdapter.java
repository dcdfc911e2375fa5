/*
 * Binds video steps into rows that each show the step picture and its description text.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AllStepAdapter extends BaseQuickAdapter<MenuDetailBean.VideoStepListBean, BaseViewHolder> {
    public AllStepAdapter(List<MenuDetailBean.VideoStepListBean> data) {
        super(R.layout.item_all_step_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.VideoStepListBean item) {
        ImageView ivFood = helper.findView(R.id.step_iv);
        TextView tv = helper.findView(R.id.step_tv);
        // The step picture is loaded by URL through setGrid; the description is set as is, with no
        // empty check.
        GlideUtil.setGrid(getContext(), item.getPic(), ivFood);
        tv.setText(item.getDescribe());
    }
}
