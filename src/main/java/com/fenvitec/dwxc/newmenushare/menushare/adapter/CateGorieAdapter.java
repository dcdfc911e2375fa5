/*
 * Binds recipe cards from a category's topic content list: cover and author images, title, author
 * name and two counts. Three indicators come from item fields: a video mark, a paid badge and a
 * thumbs-up icon.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.TopicContentByTopicIdBean;

import java.util.List;

/**
 * Description:（分类详情）
 */
public class CateGorieAdapter extends BaseQuickAdapter<TopicContentByTopicIdBean.TopicContentsBean, BaseViewHolder> {
    public CateGorieAdapter(int layoutResId, List<TopicContentByTopicIdBean.TopicContentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicContentByTopicIdBean.TopicContentsBean item) {

        GlideUtil.setGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.imageView4));
        GlideUtil.setCircleGrid(getContext(), item.getUserPic(), (ImageView) helper.getView(R.id.imageView8));


        // Only isVideo equal to 1 shows imageView5; every other value hides it.
        if (1== item.getIsVideo()) {
            helper.setVisible(R.id.imageView5, true);
        }else {
            helper.setVisible(R.id.imageView5, false);
        }
        // Payment type 0 removes the paid badge entirely; 1 and every other value show it.
        if (item.getPaymentType() == 0) {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.GONE);
        }else if (item.getPaymentType() == 1){
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }else {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.textView6, item.getRecipesName());
        helper.setText(R.id.textView7, item.getUserName());
        // Appending "" makes each count a String, so setText shows it as text and never reads it
        // as a string resource id.
        helper.setText(R.id.textView8, item.getBrowseCount()+"");
        helper.setText(R.id.textView11, item.getGiveTheThumbsup()+"");
        // Only the string "1" selects the iv_shoucang icon; other values, null included, show
        // iv_weishoucang.
        if ("1".equals(item.getGiveTheThumbsupStatus())) {
            helper.setImageDrawable(R.id.imageView11, getContext().getDrawable(R.mipmap.iv_shoucang));
        } else {
            helper.setImageDrawable(R.id.imageView11, getContext().getDrawable(R.mipmap.iv_weishoucang));
        }

    }
}
