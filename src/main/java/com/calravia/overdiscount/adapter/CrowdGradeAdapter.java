/*
 * Binds each grading entry of a crowd detail to a row with an image, a name, an amount and a
 * remaining count.
 */
package com.calravia.overdiscount.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.CrowdDetailBean;

public class CrowdGradeAdapter extends BaseQuickAdapter<CrowdDetailBean.GradingDtoListBean, BaseViewHolder> {
    public CrowdGradeAdapter() {
        super(R.layout.item_crowd_grade_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdDetailBean.GradingDtoListBean gradingDtoListBean) {
        ImageView iv = helper.findView(R.id.grade_iv);
        TextView nameTv = helper.findView(R.id.grade_name_tv);
        TextView moneyTv = helper.findView(R.id.grade_money_tv);
        TextView numTv = helper.findView(R.id.grade_num_tv);
        TextView buyTv = helper.findView(R.id.grade_buy_tv);
        GlideUtil.setGrid(getContext(), gradingDtoListBean.getPic(), iv);
        nameTv.setText(gradingDtoListBean.getName());
        // toString is called on the amount directly, so a null amount from the bean throws a
        // NullPointerException during binding.
        moneyTv.setText(gradingDtoListBean.getAmount().toString());
        // The count is concatenated into a string before setText, so it is shown as text and never
        // read as a resource id.
        numTv.setText("剩" + gradingDtoListBean.getRemainingCount() + "份");
    }
}
