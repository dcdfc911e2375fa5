/*
 * Binds a recipe card from a content-list entry: cover image, recipe name, author avatar and name,
 * view and thumbs-up counts, and several flag-driven markers. Each marker's visibility is set in
 * both branches on every bind, so a recycled card never keeps a previous card's state.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;

import java.util.List;

public class RecommendedTodayAdapter2  extends BaseQuickAdapter<ModuleInfoBean.IndexAppContentListBean, BaseViewHolder> {


    public RecommendedTodayAdapter2(int layoutResId, List<ModuleInfoBean.IndexAppContentListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean.IndexAppContentListBean item) {
        GlideUtil.setGrid(getContext(),item.getRecipesPic(),(ImageView)  helper.getView(R.id.imageView4));
        helper.setText(R.id.textView6,item.getRecipesName());
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),(ImageView)  helper.getView(R.id.imageView8));
        helper.setText(R.id.textView7,item.getUserName());
        // Appending "" passes a String to setText; for an int count this also stops setText from
        // treating the number as a resource id.
        helper.setText(R.id.textView8, item.getBrowseCount() +"");
        helper.setText(R.id.textView11, item.getGiveTheThumbsup() +"");
        // The video marker shows only when getIsVideo is exactly 1.
        if (item.getIsVideo() == 1) {
            helper.setVisible(R.id.imageView5, true);
        } else {
            helper.setVisible(R.id.imageView5, false);
        }

        // Payment type 0 hides the badge; 1 and every other value show it.
        if (item.getPaymentType() == 0) {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.GONE);
        } else if (item.getPaymentType() == 1) {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }

        ImageView iv_weishoucang = helper.getView(R.id.iv_weishoucang);
        // The status is compared as the string "1". Any other value, null included, shows the
        // unfilled icon.
        if ("1".equals(item.getGiveTheThumbsupStatus())) {
            Drawable shoucang = getContext().getResources().getDrawable(R.mipmap.iv_shoucang);
            shoucang.setBounds(0, 0, shoucang.getMinimumWidth(), shoucang.getMinimumHeight());
            iv_weishoucang.setImageDrawable(shoucang);
        } else {
            Drawable shoucang = getContext().getResources().getDrawable(R.mipmap.iv_weishoucang);
            shoucang.setBounds(0, 0, shoucang.getMinimumWidth(), shoucang.getMinimumHeight());
            iv_weishoucang.setImageDrawable(shoucang);
        }
        // A tag value of 1 shows tv_miqilin; any other value hides it.
        if (item.getTags() == 1) {
            helper.setVisible(R.id.tv_miqilin, true);
        } else {
            helper.setVisible(R.id.tv_miqilin, false);
        }

    }

}
