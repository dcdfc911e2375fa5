/*
 * Lists PopMenu entries as menu rows. The entry whose check flag is true gets the selected
 * background and color_6C0024 text; every other entry gets the unselected background and
 * color_666666 text.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopMallAdapter extends BaseQuickAdapter<PopMenu, BaseViewHolder> {

    public PopMallAdapter(List<PopMenu> data) {
        super(R.layout.item_pop_mall_attach_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopMenu popMenu) {
        TextView menuTv = helper.getView(R.id.menu_tv);
        menuTv.setText(popMenu.getName());

        // Both branches set the background and the text colour, so a recycled row carries no
        // styling from its previous item. Moving the highlight needs the flags changed and the
        // rows rebound.
        if (popMenu.getCheck()) {
            menuTv.setBackgroundResource(R.drawable.bg_pop_menu_item);
            menuTv.setTextColor(getContext().getResources().getColor(R.color.color_6C0024));
        } else {
            menuTv.setBackgroundResource(R.drawable.bg_pop_menu_un_item);
            menuTv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }
}
