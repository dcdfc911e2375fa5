/*
 * Binds PopMenu items to rows that show the item's name, with the check flag choosing both the row
 * background and the text color. The first row uses fixed local icons that also follow the check
 * flag. Every other row loads its icon from the item's picture through GlideUtil.setGrid.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopMenuAdapter extends BaseQuickAdapter<PopMenu, BaseViewHolder> {

    public PopMenuAdapter(List<PopMenu> list) {
        super(R.layout.item_pop_menu_attach_adapter_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PopMenu popMenu) {
        // The variable is named linearLayout but holds the RelativeLayout rl_attach, whose
        // background is what marks the checked state.
        RelativeLayout linearLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_attach);
        TextView menu_tv = (TextView) baseViewHolder.getView(R.id.menu_tv);
        menu_tv.setText(popMenu.getName());
        if (popMenu.getCheck()) {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.iv_attach));
            menu_tv.setTextColor(Color.parseColor("#ff333333"));
        } else {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.iv_unattach));
            menu_tv.setTextColor(Color.parseColor("#ff999999"));
        }
        // Position 0 is handled apart from the rest, so its icon never comes from getPic and a
        // picture set on the first item is not shown.
        if (baseViewHolder.getLayoutPosition() == 0) {
            if (popMenu.getCheck()) {
                baseViewHolder.setImageDrawable(R.id.iv_menu, getContext().getDrawable(R.drawable.iv_zan2));
            } else {
                baseViewHolder.setImageDrawable(R.id.iv_menu, getContext().getDrawable(R.drawable.iv_untuijian));
            }
        } else {
            GlideUtil.setGrid(getContext(), popMenu.getPic(), (ImageView) baseViewHolder.getView(R.id.iv_menu));
        }
    }

}
