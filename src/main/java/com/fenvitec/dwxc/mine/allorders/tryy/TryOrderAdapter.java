/*
 * Binds a list of trial orders to RecyclerView rows, each row showing the order's creation time
 * and its first product. The int type given at construction or through setType picks the branch in
 * onBindViewHolder that sets the status text and decides which action bars are visible; type 100
 * instead switches on each order's own status. The buy, return and report buttons open other
 * screens with that product's ids. Confirming receipt is handed to the DoSomething callback.
 * Orders arrive through add, which refreshes the whole list.
 */
package com.fenvitec.dwxc.mine.allorders.tryy;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.allorders.crowd.CrowdOrderAdapter;
import com.fenvitec.dwxc.mine.allorders.express.WriteExpressInfoActivity;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.ui.CommitReportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are inflated from item_try_order2, and each row's text, visibility and listeners are set
 * again on every bind.
 */
public class TryOrderAdapter extends RecyclerView.Adapter<TryOrderAdapter.MyViewHolder> {


    /**
     * Receives confirm-receipt taps and may be null. Its type is CrowdOrderAdapter's interface, so
     * an implementation of this class's own nested DoSomething cannot be stored here.
     */
    CrowdOrderAdapter.DoSomething doSomething;
    CrowdOrderAdapter.PassDetail passDetail;

    private Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount. It starts
     * empty and is never reassigned.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * 100 means per-order status; 0, 1, 2, 3, 4, 5, 7, 8, 9 and 10 each apply one tab's layout to
     * every row. Any other value sets no status text or visibility.
     */
    public int mType;

    /**
     * Timers keyed by int, which cancelAllTimers cancels together.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Overwritten on every bind, so after scrolling it holds the first product of whichever row
     * was bound last.
     */
    private CommentMoreBean oneGoodBean;


    public TryOrderAdapter(Context context, int type) {
        this.context = context;
        mType = type;
        countDownMap = new SparseArray<>();
    }

    /**
     * Takes effect only for rows bound after the call, since no notify follows it.
     */
    public void setType(int type) {
        mType = -1;
        mType = type;
    }

    /**
     * Appends rather than replaces, so repeated calls keep earlier orders. notifyDataSetChanged
     * rebinds every visible row, not only the new ones.
     */
    public void add(List<OrderBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so callers follow it with add or a notify call to make the view's item
     * count match the empty list.
     */
    public void clearList() {
        this.list.clear();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it skip notification.
     */
    public List<OrderBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself; passing the parent
        // still lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_order2, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int color = R.color.white;
        // position lies within list because getItemCount returns its size.
        OrderBean bean = list.get(position);
        final Drawable drawable = context.getResources().getDrawable(color, null);

        holder.mTvTime.setText(bean.getCreateTime());
        // Each order needs at least one product, since an empty product list throws
        // IndexOutOfBoundsException here. Only the first product is shown, even when the order has
        // several.
        oneGoodBean = bean.getList().get(0);
        // the row's own product, so the buttons act on this item and not the last bound one
        final CommentMoreBean goodBean = oneGoodBean;
        GlideUtil.setRoundGrid(context, oneGoodBean.getProductPic(), holder.mIvPic, 3);
        holder.mTvDes.setText(oneGoodBean.getProductName());
        holder.mTvPrice.setText(("¥" + oneGoodBean.getProductPrice()));
        // Here each row's text comes from its own order's status, so one list can mix states.
        // Status 8 has an empty branch, and values not listed set nothing.
        if (mType == 100) {
            int orderStatus = bean.getOrderStatus();
            if (orderStatus == 0) {
                holder.mTvStatus.setText("待付款");
                // Only status 0 shows the serial number views. The other status branches hide
                // them, except 9, which leaves them as they were.
                holder.mTvSerialNumberH.setVisibility(View.VISIBLE);
                holder.mTvSerialNumberS.setVisibility(View.VISIBLE);
                holder.mLlWaitPay.setVisibility(View.VISIBLE);
                holder.mLlWaitReceive.setVisibility(View.GONE);
            } else if (orderStatus == 1) {
                holder.mTvStatus.setText("待发货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);


            } else if (orderStatus == 5) {
                holder.mTvStatus.setText("已取消");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);

            } else if (orderStatus == 2) {

                holder.mTvStatus.setText("待收货");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.VISIBLE);


            } else if (orderStatus == 4) {
                holder.mTvStatus.setText("已完成");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);


            } else if (orderStatus == 10) {
                holder.mTvStatus.setText("申请失败");
                holder.mTvSerialNumberH.setVisibility(View.GONE);
                holder.mTvSerialNumberS.setVisibility(View.GONE);
                holder.mLlWaitPay.setVisibility(View.GONE);
                holder.mLlWaitReceive.setVisibility(View.GONE);

            } else if (orderStatus == 8) {

            } else if (orderStatus == 9) {

                holder.mTvStatus.setText("待审核");

                holder.exp.setVisibility(View.GONE);


                holder.mTvTryPayTimeOnly.setVisibility(View.GONE);

            }
        } else if (mType == 9) {//待审核
            holder.mTvStatus.setText("待审核");

            holder.exp.setVisibility(View.GONE);

            holder.mTvTryPayTimeOnly.setVisibility(View.GONE);
        } else if (mType == 10) {//审核未通过
            holder.mTvStatus.setText("审核不通过");

            // For rejected applications only the delete bar is shown; the wait-pay, wait-receive,
            // wait-report and already-due bars are hidden.
            holder.mLlWaitReport.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);

