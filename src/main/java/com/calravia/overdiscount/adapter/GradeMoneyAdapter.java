/*
 * Shows each grading amount as a chip whose background marks whether that amount is chosen. The
 * choice lives in the beans' check flag, so changing it means updating the beans and rebinding the
 * rows.
 */
package com.calravia.overdiscount.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.CrowdDetailBean;

public class GradeMoneyAdapter  extends BaseQuickAdapter<CrowdDetailBean.GradingDtoListBean,BaseViewHolder> {

    public GradeMoneyAdapter() {
        super(R.layout.item_grade_money_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdDetailBean.GradingDtoListBean item) {
        TextView tvMoney = helper.findView(R.id.money_tv );
        tvMoney.setText(item.getAmount().toString());
        // Both branches set a background, so a recycled chip never keeps the selected look of an
        // earlier item.
        if(item.isCheck()){
            tvMoney.setBackgroundResource(R.drawable.goods_size_selected);
        }else {
            tvMoney.setBackgroundResource(R.drawable.goods_size_select_white);
        }

    }
}
