/*
 * Binds group-buy orders into list rows: each row shows the creation time, the first product's
 * picture, name and price, up to three member avatars, a status label and at most one action bar
 * chosen from the status. When mType is 100 the status comes from each order's orderStatus; for 0
 * through 6 every row gets the fixed label belonging to mType. Rows awaiting payment run a
 * CountDownTimer toward the order's cancelTime, stored both on the holder and in countDownMap so
 * cancelAllTimers can reach it. Taps go out through PassDetail for the row, through DoSomething
 * for confirm receipt and delete, or open PayActivity for paying.
 */
package com.fenvitec.dwxc.mine.allorders.group;

import android.content.Context;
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
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.widget.OrderTimeUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows group-buy orders. Status labels, action bars and an unpaid-order countdown depend on mType
 * and, for type 100, on each order's own status. Each running timer is kept so the host can stop
 * them all through cancelAllTimers.
 */
public class GroupOrderAdapter extends RecyclerView.Adapter<GroupOrderAdapter.MyViewHolder> {

    /**
     * Backing list of orders; only add tells the RecyclerView about changes, while clearList and
     * edits made through getList do not.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Selects the binding mode: 100 reads each order's orderStatus, 0 to 6 force one status for
     * every row, and any other value sets none of the status views. Neither setType nor a direct
     * write rebinds rows, so the caller has to notify the adapter afterwards.
     */
    public int mType;
    private Context context;
    /**
     * Receives the order id when a whole row is tapped; it is called without a null check.
     */
    PassDetail passDetail;
    /**
     * Receives confirm-receipt (type 2) and delete (type 3) actions; both taps do nothing while it
     * is null.
     */
    DoSomething doSomething;
    /**
     * Holds the countdown currently running in each holder; a timer is removed once it is replaced.
     */
    private SparseArray<CountDownTimer> countDownMap;//取消倒计时对象

    /**
     * The timer map is created here, so countDownMap is non-null for the adapter's whole lifetime.
     */
    public GroupOrderAdapter(Context context, int type) {
        this.context = context;
        this.mType = type;
        countDownMap=new SparseArray<>();
    }

    /**
     * Affects only binds that happen later; rows already on screen keep their look until the
     * caller notifies the adapter.
     */
    public void setType(int type) {
        mType = -1;
        mType = type;

    }

    /**
     * Appends rather than replaces, so repeated calls accumulate pages; call clearList first to
     * start over. Every call reports a full data change.
     */
    public void add(List<OrderBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification; follow it with add, which does, or notify from the caller.
     */
    public void clearList() {
        this.list.clear();
    }

    /**
     * Returns the live backing list rather than a copy, so edits through it skip change
     * notification.
     */
    public List<OrderBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public GroupOrderAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_order_, parent, false);
        return new GroupOrderAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every status view is set on each bind because holders are recycled between different
        // orders.
        OrderBean orderBean = list.get(position);
        context.getResources().getDrawable(R.color.white, null);

