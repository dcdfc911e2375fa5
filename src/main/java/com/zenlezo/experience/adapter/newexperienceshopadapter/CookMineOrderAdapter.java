/*
 * Fills each recycled row with one MineBookListBean order, picking the layout per item from its
 * order type and the status label from its order status. Type 1 shows name and description; any
 * other type shows title and shop line. Only the status label and one cancel view change with the
 * status, and this adapter never sets the cancel view's text. The views are looked up on every
 * bind, and each branch rewrites what it shows.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.MineBookListBean;

import java.util.List;

public class CookMineOrderAdapter extends BaseQuickAdapter<MineBookListBean, BaseViewHolder> {
    private static final String TAG = "CookMineOrderAdapter";

    public CookMineOrderAdapter(int layoutResId, List<MineBookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBookListBean item) {
        TextView tv_time = helper.findView(R.id.tv_time);
        TextView tv_state = helper.findView(R.id.tv_state);
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_about = helper.findView(R.id.tv_about);
        TextView tv_booking_shop = helper.findView(R.id.tv_booking_shop);
        TextView tv_booking_time = helper.findView(R.id.tv_booking_time);
        TextView tv_cancel_order = helper.findView(R.id.tv_cancel_order);

        // Loads the booking picture, showing default_square while loading or on failure, then
        // centre-crops and rounds it.
        Glide.with(getContext())
                .load(item.getBookingPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(), 3)))
                .into((ImageView) helper.getView(R.id.iv_img));
        tv_time.setText(item.getCreateTime());

        // equals is called on the order type, so a null type throws NullPointerException and the
        // data must carry one. Only the exact string "1" takes this branch; "01", "" and every
        // other value take the shop branch.
        if (item.getOrderType().equals("1")) {
            tv_name.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.INVISIBLE);
            tv_booking_shop.setVisibility(View.INVISIBLE);
            tv_about.setVisibility(View.VISIBLE);

            tv_name.setText(item.getBookingName());
            tv_booking_time.setText("预约时间：" + item.getBookingTime());
            tv_about.setText(item.getBookingDescription());
        } else {
            // INVISIBLE keeps hidden views in place in the layout. For shop A at address B the
            // shop line reads 预约门店：A(B).
            tv_name.setVisibility(View.INVISIBLE);
            tv_about.setVisibility(View.INVISIBLE);
            tv_booking_shop.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getBookingName());
            tv_booking_time.setText("预约时间：" + item.getBookingTime());
            tv_booking_shop.setText("预约门店：" + item.getShopName() + "(" + item.getShopAddress() + ")");
        }
        // A null order status throws NullPointerException here. Only 3, 5 and 7 show the cancel
        // view; codes 2, 4, 6, 8, 9 and any other value reach the default case.
        switch (item.getOrderStatus()) {
            case "0":
                tv_state.setText("未开始");
                tv_state.setTextColor(Color.parseColor("#9C1635"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_fff0f3);
                tv_cancel_order.setVisibility(View.GONE);
                break;
            case "1":
                tv_state.setText("待确认");
                // Status 1 pairs #b1974a text with the matching b1974a background drawable.
                tv_state.setTextColor(Color.parseColor("#b1974a"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_b1974a);
                tv_cancel_order.setVisibility(View.GONE);
                break;
            case "3":
                tv_state.setText("已完成");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                tv_cancel_order.setVisibility(View.VISIBLE);
                break;
            case "5":
                tv_state.setText("已取消");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                tv_cancel_order.setVisibility(View.VISIBLE);
                break;
            case "7":
                tv_state.setText("已截止");
                tv_state.setTextColor(Color.parseColor("#999999"));
                tv_state.setBackgroundResource(R.drawable.bg_corner_lb_rt_f0f0f0);
                tv_cancel_order.setVisibility(View.VISIBLE);
                break;
            // Unlisted codes clear the label and hide the button.
            default:
                tv_state.setText("");
                tv_state.setBackgroundResource(0);
                tv_cancel_order.setVisibility(View.GONE);
                break;

        }
    }
}
