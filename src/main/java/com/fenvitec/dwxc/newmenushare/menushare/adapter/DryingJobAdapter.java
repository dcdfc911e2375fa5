/*
 * Binds user-submitted works for a recipe. The item's contentPic JSON is parsed into a picture
 * list, and its first entry becomes the cover. The member avatar, recipe name, member name and
 * browse count fill the rest of the row.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.menushare.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DryingJobAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.RecipesUserWorksDtoListBean, BaseViewHolder> {
    public DryingJobAdapter(int layoutResId, List<RecipesInfoDetailBean.RecipesUserWorksDtoListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.RecipesUserWorksDtoListBean item) {

        // GsonUtil.analysisArray returns a wildcard list, so the first element is cast back to
        // ContentPicBen before its pic is read.
        List<?> contentPicBeanList = GsonUtil.analysisArray(item.getContentPic(), RecipesInfoDetailBean.RecipesUserWorksDtoListBean.ContentPicBen.class);
        int size = contentPicBeanList.size();

        // With no pictures, imageView16 is cleared on this bind.
        if (size > 0) {
            GlideUtil.setGrid(getContext(),((RecipesInfoDetailBean.RecipesUserWorksDtoListBean.ContentPicBen) contentPicBeanList.get(0)).getPic(),(ImageView)helper.getView(R.id.imageView16));

        } else {
            // Glide's clear cancels any pending load on the view, so a recycled holder neither
            // shows nor later receives the previous item's picture.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.imageView16));
        }

        GlideUtil.setCircleGrid(getContext(),item.getMemberIcon(),(ImageView) helper.getView(R.id.imageView17));
        helper.setText(R.id.textView24,item.getRecipesName());
        helper.setText(R.id.textView25,item.getMemberName());
        helper.setText(R.id.textView26,""+item.getBrowseCount());
    }
}
