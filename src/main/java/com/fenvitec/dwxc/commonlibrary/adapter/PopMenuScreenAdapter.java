/*
 * Binds PopMenu items to a text-only row, setting the name and styling that same TextView's
 * background and text color by the item's check flag.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopMenuScreenAdapter extends BaseQuickAdapter<PopMenu, BaseViewHolder> {

    public PopMenuScreenAdapter(List<PopMenu> list) {
        super(R.layout.item_pop_menu_attach_screen_adapter_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PopMenu popMenu) {
        TextView menu_tv = (TextView) baseViewHolder.getView(R.id.menu_tv);
        menu_tv.setText(popMenu.getName());
        // Background and text color are both set in each branch, because recycled rows would
        // otherwise keep the style of the item bound before.
        if (popMenu.getCheck()) {
            menu_tv.setBackgroundResource(R.drawable.bg_pop_menu_item);
            menu_tv.setTextColor(getContext().getResources().getColor(R.color.color_6C0024));
        } else {
            menu_tv.setBackgroundResource(R.drawable.bg_pop_menu_un_item);
            menu_tv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }

}
