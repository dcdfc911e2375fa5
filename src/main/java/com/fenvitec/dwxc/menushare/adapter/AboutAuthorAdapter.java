/*
 * Binds related authors into a list of rows. Each row shows a circular avatar, the author's name,
 * the author's level name and a follow button whose look depends on the follow flag.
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

public class AboutAuthorAdapter extends BaseQuickAdapter<MenuDetailBean.RelationAuthorListBean, BaseViewHolder> {
    public AboutAuthorAdapter(List<MenuDetailBean.RelationAuthorListBean> data) {
        // Each row is inflated from item_menu_author_layout; the list passed here becomes the
        // adapter's data.
        super(R.layout.item_menu_author_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.RelationAuthorListBean item) {
        ImageView icon = helper.findView(R.id.author_icon_iv);
        TextView name = helper.findView(R.id.author_name_tv);
        TextView type = helper.findView(R.id.author_type_tv);
        TextView follow = helper.findView(R.id.author_follow_tv);
        // The avatar loads from the author's picture URL into the icon view through the
        // circular-crop helper.
        GlideUtil.setCircleGrid(getContext(), item.getUserPic(), icon);
        name.setText(item.getUserName());
        type.setText(item.getUserLevelName());
        // An isFollow of 0 selects the grey background, grey 999999 text and the label 已关注; any
        // other value selects the orange background, white text and the label 关注.
        if (item.getIsFollow() == 0) {
            follow.setBackgroundResource(R.drawable.bg_follow_grey);
            follow.setText("已关注");
            follow.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        } else {
            follow.setBackgroundResource(R.drawable.bg_follow_orange);
            follow.setText("关注");
            follow.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
