/*
 * Binds member-priced products to rows showing the picture, name, subtitle, the current price and
 * a struck-through original price. No click handling is set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MemberProductBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchVipGoodsAdapter extends BaseQuickAdapter<MemberProductBean, BaseViewHolder> {

    public SearchVipGoodsAdapter(List<MemberProductBean> data) {
        super(R.layout.item_search_vip_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberProductBean memberProductBean) {
        ImageView ivPic = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvGrade = helper.getView(R.id.tv_vip_grade);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceDel = helper.getView(R.id.tv_price_del);
        // setFlags replaces the paint's flags instead of adding to them, so only strike-through
        // and anti-aliasing remain on. Setting it on every bind also covers recycled views.
        tvPriceDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        GlideUtil.setGrid(getContext(), memberProductBean.getPic(), ivPic);
        tvName.setText(memberProductBean.getName());
        tvDetail.setText(memberProductBean.getSubTitle());
        // Both prices get a ¥ prefix and are printed as returned, without rounding.
        tvPrice.setText("¥" + memberProductBean.getPrice());
        tvPriceDel.setText("¥" + memberProductBean.getOriginalPrice());
    }
}
