/*
 * Binds one order record to a list row: the header, the dish picture and the name, a place label
 * chosen by order type, the meal slot, the price, and a status panel with its action buttons
 * chosen by the order status. Button taps are passed out through five optional listener
 * interfaces, which the host sets; the pay button instead opens the payment screen itself. Unpaid
 * orders get a per-second countdown to the bean's cancel time, drawn as minutes and seconds by
 * formatTime1 and formatTime. Running timers are tracked per row view in countDownMap, so the host
 * can stop them all through cancelAllTimers.
 */
package com.example.kitchen.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.pay.KitchenPayActivity;

import java.util.List;

/**
 * Rows are recycled, so every branch of convert sets each status view and panel to visible or gone
 * explicitly rather than relying on the layout defaults.
 */
public class KirchenOrderAdapter extends BaseQuickAdapter<KirchenOrderBean, BaseViewHolder> {

    /**
     * Each listener is optional and starts null; every click handler checks for null, so a tap on
     * an action with no listener set does nothing.
     */
    private KirchenOrderAdapter.QuXiaoDingDan IQuXiaoDingDan;
    private KirchenOrderAdapter.ShanChuDingDan IShanChuDingDan;
    private KirchenOrderAdapter.QuXiaoTuiKuan IQuXiaoTuiKuan;
    private KirchenOrderAdapter.QueRenWanChen IQueRenWanChen;
    private KirchenOrderAdapter.QuPingJia IQuPingJia;

    /**
     * Maps a row view's hashCode to the countdown last started for it, so that view can cancel its
     * old timer when it is rebound.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The map is created here, before any row is bound, because convert reads it without a null
     * check.
     */
    public KirchenOrderAdapter(int layoutResId, List<KirchenOrderBean> data) {
        super(layoutResId, data);
        if (countDownMap == null){
            countDownMap = new SparseArray<>();
        }
    }

