/*
 * Lists the coupons offered on an order screen in a RecyclerView and lets the user tick or untick
 * them. setData replaces the list and sets an adapter-wide useType: value 0 draws coupons bright
 * and styles them by their own isSelect, while value 1 draws every coupon grey with no tick icon.
 * Each row takes its amount text, condition line, card background and colours from the coupon's
 * couponType, isSelect and per-coupon useType. Tapping the left card area flips the tick icon,
 * writes the new isSelect back into the coupon held in mList, and reports two counters, the whole
 * list, the direction and the coupon id to OnSelectClick.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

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
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WriteOrderCouponAdapter extends RecyclerView.Adapter<WriteOrderCouponAdapter.MyViewHolder> {

    /**
     * Owned by the adapter. setData copies the incoming elements in, but getList hands out this
     * same list, so a caller that edits it changes the rows without any notify.
     */
    private List<CouponBean> mList = new ArrayList<>();
    private Context context;
    /**
     * Adapter-wide mode: 0 means selectable and bright, 1 means all greyed. onBindViewHolder reads
     * it as this.useType, because a local of the same name holds the coupon's own use type.
     */
    private int useType = 0;
    private boolean selAlready = false;
    /**
     * While false, taps on the card area return at once and change nothing.
     */
    public boolean isCLick = true;

    /**
     * Goes up by one on every toggle, both selecting and unselecting. setData and clearList do not
     * reset it, so it counts taps rather than ticked coupons.
     */
    int totalCount = 0;

    /**
     * Also goes up by exactly one on each toggle, just like totalCount. This is the value passed
     * to the callback as totalPrive.
     */
    double totalPrive = 0.0;

    public WriteOrderCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * list must not be null, because addAll throws on null. The whole list redraws, since rows are
     * not diffed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CouponBean> list, int useType) {
        mList.clear();
        mList.addAll(list);
        this.useType = useType;
        notifyDataSetChanged();
    }

    public void setSelAlreadyBoolean(boolean selAlready) {
        this.selAlready = selAlready;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearList() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setCLick(boolean isCLick) {
        this.isCLick = isCLick;
    }

    public List<CouponBean> getList() {
        return mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_order_coupon_pop_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // isSelect is captured here and reused by the click listener. A coupon bound as
        // unavailable (2) stays untappable until it is bound again, even if its bean changes.
        CouponBean couponBean = mList.get(position);
        // 0 已勾选；1 未勾选；2 不可用（置灰）
        int isSelect = couponBean.getIsSelect();
        //优惠券类型 0 满减;1 折扣;2 无门槛
        int couponType = couponBean.getCouponType();
        holder.coupon_type_tv.setText(couponBean.getName());

        // 使用类型 0 全场通用;1 仅限品牌;2 仅限分类;3 仅限指定商品
        int useType = couponBean.getUseType();
        // Any other use type leaves coupon_tip_tv with the text from the recycled row.
        switch (useType) {
            case 0:
                holder.coupon_tip_tv.setText("(全场通用)");
                break;
            case 1:
                holder.coupon_tip_tv.setText(String.format("(限品牌)"));
                break;
            case 2:
                holder.coupon_tip_tv.setText(String.format("(限分类)"));
                break;
            case 3:
                holder.coupon_tip_tv.setText("(限指定商品)");
                break;
            default:
                break;
        }
        // This logo choice depends only on the adapter mode. An unavailable coupon (isSelect 2)
        // later reloads the dark picture even in mode 0.
        if (this.useType == 0) {
            GlideUtil.setGrid(context, couponBean.getPicBright(), holder.logo);
        } else {
            GlideUtil.setGrid(context, couponBean.getPicDark(), holder.logo);
        }

        // Every type except discount (1) shows a yen amount. Full-reduction coupons (0) show
        // conditionSub and the others show amount. For example, an amount of 20.00 gives "¥20.00",
        // and the span over index 0 to 1 draws the "¥" at half size.
        if (couponBean.getCouponType() != 1) {
            BigDecimal money = couponBean.getAmount();
            if (couponBean.getCouponType() == 0) {
                money = couponBean.getConditionSub();
            }
            SpannableString sp = new SpannableString("¥" + money);
            //对指定字符串设置字体大小以及样式
            sp.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.coupon_money_tv.setText(sp);
        } else {
            // Discount coupons show conditionSub formatted by MathUtil and followed by "折". If
            // couponUse is "8.5", the text is "8.5折" and the half-size span covers index 3 to 4,
            // the "折" alone.
            String couponUse = MathUtil.bigDecimalSplitAndRound(couponBean.getConditionSub());
            SpannableString sp = new SpannableString(couponUse + "折");
            sp.setSpan(new RelativeSizeSpan(0.5f), couponUse.length(), couponUse.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.coupon_money_tv.setText(sp);
        }

        holder.coupon_time_tv.setText(couponBean.getSubDateStr());
        // In the selectable mode all four texts start white. The branches below then recolour the
        // time and condition text by state and type.
        if (this.useType == 0) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.white));
            // Ticked coupon: each coupon type gets its own card background. Only full-reduction
            // (0) and discount (1) show a condition line; types 2 and 3 hide it.
            if (isSelect == 0) {
                holder.iv_select.setImageResource(R.drawable.choose_yes);
                if (couponType == 0) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal() + "元可用");
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                } else if (couponType == 1) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                    // conditionUnit 0 means a threshold in yuan. Any other value means a count of
                    // items, with ".00" removed, so 3.00 reads "满3件可用" while 3.50 stays
                    // "满3.50件可用".
                    if (couponBean.getConditionUnit() == 0) {
                        holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString() + "元可用");
                    } else {
                        holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString().replace(".00", "") + "件可用");
                    }
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                } else if (couponType == 2) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency_order);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                } else if (couponType == 3) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_freight);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                }
            } else if (isSelect == 1) {
                holder.iv_select.setImageResource(R.drawable.choose_no);
                if (couponType == 0) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                    holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal() + "元可用");
                } else if (couponType == 1) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                    if (couponBean.getConditionUnit() == 0) {
                        holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString() + "元可用");
                    } else {
                        holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString().replace(".00", "") + "件可用");
                    }
                } else if (couponType == 2) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency_order);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                } else if (couponType == 3) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_freight);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                }
            } else if (isSelect == 2) {
                holder.iv_select.setVisibility(View.GONE);
                holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));

                GlideUtil.setGrid(context, couponBean.getPicDark(), holder.logo);
                holder.coupon_condition_tv.setVisibility(View.GONE);

                if (couponType == 0) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal() + "元可用");
                } else if (couponType == 1) {
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    if (couponBean.getConditionUnit() == 0) {
                        holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString() + "元可用");
                    } else {
                        holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString().replace(".00", "") + "件可用");
                    }
                }
            }
        } else if (this.useType == 1) {
            holder.iv_select.setVisibility(View.GONE);
            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
            holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.coupon_condition_tv.setVisibility(View.GONE);
            if (couponType == 0) {
                holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal() + "元可用");
            } else if (couponType == 1) {
                holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (couponBean.getConditionUnit() == 0) {
                    holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString() + "元可用");
                } else {
                    holder.coupon_condition_tv.setText("满" + couponBean.getConditionTotal().toString().replace(".00", "") + "件可用");
                }
            }
        }

        // The listener is attached on every bind, so it always captures the current row's coupon
        // and its bound isSelect.
        holder.card_left_ctl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("isCLick = %s", isCLick);
                if (!isCLick) return;
                if (isSelect != 2) {
                    // The current state is read from the icon itself by comparing its drawable's
                    // ConstantState with freshly loaded choose_no and choose_yes. If the icon
                    // matches neither, the tap does nothing.
                    if (holder.iv_select.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_no).getConstantState())) {
                        holder.iv_select.setImageResource(R.drawable.choose_yes);
                        // Writing 0 into the bean, which is the same object held in mList, lets
                        // the list passed to the callback reflect this tap. No notify is sent, so
                        // only this row's icon changes.
                        couponBean.setIsSelect(0);

                        totalCount += 1;

                        totalPrive += 1;

                        if (onSelectClick != null) {
                            onSelectClick.onSelectClick(totalCount, totalPrive, mList, true, couponBean.getId());
                        }
                    } else if (holder.iv_select.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                        holder.iv_select.setImageResource(R.drawable.choose_no);
                        // Unticking stores 1, the unticked state. It is reported with isFlag
                        // false.
                        couponBean.setIsSelect(1);

                        totalCount += 1;

                        totalPrive += 1;

                        if (onSelectClick != null) {
                            onSelectClick.onSelectClick(totalCount, totalPrive, mList, false, couponBean.getId());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches this row layout's card area, logo, tick icon and four text views, so binding does no
     * view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout card_left_ctl;
        ImageView logo, iv_select;
        TextView coupon_type_tv, coupon_tip_tv, coupon_money_tv, coupon_condition_tv, coupon_time_tv;

        public MyViewHolder(View view) {
            super(view);
            card_left_ctl = (ConstraintLayout) view.findViewById(R.id.card_left_ctl);
            logo = (ImageView) view.findViewById(R.id.logo);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            coupon_type_tv = (TextView) view.findViewById(R.id.coupon_type_tv);
            coupon_tip_tv = (TextView) view.findViewById(R.id.coupon_tip_tv);
            coupon_money_tv = (TextView) view.findViewById(R.id.coupon_money_tv);
            coupon_condition_tv = (TextView) view.findViewById(R.id.coupon_condition_tv);
            coupon_time_tv = (TextView) view.findViewById(R.id.coupon_time_tv);
        }
    }

    /**
     * Null until setOnSelectClick is called. Taps still flip the icon and the bean, but nothing is
     * reported.
     */
    WriteOrderCouponAdapter.OnSelectClick onSelectClick;

    public interface OnSelectClick {
        void onSelectClick(int totalCount, double totalPrive, List<CouponBean> mList, boolean isFlag, int couponId);
    }

    public void setOnSelectClick(WriteOrderCouponAdapter.OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }
}
