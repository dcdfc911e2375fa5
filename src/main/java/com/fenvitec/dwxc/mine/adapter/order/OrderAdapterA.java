/*
 * Binds OrderBean records to order-list rows, choosing each row's status text, countdown, product
 * preview and action bar from the adapter-wide mType and the order's own orderType, orderStatus,
 * pricetype and delivery fields. Rows arrive through add, which redraws the list. onBindViewHolder
 * then shows or hides views one by one, because recycled holders keep whatever the previous bind
 * left on screen. Payment and group-buy deadlines run as per-holder CountDownTimers, which are
 * also recorded in countDownMap so cancelAllTimers can stop them together. Most button taps go as
 * (position, code, id) to the DoSomething callback or to the PassDetail, DeliveryQuery,
 * PickUpOnClick and InviteFriends callbacks; setPassDetail must run before any row is tapped,
 * while the other callbacks are simply skipped when unset.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteAdressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.ZXingUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.fragment.order.CommentEditorActivity;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity;
import com.fenvitec.dwxc.mine.fragment.order.MoreGoodsOrderCommentsActivity;
import com.fenvitec.dwxc.mine.fragment.product.AfterDetailsActivity;
import com.netease.nim.uikit.api.NimUIKit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click listener for tv_pay_final_money. The other buttons handed `this`
 * in onBindViewHolder get their own listeners a few statements later, and those replace it.
 */
public class OrderAdapterA extends RecyclerView.Adapter<OrderAdapterA.MyViewHolder> implements View.OnClickListener {
    /**
     * Backing data in display order. The positions passed to callbacks index into this list, so it
     * must not shrink between a bind and a tap unless the list is redrawn.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Chooses the status layout in onBindViewHolder. 100 reads each order's orderStatus, while 1,
     * 2, 3, 4, 5 and 999 give every row one fixed layout. Any other value runs no status branch,
     * so those views keep what the recycled holder last showed.
     */
    public int mType;
    private Context context;
    /**
     * Used only by PickUp. While it is non-null, PickUp builds no second popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Receives most button taps as (position, code, id). Each tap checks it for null, so an unset
     * callback makes those buttons do nothing.
     */
    DoSomething doSomething;
    /**
     * Holds every started timer, keyed by the timer's hashCode, so cancelAllTimers can reach
     * timers whose holders have left the screen.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Called on every row tap without a null check, so it must be set before the list can be
     * touched.
     */
    PassDetail passDetail;
    /**
     * Forwarded to WriteOrderActivity when the balance-payment button is tapped. It stays 0 unless
     * setAddressId is called. It is read at tap time, so a later setAddressId affects rows that
     * are already bound.
     */
    private int addressId = 0;

    /**
     * Receives the order id when a tracking tap finds more than one tracking number.
     */
    private DeliveryQuery IDeliveryQuery;
    /**
     * Receives the whole OrderBean when the invite-friends bar is tapped.
     */
    InviteFriends inviteFriends;

    /**
     * Changes the row mode for future binds only. Rows already on screen keep their old layout
     * until the caller redraws them, because no notify is issued here.
     */
    public void setType(int mType) {
        this.mType = -1;
        this.mType = mType;
    }

