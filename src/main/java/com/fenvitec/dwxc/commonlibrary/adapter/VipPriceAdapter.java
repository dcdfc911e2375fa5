/*
 * Lists member-card discount tiers for a product, with each row showing the tier name, member
 * price and discount text. Rows whose layout position is below the memberLevelId given at
 * construction are drawn in grey, and the other rows keep the layout's own colours and
 * backgrounds. Rows are recycled, so the first bind of each view caches its original drawables and
 * text colours in view tags, and later binds restore them from there.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipPriceAdapter extends BaseQuickAdapter<CommodityDetailBean.PmsMemberCardDiscountDto, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. convert compares it with row position, not with any field
     * of the tier bean.
     */
    private int memberLevelId;

    public VipPriceAdapter( List<CommodityDetailBean.PmsMemberCardDiscountDto> data,int memberLevelId) {
        super(R.layout.pop_vip_sub_price,data);
        this.memberLevelId = memberLevelId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.PmsMemberCardDiscountDto item) {
        TextView typeNameTv = helper.findView(R.id.type_name_tv);
        TextView member_price_tv = helper.findView(R.id.member_price_tv);
        TextView content_tv = helper.findView(R.id.content_tv);
        TextView tv_daoshou = helper.findView(R.id.tv_daoshou);
        View view = helper.findView(R.id.view);
        typeNameTv.setText(item.getName());
        member_price_tv.setText("¥"+item.getMemberPrice());
        content_tv.setText(item.getDisCountContent());

        // This compares layout position, not a level field. With memberLevelId 2, rows 0 and 1
        // turn grey. Other rows get back the styling the layout gave them.
        if (typeNameTv.getTag(R.id.type_name_tv) == null) {
            // The tag on typeNameTv marks that this view's originals are already cached. It is
            // written only once per view, so grey styling applied on a later bind is never
            // captured as the original.
            view.setTag(R.id.view, view.getBackground());
            typeNameTv.setTag(R.id.type_name_tv, typeNameTv.getTextColors());
            member_price_tv.setTag(R.id.member_price_tv, member_price_tv.getTextColors());
            content_tv.setTag(R.id.content_tv, content_tv.getTextColors());
            tv_daoshou.setTag(R.id.tv_daoshou, tv_daoshou.getBackground());
        }
        if (helper.getLayoutPosition() < memberLevelId){
            view.setBackgroundResource(R.drawable.circle_hui);
            typeNameTv.setTextColor(Color.parseColor("#999999"));
            member_price_tv.setTextColor(Color.parseColor("#999999"));
            content_tv.setTextColor(Color.parseColor("#999999"));
            // Uses the same grey background on every greyed row. The original is still held in the
            // tag for when this view is later bound to a lower tier.
            tv_daoshou.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_hui_radius_2));
        } else {
            // The casts match what the first bind stored in these tags: Drawable for backgrounds
            // and ColorStateList for text colours.
            view.setBackground((Drawable) view.getTag(R.id.view));
            typeNameTv.setTextColor((ColorStateList) typeNameTv.getTag(R.id.type_name_tv));
            member_price_tv.setTextColor((ColorStateList) member_price_tv.getTag(R.id.member_price_tv));
            content_tv.setTextColor((ColorStateList) content_tv.getTag(R.id.content_tv));
            tv_daoshou.setBackground((Drawable) tv_daoshou.getTag(R.id.tv_daoshou));
        }
    }
}
