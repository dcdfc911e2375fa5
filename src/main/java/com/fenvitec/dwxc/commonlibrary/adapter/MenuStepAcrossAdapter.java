/*
 * Binds menu steps as text-only rows that show each step's description.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuStepAcrossAdapter extends BaseQuickAdapter<MenuDetailBean.VideoStepListBean, BaseViewHolder> {

    private int type;

    public MenuStepAcrossAdapter(List<MenuDetailBean.VideoStepListBean> data) {
        super(R.layout.item_menu_accross_step_layout, data);

    }

    public MenuStepAcrossAdapter(List<MenuDetailBean.VideoStepListBean> data, int type) {
        super(R.layout.item_menu_accross_step_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuDetailBean.VideoStepListBean item) {
        TextView step_tv = holder.findView(R.id.step_tv);
        // The text is hidden when the step has no picture, meaning a pic that is null, empty or
        // the literal "undefined". The text is still set either way, and visibility is reset on
        // every bind.
        if (item.getPic() == null || "".equals(item.getPic()) || "undefined".equals(item.getPic())) {
            step_tv.setVisibility(View.GONE);
        } else {
            step_tv.setVisibility(View.VISIBLE);
        }
        step_tv.setText(item.getDescribe());
    }
}
