/*
 * Binds the same ranking row as ItemTopRanKingAdapter (rounded recipe picture, ranking badge and
 * name), but for the content entries of a ModuleInfoBean instead of a heat module. Whatever layout
 * is passed must therefore contain iv_itemtop, iv_rankingPic and tv_name.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;

import java.util.List;

public class ItemTopRanKingAdapter2 extends BaseQuickAdapter<ModuleInfoBean.IndexAppContentListBean, BaseViewHolder> {


    public ItemTopRanKingAdapter2(int layoutResId, @Nullable List<ModuleInfoBean.IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean.IndexAppContentListBean item) {
        GlideUtil.setRoundGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.iv_itemtop), 5);
        // getRankingPic goes straight into setImageDrawable, so it supplies a Drawable rather than
        // a resource id or a URL.
        helper.setImageDrawable(R.id.iv_rankingPic, item.getRankingPic());
        helper.setText(R.id.tv_name, "  " + item.getRecipesName());
    }
}
