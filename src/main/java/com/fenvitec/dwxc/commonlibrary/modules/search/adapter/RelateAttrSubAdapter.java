/*
 * Draws one attribute value as a chip whose background and text colour follow the PopMenu check
 * flag. RelateAttrAdapter flips the flags and calls notifyDataSetChanged so these chips redraw.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RelateAttrSubAdapter extends BaseQuickAdapter<PopMenu,BaseViewHolder> {

    public RelateAttrSubAdapter(List<PopMenu> list) {
        super(R.layout.item_pop_menu_attach_attr_sub_adapter_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopMenu popMenu) {
        TextView tv = helper.getView(R.id.menu_tv);
        tv.setText(popMenu.getName());
        // Both branches set the background and the colour, so a recycled view never keeps the
        // previous item's checked look.
        if(popMenu.getCheck()){
            tv.setBackgroundResource(R.drawable.bg_pop_menu_item);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_6C0024));
        }else{
            tv.setBackgroundResource(R.drawable.bg_pop_menu_un_item);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }
}
