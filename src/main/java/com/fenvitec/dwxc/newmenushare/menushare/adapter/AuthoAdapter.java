/*
 * Binds the author rows of a recipe detail: a circular avatar, the name and member level. It then
 * picks which of two follow buttons to show, and hides both when the row is the signed-in user.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Description:作者信息
 */
public class AuthoAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.MemberDtoListBean, BaseViewHolder> {
    public AuthoAdapter(int layoutResId, List<RecipesInfoDetailBean.MemberDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.MemberDtoListBean item) {
        GlideUtil.setCircleGrid(getContext(),item.getHeadImg(),(ImageView) helper.getView(R.id.imageView18));
        helper.setText(R.id.textView27,item.getUsername());
        helper.setText(R.id.tv_diamond_member,item.getMemberLevelName()+"");
        // The item's user id is appended to "" so it is compared as text with the stored user id;
        // a match means the viewer is this author, so both buttons are removed with setGone.
        if (Preferences.getUserID().equals(item.getUserId()+"")) {
            helper.setGone(R.id.tv_add,true);
            helper.setGone(R.id.tv_unAdd,true);
        }else {
            // tv_add is restored first because a recycled holder may come from a self row where it
            // was gone. Then "0" in ifFollowed shows tv_add, and any other value shows tv_unAdd.
            helper.setGone(R.id.tv_add,false);
            if ("0".equals(item.getIfFollowed())) {
                helper.setVisible(R.id.tv_add,true);
                helper.setVisible(R.id.tv_unAdd,false);

            }else {
                helper.setVisible(R.id.tv_add,false);
                helper.setVisible(R.id.tv_unAdd,true);

            }
        }

    }
}
