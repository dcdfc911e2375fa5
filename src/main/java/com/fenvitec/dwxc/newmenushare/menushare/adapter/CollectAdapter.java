/*
 * Binds a user's collected recipes as cards: cover, circular author avatar, recipe and author
 * names, and browse and collection counts. It then sets the video mark, thumbs-up icon and paid
 * badge from string and int flags.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.QueryRecipesCollectionBean;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<QueryRecipesCollectionBean, BaseViewHolder> {
    public CollectAdapter(int layoutResId, List<QueryRecipesCollectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRecipesCollectionBean item) {
        GlideUtil.setGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.imageView4));
        GlideUtil.setCircleGrid(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.imageView8));
        helper.setText(R.id.textView6, item.getRecipesName());
        helper.setText(R.id.textView7, item.getUserName());
        // Appending "" gives setText a String, so a numeric count is shown as text rather than
        // looked up as a resource id.
        helper.setText(R.id.textView8, item.getBrowseCount()+"");
        helper.setText(R.id.textView11, item.getCollectionCount()+"");
        // isExistVideo is compared as text: only "1" shows imageView5, and any other value, null
        // included, hides it.
        if ("1".equals(item.getIsExistVideo())) {
            helper.setVisible(R.id.imageView5, true);
        }else {
            helper.setVisible(R.id.imageView5, false);
        }

        // The view with id iv_weishoucang gets either icon: "1" in ifThumbsUp picks iv_shoucang,
        // and anything else keeps iv_weishoucang.
        if ("1".equals(item.getIfThumbsUp())) {
            helper.setImageDrawable(R.id.iv_weishoucang, getContext().getDrawable(R.mipmap.iv_shoucang));
        } else {
            helper.setImageDrawable(R.id.iv_weishoucang, getContext().getDrawable(R.mipmap.iv_weishoucang));
        }
        // Payment type 0 removes the paid badge; 1 and all other values show it.
        if (item.getPaymentType() == 0) {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.GONE);
        }else if (item.getPaymentType() == 1){
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }else {
            helper.findView(R.id.iv_menu_vip).setVisibility(View.VISIBLE);
        }
        // tv_miqilin is hidden on every row of this adapter.
        helper.setVisible(R.id.tv_miqilin,false);

    }

}
