/*
 * Builds a bottom sheet that lets the user pick between online payment and equity card payment for
 * a SubmitOrderActivity. onCreate reads the activity's mRightsCardStatus, mRightsCardAmount and
 * payMode to decide which option is enabled and highlighted. Each option's click handler writes
 * payMode back to the activity and updates its pay-type label and summary rows. It then dismisses
 * the sheet, clears the activity's selectCardIds and calls initData so the order is reloaded under
 * the new mode.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.lxj.xpopup.core.BottomPopupView;

//支付方式选择弹窗
class PayTypePopupView extends BottomPopupView {

    //所属的SubmitOrderActivity，用于读写其支付相关属性
    final SubmitOrderActivity orderActivity;

    /**
     * The context goes to BottomPopupView; orderActivity is kept so the click handlers can change
     * its fields and views after the sheet is shown.
     */
    PayTypePopupView(SubmitOrderActivity orderActivity, Context context) {
        super(context);
        this.orderActivity = orderActivity;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout comes from the common library's R, so every id looked up in onCreate must
        // exist in pop_pay_type.
        return R.layout.pop_pay_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_oneline_pay = (TextView) findViewById(R.id.tv_oneline_pay);
        TextView tv_equity_card_type = (TextView) findViewById(R.id.tv_equity_card_type);
        TextView tv_open_immediately = (TextView) findViewById(R.id.tv_open_immediately);
        LinearLayout vip_ll = (LinearLayout) findViewById(R.id.vip_ll);
        TextView tv_money = (TextView) findViewById(R.id.tv_money);
        ImageView iv_notes_close = (ImageView) findViewById(R.id.iv_notes_close);
        iv_notes_close.setOnClickListener((View v) -> {
            dismiss();
        });
        //立即开通，跳转储值卡页面
        tv_open_immediately.setOnClickListener((View v) -> StoredValueCardActivity.start(getContext(),6));

        // The amount string is shown exactly as stored on the activity, and a null amount is shown
        // as "0".
        if (orderActivity.mRightsCardAmount != null) {
            tv_money.setText(orderActivity.mRightsCardAmount);
        } else {
            tv_money.setText("0");
        }
        // Only statuses 0 and 1 are handled; for any other value neither payment option gets a
        // click listener, so only the close icon does anything.
        if (orderActivity.mRightsCardStatus == 0) {//未开通权益卡
            // With status 0 the promotion row is shown and the equity option is greyed out and
            // made non-clickable, leaving online payment as the only choice.
            vip_ll.setVisibility(View.VISIBLE);
            tv_equity_card_type.setTextColor(Color.parseColor("#BBBBBB"));
            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
            tv_equity_card_type.setClickable(false);
            // selectCardIds is cleared before initData so the reload runs with no cards selected;
            // the same cleared list and 0 are passed in every handler.
            tv_oneline_pay.setOnClickListener((View v) -> {
                orderActivity.payMode  = 1;
                orderActivity.tvPayType.setText("在线支付");
                dismiss();
                //请求接口，刷新数据
                orderActivity.selectCardIds.clear();
                orderActivity.initData(orderActivity.selectCardIds, 0);
            });
        } else if (orderActivity.mRightsCardStatus == 1) {//已开通权益卡
            // INVISIBLE hides the promotion row but keeps its space in the layout, unlike GONE.
            vip_ll.setVisibility(View.INVISIBLE);
            tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
            tv_equity_card_type.setClickable(true);
            //默认选择
            if (orderActivity.payMode == 1) {//在线支付
                tv_oneline_pay.setTextColor(Color.parseColor("#9C1635"));
                tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
            } else {
                tv_equity_card_type.setTextColor(Color.parseColor("#9C1635"));
                tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                tv_oneline_pay.setTextColor(Color.parseColor("#333333"));
                tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
            }
            //在线支付的点击事件
            tv_oneline_pay.setOnClickListener((View v) -> {
                orderActivity.payMode  = 1;
                tv_oneline_pay.setTextColor(Color.parseColor("#9C1635"));
                tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                orderActivity.tvTextValuecard.setVisibility(View.VISIBLE);
                orderActivity.tvValuecard.setVisibility(View.VISIBLE);
                orderActivity.tvTextEquityCard.setVisibility(View.GONE);
                orderActivity.tvEquityCard.setVisibility(View.GONE);
                orderActivity.tvTextEquityMinus.setVisibility(View.GONE);
                orderActivity.tvEquityMinus.setVisibility(View.GONE);
                dismiss();
                orderActivity.tvPayType.setText("在线支付");
                //请求接口，刷新数据
                orderActivity.selectCardIds.clear();
                orderActivity.initData(orderActivity.selectCardIds, 0);
            });
            //权益卡支付的点击事件
            tv_equity_card_type.setOnClickListener((View v) -> {
                orderActivity.payMode  = 2;
                tv_equity_card_type.setTextColor(Color.parseColor("#9C1635"));
                tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                tv_oneline_pay.setTextColor(Color.parseColor("#333333"));
                tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                orderActivity.tvTextValuecard.setVisibility(View.GONE);
                orderActivity.tvValuecard.setVisibility(View.GONE);
                orderActivity.tvTextEquityCard.setVisibility(View.VISIBLE);
                orderActivity.tvEquityCard.setVisibility(View.VISIBLE);
                orderActivity.tvTextEquityMinus.setVisibility(View.VISIBLE);
                orderActivity.tvEquityMinus.setVisibility(View.VISIBLE);
                dismiss();
                orderActivity.tvPayType.setText("权益卡支付");
                //请求接口，刷新数据
                orderActivity.selectCardIds.clear();
                orderActivity.initData(orderActivity.selectCardIds, 0);
                // showDialog is called right after initData starts the reload, so the dialog
                // appears while the new order data may still be loading.
                orderActivity.kitchenOrdwe_chuZhiKa_pop.showDialog();
            });
        }
    }
}
