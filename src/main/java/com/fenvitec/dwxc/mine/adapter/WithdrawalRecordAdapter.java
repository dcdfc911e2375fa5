/*
 * Renders withdrawal records: the payout method icon and account, the amount, and one of three
 * status panels with the application time. Each status panel has its own time view, so the time is
 * written only into the panel being shown. A reason link on every row opens
 * WithdrawalFailedActivity with the record's remarks.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordQueryBean;
import com.fenvitec.dwxc.mine.ui.WithdrawalFailedActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalsRecordQueryBean, BaseViewHolder> {

    private int type;

    public WithdrawalRecordAdapter( int layoutResId, List<WithdrawalsRecordQueryBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalsRecordQueryBean item) {
        // Type "1" gets the iv_zhifubao icon and the account row. Any other type, null included,
        // gets the iv_weixin icon with the account row hidden.
        if ("1".equals(item.getWithdrawType())) {
            helper.setImageResource(R.id.iv_zhidubao, R.mipmap.iv_zhifubao);
            helper.setVisible(R.id.ll_account_number, true);
            // Accounts longer than 11 characters are cut to 11 plus an ellipsis; a 15-character
            // account shows its first 11 characters then "...". getWithdrawAccount must not return
            // null on this path.
            if (item.getWithdrawAccount().length() > 11) {
                helper.setText(R.id.tv_account_number,item.getWithdrawAccount().substring(0, 11) + "...");
            } else {
                helper.setText(R.id.tv_account_number, item.getWithdrawAccount());
            }
        } else {
            helper.setImageResource(R.id.iv_zhidubao, R.mipmap.iv_weixin);
            helper.setVisible(R.id.ll_account_number, false);
        }
        helper.setText(R.id.textView13,"金额: "+item.getWithdrawalAmount()+" 元");

        // Status "1" shows the processing panel and "2" the arrived panel. Every other value, null
        // included, shows the failed panel.
        if ("1".equals(item.getStatus())){
            helper.setVisible(R.id.rl_processing, true);
            helper.setVisible(R.id.rl_has_arrived, false);
            helper.setVisible(R.id.rl_withdrawal_failed, false);
            // The application time is read as epoch milliseconds and formatted in the device's
            // default time zone.
            helper.setText(R.id.tv_time2,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getApplicationTime())));
        }else if ("2".equals(item.getStatus())){
            helper.setVisible(R.id.rl_processing, false);
            helper.setVisible(R.id.rl_has_arrived, true);
            helper.setVisible(R.id.rl_withdrawal_failed, false);
            helper.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getApplicationTime())));
        }else {
            helper.setVisible(R.id.rl_processing, false);
            helper.setVisible(R.id.rl_has_arrived, false);
            helper.setVisible(R.id.rl_withdrawal_failed, true);
            helper.setText(R.id.tv_time3,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getApplicationTime())));
        }
        TextView tvCheckTheReason = helper.findView(R.id.tv_check_the_reason);
        // Bound on every row whatever its status; the remarks go out under the "remarks" extra
        // key.
        tvCheckTheReason.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WithdrawalFailedActivity.class);
            intent.putExtra("remarks",item.getRemarks());
            getContext().startActivity(intent);
        });
    }


}
