/*
 * Binds a list of reason beans to rows that each show a text and a checkbox, and keeps each bean's
 * check flag in step with its checkbox as the user toggles it.
 */
package com.calravia.overdiscount.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.ApplyReasonBean;

import java.util.List;

public class ApplyReasonAdapter extends BaseQuickAdapter<ApplyReasonBean, BaseViewHolder> {
    private boolean isEdit = false;

    public ApplyReasonAdapter(List<ApplyReasonBean> list) {
        super(R.layout.item_apply_reason_rv, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyReasonBean applyReasonBean) {
        CheckBox cb = helper.findView(R.id.apply_cb);
        TextView tv = helper.findView(R.id.apply_tv);
        helper.getPosition();
        tv.setText(applyReasonBean.getApplyStr());
        // A recycled checkbox may still carry the previous row's listener, so it is cleared first;
        // otherwise the setChecked below would write this row's state into another bean.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(applyReasonBean.isCheck());
        // The bean's flag is copied from isChecked on each change.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyReasonBean.setCheck(isChecked);
            }
        });
    }
}
