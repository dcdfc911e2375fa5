/*
 * Fills coupon cards from a list of SmsCouponListBean in item_newcoupon_pop_layout2 rows. Each
 * bind sets the logo and name, then runs three independent switches. The use type picks the scope
 * text and the effective type picks the validity text. The coupon type picks the card background,
 * the value text and its colour, and whether the condition line shows.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChuZhiKaCouponAdapter extends BaseQuickAdapter<NewStoredValueCardTemplateInfoBean.SmsCouponListBean, BaseViewHolder> {

    public ChuZhiKaCouponAdapter(List<NewStoredValueCardTemplateInfoBean.SmsCouponListBean> list) {
        super(R.layout.item_newcoupon_pop_layout2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewStoredValueCardTemplateInfoBean.SmsCouponListBean item) {
        ConstraintLayout cardLeftCtl = (ConstraintLayout) helper.findView(R.id.card_left_ctl);
        ConstraintLayout cardRightRl = (ConstraintLayout) helper.findView(R.id.card_right_rl);
        ImageView logoIv = (ImageView) helper.findView(R.id.logo);
        ImageView couponStatusTv = (ImageView) helper.findView(R.id.coupon_status_iv);
        TextView nameTv = (TextView) helper.findView(R.id.coupon_type_tv);
        TextView typeTv = (TextView) helper.findView(R.id.coupon_tip_tv);
        TextView valueTv = (TextView) helper.findView(R.id.coupon_money_tv);
        TextView conditionTv = (TextView) helper.findView(R.id.coupon_condition_tv);
        TextView dateTv = (TextView) helper.findView(R.id.coupon_time_tv);
        ImageView getCouponTv = (ImageView) helper.findView(R.id.coupon_get_tv);
        View line = helper.findView(R.id.view3);

        GlideUtil.setRoundGrid(getContext(), item.getPicBrightX(), logoIv, 5);
        nameTv.setText(item.getName());
         //适用范围
        switch (item.getUseType()) {
            // Use types 1 and 2 share a branch that puts the category name into the text; 0, 3 and
            // 4 show fixed text, and other values leave typeTv as it was.
            case 0:
                typeTv.setText("全场通用，特例商品除外");
                break;
            case 1:
            case 2:
                typeTv.setText(String.format("限%s", item.getProductCategoryName()));
                break;
            case 3:
                typeTv.setText("限指定商品");
                break;
            case 4:
                typeTv.setText("限私厨PLUS");
                break;
            default:
                break;
        }


        switch (item.getEffectiveType()) {
            case 0:
                // Keeps the first 11 characters of the start and end times, so both must be
                // non-null and at least 11 characters long or substring throws.
                dateTv.setText(String.format("有效期 %s至%s", item.getEffectiveStartTimeX().substring(0, 11), item.getEffectiveEndTimeX().substring(0, 11)));
                break;
            case 1:
                // Relative validity shows the day count from getGetInvalidDays instead of fixed
                // dates.
                dateTv.setText(String.format("有效期：购买后" + item.getGetInvalidDays() + "天有效"));
                break;
            default:
                break;
        }



        //优惠券类型 --- 0=满减券，1=折扣券，2=现金券，3=包邮券
        switch (item.getType()) {
            // Type 0 shows conditionSub as a currency value and always shows the minimum-total
            // line in the same colour.
            case 0:
                cardRightRl.setBackgroundResource(R.mipmap.bg_full_roll);
                valueTv.setText("¥" + item.getConditionSub());
                valueTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                conditionTv.setVisibility(View.VISIBLE);
                conditionTv.setText("满" + item.getConditionTotal() + "元可用");
                conditionTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                break;
            case 1:
                cardRightRl.setBackgroundResource(R.mipmap.bg_discount_roll);
                // Type 1 appends a discount suffix to conditionSub instead of using a currency
                // prefix.
                valueTv.setText(item.getConditionSub() + "折");
                valueTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffd3966e));
                conditionTv.setVisibility(View.VISIBLE);
                conditionTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffd3966e));

                // Unit 0 uses the money wording. Any other unit uses the item-count wording and
                // drops every ".00", so a total whose string form is "3.00" reads as 3.
                if (item.getConditionUnit() == 0) {
                    conditionTv.setText("满" + item.getConditionTotal() + "元可用");
                } else {
                    String s = item.getConditionTotal() + "";
                    conditionTv.setText("满" + s.replace(".00", "") + "件可用");
                }
                break;

            // Types 2 and 3 show getAmount and hide the condition line, which is why types 0 and 1
            // set it VISIBLE again on reused holders.
            case 2:
                cardRightRl.setBackgroundResource(R.mipmap.bg_cash_roll);
                valueTv.setText("¥" + item.getAmount());
                valueTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ff86b4dc));
                conditionTv.setVisibility(View.GONE);
                break;

            case 3:
                valueTv.setText("¥" + item.getAmount());
                cardRightRl.setBackgroundResource(R.mipmap.bg_freight_roll);
                valueTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ff838ec8));
                conditionTv.setVisibility(View.GONE);
                break;
            // Any other coupon type changes none of the card's background, value or condition
            // views.
            default:
                break;
        }
    }
}
