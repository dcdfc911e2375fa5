/*
 * BaseQuickAdapter rows for a lecturer's RecipesListBean entries. The layout passed in must hold
 * views with the ids tv_name and image, which are looked up at each bind.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.LecturerInfoBean;

import java.util.List;

/**
 * A lecturer's recipes: cover picture and recipe name.
 */
public class RecipesAdapter extends BaseQuickAdapter<LecturerInfoBean.RecipesListBean, BaseViewHolder> {

    public RecipesAdapter(int layoutResId, List<LecturerInfoBean.RecipesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerInfoBean.RecipesListBean item) {
        helper.setText(R.id.tv_name, item.getRecipesName());
        // getContext is the adapter's attached context. The default square shows during loading
        // and on failure, and Glide cancels any earlier request on a recycled view.
        Glide.with(getContext()).load(item.getCoverPicture())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image));
    }
}
