/*
 * Binds pre-sale product rows into the item_reserve_rv layout, choosing one of two looks by
 * whether the item's start time is null. With no start time the row shows a red "预定" button that
 * opens the commodity details page. With a start time it shows that time and a blue "提醒" button;
 * tapping it restyles the button gray as "已设提醒" and reports the pre-sale relate id and product id
 * through the Remind callback. The type field set by setType decides separately whether the booked
 * count is shown.
 */
package com.calravia.overdiscount.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.PreSaleBean;

import java.util.List;

/**
 * 预定行列表的Adapter
 */
public class ReserveAdapter extends BaseQuickAdapter<PreSaleBean.VmsPreSaleDtoListBean, BaseViewHolder> {

    /**
     * Receiver for reminder taps; the click handler checks it for null, so a tap still restyles
     * the button when no receiver is set.
     */
    private Remind remind;
    /**
     * Layout mode read on every bind: 0, the int default, shows the "已预订N件" count and any other
     * value hides it.
     */
    private int type;
    private PreSaleBean.VmsPreSaleDtoListBean currentBean;

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their count
     * visibility until they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ReserveAdapter(List<PreSaleBean.VmsPreSaleDtoListBean> data) {
        super(R.layout.item_reserve_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSaleBean.VmsPreSaleDtoListBean reserveBean) {
        // Overwritten on every bind, so it holds the most recently bound row, not the row that is
        // later clicked.
        currentBean = reserveBean;
        ImageView iv = helper.findView(R.id.reserve_iv);
        TextView nameTv = helper.findView(R.id.reserve_name_tv);
        TextView moneyTv = helper.findView(R.id.reserve_money_tv);
        TextView timeTv = helper.findView(R.id.reserve_time_tv);
        RelativeLayout bgRl = helper.findView(R.id.bg_rl);
        TextView reserveBtn = helper.findView(R.id.reserve_btn);
        TextView numTv = helper.findView(R.id.reserve_num_tv);
        TextView preTv = helper.findView(R.id.reserve_pre);
        LinearLayout goneLayout = helper.findView(R.id.reserve_linear_gone);
        LinearLayout visibilityLayout = helper.findView(R.id.reserve_linear_visibility);

        //判断预定的开始时间
        if (reserveBean.getStartTime() == null) {
            GlideUtil.setGrid(getContext(), reserveBean.getProductPic(), iv);
            goneLayout.setVisibility(View.VISIBLE);
            visibilityLayout.setVisibility(View.GONE);
            bgRl.setBackgroundResource(R.drawable.bg_small_red);
            // Rows are recycled, so the clock icon set by RemindNo for a timed item must be
            // cleared here or it would stay on this untimed row.
            reserveBtn.setCompoundDrawables(null, null, null, null);
            reserveBtn.setText("预定");
        } else {
            goneLayout.setVisibility(View.GONE);
            // Hiding the count here has no lasting effect: the type check below always sets its
            // final visibility.
            numTv.setVisibility(View.GONE);
            visibilityLayout.setVisibility(View.VISIBLE);
            // The start time is concatenated as-is with "开始" and is not reformatted.
            timeTv.setText(reserveBean.getStartTime() + "开始");
            GlideUtil.setGrid(getContext(), reserveBean.getProductPic(), iv);
            // Resets to the blue "提醒" style on every bind, so a row tapped to gray "已设提醒" shows
            // "提醒" again once it is rebound.
            RemindNo(bgRl, reserveBtn);
        }
        nameTv.setText(reserveBean.getProductName());
        // The price is prefixed with "¥"; a price of 9.9 shows as "¥9.9".
        preTv.setText("¥" + reserveBean.getPrice());

        //判断UI类型
        if (type == 0) {
            numTv.setVisibility(View.VISIBLE);
            // With a count of 12 this shows "已预订12件".
            numTv.setText("已预订" + reserveBean.getCount() + "件");
        } else {
            numTv.setVisibility(View.GONE);
        }

        reserveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured at bind time, so each button acts on its own row's item.
                if (reserveBean.getStartTime() == null) {
                    Start(reserveBean);
                } else {
                    // The gray restyle is applied before the callback and whether or not a
                    // receiver is set.
                    RemindYes(bgRl, reserveBtn);
                    if (remind != null) {
                        remind.remind(reserveBean.getPreSaleRelateId(), reserveBean.getProductId());
                    }
                }
            }
        });

    }

    /**
     * 没有提醒时的样式
     */
    private void RemindNo(RelativeLayout bgRl, TextView reserveBtn) {
        bgRl.setBackgroundResource(R.drawable.bg_small_blue);
        Drawable clock = getContext().getResources().getDrawable(R.drawable.clock_vip);
        // setCompoundDrawables draws a drawable only at its bounds, so without setBounds the clock
        // would have zero size and would not appear.
        clock.setBounds(0, 0, clock.getMinimumWidth(), clock.getMinimumHeight());
        reserveBtn.setCompoundDrawables(clock, null, null, null);
        reserveBtn.setText("提醒");

    }

    /**
     * 设置提醒后的样式
     */
    private void RemindYes(RelativeLayout bgRl, TextView reserveBtn) {
        bgRl.setBackgroundResource(R.drawable.bg_small_gray);
        reserveBtn.setCompoundDrawables(null, null, null, null);
        reserveBtn.setText("已设提醒");
    }

    /**
     * 跳转商品详情
     */
    private void Start(PreSaleBean.VmsPreSaleDtoListBean reserveBean) {
        // Uses WMRouter to open the "/commodity_details" route, passing the product id as
        // "commodity_id" and the store id as "newStoreId".
        new DefaultUriRequest(getContext(), "/commodity_details").
                putExtra("commodity_id", reserveBean.getProductId()).
                putExtra("newStoreId", reserveBean.getStoreId()).
                start();
    }

    //回调
    public interface Remind {
        /**
         * Both ids are passed straight from the bean getters as Number.
         */
        void remind(Number preSaleRelateId, Number productId);
    }
}
