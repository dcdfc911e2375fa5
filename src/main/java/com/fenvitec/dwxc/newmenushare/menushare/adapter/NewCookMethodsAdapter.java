/*
 * Binds recipe feed cards: picture, author avatar cropped to a circle, name, author, browse and
 * like counts, plus badges toggled by item flags. Each bind sets every badge either visible or
 * gone, so a recycled holder does not keep the previous card's badges.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ProductFlowBeanPBL;

import java.util.List;

public class NewCookMethodsAdapter extends BaseQuickAdapter<ProductFlowBeanPBL.RecipesFlowListBean, BaseViewHolder> {

    public NewCookMethodsAdapter(int layoutResId, @Nullable List<ProductFlowBeanPBL.RecipesFlowListBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductFlowBeanPBL.RecipesFlowListBean item) {

        ConstraintLayout cl_commended = helper.getView(R.id.cl_commended);
        // Shows the recommendation block on every ninth card, at positions 8, 17, 26 and so on,
        // since for example (8+1) % 9 == 0.
        if ((helper.getLayoutPosition()+1) % 9 == 0 && helper.getLayoutPosition()!=0){
            cl_commended.setVisibility(View.VISIBLE);
        } else {
            cl_commended.setVisibility(View.GONE);
        }

        // The video marker is hidden only when isVideo is 0; any other value shows it.
        if (item.getIsVideo() == 0){
            helper.setVisible(R.id.imageView5,false);
        } else {
            helper.setVisible(R.id.imageView5,true);
        }
        // The tv_miqilin label is shown only when tags equals 1.
        if(item.getTags()==1){
            helper.setVisible(R.id.tv_miqilin,true);
        }else{
            helper.setVisible(R.id.tv_miqilin,false);
        }
        GlideUtil.setGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.imageView4));
        GlideUtil.setCircleGrid(getContext(), item.getUserPic(), (ImageView) helper.getView(R.id.imageView8));
        helper.setText(R.id.textView6, item.getRecipesName());
        helper.setText(R.id.textView7, item.getUserName());
        // Joining "" turns these counts into text, so setText does not treat the int as a string
        // resource id.
        helper.setText(R.id.textView8, item.getBrowseCount() + "");
        helper.setText(R.id.textView11, item.getGiveTheThumbsup() + "");

        // Only payment type 0 hides the VIP badge; 1 and every other value show it.
        if (item.getPaymentType() == 0){
            helper.findView(R.id.iv_menu_vip).setVisibility(View.GONE);
        } else if (item.getPaymentType() == 1){
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }

        // The favourite icon follows the like count. Zero gives the iv_weishoucang image and any
        // other count gives the iv_shoucang image, both placed into the same view with bounds set
        // to their minimum size.
        if (item.getGiveTheThumbsup() == 0){
            Drawable nav_up=getContext().getResources().getDrawable(R.mipmap.iv_weishoucang);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            helper.setImageDrawable(R.id.iv_weishoucang, nav_up);
        } else {
            Drawable nav_up=getContext().getResources().getDrawable(R.mipmap.iv_shoucang);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            helper.setImageDrawable(R.id.iv_weishoucang, nav_up);
        }
    }
}
