/*
 * Fills each recycled row with one MineBookListBean booking order: creation time, rounded picture,
 * a layout variant picked by the type field, and a status label with cancel and pay buttons picked
 * by the order status. The type field is shared by every row and read only inside convert, so a
 * call to setType reaches rows already on screen only when they are bound again. Each status case
 * sets the visibility and text of the buttons it shows, which keeps a reused row from showing the
 * previous order's buttons.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.MineBookListBean;

import java.util.List;

/**
 * @Describe 课程预约
 */
public class BookingAdapter extends BaseQuickAdapter<MineBookListBean, BaseViewHolder> {

    /**
     * Defaults to 0, which matches no case of the layout switch. With 0, the title, name,
     * description and shop views keep the visibility and text from the layout or a previous bind,
     * and the booking time text is not written.
     */
    private int type = 0;

    public BookingAdapter(int layoutResId, List<MineBookListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Values 1, 2 and 3 choose a row layout in convert; any other value leaves those views as they
     * were.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBookListBean item) {
        TextView tv_time = helper.findView(R.id.tv_time);
        TextView tv_state = helper.findView(R.id.tv_state);
        ImageView iv_img = helper.findView(R.id.iv_img);
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_describe = helper.findView(R.id.tv_describe);
        TextView tv_booking_shop = helper.findView(R.id.tv_booking_shop);
        TextView tv_booking_time = helper.findView(R.id.tv_booking_time);
        TextView tv_cancel_order = helper.findView(R.id.tv_cancel_oeder);
        TextView tv_pay = helper.findView(R.id.tv_pay);
        RelativeLayout rl_all = helper.findView(R.id.rl_all);

        //图片
        Glide.with(getContext())
                .load(item.getBookingPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(), 3)))
                .into((ImageView) helper.getView(R.id.iv_img));
        tv_time.setText(item.getCreateTime());

        // Hidden views use INVISIBLE, not GONE, so they keep their place in the layout. Types 2
        // and 3 show the title and shop line and differ only in the shop line's prefix; type 1
        // shows name and description instead.
        switch (type) {
            case 2:
                //预约时间
                tv_title.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.INVISIBLE);
                tv_describe.setVisibility(View.INVISIBLE);
                tv_booking_shop.setVisibility(View.VISIBLE);

                tv_title.setText(item.getBookingName());
                // For shop A at address B this writes 预约门店：A(B). String concatenation writes a
                // null part as the text null.
                tv_booking_shop.setText("预约门店：" + item.getShopName() + "(" + item.getShopAddress() + ")");
                tv_booking_time.setText("预约时间：" + item.getBookingTime());

                break;
            case 3:
                //预约时间
                tv_title.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.INVISIBLE);
                tv_describe.setVisibility(View.INVISIBLE);
                tv_booking_shop.setVisibility(View.VISIBLE);

                tv_title.setText(item.getBookingName());
                tv_booking_shop.setText("门店地址：" + item.getShopName() + "(" + item.getShopAddress() + ")");
                tv_booking_time.setText("预约时间：" + item.getBookingTime());
                break;
            case 1:
                tv_title.setVisibility(View.INVISIBLE);
                tv_name.setVisibility(View.VISIBLE);
                tv_describe.setVisibility(View.VISIBLE);
                tv_booking_shop.setVisibility(View.INVISIBLE);

                tv_name.setText(item.getBookingName());
                tv_describe.setText(item.getBookingDescription());
                tv_booking_time.setText("预约时间：" + item.getBookingTime());
                break;
        }

        // 预约状态
        switch (item.getOrderStatus()) {
            // getOrderStatus() must not be null, because switching on a null String throws
            // NullPointerException. Codes 6, 8 or any other value fall to the default case, which
            // clears the label and hides both buttons.
            case "0":
                // Only status 0 shows both buttons, and only it writes 取消订单 into the cancel view.
                // Every later status that shows that view writes 删除订单 back, so a reused row never
                // keeps the wrong label.
                tv_state.setText("待支付");
                tv_state.setTextColor(Color.parseColor("#FFFFFF"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_9c1635);
                //取消
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_cancel_order.setText("取消订单");
                //去支付
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setText("去支付");
                break;
            case "1":
                // Statuses 1 and 2 differ only in the label text. Both use #9C1635 text on the
                // fff0f3 background, hide the cancel view and turn tv_pay into the QR code button.
                tv_state.setText("待确认");
                tv_state.setTextColor(Color.parseColor("#9C1635"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_fff0f3);
                //取消
                tv_cancel_order.setVisibility(View.GONE);
                //去支付
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setText("查看二维码");
                break;
            case "2":
                tv_state.setText("未开始");
                tv_state.setTextColor(Color.parseColor("#9C1635"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_fff0f3);
                //取消
                tv_cancel_order.setVisibility(View.GONE);
                //去支付
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setText("查看二维码");
                break;
            case "3":
                // Statuses 3, 4, 5, 7 and 9 share grey #999999 text on the f0f0f0 background, hide
                // tv_pay and show the cancel view labelled 删除订单. They differ only in the status
                // text.
                tv_state.setText("已完成");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                //取消
                tv_cancel_order.setVisibility(View.VISIBLE);
                //去支付
                tv_pay.setVisibility(View.GONE);
                tv_cancel_order.setText("删除订单");
                break;
            case "4":
                tv_state.setText("已关闭");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                //取消
                tv_cancel_order.setVisibility(View.VISIBLE);
                //去支付
                tv_pay.setVisibility(View.GONE);
                tv_cancel_order.setText("删除订单");
                break;
            case "5":
                tv_state.setText("已取消");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                //取消
                tv_cancel_order.setVisibility(View.VISIBLE);
                //去支付
                tv_pay.setVisibility(View.GONE);
                tv_cancel_order.setText("删除订单");
                break;
            case "7":
                tv_state.setText("已截止");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                //取消
                tv_cancel_order.setVisibility(View.VISIBLE);
                //去支付
                tv_pay.setVisibility(View.GONE);
                tv_cancel_order.setText("删除订单");
                break;

            case "9":
                tv_state.setText("已退款");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                //取消
                tv_cancel_order.setVisibility(View.VISIBLE);
                //去支付
                tv_pay.setVisibility(View.GONE);
                tv_cancel_order.setText("删除订单");
                break;

            default:
                // The text colour is left as last set; it does not show because the label text is
                // empty.
                tv_state.setText("");
                tv_state.setBackgroundResource(0);
                tv_cancel_order.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                break;
        }
    }
}
