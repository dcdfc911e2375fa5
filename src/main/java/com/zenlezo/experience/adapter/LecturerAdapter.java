/*
 * Binds each lecturer bean to a row. Username and explains text are set, and the picture is loaded
 * by Glide with default_square as placeholder and error image. The picture is clipped to rounded
 * corners with an 18-pixel radius. Only the first entry of the recipes list is shown.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.LecturerBean;

import java.util.List;

/**
 * 讲师adapter
 */
public class LecturerAdapter extends BaseQuickAdapter<LecturerBean, BaseViewHolder> {

    public LecturerAdapter(int layoutResId, @Nullable List<LecturerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerBean item) {
        helper.setText(R.id.tv_lecturer_name, item.getUsername());
        helper.setText(R.id.tv_lecturer_explains, item.getExplains());

        Glide.with(getContext()).load(item.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)))
                .into((ImageView) helper.getView(R.id.iv_lecturer_img));

        // Although the id starts with rv_, this view is a TextView. The first recipe is turned
        // into text through string concatenation. A null or empty list clears the text, so a
        // recycled row never shows the previous lecturer's recipe.
        TextView recipesList = helper.getView(R.id.rv_recipesList);
        if (item.getRecipesList() != null && item.getRecipesList().size() != 0) {
            recipesList.setText("" + item.getRecipesList().get(0));
        } else {
            recipesList.setText("");
        }
    }
}