        holder.mTvTime.setText(orderBean.getCreateTime());
        List<CommentMoreBean> goodList = orderBean.getList();
        // Each order needs at least one product, since get(0) throws on an empty list; only this
        // first product is shown in the row.
        CommentMoreBean commentBeanFirstGood = goodList.get(0);
        GlideUtil.setRoundGrid(context, commentBeanFirstGood.getProductPic(), holder.mIvPic, 3);
        holder.mTvDes.setText(commentBeanFirstGood.getProductName());
        holder.mTvPrice.setText("¥" + commentBeanFirstGood.getProductPrice());
        //进行拼团
        if (orderBean.getRelateMemberDtos() != null && orderBean.getRelateMemberDtos().size() > 0) {
            holder.cons_grop.setVisibility(View.VISIBLE);
            List<OrderBean.RelateMemberDtosBean> relateMemberDtos = orderBean.getRelateMemberDtos();
            int size = relateMemberDtos.size();
            // Each branch sets the visibility of all three icons because a recycled holder may
            // have shown a different count. Sizes above two show only the first three members:
            // with five members, icons 1 to 3 get members 0 to 2.
            if (relateMemberDtos.size() == 1) {
                holder.mIvIcon3.setVisibility(View.GONE);
                holder.mIvIcon1.setVisibility(View.VISIBLE);
                holder.mIvIcon2.setVisibility(View.GONE);
                GlideUtil.setCircleGrid(context, relateMemberDtos.get(0).getMemberHead(), holder.mIvIcon1);
            } else if (relateMemberDtos.size() == 2) {
                holder.mIvIcon3.setVisibility(View.GONE);
                holder.mIvIcon1.setVisibility(View.VISIBLE);
                holder.mIvIcon2.setVisibility(View.VISIBLE);
                GlideUtil.setCircleGrid(context, relateMemberDtos.get(0).getMemberHead(), holder.mIvIcon1);
                GlideUtil.setCircleGrid(context, relateMemberDtos.get(1).getMemberHead(), holder.mIvIcon2);
            } else {
                holder.mIvIcon1.setVisibility(View.VISIBLE);
                holder.mIvIcon2.setVisibility(View.VISIBLE);
                holder.mIvIcon3.setVisibility(View.VISIBLE);
                GlideUtil.setCircleGrid(context, relateMemberDtos.get(0).getMemberHead(), holder.mIvIcon1);
                GlideUtil.setCircleGrid(context, relateMemberDtos.get(1).getMemberHead(), holder.mIvIcon2);
                GlideUtil.setCircleGrid(context, relateMemberDtos.get(2).getMemberHead(), holder.mIvIcon3);
            }

        } else {
            holder.cons_grop.setVisibility(View.GONE);
        }
        // Mode 100 maps each order's own status: 0 awaiting payment with a countdown, 1 group
        // forming, 2 awaiting shipment, 3 awaiting receipt, 4 completed, 5 cancelled, 6 failed.
        // Statuses 0, 1, 3 and 6 each make exactly one action bar visible; statuses 2, 4 and 5
        // show none.
        if (mType == 100) {
            int orderStatus = orderBean.getOrderStatus();
            if (orderStatus == 0) {
                holder.mTvStatus.setText("待付款");
                holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
                holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
                holder.mLlWaitPay.setVisibility(View.VISIBLE);
                holder.mLlGroupWait.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mLlAlreadyFail.setVisibility(View.GONE);
                // A recycled holder may still be running a timer for its previous order;
                // cancelling it and dropping it from the map keeps two timers from writing into
                // the same text views.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                    countDownMap.remove(holder.countDownTimer.hashCode());
                }
                String cancelTime = orderBean.getCancelTime();
                long l = DateUtil.getCurTimeLong();
                long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
                // Milliseconds left until cancelTime: a deadline 15 minutes ahead gives 900000,
                // counted down in 1000 ms ticks. If the deadline has already passed, the value is
                // zero or negative and CountDownTimer calls onFinish at once, hiding the
                // countdown.
                long l2 = stringToDate - l;
                holder.countDownTimer = new CountDownTimer(l2, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are formatted separately by OrderTimeUtil and
                        // written into two text views.
                        String s1 = OrderTimeUtil.formatTime1(millisUntilFinished);
                        String s2 = OrderTimeUtil.formatTime(millisUntilFinished);
                        holder.mTvSerialNumberH.setText("支付剩余: " + s1 + "分");
                        holder.mTvSerialNumberS.setText(s2 + "秒");
                    }
                    @Override
                    public void onFinish() {
                        // The callbacks write to the holder's views rather than to a position,
                        // which is why the previous timer must be cancelled before the holder
                        // shows another order.
                        holder.mTvSerialNumberH.setVisibility(View.GONE);
                        holder.mTvSerialNumberS.setVisibility(View.GONE);
                    }
                };
                holder.countDownTimer.start();
                // Each holder's current timer is also kept here, keyed by its hashCode, so
                // cancelAllTimers can stop them all.
                countDownMap.put(holder.countDownTimer.hashCode(),holder.countDownTimer);
            } else if (orderStatus == 2) {
                holder.mTvStatus.setText("待发货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlGroupWait.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mLlAlreadyFail.setVisibility(View.GONE);
            } else if (orderStatus == 5) {
                holder.mTvStatus.setText("已取消");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlGroupWait.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mLlAlreadyFail.setVisibility(View.GONE);
            } else if (orderStatus == 3) {
                holder.mTvStatus.setText("待收货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlGroupWait.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.VISIBLE);
                holder.mLlAlreadyFail.setVisibility(View.GONE);
            } else if (orderStatus == 4) {
                holder.mTvStatus.setText("已完成");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlGroupWait.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mLlAlreadyFail.setVisibility(View.GONE);
            } else if (orderStatus == 1) {
                holder.mTvStatus.setText("拼团中");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlGroupWait.setVisibility(View.VISIBLE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mLlAlreadyFail.setVisibility(View.GONE);
            } else if (orderStatus == 6) {
                holder.mTvStatus.setText("已失败");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlGroupWait.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                holder.mLlAlreadyFail.setVisibility(View.VISIBLE);
            }
        } else if (mType == 2) {
            // Fixed modes ignore orderStatus: every row gets the label and action bar of the
            // mode's status number, using the same mapping as mode 100.
            holder.mTvStatus.setText("待发货");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlGroupWait.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlAlreadyFail.setVisibility(View.GONE);

        } else if (mType == 0) {
            // Mode 0 repeats the awaiting-payment path of mode 100, including replacing the
            // holder's timer and starting a new countdown.
            holder.mTvStatus.setText("待付款");
            holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
            holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
            holder.mLlWaitPay.setVisibility(View.VISIBLE);
            holder.mLlGroupWait.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlAlreadyFail.setVisibility(View.GONE);
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                countDownMap.remove(holder.countDownTimer.hashCode());
            }
            String cancelTime = orderBean.getCancelTime();
            long l = DateUtil.getCurTimeLong();
            long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
            long l2 = stringToDate - l;
            holder.countDownTimer = new CountDownTimer(l2, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String s1 = OrderTimeUtil.formatTime1(millisUntilFinished);
                    String s2 = OrderTimeUtil.formatTime(millisUntilFinished);
                    holder.mTvSerialNumberH.setText("支付剩余: " + s1 + "分");
                    holder.mTvSerialNumberS.setText(s2 + "秒");
                }
                @Override
                public void onFinish() {
                    holder.mTvSerialNumberH.setVisibility(View.GONE);
                    holder.mTvSerialNumberS.setVisibility(View.GONE);
                }
            };
            holder.countDownTimer.start();
            countDownMap.put(holder.countDownTimer.hashCode(),holder.countDownTimer);
        } else if (mType == 5) {
            holder.mTvStatus.setText("已取消");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlGroupWait.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlAlreadyFail.setVisibility(View.GONE);
        } else if (mType == 3) {
            holder.mTvStatus.setText("待收货");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlGroupWait.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.VISIBLE);
            holder.mLlAlreadyFail.setVisibility(View.GONE);
        } else if (mType == 4) {
            holder.mTvStatus.setText("已完成");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlGroupWait.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlAlreadyFail.setVisibility(View.GONE);
        } else if (mType == 1) {
            holder.mTvStatus.setText("拼团中");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlGroupWait.setVisibility(View.VISIBLE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlAlreadyFail.setVisibility(View.GONE);
        } else if (mType == 6) {
            holder.mTvStatus.setText("已失败");
            holder.mTvSerialNumberH.setVisibility(View.GONE);
            holder.mTvSerialNumberS.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlGroupWait.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlAlreadyFail.setVisibility(View.VISIBLE);
        }
        // The listeners below are replaced on every bind, so those reading id or orderBean always
        // refer to the order bound last.
        long id = orderBean.getId();
        holder.itemView.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because there is no null check, setPassDetail must be called before any
                        // row can be tapped.
                        passDetail.passDatail(id);
                    }
                });
        //邀请朋友
        holder.mTvInvateFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("邀请好友 h5页面，后期加入");
            }
        });
        //确认收货
        holder.mTvOkReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the holder's current adapter position and the id is the bound
                // order's.
                int pos = holder.getAdapterPosition();
                // NO_POSITION is reported while the holder is detached or its data is pending an
                // update; the tap is ignored in that case.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int order_id = orderBean.getId();
                if (doSomething != null) {
                    // Type 2 tells the host this is a confirm-receipt request for order_id at pos.
                    doSomething.doSomething(pos, 2, order_id);//2确认收货
                }
            }
        });
        //去支付
        holder.mTvGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen gets the amount, order id, order number and the cancelTime
                // deadline. The pay bar is visible only on rows in the awaiting-payment state.
                GenerateOrder mGenerateOrder = new GenerateOrder();
                mGenerateOrder.setAmount(orderBean.getPayAmount());
                mGenerateOrder.setOrderId(orderBean.getId());
                mGenerateOrder.setOrderSn(orderBean.getOrderSn());
                mGenerateOrder.setDeadtime(orderBean.getCancelTime());
                PayActivity.start(context, mGenerateOrder);
            }
        });
        //删除订单
        holder.mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, both to look up the order and
                // in the callback; type 3 marks a delete request.
                int order_id = list.get(position).getId();
                if (doSomething != null) {
                    doSomething.doSomething(position, 3, order_id);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the row's views once per inflated row. countDownTimer holds the timer from the
     * latest awaiting-payment bind and is null until the first such bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cons_grop;
        TextView mTvTime, mTvStatus;
        LinearLayout mLlTime;
        View mVDivide;
        ImageView mIvPic;
        TextView mTvPrice, mTvDes, mTvCount;
        ImageView mIvIcon1, mIvIcon2, mIvIcon3;
        LinearLayout mLlRv;
        View mVDivide2;
        TextView mTvSerialNumberH;
        TextView mTvSerialNumberS, mTttt;

        TextView mTvInvateFriends;
        LinearLayout mLlGroupWait;
        TextView mTvOkReceive;
        LinearLayout mLlWaitReceive;
        TextView mTvDeleteOrder;
        LinearLayout mLlAlreadyFail;
        ConstraintLayout mConstrOneGood;
        CountDownTimer countDownTimer;
        TextView mTvGoBuy;
        LinearLayout mLlWaitPay;

        public MyViewHolder(View itemView) {
            super(itemView);

            cons_grop = itemView.findViewById(R.id.cons_grop);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mLlTime = itemView.findViewById(R.id.ll_time);
            mVDivide = itemView.findViewById(R.id.v_divide);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvDes = itemView.findViewById(R.id.tv_des);

            mIvIcon1 = itemView.findViewById(R.id.iv_icon1);
            mIvIcon2 = itemView.findViewById(R.id.iv_icon2);
            mIvIcon3 = itemView.findViewById(R.id.iv_icon3);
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
            mTvDeleteOrder = itemView.findViewById(R.id.tv_delete_order);
            mLlAlreadyFail = itemView.findViewById(R.id.ll_already_fail);
            mTvInvateFriends = itemView.findViewById(R.id.tv_invate_friends);
            mLlGroupWait = itemView.findViewById(R.id.ll_group_wait);

        }
    }

    /**
     * 接口回调
     */
    public interface DoSomething {
        /**
         * In this adapter, type is 2 for confirm receipt and 3 for delete; position is an adapter
         * position and order_id is the order's id.
         */
        void doSomething(int position, int type, int order_id);
    }

    public void setDoSomething(DoSomething doSomething) {
        this.doSomething = doSomething;
    }

    public interface PassDetail {
        /**
         * Receives the tapped order's id as a long, taken from the bound OrderBean.
         */
        void passDatail(long id);
    }

    public void setPassDetail(PassDetail passDetail) {
        this.passDetail = passDetail;
    }

    /**
     * description: 取消所有倒计时
     */
    public  void cancelAllTimers(){
        if(countDownMap==null){
            return;
        }
        // Cancels every timer still in the map, including ones that have already finished, for
        // which cancel has no effect. Entries are left in place, so the map is not emptied.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer=countDownMap.get(countDownMap.keyAt(i));
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
        }

    }

}
