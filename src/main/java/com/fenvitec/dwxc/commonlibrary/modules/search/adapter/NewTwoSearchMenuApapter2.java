/*
 * Binds recipe entries from the combined search result into rows whose layout id the caller passes
 * in. Each row shows the picture, name, price and VIP price, and no click handling is set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SeacherAllBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewTwoSearchMenuApapter2 extends BaseQuickAdapter<SeacherAllBean.TwoRecipesBean, BaseViewHolder> {

    public NewTwoSearchMenuApapter2(int layoutResId, List<SeacherAllBean.TwoRecipesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeacherAllBean.TwoRecipesBean item) {
        ImageView img = helper.getView(R.id.imageView4);
        GlideUtil.setGrid(getContext(), item.getPic(), img);
        helper.setText(R.id.textView6,item.getName());
        // Each price is concatenated with an empty string so it is set as text. A null object
        // value would print as the word null.
        helper.setText(R.id.textView8,item.getPrice()+"");
        helper.setText(R.id.textView11,item.getVipPrice()+"");
    }

}
