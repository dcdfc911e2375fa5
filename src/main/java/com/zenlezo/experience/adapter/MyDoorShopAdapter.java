/*
 * Binds one appointment or order row per MyAppointmentQueryBean, filling a status label, five
 * action buttons, the creation time, a cover image, the price, names and a type-prefixed reserved
 * time. The status label appears only when the adapter was built for the full list. It is chosen
 * from the payment state first, and from the appointment status only for paid rows. Button
 * visibility is then set by a chain of separate checks in which a later match overrides an earlier
 * one, so the order of those checks decides the final state.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.MyAppointmentQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyDoorShopAdapter extends BaseQuickAdapter<MyAppointmentQueryBean, BaseViewHolder> {

    /**
     * Set once in the constructor. When false, the status label is hidden and the whole
     * payment-state switch is skipped, including the status rewrites inside it.
     */
    private boolean isAll = false;
    private int status ;
    /**
     * Pattern includes seconds and is used for the creation time of every row.
     */
    private SimpleDateFormat simpleDateFormat;
    public MyDoorShopAdapter(int layoutResId, List<MyAppointmentQueryBean> data, boolean isAll ,int status) {
        super(layoutResId, data);
        this.isAll = isAll;
        this.status = status;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyAppointmentQueryBean bean) {
        //是否是库里所有的数据
        if (isAll){
            viewHolder.setVisible(R.id.tv_status,true);
            // The payment state picks the label, and only state 2 goes on to the appointment
            // status. An unknown value in either switch leaves the label text as it was.
            switch (bean.getIsSucceed()){
                case 0:
                    viewHolder.setText(R.id.tv_status,"待支付");
                    break;
                case 1:
                    viewHolder.setText(R.id.tv_status,"支付中");
                    break;
                case 2://已支付 1: 未开始 2: 已完成 4: 已取消 5: 已截至 6: 已开始
                    switch (bean.getStatus()) {

                        case 1:
                            viewHolder.setText(R.id.tv_status, "未开始");
                            break;
                        case 2:
                            viewHolder.setText(R.id.tv_status, "已完成");
                            break;
                        case 4://已取消
                            viewHolder.setText(R.id.tv_status, "已取消");
                            break;
                        case 5:
                            viewHolder.setText(R.id.tv_status, "已截至");
                            break;
                        case 6:
                            viewHolder.setText(R.id.tv_status, "已开始");
                            break;
                        default:
                            break;
                    }

                    break;
                case 3:
                    viewHolder.setText(R.id.tv_status,"支付失败");
                    // Failed, refunding and refunded rows have their status rewritten to 4 on the
                    // bean itself, so the button checks below treat them as cancelled. The change
                    // stays in the list data for later binds. For example, isSucceed 3 with status
                    // 1 ends with status 4, Delete_order visible, and cancel and QR hidden.
                    bean.setStatus(4);
                    break;
                case 4:
                    viewHolder.setText(R.id.tv_status,"退款中");
                    bean.setStatus(4);
                    break;
                case 5:
                    viewHolder.setText(R.id.tv_status,"已退款");
                    bean.setStatus(4);
                    break;
                default:
                    break;
            }
        }else {
            viewHolder.setVisible(R.id.tv_status,false);
        }

        /**
         * isSucceed  0 待支付  1 支付中  2 已支付
         * status   1: 未开始 2: 已完成 4 已取消 5.已截至 6.已开始
         */

        if(bean.getIsSucceed() == 2) {
        viewHolder.setVisible(R.id.tv_qr, true);
        viewHolder.setVisible(R.id.tv_cancel, false);
        viewHolder.setVisible(R.id.tv_Evaluation, false);
        viewHolder.setVisible(R.id.Delete_order, false);
        viewHolder.setVisible(R.id.To_pay, false);
        }
        // Each status check sets all five buttons, so whichever check matches last fully decides
        // them. Status 1 offers cancel plus QR.
        if (bean.getStatus() == 1) {
            viewHolder.setVisible(R.id.tv_cancel, true);
            viewHolder.setVisible(R.id.tv_qr, true);
            viewHolder.setVisible(R.id.tv_Evaluation, false);
            viewHolder.setVisible(R.id.Delete_order, false);
            viewHolder.setVisible(R.id.To_pay, false);
        }
        if (bean.getStatus() == 2) {
            viewHolder.setVisible(R.id.tv_cancel, false);
            viewHolder.setVisible(R.id.tv_qr, false);
            viewHolder.setVisible(R.id.tv_Evaluation, false);
            viewHolder.setVisible(R.id.Delete_order, false);
            viewHolder.setVisible(R.id.To_pay, false);
        }
        if (bean.getStatus() == 3) {
            viewHolder.setVisible(R.id.tv_cancel, false);
            viewHolder.setVisible(R.id.tv_qr, false);
            viewHolder.setVisible(R.id.tv_Evaluation, false);
            viewHolder.setVisible(R.id.Delete_order, true);
            viewHolder.setVisible(R.id.To_pay, true);
        }
        if (bean.getStatus() == 4) {
            viewHolder.setVisible(R.id.tv_cancel, false);
            viewHolder.setVisible(R.id.tv_qr, false);
            viewHolder.setVisible(R.id.tv_Evaluation, false);
            viewHolder.setVisible(R.id.Delete_order, true);
            viewHolder.setVisible(R.id.To_pay, false);
        }

         // Runs last, so an unpaid row always ends with delete and pay shown, whatever its status.
         // For example, isSucceed 0 with status 1 hides the cancel and QR buttons that the status
         // 1 check just showed.
         if (bean.getIsSucceed() == 0) {
             viewHolder.setVisible(R.id.tv_cancel, false);
             viewHolder.setVisible(R.id.tv_qr, false);
             viewHolder.setVisible(R.id.tv_Evaluation, false);
             viewHolder.setVisible(R.id.Delete_order, true);
             viewHolder.setVisible(R.id.To_pay, true);
         }

         viewHolder.setText(R.id.tv_createDate, simpleDateFormat.format(bean.getCreateDate()));
         Glide.with(getContext())
                .load(bean.getImg())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) viewHolder.getView(R.id.image));
        // Pay type 1 shows a course-card label instead of an amount. Any other value prints the
        // price after a yuan sign.
        if (bean.getPayType() == 1) {
            viewHolder.setText(R.id.tv_money, "课程卡");
        } else {
            viewHolder.setText(R.id.tv_money, "¥" + bean.getPrice());
        }
        viewHolder.setText(R.id.tv_name, bean.getName());
        viewHolder.setText(R.id.tv_shop_name, "门店:" + bean.getStoreName());
         String s = "";
        // Type codes 1 to 4 map to a label. Any other code leaves s empty, so the row reads " : "
        // followed by the reserved time.
        switch (bean.getType()) {
            case 1:
                s = "课程";
                break;
            case 2:
                s = "活动";
                break;
            case 3:
                s = "内部包场";
                break;
            case 4:
                s = "外部包场";
                break;

        }
        viewHolder.setText(R.id.tv_time,  s + " : " + bean.getReservedSTime());
    }

}
