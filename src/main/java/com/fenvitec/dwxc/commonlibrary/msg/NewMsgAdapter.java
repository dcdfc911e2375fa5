/*
 * Binds each MsgBean to an adapter_msg row: a red dot is shown only while readStatus is 0, time
 * and note are copied as text, and a summary such as "积分+5" is built from type, change direction
 * and change count.
 */
package com.fenvitec.dwxc.commonlibrary.msg;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewMsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    public NewMsgAdapter( int layoutResId, @Nullable List<MsgBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        if (item.getReadStatus() == 0) {
            helper.setVisible(R.id.iv_red, true);
        } else {
            helper.setVisible(R.id.iv_red, false);
        }
        helper.setText(R.id.time, item.getCreateTime());
        helper.setText(R.id.textView2, item.getOperateNote());
        StringBuffer sb=new StringBuffer();
        // A type other than "1" or "2" adds no label, leaving only the sign and the count.
        switch (item.getType()){
            case "1":
                sb.append("积分");
                break;
            case "2":
                sb.append("成长值");
                break;
        }
        // A changeType other than 0 or 1 adds no sign, e.g. type "2" with count 3 gives "成长值3".
        switch (item.getChangeType()){
            case 0:
                sb.append("+");
                break;
            case 1:
                sb.append("-");
                break;
        }
        sb.append(item.getChangeCount());

        helper.setText(R.id.desc,sb.toString());

    }
}
