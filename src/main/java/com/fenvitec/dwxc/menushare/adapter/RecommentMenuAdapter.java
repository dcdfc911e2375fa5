/*
 * Binds recommended recipes from MenuDetailBean into item_recommend_menu_layout rows: a rounded
 * recipe picture, a circular author avatar, the recipe name, the author name and the browse count.
 * Views are found through BaseViewHolder.findView on each convert call rather than kept in a
 * custom holder.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommentMenuAdapter extends BaseQuickAdapter<MenuDetailBean.RecommendListBean, BaseViewHolder> {
    public RecommentMenuAdapter(List<MenuDetailBean.RecommendListBean> data) {
        super(R.layout.item_recommend_menu_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.RecommendListBean item) {
        ImageView iv = helper.findView(R.id.iv);
        ImageView menuHeadIv = helper.findView(R.id.iv_menu_head);
        TextView nameTv = helper.findView(R.id.tv_name);
        TextView menuNameTv = helper.findView(R.id.tv_menu_name);
        TextView lookCountTv = helper.findView(R.id.tv_look_count);

        GlideUtil.setRoundGrid(getContext(),item.getRecipesPic(),iv,3);
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),menuHeadIv);
        nameTv.setText(item.getRecipesName());
        menuNameTv.setText(item.getUserName());
        // Joining with "" makes the count a String, so setText never treats the number as a
        // resource id.
        lookCountTv.setText(""+item.getBrowseCount());
    }
}
