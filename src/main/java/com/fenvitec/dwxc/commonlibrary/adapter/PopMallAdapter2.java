/*
 * Uses the same row layout as PopMallAdapter, but marks the checked entry with a different row
 * background image and darker text, and adds an icon to each row. The row at layout position 0
 * uses the built-in home icons, selected or unselected to match its check flag. Every other row
 * loads its picture from getPic through GlideUtil.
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

public class PopMallAdapter2 extends BaseQuickAdapter<PopMenu, BaseViewHolder> {

    public PopMallAdapter2(List<PopMenu> data) {
        super(R.layout.item_pop_mall_attach_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopMenu popMenu) {
        RelativeLayout rlAttach = helper.getView(R.id.rl_attach);
        TextView menuTv = helper.getView(R.id.menu_tv);
        menuTv.setText(popMenu.getName());

        // Checked rows get the iv_attach background with #ff333333 text; all others get
        // iv_unattach with the lighter #ff999999.
        if (popMenu.getCheck()) {
            rlAttach.setBackground(getContext().getResources().getDrawable(R.drawable.iv_attach));
            menuTv.setTextColor(Color.parseColor("#ff333333"));
        } else {
            rlAttach.setBackground(getContext().getResources().getDrawable(R.drawable.iv_unattach));
            menuTv.setTextColor(Color.parseColor("#ff999999"));
        }

        //显示图标
        if (helper.getLayoutPosition() == 0) {
            if (popMenu.getCheck()) {
                helper.setImageDrawable(R.id.iv_menu, getContext().getDrawable(R.mipmap.mall_home_selected));
            } else {
                helper.setImageDrawable(R.id.iv_menu, getContext().getDrawable(R.mipmap.mall_home_unselected));
            }
        } else {
            // Rows other than the first take their icon from the entry's own picture, loaded with
            // the adapter's context.
            GlideUtil.setGrid(getContext(), popMenu.getPic(), (ImageView) helper.getView(R.id.iv_menu));
        }
    }

}
