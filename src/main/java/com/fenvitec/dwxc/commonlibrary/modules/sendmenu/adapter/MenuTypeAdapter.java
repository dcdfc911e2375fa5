/*
 * Renders a list of MenuTypeBean entries with item_menu_type_layout, each row showing the bean's
 * name in type_tv.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.MenuTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuTypeAdapter extends BaseQuickAdapter<MenuTypeBean, BaseViewHolder> {
    public MenuTypeAdapter(List<MenuTypeBean> data) {
        super(R.layout.item_menu_type_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MenuTypeBean item) {
        TextView typeTv = helper.findView(R.id.type_tv);
        // The name is the only per-item value bound, so it is all a reused holder needs to
        // overwrite.
        typeTv.setText(item.getName());

    }
}
