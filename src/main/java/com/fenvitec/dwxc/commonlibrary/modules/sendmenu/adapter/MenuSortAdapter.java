/*
 * Renders a list of SortBean choices with item_sort_menu_layout, showing each name and marking the
 * checked ones by icon and colour.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuSortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    public MenuSortAdapter(List<SortBean> data) {
        super(R.layout.item_sort_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        TextView sortNameTv = helper.findView(R.id.sort_name_tv);
        ImageView checkIv = helper.findView(R.id.sort_check_iv);
        sortNameTv.setText(item.getName());
        // A checked row shows the tick and color_FF6634 text; any other row hides the tick with
        // GONE, so it takes no space, and uses color_333333. Both branches set both views, so a
        // reused holder never keeps the previous row's look.
        if (item.isCheck()) {
            checkIv.setVisibility(View.VISIBLE);
            sortNameTv.setTextColor(getContext().getResources().getColor(R.color.color_FF6634));
        } else {
            checkIv.setVisibility(View.GONE);
            sortNameTv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }


    }
}
