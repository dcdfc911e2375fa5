/*
 * Binds menu steps as rows with a picture loaded through GlideUtil.setGrid plus the step
 * description. In type 1, an extra background image marks the steps whose check flag is false.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuStepAdapter extends BaseQuickAdapter<MenuDetailBean.VideoStepListBean, BaseViewHolder> {

    private int type;

    public MenuStepAdapter(List<MenuDetailBean.VideoStepListBean> data) {
        super(R.layout.item_menu_step_layout, data);

    }

    public MenuStepAdapter(List<MenuDetailBean.VideoStepListBean> data, int type) {
        super(R.layout.item_menu_step_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuDetailBean.VideoStepListBean item) {
        ImageView step_iv = holder.findView(R.id.step_iv);
        ImageView step_bg_iv = holder.findView(R.id.step_bg_iv);
        TextView step_tv = holder.findView(R.id.step_tv);
        // step_bg_iv is changed here only for type 1. Other types leave it as the layout or the
        // previous bind left it.
        if (type == 1) {
            if (!item.isCheck()) {
                step_bg_iv.setVisibility(View.VISIBLE);
            } else {
                step_bg_iv.setVisibility(View.GONE);
            }
        }
        // This check runs after the type 1 branch, so a missing picture (null, empty or
        // "undefined") hides the overlay too, whatever the check flag says.
        if (item.getPic() == null || "".equals(item.getPic()) || "undefined".equals(item.getPic())) {
            step_iv.setVisibility(View.GONE);
            step_bg_iv.setVisibility(View.GONE);
        } else {
            step_iv.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getPic(), step_iv);
        }
        step_tv.setText(item.getDescribe());
    }
}
