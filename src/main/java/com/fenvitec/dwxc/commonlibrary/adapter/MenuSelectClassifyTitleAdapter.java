/*
 * Binds the top-level classification names as a list of titles whose look follows each bean's
 * checked flag.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MenuSelectClassifyTitleAdapter extends BaseQuickAdapter<RecipesInfoAddUIBean.RecipesClassDtoListBean, BaseViewHolder> {

    public MenuSelectClassifyTitleAdapter(List<RecipesInfoAddUIBean.RecipesClassDtoListBean> data) {
        super(R.layout.item_classify_title_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecipesInfoAddUIBean.RecipesClassDtoListBean o) {
        TextView tv_title = holder.findView(R.id.tv_title);
        tv_title.setText(o.getName());
        // A checked title gets 16sp text, the darker color and the bg_item background. Others drop
        // to 15sp, the lighter color and no background. Both branches set all three properties, so
        // a reused view never keeps the previous row's styling.
        if (o.isChecked()) {
            tv_title.setTextSize(16);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color_f333333));
            tv_title.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item));
        } else {
            tv_title.setTextSize(15);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color_ff666666));
            tv_title.setBackground(null);
        }
    }
}