    /**
     * Called by the base adapter for each visible row, and again with a reused holder, so all
     * listeners and timers set here replace those from the holder's previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, KirchenOrderBean moduleContentBean) {
        Logger.d("moduleContentBean = %s",moduleContentBean.toString());
        helper.setText(R.id.tv_time,moduleContentBean.getCreateTime());
        GlideUtil.setGrid(getContext(),moduleContentBean.getComboPic(),(ImageView) helper.findView(R.id.iv_pic));
        // The combo name and its grade name are joined by a middle dot, e.g. a combo named A with
        // grade B shows "A·B".
        helper.setText(R.id.tv_name,moduleContentBean.getComboName()+"·"+moduleContentBean.getComboGradeName());
        //订单类型：1 私厨 2 餐厅团桌，3 包厅活动，4 套餐升级
        int orderType = moduleContentBean.getOrderType();
        // Chef orders show the chef icon and chef name, while table and upgrade orders show the
        // restaurant icon; for any type outside 1 to 4 no branch runs, and the reused row keeps
        // its previous label.
        switch (orderType){
            case 1:
                helper.setVisible(R.id.iv_type,true);
                helper.setBackgroundResource(R.id.iv_type,R.mipmap.icon_chushi);
                helper.setText(R.id.tv_type,moduleContentBean.getChefName());
                break;
            case 2:
                helper.setVisible(R.id.iv_type,true);
                helper.setBackgroundResource(R.id.iv_type,R.mipmap.icon_canting);
                helper.setText(R.id.tv_type,moduleContentBean.getStoreName());
                break;
            case 3:
                //eatType 吃类型：1 外卖，2 店内
                int eatType = moduleContentBean.getEatType();
                // Type 3 picks its label by eating type; takeaway depends on which party accepted
                // the order, while dine-in always shows the store field name.
                switch (eatType){
                    case 1:
                        // While the order is still unpaid or not yet accepted there is no
                        // receiving party, so the icon is hidden and the label is emptied.
                        if (moduleContentBean.getOrderStatus()==0||moduleContentBean.getOrderStatus()==1){
                            //待付款以及待接单显示空白
                            helper.setVisible(R.id.iv_type,false);
                            helper.setText(R.id.tv_type,"");
                        }else {
                            //receiveStatus 接单类型：1厨师接单 2店铺接单
                            int receiveStatus = moduleContentBean.getReceiveStatus();
                            switch (receiveStatus){
                                case 1:
                                    helper.setVisible(R.id.iv_type,true);
                                    helper.setBackgroundResource(R.id.iv_type,R.mipmap.icon_chushi);
                                    helper.setText(R.id.tv_type,moduleContentBean.getChefName());
                                    break;
                                case 2:
                                    helper.setVisible(R.id.iv_type,true);
                                    helper.setBackgroundResource(R.id.iv_type,R.mipmap.icon_canting);
                                    helper.setText(R.id.tv_type,moduleContentBean.getStoreName());
                                    break;
                            }
                        }
                        break;
                    case 2:
                        helper.setVisible(R.id.iv_type,true);
                        helper.setBackgroundResource(R.id.iv_type,R.mipmap.icon_canting);
                        helper.setText(R.id.tv_type,moduleContentBean.getStoreFieldName());
                        break;
                }
                break;
            case 4:
                helper.setVisible(R.id.iv_type,true);
                helper.setBackgroundResource(R.id.iv_type,R.mipmap.icon_canting);
                helper.setText(R.id.tv_type,moduleContentBean.getStoreFieldName());
                break;
        }

        // The slot number only picks the suffix appended after the eating time; a slot outside 1
        // to 4 leaves the text from the last bind.
        int eatTimeSlot = moduleContentBean.getEatTimeSlot();
        switch (eatTimeSlot){
            case 1:
                helper.setText(R.id.tv_shijian,moduleContentBean.getEatTime()+" 午餐");
                break;
            case 2:
                helper.setText(R.id.tv_shijian,moduleContentBean.getEatTime()+" 下午茶");
                break;
            case 3:
                helper.setText(R.id.tv_shijian,moduleContentBean.getEatTime()+" 晚餐");
                break;
            case 4:
                helper.setText(R.id.tv_shijian,moduleContentBean.getEatTime()+" 夜宵");
                break;
        }

        // The amount is printed as it comes from the bean, after a yuan sign, with no number
        // formatting.
        helper.setText(R.id.tv_price,"¥"+moduleContentBean.getAmount());
        //订单状态 0待支付，1待接单 2待服务 3服务中 4完成 5已取消，6退款中，7已退款
        int orderStatus = moduleContentBean.getOrderStatus();
        // Each status shows exactly one bottom panel and hides the other five, plus the status
        // text or one of the two badge images; the countdown row is visible only for status 0.
        switch (orderStatus){
            case 0:
                helper.setText(R.id.tv_status,"待付款");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#9C1635"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setVisible(R.id.ll_pay_time,true);
                String cancelTime = moduleContentBean.getCancelTime();
                long curTimeLong = DateUtil.getCurTimeLong();
                // Both times are in milliseconds, so time is what remains before the order is
                // cancelled; e.g. a cancel time 125 seconds ahead gives 125000.
                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                long time =  stringToDate- curTimeLong;
                // A new timer ticking once a second is started on every bind of a status-0 row,
                // after cancelling the one this holder started before. It writes through this
                // holder and is recorded in countDownMap so cancelAllTimers can stop it.
                CountDownTimer oldTimer = countDownMap.get(helper.itemView.hashCode());
                if (oldTimer != null){
                    oldTimer.cancel();
                }
                // If the cancel time has already passed, time is zero or negative, and
                // CountDownTimer.start calls onFinish at once without ticking.
                CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes go in the first field and seconds in the second, each followed
                        // by a space; with 125000 ms left the fields read "02 " and "05 ".
                        helper.setText(R.id.tv_serial_number_h, formatTime1(millisUntilFinished)+' ');
                        helper.setText(R.id.tv_serial_number_s, formatTime(millisUntilFinished)+' ');
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends both fields show zero, with the space placed
                        // after the minutes and before the seconds.
                        helper.setText(R.id.tv_serial_number_h, "00"+' ');
                        helper.setText(R.id.tv_serial_number_s, " "+"00");
                    }
                }.start();

                // Keyed by the holder's item view hashCode. cancelAllTimers cancels the entries but
                // does not remove them from the map.
                countDownMap.put(helper.itemView.hashCode(),countDownTimer);
                helper.setVisible(R.id.ll_wait_pay,true);
                helper.setGone(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //取消订单
                TextView textView = helper.findView(R.id.tv_cancle_wait_bottom);
                // Cancelling an unpaid order passes false as the second argument, while the
                // accepted-pending and awaiting-service states pass true.
                textView.setOnClickListener(view -> {
                    if (IQuXiaoDingDan != null){
                        IQuXiaoDingDan.onQuXiaoDingDan(moduleContentBean.getId(),false);
                    }
                });
                //去支付
                TextView tv_go_buy = helper.findView(R.id.tv_go_buy);
                // Paying is handled inside the adapter instead of through a listener, by opening
                // the payment screen for this order.
                tv_go_buy.setOnClickListener(v -> {
                    goToBug(moduleContentBean);
                });
                break;
            case 1:
                helper.setText(R.id.tv_status,"待接单");
                helper.setTextColor(R.id.tv_status,Color.parseColor("#9C1635"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setVisible(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //取消订单
                TextView tv_cancle_wait_daijiedan = helper.findView(R.id.tv_cancle_wait_daijiedan);
                // The lambda captures the bean bound now, so a recycled row always reports the id
                // of its current order.
                tv_cancle_wait_daijiedan.setOnClickListener(v -> {
                    if (IQuXiaoDingDan != null){
                        IQuXiaoDingDan.onQuXiaoDingDan(moduleContentBean.getId(),true);
                    }
                });
                break;
            case 2:
                helper.setText(R.id.tv_status,"待服务");
                helper.setTextColor(R.id.tv_status,Color.parseColor("#164677"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setVisible(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //取消订单
                TextView tv_cancle_wait_daiserver = helper.findView(R.id.tv_cancle_wait_daijiedan);
                tv_cancle_wait_daiserver.setOnClickListener(v -> {
                    if (IQuXiaoDingDan != null){
                        IQuXiaoDingDan.onQuXiaoDingDan(moduleContentBean.getId(),true);
                    }
                });
                break;
            case 3:
                helper.setText(R.id.tv_status,"服务中");
                helper.setTextColor(R.id.tv_status,Color.parseColor("#B1974A"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setGone(R.id.ll_wait_pay_daijiedan,true);
                helper.setVisible(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //确认完成
                TextView tv_go_buy_fuwuzhong = helper.findView(R.id.tv_go_buy_fuwuzhong);
                tv_go_buy_fuwuzhong.setOnClickListener(v -> {
                    if (IQueRenWanChen != null){
                        IQueRenWanChen.onQueRenWanChen(moduleContentBean.getId());
                    }
                });
                break;
            case 4:
                // A finished order hides the status text and shows the completed badge instead.
                helper.setGone(R.id.tv_status,true);
                helper.setVisible(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setGone(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setVisible(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //删除订单
                TextView tv_cancle_wait_bottom_yiwancheng = helper.findView(R.id.tv_cancle_wait_bottom_yiwancheng);
                tv_cancle_wait_bottom_yiwancheng.setOnClickListener(v -> {
                    if (IShanChuDingDan != null){
                        IShanChuDingDan.onShanChuDingDan(moduleContentBean.getId());
                    }
                });
                //去评价
                TextView tv_go_buy_yiwancheng = helper.findView(R.id.tv_go_buy_yiwancheng);
                Logger.d("moduleContentBean.getCommentTime() = %s",moduleContentBean.getCommentTime());
                // The comment time decides the button: when it is set, the button opens the
                // existing review, otherwise it starts a new one, both through the same listener.
                if (moduleContentBean.getCommentTime()!= null){
                    tv_go_buy_yiwancheng.setText("查看评价");
                    tv_go_buy_yiwancheng.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (IQuPingJia != null){
                                IQuPingJia.onChanKanPingJia(moduleContentBean.getId());
                            }
                        }
                    });
                }else {
                    tv_go_buy_yiwancheng.setText("去评价");
                    tv_go_buy_yiwancheng.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (IQuPingJia != null){
                                IQuPingJia.onQuPingJia(moduleContentBean.getId());
                            }
                        }
                    });
                }


                break;
            case 5:
                helper.setText(R.id.tv_status,"已取消");
                helper.setTextColor(R.id.tv_status,Color.parseColor("#999999"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setGone(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setGone(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setVisible(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //删除订单
                TextView tv_cancle_wait_yiquxiao = helper.findView(R.id.tv_cancle_wait_yiquxiao);
                tv_cancle_wait_yiquxiao.setOnClickListener(v -> {
                    if (IShanChuDingDan != null){
                        IShanChuDingDan.onShanChuDingDan(moduleContentBean.getId());
                    }
                });
                break;

            case 6:
                helper.setText(R.id.tv_status,"退款中");
                helper.setTextColor(R.id.tv_status,Color.parseColor("#333333"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setVisible(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setGone(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                helper.setGone(R.id.ll_wait_pay_yiquxiao,true);
                helper.setVisible(R.id.ll_wait_pay_tuikuanzhong,true);
                //取消退款
                TextView tv_go_buy_tuikuanzhong = helper.findView(R.id.tv_go_buy_tuikuanzhong);
                tv_go_buy_tuikuanzhong.setOnClickListener(v -> {
                    if (IQuXiaoTuiKuan != null){
                        IQuXiaoTuiKuan.onQuXiaoTuiKuan(moduleContentBean.getId());
                    }
                });
                break;
            case 7:
                // Refunding and refunded orders both show the refund badge, but only the refunding
                // state offers a button, to cancel the refund.
                helper.setText(R.id.tv_status,"退款成功");
                helper.setTextColor(R.id.tv_status,Color.parseColor("#333333"));
                helper.setVisible(R.id.tv_status,true);
                helper.setGone(R.id.iv_yiwancheng,true);
                helper.setVisible(R.id.iv_tuikuan,true);
                helper.setGone(R.id.ll_pay_time,true);
                helper.setGone(R.id.ll_wait_pay,true);
                helper.setGone(R.id.ll_wait_pay_daijiedan,true);
                helper.setGone(R.id.ll_wait_pay_fuwuzhong,true);
                helper.setGone(R.id.ll_wait_pay_yiwancheng,true);
                // A refunded order reuses the cancelled panel, so its only action is the delete
                // button shared with status 5.
                helper.setVisible(R.id.ll_wait_pay_yiquxiao,true);
                helper.setGone(R.id.ll_wait_pay_tuikuanzhong,true);
                //删除订单
                TextView ll_wait_pay_yiquxiao = helper.findView(R.id.tv_cancle_wait_yiquxiao);
                ll_wait_pay_yiquxiao.setOnClickListener(v -> {
                    if (IShanChuDingDan != null){
                        IShanChuDingDan.onShanChuDingDan(moduleContentBean.getId());
                    }
                });
                break;
        }

    }

    /**
     * Copies the amount, order number, id and cancel time into a SubmitBean and starts
     * KitchenPayActivity with it under the "submitBean" extra, which requires SubmitBean to be
     * Serializable or Parcelable.
     */
    private void goToBug(KirchenOrderBean moduleContentBean) {
        SubmitBean submitBean = new SubmitBean();
        submitBean.setAmount(moduleContentBean.getAmount());
        submitBean.setOrderSn(moduleContentBean.getOrderSn());
        submitBean.setOrderId(moduleContentBean.getId());
        submitBean.setDeadtime(moduleContentBean.getCancelTime());
        Logger.d("submitBean = %s",submitBean.toString());
        Intent intent = new Intent(getContext(), KitchenPayActivity.class);
        intent.putExtra("submitBean",submitBean);
        getContext().startActivity(intent);
    }

