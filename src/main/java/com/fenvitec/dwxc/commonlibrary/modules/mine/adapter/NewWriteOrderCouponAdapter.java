/*
 * Shows a popup's coupon rows and lets the user toggle usable coupons on or off. setData copies a
 * list into mList and stores useType. onBindViewHolder then draws each row's name, scope tip,
 * amount or discount label and validity range, and styles the row from useType and the coupon's
 * isSelect flag and couponType. Tapping the toggle icon flips the bean's isSelect between 0 and 1,
 * bumps two counters and reports through OnSelectClick. After a tap, selAlready blocks further
 * taps until the caller calls setSelAlreadyBoolean(false).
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.NewSmsCouponBean;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Coupon list for the order coupon popup. useType decides whether every row is drawn as usable,
 * with a select toggle (save a coupon whose select flag is 2, greyed out), or greyed out with no
 * toggle.
 */
public class NewWriteOrderCouponAdapter extends RecyclerView.Adapter<NewWriteOrderCouponAdapter.MyViewHolder> {
    /**
     * Used to resolve colors and drawables during binding; onCreateViewHolder takes its inflater
     * from the parent instead.
     */
    private Context context;
    private List<NewSmsCouponBean.AvailCouponListBean> mList = new ArrayList<>();
    private int useType = 0;//0能使用 1不能使用
    /**
     * The first accepted tap sets this to true, and only setSelAlreadyBoolean clears it. The owner
     * must reset it after handling the callback, or every later tap is ignored.
     */
    private boolean selAlready = false;//点击太频繁拦截事件

    public NewWriteOrderCouponAdapter(Context context) {
        this.context = context;

    }

    /**
     * Copies the elements of l into the adapter's own list, so later changes to l are not seen,
     * and a null l throws from addAll. The new useType applies to every row, and the full refresh
     * rebinds all rows with it.
     */
    public void setData(List<NewSmsCouponBean.AvailCouponListBean> l, int useType) {
        mList.clear();
        mList.addAll(l);
        this.useType = useType;

        notifyDataSetChanged();
    }

    /**
     * Pass false to accept the next tap on a toggle; the click handler sets it to true itself.
     */
    public void setSelAlreadyBoolean(boolean bean) {
        selAlready = bean;
    }

    /**
     * Empties the rows but leaves useType and both counters unchanged.
     */
    public void clearList() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, including isSelect values changed by taps. Changes made
     * through it are not shown until the caller notifies the adapter.
     */
    public List<NewSmsCouponBean.AvailCouponListBean> getList() {
        return mList;
    }

