/*
 * Binds each UserOrderQueryBean.SubUserListBean to a ranked row in a BaseQuickAdapter list.
 * convert gives the first three positions a medal background and every later row a 1-based number.
 * It then loads the head picture through GlideUtil and labels the name, a masked phone and the
 * formatted creation time.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class ConsumeRankAdapter extends BaseQuickAdapter<UserOrderQueryBean.SubUserListBean, BaseViewHolder> {

    public ConsumeRankAdapter(List<UserOrderQueryBean.SubUserListBean> data) {
        super(R.layout.item_consume_rank_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderQueryBean.SubUserListBean bean) {
        TextView consumeNumTv = helper.findView(R.id.consume_num_tv);
        ImageView consumeIv = helper.findView(R.id.consume_iv);
        TextView consumeNameTv = helper.findView(R.id.consume_name_tv);
        TextView consumePhoneTv = helper.findView(R.id.consume_phone_tv);
        TextView consumeTypeTv = helper.findView(R.id.consume_type_tv);
        TextView consumeMoneyTv = helper.findView(R.id.consume_money_tv);
        TextView timeTv = helper.findView(R.id.tv_time);
        // The text is cleared first because a recycled holder may still show a number from a lower
        // row. Medal rows rely on the background alone.
        consumeNumTv.setText("");
        if (helper.getAdapterPosition() == 0) {
            consumeNumTv.setBackgroundResource(R.drawable.consume_one);
        } else if (helper.getAdapterPosition() == 1) {
            consumeNumTv.setBackgroundResource(R.drawable.consume_two);
        } else if (helper.getAdapterPosition() == 2) {
            consumeNumTv.setBackgroundResource(R.drawable.consume_three);
        } else {
            // The background is removed for the same reason, since a recycled view may still carry
            // a medal. For example, position 3 shows "4".
            consumeNumTv.setBackgroundResource(0);
            consumeNumTv.setText("" + (helper.getAdapterPosition() + 1));
        }
        GlideUtil.setGrid(getContext(),bean.getHeadPic(),consumeIv);
        consumeNameTv.setText("用户名："+bean.getUserName());
        // getPhone is trimmed before masking, so it must not return null.
        String phone = bean.getPhone().trim();
        // Masks the middle four digits, e.g. "13812345678" becomes "138****5678". Values shorter
        // than seven characters after trimming are shown as they are.
        String phonenum = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone;
        consumePhoneTv.setText("手机号："+phonenum);
        // A new SimpleDateFormat is built on each bind, using the device's default locale and time
        // zone.
        String tTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(bean.getCreateTime());
        timeTv.setText("注册时间："+tTime);
    }

}
