/*
 * Binds follower rows with the same logic as the followed-user list: an avatar through
 * GlideUtil.setRoundGrid with radius 90, the user name, and a tv_add button styled from the item's
 * follow flag.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.QueryRecipesAttentionOrFansBean;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<QueryRecipesAttentionOrFansBean, BaseViewHolder> {
    public FansAdapter(int layoutResId, List<QueryRecipesAttentionOrFansBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each branch sets text, colour and background together, so a recycled row keeps no styling
     * from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, QueryRecipesAttentionOrFansBean item) {
        GlideUtil.setRoundGrid(getContext(),item.getHeadImg(),(ImageView) helper.getView(R.id.iv_header),90);
        helper.setText(R.id.tv_user_name,item.getUserName());
        // Only the string "0" shows "+关注"; any other value, null included, shows "已关注".
        if("0".equals(item.getIfFollowed())){
            helper.setText(R.id.tv_add,"+关注");
            helper.setTextColor(R.id.tv_add,getContext().getColor(R.color.color_C1635));
            helper.setBackgroundResource(R.id.tv_add,R.drawable.fensi_shape);
        }else {
            helper.setText(R.id.tv_add,"已关注");
            helper.setTextColor(R.id.tv_add,getContext().getColor(R.color.color_999999));
            helper.setBackgroundResource(R.id.tv_add,R.drawable.guanzhu_shape);
        }

    }
}
