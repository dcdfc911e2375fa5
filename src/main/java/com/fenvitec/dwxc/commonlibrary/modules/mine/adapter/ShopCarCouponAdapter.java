/*
 * Renders coupons as two-part cards and reports a tap on an unclaimed coupon's right half to a
 * listener. setData copies the caller's CouponBean list. Each bind fills the text from the bean,
 * then styles the card by two codes: couponType picks the amount format and colour scheme, and
 * getIsReceived chooses between a claimable card and a greyed, claimed card. A caller registers a
 * GetTicket through setGetTicket to receive the coupon id and row position of a claim tap.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarCouponAdapter extends RecyclerView.Adapter<ShopCarCouponAdapter.MyViewHolder> {
    /**
     * Used for Glide and for resolving colours during binding.
     */
    public Context context;
    private List<CouponBean> list = new ArrayList<>();
    /**
     * Optional claim listener; taps are ignored while it is null.
     */
    GetTicket getTicket;

    public ShopCarCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the rows so that later changes to the caller's list do not reach the adapter, then
     * rebinds all rows; data must not be null.
     */
    public void setData(List<CouponBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon_pop_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCarCouponAdapter.MyViewHolder myViewHolder, int position) {
        CouponBean couponBean = list.get(position);
        myViewHolder.coupon_type_tv.setText(couponBean.getName());
        // useType 1 and 2 share the category-limited text, formatted with the product category
        // name; 0 and 3 use fixed texts.
        switch (couponBean.getUseType()) {
            case 0:
                myViewHolder.coupon_tip_tv.setText("(全场通用，特例商品除外)");
                break;
            case 1:
            case 2:
                myViewHolder.coupon_tip_tv.setText(String.format("(限%s)", couponBean.getProductCategoryName()));
                break;
            case 3:
                myViewHolder.coupon_tip_tv.setText("(限指定商品)");
                break;
        }
        GlideUtil.setGrid(context, couponBean.getIcon(), myViewHolder.logo);
        // couponType 1 is shown as a discount rate; every other type is shown as a money amount.
        if (couponBean.getCouponType() != 1) {
            // Type 0 shows getConditionSub as the amount, while types other than 0 and 1 show
            // getAmount.
            BigDecimal money = couponBean.getCouponType() == 0 ? couponBean.getConditionSub() : couponBean.getAmount();
            SpannableString str = new SpannableString("¥" + money);
            // Shrinks only the first character, the currency sign, to half size; for an amount of
            // 20 the text is "¥20", with "¥" drawn at 0.5x.
            str.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            myViewHolder.coupon_money_tv.setText(str);
        } else {
            // The rate is followed by one suffix character.
            SpannableString str = new SpannableString(couponBean.getConditionSub() + "折");
            // The span starts at the length of the rate's string form and covers one character, so
            // it lands on the suffix. For a rate of 8.5 the text has length 4 and the span covers
            // index 3 to 4. Concatenation and String.valueOf both use the same toString, so the
            // indices match.
            str.setSpan(new RelativeSizeSpan(0.5f), String.valueOf(couponBean.getConditionSub()).length(), String.valueOf(couponBean.getConditionSub()).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            myViewHolder.coupon_money_tv.setText(str);
        }
        myViewHolder.coupon_time_tv.setText(String.format("有效期%s-%s",couponBean.getEffectiveStartTime(), couponBean.getEffectiveEndTime()));

        // 0 means not yet claimed, and any other value takes the claimed branch. Both branches set
        // colours, visibility and the click listener so that a recycled holder shows nothing left
        // over from its previous row.
        if (couponBean.getIsReceived() == 0) {
            myViewHolder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.coupon_status_iv.setVisibility(View.GONE);
            myViewHolder.coupon_get_tv.setText("立即领取");
            // Types 0 to 4 each get their own left and right backgrounds and button colour; only
            // type 0 shows the condition label, which is built from getConditionTotal.
            switch (couponBean.getCouponType()) {
                case 0:
                    myViewHolder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec);
                    myViewHolder.card_right_rl.setBackgroundResource(R.drawable.bg_card_right_fulldec);
                    myViewHolder.coupon_get_tv.setTextColor(context.getResources().getColor(R.color.color_B1974A));
                    myViewHolder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    myViewHolder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal() + "元可用");
                    myViewHolder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_B1974A));
                    myViewHolder.coupon_condition_tv.setBackgroundColor(context.getResources().getColor(R.color.color_FBF2C9));
                    break;
                case 1:
                    myViewHolder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount);
                    myViewHolder.card_right_rl.setBackgroundResource(R.drawable.bg_card_right_discount);
                    myViewHolder.coupon_get_tv.setTextColor(context.getResources().getColor(R.color.color_B65273));
                    myViewHolder.coupon_condition_tv.setVisibility(View.GONE);
                    break;
                case 2:
                    myViewHolder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency);
                    myViewHolder.card_right_rl.setBackgroundResource(R.drawable.bg_card_right_currency);
                    myViewHolder.coupon_get_tv.setTextColor(context.getResources().getColor(R.color.color_ABBB54));
                    myViewHolder.coupon_condition_tv.setVisibility(View.GONE);
                    break;
                case 3:
                    myViewHolder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_freight);
                    myViewHolder.card_right_rl.setBackgroundResource(R.drawable.bg_card_right_freight);
                    myViewHolder.coupon_get_tv.setTextColor(context.getResources().getColor(R.color.color_BD6F55));
                    myViewHolder.coupon_condition_tv.setVisibility(View.GONE);
                    break;
                case 4:
                    myViewHolder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_service);
                    myViewHolder.card_right_rl.setBackgroundResource(R.drawable.bg_card_right_service);
                    myViewHolder.coupon_get_tv.setTextColor(context.getResources().getColor(R.color.color_A24CA7));
                    myViewHolder.coupon_condition_tv.setVisibility(View.GONE);
                    break;
            }
            // The position captured at bind time is passed to the listener along with the coupon
            // id, so the caller can update that row after claiming.
            myViewHolder.card_right_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getTicket != null) {
                        getTicket.getTicket(couponBean.getId(), position);
                    }
                }
            });
        } else {
            myViewHolder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey);
            myViewHolder.card_right_rl.setBackgroundResource(R.drawable.bg_card_right_grey);
            // Removes any listener left by an earlier unclaimed binding of this holder, so a
            // claimed card cannot be tapped to claim again.
            myViewHolder.card_right_rl.setOnClickListener(null);
            myViewHolder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            myViewHolder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            myViewHolder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            myViewHolder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            myViewHolder.coupon_get_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));

            // The claimed-state stamp is shown only here; the unclaimed branch hides it.
            myViewHolder.coupon_status_iv.setVisibility(View.VISIBLE);
            myViewHolder.coupon_status_iv.setBackgroundResource(R.drawable.ticket_y_t);
            myViewHolder.coupon_get_tv.setText("已领取");

            // Claimed type 0 coupons still show the condition label, in white on a light grey
            // background.
            if (couponBean.getCouponType() == 0) {
                myViewHolder.coupon_condition_tv.setVisibility(View.VISIBLE);
                myViewHolder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal() + "元可用");
                myViewHolder.coupon_condition_tv.setBackgroundColor(context.getResources().getColor(R.color.color_EEEEEE));
            } else {
                myViewHolder.coupon_condition_tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's views once per inflated layout so that binding does not repeat the
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        ImageView coupon_status_iv;
        ConstraintLayout card_left_ctl;
        TextView coupon_type_tv;
        TextView coupon_tip_tv;
        TextView coupon_money_tv;
        TextView coupon_condition_tv;
        TextView coupon_time_tv;
        TextView coupon_get_tv;
        RelativeLayout card_right_rl;

        public MyViewHolder(View inflate) {
            super(inflate);
            card_left_ctl = inflate.findViewById(R.id.card_left_ctl);
            card_right_rl = inflate.findViewById(R.id.card_right_rl);
            logo = inflate.findViewById(R.id.logo);
            coupon_status_iv = inflate.findViewById(R.id.coupon_status_iv);
            coupon_type_tv = inflate.findViewById(R.id.coupon_type_tv);
            coupon_tip_tv = inflate.findViewById(R.id.coupon_tip_tv);
            coupon_money_tv = inflate.findViewById(R.id.coupon_money_tv);
            coupon_condition_tv = inflate.findViewById(R.id.coupon_condition_tv);
            coupon_time_tv = inflate.findViewById(R.id.coupon_time_tv);
            coupon_get_tv = inflate.findViewById(R.id.coupon_get_tv);
        }
    }

    public void setGetTicket(GetTicket getTicket) {
        this.getTicket = getTicket;
    }

    /**
     * Receives the id of the tapped coupon and the adapter position it had when it was bound.
     */
    public interface GetTicket {
        void getTicket(int id, int position);
    }
}