    /**
     * Appends the page and redraws every row through notifyDataSetChanged. mList must be non-null,
     * because its size is logged before addAll.
     */
    public void add(List<OrderBean> mList) {
        Log.e("TAG", "OrderAdapter的mList---- " + mList.size());
        list.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView. The caller must follow with add or a
     * notify, or the view may ask for positions that no longer exist.
     */
    public void clearList() {
        list.clear();
    }

    /**
     * Returns the adapter's own list object. Changes made through it skip the notify that add
     * performs.
     */
    public List<OrderBean> getList() {
        return list;
    }

    /**
     * The context is kept for resources and screen starts. The timer map starts empty and is never
     * replaced, so cancelAllTimers can rely on it.
     */
    public OrderAdapterA(Context context, int mType) {
        this.context = context;
        this.mType = mType;
        countDownMap = new SparseArray<>();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout params from item_mine_order apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_order, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Optional pick-up callback. The pickUp button checks it for null.
     */
    private PickUpOnClick pickUpOnClick;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        OrderBean bean = list.get(position);
        // A white color drawable used to blank the unused thumbnail slots iv3 and iv4 in
        // multi-item rows, so pictures from a recycled row do not linger.
        Drawable drawable = context.getResources().getDrawable(R.color.white, null);
        myViewHolder.tv_time.setText(bean.getCreateTime());

        // Read once and captured by several listeners below. The itemView tap forwards it boxed as
        // the Integer that PassDetail expects.
        int orderType = bean.getOrderType();// 4 积分订单  5 拼团订单  8 预售订单
        Logger.i("orderType = %s , orderState = %s , pricetype = %s ， balancePaymentStatus = %s ， mType = %s",
                orderType, bean.getOrderStatus(), bean.getPricetype(), bean.getBalancePaymentStatus(), mType);

        // The two badges are set on every bind, whatever mType is, so recycled rows never keep a
        // stale badge: orderType 8 shows tv_yushou and orderType 14 shows tv_dingqigou.
        if (orderType == 8) {
            myViewHolder.tv_yushou.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_yushou.setVisibility(View.GONE);
        }
        if (orderType == 14) {
            myViewHolder.tv_dingqigou.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_dingqigou.setVisibility(View.GONE);
        }

        // Mode 100 shows a mixed list, so the layout is picked per row from orderStatus. Statuses
        // 4 and 5 share the cancelled layout, 8 and 9 share the refund layout, and 1 and 2 share
        // the in-progress layout. Any other status runs no branch.
        if (mType == 100) {
            //按订单状态显示
            int orderStatus = bean.getOrderStatus();
            // Cancelled layout: the grey status text, the cancelled action bar and the tttt row
            // are shown, and every timer and countdown view is hidden. The holder's timer is not
            // cancelled here, but its onTick only writes to views that are now hidden.
            if (orderStatus == 4) {
                myViewHolder.tv_status.setText("已取消");
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.VISIBLE);
                myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_999999));
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.tttt.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.VISIBLE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
                // orderType 16 never shows tv_apply_buy. Every other type shows it, though the
                // product phase below hides it again for orderType 2, 3 and 4.
                if (orderType == 16) {
                    myViewHolder.tv_apply_buy.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_apply_buy.setVisibility(View.VISIBLE);
                }
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
            } else if (orderStatus == 7) {
                // Status 7 sets only the status text and a few bars. llPickUp, tttt, the countdown
                // views and the remaining bars keep whatever the recycled holder had.
                myViewHolder.tv_status.setText("已申请退货");
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.VISIBLE);
                myViewHolder.tv_cancle_wait_bottom.setVisibility(View.GONE);
                myViewHolder.tv_go_buy.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            } else if (orderStatus == 0) {
                // Presale orders (orderType 8) label the pending payment by pricetype 0, 1 or 2.
                // The switch has no default, so any other pricetype keeps the previous row's text.
                if (orderType == 8) {
                    switch (bean.getPricetype()) {
                        case 0:
                            myViewHolder.tv_status.setText("待付定金");
                            break;
                        case 1:
                            myViewHolder.tv_status.setText("待付尾款");
                            break;
                        case 2:
                            myViewHolder.tv_status.setText("待付款");
                            break;
                    }
                } else {
                    myViewHolder.tv_status.setText("待付款");
                }
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.VISIBLE);
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                myViewHolder.tv_serial_number_h.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                myViewHolder.tv_serial_number_s.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                myViewHolder.tv_serial_number1.setText("支付剩余: ");
                myViewHolder.tv_serial_number1.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number2.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number3.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number_h.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number_s.setVisibility(View.VISIBLE);
                myViewHolder.tttt.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.GONE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.GONE);
                if (orderType == 5) {
                    myViewHolder.tv_cancle_wait_bottom.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_cancle_wait_bottom.setVisibility(View.VISIBLE);
                }
                // The old timer must be stopped before this holder starts a new one. Otherwise
                // both would keep writing into the same two TextViews, and the old one would show
                // another order's deadline.
                if (myViewHolder.countDownTimer != null) {
                    myViewHolder.countDownTimer.cancel();
                    countDownMap.remove(myViewHolder.countDownTimer.hashCode());
                }

                // diffday is the time left until the cancel deadline. For example, a cancelTime
                // ten minutes ahead gives 600,000 ms, so the timer ticks about 600 times, once per
                // second.
                String cancelTime = bean.getCancelTime();
                long currentTime = DateUtil.getCurTimeLong();
                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                long diffday = stringToDate - currentTime;//时间差

                // A CountDownTimer whose duration is not positive finishes as soon as start is
                // called. A deadline that has already passed therefore goes straight to onFinish,
                // which hides the countdown.
                myViewHolder.countDownTimer = new CountDownTimer(diffday, 1000) {//创建CountDownTimer对象
                    // Minutes go into tv_serial_number_h and seconds into tv_serial_number_s. With
                    // 754,000 ms left, the views read "12 " and " 34 ".
                    public void onTick(long millisFinished) {
                        myViewHolder.tv_serial_number_h.setText(formatTime1(millisFinished) + " ");
                        myViewHolder.tv_serial_number_s.setText(" " + formatTime(millisFinished) + " ");
                    }

                    // Only the two countdown views are hidden. The "支付剩余" prefix and ll_wait_pay
                    // stay visible until the row is rebound.
                    public void onFinish() {
                        myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                    }
                }.start();
                // The timer is registered here so that cancelAllTimers can stop it. A holder's
                // timer is removed here when the holder replaces it.
                countDownMap.put(myViewHolder.countDownTimer.hashCode(), myViewHolder.countDownTimer);
            } else if (orderStatus == 8) {
                //退款中
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                // Statuses 8 and 9 both use the refund bar and hide everything else. They differ
                // only in the tvTui text, which is fixed for 8 and depends on orderType for 9.
                myViewHolder.ll_refund_in.setVisibility(View.VISIBLE);
                myViewHolder.tvTui.setText("退款中");
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.GONE);
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.tttt.setVisibility(View.GONE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.GONE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            } else if (orderStatus == 9) {
                // For status 9, group-buy orders (orderType 5) get the failed-group text and all
                // other types get the refund-success text.
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.VISIBLE);
                if (orderType == 5) {
                    myViewHolder.tvTui.setText("拼团失败");
                } else {
                    myViewHolder.tvTui.setText("退款成功");
                }
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.GONE);
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.tttt.setVisibility(View.GONE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.GONE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            } else if (orderStatus == 5) {
                // Status 5 repeats the status 4 cancelled layout exactly, including the orderType
                // 16 rule for tv_apply_buy.
                myViewHolder.tv_status.setText("已取消");
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.VISIBLE);
                if (orderType == 16) {
                    myViewHolder.tv_apply_buy.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_apply_buy.setVisibility(View.VISIBLE);
                }
                myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_999999));
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.tttt.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.VISIBLE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
            } else if (orderStatus == 999) {
                // Deposit-paid layout: ll_already_pay_deposit is shown and the other bars are
                // hidden. ll_wait_pay_zhifuweikuan is not set here, so it keeps its previous
                // visibility.
                myViewHolder.tv_status.setText("已付定金");
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.tttt.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.GONE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.VISIBLE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.GONE);
            } else if (orderStatus == 3) {
                // Completed layout: the completion icon replaces the status text, and the
                // completed action bar is shown.
                myViewHolder.tv_status.setText("已完成");
                myViewHolder.llPickUp.setVisibility(View.GONE);
                myViewHolder.mine_comp.setVisibility(View.VISIBLE);
                myViewHolder.tv_status.setVisibility(View.GONE);
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.tttt.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.GONE);
                // Comment-button rule. With several items, it is shown as soon as any item has
                // commentStatus 1; for statuses [0, 1, 0] it is hidden at i = 0 and shown at i =
                // 1, then the loop stops. With one item it is hidden only for commentStatus 0. An
                // empty list leaves it unchanged. getList must be non-null here.
                if (bean.getList().size() > 1) {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if (bean.getList().get(i).getCommentStatus() == 1) {
                            myViewHolder.tv_comment.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            myViewHolder.tv_comment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (bean.getList().size() == 1) {
                        if (bean.getList().get(0).getCommentStatus() == 0) {
                            myViewHolder.tv_comment.setVisibility(View.GONE);
                        } else {
                            myViewHolder.tv_comment.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The completed bar is shown after the comment check, so the button's final
                // visibility comes from the rule above. The product phase may still change it.
                myViewHolder.ll_already_complete.setVisibility(View.VISIBLE);
                myViewHolder.ll_already_cancle.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);

                //是否有售后状态
                if (bean.getAfterSaleOrderId() != null && !"".equals(bean.getAfterSaleOrderId())) {
                    // The after-sale button appears for any non-null, non-empty id. Its tap parses
                    // that id with Integer.valueOf, so a visible id must be numeric.
                    myViewHolder.tv_sale_order.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tv_sale_order.setVisibility(View.GONE);
                }
            } else if (orderStatus == 1 || orderStatus == 2) {
                // Statuses 1 and 2 split three ways: group-buy orders by activityStatus, presale
                // orders with pricetype 0 by balance-payment state, and all other types as
                // awaiting receipt. Shared hides and the delivery-type choice follow the split.
                if (orderType == 5) {
                    //拼团
                    int activityStatus = bean.getActivityStatus();//拼团状态  0：拼团中。   1：拼团成功。
                    // activityStatus values other than 0 and 1 match no case, so the status text
                    // and the countdown views keep their previous state.
                    switch (activityStatus) {
                        case 0:
                            myViewHolder.tv_status.setText("拼团中");
                            myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_235B94));
                            myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number_h.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                            myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number_h.setVisibility(View.VISIBLE);
                            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                            myViewHolder.ll_Invite_friends.setVisibility(View.VISIBLE);

                            // The same timer hand-off as the payment countdown, so a recycled
                            // holder never runs two timers.
                            if (myViewHolder.countDownTimer != null) {
                                myViewHolder.countDownTimer.cancel();
                                countDownMap.remove(myViewHolder.countDownTimer.hashCode());
                            }
                            // Without a group deadline, no timer starts, and tv_serial_number_h
                            // stays visible with whatever text it already had.
                            if (bean.getCancelGroupTime() != null) {
                                String cancelTime = bean.getCancelGroupTime();
                                long currentTime = DateUtil.getCurTimeLong();
                                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                                long diffday = stringToDate - currentTime;//时间差
                                myViewHolder.countDownTimer = new CountDownTimer(diffday, 1000) {//创建CountDownTimer对象
                                    // The whole line is rebuilt on every tick. getDiffCount is
                                    // read from the captured bean each second, so it only changes
                                    // if that object changes.
                                    public void onTick(long millisFinished) {
                                        myViewHolder.tv_serial_number_h.setText("剩余 " +
                                                CountTimeUtil.formatHour(millisFinished) + ":" +
                                                CountTimeUtil.formatMinute(millisFinished) + ":" +
                                                CountTimeUtil.formatSecond(millisFinished) + "," + "还差" + bean.getDiffCount() + "人");
                                    }

                                    public void onFinish() {
                                        myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                                        myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                                    }
                                }.start();
                                countDownMap.put(myViewHolder.countDownTimer.hashCode(), myViewHolder.countDownTimer);
                            }
                            break;
                        case 1:
                            myViewHolder.tv_status.setText("拼团成功");
                            myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_235B94));
                            myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                            myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                            break;
                    }
                } else if (orderType == 8 && bean.getPricetype() == 0) {
                    // Presale orders whose deposit is paid (pricetype 0) show the balance-payment
                    // bar with balancePaymentExplain as the only text under the status.
                    myViewHolder.tv_status.setText("待付尾款");
                    myViewHolder.tv_serial_number1.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number1.setText(bean.getBalancePaymentExplain());
                    myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                    myViewHolder.tttt.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.VISIBLE);

                    //设置按钮状态
                    int balancePaymentStatus = bean.getBalancePaymentStatus();
                    // Grey stroke for 0 and red stroke for 1. The tap handler below also returns
                    // early for 0. Other values change neither the colour nor the background,
                    // which keep the previous row's styling.
                    switch (balancePaymentStatus) {
                        case 0://待支付
                            myViewHolder.tv_go_buy_zhifuweikuan.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_grey_stroke));
                            myViewHolder.tv_go_buy_zhifuweikuan.setTextColor(Color.parseColor("#FF414141"));
                            break;
                        case 1://可支付
                            myViewHolder.tv_go_buy_zhifuweikuan.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_red_stroke));
                            myViewHolder.tv_go_buy_zhifuweikuan.setTextColor(Color.parseColor("#FF9C1635"));
                            break;
                    }
                    myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                } else {
                    // The plain awaiting-receipt layout, used for every other orderType and for
                    // presale orders with a non-zero pricetype.
                    myViewHolder.tv_status.setText("待收货");
                    myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_235B94));
                    myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                    myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                }
                // These hides apply after whichever of the three branches ran, so none of them can
                // leave a payment or cancel bar showing.
                myViewHolder.mine_comp.setVisibility(View.GONE);
                myViewHolder.tv_status.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_send.setVisibility(View.GONE);
                myViewHolder.ll_wait_pay.setVisibility(View.GONE);
                myViewHolder.ll_already_complete.setVisibility(View.GONE);
                myViewHolder.ll_already_cancle.setVisibility(View.GONE);
                myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
                myViewHolder.ll_change_retreat.setVisibility(View.GONE);
                myViewHolder.ll_refund_in.setVisibility(View.GONE);
                //0自动配送 1上门自提
                if ("0".equals(bean.getOrderDeliveryType())) {
                    // "0".equals is null-safe, so a null delivery type falls to the later
                    // branches. Delivery type "0" with status 1 hides the receipt bar (and tttt,
                    // except for presale). Status 2 shows both.
                    myViewHolder.llPickUp.setVisibility(View.GONE);
                    if (orderStatus == 1) {
                        myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                        if (orderType != 8) {
                            myViewHolder.tttt.setVisibility(View.GONE);
                        }
                    } else {
                        myViewHolder.ll_wait_receive.setVisibility(View.VISIBLE);
                        myViewHolder.tttt.setVisibility(View.VISIBLE);
                    }
                } else if (orderType != 8) {
                    // Any delivery type other than "0" on a non-presale order shows the pick-up
                    // bar in place of the receipt bar.
                    myViewHolder.llPickUp.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                    // The instalment counter is built with Html: planDelivetyNum in large red
                    // text, then "/" and phaseNum. Values 2 and 6 show as "2/6期".
                    if (orderType == 14) {
                        myViewHolder.tv_jiqi.setVisibility(View.VISIBLE);
                        myViewHolder.tv_jiqi.setText(Html.fromHtml("<font color='#9C1635'><big>" + bean.getPlanDelivetyNum() + "</big></font>" + "<font color='#333333'>" + "/" + bean.getPhaseNum() + "期" + "</font>"));
                    } else {
                        myViewHolder.tv_jiqi.setVisibility(View.GONE);
                    }
                } else if (bean.getPricetype() != 0) {
                    // Presale orders with a non-"0" delivery type show pick-up only when pricetype
                    // is not 0. With pricetype 0, llPickUp and ll_wait_receive keep their previous
                    // state.
                    myViewHolder.llPickUp.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                }
            }
        } else if (mType == 1) {
            //待支付
            if (orderType == 8) {
                //预售商品 待支付上 定金待支付或者尾款待支付
                if (bean.getOrderStatus() == 0 && bean.getPricetype() == 0) {//待付定金
                    // Mode 1 handles three presale cases: deposit due (status 0, pricetype 0),
                    // balance after deposit (status 1, pricetype 0) and balance due (status 0,
                    // pricetype 1). A presale order matching none of them gets only the shared
                    // settings below.
                    myViewHolder.tv_status.setText("待付定金");
                    myViewHolder.tv_yushou.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number1.setText("支付剩余: ");
                    myViewHolder.tv_serial_number1.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number2.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number3.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number_h.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number_s.setVisibility(View.VISIBLE);
                    myViewHolder.tttt.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_pay.setVisibility(View.VISIBLE);
                    if (myViewHolder.countDownTimer != null) {
                        myViewHolder.countDownTimer.cancel();
                        countDownMap.remove(myViewHolder.countDownTimer.hashCode());
                    }

                    String cancelTime = bean.getCancelTime();
                    long currentTime = DateUtil.getCurTimeLong();
                    long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                    long diffday = stringToDate - currentTime;//时间差

                    myViewHolder.countDownTimer = new CountDownTimer(diffday, 1000) {//创建CountDownTimer对象
                        public void onTick(long millisFinished) {
                            myViewHolder.tv_serial_number_h.setText(formatTime1(millisFinished) + " ");
                            myViewHolder.tv_serial_number_s.setText(" " + formatTime(millisFinished) + " ");
                        }

                        public void onFinish() {
                            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                        }
                    }.start();
                    countDownMap.put(myViewHolder.countDownTimer.hashCode(), myViewHolder.countDownTimer);
                } else if (bean.getOrderStatus() == 1 && bean.getPricetype() == 0) {
                    //定金 已付 去支付尾款
                    myViewHolder.tv_status.setText("待付尾款");
                    // This case shows the balance-payment bar instead of ll_wait_pay. ll_wait_pay
                    // itself is not hidden here or in the shared part below, so it keeps its
                    // previous visibility.
                    myViewHolder.tv_serial_number1.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number1.setText(bean.getBalancePaymentExplain());
                    myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                    myViewHolder.tttt.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.VISIBLE);

                    //设置按钮状态
                    int balancePaymentStatus = bean.getBalancePaymentStatus();
                    switch (balancePaymentStatus) {
                        case 0://待支付
                            myViewHolder.tv_go_buy_zhifuweikuan.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_grey_stroke));
                            myViewHolder.tv_go_buy_zhifuweikuan.setTextColor(Color.parseColor("#FF414141"));
                            break;
                        case 1://可支付
                            myViewHolder.tv_go_buy_zhifuweikuan.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_red_stroke));
                            myViewHolder.tv_go_buy_zhifuweikuan.setTextColor(Color.parseColor("#FF9C1635"));
                            break;
                    }
                } else if (bean.getOrderStatus() == 0 && bean.getPricetype() == 1) {
                    //待付尾款
                    myViewHolder.tv_status.setText("待付尾款");
                    // Same countdown as the deposit case, with the balance label, and the
                    // balance-payment bar hidden.
                    myViewHolder.ll_wait_pay_zhifuweikuan.setVisibility(View.GONE);
                    myViewHolder.tv_serial_number1.setText("支付剩余: ");
                    myViewHolder.tv_serial_number1.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number2.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number3.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number_h.setVisibility(View.VISIBLE);
                    myViewHolder.tv_serial_number_s.setVisibility(View.VISIBLE);
                    myViewHolder.tttt.setVisibility(View.VISIBLE);
                    myViewHolder.ll_wait_pay.setVisibility(View.VISIBLE);

                    if (myViewHolder.countDownTimer != null) {
                        myViewHolder.countDownTimer.cancel();
                        countDownMap.remove(myViewHolder.countDownTimer.hashCode());
                    }

                    String cancelTime = bean.getCancelTime();
                    long currentTime = DateUtil.getCurTimeLong();
                    long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                    long diffday = stringToDate - currentTime;//时间差

                    myViewHolder.countDownTimer = new CountDownTimer(diffday, 1000) {//创建CountDownTimer对象
                        public void onTick(long millisFinished) {
                            myViewHolder.tv_serial_number_h.setText(formatTime1(millisFinished) + " ");
                            myViewHolder.tv_serial_number_s.setText(" " + formatTime(millisFinished) + " ");
                        }

                        public void onFinish() {
                            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                        }
                    }.start();
                    countDownMap.put(myViewHolder.countDownTimer.hashCode(), myViewHolder.countDownTimer);
                }

            } else {
                //除预售商品外 待支付
                myViewHolder.tv_status.setText("待付款");
                // Every non-presale order in mode 1 gets the plain countdown layout, with the
                // deadline taken from cancelTime.
                myViewHolder.tv_serial_number1.setText("支付剩余: ");
                myViewHolder.tv_serial_number1.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number2.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number3.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number_h.setVisibility(View.VISIBLE);
                myViewHolder.tv_serial_number_s.setVisibility(View.VISIBLE);
                myViewHolder.tttt.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_pay.setVisibility(View.VISIBLE);
                if (myViewHolder.countDownTimer != null) {
                    myViewHolder.countDownTimer.cancel();
                    countDownMap.remove(myViewHolder.countDownTimer.hashCode());
                }

                String cancelTime = bean.getCancelTime();
                long currentTime = DateUtil.getCurTimeLong();
                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                long diffday = stringToDate - currentTime;//时间差

                myViewHolder.countDownTimer = new CountDownTimer(diffday, 1000) {//创建CountDownTimer对象
                    public void onTick(long millisFinished) {
                        myViewHolder.tv_serial_number_h.setText(formatTime1(millisFinished) + " ");
                        myViewHolder.tv_serial_number_s.setText(" " + formatTime(millisFinished) + " ");
                    }

                    public void onFinish() {
                        myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                    }
                }.start();
                countDownMap.put(myViewHolder.countDownTimer.hashCode(), myViewHolder.countDownTimer);
            }
            // The red colours are applied after the sub-branch, so every mode 1 row, presale or
            // not, uses them.
            myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_9C1635));
            myViewHolder.tv_serial_number_h.setTextColor(context.getResources().getColor(R.color.color_9C1635));
            myViewHolder.tv_serial_number_s.setTextColor(context.getResources().getColor(R.color.color_9C1635));

            // The hides are shared by all mode 1 rows. ll_wait_pay and ll_wait_pay_zhifuweikuan
            // are left to the sub-branches.
            myViewHolder.llPickUp.setVisibility(View.GONE);
            myViewHolder.mine_comp.setVisibility(View.GONE);
            myViewHolder.tv_status.setVisibility(View.VISIBLE);
            myViewHolder.ll_wait_send.setVisibility(View.GONE);
            myViewHolder.ll_wait_receive.setVisibility(View.GONE);
            myViewHolder.ll_already_complete.setVisibility(View.GONE);
            myViewHolder.ll_already_cancle.setVisibility(View.GONE);
            myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
            myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            myViewHolder.ll_change_retreat.setVisibility(View.GONE);
            myViewHolder.ll_refund_in.setVisibility(View.GONE);


            // Group-buy orders (orderType 5) never show the cancel button in this mode.
            if (orderType == 5) {
                myViewHolder.tv_cancle_wait_bottom.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_cancle_wait_bottom.setVisibility(View.VISIBLE);
            }
        } else if (mType == 2) {
            //待收货
            if (orderType == 5) {
                //拼团
                int activityStatus = bean.getActivityStatus();//拼团状态  0：拼团中。   1：拼团成功。
                // Mode 2 repeats the group-buy handling of mode 100, without setting the blue
                // status colour inside the switch; that colour is applied after it for every mode
                // 2 row.
                switch (activityStatus) {
                    case 0:
                        myViewHolder.tv_status.setText("拼团中");
                        myViewHolder.tv_serial_number_h.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                        myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number_h.setVisibility(View.VISIBLE);
                        myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                        myViewHolder.ll_Invite_friends.setVisibility(View.VISIBLE);

                        if (myViewHolder.countDownTimer != null) {
                            myViewHolder.countDownTimer.cancel();
                            countDownMap.remove(myViewHolder.countDownTimer.hashCode());
                        }
                        if (bean.getCancelGroupTime() != null) {
                            String cancelTime = bean.getCancelGroupTime();
                            long currentTime = DateUtil.getCurTimeLong();
                            long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                            long diffday = stringToDate - currentTime;//时间差
                            myViewHolder.countDownTimer = new CountDownTimer(diffday, 1000) {//创建CountDownTimer对象
                                public void onTick(long millisFinished) {
                                    myViewHolder.tv_serial_number_h.setText("剩余 " +
                                            CountTimeUtil.formatHour(millisFinished) + ":" +
                                            CountTimeUtil.formatMinute(millisFinished) + ":" +
                                            CountTimeUtil.formatSecond(millisFinished) + "," + "还差" + bean.getDiffCount() + "人");
                                }

                                public void onFinish() {
                                    myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                                    myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                                }
                            }.start();
                            countDownMap.put(myViewHolder.countDownTimer.hashCode(), myViewHolder.countDownTimer);
                        }
                        break;
                    case 1:
                        myViewHolder.tv_status.setText("拼团成功");
                        myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                        myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                        myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
                        break;
                }
            } else {
                //其他订单待收货
                myViewHolder.tv_status.setText("待收货");
                // All non-group-buy orders in mode 2 get the plain awaiting-receipt text with no
                // countdown.
                myViewHolder.tv_serial_number1.setVisibility(View.GONE);
                myViewHolder.tv_serial_number2.setVisibility(View.GONE);
                myViewHolder.tv_serial_number3.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
                myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
                myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            }
            // The shared mode 2 hides run after either branch, so the payment, completion and
            // refund bars never show in this mode.
            myViewHolder.mine_comp.setVisibility(View.GONE);
            myViewHolder.tv_status.setVisibility(View.VISIBLE);
            myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_235B94));
            myViewHolder.ll_wait_send.setVisibility(View.GONE);
            myViewHolder.ll_wait_pay.setVisibility(View.GONE);
            myViewHolder.ll_already_complete.setVisibility(View.GONE);
            myViewHolder.ll_already_cancle.setVisibility(View.GONE);
            myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
            myViewHolder.ll_change_retreat.setVisibility(View.GONE);
            myViewHolder.ll_refund_in.setVisibility(View.GONE);
            //0自动配送 1上门自提
            if ("0".equals(bean.getOrderDeliveryType())) {
                // Unlike mode 100, status 1 hides tttt here for every orderType, presale included.
                if (bean.getOrderStatus() == 1) {
                    myViewHolder.ll_wait_receive.setVisibility(View.GONE);
                    myViewHolder.tttt.setVisibility(View.GONE);
                } else {
                    myViewHolder.ll_wait_receive.setVisibility(View.VISIBLE);
                    myViewHolder.tttt.setVisibility(View.VISIBLE);
                }
                myViewHolder.llPickUp.setVisibility(View.GONE);

            } else {
                // Any delivery type other than "0", null included, shows the pick-up bar.
                // orderType 14 adds the instalment counter.
                if (orderType == 14) {
                    myViewHolder.tv_jiqi.setVisibility(View.VISIBLE);
                    myViewHolder.tv_jiqi.setText(Html.fromHtml("<font color='#9C1635'><big>" + bean.getPlanDelivetyNum() + "</big></font>" + "<font color='#333333'>" + "/" + bean.getPhaseNum() + "期" + "</font>"));
                } else {
                    myViewHolder.tv_jiqi.setVisibility(View.GONE);
                }
                myViewHolder.llPickUp.setVisibility(View.VISIBLE);
                myViewHolder.ll_wait_receive.setVisibility(View.GONE);
            }
        } else if (mType == 3) {
            //订单3 是：已完成
            myViewHolder.ll_wait_send.setVisibility(View.GONE);
            // Mode 3 uses the completed layout of mode 100 status 3 for every row, whatever the
            // order's own status is.
            myViewHolder.tv_status.setText("已完成");
            myViewHolder.llPickUp.setVisibility(View.GONE);
            myViewHolder.mine_comp.setVisibility(View.VISIBLE);
            myViewHolder.tv_status.setVisibility(View.GONE);
            // The same comment-button rule as in mode 100: any item with commentStatus 1 shows it,
            // a lone item shows it unless its status is 0, and an empty list leaves it alone.
            if (bean.getList().size() > 1) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    if (bean.getList().get(i).getCommentStatus() == 1) {
                        myViewHolder.tv_comment.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        myViewHolder.tv_comment.setVisibility(View.GONE);
                    }
                }
            } else {
                if (bean.getList().size() == 1) {
                    if (bean.getList().get(0).getCommentStatus() == 0) {
                        myViewHolder.tv_comment.setVisibility(View.GONE);
                    } else {
                        myViewHolder.tv_comment.setVisibility(View.VISIBLE);
                    }
                }
            }
            myViewHolder.tv_serial_number1.setVisibility(View.GONE);
            myViewHolder.tv_serial_number2.setVisibility(View.GONE);
            myViewHolder.tv_serial_number3.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
            myViewHolder.tttt.setVisibility(View.VISIBLE);
            myViewHolder.ll_wait_pay.setVisibility(View.GONE);
            myViewHolder.ll_wait_receive.setVisibility(View.GONE);
            myViewHolder.ll_already_complete.setVisibility(View.VISIBLE);
            myViewHolder.ll_already_cancle.setVisibility(View.GONE);
            myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
            myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            myViewHolder.ll_change_retreat.setVisibility(View.GONE);
            myViewHolder.ll_refund_in.setVisibility(View.GONE);

            //是否有售后状态
            if (bean.getAfterSaleOrderId() != null && !"".equals(bean.getAfterSaleOrderId())) {
                // Same after-sale check as mode 100. The tap handler relies on the id being
                // numeric.
                myViewHolder.tv_sale_order.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_sale_order.setVisibility(View.GONE);
            }
        } else if (mType == 4) {
            //4是已取消
            myViewHolder.tv_status.setText("已取消");
            // Mode 4 applies the cancelled layout to every row, like mode 100 statuses 4 and 5.
            myViewHolder.llPickUp.setVisibility(View.GONE);
            myViewHolder.mine_comp.setVisibility(View.GONE);
            myViewHolder.tv_status.setVisibility(View.VISIBLE);
            // The orderType 16 rule here matches mode 100.
            if (orderType == 16) {
                myViewHolder.tv_apply_buy.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_apply_buy.setVisibility(View.VISIBLE);
            }
            myViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_999999));

            myViewHolder.tv_serial_number1.setVisibility(View.GONE);
            myViewHolder.tv_serial_number2.setVisibility(View.GONE);
            myViewHolder.tv_serial_number3.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
            myViewHolder.tttt.setVisibility(View.VISIBLE);
            myViewHolder.ll_wait_send.setVisibility(View.GONE);
            myViewHolder.ll_wait_pay.setVisibility(View.GONE);
            myViewHolder.ll_wait_receive.setVisibility(View.GONE);
            myViewHolder.ll_already_complete.setVisibility(View.GONE);
            myViewHolder.ll_already_cancle.setVisibility(View.VISIBLE);
            myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
            myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            myViewHolder.ll_change_retreat.setVisibility(View.GONE);
            myViewHolder.ll_refund_in.setVisibility(View.GONE);
        } else if (mType == 5) {
            //退款成功
            if (bean.getOrderStatus() == 9) {
                // Mode 5 picks the tvTui text from orderStatus. Statuses other than 8 and 9 keep
                // the previous text, although the refund bar is still shown.
                if (orderType == 5) {
                    //拼团失败
                    myViewHolder.tvTui.setText("拼团失败");
                } else {
                    myViewHolder.tvTui.setText("退款成功");
                }
            } else if (bean.getOrderStatus() == 8) {
                //退款中
                myViewHolder.tvTui.setText("退款中");
            }
            // Every mode 5 row shows only the refund bar. The status text and the tttt row are
            // hidden.
            myViewHolder.ll_change_retreat.setVisibility(View.GONE);
            myViewHolder.ll_refund_in.setVisibility(View.VISIBLE);
            myViewHolder.mine_comp.setVisibility(View.GONE);
            myViewHolder.tv_status.setVisibility(View.GONE);
            myViewHolder.llPickUp.setVisibility(View.GONE);
            myViewHolder.tv_serial_number1.setVisibility(View.GONE);
            myViewHolder.tv_serial_number2.setVisibility(View.GONE);
            myViewHolder.tv_serial_number3.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
            myViewHolder.tttt.setVisibility(View.GONE);
            myViewHolder.ll_wait_send.setVisibility(View.GONE);
            myViewHolder.ll_wait_pay.setVisibility(View.GONE);
            myViewHolder.ll_wait_receive.setVisibility(View.GONE);
            myViewHolder.ll_already_complete.setVisibility(View.GONE);
            myViewHolder.ll_already_cancle.setVisibility(View.GONE);
            myViewHolder.ll_already_pay_deposit.setVisibility(View.GONE);
            myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
        } else if (mType == 999) {
            //已付定金：代表预售商品只支付了定金
            myViewHolder.tv_status.setText("已付定金");
            // Mode 999 applies the deposit-paid layout to every row, matching mode 100 status 999.
            myViewHolder.llPickUp.setVisibility(View.GONE);
            myViewHolder.mine_comp.setVisibility(View.GONE);
            myViewHolder.tv_status.setVisibility(View.VISIBLE);
            myViewHolder.tv_serial_number1.setVisibility(View.GONE);
            myViewHolder.tv_serial_number2.setVisibility(View.GONE);
            myViewHolder.tv_serial_number3.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_h.setVisibility(View.GONE);
            myViewHolder.tv_serial_number_s.setVisibility(View.GONE);
            myViewHolder.tttt.setVisibility(View.VISIBLE);
            myViewHolder.ll_wait_send.setVisibility(View.GONE);
            myViewHolder.ll_wait_pay.setVisibility(View.GONE);
            myViewHolder.ll_wait_receive.setVisibility(View.GONE);
            myViewHolder.ll_already_complete.setVisibility(View.GONE);
            myViewHolder.ll_already_cancle.setVisibility(View.GONE);
            myViewHolder.ll_already_pay_deposit.setVisibility(View.VISIBLE);
            myViewHolder.ll_Invite_friends.setVisibility(View.GONE);
            myViewHolder.ll_change_retreat.setVisibility(View.GONE);
            myViewHolder.ll_refund_in.setVisibility(View.GONE);

        }


        // Only a points order with points fills tv_point below; other rows show none.
        myViewHolder.tv_point.setText("");
        // Product-preview phase. For orderType 2, 3 and 4 it hides the group list and the comment,
        // apply-buy and buy-again buttons, overriding the status phase.
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            myViewHolder.pintuan_rlv.setVisibility(View.GONE);
            myViewHolder.tv_comment.setVisibility(View.GONE);
            myViewHolder.tv_apply_buy.setVisibility(View.GONE);
            myViewHolder.tv_buy_again.setVisibility(View.GONE);

            if (orderType == 4) {
                // A points preview needs a non-empty list with a positive exchangePoint on the
                // first item. Otherwise the single-item preview, picture and price keep the
                // previous row's content, and only tv_point is blanked.
                if (bean.getList() != null && bean.getList().size() > 0 && bean.getList().get(0).getExchangePoint() > 0) {
                    myViewHolder.constr_one_good.setVisibility(View.VISIBLE);
                    myViewHolder.rl_more_goods.setVisibility(View.GONE);
                    GlideUtil.setRoundGrid(context, bean.getList().get(0).getProductPic(), myViewHolder.iv_pic, 3);
                    myViewHolder.tv_des.setText(bean.getList().get(0).getProductName());
                    myViewHolder.tv_point.setText("-" + bean.getList().get(0).getExchangePoint() + "积分");
                    myViewHolder.tv_count.setText("x" + bean.getList().get(0).getProductQuantity());

                    // The price row appears only when the first item has a positive price, but it
                    // shows the order's payAmount rather than that item price.
                    if (bean.getList().get(0).getProductPrice().doubleValue() > 0) {
                        myViewHolder.tv_price.setVisibility(View.VISIBLE);
                        myViewHolder.tv_price.setText("¥" + bean.getPayAmount());
                    } else {
                        myViewHolder.tv_price.setVisibility(View.GONE);
                    }
                }
            } else {
                // storeId 0 selects logo_storid_1, and any other id selects logo_storid_0. The
                // same mapping is used in the other preview branches and in the pick-up popup.
                if (bean.getStoreId() == 0) {
                    myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_1));
                } else {
                    myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_0));
                }
                //非拼团订单
                myViewHolder.shopName.setText(bean.getStoreName());
                // For orderType 2 and 3, only the first item is previewed, and the order's
                // payAmount is shown as the price. An empty or null list leaves the preview
                // untouched.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    myViewHolder.constr_one_good.setVisibility(View.VISIBLE);
                    myViewHolder.rl_more_goods.setVisibility(View.GONE);
                    GlideUtil.setRoundGrid(context, bean.getList().get(0).getProductPic(), myViewHolder.iv_pic, 3);
                    myViewHolder.tv_des.setText(bean.getList().get(0).getProductName());
                    myViewHolder.tv_price.setVisibility(View.VISIBLE);
                    myViewHolder.tv_price.setText("¥" + bean.getPayAmount());
                    myViewHolder.tv_count.setText("x" + bean.getList().get(0).getProductQuantity());
                }
            }
        } else {
            // tv_buy_again is shown for every orderType except 2, 3 and 4.
            myViewHolder.tv_buy_again.setVisibility(View.VISIBLE);
            if (orderType == 5) {
                //拼团
                myViewHolder.pintuan_rlv.setVisibility(View.VISIBLE);
                // The member list is copied so the padding below does not add empty entries to the
                // bean's own list.
                List<OrderBean.RelateMemberDtosBean> mList = new ArrayList<>();
                if (bean.getRelateMemberDtos() != null) {
                    for (int i = 0; i < bean.getRelateMemberDtos().size(); i++) {
                        mList.add(bean.getRelateMemberDtos().get(i));
                    }
                }
                int findex = mList.size();

                // The list is padded with blank members up to groupCount. Two members with
                // groupCount 3 gives one blank slot. A groupCount at or below the member count
                // adds none.
                if (bean.getGroupCount() > findex) {
                    int temp = bean.getGroupCount() - findex;
                    for (int i = 0; i < temp; i++) {
                        mList.add(new OrderBean.RelateMemberDtosBean());
                    }
                }

                // A new PinTuanOrderAdapter is created and attached on every bind, so the group
                // list always matches this order.
                PinTuanOrderAdapter adapter = new PinTuanOrderAdapter(NimUIKit.getContext(), mList);
                myViewHolder.pintuan_rlv.setAdapter(adapter);
                if (bean.getStoreId() == 0) {
                    myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_1));
                } else {
                    myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_0));
                }
                myViewHolder.shopName.setText(bean.getStoreName());

                // Group-buy rows read item 0 without a check, so getList must hold at least one
                // item for orderType 5.
                myViewHolder.tv_des.setText(bean.getList().get(0).getProductName());
                GlideUtil.setRoundGrid(context, bean.getList().get(0).getProductPic(), myViewHolder.iv_pic, 3);
                myViewHolder.tv_count.setText("x" + bean.getList().get(0).getProductQuantity());//商品数量
                myViewHolder.tv_price.setVisibility(View.VISIBLE);
                // Compares the text form of payAmount with "0.00". Only that exact text gets the
                // "免单" label. A zero printed any other way, such as "0", is shown as a price.
                if (!"0.00".equals(bean.getPayAmount().toString())) {
                    myViewHolder.tv_price.setText("¥" + bean.getPayAmount());
                } else {
                    myViewHolder.tv_price.setText("免单");
                }
            } else {
                //其他
                myViewHolder.pintuan_rlv.setVisibility(View.GONE);
                // The comment-button rule runs again here for all orderTypes except 2, 3, 4 and 5,
                // overriding what the status phase set. getList must be non-null.
                if (bean.getList().size() > 1) {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if (bean.getList().get(i).getCommentStatus() == 1) {
                            myViewHolder.tv_comment.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            myViewHolder.tv_comment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (bean.getList().size() == 1) {
                        if (bean.getList().get(0).getCommentStatus() == 0) {
                            myViewHolder.tv_comment.setVisibility(View.GONE);
                        } else {
                            myViewHolder.tv_comment.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //超过一个商品 就显示多个
                if (bean.getList().size() > 1) {
                    // With more than one item, a fixed store name and logo_storid_1 are shown
                    // instead of the order's store. The thumbnail strip replaces the single-item
                    // preview.
                    myViewHolder.shopName.setText("东味西厨");
                    myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_1));
                    myViewHolder.constr_one_good.setVisibility(View.GONE);
                    myViewHolder.rl_more_goods.setVisibility(View.VISIBLE);
                    BigDecimal bigDecimal = new BigDecimal(0.0);
                    // count adds up the quantities, so items with quantities 2 and 3 show "共5件".
                    // The total shown is the order's payAmount.
                    int count = 0;
                    for (int i = 0; i < bean.getList().size(); i++) {
                        int productQuantity = bean.getList().get(i).getProductQuantity();
                        count += productQuantity;
                        BigDecimal c = new BigDecimal(0);
                        c = BigDecimal.valueOf(productQuantity);
                        bigDecimal = bigDecimal.add((bean.getList().get(i).getProductPrice().multiply(c)));
                    }

                    myViewHolder.tv_total_price.setText("¥" + bean.getPayAmount());
                    myViewHolder.tv_total_count.setText("共" + count + "件");
                    int size = bean.getList().size();
                    List<CommentMoreBean> lists = bean.getList();
                    // Two items blank iv3 and iv4, and three items blank iv4, so a recycled row
                    // shows no stale picture. Four or more fill all four slots from the first four
                    // items; a six-item order previews items 0 to 3.
                    if (size == 2) {
                        GlideUtil.setRoundGrid(context, lists.get(0).getProductPic(), myViewHolder.iv1, 3);
                        GlideUtil.setRoundGrid(context, lists.get(1).getProductPic(), myViewHolder.iv2, 3);
                        myViewHolder.iv3.setImageDrawable(drawable);
                        myViewHolder.iv4.setImageDrawable(drawable);
                    } else if (size == 3) {
                        GlideUtil.setRoundGrid(context, lists.get(0).getProductPic(), myViewHolder.iv1, 3);
                        GlideUtil.setRoundGrid(context, lists.get(1).getProductPic(), myViewHolder.iv2, 3);
                        GlideUtil.setRoundGrid(context, lists.get(2).getProductPic(), myViewHolder.iv3, 3);
                        myViewHolder.iv4.setImageDrawable(drawable);
                    } else if (size == 4) {
                        GlideUtil.setRoundGrid(context, lists.get(0).getProductPic(), myViewHolder.iv1, 3);
                        GlideUtil.setRoundGrid(context, lists.get(1).getProductPic(), myViewHolder.iv2, 3);
                        GlideUtil.setRoundGrid(context, lists.get(2).getProductPic(), myViewHolder.iv3, 3);
                        GlideUtil.setRoundGrid(context, lists.get(3).getProductPic(), myViewHolder.iv4, 3);
                    } else {
                        GlideUtil.setRoundGrid(context, lists.get(0).getProductPic(), myViewHolder.iv1, 3);
                        GlideUtil.setRoundGrid(context, lists.get(1).getProductPic(), myViewHolder.iv2, 3);
                        GlideUtil.setRoundGrid(context, lists.get(2).getProductPic(), myViewHolder.iv3, 3);
                        GlideUtil.setRoundGrid(context, lists.get(3).getProductPic(), myViewHolder.iv4, 3);
                    }
                } else {
                    // This path covers the single-item case. An empty list would fail at get(0),
                    // so non-group-buy rows other than orderType 2, 3 and 4 must carry at least
                    // one item.
                    myViewHolder.constr_one_good.setVisibility(View.VISIBLE);
                    myViewHolder.rl_more_goods.setVisibility(View.GONE);
                    GlideUtil.setRoundGrid(context, bean.getList().get(0).getProductPic(), myViewHolder.iv_pic, 3);
                    myViewHolder.tv_des.setText(bean.getList().get(0).getProductName());
                    myViewHolder.tv_price.setVisibility(View.VISIBLE);
                    myViewHolder.tv_price.setText("¥" + bean.getPayAmount());
                    myViewHolder.tv_count.setText("x" + bean.getList().get(0).getProductQuantity());
                    if (bean.getStoreId() == 0) {
                        myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_1));
                    } else {
                        myViewHolder.shopLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_0));
                    }
                    myViewHolder.shopName.setText(bean.getStoreName());
                }
            }
        }

        // Copied into a local so the listeners below can capture it.
        long id = bean.getId();

        // Row taps pass the id, orderType and current orderStatus. passDetail is called without a
        // null check, so setPassDetail must have run.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passDetail.passDatail(id, orderType, bean.getOrderStatus());
            }
        });
        // These shared listeners are replaced by dedicated ones further down, except
        // tv_pay_final_money, which keeps the adapter's onClick.
        myViewHolder.tv_go_buy.setOnClickListener(this);
        myViewHolder.tv_ok_receive.setOnClickListener(this);
        myViewHolder.tv_comment.setOnClickListener(this);
        myViewHolder.tv_delete_order.setOnClickListener(this);
        myViewHolder.tv_apply_buy.setOnClickListener(this);
        myViewHolder.tv_delete_order2.setOnClickListener(this);
        myViewHolder.tv_cancle_deposit.setOnClickListener(this);
        myViewHolder.tv_pay_final_money.setOnClickListener(this);
        myViewHolder.tv_see_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> orderCode = GsonUtil.analysisArray(bean.getDeliverySn(), String.class);
                List<String> express_companys = GsonUtil.analysisArray(bean.getDeliveryCompany(), String.class);
                // deliverySn holds a JSON array of tracking numbers. More than one number is
                // handed to IDeliveryQuery with the order id. Exactly one opens the tracking
                // screen with that number and its company, as the order detail does. An empty
                // result does nothing.
                if (!ListUtils.isEmpty(orderCode)) {
                    if (orderCode.size() > 1) {
                        if (IDeliveryQuery != null) {
                            IDeliveryQuery.deliveryQuery(bean.getId());
                        }
                    } else {
                        // Tracking opens only when both raw strings are non-null. A non-null
                        // company string whose parsed list is empty sends a null company.
                        ExpressRequestBean expressRequestBean = new ExpressRequestBean();
                        if (bean.getDeliverySn() != null && bean.getDeliveryCompany() != null) {
                            expressRequestBean.setDelivery_no(orderCode.get(0));
                            expressRequestBean.setDelivery_company(ListUtils.isEmpty(express_companys) ? null : express_companys.get(0));
                            LookExpressActivity.start(context, expressRequestBean);
                        }
                    }
                }
            }
        });
        myViewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Several items open the multi-item comment screen with all of them. One item
                // opens the editor for item 0 with the order's storeId. An empty list does
                // nothing.
                OrderBean orderBean = list.get(position);

                if (orderBean.getList().size() > 1) {
                    List<CommentMoreBean> lists = orderBean.getList();
                    MoreGoodsOrderCommentsActivity.start(context, lists);
                } else {
                    if (orderBean.getList().size() == 1) {
                        CommentMoreBean commentActivity = orderBean.getList().get(0);
                        CommentEditorActivity.start(v.getContext(), 0, 0, commentActivity, bean.getStoreId());
                    }
                }
            }
        });

        myViewHolder.tv_buy_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 1 to doSomething, the same code the apply-buy button sends.
                addCar(position);
            }
        });


        // Refund request: sends code 6 with the order id.
        myViewHolder.tv_apply_tui.setOnClickListener(v -> {
            int id1 = list.get(position).getId();
            if (doSomething != null) {
                doSomething.doSomething(position, 6, id1);
            }
        });

        // Cancel while waiting for payment: sends code 5. This button is hidden for group-buy
        // orders.
        myViewHolder.tv_cancle_wait_bottom.setOnClickListener(v -> {
            int id12 = list.get(position).getId();
            Log.d("000099", "onBindViewHolder: " + id12);
            if (doSomething != null) {
                doSomething.doSomething(position, 5, id12);
            }

        });


        //去支付
        myViewHolder.tv_go_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the payment request from the row's amount, id, order number and cancel
                // deadline. The deadline doubles as the screen's deadtime.
                GenerateOrder generateOrder = new GenerateOrder();
                generateOrder.setAmount(bean.getPayAmount());
                generateOrder.setOrderId(bean.getId());
                generateOrder.setOrderSn(bean.getOrderSn());
                generateOrder.setDeadtime(bean.getCancelTime());
                // createDate is taken to be 30 minutes before the deadline: 30 × 60 × 1000 =
                // 1,800,000 ms. A deadline parsed to T ms gives T − 1,800,000.
                generateOrder.setCreateDate(DateUtil.getStringToDate(bean.getCancelTime(), "yyyy-MM-dd HH:mm:ss") - 30 * 60 * 1000L);
                PayActivity.start(context, generateOrder, 0);
            }
        });
        myViewHolder.tv_go_buy_zhifuweikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置按钮状态
                int balancePaymentStatus = bean.getBalancePaymentStatus();
                // Status 0 stops the tap, so the grey button does nothing. Any other value, not
                // just 1, goes on to build the order.
                switch (balancePaymentStatus) {
                    case 0:
                        return;
                    case 1://可支付
                        break;
                }


                //  bean购物车数据
                ArrayList<ShoppingCarDataBean> mList = new ArrayList<>();
                // The cart bean carries only the first item's attribute key, activity id and
                // product id, so balance payment assumes a single-item presale order.
                ShoppingCarDataBean carBean = new ShoppingCarDataBean();
                carBean.setStoreId(bean.getStoreId());
                carBean.setStoreName(bean.getStoreName());
                ArrayList<ShoppingCarDataBean.ListBean> mlist = new ArrayList<>();
                ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                listBean.setProductAttrKey(bean.getList().get(0).getProductAttrKey());
                listBean.setActivityid(bean.getList().get(0).getActivityId());
                listBean.setProductId(bean.getList().get(0).getProductId());
                mlist.add(listBean);
                carBean.setList(mlist);

                mList.add(carBean);


                // mWriteOrderRequest 写订单的请求数据
                WriteOrderRequestBean mWriteOrderRequest = new WriteOrderRequestBean();
                // The order request holds one line built from the first item's quantity, SKU code
                // and SKU id.
                ArrayList<WriteOrderRequestBean.ListBean> mmList = new ArrayList<>();
                WriteOrderRequestBean.ListBean listBean1 = new WriteOrderRequestBean.ListBean();
                listBean1.setQuantity(bean.getList().get(0).getProductQuantity());
                listBean1.setSkuCode(bean.getList().get(0).getProductSkuCode());
                listBean1.setId(bean.getList().get(0).getProductSkuId());
                mmList.add(listBean1);
                mWriteOrderRequest.setList(mmList);


                WriteAdressBean mWriteAdressBean = new WriteAdressBean();

                // The delivery type is copied, and getOrderDeliveryType must be non-null here,
                // because equals is called on it.
                mWriteAdressBean.setOrderDeliveryType(bean.getOrderDeliveryType());

                // Home delivery ("0") copies the receiver's region, address, name and phone from
                // the order.
                if (bean.getOrderDeliveryType().equals("0")) {
                    mWriteAdressBean.setReceiverProvince(bean.getReceiverProvince());
                    mWriteAdressBean.setReceiverCity(bean.getReceiverCity());
                    mWriteAdressBean.setReceiverRegion(bean.getReceiverRegion());
                    mWriteAdressBean.setReceiverDetailAddress(bean.getReceiverDetailAddress());
                    mWriteAdressBean.setReceiverName(bean.getReceiverName());
                    mWriteAdressBean.setReceiverPhone(bean.getReceiverPhone());
                }

                // Pick-up ("1") copies the offline shop's id, name and address, so
                // getMerchantOfflineShop must be non-null for these orders.
                if (bean.getOrderDeliveryType().equals("1")) {
                    WriteAdressBean.MerchantOfflineShop merchantOfflineShop = new WriteAdressBean.MerchantOfflineShop();
                    merchantOfflineShop.setId(bean.getMerchantOfflineShop().getId());
                    merchantOfflineShop.setName(bean.getMerchantOfflineShop().getName());
                    merchantOfflineShop.setAddress(bean.getMerchantOfflineShop().getAddress());
                    mWriteAdressBean.setMerchantOfflineShop(merchantOfflineShop);
                }

                // Starts the order-writing screen with the adapter's addressId, the one-item cart
                // and request, the store id, the first item's SKU, quantity, activity id and order
                // id, and the built address.
                WriteOrderActivity.start(NimUIKit.getContext(), 1,
                        addressId, mList, mWriteOrderRequest,
                        5, bean.getStoreId(),
                        bean.getList().get(0).getProductSkuCode(),
                        bean.getList().get(0).getProductQuantity() + "",
                        bean.getList().get(0).getActivityId(),
                        1,
                        bean.getList().get(0).getOrderId(),
                        mWriteAdressBean);
            }
        });

        // 确认收货
        myViewHolder.tv_ok_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm receipt: sends code 2 with the order id.
                int id1 = list.get(position).getId();
                if (doSomething != null) {
                    doSomething.doSomething(position, 2, id1);

                }
            }
        });
        // Both delete buttons send code 3, so the callback cannot tell them apart.
        myViewHolder.tv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = list.get(position).getId();
                if (doSomething != null) {
                    doSomething.doSomething(position, 3, id1);
                }
            }
        });
        // The second delete button, in another action bar, sends the same code 3.
        myViewHolder.tv_delete_order2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = list.get(position).getId();
                if (doSomething != null) {
                    doSomething.doSomething(position, 3, id1);
                }
            }
        });
        // Despite the different helper name, this sends code 1, the same as buy again.
        myViewHolder.tv_apply_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleAddCar(position);
            }
        });
        // Cancel deposit: sends code 4 with the order id.
        myViewHolder.tv_cancle_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = list.get(position).getId();
                if (doSomething != null) {
                    doSomething.doSomething(position, 4, id1);
                }
            }
        });
        // Passes the order type and id to the pick-up callback. Nothing happens while it is unset.
        myViewHolder.pickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickUpOnClick != null) {
                    pickUpOnClick.pickUp(bean.getOrderType(), bean.getId());
                }
            }
        });

        myViewHolder.tv_sale_order.setOnClickListener(v -> {
            // Parses the after-sale id with Integer.valueOf. A non-numeric id throws. The button
            // is shown only for a non-empty id.
            Intent intent = new Intent(NimUIKit.getContext(), AfterDetailsActivity.class)
                    .putExtra("id", Integer.valueOf(bean.getAfterSaleOrderId()));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from the non-Activity context returned
            // by NimUIKit.getContext().
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NimUIKit.getContext().startActivity(intent);
        });
        // The whole bean is handed over, so the callback can read group details such as the member
        // list and diffCount.
        myViewHolder.ll_Invite_friends.setOnClickListener(v -> {
            if (inviteFriends != null) {
                inviteFriends.InviteFriends(bean);
            }
        });


    }

    /**
     * Read at tap time by the balance-payment handler, so it takes effect for rows that are
     * already bound.
     */
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }


    /**
     * Builds a full-screen pick-up popup with the pickup code, a barcode and the shop details,
     * anchored below con.
     */
    private void PickUp(ConstraintLayout con, OrderBean orderBean) {
        // While a popup is open, further calls do nothing, even for a different order. The exit
        // button clears the field so the next call builds a new one.
        if (mPopupWindow == null) {
            // 1. 加载布局
            View inflate = View.inflate(context, R.layout.pick_up_pop, null);
            TextView pick_code = (TextView) inflate.findViewById(R.id.pick_code);
            ImageView pick_logo = (ImageView) inflate.findViewById(R.id.pick_logo);
            TextView pick_up_name = (TextView) inflate.findViewById(R.id.pick_up_name);
            TextView pick_address = (TextView) inflate.findViewById(R.id.pick_address);
            TextView pick_phone = (TextView) inflate.findViewById(R.id.pick_phone);
            TextView pick_exit = (TextView) inflate.findViewById(R.id.pick_exit);
            ImageView iv_tiaoxingma = (ImageView) inflate.findViewById(R.id.iv_tiaoxingma);

            if (orderBean != null) {
                pick_code.setText(orderBean.getPickupCode());
                //生成条形码
                Bitmap bitmap = ZXingUtils.creatBarcode(orderBean.getPickupCode(), 250, 50);
                iv_tiaoxingma.setImageBitmap(bitmap);


                if (orderBean.getMerchantOfflineShop() != null) {
                    pick_up_name.setText(orderBean.getMerchantOfflineShop().getName());
                    // Province, city, area and street are joined with no separator, in that order.
                    pick_address.setText("地址 : " + orderBean.getMerchantOfflineShop().getProvince() +
                            orderBean.getMerchantOfflineShop().getCity() +
                            orderBean.getMerchantOfflineShop().getArea() +
                            orderBean.getMerchantOfflineShop().getAddress());
                    pick_phone.setText("电话 : " + orderBean.getMerchantOfflineShop().getPhone());
                }
                if (orderBean.getStoreId() == 0) {
                    pick_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_1));
                } else {
                    pick_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_storid_0));
                }
            }


            // 2. 创建 PopWindow
            mPopupWindow = new PopupWindow(inflate, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            // 3. 显示
            mPopupWindow.showAsDropDown(con);

            // The popup covers the screen with MATCH_PARENT on both axes. Exit dismisses it and
            // clears the field, which is the only way PickUp can show a popup again.
            pick_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the field is cleared. The null check after it is always
                    // true at that point.
                    mPopupWindow.dismiss();
                    if (mPopupWindow != null) {
                        mPopupWindow = null;
                    }
                }
            });
        }
    }

    /**
     * Sends code 1 with the order id. The caller tells this apart from buy again only by which
     * button was tapped.
     */
    private void cancleAddCar(int position) {

        int id1 = list.get(position).getId();
        if (doSomething != null) {
            doSomething.doSomething(position, 1, id1);
        }


    }

    /**
     * Also sends code 1, identical to cancleAddCar.
     */
    private void addCar(int position) {
        int id1 = list.get(position).getId();
        if (doSomething != null) {
            doSomething.doSomething(position, 1, id1);
        }

    }


    @Override
    public int getItemCount() {
        // Counts what add has appended since the last clearList.
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Only tv_pay_final_money reaches this handler, because every other button given `this`
        // has its listener replaced during bind.
        if (v.getId() == R.id.tv_pay_final_money) {
            ToastUtils.showToast("已付定金===支付尾款");
        }
    }

    /**
     * Looks up every row view once. Views missing from item_mine_order would be null, and binding
     * would fail on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mineRlv;
        ConstraintLayout con;
        LinearLayout llPickUp;
        ImageView mine_comp;
        TextView pickUp, tv_jiqi;
        ImageView shopLogo;
        TextView shopName, tvTui,
                tv_buy_again, tv_apply_tui, tv_pay_final_money, tv_cancle_deposit, tv_apply_buy, tv_delete_order2, tv_delete_order, tv_ok_receive, tv_go_buy, tv_status, tv_time, tv_des, tv_price, tv_point, tv_count, tv_serial_number2, tv_serial_number3, tv_serial_number_h, tv_serial_number_s, tv_comment, tv_total_count, tv_total_price, tv_cancle_wait_bottom;
        TextView tv_serial_number1, tttt;
        ConstraintLayout constr_one_good;
        RelativeLayout rl_more_goods;
        ImageView iv_pic, iv1, iv2, iv3, iv4;
        LinearLayout ll_wait_pay, ll_wait_pay_zhifuweikuan, ll_wait_receive, ll_already_complete, ll_already_cancle, ll_already_pay_deposit, ll_wait_send, ll_change_retreat, ll_refund_in;
        TextView tv_sale_order, tv_see_log, tv_go_buy_zhifuweikuan;

        RecyclerView pintuan_rlv;

        ImageView tv_yushou;
        ImageView tv_dingqigou;

        /**
         * The timer started by this holder's most recent bind. It stays with the holder across
         * recycling, so the next bind can cancel it before starting another.
         */
        CountDownTimer countDownTimer;



        LinearLayout ll_Invite_friends;

        /**
         * Some fields read different ids: tvTui from tv_tuikuan, shopLogo from mine_logo, con from
         * pop_cons, pickUp from tv_pick_up, llPickUp from ll_pick_up.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_go_buy_zhifuweikuan = itemView.findViewById(R.id.tv_go_buy_zhifuweikuan);
            ll_wait_pay_zhifuweikuan = itemView.findViewById(R.id.ll_wait_pay_zhifuweikuan);
            tvTui = itemView.findViewById(R.id.tv_tuikuan);
            tv_sale_order = itemView.findViewById(R.id.tv_sale_order);
            tv_see_log = itemView.findViewById(R.id.tv_see_log);
            ll_change_retreat = itemView.findViewById(R.id.ll_change_retreat);
            ll_refund_in = itemView.findViewById(R.id.ll_refund_in);
            mine_comp = itemView.findViewById(R.id.mine_comp);
            mineRlv = itemView.findViewById(R.id.mine_rlv);
            con = itemView.findViewById(R.id.pop_cons);
            llPickUp = itemView.findViewById(R.id.ll_pick_up);
            pickUp = itemView.findViewById(R.id.tv_pick_up);
            tv_jiqi = itemView.findViewById(R.id.tv_jiqi);
            shopLogo = itemView.findViewById(R.id.mine_logo);
            shopName = itemView.findViewById(R.id.shop_name);
            tv_buy_again = itemView.findViewById(R.id.tv_buy_again);
            tv_apply_tui = itemView.findViewById(R.id.tv_apply_tui);
            tv_pay_final_money = itemView.findViewById(R.id.tv_pay_final_money);
            tv_cancle_deposit = itemView.findViewById(R.id.tv_cancle_deposit);
            tv_apply_buy = itemView.findViewById(R.id.tv_apply_buy);
            tv_delete_order2 = itemView.findViewById(R.id.tv_delete_order2);
            tv_delete_order = itemView.findViewById(R.id.tv_delete_order);
            tv_ok_receive = itemView.findViewById(R.id.tv_ok_receive);
            tv_go_buy = itemView.findViewById(R.id.tv_go_buy);
            rl_more_goods = itemView.findViewById(R.id.rl_more_goods);
            constr_one_good = itemView.findViewById(R.id.constr_one_good);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_point = itemView.findViewById(R.id.tv_point);
            tv_count = itemView.findViewById(R.id.tv_count);
            tttt = itemView.findViewById(R.id.tttt);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_serial_number_h = itemView.findViewById(R.id.tv_serial_number_h);
            tv_serial_number_s = itemView.findViewById(R.id.tv_serial_number_s);
            tv_total_count = itemView.findViewById(R.id.tv_total_count);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            iv3 = itemView.findViewById(R.id.iv3);
            iv4 = itemView.findViewById(R.id.iv4);
            ll_wait_pay = itemView.findViewById(R.id.ll_wait_pay);
            tv_cancle_wait_bottom = itemView.findViewById(R.id.tv_cancle_wait_bottom);
            ll_wait_receive = itemView.findViewById(R.id.ll_wait_receive);
            ll_already_complete = itemView.findViewById(R.id.ll_already_complete);
            ll_already_cancle = itemView.findViewById(R.id.ll_already_cancle);
            ll_already_pay_deposit = itemView.findViewById(R.id.ll_already_pay_deposit);
            ll_wait_send = itemView.findViewById(R.id.ll_wait_send);
            pintuan_rlv = itemView.findViewById(R.id.pintuan_rlv);

            tv_serial_number1 = itemView.findViewById(R.id.tv_serial_number1);
            tv_serial_number2 = itemView.findViewById(R.id.tv_serial_number2);
            tv_serial_number3 = itemView.findViewById(R.id.tv_serial_number3);

            ll_Invite_friends = itemView.findViewById(R.id.ll_Invite_friends);
            tv_yushou = itemView.findViewById(R.id.tv_yushou);
            tv_dingqigou = itemView.findViewById(R.id.tv_dingqigou);
        }
    }

    /**
     * Must be set before the action buttons do anything. Each tap checks it for null.
     */
    public void setDoSomething(DoSomething doSomething) {
        this.doSomething = doSomething;
    }

    /**
     * Codes sent by the buttons: 1 for buy again and apply buy, 2 for confirm receipt, 3 for
     * either delete button, 4 for cancel deposit, 5 for cancel while awaiting payment, and 6 for
     * the refund request.
     */
    public interface DoSomething {
        void doSomething(int position, int type, int id);
    }

    /**
     * Returns the total whole minutes, zero-padded to two digits and not wrapped at 60. 754,000 ms
     * gives 754 s and "12", 3,725,000 ms gives "62", and 5,000 ms gives "00".
     */
    public String formatTime1(long millisFinished) {
        long secondsRemaining = millisFinished / 1000;
        int minutes = (int) (secondsRemaining / 60);
        return minutes < 10 ? "0" + minutes : "" + minutes;
    }

    /**
     * Returns the seconds within the current minute, zero-padded. 754,000 ms gives 754 % 60 = 34
     * and "34", and 65,000 ms gives "05".
     */
    public String formatTime(long millisFinished) {
        long secondsRemaining = millisFinished / 1000;
        int seconds = (int) (secondsRemaining % 60);
        return seconds < 10 ? "0" + seconds : "" + seconds;
    }

    /**
     * Required before any row is tapped, because the row listener calls passDetail unchecked.
     */
    public void setPassDetail(PassDetail passDetail) {
        this.passDetail = passDetail;
    }

    /**
     * Optional. The invite bar checks it for null.
     */
    public void setInviteFriends(InviteFriends inviteFriends) {
        this.inviteFriends = inviteFriends;
    }

    /**
     * Takes the order id widened to long, the orderType boxed from the row's int, and the
     * orderStatus at the time of the tap.
     */
    public interface PassDetail {
        void passDatail(long id, Integer orderType, int orderStatus);
    }

    /**
     * Receives the full order so the caller can build its own invite.
     */
    public interface InviteFriends {
        void InviteFriends(OrderBean bean);
    }

    /**
     * Cancels every timer still registered by onBindViewHolder. Entries stay in the map afterwards;
     * calling cancel() again on a stopped timer has no effect.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // Walks the map by index with keyAt. The size is read once, which holds because cancel
        // does not remove entries.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Optional. Without it, a tracking tap on an order with several tracking numbers does nothing.
     */
    public void setIDeliveryQuery(DeliveryQuery deliveryQuery) {
        this.IDeliveryQuery = deliveryQuery;
    }

    /**
     * Receives the order id when the tracking numbers cannot be shown on one tracking screen.
     */
    public interface DeliveryQuery {
        void deliveryQuery(long id);
    }

    /**
     * Optional. The pickUp button checks it for null.
     */
    public void setPickUpOnClick(PickUpOnClick pickUpOnClick) {
        this.pickUpOnClick = pickUpOnClick;
    }

    /**
     * Receives the order type and the order id from the tapped row.
     */
    public interface PickUpOnClick {
        void pickUp(int orderType, int orderId);
    }

}
