/*
 * Shows brand names as chips in the shared screen-filter layout and highlights those whose check
 * flag is set. The flags are only read here, so the caller has to change them on the beans and
 * then redraw the list.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RelateBrandAdapter extends BaseQuickAdapter<RelateBean.BrandNamesBean,BaseViewHolder> {

    public RelateBrandAdapter(List<RelateBean.BrandNamesBean> list) {
        super(R.layout.item_pop_menu_attach_screen_adapter_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelateBean.BrandNamesBean brandNamesBean) {
        TextView tv = helper.getView(R.id.menu_tv);
        tv.setText(brandNamesBean.getName());
        // Each bind sets both the background and the text colour, so a recycled chip cannot keep a
        // stale highlight from another brand.
        if(brandNamesBean.getCheck()){
            tv.setBackgroundResource(R.drawable.bg_pop_menu_item);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_6C0024));
        }else{
            tv.setBackgroundResource(R.drawable.bg_pop_menu_un_item);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }
}
