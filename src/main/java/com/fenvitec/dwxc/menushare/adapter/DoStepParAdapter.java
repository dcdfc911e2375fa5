/*
 * Binds numbered cooking steps. For each step it builds a new child DoStepAdapter over that step's
 * detail list and passes down the native flag, so setNative must be called before the rows bind.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DoStepParAdapter extends BaseQuickAdapter<MenuDetailBean.VideoStepListBean, BaseViewHolder> {
    private boolean isNative;

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public DoStepParAdapter(List<MenuDetailBean.VideoStepListBean> data) {
        super(R.layout.item_ingredients_ready_par_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.VideoStepListBean item) {
        TextView tv = helper.findView(R.id.step_num_tv);
        RecyclerView rv = helper.findView(R.id.ready_rv);
        // The label is one-based: the row at adapter position 0 reads 步骤1, position 2 reads 步骤3.
        tv.setText(String.format("步骤%d", 1 + helper.getAdapterPosition()));
        List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> list = item.getStepDetailList();
        // A null detail list becomes an empty one, so the child adapter always gets a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A new child adapter is made on each bind, so it picks up the current isNative value
        // every time.
        DoStepAdapter doStepAdapter = new DoStepAdapter(list);
        doStepAdapter.setNative(isNative);
        rv.setAdapter(doStepAdapter);
    }
}