    /**
     * Returns the whole minutes left, zero-padded to two digits; the seconds value only picks
     * between branches that return the same text. E.g. 125000 ms gives 125 s, 2 minutes, so "02";
     * 600000 ms gives "10", and 100 minutes or more gives three digits.
     */
    public String formatTime1(long millis) {
        long seconds = millis / 1000;
        int minutes = (int)(seconds / 60);
        int second = (int)(seconds % 60);

        if (minutes<10){
            if (second<10){
                return "0"+minutes;
            }else {
                return "0"+minutes;
            }
        }else {
            if (second<10){
                return ""+minutes;
            }else {
                return ""+minutes;
            }
        }
    }
    /**
     * Returns the seconds left within the current minute, zero-padded to two digits whatever the
     * minute count; e.g. 125000 ms gives 125 % 60 = 5, so "05", and 59999 ms gives 59 s, so "59".
     */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        int minutes1 = (int) (seconds / 60);
        int seconds1 = (int) (seconds % 60);
        if (minutes1 < 10) {
            if (seconds1 < 10) {
                return "0" + seconds1;
            } else {
                return "" + seconds1;
            }
        } else {
            if (seconds1 < 10) {
                return "0" + seconds1;
            } else {
                return "" + seconds1;

            }
        }

    }

    /**
     * Fired by the cancel buttons with the order id; the flag is false from the unpaid panel and
     * true from the shared awaiting-acceptance and awaiting-service panel.
     */
    public interface QuXiaoDingDan {
        void onQuXiaoDingDan(int id,boolean isWaiting);
    }
    public void setIQuXiaoDingDan(QuXiaoDingDan QuXiaoDingDan) {
        IQuXiaoDingDan = QuXiaoDingDan;
    }

    /**
     * Fired by the delete buttons of finished, cancelled and refunded orders.
     */
    public interface ShanChuDingDan {
        void onShanChuDingDan(int id);
    }
    public void setIShanChuDingDan(ShanChuDingDan ShanChuDingDan) {
        IShanChuDingDan = ShanChuDingDan;
    }

    /**
     * Fired by the cancel-refund button while a refund is in progress.
     */
    public interface QuXiaoTuiKuan {
        void onQuXiaoTuiKuan(int id);
    }
    public void setIQuXiaoTuiKuan(QuXiaoTuiKuan QuXiaoTuiKuan) {
        IQuXiaoTuiKuan = QuXiaoTuiKuan;
    }

    /**
     * Fired by the confirm-complete button while the order is in service.
     */
    public interface QueRenWanChen {
        void onQueRenWanChen(int id);
    }
    public void setIQueRenWanChen(QueRenWanChen QueRenWanChen) {
        IQueRenWanChen = QueRenWanChen;
    }
    /**
     * onChanKanPingJia is used when the order already has a comment time and onQuPingJia when it
     * has none.
     */
    public interface QuPingJia {
        void onQuPingJia(int id);
        void onChanKanPingJia(int id);
    }
    public void setIQuPingJia(QuPingJia QuPingJia) {
        IQuPingJia = QuPingJia;
    }

    /**
     * Stops every timer recorded so far; the map keeps its entries, so a later bind of the same
     * row view finds an old timer and cancels it again, which does no harm.
     */
    public void cancelAllTimers() {
        if (null==countDownMap)  return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {

            // Looking up the key at index i returns the same timer that index holds, so each entry
            // is visited once.
            CountDownTimer valueAt = countDownMap.get(countDownMap.keyAt(i));
            if (valueAt != null){
                valueAt.cancel();
            }

        }
    }
}
