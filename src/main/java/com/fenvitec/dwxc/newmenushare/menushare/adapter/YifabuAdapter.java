/*
 * Binds a published-recipe row: a rounded cover image, the recipe name, and browse and collection
 * counts as text.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.QueryStatusListBean;

import java.util.List;

public class YifabuAdapter extends BaseQuickAdapter<QueryStatusListBean, BaseViewHolder> {

    public YifabuAdapter(int layoutResId, @Nullable List<QueryStatusListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryStatusListBean item) {
        // Only the part before the first "?" is loaded, so "a.jpg?w=1" becomes "a.jpg" and a URL
        // without "?" is used whole; a null picture string throws here.
        String[] split = item.getRecipesPic().split("\\?");
        GlideUtil.setRoundGrid(getContext(), split[0], (ImageView) helper.getView(R.id.imageView12),5);
        helper.setText(R.id.textView15, item.getRecipesName());
        helper.setText(R.id.textView8, item.getBrowseCount() + "");
        helper.setText(R.id.textView11, item.getCollectionCount() + "");

    }
}
