/*
 * Binds stored-value card rows: name, store, card number, a validity line, an amount whose form
 * depends on card type, and colours, background picture, badge and buttons chosen by use status
 * and, for status 0, by get type. The card-type switch runs before the status switch, so a status
 * branch can override it, as status 5 does by hiding the notes label. Clicks on transfer, CDK and
 * consumption record pass the row's layout position to callbacks, while pay passes the card id.
 * Each callback is set through its setter and checked for null, so an unset one makes its click do
 * nothing.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CarNotesPop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyStoredValueCardAdapter extends BaseQuickAdapter<MyStirdValueCasrBean, BaseViewHolder> {

    /**
     * Callbacks for the transfer, CDK and consumption-record buttons. Each stays null until its
     * setter runs, and the click handlers skip the call while it is null.
     */
    private ZengKa iZengKa;
    private CDK iCDK;
    private xiaoFeiJiLu IxiaoFeiJiLu;
    private static final String TAG = "MyStoredValueCardAdapte";

    /**
     * Pay callback, set by setPayClick or directly since the field is public; it receives the card
     * id, not a row position.
     */
    public MyStoredValuePayOnClick myStoredValuePayOnClicks;

    public MyStoredValueCardAdapter(int layoutResId, @Nullable List<MyStirdValueCasrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStirdValueCasrBean item) {
        // 背景图
        ImageView iv_bg = (ImageView) helper.findView(R.id.iv_bg);
        ConstraintLayout cl = (ConstraintLayout) helper.findView(R.id.cl);
        // 名字
        TextView tvName = (TextView) helper.findView(R.id.tv_name);
        tvName.setText(item.getCardName());
        // 门店名
        TextView tvAddress = (TextView) helper.findView(R.id.tv_address);
        tvAddress.setText(item.getStoreName());
        // 卡号
        TextView tvCard = (TextView) helper.findView(R.id.tv_card);
        tvCard.setText(item.getCardNo());
        // 备注
        TextView tvNotes = (TextView) helper.findView(R.id.tv_notes);
        TextView tvValidPeriod = (TextView) helper.findView(R.id.tv_valid_period);
//        备注点击
        tvNotes.setOnClickListener(v -> {
            // Each bind replaces the listener from the view's previous item, so the popup is built
            // on click with the description of the item bound now.
            CarNotesPop carNotesPop = new CarNotesPop(getContext());
            carNotesPop.setDescription(item.getDescription());
            carNotesPop.showDialog();
        });

        //去充值
        TextView tvPay = (TextView) helper.findView(R.id.tv_pay);
        tvPay.setOnClickListener(v -> {
            if (myStoredValuePayOnClicks != null) {
                myStoredValuePayOnClicks.pay(item.getId());
            }
        });

        //有效时间
        if (item.getCardType() != 6) {
            // Reached for every card type except 6, which reads as long-term valid below. A
            // non-empty getInvalidDays gives a day count, for example 30 shows 有效期：30天; otherwise
            // the first 11 characters of the start and end times are shown, with an empty part for
            // a null time.
            if (item.getGetInvalidDays() != null && !"".equals(item.getGetInvalidDays())) {
                tvValidPeriod.setText("有效期：" + item.getGetInvalidDays() + "天");
            } else {
                // substring(0, 11) needs at least 11 characters, and a shorter time string throws.
                tvValidPeriod.setText("有效期：" + (item.getEffectiveStartTime() != null ? item.getEffectiveStartTime().substring(0, 11) : "") + "至 " + (item.getEffectiveEndTime() != null ? item.getEffectiveEndTime().substring(0, 11) : ""));
            }
        } else {
            tvValidPeriod.setText("有效期：长期有效");
        }

        //金额或次数
        TextView tvAmount = (TextView) helper.findView(R.id.tv_amount);
        //转增
        ImageView ivZeng = (ImageView) helper.findView(R.id.iv_zeng);
        // Only isAttach equal to 1 shows the transfer mark; its image is chosen later by status.
        if (item.getIsAttach() == 1) {
            ivZeng.setVisibility(View.VISIBLE);
        } else {
            ivZeng.setVisibility(View.GONE);
        }
        //转增按钮
        LinearLayout llRechange = helper.findView(R.id.ll_rechange);
        TextView tvZhuanzeng = helper.findView(R.id.tv_zhuanzeng);
        // The transfer callback fires only while the label reads exactly 转赠, which only status 0
        // with get type 0 or 1 sets. Status 4 relabels it 转赠中, so a click then does nothing.
        llRechange.setOnClickListener(v -> {
            if ("转赠".equals(tvZhuanzeng.getText().toString())) {
                if (iZengKa != null) {
                    // getLayoutPosition is read at click time, so the callback gets the row's
                    // current position rather than the one it had when bound.
                    iZengKa.zengKa(helper.getLayoutPosition());
                }
            }
        });
        //状态
        ImageView tvStatus = helper.findView(R.id.tv_status);
        //CDK按钮
        LinearLayout ll_cdk = helper.findView(R.id.ll_cdk);
        ll_cdk.setOnClickListener(v -> {
            if (iCDK != null) {
                iCDK.CDK(helper.getLayoutPosition());
            }
        });
        //消费记录按钮
        ImageView iv_xiaofeijilu = helper.findView(R.id.iv_xiaofeijilu);
        iv_xiaofeijilu.setOnClickListener(v -> {
            if (IxiaoFeiJiLu != null) {
                IxiaoFeiJiLu.xiaofeijilu(helper.getLayoutPosition());
            }
        });

        //课程卡
        Drawable nav_right_back = getContext().getResources().getDrawable(R.mipmap.icon_course_card);
        //尊享卡
        Drawable nav_right_back2 = getContext().getResources().getDrawable(R.mipmap.icon_premium_card);

        // 一定要设置Bounds，要不然看不到效果
        nav_right_back.setBounds(0, 0, nav_right_back.getMinimumWidth(), nav_right_back.getMinimumHeight());
        nav_right_back2.setBounds(0, 0, nav_right_back2.getMinimumWidth(), nav_right_back2.getMinimumHeight());
        // Card type picks the notes icon and colour, whether the pay button shows, and the amount
        // text. Type 5 uses the course-card icon with white text and shows the balance with ¥ when
        // cardUseType is 1, otherwise a count such as 3次. Type 6 shows the pay button and the
        // premium icon. Type 7 shows 无限次, and any other type shows the ¥ balance with the
        // course-card icon.
        switch (item.getCardType()) {
            case 5:
                tvNotes.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvNotes.setCompoundDrawables(nav_right_back, null, null, null);
                tvNotes.setTextColor(Color.parseColor("#FFFFFF"));
                if (item.getCardUseType() == 1) {
                    tvAmount.setText(TextUtil.setText￥("¥" + item.getCardBalance(), 15, 25));
                } else {
                    tvAmount.setText(TextUtil.setText(item.getCardUseNum() + "次", "次", 15, 25));
                }
                break;
            case 6:
                tvNotes.setVisibility(View.VISIBLE);
                // Type 6 alone shows the pay button. Every branch sets its visibility, so a
                // recycled row does not keep it from an earlier type 6 card.
                tvPay.setVisibility(View.VISIBLE);
                tvNotes.setCompoundDrawables(nav_right_back2, null, null, null);
                tvNotes.setTextColor(Color.parseColor("#A79379"));
                tvAmount.setText(TextUtil.setText￥("¥" + item.getCardBalance(), 15, 25));
                break;
            case 7://尊享卡
                tvNotes.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvNotes.setCompoundDrawables(nav_right_back2, null, null, null);
                tvNotes.setTextColor(Color.parseColor("#A79379"));
                tvAmount.setText(TextUtil.setText￥("无限次", 15, 25));
                break;
            default:
                tvNotes.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvNotes.setCompoundDrawables(nav_right_back, null, null, null);
                tvNotes.setTextColor(Color.parseColor("#FFFFFF"));
                tvAmount.setText(TextUtil.setText￥("¥" + item.getCardBalance(), 15, 25));
                break;
        }
        // Debug log of the three codes that drive the switches below.
        Log.d(TAG, "convertaaaaa: " + item.getCardType() + "--" + item.getUseStatus() + "--" + item.getGetType());
        // Status sets the colours, background and buttons on every branch because views are
        // recycled. tvStatus is cleared first and only set for statuses 2, 3 and 5, and any status
        // outside 0 to 5 changes nothing else here.
        tvStatus.setBackground(null);
        switch (item.getUseStatus()) {
            case 0:
                // Card types 6 and 7 get the brown #A79379 text and a hidden transfer button
                // before the get-type switch, which can overwrite both.
                if (item.getCardType() == 6 || item.getCardType() == 7) {
                    tvName.setTextColor(Color.parseColor("#A79379"));
                    tvAddress.setTextColor(Color.parseColor("#A79379"));
                    tvValidPeriod.setTextColor(Color.parseColor("#A79379"));
                    tvAmount.setTextColor(Color.parseColor("#A79379"));
                    tvCard.setTextColor(Color.parseColor("#A79379"));
                    llRechange.setVisibility(View.GONE);
                }
                // Get type 0 or 1 shows the transfer button with white text, then turns the text
                // back to brown and hides the button for card types 6 and 7. Get type 2 or 3 sets
                // white text on every card type, so a type 6 card with get type 2 ends up white,
                // not brown. Any other get type keeps the result of the block above.
                switch (item.getGetType()) {
                    case 0:
                    case 1:
                        tvName.setTextColor(Color.parseColor("#FFFFFF"));
                        tvAddress.setTextColor(Color.parseColor("#FFFFFF"));
                        tvValidPeriod.setTextColor(Color.parseColor("#FFFFFF"));
                        tvAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        tvCard.setTextColor(Color.parseColor("#FFFFFF"));
                        llRechange.setVisibility(View.VISIBLE);
                        tvZhuanzeng.setText("转赠");
                        if (item.getCardType() == 6 || item.getCardType() == 7) {
                            tvName.setTextColor(Color.parseColor("#A79379"));
                            tvAddress.setTextColor(Color.parseColor("#A79379"));
                            tvValidPeriod.setTextColor(Color.parseColor("#A79379"));
                            tvAmount.setTextColor(Color.parseColor("#A79379"));
                            tvCard.setTextColor(Color.parseColor("#A79379"));
                            llRechange.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                    case 3:
                        tvName.setTextColor(Color.parseColor("#FFFFFF"));
                        tvAddress.setTextColor(Color.parseColor("#FFFFFF"));
                        tvValidPeriod.setTextColor(Color.parseColor("#FFFFFF"));
                        tvAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        tvCard.setTextColor(Color.parseColor("#FFFFFF"));
                        llRechange.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Usable cards load the bright picture and hide the CDK and consumption-record
                // buttons.
                Glide.with(getContext()).load(item.getPicBright()).into(iv_bg);
                ivZeng.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_zengka_tongyong));
                ll_cdk.setVisibility(View.GONE);
                iv_xiaofeijilu.setVisibility(View.GONE);
                break;
            // Status 1 hides the transfer button and shows the consumption record with a per-type
            // look. Card types 6 and 7 get the premium record icon and brown text, and the rest
            // get the plain icon and white text.
            case 1:
                Glide.with(getContext()).load(item.getPicBright()).into(iv_bg);
                llRechange.setVisibility(View.GONE);
                ivZeng.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_zengka_tongyong));
                ll_cdk.setVisibility(View.GONE);
                iv_xiaofeijilu.setVisibility(View.VISIBLE);
                if (item.getCardType() == 6 || item.getCardType() == 7) {
                    iv_xiaofeijilu.setImageResource(R.mipmap.icon_consumption_record);
                    tvName.setTextColor(Color.parseColor("#A79379"));
                    tvAddress.setTextColor(Color.parseColor("#A79379"));
                    tvValidPeriod.setTextColor(Color.parseColor("#A79379"));
                    tvAmount.setTextColor(Color.parseColor("#A79379"));
                    tvCard.setTextColor(Color.parseColor("#A79379"));
                    llRechange.setVisibility(View.GONE);
                } else {
                    iv_xiaofeijilu.setImageResource(R.mipmap.icon_xiaofeijilu);
                    tvName.setTextColor(Color.parseColor("#FFFFFF"));
                    tvAddress.setTextColor(Color.parseColor("#FFFFFF"));
                    tvValidPeriod.setTextColor(Color.parseColor("#FFFFFF"));
                    tvAmount.setTextColor(Color.parseColor("#FFFFFF"));
                    tvCard.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            // Statuses 2 and 3 share the dark picture, grey #99ABBD text, the grey transfer mark
            // and a visible consumption record, and differ only in the badge image.
            case 2://不可用
                Glide.with(getContext()).load(item.getPicDark()).into(iv_bg);
                tvStatus.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_bukeyong));
                llRechange.setVisibility(View.GONE);
                ivZeng.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_zengka_hui));
                ll_cdk.setVisibility(View.GONE);
                iv_xiaofeijilu.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#99ABBD"));
                tvAddress.setTextColor(Color.parseColor("#99ABBD"));
                tvValidPeriod.setTextColor(Color.parseColor("#99ABBD"));
                tvAmount.setTextColor(Color.parseColor("#99ABBD"));
                tvCard.setTextColor(Color.parseColor("#99ABBD"));
                break;
            case 3://已过期
                Glide.with(getContext()).load(item.getPicDark()).into(iv_bg);
                tvStatus.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_guoqi));
                llRechange.setVisibility(View.GONE);
                ivZeng.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_zengka_hui));
                ll_cdk.setVisibility(View.GONE);
                iv_xiaofeijilu.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#99ABBD"));
                tvAddress.setTextColor(Color.parseColor("#99ABBD"));
                tvValidPeriod.setTextColor(Color.parseColor("#99ABBD"));
                tvAmount.setTextColor(Color.parseColor("#99ABBD"));
                tvCard.setTextColor(Color.parseColor("#99ABBD"));
                break;
            // Status 4 is the only one that shows the CDK button. It also shows the transfer
            // button with the 转赠中 label, which the click handler above ignores.
            case 4://转赠中
                Glide.with(getContext()).load(item.getPicBright()).into(iv_bg);
                llRechange.setVisibility(View.VISIBLE);
                ivZeng.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_zengka_hui));
                tvZhuanzeng.setText("转赠中");
                ll_cdk.setVisibility(View.VISIBLE);
                iv_xiaofeijilu.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#FFFFFF"));
                tvAddress.setTextColor(Color.parseColor("#FFFFFF"));
                tvValidPeriod.setTextColor(Color.parseColor("#FFFFFF"));
                tvAmount.setTextColor(Color.parseColor("#FFFFFF"));
                tvCard.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            // Status 5 hides the notes label that the card-type switch made visible, and hides the
            // transfer, CDK and record buttons.
            case 5://已转赠
                Glide.with(getContext()).load(item.getPicDark()).into(iv_bg);
                tvStatus.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_yizengsong));
                llRechange.setVisibility(View.GONE);
                ivZeng.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_zengka_hui));
                ll_cdk.setVisibility(View.GONE);
                iv_xiaofeijilu.setVisibility(View.GONE);
                tvNotes.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#99ABBD"));
                tvAddress.setTextColor(Color.parseColor("#99ABBD"));
                tvValidPeriod.setTextColor(Color.parseColor("#99ABBD"));
                tvAmount.setTextColor(Color.parseColor("#99ABBD"));
                tvCard.setTextColor(Color.parseColor("#99ABBD"));
                break;
        }
    }

    /**
     * Setters store the callbacks read by the click listeners. A listener reads the field only
     * when clicked, so setting one after binding still takes effect.
     */
    public void setiZengKa(ZengKa iZengKa) {
        this.iZengKa = iZengKa;
    }

    public void setiCDK(CDK iCDK) {
        this.iCDK = iCDK;
    }

    public void setIxiaoFeiJiLu(xiaoFeiJiLu lu) {
        this.IxiaoFeiJiLu = lu;
    }

    public void setPayClick(MyStoredValuePayOnClick myStoredValuePayOnClicks) {
        this.myStoredValuePayOnClicks = myStoredValuePayOnClicks;
    }

    /**
     * Receives the card id from getId of the bound item.
     */
    public interface MyStoredValuePayOnClick {
        void pay(int id);
    }

    /**
     * Each of these three callbacks receives the row's layout position at click time.
     */
    public interface xiaoFeiJiLu {
        void xiaofeijilu(int position);
    }

    public interface CDK {
        void CDK(int position);
    }

    public interface ZengKa {
        void zengKa(int position);
    }
}
