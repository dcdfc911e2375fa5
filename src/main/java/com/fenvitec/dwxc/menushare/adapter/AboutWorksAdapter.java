/*
 * Binds a user's works into recommendation-style cards. Each card shows the first picture of the
 * work, the member's round avatar, the work description, the member name and the browse count.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AboutWorksAdapter extends BaseQuickAdapter<MenuDetailBean.UserWorksBean.ListBeanXX, BaseViewHolder> {
    public AboutWorksAdapter(List<MenuDetailBean.UserWorksBean.ListBeanXX> data) {
        super(R.layout.item_recommend_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.UserWorksBean.ListBeanXX item) {
        ImageView iv = helper.findView(R.id.iv);
        ImageView ivHead = helper.findView(R.id.iv_menu_head);
        TextView tvName = helper.findView(R.id.tv_name);
        TextView tvAuthor = helper.findView(R.id.tv_menu_name);
        TextView tvLookCount = helper.findView(R.id.tv_look_count);
        // The cover loads only when the picture list is non-empty and its first entry has a
        // non-empty URL; otherwise the ImageView is not touched. Only that first picture is used.
        if (!ListUtils.isEmpty(item.getPic()) &&
                !TextUtils.isEmpty(item.getPic().get(0).getPic()))
            GlideUtil.setRoundGrid(getContext(), item.getPic().get(0).getPic(), iv, 3);
        GlideUtil.setCircleGrid(getContext(), item.getMemberIcon(), ivHead);
        tvName.setText(item.getContentDes());
        tvAuthor.setText(item.getMemberName());
        // Concatenating with an empty string turns the count into text; an int passed straight to
        // setText would be read as a string resource id.
        tvLookCount.setText(item.getWorkBrowseCount() + "");
    }
}
