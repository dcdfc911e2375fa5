/*
 * Binds the detail entries of a video step to rows, each showing a picture loaded with
 * GlideUtil.setGrid and the entry's description text.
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

public class MenuStepSubAdapter extends BaseQuickAdapter<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean,
        BaseViewHolder> {
    public MenuStepSubAdapter(List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> list) {
        super(R.layout.item_menu_step_sub_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.VideoStepListBean.VideoStepDetailtBean item) {
        ImageView menu_sub_iv=helper.findView(R.id.menu_sub_iv);
        TextView menu_sub_tv=helper.findView(R.id.menu_sub_tv);
        // The picture load and the text are both set on every bind, so a reused row is given the
        // current entry's picture and description.
        GlideUtil.setGrid(getContext(),item.getPic(),menu_sub_iv);
        menu_sub_tv.setText(item.getDescribe());
    }
}
