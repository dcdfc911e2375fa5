/*
 * Binds one recipe per row from a detail bean's recipe list: a cover image and a round user avatar
 * through GlideUtil, then the recipe name, author name and browse count.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WorksJobAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.RecipesInfoListBean, BaseViewHolder> {

    public WorksJobAdapter(int layoutResId, @Nullable List<RecipesInfoDetailBean.RecipesInfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.RecipesInfoListBean item) {
        GlideUtil.setGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.imageView16));
        GlideUtil.setCircleGrid(getContext(), item.getUserPic(), (ImageView) helper.getView(R.id.imageView17));

        helper.setText(R.id.textView24, item.getRecipesName());
        helper.setText(R.id.textView25, item.getUserName());
        // The count is joined with an empty string so setText receives text whatever numeric type
        // the getter returns.
        helper.setText(R.id.textView26, item.getBrowseCount() + "");
    }
}
