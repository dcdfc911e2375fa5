/*
 * Shows installment plan options as a list of labels, each with the plan's description. The one
 * whose plan number equals planNum gets red text and a framed background, and every other row gets
 * grey text and the grey background.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.graphics.Color;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InstallmentBuyOrderPlanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DingqigoujihuaAdapter extends BaseQuickAdapter<InstallmentBuyOrderPlanBean.PlanNumListBean, BaseViewHolder> {
    /**
     * Plan number of the highlighted option, compared with each item's getPlanNum() on bind.
     * setPlanNum does not refresh the list, so the caller must notify the adapter before the
     * colours change.
     */
    public int planNum;

    public DingqigoujihuaAdapter(List<InstallmentBuyOrderPlanBean.PlanNumListBean> data) {
        super(R.layout.item_dingqigou_jihua, data);
    }

    public int getPlanNum() {
        return planNum;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, InstallmentBuyOrderPlanBean.PlanNumListBean item) {
        helper.setText(R.id.tv_dingqigou,item.getPlanDesc());
        if(planNum == item.getPlanNum()){
            helper.setTextColor(R.id.tv_dingqigou, Color.parseColor("#FF9C1635"));
            helper.setBackgroundResource(R.id.tv_dingqigou,R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        }else {
            helper.setTextColor(R.id.tv_dingqigou, Color.parseColor("#ff999999"));
            helper.setBackgroundResource(R.id.tv_dingqigou,R.drawable.bg_no_frame_ff999999_w1_radius5);
        }
    }
}
