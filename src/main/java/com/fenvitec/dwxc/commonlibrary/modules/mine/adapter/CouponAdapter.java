/*
 * Binds each CouponBean to one coupon card row in a BaseQuickAdapter list. It sets the title, a
 * usage-scope tip, a logo, the amount or discount text, the validity text, and the card's colors,
 * backgrounds and action button. The constructor's type picks one of two styling schemes: type 0
 * styles the card from the coupon's use status, and any other value styles it from whether the
 * coupon was received and from its claim status. Within each scheme the coupon type chooses the
 * right-hand background, accent color, button drawable, and whether the spending condition or
 * view3 is shown. Rows are recycled, so any view property a branch leaves unset keeps the value
 * from the previous item bound to that row.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Chooses the styling scheme. 0 styles the card from getUseStatus, and any other value from
     * getIsReceived and getGetStatus. The built-in logo also switches to dark icons for non-zero
     * use statuses unless this is 1.
     */
    private int type;

    /**
     * The list may be null. The row layout is fixed to item_newcoupon_pop_layout, and type is kept
     * for every later convert call.
     */
    public CouponAdapter(@Nullable List<CouponBean> data, int type) {
        super(R.layout.item_newcoupon_pop_layout, data);
        this.type = type;
    }

    /**
     * Called by the base adapter for each bound row. It looks up the card's views, then fills them
     * in this order: title and tip, logo, money text, validity text, and last the colors,
     * backgrounds and buttons for the chosen scheme.
     */
    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        ConstraintLayout cardLeftLayout = helper.findView(R.id.card_left_ctl);
        ConstraintLayout cardRightLayout = helper.findView(R.id.card_right_rl);
        ImageView logo = helper.findView(R.id.logo);
        ImageView statusIv = helper.findView(R.id.coupon_status_iv);
        TextView couponTypeTv = helper.findView(R.id.coupon_type_tv);
        TextView couponTipTv = helper.findView(R.id.coupon_tip_tv);
        TextView couponMoneyTv = helper.findView(R.id.coupon_money_tv);
        TextView couponConditionTv = helper.findView(R.id.coupon_condition_tv);
        TextView couponTimeTv = helper.findView(R.id.coupon_time_tv);
        ImageView couponGetTv = helper.findView(R.id.coupon_get_tv);
        View view3 = helper.findView(R.id.view3);
        couponTypeTv.setText(item.getName());
        // Maps the usage scope to the tip line: 0 is a whole-store text, 1 and 2 insert the
        // product category name, and 3 and 4 are fixed texts. Any other value sets no text, so the
        // tip keeps what the recycled row last showed.
        switch (item.getUseType()) {
            case 0:
                couponTipTv.setText("全场通用，特例商品除外");
                break;
            case 1:
            case 2:
                couponTipTv.setText(String.format("限%s", item.getProductCategoryName()));
                break;
            case 3:
                couponTipTv.setText("限指定商品");
                break;
            case 4:
                couponTipTv.setText("限私厨PLUS");
                break;
        }
        // A non-null, non-empty icon URL is loaded through GlideUtil.setRoundGrid. Otherwise a
        // built-in icon is picked from the coupon type.
        if (item.getIcon() != null && !"".equals(item.getIcon())) {
            GlideUtil.setRoundGrid(getContext(), item.getIcon(), logo, 5);
        } else {
            // Clears any image a recycled row was showing, so that the background resource set
            // below is what appears.
            logo.setImageDrawable(null);
            //判断不可用
            if (type != 1 && item.getUseStatus() != 0) {
                //0：满减券；1：折扣券；2：现金券；3：运费抵扣
                switch (item.getCouponType()) {
                    // Reached when type is not 1 and the use status is non-zero. For example, type
                    // 0 with status 2 on a full-reduction coupon gets icon_fulldec_dark. Coupon
                    // types outside 0–3 leave the background unchanged.
                    case 0:
                        logo.setBackgroundResource(R.mipmap.icon_fulldec_dark);
                        break;
                    case 1:
                        logo.setBackgroundResource(R.mipmap.icon_discount_dark);
                        break;
                    case 2:
                        logo.setBackgroundResource(R.mipmap.icon_cash_dark);
                        break;
                    case 3:
                        logo.setBackgroundResource(R.mipmap.icon_freight_dark);
                        break;
                }

            } else {
                //0：满减券；1：折扣券；2：现金券；3：运费抵扣
                switch (item.getCouponType()) {
                    // Reached for type 1 whatever the use status, and for other types when the use
                    // status is 0; the normal-colored icons are used.
                    case 0:
                        logo.setBackgroundResource(R.mipmap.icon_fulldec);
                        break;
                    case 1:
                        logo.setBackgroundResource(R.mipmap.icon_discount);
                        break;
                    case 2:
                        logo.setBackgroundResource(R.mipmap.icon_cash);
                        break;
                    case 3:
                        logo.setBackgroundResource(R.mipmap.icon_freight);
                        break;
                }
            }
        }
        //金额
        if (item.getCouponType() != 1) {
            // Full-reduction coupons show conditionSub; cash and freight coupons show amount. Both
            // print through BigDecimal.toString, so a scale-2 value of ten reads ¥10.00.
            BigDecimal bigDecimal;
            if (item.getCouponType() == 0) {
                bigDecimal = item.getConditionSub();
            } else {
                bigDecimal = item.getAmount();
            }
            SpannableString ss = new SpannableString("¥" + bigDecimal);
            // A relative size of 1f keeps the currency sign at the normal text size. The span
            // covers only index 0, the ¥ character.
            ss.setSpan(new RelativeSizeSpan(1f), 0, 1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            couponMoneyTv.setText(ss);
        } else {
            // Discount coupons show conditionSub with every ".00" removed, plus the discount
            // suffix. For example, 8.00 becomes "8折", while 8.50 stays "8.50折".
            String couponString = item.getConditionSub().toString().replace(".00", "");
            SpannableString ss = new SpannableString(couponString + "折");
            // Halves only the suffix character. Its start index equals the length of the number
            // string, e.g. 1 for "8".
            ss.setSpan(new RelativeSizeSpan(0.5f), couponString.length(), couponString.length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            couponMoneyTv.setText(ss);
        }

        // A '-' marks raw date text. It is rebuilt as "有效期：start-end", with each time's '-' turned
        // into '.', so YYYY-MM-DD becomes YYYY.MM.DD. The result is stored back into the bean and
        // still contains the '-' separator, so every later bind rebuilds it from the two times
        // with the same result.
        if (item.getSubDateStr().contains("-")) {
            item.setSubDateStr(String.format("有效期：%s-%s", item.getEffectiveStartTime().replace("-", "."), item.getEffectiveEndTime().replace("-", ".")));
        }
        couponTimeTv.setText(item.getSubDateStr());
        // Type 0 scheme: the card is styled by use status. Status 0 gets the colored look; status
        // 1 and every other value get the grey look.
        if (type == 0) {
            switch (item.getUseStatus()) {
                case 0:
                    //UI改变
                    couponTypeTv.setTextColor(getContext().getResources().getColor(R.color.color_f333333));
                    couponTipTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
                    couponTimeTv.setTextColor(getContext().getResources().getColor(R.color.color_FF999999));
                    // Usable coupons get the normal left background. The right background, button
                    // drawable and accent color for the amount and condition come from the coupon
                    // type below.
                    cardLeftLayout.setBackgroundResource(R.mipmap.bg_roll);
                    switch (item.getCouponType()) {
                        case 0:
                            cardRightLayout.setBackgroundResource(R.mipmap.bg_full_roll);
                            couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_full_use));
                            couponConditionTv.setVisibility(View.VISIBLE);
                            // The condition prints getConditionTotal exactly as BigDecimal formats
                            // it, e.g. 100.00 gives "满100.00元可用".
                            couponConditionTv.setText("满" + item.getConditionTotal() + "元可用");
                            view3.setVisibility(View.GONE);
                            couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                            couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                            break;
                        case 1:
                            cardRightLayout.setBackgroundResource(R.mipmap.bg_discount_roll);
                            couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_discount_use));
                            couponConditionTv.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.GONE);
                            couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffd3966e));
                            String couponString;
                            // Condition unit 0 is a money threshold, printed unchanged. Any other
                            // unit is a piece count with ".00" stripped, e.g. 3.00 gives "满3件可用".
                            if (item.getConditionUnit() == 0) {
                                couponString = "满" + item.getConditionTotal().toString() + "元可用";
                            } else {
                                couponString = "满" + item.getConditionTotal().toString().replace(".00", "") + "件可用";
                            }
                            couponConditionTv.setText(couponString);
                            couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffd3966e));
                            break;
                        case 2:
                            cardRightLayout.setBackgroundResource(R.mipmap.bg_cash_roll);
                            couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_cash_use));
                            // Cash and freight coupons have no spending condition, so view3 takes
                            // the condition line's place. In each branch the two are set to
                            // opposite visibilities.
                            couponConditionTv.setVisibility(View.GONE);
                            view3.setVisibility(View.VISIBLE);
                            couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ff86b4dc));
                            break;
                        case 3:
                            cardRightLayout.setBackgroundResource(R.mipmap.bg_freight_roll);
                            couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_freight_use));
                            couponConditionTv.setVisibility(View.GONE);
                            view3.setVisibility(View.VISIBLE);
                            couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ff838ec8));
                            break;
                    }
                    break;
                // Status 1 and the default branch share the grey backgrounds and text colors. They
                // differ only in the button drawable: btn_to_use here, btn_expired for any other
                // status.
                case 1:
                    //背景颜色改变
                    cardLeftLayout.setBackgroundResource(R.mipmap.bg_roll_left_expired);
                    cardRightLayout.setBackgroundResource(R.mipmap.bg_roll_right_expired);
                    couponTypeTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponTipTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponTimeTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_to_use));
                    // Full-reduction and discount coupons keep their condition line, greyed out
                    // and formatted by unit as in the usable branch.
                    if (item.getCouponType() == 0 || item.getCouponType() == 1) {
                        couponConditionTv.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.GONE);
                        couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                        String couponString;
                        String unit;
                        if (item.getConditionUnit() == 0) {
                            couponString = item.getConditionTotal().toString();
                            unit = "元";
                        } else {
                            couponString = item.getConditionTotal().toString().replace(".00", "");
                            unit = "件";
                        }
                        couponConditionTv.setText("满" + couponString + unit + "可用");
                    } else {
                        couponConditionTv.setVisibility(View.GONE);
                        view3.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any use status other than 0 and 1, including negative values, lands here.
                default:
                    //背景颜色改变
                    cardLeftLayout.setBackgroundResource(R.mipmap.bg_roll_left_expired);
                    cardRightLayout.setBackgroundResource(R.mipmap.bg_roll_right_expired);
                    couponTypeTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponTipTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponTimeTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                    couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_expired));
                    if (item.getCouponType() == 0 || item.getCouponType() == 1) {
                        view3.setVisibility(View.GONE);
                        couponConditionTv.setVisibility(View.VISIBLE);
                        couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffc5c5c5));
                        String couponString;
                        String unit;
                        if (item.getConditionUnit() == 0) {
                            couponString = item.getConditionTotal().toString();
                            unit = "元";
                        } else {
                            couponString = item.getConditionTotal().toString().replace(".00", "");
                            unit = "件";
                        }
                        couponConditionTv.setText("满" + couponString + unit + "可用");
                    } else {
                        view3.setVisibility(View.VISIBLE);
                        couponConditionTv.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            // Scheme for any type other than 0. isReceived 0 gives the colored card with a
            // claim-state button; any other value gives a grey card with the ticket_y_t status
            // mark.
            if (item.getIsReceived() == 0) {
                //UI改变
                cardLeftLayout.setBackgroundResource(R.mipmap.bg_roll);
                couponTypeTv.setTextColor(getContext().getResources().getColor(R.color.color_f333333));
                couponTipTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
                couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                couponTimeTv.setTextColor(getContext().getResources().getColor(R.color.bottom_unselect));
                switch (item.getCouponType()) {
                    case 0:
                        cardRightLayout.setBackgroundResource(R.mipmap.bg_full_roll);
                        view3.setVisibility(View.GONE);
                        couponConditionTv.setVisibility(View.VISIBLE);
                        couponConditionTv.setText("满" + item.getConditionTotal() + "元可用");
                        couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                        couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.color_ffb1974a));
                        // Claim status picks the button drawable. Statuses 1 and 2 show the first
                        // and continue variants with the status icon hidden; 3 shows the use
                        // variant plus the toreceive status icon. Other values leave both as the
                        // recycled row had them.
                        switch (item.getGetStatus()) {
                            case 1:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_full_first));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 2:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_full_continue));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 3:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_full_use));
                                statusIv.setVisibility(View.VISIBLE);
                                statusIv.setBackgroundResource(R.mipmap.toreceive);
                                break;
                        }
                        break;
                    case 1:
                        cardRightLayout.setBackgroundResource(R.mipmap.bg_discount_roll);
                        view3.setVisibility(View.GONE);
                        couponConditionTv.setVisibility(View.VISIBLE);
                        couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffd3966e));
                        if (item.getConditionUnit() == 0) {
                            couponConditionTv.setText("满" + item.getConditionTotal().toString() + "元可用");
                        } else {
                            couponConditionTv.setText("满" + item.getConditionTotal().toString().replace(".00", "") + "件可用");
                        }
                        couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ffd3966e));
                        // Same claim-status mapping as the full-reduction case, using the discount
                        // drawables.
                        switch (item.getGetStatus()) {
                            case 1:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_discount_first));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 2:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_discount_continue));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 3:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_discount_use));
                                statusIv.setVisibility(View.VISIBLE);
                                statusIv.setBackgroundResource(R.mipmap.toreceive);
                                break;
                        }
                        break;
                    case 2:
                        cardRightLayout.setBackgroundResource(R.mipmap.bg_cash_roll);
                        view3.setVisibility(View.VISIBLE);
                        couponConditionTv.setVisibility(View.GONE);
                        couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ff86b4dc));
                        // The cash and freight cases repeat that mapping with their own drawables,
                        // and show view3 instead of a condition line.
                        switch (item.getGetStatus()) {
                            case 1:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_cash_first));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 2:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_cash_continue));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 3:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_cash_use));
                                statusIv.setVisibility(View.VISIBLE);
                                statusIv.setBackgroundResource(R.mipmap.toreceive);
                                break;
                        }
                        break;
                    case 3:
                        cardRightLayout.setBackgroundResource(R.mipmap.bg_freight_roll);
                        view3.setVisibility(View.VISIBLE);
                        couponConditionTv.setVisibility(View.GONE);
                        couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.coloe_ff838ec8));
                        switch (item.getGetStatus()) {
                            case 1:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_freight_first));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 2:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_freight_continue));
                                statusIv.setVisibility(View.GONE);
                                break;
                            case 3:
                                couponGetTv.setBackground(getContext().getDrawable(R.mipmap.btn_freight_use));
                                statusIv.setVisibility(View.VISIBLE);
                                statusIv.setBackgroundResource(R.mipmap.toreceive);
                                break;
                        }
                        break;
                }
            } else {
                //UI改变
                cardLeftLayout.setBackgroundResource(R.drawable.bg_card_left_grey);
                // Received coupons use drawable grey backgrounds, not the mipmap expired images of
                // the type 0 scheme.
                cardRightLayout.setBackgroundResource(R.drawable.bg_card_right_grey);
                couponTypeTv.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
                couponTipTv.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
                couponMoneyTv.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
                couponTimeTv.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
                // Set visible here because the unreceived branch hides this icon for claim
                // statuses 1 and 2, and that row may be reused for a received coupon.
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setBackgroundResource(R.drawable.ticket_y_t);

                //满减券、折扣券显示使用条件
                if (item.getCouponType() == 0 || item.getCouponType() == 1) {
                    view3.setVisibility(View.GONE);
                    couponConditionTv.setVisibility(View.VISIBLE);
                    couponConditionTv.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
                    String couponString;
                    String unit;
                    // Same unit rule as above: unit 0 prints the money total as is, e.g.
                    // "满50.00元可用"; other units strip ".00" for a piece count.
                    if (item.getConditionUnit() == 0) {
                        couponString = item.getConditionTotal().toString();
                        unit = "元";
                    } else {
                        couponString = item.getConditionTotal().toString().replace(".00", "");
                        unit = "件";
                    }
                    couponConditionTv.setText("满" + couponString + unit + "可用");
                } else {
                    couponConditionTv.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
