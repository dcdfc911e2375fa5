/*
 * Binds a list of orders into item_try_order rows for a RecyclerView, showing each order's time,
 * first product, price and a status section. mType decides how the status is picked: with 100 each
 * row follows its own order's orderStatus, while 0 to 5 force one status on every row. Rows
 * awaiting a deposit or final payment get a per-holder CountDownTimer that runs to the order's
 * cancel time, and each timer is also kept in countDownMap so cancelAllTimers can stop them
 * together. Taps go to the passDetail and doSomething listeners or open PayActivity.
 */
package com.fenvitec.dwxc.mine.allorders.preview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.widget.OrderTimeUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.allorders.crowd.CrowdOrderAdapter;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PreviewOrderAdapter extends RecyclerView.Adapter<PreviewOrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing list, created empty and never replaced, so getList, add and clearList all act on
     * this same instance.
     */
    private List<OrderBean> list = new ArrayList<>();

    /**
     * 100 selects per-order status, and 0 to 5 select a fixed status for every row. For any other
     * value no status branch runs, and the status views keep whatever the layout or an earlier
     * bind left in them.
     */
    public int mType;
    CrowdOrderAdapter.DoSomething doSomething;
    CrowdOrderAdapter.PassDetail passDetail;
    /**
     * Keyed by the holder's hashCode, so it holds at most one timer per holder. Entries are
     * overwritten on rebind but never removed.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The field ends up holding type because the -1 is overwritten at once. The method does not
     * notify the adapter, so rows already bound keep their old status until they are rebound.
     */
    public void setType(int type) {
        mType = -1;
        this.mType = type;
    }

    public PreviewOrderAdapter(Context context, int type) {
        this.context = context;
        this.mType = type;
        countDownMap = new SparseArray<>();
    }

    /**
     * Appends after any orders already held, then redraws every row through notifyDataSetChanged.
     */
    public void add(List<OrderBean> orderList) {
        list.addAll(orderList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the adapter. The RecyclerView is only updated by a later
     * add or another notify call.
     */
    public void clearList() {
        list.clear();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it change what the
     * adapter binds.
     */
    public List<OrderBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_order, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position comes from RecyclerView and stays within getItemCount, which is the size of
        // this list.
        OrderBean orderBean = list.get(position);

        Drawable flag_order;
        flag_order = context.getResources().getDrawable(R.color.white, null);

        holder.mTvTime.setText(orderBean.getCreateTime());
        // Only the first product of the order is shown. getList must hold
        // CommentMoreBean items, and an order with an empty product list throws here.
        CommentMoreBean commentMoreBean = orderBean.getList().get(0);
        GlideUtil.setRoundGrid(context, commentMoreBean.getProductPic(), holder.mIvPic, 3);
        holder.mTvDes.setText(commentMoreBean.getProductName());
        // The price is shown with a ¥ prefix followed by the string form of whatever
        // getProductPrice returns.
        holder.mTvPrice.setText("¥" + commentMoreBean.getProductPrice());


        // Per-order mode. Each row reads its own orderStatus, and a status outside 0 to 5 matches
        // no branch and leaves the status views as they were.
        if (mType == 100) {
            int orderStatus = orderBean.getOrderStatus();
            if (orderStatus == 0) {
                holder.mTvStatus.setText("待付定金");
                holder.mTvStatus.setTextColor(holder.defaultStatusColor);
                holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
                holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
                holder.mLlWaitPay.setVisibility(View.VISIBLE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mTvTypeOrder.setText("定款");
                BigDecimal promotionPrice = commentMoreBean.getPromotionPrice();
                // The amount is written only when the promotion price is present and greater than
                // zero. Otherwise mTvFinalPayment is left empty.
                holder.mTvFinalPayment.setText("");
                if (promotionPrice != null) {
                    if (promotionPrice.compareTo(BigDecimal.ZERO) == 1) {
                        holder.mTvFinalPayment.setText("¥" + commentMoreBean.getPromotionPrice());
                    }
                }

                // Holders are recycled, so an old timer may still be running here. Without the
                // cancel it would keep writing another order's countdown into these reused views.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                String cancelTime = orderBean.getCancelTime();
                long curTimeLong = DateUtil.getCurTimeLong();
                // The parsed cancel time minus the current time is used as the timer length in
                // milliseconds. For a cancel time ten minutes ahead this is 600000, giving a tick
                // about every 1000 ms. If the time has already passed, the length is zero or
                // negative and CountDownTimer.start calls onFinish right away, so both countdown
                // views are hidden.
                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
                holder.countDownTimer = new CountDownTimer(stringToDate, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining time is split between two views: the part from formatTime1
                        // gets the 分 (minutes) suffix after the 支付剩余 label, and the part from
                        // formatTime gets 秒 (seconds).
                        String strTimer = OrderTimeUtil.formatTime1(millisUntilFinished);
                        String strMis = OrderTimeUtil.formatTime(millisUntilFinished);
                        holder.mTvSerialNumberH.setText("支付剩余: " + strTimer + "分");
                        holder.mTvSerialNumberS.setText(strMis + "秒");
                    }

                    @Override
                    public void onFinish() {
                        // Only the two countdown views are hidden when time runs out. mLlWaitPay
                        // and its pay button stay visible.
                        holder.mTvSerialNumberH.setVisibility(View.GONE);
                        holder.mTvSerialNumberS.setVisibility(View.GONE);
                    }
                }.start();
                // The timer is registered under its holder's hashCode so cancelAllTimers can stop
                // it later. A rebind replaces the holder's entry, so the map keeps the latest timer
                // of each holder.
                countDownMap.put(holder.hashCode(), holder.countDownTimer);
            } else if (orderStatus == 2) {
                // Awaiting shipment. The countdown views and both action bars are hidden, so this
                // row has no buttons.
                holder.mTvStatus.setText("待发货");
                holder.mTvStatus.setTextColor(holder.defaultStatusColor);
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            } else if (orderStatus == 5) {
                holder.mTvStatus.setText("已取消");
                // Text colour is set here for statuses 3, 4 and 5. Statuses 0, 1 and 2 restore the
                // layout's default colour.
                holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            } else if (orderStatus == 3) {
                holder.mTvStatus.setText("待收货");
                holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_235B94));
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.VISIBLE);

            } else if (orderStatus == 4) {
                holder.mTvStatus.setText("已完成");
                holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_9C1635));
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            } else if (orderStatus == 1) {
                // Awaiting the final payment. The layout matches the deposit case, but with the 尾款
                // label, and it counts down to the same cancel time.
                holder.mTvStatus.setText("待付尾款");
                holder.mTvStatus.setTextColor(holder.defaultStatusColor);
                holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
                holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
                holder.mLlWaitPay.setVisibility(View.VISIBLE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mTvTypeOrder.setText("尾款");
                // Like the deposit case, this amount comes from getPromotionPrice.
                BigDecimal finalPayment = commentMoreBean.getPromotionPrice();
                holder.mTvFinalPayment.setText("");
                if (finalPayment != null) {
                    // BigDecimal.compareTo ignores scale, so 0.00 counts as zero and leaves the
                    // field blank, while 12.50 shows as ¥12.50.
                    if (finalPayment.compareTo(BigDecimal.ZERO) == 1) {
                        holder.mTvFinalPayment.setText("¥" + commentMoreBean.getPromotionPrice());
                    }
                }

                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                String cancelTime = orderBean.getCancelTime();
                long curTimeLong = DateUtil.getCurTimeLong();
                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
                // This timer replaces any timer held by the holder. It is started right away and
                // registered in countDownMap on the next line.
                holder.countDownTimer = new CountDownTimer(stringToDate, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String strTimer = OrderTimeUtil.formatTime1(millisUntilFinished);
                        String strMis = OrderTimeUtil.formatTime(millisUntilFinished);
                        holder.mTvSerialNumberH.setText("支付剩余: " + strTimer + "分");
                        holder.mTvSerialNumberS.setText(strMis + "秒");
                    }

                    @Override
                    public void onFinish() {
                        holder.mTvSerialNumberH.setVisibility(View.GONE);
                        holder.mTvSerialNumberS.setVisibility(View.GONE);
                    }
                }.start();
                countDownMap.put(holder.hashCode(), holder.countDownTimer);
            }
        } else if (mType == 2) {
            holder.mTvStatus.setText("待发货");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
        } else if (mType == 0) {
            // Forced deposit-pending state. Apart from leaving the text colour unset, it repeats
            // the orderStatus 0 branch of per-order mode, including the timer handling.
            holder.mTvStatus.setText("待付定金");
            holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
            holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
            holder.mLlWaitPay.setVisibility(View.VISIBLE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mTvTypeOrder.setText("定款");
            BigDecimal promotionPrice = commentMoreBean.getPromotionPrice();
            holder.mTvFinalPayment.setText("");
            if (promotionPrice != null) {
                if (promotionPrice.compareTo(BigDecimal.ZERO) == 1) {
                    holder.mTvFinalPayment.setText("¥" + commentMoreBean.getPromotionPrice());
                }
            }

            // Cancels the recycled holder's previous timer for the same reason as in per-order
            // mode.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            String cancelTime = orderBean.getCancelTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            // Same length calculation as in per-order mode: cancel time minus now, in
            // milliseconds.
            long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
            holder.countDownTimer = new CountDownTimer(stringToDate, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String strTimer = OrderTimeUtil.formatTime1(millisUntilFinished);
                    String strMis = OrderTimeUtil.formatTime(millisUntilFinished);
                    holder.mTvSerialNumberH.setText("支付剩余: " + strTimer + "分");
                    holder.mTvSerialNumberS.setText(strMis + "秒");
                }

                @Override
                public void onFinish() {
                    holder.mTvSerialNumberH.setVisibility(View.GONE);
                    holder.mTvSerialNumberS.setVisibility(View.GONE);
                }
            }.start();
            countDownMap.put(holder.hashCode(), holder.countDownTimer);
        } else if (mType == 5) {
            // Cancelled orders show grey status text and no action bars or countdown.
            holder.mTvStatus.setText("已取消");
            holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
        } else if (mType == 3) {
            // Awaiting receipt is the only state that shows mLlWaitReceive, which holds the
            // confirm-receipt button wired up below.
            holder.mTvStatus.setText("待收货");
            holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_235B94));
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.VISIBLE);
        } else if (mType == 4) {
            // Completed orders have no action bar and no countdown.
            holder.mTvStatus.setText("已完成");
            holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_9C1635));
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
        } else if (mType == 1) {
            // Forced final-payment state. It uses the same layout and timer as the orderStatus 1
            // branch.
            holder.mTvStatus.setText("待付尾款");
            holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
            holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
            holder.mLlWaitPay.setVisibility(View.VISIBLE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mTvTypeOrder.setText("尾款");
            BigDecimal finalPayment = commentMoreBean.getPromotionPrice();
            holder.mTvFinalPayment.setText("");
            if (finalPayment != null) {
                if (finalPayment.compareTo(BigDecimal.ZERO) == 1) {
                    holder.mTvFinalPayment.setText("¥" + commentMoreBean.getPromotionPrice());
                }
            }

            // Stops a timer left running from this holder's previous binding before a new one
            // starts.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            String cancelTime = orderBean.getCancelTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
            holder.countDownTimer = new CountDownTimer(stringToDate, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String strTimer = OrderTimeUtil.formatTime1(millisUntilFinished);
                    String strMis = OrderTimeUtil.formatTime(millisUntilFinished);
                    holder.mTvSerialNumberH.setText("支付剩余: " + strTimer + "分");
                    holder.mTvSerialNumberS.setText(strMis + "秒");
                }

                @Override
                public void onFinish() {
                    holder.mTvSerialNumberH.setVisibility(View.GONE);
                    holder.mTvSerialNumberS.setVisibility(View.GONE);
                }
            }.start();
            // The entry for this holder is overwritten, so cancelAllTimers will reach this latest
            // timer.
            countDownMap.put(holder.hashCode(), holder.countDownTimer);
        }
        // The order id is captured at bind time, so the click reports the order this row was last
        // bound to.
        long finalId = orderBean.getId();
        // Every bind replaces this listener, so the row never keeps an earlier order's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passDetail is called without a null check, so setPassDetail must run before a
                // row can be tapped.
                passDetail.passDatail(finalId);
            }
        });

        holder.mTvOkReceive.setOnClickListener(v -> {
            // The position is the holder's current adapter position and the id is the bound
            // order's, and type 2 is passed to the listener as the action code.
            int pos = holder.getAdapterPosition();
            // NO_POSITION is returned while the holder is removed or waiting for a layout pass.
            // The tap is ignored then, so no stale position reaches the listener.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int id = orderBean.getId();
            // With no listener set, the confirm-receipt tap does nothing.
            if (doSomething != null) {
                doSomething.doSomething(pos, 2, id);
            }
        });

        holder.mTvGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the payment request from this order: its pay amount, id, order number and
                // cancel time as the deadline. It then opens PayActivity through the adapter's
                // constructor context.
                GenerateOrder orderInfo = new GenerateOrder();
                orderInfo.setAmount(orderBean.getPayAmount());//订单金额
                orderInfo.setOrderId(orderBean.getId());//订单id
                orderInfo.setOrderSn(orderBean.getOrderSn());
                orderInfo.setDeadtime(orderBean.getCancelTime());
                PayActivity.start(context, orderInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always follows the backing list. After clearList this stays at zero while
        // the RecyclerView can still show the old rows until it is notified.
        return list.size();
    }


    /**
     * Holds the views of one item_try_order row plus the countdown timer currently bound to it. A
     * holder owns at most one running timer at a time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvStatus;
        LinearLayout mLlTime;
        View mVDivide;
        ImageView mIvPic;
        TextView mTvPrice;
        TextView mTvDes;
        TextView mTvTypeOrder;
        TextView mTvFinalPayment;
        TextView mTvCount;
        ConstraintLayout mConstrOneGood;
        LinearLayout mLlRv;
        View mVDivide2;
        TextView mTvSerialNumberH;
        TextView mTvSerialNumberS;
        TextView mTttt;
        TextView mTvGoBuy;
        LinearLayout mLlWaitPay;
        TextView mTvOkReceive;
        LinearLayout mLlWaitReceive;
        /**
         * The timer started at this holder's last deposit or final-payment bind. onBindViewHolder
         * cancels it before starting another.
         */
        CountDownTimer countDownTimer;
        ColorStateList defaultStatusColor;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            // Read right after inflation, before any bind changes the colour, so it keeps the
            // layout's own colour. Binds for statuses 0, 1 and 2 in per-order mode restore it from
            // here.
            defaultStatusColor = mTvStatus.getTextColors();
            mLlTime = itemView.findViewById(R.id.ll_time);
            mVDivide = itemView.findViewById(R.id.v_divide);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvDes = itemView.findViewById(R.id.tv_des);
            mTvTypeOrder = itemView.findViewById(R.id.tv_type_order);
            mTvFinalPayment = itemView.findViewById(R.id.tv_final_payment);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mConstrOneGood = itemView.findViewById(R.id.constr_one_good);
            mLlRv = itemView.findViewById(R.id.ll_rv);
            mVDivide2 = itemView.findViewById(R.id.v_divide2);
            mTvSerialNumberH = itemView.findViewById(R.id.tv_serial_number_h);
            mTvSerialNumberS = itemView.findViewById(R.id.tv_serial_number_s);
            mTttt = itemView.findViewById(R.id.tttt);
            mTvGoBuy = itemView.findViewById(R.id.tv_go_buy);
            mLlWaitPay = itemView.findViewById(R.id.ll_wait_pay);
            mTvOkReceive = itemView.findViewById(R.id.tv_ok_receive);
            mLlWaitReceive = itemView.findViewById(R.id.ll_wait_receive);
        }
    }

    /**
     * Callback shape that takes an order id. The adapter's setters take CrowdOrderAdapter's
     * interface of the same name instead.
     */
    public interface PassDetail {
        void passDatail(long id);
    }

    /**
     * Callback shape that takes a row position, an action code and an order id.
     */
    public interface DoSomething {
        void doSomething(int position, int type, int id);
    }

    /**
     * The confirm-receipt click calls this listener with action code 2.
     */
    public void setDoSomething(CrowdOrderAdapter.DoSomething doSomething) {
        this.doSomething = doSomething;
    }

    /**
     * Needed before any row tap, because the item click calls this listener without checking it.
     */
    public void setPassDetail(CrowdOrderAdapter.PassDetail passDetail) {
        this.passDetail = passDetail;
    }


    /**
     * Cancels every timer registered during binding, including ones whose holders are now showing
     * other states. Entries stay in the map afterwards, and cancelling a timer that has already
     * finished or been cancelled has no further effect.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // The size is read once. This is safe because the loop only reads the map and cancels
        // timers, and never adds or removes entries.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {

            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