    @Override
    public NewWriteOrderCouponAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_write_order_coupon_pop_layout, parent, false);
        NewWriteOrderCouponAdapter.MyViewHolder viewHolder = new NewWriteOrderCouponAdapter.MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Running counters passed to OnSelectClick. Within this class only the click handler changes
     * them: each accepted tap adds one to both, whichever way it toggles, and setData and
     * clearList do not reset them.
     */
    int totalCount = 0;
    double totalPrive = 0;

    @Override
    public void onBindViewHolder(final NewWriteOrderCouponAdapter.MyViewHolder holder, int position) {
        final NewSmsCouponBean.AvailCouponListBean bean = mList.get(position);
        int isSelect = bean.getIsSelect();//选择标识：0-选择 1-不选择 2-不能用(根据传入用不用)
        int couponType = bean.getCouponType();
        holder.coupon_type_tv.setText(bean.getCouponName());
        // Types outside 0 to 3 set no tip text, so a recycled row keeps the text from its previous
        // binding.
        switch (bean.getCouponType()) {
            case 0://满减券
                holder.coupon_tip_tv.setText("(全场通用，特例商品除外)");
                break;
            case 1://折扣券
            case 2://区域货币
                holder.coupon_tip_tv.setText(String.format("(限%s)", bean.getCouponUseType()));
                break;
            case 3://包邮券
                holder.coupon_tip_tv.setText("(限指定商品)");
                break;
        }
        // Non-discount types show a yuan amount: type 0 shows couponConditionSub, and types 2 and
        // 3 show couponAmount. The span halves only index 0, the ¥ sign, so an amount of 10 reads
        // as a small ¥ followed by a full-size 10.
        if (bean.getCouponType() != 1) {
            BigDecimal bigDecimal = null;
            if (bean.getCouponType() == 0) {
                bigDecimal = new BigDecimal(bean.getCouponConditionSub());
            } else {
                bigDecimal = new BigDecimal(bean.getCouponAmount());
            }
            SpannableString spannableString = new SpannableString("¥" + bigDecimal);
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.coupon_money_tv.setText(spannableString);
        } else {//折扣券
            // The discount label puts 折 after the rounded value and halves just that character;
            // for the text "8.5" the span runs from index 3 to 4.
            String bigDecimal = MathUtil.bigDecimalSplitAndRound(new BigDecimal(bean.getCouponConditionSub()));
            SpannableString spannableString = new SpannableString(bigDecimal + "折");
            spannableString.setSpan(new RelativeSizeSpan(0.5f), bigDecimal.length(), bigDecimal.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.coupon_money_tv.setText(spannableString);
        }
        // Start and end times are joined as given around " - ", with no formatting.
        holder.coupon_time_tv.setText(bean.getEffectiveStartTime() + " - " + bean.getEffectiveEndTime());
        // The four text views are first reset to white because a recycled holder may still carry
        // the grey set by the isSelect 2 or useType 1 paths. Each type branch below then overrides
        // only the colors it needs.
        if (useType == 0) {//满足
            holder.iv_select.setVisibility(View.VISIBLE);

            holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.white));
            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.white));

            // Selected coupons show the choose_yes icon, which the click handler later reads to
            // decide which way to toggle.
            if (isSelect == 0) {
                holder.iv_select.setImageResource(R.drawable.choose_yes);
                if (couponType == 0) {//满减券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                } else if (couponType == 1) {//折扣券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                    if (bean.getConditionUnit() == 0) {//0金额 1件数
                        holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                    } else {
                        // Count conditions drop a literal ".00" from the text of the total, so a
                        // total rendered as "3.00" reads 满3件可用; any other text is left as it is.
                        holder.coupon_condition_tv.setText("满" + String.valueOf(bean.getCouponConditionTotal()).toString().replace(".00", "") + "件可用");
                    }
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                } else if (couponType == 2) {//区域货币
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency_order);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                } else if (couponType == 3) {//包邮券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_freight);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                }
            } else if (isSelect == 1) {
                holder.iv_select.setImageResource(R.drawable.choose_no);
                if (couponType == 0) {//满减券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_fulldec_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FAF1C9));
                    holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                } else if (couponType == 1) {//折扣券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_discount_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_FFFDD1DF));
                    if (bean.getConditionUnit() == 0) {//0金额 1件数
                        holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                    } else {
                        holder.coupon_condition_tv.setText("满" + String.valueOf(bean.getCouponConditionTotal()).replace(".00", "") + "件可用");
                    }
                } else if (couponType == 2) {//区域货币
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_currency_order);
                    holder.coupon_condition_tv.setVisibility(View.GONE);
                    holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_FFEBF4BB));
                } else if (couponType == 3) {//包邮券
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
                if (couponType == 0) {//满减券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                } else if (couponType == 1) {//折扣券
                    holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                    holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                    holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                    if (bean.getConditionUnit() == 0) {//0金额 1件数
                        holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                    } else {
                        holder.coupon_condition_tv.setText("满" + String.valueOf(bean.getCouponConditionTotal()).replace(".00", "") + "件可用");
                    }
                }
            }
        } else if (useType == 1) {//不满足
            holder.iv_select.setVisibility(View.GONE);
            holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
            holder.coupon_type_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_tip_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_money_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_time_tv.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.coupon_condition_tv.setVisibility(View.GONE);
            if (couponType == 0) {//满减券
                holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
            } else if (couponType == 1) {//折扣券
                holder.card_left_ctl.setBackgroundResource(R.drawable.bg_card_left_grey_order);
                holder.coupon_condition_tv.setVisibility(View.VISIBLE);
                holder.coupon_condition_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (bean.getConditionUnit() == 0) {//0金额 1件数
                    holder.coupon_condition_tv.setText("满" + bean.getCouponConditionTotal() + "元可用");
                } else {
                    holder.coupon_condition_tv.setText("满" + String.valueOf(bean.getCouponConditionTotal()).replace(".00", "") + "件可用");
                }
            }
        }
        // A new listener is attached on each bind and captures this holder and this bean. The
        // direction of the toggle comes from the icon currently shown, compared through its
        // drawable constant state, not from bean.isSelect. If the icon matches neither drawable
        // nothing changes, though selAlready is already true by then.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selAlready) {
                    return;
                }
                selAlready = true;
                // Unselected to selected: the icon and isSelect 0 are written before the callback,
                // so the list passed out already marks this coupon as selected, and isAdd is true.
                if (holder.iv_select.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_no).getConstantState())) {
                    holder.iv_select.setImageResource(R.drawable.choose_yes);
                    bean.setIsSelect(0);
                    totalCount = totalCount + 1;
                    totalPrive = totalPrive + 1;
                    if (onSelectClick != null) {
                        onSelectClick.onSelectClick(totalCount, totalPrive, mList, true, bean.getId());
                    }
                } else if (holder.iv_select.getDrawable().getConstantState().equals(context.getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                    holder.iv_select.setImageResource(R.drawable.choose_no);
                    bean.setIsSelect(1);
                    totalCount = totalCount + 1;
                    totalPrive = totalPrive + 1;
                    if (onSelectClick != null) {
                        onSelectClick.onSelectClick(totalCount, totalPrive, mList, false, bean.getId());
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
     * Looks up the row's views once per inflated layout so each binding can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout card_left_ctl;
        ImageView logo; // logo图标
        ImageView iv_select; // 选择按钮
        TextView coupon_type_tv; // 券类型名称
        TextView coupon_tip_tv; // 券类型描述（不同类型样式不一）
        TextView coupon_money_tv; // 金额
        TextView coupon_condition_tv; // 使用条件
        TextView coupon_time_tv; // 使用有效期

        public MyViewHolder(View view) {
            super(view);
            card_left_ctl = view.findViewById(R.id.card_left_ctl);
            logo = view.findViewById(R.id.logo);
            iv_select = view.findViewById(R.id.iv_select);
            coupon_type_tv = view.findViewById(R.id.coupon_type_tv);
            coupon_tip_tv = view.findViewById(R.id.coupon_tip_tv);
            coupon_money_tv = view.findViewById(R.id.coupon_money_tv);
            coupon_condition_tv = view.findViewById(R.id.coupon_condition_tv);
            coupon_time_tv = view.findViewById(R.id.coupon_time_tv);
        }
    }

    /**
     * Optional listener. The click handler checks it for null, and without it a tap only updates
     * the row and the bean.
     */
    OnSelectClick onSelectClick;

    public void setOnSelectClick(OnSelectClick onSelectClick1) {
        this.onSelectClick = onSelectClick1;
    }

    /**
     * count and prive are the adapter's running counters, and list is the adapter's live list with
     * the new isSelect already set. isAdd tells whether the coupon was selected, and couponId is
     * the tapped bean's id.
     */
    public interface OnSelectClick {
        void onSelectClick(int count, double prive, List<NewSmsCouponBean.AvailCouponListBean> list, boolean isAdd, int couponId);
    }
}
