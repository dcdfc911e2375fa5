/*
 * Binds a list of crowdfunding orders to RecyclerView rows, each showing the order's first
 * product, a status label and the action area for that status. With mType 100, each row's status
 * comes from the order's own orderStatus. With any other mType, every row is drawn as that one
 * status. Pending-payment rows start a per-holder CountDownTimer toward the order's cancel time,
 * and each timer is also put in countDownMap so cancelAllTimers can stop them together. Row taps
 * and confirm-receipt taps go out through the PassDetail and DoSomething callbacks, the pay button
 * opens PayActivity, and the share button only shows a toast.
 */
package com.fenvitec.dwxc.mine.allorders.crowd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CrowdOrderAdapter extends RecyclerView.Adapter<CrowdOrderAdapter.MyViewHolder> {

    /**
     * Backing data for the rows: add fills it, clearList empties it and getList hands it out live.
     */
    private List<OrderBean> list;
    /**
     * Used for resources, image loading and starting PayActivity.
     */
    private Context context;
    public int mType;//100全部，其余为单一状态
    /**
     * Holds the timers started by bound holders, keyed by the timer's hashCode. This lets
     * cancelAllTimers stop them. A holder's timer is removed here when the holder replaces it.
     */
    private SparseArray<CountDownTimer> countDownMap;


    /**
     * The list starts empty and fills only through add. The type given here picks the status mode
     * until setType changes it.
     */
    public CrowdOrderAdapter(Context context,int type) {
        list = new ArrayList<>();
        this.context = context;
        this.mType = type;
        countDownMap = new SparseArray<>() ;
    }

    /**
     * Only the final assignment counts, so mType ends as type. Nothing is notified, so rows
     * already on screen keep their old status layout until they are bound again.
     */
    public void setType(int type){
        mType = -1;
        this.mType = type;
    }

    /**
     * Appends after the existing orders instead of replacing them, then redraws every row.
     */
    public void add(List<OrderBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the cleared state appears only when add or another
     * notify call runs.
     */
    public void clearList(){
        list.clear();
    }

    /**
     * Returns the live backing list, so a caller's changes reach the rows directly but without any
     * notify.
     */
    public List<OrderBean> getList(){
        return list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row's layout params resolve
        // against the RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crowd_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Resources resources = context.getResources();
        Drawable steelActionBtnBg = resources.getDrawable(R.color.white, null);;

        OrderBean orderBean = list.get(position);
        holder.mTvTime.setText(orderBean.getCreateTime());
        // Only the first product of an order is shown, so each order must carry at least one entry
        // or get(0) throws.
        CommentMoreBean commentMoreBean = orderBean.getList().get(0);
        GlideUtil.setRoundGrid(context, commentMoreBean.getProductPic(), holder.mIvPic, 3);
        holder.mTvDes.setText(commentMoreBean.getProductName());
        holder.mTvPrice.setText("¥" + commentMoreBean.getProductPrice());

        // Status codes handled here: 0 pending payment, 1 crowdfunding, 2 awaiting shipment, 3
        // awaiting receipt, 4 completed, 5 cancelled, 6 failed. Each branch sets every toggled
        // view explicitly, because a reused holder keeps the previous row's visibility.
        if(mType == 100){//全部
            int orderStatus = orderBean.getOrderStatus();
            // Status 0 is the only status in this branch with a running countdown and the pay
            // area.
            if (orderStatus == 0) {
                holder.mTvStatus.setText("待付款");
                holder.mRvCrowdTime.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setText("预计" + commentMoreBean.getDeliverTime() + "发货");
                holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
                holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.VISIBLE);
                holder.mLlWaitReceive.setVisibility(View.GONE);

                // A reused holder may still be running the previous row's timer. It is cancelled
                // and dropped from countDownMap first, or it would keep writing another order's
                // countdown into this row.
                if(holder.countDownTimer!=null){
                    holder.countDownTimer.cancel();
                    countDownMap.remove(holder.countDownTimer.hashCode());
                }//按取消时间倒计时
                String cancelTime = orderBean.getCancelTime();
                long cur = DateUtil.getCurTimeLong();
                // m is the time left to pay, in milliseconds. For example, a cancel time ten
                // minutes after now gives m = 600000, so the timer ticks about 600 times, once a
                // second. If the cancel time has already passed, m is zero or negative, and
                // CountDownTimer calls onFinish as soon as it starts, which hides the countdown.
                long m = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - cur;
                holder.countDownTimer = new CountDownTimer(m, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Runs on the main thread once for each remaining second. It writes to
                        // this holder's labels, so it updates whichever row the holder shows until
                        // it is cancelled.
                        String s = OrderTimeUtil.formatTime1(millisUntilFinished);
                        String s1 = OrderTimeUtil.formatTime(millisUntilFinished);
                        holder.mTvSerialNumberH.setText("支付剩余: " + s + "分");
                        holder.mTvSerialNumberS.setText(s1 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        holder.mTvSerialNumberH.setVisibility(View.GONE);
                        holder.mTvSerialNumberS.setVisibility(View.GONE);
                    }
                };
                holder.countDownTimer.start();
                // Registered so that cancelAllTimers can stop this timer.
                countDownMap.put(holder.countDownTimer.hashCode(),holder.countDownTimer);
            }else if (orderStatus == 2) {
                // Awaiting shipment keeps the expected-delivery line but shows no action area.
                holder.mTvStatus.setText("待发货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mRvCrowdTime.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setText("预计"+commentMoreBean.getDeliverTime()+"发货");
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }else if (orderStatus == 5) {
                holder.mTvStatus.setText("已取消");
                holder.mRvCrowdTime.setVisibility(View.GONE);
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }
            else if (orderStatus == 3) {
                // Awaiting receipt is the only status that shows the confirm-receipt area.
                holder.mTvStatus.setText("待收货");
                holder.mRvCrowdTime.setVisibility(View.GONE);
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.VISIBLE);
            }
            else if (orderStatus == 4) {
                holder.mTvStatus.setText("已完成");
                holder.mRvCrowdTime.setVisibility(View.GONE);
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }
            else if (orderStatus == 1) {
                // Crowdfunding rows show the share area and the expected-delivery line.
                holder.mTvStatus.setText("众筹中");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mRvCrowdTime.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setText("预计"+commentMoreBean.getDeliverTime()+"发货");
                holder.mLlGoShare.setVisibility(View.VISIBLE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }
            else if (orderStatus == 6) {
                holder.mTvStatus.setText("已失败");
                holder.mRvCrowdTime.setVisibility(View.GONE);
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }

        }else {
            // On a single-status page the row's orderStatus is not read; mType alone chooses the
            // layout, using the same codes as the all-statuses branch.
            if(mType == 2){
                holder.mTvStatus.setText("待发货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mRvCrowdTime.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setText("预计"+commentMoreBean.getDeliverTime()+"发货");
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }else if(mType == 0){ //待付款
                holder.mTvStatus.setText("待付款");
                holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
                holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setText("预计"+commentMoreBean.getDeliverTime()+"发货");
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.VISIBLE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
                // The holder's earlier timer is stopped and unregistered before a new one replaces
                // it, for the same reuse reason as above.
                if(holder.countDownTimer!=null){
                    holder.countDownTimer.cancel();
                    countDownMap.remove(holder.countDownTimer.hashCode());
                }//按取消时间倒计时
                String cancelTime = orderBean.getCancelTime();
                long cur = DateUtil.getCurTimeLong();
                long m = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - cur;
                // Built like the all-statuses timer: it ticks each second until the cancel time,
                // then hides the countdown labels.
                holder.countDownTimer = new CountDownTimer(m, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String s = OrderTimeUtil.formatTime1(millisUntilFinished);
                        String s1 = OrderTimeUtil.formatTime(millisUntilFinished);
                        holder.mTvSerialNumberH.setText("支付剩余: " + s + "分");
                        holder.mTvSerialNumberS.setText(s1 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        holder.mTvSerialNumberH.setVisibility(View.GONE);
                        holder.mTvSerialNumberS.setVisibility(View.GONE);
                    }
                };
                holder.countDownTimer.start();
                countDownMap.put(holder.countDownTimer.hashCode(),holder.countDownTimer);
            }else if(mType == 5){
                holder.mTvStatus.setText("已取消");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }else if(mType == 3){
                holder.mTvStatus.setText("待收货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.VISIBLE);
            }else if(mType == 4){
                holder.mTvStatus.setText("已完成");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }else if(mType == 1){
                holder.mTvStatus.setText("众筹中");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mRvCrowdTime.setVisibility(View.VISIBLE);
                holder.mRvCrowdTime.setText("预计"+commentMoreBean.getDeliverTime()+"发货");
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.VISIBLE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }
            else if(mType == 6){
                holder.mTvStatus.setText("已失败");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlGoShare.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            }
        }


        // The id is captured so a tap reports the order bound now. passDetail must be set before
        // any row is tapped, because it is called directly.
        long id = orderBean.getId();
        // Every bind replaces the listeners, so a recycled holder never reports an earlier order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passDetail.passDatail(id);
            }
        });

        holder.mTvOkReceive.setOnClickListener(new View.OnClickListener() {//确认收货
            @Override
            public void onClick(View view) {
                // The position is the holder's current adapter position and the id is the bound
                // order's. Action type 2 tells doSomething the click was a confirm-receipt.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder has been removed or its data is changing, so the
                // tap is dropped.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int orderId = orderBean.getId();
                // The callback is optional; without one, the tap does nothing.
                if(doSomething!=null){
                    doSomething.doSomething(pos, 2, orderId);
                }
            }
        });

        holder.mTvGoBuy.setOnClickListener(new View.OnClickListener() {//去支付
            @Override
            public void onClick(View view) {
                // The pay screen gets the amount, id, number and deadline of the order as it was
                // at bind time.
                GenerateOrder generateOrder = new GenerateOrder();
                generateOrder.setAmount(orderBean.getPayAmount());//支付金额
                generateOrder.setOrderId(orderBean.getId());//订单id
                generateOrder.setOrderSn(orderBean.getOrderSn());//订单编号
                generateOrder.setDeadtime(orderBean.getCancelTime());//支付截止时间
                PayActivity.start(context, generateOrder);

            }
        });

        holder.mTvGoShare.setOnClickListener(new View.OnClickListener() {//去分享
            @Override
            public void onClick(View view) {
                // Shows a toast and starts nothing else.
                ToastUtils.showToast("去分享 h5页面");
            }
        });





    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row, so each bind only sets content and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvStatus;
        LinearLayout mLlTime;
        View mVDivide;
        ImageView mIvPic;
        TextView mTvPrice;
        TextView mTvDes;
        TextView mRvCrowdTime;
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
        TextView mTvGoShare;
        LinearLayout mLlGoShare;
        /**
         * The timer started by this holder's latest pending-payment bind, kept so the next bind
         * can cancel it.
         */
        CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);

            mTvTime=(TextView) itemView.findViewById(R.id.tv_time);
            mTvStatus=(TextView) itemView.findViewById(R.id.tv_status);
            mLlTime=(LinearLayout) itemView.findViewById(R.id.ll_time);
            mVDivide=itemView.findViewById(R.id.v_divide);
            mIvPic=(ImageView) itemView.findViewById(R.id.iv_pic);
            mTvPrice=(TextView) itemView.findViewById(R.id.tv_price);
            mTvDes=(TextView) itemView.findViewById(R.id.tv_des);
            mRvCrowdTime=(TextView) itemView.findViewById(R.id.rv_crowd_time);
            mTvCount=(TextView) itemView.findViewById(R.id.tv_count);
            mConstrOneGood=(ConstraintLayout) itemView.findViewById(R.id.constr_one_good);
            mLlRv=(LinearLayout) itemView.findViewById(R.id.ll_rv);
            mVDivide2=itemView.findViewById(R.id.v_divide2);
            mTvSerialNumberH=(TextView) itemView.findViewById(R.id.tv_serial_number_h);
            mTvSerialNumberS=(TextView) itemView.findViewById(R.id.tv_serial_number_s);
            mTttt=(TextView) itemView.findViewById(R.id.tttt);
            mTvGoBuy=(TextView) itemView.findViewById(R.id.tv_go_buy);
            mLlWaitPay=(LinearLayout) itemView.findViewById(R.id.ll_wait_pay);
            mTvOkReceive=(TextView) itemView.findViewById(R.id.tv_ok_receive);
            mLlWaitReceive=(LinearLayout) itemView.findViewById(R.id.ll_wait_receive);
            mTvGoShare=(TextView) itemView.findViewById(R.id.tv_go_share);
            mLlGoShare=(LinearLayout) itemView.findViewById(R.id.ll_go_share);

        }
    }

    /**
     * Receives confirm-receipt taps and may stay null.
     */
    DoSomething doSomething;

    public void setDoSomething(DoSomething d) {
        doSomething = d;
    }

    /**
     * The shown code sends type 2 for confirm receipt.
     */
    public interface DoSomething {
        void doSomething(int pos, int type, int orderId);
    }

    /**
     * Receives row taps with the order id. Unlike doSomething, it must be set before rows are
     * tapped.
     */
    PassDetail passDetail;
    public void setPassDetail(PassDetail p){
        this.passDetail = p;
    }
    public interface PassDetail{
        void passDatail(long orderId);
    }

    /**
     * Cancels every timer still registered, including ones that have already finished, which has
     * no further effect. Entries are not removed, so a later call cancels the same timers again,
     * along with any that newer binds have added.
     */
    public void cancelAllTimers(){
        if(countDownMap == null) return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i ++){
            CountDownTimer valueAt = countDownMap.get(countDownMap.keyAt(i));
            if (valueAt != null) {
                valueAt.cancel();
            }
        }
    }

}
