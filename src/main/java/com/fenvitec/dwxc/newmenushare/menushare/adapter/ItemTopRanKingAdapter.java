/*
 * Binds the ranking entries of a heat module: a recipe picture loaded with rounded corners, a
 * ranking badge drawable and the recipe name.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.HeatModuleBean;

import java.util.List;

public class ItemTopRanKingAdapter extends BaseQuickAdapter<HeatModuleBean.RmsRecipesBean, BaseViewHolder> {


    public ItemTopRanKingAdapter( int layoutResId, @Nullable List<HeatModuleBean.RmsRecipesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeatModuleBean.RmsRecipesBean item) {
        // The 5 is passed to GlideUtil.setRoundGrid as the corner rounding; the name below is
        // prefixed with two spaces.
        GlideUtil.setRoundGrid(getContext(),item.getRecipesPic(),(ImageView) helper.getView(R.id.iv_itemtop),5);
        helper.setImageDrawable(R.id.iv_rankingPic,item.getRankingPic());
        helper.setText(R.id.tv_name,"  "+item.getRecipesName());
    }
}