            holder.mLlAlreadyDue.setVisibility(View.GONE);
            holder.mLlDelete.setVisibility(View.VISIBLE);


        } else if (mType == 0) {//待付款
            holder.mTvStatus.setText("待付款");
            holder.mTvTryPayTimeOnly.setVisibility(View.VISIBLE);


            holder.mTvTryPayTimeOnly.setVisibility(View.VISIBLE);
            holder.mTvTryCommitReportTime.setVisibility(View.GONE);

            holder.mLlWaitReport.setVisibility(View.GONE);
            holder.mLlAlreadyDue.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlDelete.setVisibility(View.GONE);


            // The wait-pay bar holds the go-buy button whose handler is set below.
            holder.mLlWaitPay.setVisibility(View.VISIBLE);
        } else if (mType == 1) {//待发货
            holder.mTvStatus.setText("待发货");

            holder.exp.setVisibility(View.GONE);


            holder.mTvTryPayTimeOnly.setVisibility(View.GONE);
            holder.mTvTryCommitReportTime.setVisibility(View.VISIBLE);


        } else if (mType == 2) {//待收货
            holder.mTvStatus.setText("待收货");
            holder.mTvTryPayTimeOnly.setVisibility(View.GONE);

            holder.mTvTryCommitReportTime.setVisibility(View.VISIBLE);

            holder.mLlDelete.setVisibility(View.GONE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlWaitReport.setVisibility(View.GONE);
            holder.mLlAlreadyDue.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.VISIBLE);


        } else if (mType == 4) {//待提交报告
            holder.mTvStatus.setText("待提交试用报告");
            holder.mTvTryPayTimeOnly.setVisibility(View.GONE);

            holder.mTvTryCommitReportTime.setVisibility(View.VISIBLE);
            holder.mLlWaitPay.setVisibility(View.GONE);
            holder.mLlWaitReceive.setVisibility(View.GONE);
            holder.mLlWaitReport.setVisibility(View.VISIBLE);


        } else if (mType == 7) {//已到期
            holder.mTvStatus.setText("已到期");
            // The expired tab shows the linD and already-due containers and hides the report bar.
            holder.linD.setVisibility(View.VISIBLE);
            holder.mLlAlreadyDue.setVisibility(View.VISIBLE);
            holder.mLlWaitReport.setVisibility(View.GONE);


        } else if (mType == 8) {//待退押金
            // Only the status text is set for this tab, so all visibility comes from the layout or
            // a previous bind.
            holder.mTvStatus.setText("待退押金");
        } else if (mType == 3) {//已完成
            holder.mTvStatus.setText("已完成");
            holder.mTvTryPayTimeOnly.setVisibility(View.GONE);
            holder.mLlAlreadyDue.setVisibility(View.GONE);
            holder.mLlDelete.setVisibility(View.VISIBLE);


        } else if (mType == 5) {
            holder.mTvStatus.setText("已取消");
            holder.exp.setVisibility(View.GONE);
            holder.mTvTryPayTimeOnly.setVisibility(View.GONE);
        }


        holder.mTvTryReturn.setOnClickListener(view -> {
            WriteExpressInfoActivity.start(context);
        });
        // An empty listener still makes the row clickable, so taps on the row are consumed without
        // opening anything.
        holder.itemView.setOnClickListener(view -> {
        });


        // Describes the single product twice: first as a one-entry shopping-car list with product
        // and SKU ids, then as a one-entry order request with SKU id and quantity. It then opens
        // the order screen.
        holder.mTvGoBuy.setOnClickListener(view -> {
            if (goodBean != null) {


                //商品信息
                List<ShoppingCarDataBean> shopPostList = new ArrayList<>();
                ShoppingCarDataBean shopPostBean = new ShoppingCarDataBean();
                // This local list shadows the adapter's list field inside the lambda.
                List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                listBean.setProductId(goodBean.getProductId());
                listBean.setProductSkuId(goodBean.getProductSkuId());
                list.add(listBean);
                shopPostBean.setList(list);
                shopPostList.add(shopPostBean);

                WriteOrderRequestBean requestBean = new WriteOrderRequestBean();
                List<WriteOrderRequestBean.ListBean> orderList = new ArrayList<>();
                // For example, a product with SKU id 12 and quantity 1 becomes the single entry
                // (12, 1).
                WriteOrderRequestBean.ListBean bean1 = new WriteOrderRequestBean.ListBean(goodBean.getProductSkuId(), goodBean.getProductQuantity());
                orderList.add(bean1);
                requestBean.setList(orderList);

                // 6 and the trailing 0 are fixed values. The buy-cheap handler below is identical
                // except that it passes 1 as the last argument.
                WriteOrderActivity.startTry(context, 6, goodBean.getOrderId(), goodBean.getActivityId(), shopPostList, requestBean, 0);
            }
        });
        // Builds the same request as the go-buy handler, so keep both in step when changing
        // product fields.
        holder.mTvBuyCheap.setOnClickListener(view -> {
            if (goodBean != null) {

                List<ShoppingCarDataBean> shopPostList = new ArrayList<>();
                ShoppingCarDataBean shopPostBean = new ShoppingCarDataBean();
                List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                listBean.setProductId(goodBean.getProductId());
                listBean.setProductSkuId(goodBean.getProductSkuId());
                list.add(listBean);
                shopPostBean.setList(list);
                shopPostList.add(shopPostBean);

                WriteOrderRequestBean requestBean = new WriteOrderRequestBean();
                List<WriteOrderRequestBean.ListBean> orderList = new ArrayList<>();
                WriteOrderRequestBean.ListBean bean1 = new WriteOrderRequestBean.ListBean(goodBean.getProductSkuId(), goodBean.getProductQuantity());
                orderList.add(bean1);
                requestBean.setList(orderList);

                WriteOrderActivity.startTry(context, 6, goodBean.getOrderId(), goodBean.getActivityId(), shopPostList, requestBean, 1);
            }
        });
        // The position is the holder's current adapter position and the id is the bound order's.
        holder.mTvOkReceive.setOnClickListener(view -> {
            // Read at tap time rather than bind time, because rows above may have moved since the
            // bind. NO_POSITION means the holder is being removed or not yet laid out, so the tap
            // is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // bean is the order captured by this holder's latest bind. Each bind sets a fresh
            // listener, so the id follows the row's most recent order.
            int id = bean.getId();
            if (doSomething != null) {
                // 2 marks a confirm-receipt action; with no callback set, the tap is ignored.
                doSomething.doSomething(pos, 2, id);
            }
        });

        // Replaces the listener set on this view earlier in the method, with the same action.
        holder.mTvTryReturn.setOnClickListener(view -> WriteExpressInfoActivity.start(context));
        // Opens the report screen for this row's first product, passing its product id, SKU id and
        // activity id.
        holder.mTvCommitReport.setOnClickListener(view -> CommitReportActivity.start(context, goodBean.getProductId(), goodBean.getProductSkuId(), goodBean.getActivityId()));


    }

    @Override
    public int getItemCount() {

        // Counts orders, not products, which matches binding one row per order.
        return list.size();
    }

    /**
     * Inner class whose constructor looks up each view once, so binds only set text, visibility
     * and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        LinearLayout linD;
        TextView tryWei;
        LinearLayout exp;
        TextView mTvStatus;
        LinearLayout mLlTime;
        View mVDivide;
        ImageView mIvPic;
        TextView mTvPrice;
        TextView mTvDes;
        TextView mTvTryPayTimeOnly;
        TextView mTvTryCommitReportTime;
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
        TextView mTvCommitReport;
        LinearLayout mLlWaitReport;
        TextView mTvBuyCheap;
        TextView mTvTryReturn;
        LinearLayout mLlAlreadyDue;
        LinearLayout mLlDelete;


        /**
         * Every id is looked up in item_try_order2. An id missing from that layout leaves its
         * field null, and the first bind that touches it throws.
         */
        public MyViewHolder(@NonNull View view) {
            super(view);
            linD = view.findViewById(R.id.try_D);
            tryWei = view.findViewById(R.id.try_wei);
            exp = view.findViewById(R.id.try_exp);

            mTvTime = view.findViewById(R.id.tv_time);
            mTvStatus = view.findViewById(R.id.tv_status);
            mLlTime = view.findViewById(R.id.ll_time);
            mVDivide = view.findViewById(R.id.v_divide);
            mIvPic = view.findViewById(R.id.iv_pic);

            mTvPrice = view.findViewById(R.id.tv_price);
            mTvDes = view.findViewById(R.id.tv_des);
            mTvTryPayTimeOnly = view.findViewById(R.id.tv_try_pay_time_only);
            mTvTryCommitReportTime = view.findViewById(R.id.tv_try_commit_report_time);
            mTvCount = view.findViewById(R.id.tv_count);
            mConstrOneGood = view.findViewById(R.id.constr_one_good);
            mLlRv = view.findViewById(R.id.ll_rv);

            //分割线
            mVDivide2 = view.findViewById(R.id.v_divide2);

            mTvSerialNumberH = view.findViewById(R.id.tv_serial_number_h);
            mTvSerialNumberS = view.findViewById(R.id.tv_serial_number_s);
            mTttt = view.findViewById(R.id.tttt);
            mTvGoBuy = view.findViewById(R.id.tv_go_buy);
            mLlWaitPay = view.findViewById(R.id.ll_wait_pay);


            mTvOkReceive = view.findViewById(R.id.tv_ok_receive);
            mLlWaitReceive = view.findViewById(R.id.ll_wait_receive);


            mTvCommitReport = view.findViewById(R.id.tv_commit_report);
            mLlWaitReport = view.findViewById(R.id.ll_wait_report);
            mTvBuyCheap = view.findViewById(R.id.tv_buy_cheap);


            mTvTryReturn = view.findViewById(R.id.tv_try_return);
            mLlAlreadyDue = view.findViewById(R.id.ll_already_due);
            mLlDelete = view.findViewById(R.id.ll_delete);


        }
    }


    /**
     * Passing null stops confirm-receipt taps from being forwarded.
     */
    public void setDoSomething(CrowdOrderAdapter.DoSomething something) {
        doSomething = something;
    }

    public void setPassDetail(CrowdOrderAdapter.PassDetail passDetail) {
        this.passDetail = passDetail;
    }

    public interface PassDetail {
        void passDatail(long id);
    }

    public interface DoSomething {
        /**
         * type names the action; this adapter sends 2 for confirm receipt, with the holder's
         * adapter position and the order id.
         */
        void doSomething(int positon, int type, int id);
    }


    /**
     * Cancels each stored timer but leaves the entries in the map, so a later call cancels them
     * again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            // Iterates by index with keyAt because SparseArray keys are sparse ints, not 0 to
            // size-1. For example, keys 3 and 17 with size 2 are read as keyAt(0)=3 and
            // keyAt(1)=17.
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
