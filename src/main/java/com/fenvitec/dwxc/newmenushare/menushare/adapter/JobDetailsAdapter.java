/*
 * Shows the pictures of a user's recipe work, one per row, each loaded by GlideUtil.setGrid into
 * the iv_img view of the supplied layout.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.RecipesUserWorksInfoBean;

import java.util.List;

public class JobDetailsAdapter extends BaseQuickAdapter<RecipesUserWorksInfoBean.PicBean, BaseViewHolder> {

    public JobDetailsAdapter(int layoutResId, @Nullable List<RecipesUserWorksInfoBean.PicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesUserWorksInfoBean.PicBean item) {
        // Only the image is set, so the passed layout needs an iv_img ImageView; any other views
        // it holds stay as inflated.
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView)helper.getView(R.id.iv_img));
    }
}
