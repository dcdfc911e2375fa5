/*
 * Renders coupon cards in an order coupon list and lets the user tick them. setData replaces the
 * list and a useType: 0 draws each card from its isSelect state and couponType, while 1 greys
 * every card and hides the tick. Tapping the tick compares its current drawable with choose_no or
 * choose_yes, flips the image, updates the bean's isSelect and reports to OnSelectClick with
 * running counters, the whole list, the new state and the coupon id. While
 * setSelAlreadyBoolean(true) is in force, taps on the tick do nothing.
 */
package com.example.kitchen.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PreviewBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KitchenOrderCouponAdapter extends RecyclerView.Adapter<KitchenOrderCouponAdapter.MyViewHolder>  {

    private Context context;
    /**
     * The adapter's own list: setData clears and refills it, so later changes to the passed list
     * do not show here.
     */
    private List<PreviewBean.CouponComboWrapperDtoBean.CouponListBean> mList = new ArrayList<>();
    /**
     * 0 lets coupons be chosen and 1 shows all of them greyed; any other value skips both
     * colouring blocks in onBindViewHolder.
     */
    private int useType = 0;

    /**
     * Running counters kept for the life of the adapter; setData and clearList do not reset them,
     * and each tap on a tick adds 1 to both.
     */
    int totalCount = 0;
    double totalPrive = 0;


    /**
     * Read only in the tick handler; setData does not reset it.
     */
    private boolean selAlready = false;   //已经选择了优惠券


    public KitchenOrderCouponAdapter(Context context) {
        this.context = context;

    }

    /**
     * Copies the entries and redraws every row. The list must not be null, since addAll is called
     * on it.
     */
    public void setData(List<PreviewBean.CouponComboWrapperDtoBean.CouponListBean> list, int useType) {

        mList.clear();
        mList.addAll(list);
        this.useType = useType;
        notifyDataSetChanged();

    }

    //如果已经选择了一个优惠券，则其他的全部不可选择
    public void setSelAlreadyBoolean(boolean selAlready) {
        this.selAlready = selAlready;

    }


    /**
     * Empties the rows while keeping useType, the counters and selAlready as they were.
     */
    public void clearList() {

        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the caller sees isSelect changes made by taps and any edit it
     * makes shows on the next redraw.
     */
    public List<PreviewBean.CouponComboWrapperDtoBean.CouponListBean> getList() {

        return mList;
    }


    @NonNull
    @Override
    public KitchenOrderCouponAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_order_coupon_pop_layout, parent, false);

        return new KitchenOrderCouponAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull KitchenOrderCouponAdapter.MyViewHolder holder, int position) {


        // The same bean is captured by the tick listener below, which updates its isSelect in
        // place.
        PreviewBean.CouponComboWrapperDtoBean.CouponListBean beanInfo = mList.get(position);

        int isSelect = beanInfo.getIsSelect();   //0已选中，1未选中，2不可选择
        int type = beanInfo.getCouponType();   //优惠券类型

        //设置优惠券名称
        holder.coupon_type_tv.setText(beanInfo.getName());

        //设置优惠券类型
        switch (beanInfo.getCouponType()) {
            // Types outside 0 to 3 leave the tip text as the reused view last showed it.
            case 0:
                holder.coupon_tip_tv.setText("(全场通用)");

                break;
            case 1:
                holder.coupon_tip_tv.setText(String.format("(限品牌)"));
                holder.coupon_tip_tv.setText(String.format("(限分类)"));

                break;
            case 2:
                holder.coupon_tip_tv.setText(String.format("(限分类)"));


                break;
            case 3:
                holder.coupon_tip_tv.setText("(限指定商品)");

                break;
        }

        //Logo
        if (useType == 0) {
            // Usable coupons get the bright picture and others the dark one; an unselectable
            // coupon under useType 0 is switched to dark further down.
            GlideUtil.setGrid(context,beanInfo.getPicBright(), holder.logo);
        } else {
            GlideUtil.setGrid(context,beanInfo.getPicDark(), holder.logo);
        }

        //优惠券金额 打折券条件单位是折，非打折券是元
        if (beanInfo.getCouponType() != 1) {
            // Type 0 shows conditionSub and types 2 and 3 show amount. Example: a value of 10
            // gives ¥10 with the sign at half size.
            BigDecimal str = beanInfo.getCouponType() == 0 ? beanInfo.getConditionSub() : beanInfo.getAmount();
            SpannableString spannableString = new SpannableString("¥" + str);

            // The span covers index 0 to 1, the yuan sign only.
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.coupon_money_tv.setText(spannableString);
        } else {
            // For discount coupons MathUtil formats conditionSub and 折 follows. Example: if it
            // returns "8.5" the text is 8.5折, and the half-size span runs from 3 to 4, covering
            // only 折.
            String str = MathUtil.bigDecimalSplitAndRound(beanInfo.getConditionSub());
            SpannableString spannableString = new SpannableString(str + "折");
            spannableString.setSpan(new RelativeSizeSpan(0.5f), str.length(), str.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.coupon_money_tv.setText(spannableString);
        }

        //设置优惠券使用期限
        holder.coupon_time_tv.setText(beanInfo.getSubDateStr());


        //使用类型 0可选择  1不可选择
        if (useType == 0) {
            // Set visible again because a reused holder may have had the tick hidden by an
            // unselectable card.
            holder.iv_select.setVisibility(VISIBLE);

            //设置字体颜色
            holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.white));
            // White base colours; some state and type cases below replace them.
            holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.white));

            // isSelect picks the tick image and card style; values other than 0, 1 and 2 keep the
            // white base and whatever background the reused view had.
            switch (isSelect) {

                //0已选中
                case 0:

                    //已选中
                    holder.iv_select.setImageResource(R.drawable.choose_yes);

                    // Within the ticked state the coupon type picks the card background and the
                    // colour of the condition and time text.
                    switch (type) {
                        case 0:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec);
                            holder.coupon_condition_tv.setVisibility(VISIBLE);
                            // Example: a conditionUnit of 100 reads 满100元可用.
                            holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");
                            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                            break;
                        case 1:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount);
                            holder.coupon_condition_tv.setVisibility(VISIBLE);
                            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                            // A conditionUnit of 0 gives the yuan wording and any other value the
                            // item wording, so 3 reads 满3件可用.
                            if(beanInfo.getConditionUnit()==0){
                                holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");

                            }
                            else{
                                holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "件可用");
                            }
                            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                            break;
                        case 2:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency_order);
                            // Types 2 and 3 show no condition line.
                            holder.coupon_condition_tv.setVisibility(GONE);
                            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                            break;
                        case 3:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_freight);
                            holder.coupon_condition_tv.setVisibility(GONE);
                            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                            break;
                    }
                    break;

                //1可选择未选中
                case 1:

                    //未选中
                    holder.iv_select.setImageResource(R.drawable.choose_no);


                    switch (type) {
                        case 0:
                            // Unlike the ticked case, the time text keeps its white base colour
                            // for types 0 and 1.
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec_order);
                            holder.coupon_condition_tv.setVisibility(VISIBLE);
                            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                            holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");

                            break;
                        case 1:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount_order);
                            holder.coupon_condition_tv.setVisibility(VISIBLE);
                            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                            if(beanInfo.getConditionUnit()==0){
                                holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");

                            }
                            else {

                                holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "件可用");
                            }
                            break;
                        case 2:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency_order);
                            holder.coupon_condition_tv.setVisibility(GONE);
                            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                            break;
                        case 3:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_freight);
                            holder.coupon_condition_tv.setVisibility(GONE);
                            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                            break;
                    }
                    break;

                //2不可选择
                case 2:
                    // Hiding the tick means this card cannot be toggled, because the only click
                    // listener sits on the tick.
                    holder.iv_select.setVisibility(GONE);
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                    holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                    holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    // Replaces the bright picture loaded earlier, so unselectable cards always
                    // show the dark one.
                    GlideUtil.setGrid(context,beanInfo.getPicDark(), holder.logo);
                    // Hidden by default here; types 0 and 1 below show it again with their own
                    // text.
                    holder.coupon_condition_tv.setVisibility(GONE);


                    // Types 2 and 3 keep the grey background and the hidden condition line set
                    // above.
                    switch (type) {

                        case 0:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                            holder.coupon_condition_tv.setVisibility(VISIBLE);
                            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                            holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");
                            break;
                        case 1:
                            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                            holder.coupon_condition_tv.setVisibility(VISIBLE);
                            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                            if(beanInfo.getConditionUnit()==0){
                                holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");

                            }
                            else {
                                holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "件可用");
                            }
                            break;
                    }
            }

        } else if (useType == 1) {
            // useType 1 greys every card the same way whatever its isSelect value, and again only
            // types 0 and 1 show a condition line.
            holder.iv_select.setVisibility(GONE);
            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
            holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.coupon_condition_tv.setVisibility(GONE);


            switch (type) {

                case 0:
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_condition_tv.setVisibility(VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");
                    break;
                case 1:
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_condition_tv.setVisibility(VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    if(beanInfo.getConditionUnit()==0){
                        holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "元可用");

                    }
                    else {
                        holder.coupon_condition_tv.setText("满" + beanInfo.getConditionUnit() + "件可用");
                    }
                    break;
            }
        }


        // A new listener is set on each bind, holding this holder and bean.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //如果优惠券是可选的
                if (!selAlready){

                    //未选中
                    if (holder.iv_select.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_no).getConstantState())) {

                        // Reached when the tick's current drawable shares choose_no's constant
                        // state, so the image on screen, not the bean's isSelect, decides the
                        // toggle; the bean is then set to 0 to match.
                        holder.iv_select.setImageResource(R.drawable.choose_yes);
                        beanInfo.setIsSelect(0);
                        totalCount++;
                        totalPrive = totalPrive + 1;


                        // The callback is optional; without one only the image and the bean
                        // change.
                        if (onSelectClick != null) {
                            // The whole list is passed so the receiver can read every coupon's
                            // isSelect.
                            onSelectClick.onSelectClick(totalCount, totalPrive, mList, true,beanInfo.getId());
                        }


                    }

                    //已选中
                    else if (holder.iv_select.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {

                        // Reached when the image matches choose_yes: the tick is cleared, the bean
                        // is set to 1 and false is reported.
                        holder.iv_select.setImageResource(R.drawable.choose_no);
                        beanInfo.setIsSelect(1);
                        totalCount++;
                        totalPrive = totalPrive + 1;

                        if (onSelectClick != null) {
                            onSelectClick.onSelectClick(totalCount, totalPrive, mList, false,beanInfo.getId());
                        }
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Only coupons count as rows; there is no header or footer item.
        return mList.size();
    }

    /**
     * Views are looked up once per holder and reused for every later bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout card_left_ctl;
        ImageView logo;
        ImageView iv_select;
        TextView coupon_type_tv;
        TextView coupon_tip_tv;
        TextView coupon_money_tv;
        TextView coupon_condition_tv;
        TextView coupon_time_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            card_left_ctl = itemView.findViewById(R.id.card_left_ctl);
            logo = itemView.findViewById(R.id.logo);
            iv_select = itemView.findViewById(R.id.iv_select);
            coupon_type_tv = itemView.findViewById(R.id.coupon_type_tv);
            coupon_tip_tv = itemView.findViewById(R.id.coupon_tip_tv);
            coupon_money_tv = itemView.findViewById(R.id.coupon_money_tv);
            coupon_condition_tv = itemView.findViewById(R.id.coupon_condition_tv);
            coupon_time_tv = itemView.findViewById(R.id.coupon_time_tv);

        }
    }

    /**
     * Receives the running counters, the adapter's own list, true for a tick or false for an
     * untick, and the coupon id.
     */
    public interface OnSelectClick {
        void onSelectClick(int totalCount, double totalPrive, List<PreviewBean.CouponComboWrapperDtoBean.CouponListBean> list,boolean isSelect,int couponId);
    }

    /**
     * Null until setOnSelectClick is called; taps still flip the image and the bean without it.
     */
    OnSelectClick onSelectClick;

    // 暴露接口给外面用
    public void setOnSelectClick(OnSelectClick onSelect) {
        this.onSelectClick = onSelect;
    }



}
