/*
 * Lists the use and top-up records of one card, each showing order number, time, balance and a
 * signed amount. The card type is stored in the adapter instead of in the records, so callers set
 * it before the rows bind, and it decides how use records look.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UseHistoryListByCardIdBeaan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XiaoFeiJiLuAdapter extends BaseQuickAdapter<UseHistoryListByCardIdBeaan, BaseViewHolder> {
    /**
     * This card type applies to every row. It is 0 until it is set, and 0 falls through to the
     * money branch for use records.
     */
    private int mCardType;

    public void setCardType(int cardType) {
        mCardType = cardType;
    }

    public XiaoFeiJiLuAdapter(int layoutResId, @Nullable List<UseHistoryListByCardIdBeaan> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UseHistoryListByCardIdBeaan item) {
        TextView tv_order = helper.findView(R.id.tv_order);
        tv_order.setText("订单:" + item.getOrderSn());

        TextView tv_amount = helper.findView(R.id.tv_amount);

        TextView tv_time = helper.findView(R.id.tv_time);
        tv_time.setText(item.getCreateTime());

        TextView tv_balance = helper.findView(R.id.tv_balance);
        tv_balance.setText("余额:¥" + item.getBalance());
        // Both views are made visible first, so a recycled row that an earlier record hid comes
        // back.
        tv_amount.setVisibility(View.VISIBLE);
        tv_balance.setVisibility(View.VISIBLE);
        // Use type 1 is a deduction and use type 2 a top-up. For any other value the amount text
        // and colour are not set here.
        switch (item.getUseType()) {
            case 1://使用
                tv_amount.setTextColor(Color.parseColor("#3AA45F"));
                // Type 5 counts uses, so a use shows -1 and hides the balance. Type 7 hides both
                // amount and balance. Other types show the money spent, so an amount of 20 becomes
                // -¥20.
                if (mCardType == 5) {
                    tv_amount.setText("-1");
                    tv_balance.setVisibility(View.GONE);
                } else if (mCardType == 7) {
                    tv_amount.setVisibility(View.GONE);
                    tv_balance.setVisibility(View.GONE);
                } else {
                    tv_amount.setText("-¥" + item.getAmount());
                    tv_balance.setVisibility(View.VISIBLE);
                }


                break;
            case 2://充值
                tv_amount.setTextColor(Color.parseColor("#ff9c1635"));
                tv_amount.setText("+¥" + item.getAmount());
                break;
        }
    }
}
