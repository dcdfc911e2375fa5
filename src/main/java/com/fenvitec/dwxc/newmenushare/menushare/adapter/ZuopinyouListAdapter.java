/*
 * Fills each cell of a work's picture grid with one rounded image loaded from the bean's picture
 * URL through GlideUtil, with a corner value of 5; ZuopinxiuAdapter owns the clicks that open the
 * preview.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesUserWorksListTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZuopinyouListAdapter extends BaseQuickAdapter<RecipesUserWorksListTypeBean, BaseViewHolder> {

    public ZuopinyouListAdapter(int layoutResId, @Nullable List<RecipesUserWorksListTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesUserWorksListTypeBean item) {
        GlideUtil.setRoundGrid(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_img),5);
    }
}
