/*
 * Binds one footprint entry: cover and round avatar images, recipe and author names, browse and
 * collection counts, plus flags that drive a video marker, a liked or unliked icon, a selection
 * icon and a VIP badge. Each flag sets both states, so a recycled row never keeps the previous
 * entry's look.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.QueryRecipesFootprintListBean;

import java.util.List;

public class TrackTwoAdapter extends BaseQuickAdapter<QueryRecipesFootprintListBean.DataBean, BaseViewHolder> {

    public TrackTwoAdapter(int layoutResId, @Nullable List<QueryRecipesFootprintListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRecipesFootprintListBean.DataBean item) {
        GlideUtil.setGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.imageView7));
        GlideUtil.setCircleGrid(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.imageView8));

        helper.setText(R.id.textView13, item.getRecipesName());
        helper.setText(R.id.textView14, item.getUserName());
        // Counts are joined with an empty string so setText receives text.
        helper.setText(R.id.textView8, item.getBrowseCount() + "");
        helper.setText(R.id.textView11, item.getCollectionCount() + "");
        // String flags match only "1"; null or any other value takes the else branch.
        if ("1".equals(item.getIsExistVideo())) {
            helper.setVisible(R.id.imageView5, true);
        } else {
            helper.setVisible(R.id.imageView5, false);
        }

        if ("1".equals(item.getIfThumbsUp())) {
            helper.setImageDrawable(R.id.imageView10, getContext().getDrawable(R.mipmap.iv_shoucang));
        } else {
            helper.setImageDrawable(R.id.imageView10, getContext().getDrawable(R.mipmap.iv_weishoucang));
        }

        // getVisibility decides whether the selection icon shows at all, getSelect which image it
        // shows; the image is set even while the icon is hidden.
        if (item.getVisibility()) {
            helper.setVisible(R.id.iv_isSelect, true);
        } else {
            helper.setVisible(R.id.iv_isSelect, false);
        }
        if (item.getSelect()) {
            helper.setImageDrawable(R.id.iv_isSelect, getContext().getResources().getDrawable(R.mipmap.iv_select));
        } else {
            helper.setImageDrawable(R.id.iv_isSelect, getContext().getResources().getDrawable(R.mipmap.iv_unselect));
        }

        // Payment type 0 hides the badge; 1 and every other value show it.
        if (item.getPaymentType() == 0) {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.GONE);
        } else if (item.getPaymentType() == 1) {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }
    }
}
