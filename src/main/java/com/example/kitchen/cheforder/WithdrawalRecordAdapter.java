/*
 * Binds each withdrawal record to a row: a payout channel icon, the amount, a status block with
 * its timestamp and a link to the failure reason. TiXianRecordActivity owns and fills the list it
 * renders.
 */
package com.example.kitchen.cheforder;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.WithdrawalsRecordQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalsRecordQueryBean, BaseViewHolder> {

    private int type;

    public WithdrawalRecordAdapter(int layoutResId, List<WithdrawalsRecordQueryBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WithdrawalsRecordQueryBean item) {
        // Type "1" shows the iv_zhifubao icon plus the account row. Every other type shows
        // iv_weixin and hides the account.
        if ("1".equals(item.getWithdrawType())) {
            helper.setImageResource(R.id.iv_zhidubao, R.mipmap.iv_zhifubao);
            helper.setVisible(R.id.ll_account_number, true);
            // Accounts longer than 11 characters are cut to 11 plus an ellipsis, so a 15-character
            // account shows its first 11 characters followed by "...".
            if(item.getWithdrawAccount().length() > 11){
                helper.setText(R.id.tv_account_number,item.getWithdrawAccount().substring(0, 11) + "...");
            }else {
                helper.setText(R.id.tv_account_number, item.getWithdrawAccount());
            }
        } else {
            helper.setImageResource(R.id.iv_zhidubao, R.mipmap.iv_weixin);
            helper.setVisible(R.id.ll_account_number, false);
        }
        helper.setText(R.id.textView13, "金额: " + item.getWithdrawalAmount() + " 元");

        // Status "1" shows the processing block, "2" the arrived block, and anything else the
        // failed block. Each branch sets visibility on all three, so a recycled row shows only
        // one.
        if ("1".equals(item.getStatus())) {
            helper.setVisible(R.id.rl_processing, true);
            helper.setVisible(R.id.rl_has_arrived, false);
            helper.setVisible(R.id.rl_withdrawal_failed, false);
            // applicationTime is parsed as epoch milliseconds and formatted in the device's
            // default time zone. A non-numeric value throws NumberFormatException.
            helper.setText(R.id.tv_time2, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getApplicationTime())));
        } else if ("2".equals(item.getStatus())) {//提现成功
            helper.setVisible(R.id.rl_processing, false);
            helper.setVisible(R.id.rl_has_arrived, true);
            helper.setVisible(R.id.rl_withdrawal_failed, false);
            helper.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getApplicationTime())));
        } else {//提现失败
            helper.setVisible(R.id.rl_processing, false);
            helper.setVisible(R.id.rl_has_arrived, false);
            helper.setVisible(R.id.rl_withdrawal_failed, true);
            helper.setText(R.id.tv_time3, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getApplicationTime())));
        }

        TextView tvCheckTheReason = helper.findView(R.id.tv_check_the_reason);
        // Set on every row whatever its status, passing the record's remarks to
        // WithdrawalFailedActivity.
        tvCheckTheReason.setOnClickListener(v -> {
            Intent intent=new Intent(getContext(), WithdrawalFailedActivity.class);
            intent.putExtra("remarks",item.getRemarks());
            getContext().startActivity(intent);
        });

    }
}
