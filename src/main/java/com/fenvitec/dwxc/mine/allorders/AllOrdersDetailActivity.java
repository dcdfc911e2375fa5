/*
 * Shows one order's detail and lets the user act on it: pay, confirm receipt, delete, copy the
 * order number, open logistics and edit the order's invoice details. The order id arrives as the
 * "orderId" extra; initData asks MineVM for the detail, stores it in MyBean and calls setData,
 * which hides every status panel and then shows the ones chosen by order type and status, starting
 * a payment countdown for unpaid states. The detail is requested again on every onResume, so
 * coming back from another screen such as payment redraws with fresh data. The bottom invoice
 * popup prefills from invoiceBean and tracks the chosen kind, title and content in type1, type2
 * and contentType. On confirm it sends either invoiceDzBean or beannn through updateInvoice and
 * then copies the sent values back into invoiceBean, so a later opening shows them.
 */
package com.fenvitec.dwxc.mine.allorders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.widget.OrderTimeUtil;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.RvGoodsDetailAdpater;
import com.fenvitec.dwxc.mine.allorders.tryy.CrowdAdapter;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.fragment.order.InvoiceActivity;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Order detail screen bound to MineVM. It is its own click listener for the bottom bar, copy,
 * express, invite and invoice-header views, and setData registers it as the goods adapter's
 * DoSomething callback, whose method here has an empty body.
 */
public class AllOrdersDetailActivity extends BaseMVVMActivity<MineVM> implements RvGoodsDetailAdpater.DoSomething, View.OnClickListener {

    /**
     * The remaining payment time is split over two views: the formatTime1 part followed by a
     * colon, and the formatTime part. Both are rewritten on each countdown tick.
     */
    private TextView mTvResidueTime;
    private TextView mTvResidueTimeSec;
    private LinearLayout mLlWaitPay;
    private ImageView mPgOrderIv;
    private TextView mPgOrderTv;
    private View mLine1;
    private ImageView mPgPayIv;
    private TextView mPgPayTv;
    private View mLine2;
    private ImageView mPgSuccessIv;
    private TextView mPgSuccessTv;
    private View mLine3;
    private ImageView mPgSendIv;
    private TextView mPgSendTv;
    private View mLine4;
    private ImageView mPgCompleteIv;
    private TextView mPgCompleteTv;
    /**
     * Step panel shared by order types 5 and 7 for statuses 1 to 4. Its success, send and complete
     * icons are switched to the complete drawable as the status advances.
     */
    private ConstraintLayout mContProgressCrowdSuccess;
    private ImageView mPgOrderIvC;
    private TextView mPgOrderTvC;
    private View mLine1C;
    private ImageView mPgPayIvC;
    private TextView mPgPayTvC;
    private View mLine2C;
    private ImageView mPgSuccessIvC;
    private TextView mPgSuccessTvC;
    /**
     * Panel shown for status 6 of types 5 and 7, together with the bottom cancelled bar.
     */
    private ConstraintLayout mConsProgressFailCrowd;
    private TextView mTvCrowdPerson;
    private RecyclerView mRvCrowd;
    private TextView mTvInvite;
    private LinearLayout mLlCrowdInvite;
    private TextView mTvAlreadyCrowdfunding;
    private TextView mTvGoalCrowdfunding;
    private TextView mTvTimeCrowdfunding;
    private TextView mTvInviteCrowdfunding;
    private LinearLayout mLlCrowdfundingInvite;
    private LinearLayout ll_already_cancle;
    private ImageView mPgPreviewOrderIv;
    private TextView mPgPreviewOrderTv;
    private View mLine1Preview;
    private ImageView mPgPreviewPayIv;
    private TextView mPgPreviewPayDepositTv;
    private View mLine2Preview;
    private ImageView mPgPreviewSuccessIv;
    private TextView mPgPreviewFinalPaymentTv;
    private View mLine3Preview;
    private ImageView mPgPreviewSendIv;
    private TextView mPgPreviewSendTv;
    private View mLine4Preview;
    private ImageView mPgPreviewCompleteIv;
    private TextView mPgPreviewCompleteTv;
    /**
     * Step panel shown only by order type 8, for statuses 1 to 4. Its pay, success, send and
     * complete icons are switched to the complete drawable step by step.
     */
    private ConstraintLayout mContProgressPreview;
    private ImageView mIvYdApply;
    private TextView mTvYdApply;
    private View mV1;
    private ImageView mIvYdStatus;
    private TextView mTvYdStatus;
    private View mV2;
    private ImageView mIvYdDeposit;
    private TextView mTvYdDeposit;
    private View mV3;
    private ImageView mIvYdSend;
    private TextView mTvYdSend;
    private View mV4;
    private ImageView mIvYdReturn;
    private TextView mTvYdReturn;
    private View mV5;
    private ImageView mIvYdComplete;
    private TextView mTvYdComplete;
    private ConstraintLayout mContProgressTry;
    private ImageView mIvAddress;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private ConstraintLayout mConAddress;
    private TextView mTvExpress;
    private LinearLayout mLlExpressState;
    private RecyclerView mRvGoods;
    private TextView mTvDiandanCode;
    private TextView mTvCopy;
    private TextView mTvBuyDate;
    private TextView mTvInvoiceType;
    private TextView mTvInvoiceMessage;
    private TextView mTvHangjv;
    private TextView mTvChangeHeader;
    private TextView mTvLiuyan;
    private LinearLayout mLlHidePoint;
    private TextView mTvPriceDingjin;
    private TextView mTvPriceYunfei;
    private TextView mTvPriceYouhui;
    private TextView mTvPriceShiji;
    private LinearLayout mLlInfo;
    private TextView mTvGoPay;
    private LinearLayout mLlBottomWaitPay;
    private TextView mTvCrowdInvitePerson;
    private LinearLayout mLlCrowdInvitePerson;
    private TextView mTvOkReceive;
    private TextView tv_crowd_invite_person;
    private LinearLayout mLlBottomWaitReceive;
    private TextView mTvDeleteOrderBottom;
    private LinearLayout mLlBottomAlreadyCancle;

    /**
     * The single payment countdown for this screen. setData cancels it before a new one is created
     * and onDestroy cancels it, so no tick writes to the views of a finished screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Latest order detail. It stays null until the first non-null response arrives, and every
     * click handler that reads it relies on a detail having been loaded first.
     */
    private OrderDetailsBean MyBean;
    /**
     * Order id from the "orderId" extra. It is read again on each onResume and narrowed to int
     * when an invoice update is sent.
     */
    private long myOrderId;
    private ClipboardManager mClipboardManager;
    /**
     * Order status copied from the detail in setData; it selects the status branch and is passed
     * to the goods adapter.
     */
    private int status;
    private int invoiceType = -1;
    private int newInvoideId = -1;
    /**
     * Request body for the VAT kind (type 2). As an activity field it keeps values from earlier
     * prefills and submits, so any value the current confirm does not overwrite is sent again.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    /**
     * Request body for the electronic kind (type 1), filled by the prefill and by the person or
     * company branch of confirm. Like beannn, it outlives each popup opening.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    /**
     * These three belong to each instance of this screen and keep their values between popup
     * openings. The confirm button reads them to choose the branch and the
     * fields to send. When type1 is neither 1 nor 2, confirm does nothing.
     */
    private int contentType;
    /**
     * 1 selects the electronic branch of confirm and 2 the VAT branch. It is set directly by the
     * prefill from invoiceBean.getType() and by the kind radio group's listener.
     */
    private int type1;
    /**
     * 0 for a person title and 1 for a company title. It is set by the prefill and by the title
     * radio group, and only the electronic branch of confirm reads it.
     */
    private int type2;
    /**
     * Kept in a field because the close button and the confirm callback inside the popup dismiss
     * it through this reference. Those handlers run on clicks after show(), by which time the
     * field has been assigned.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Notice popup opened from the VAT notice link; its OK button dismisses it through this field.
     */
    private CenterPopupView knowCenterPopupView;
    /**
     * Copied from the detail in initData. In the popup a value of 0 enables and pre-checks the VAT
     * option; any other value disables it and unchecks it.
     */
    private int invoiceLimit = 0;
    /**
     * Adapter for the member list of order type 5 in status 1. A new one is created each time
     * setData reaches that case with a non-empty list.
     */
    private CrowdAdapter crowdAdapter;
    /**
     * Order type taken from the detail. Types 5, 7 and 8 have their own status branches in
     * setData; any other value shows none of the status panels.
     */
    private int orderType;

    /**
     * The invoice the popup prefills from. setData replaces it with the detail's invoice when
     * there is one, and each successful update writes the submitted fields into it, so the next
     * opening shows what was sent.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    /**
     * Set by the address picker callback: name_p comes from the second level of addList, name_c
     * from the third, and name_t and code from the fourth. They persist across popup openings
     * until the next pick.
     */
    private String name_t;
    private String name_c;
    private String code;
    private String name_p;
    /**
     * Region tree for the VAT address picker. The getNetList observer in initView appends to it,
     * and the picker callback indexes into it by the chosen positions.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    /**
     * Invoice id sent with each update. setData takes it from the detail's invoice and every
     * update response replaces it; InvoiceActivity also receives it when the header button shows
     * the view-invoice text.
     */
    private long invoiced;
    private List<OrderDetailsBean.RelateMemberDtosBean> groupList = new ArrayList<>();

    /**
     * Launches the screen with the order id as a long extra under "orderId", the key read back in
     * onBindView, onResume and initView. It uses startActivity, so the result set by the delete
     * flow only reaches a caller that starts this screen for a result itself.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, AllOrdersDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on each resume, not only on creation, so returning from
        // PayActivity, InvoiceActivity or the express screen redraws with the current status and
        // invoice. get() returns the boxed extra, and the cast unboxes it into myOrderId.
        if (getIntent() != null) {
            myOrderId = (long) getIntent().getExtras().get("orderId");
            initData();
        }
    }

    private void initData() {
        // Each call subscribes a new observer, bound to this activity's lifecycle, to the detail
        // request for myOrderId. A null result is ignored and leaves the previous detail on
        // screen.
        mViewModel.orderDetails(myOrderId).observe(this, new Observer<OrderDetailsBean>() {
            @Override
            public void onChanged(OrderDetailsBean bean) {
                //处理订单详情
                if (bean != null) {
                    // MyBean and invoiceLimit are stored before setData because setData, the click
                    // handlers and the popup read these fields rather than the callback argument.
                    MyBean = bean;
                    invoiceLimit = bean.getInvoiceLimit();
                    setData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initView and stops the countdown, whose onTick
        // would otherwise keep writing to the views.
        ImmersionBar.destroy(this, null);
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Redraws the whole screen from MyBean: status panels and countdown, receiver, goods list,
     * order number, date, logistics text, prices, note and invoice section. It needs the view
     * fields assigned in initView and a non-null MyBean.
     */
    private void setData() {
        // Hides every progress panel before choosing one, since an earlier run may have shown a
        // different panel for an older status. The wait-pay, invite and bottom bars are hidden
        // here too, and any running countdown is cancelled.
        if (countDownTimer != null) countDownTimer.cancel();
        mLlWaitPay.setVisibility(View.GONE);
        mLlCrowdInvite.setVisibility(View.GONE);
        mLlCrowdInvitePerson.setVisibility(View.GONE);
        ll_already_cancle.setVisibility(View.GONE);
        mLlBottomWaitPay.setVisibility(View.GONE);
        mLlBottomWaitReceive.setVisibility(View.GONE);
        mLlBottomAlreadyCancle.setVisibility(View.GONE);
        mContProgressCrowdSuccess.setVisibility(View.GONE);
        mConsProgressFailCrowd.setVisibility(View.GONE);
        mLlCrowdfundingInvite.setVisibility(View.GONE);
        mConsProgressFailCrowd.setVisibility(View.GONE);
        mContProgressPreview.setVisibility(View.GONE);
        mContProgressTry.setVisibility(View.GONE);

        // Types 5, 7 and 8 each have a status branch below. For any other type every panel stays
        // hidden, and only the shared sections after the branches are filled.
        orderType = MyBean.getOrderType();

        status = MyBean.getOrderStatus();
        if (orderType == 5) {//拼团
            if (status == 0) {//待支付
                // Status 0 of type 5 shows the wait-pay header with the countdown and the bottom
                // bar that holds the pay button.
                mLlWaitPay.setVisibility(View.VISIBLE);

                // Milliseconds left until the detail's cancel time, parsed with the yyyy-MM-dd
                // HH:mm:ss pattern. For a cancel time 30 minutes ahead, needTime is 1,800,000 and
                // the timer ticks once a second. If the time has already passed, needTime is zero
                // or negative and CountDownTimer calls onFinish at start without any tick, so the
                // labels keep their layout text.
                String time = MyBean.getCancelTime();
                long sysTime = DateUtil.getCurTimeLong();
                long waitTime = DateUtil.getStringToDate(time, "yyyy-MM-dd HH:mm:ss");
                long needTime = waitTime - sysTime;
                // The new timer replaces the field; the previous one was cancelled at the top of
                // setData, so only one timer ticks at a time.
                countDownTimer = new CountDownTimer(needTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick writes both parts of the remaining time; the formatting itself
                        // is done by OrderTimeUtil.
                        String hourTime = OrderTimeUtil.formatTime1(millisUntilFinished);
                        String secondTime = OrderTimeUtil.formatTime(millisUntilFinished);
                        mTvResidueTime.setText(hourTime + ":");
                        mTvResidueTimeSec.setText(secondTime);
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();
                mLlBottomWaitPay.setVisibility(View.VISIBLE);
            } else if (status == 1) {//拼团中
                // Status 1 of type 5 shows the step panel together with the invite row and the
                // invite-person bar.
                mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                mLlCrowdInvite.setVisibility(View.VISIBLE);
                mLlCrowdInvitePerson.setVisibility(View.VISIBLE);

                //设置参团信息
                List<OrderDetailsBean.RelateMemberDtosBean> bodyList = MyBean.getRelateMemberDtos();
                // The member list is set only when the detail has members; with an empty or null
                // list mRvCrowd keeps whatever adapter an earlier setData gave it.
                if (bodyList != null && bodyList.size() > 0) {
                    crowdAdapter = new CrowdAdapter(this, bodyList);
                    mRvCrowd.setAdapter(crowdAdapter);
                }
            } else if (status == 2) {
                // Statuses 2, 3 and 4 mark steps cumulatively. Status 2 completes the success
                // icon, 3 also completes the send icon and shows the confirm-receipt bar, and 4
                // also completes the complete icon.
                mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                mPgSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
            } else if (status == 3) {
                mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                mPgSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                mPgSendIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                // The confirm-receipt bar appears only at status 3, in the type 5, 7 and 8
                // branches alike.
                mLlBottomWaitReceive.setVisibility(View.VISIBLE);
            } else if (status == 4) {
                mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                mPgSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                mPgSendIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                mPgCompleteIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
            } else if (status == 5) {
                // Status 5 shows only the cancelled row. Status 6 shows the failed-step panel and
                // the bottom cancelled bar.
                ll_already_cancle.setVisibility(View.VISIBLE);
            } else if (status == 6) {
                mConsProgressFailCrowd.setVisibility(View.VISIBLE);
                mLlBottomAlreadyCancle.setVisibility(View.VISIBLE);
            }
        } else if (orderType == 7) {//众筹
            // Type 7 repeats the type 5 mapping as a switch, except that status 1 shows the
            // amounts block instead of the member list.
            switch (status) {
                case 0: {
                    mLlWaitPay.setVisibility(View.VISIBLE);

                    // Same countdown as in the type 5 branch: cancel time minus the current time,
                    // one tick per second, and nothing at zero.
                    String time = MyBean.getCancelTime();
                    long sysTime = DateUtil.getCurTimeLong();
                    long waitTime = DateUtil.getStringToDate(time, "yyyy-MM-dd HH:mm:ss");
                    long needTime = waitTime - sysTime;
                    countDownTimer = new CountDownTimer(needTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String hourTime = OrderTimeUtil.formatTime1(millisUntilFinished);
                            String secondTime = OrderTimeUtil.formatTime(millisUntilFinished);
                            mTvResidueTime.setText(hourTime + ":");
                            mTvResidueTimeSec.setText(secondTime);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                    mLlBottomWaitPay.setVisibility(View.VISIBLE);
                }
                break;
                case 1: {
                    mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                    // Status 1 of type 7 shows the step panel and the amounts block with its own
                    // invite view.
                    mLlCrowdfundingInvite.setVisibility(View.VISIBLE);

                    // Reached and target amounts are shown as the detail gives them with the 万
                    // suffix, and the remaining days with 天; no conversion is done here. A reach
                    // volume of 12 shows as 12万.
                    mTvAlreadyCrowdfunding.setText(MyBean.getReachVolume() + "万");
                    mTvGoalCrowdfunding.setText(MyBean.getTargetAmount() + "万");
                    mTvTimeCrowdfunding.setText(MyBean.getRemainingDay() + "天");
                }
                break;
                case 2: {
                    // Statuses 2 to 4 of type 7 complete the same icons cumulatively as type 5,
                    // with the confirm-receipt bar at status 3.
                    mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                    mPgSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                }
                break;
                case 3: {
                    mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                    mPgSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgSendIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mLlBottomWaitReceive.setVisibility(View.VISIBLE);
                }
                break;
                case 4: {
                    mContProgressCrowdSuccess.setVisibility(View.VISIBLE);
                    mPgSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgSendIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgCompleteIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                }
                break;
                case 5: {
                    // Status 5 shows the cancelled row; status 6 shows the failed-step panel and
                    // the bottom cancelled bar.
                    ll_already_cancle.setVisibility(View.VISIBLE);
                }
                break;
                case 6: {
                    mConsProgressFailCrowd.setVisibility(View.VISIBLE);
                    mLlBottomAlreadyCancle.setVisibility(View.VISIBLE);
                }
                break;
            }
        } else if (orderType == 8) {//预售
            // Type 8 differs from the other two types. Status 1 keeps the wait-pay countdown and
            // pay bar of status 0 but also shows its own step panel with the pay step completed.
            // There is no status 6 case here, so that status shows no panel.
            switch (status) {
                case 0: {
                    // Status 0 of type 8 uses the same countdown and pay bar as the other types.
                    mLlWaitPay.setVisibility(View.VISIBLE);

                    String time = MyBean.getCancelTime();
                    long sysTime = DateUtil.getCurTimeLong();
                    long waitTime = DateUtil.getStringToDate(time, "yyyy-MM-dd HH:mm:ss");
                    long needTime = waitTime - sysTime;
                    countDownTimer = new CountDownTimer(needTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String hourTime = OrderTimeUtil.formatTime1(millisUntilFinished);
                            String secondTime = OrderTimeUtil.formatTime(millisUntilFinished);
                            mTvResidueTime.setText(hourTime + ":");
                            mTvResidueTimeSec.setText(secondTime);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                    mLlBottomWaitPay.setVisibility(View.VISIBLE);
                }
                break;
                case 1: {
                    // Status 1 of type 8 restarts the countdown from the detail's cancel time and
                    // keeps the pay bar visible. goPay is therefore reachable again and sends the
                    // detail's current payAmount.
                    mLlWaitPay.setVisibility(View.VISIBLE);

                    mContProgressPreview.setVisibility(View.VISIBLE);
                    mPgPreviewPayIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));

                    String time = MyBean.getCancelTime();
                    long sysTime = DateUtil.getCurTimeLong();
                    long waitTime = DateUtil.getStringToDate(time, "yyyy-MM-dd HH:mm:ss");
                    long needTime = waitTime - sysTime;
                    countDownTimer = new CountDownTimer(needTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String hourTime = OrderTimeUtil.formatTime1(millisUntilFinished);
                            String secondTime = OrderTimeUtil.formatTime(millisUntilFinished);
                            mTvResidueTime.setText(hourTime + ":");
                            mTvResidueTimeSec.setText(secondTime);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                    mLlBottomWaitPay.setVisibility(View.VISIBLE);
                }
                break;
                case 2: {
                    // Statuses 2 to 4 complete icons step by step on the type 8 panel: 2 adds the
                    // success step, 3 the send step plus the confirm-receipt bar, and 4 the
                    // complete step.
                    mContProgressPreview.setVisibility(View.VISIBLE);
                    mPgPreviewPayIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgPreviewSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                }
                break;
                case 3: {
                    mContProgressPreview.setVisibility(View.VISIBLE);
                    mPgPreviewPayIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgPreviewSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgPreviewSendIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mLlBottomWaitReceive.setVisibility(View.VISIBLE);
                }
                break;
                case 4: {
                    mContProgressPreview.setVisibility(View.VISIBLE);
                    mPgPreviewPayIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgPreviewSuccessIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgPreviewSendIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                    mPgPreviewCompleteIv.setImageDrawable(getResources().getDrawable(R.drawable.complete));
                }
                break;
                case 5: {
                    // Status 5 of type 8 shows only the cancelled row.
                    ll_already_cancle.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        //收货人信息
        mTvName.setText(MyBean.getReceiverName());
        if (!TextUtils.isEmpty(MyBean.getReceiverPhone())) {
            // The phone is masked by keeping the first three characters and everything from index
            // 7 on, so 12345678901 shows as 123****8901. The substring calls need a phone of at
            // least 7 characters.
            String start = MyBean.getReceiverPhone();
            String sub = start.substring(3, 7);
            String end = start.substring(0, 3) + "****" + start.substring(7);
            mTvPhone.setText(end);
        }
        // Province, city, region and detail address are joined without separators, and the same
        // string is handed to the goods adapter.
        String address = MyBean.getReceiverProvince() + MyBean.getReceiverCity() + MyBean.getReceiverRegion() + MyBean.getReceiverDetailAddress();
        mTvAddress.setText(address);

        //商品信息
        RvGoodsDetailAdpater adpater = new RvGoodsDetailAdpater(this, MyBean.getList(), status, address, MyBean.getOrderType(), MyBean.isAfterSaleStatus());
        mRvGoods.setAdapter(adpater);
        adpater.setDoSomething(this);
        //详情信息
        mTvDiandanCode.setText(MyBean.getOrderSn());
        mTvBuyDate.setText(MyBean.getCreateTime());
        // The logistics line falls back to the 空 placeholder when the detail has no text. The view
        // stays clickable either way, and onClick checks the delivery number and company itself.
        if (!TextUtils.isEmpty(MyBean.getLogisticsInfo())) {
            mTvExpress.setText("物流状态:  " + MyBean.getLogisticsInfo());
        } else {
            mTvExpress.setText("物流状态:  空");
        }

        // The first price line is rebuilt as payAmount plus couponAmount plus freightAmount. With
        // 90.00 paid, a 10.00 coupon and 5.00 freight it shows ¥105.00. BigDecimal addition keeps
        // the larger scale, so 90.00 plus 10 shows 100.00. All three amounts must be non-null.
        BigDecimal bd = ((MyBean.getPayAmount().add(MyBean.getCouponAmount())).add(MyBean.getFreightAmount()));
        MyBean.getPayAmount().doubleValue();
        MyBean.getCouponAmount().doubleValue();
        MyBean.getFreightAmount().doubleValue();
        mTvPriceDingjin.setText("¥" + bd);
        // The paid, coupon and freight lines show each amount as the detail gives it, prefixed
        // with ¥.
        mTvPriceShiji.setText("¥" + MyBean.getPayAmount());
        mTvPriceYouhui.setText("¥" + MyBean.getCouponAmount());
        mTvPriceYunfei.setText("¥" + MyBean.getFreightAmount());
        // An empty or missing note shows the fixed no-message text instead.
        if (!TextUtils.isEmpty(MyBean.getNote())) {
            mTvLiuyan.setText(MyBean.getNote());
        } else {
            mTvLiuyan.setText("用户未留言");
        }
        // The invoice label and the header button text are set together. The button text is what
        // onClick compares to decide between opening the edit popup and opening InvoiceActivity.
        UmsInvoiceBean invoice = MyBean.getUmsInvoice();

        if (invoice != null) {
            // With an invoice present it becomes invoiceBean and its id becomes invoiced, so the
            // popup prefill and later updates work on this invoice.
            invoiceBean = invoice;
            invoiced = MyBean.getUmsInvoice().getId();
            // Type 0 is shown the same way as having no invoice: the no-invoice label, the message
            // view, and a hidden header button.
            if (invoice.getType() == 0) {
                mTvInvoiceType.setText("不开发票");
                mTvHangjv.setVisibility(View.GONE);
                mTvInvoiceMessage.setVisibility(View.VISIBLE);
                mTvChangeHeader.setText("修改抬头");
                mTvChangeHeader.setVisibility(View.GONE);
            } else if (invoice.getType() != 0 && MyBean.getBillStatus() == 0) {
                if (invoice.getType() == 1) {
                    mTvInvoiceType.setText("电子发票");
                } else if (invoice.getType() == 2) {
                    mTvInvoiceType.setText("增值税专用发票");
                }
                mTvHangjv.setVisibility(View.VISIBLE);
                mTvInvoiceMessage.setVisibility(View.GONE);
                mTvChangeHeader.setText("修改抬头");
                mTvChangeHeader.setVisibility(View.VISIBLE);
            } else if (invoice.getType() != 0 && MyBean.getBillStatus() == 1) {
                if (invoice.getType() == 1) {
                    mTvInvoiceType.setText("电子发票");
                } else if (invoice.getType() == 2) {
                    mTvInvoiceType.setText("增值税专用发票");
                }
                mTvHangjv.setVisibility(View.VISIBLE);
                mTvInvoiceMessage.setVisibility(View.GONE);
                mTvChangeHeader.setText("查看发票");
                mTvChangeHeader.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an invoice, invoiceBean and invoiced keep their previous values; on the
            // first load these are the empty default bean and 0.
            mTvInvoiceType.setText("不开发票");
            mTvHangjv.setVisibility(View.GONE);
            mTvInvoiceMessage.setVisibility(View.VISIBLE);
            mTvChangeHeader.setText("修改抬头");
            mTvChangeHeader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Reads the id and starts a detail request. onResume does the same, so the detail may be
        // requested more than once when the screen opens.
        myOrderId = (long) getIntent().getExtras().get("orderId");
        initData();
    }

    @Override
    public void initView() {
        // Applies the white status bar style; onDestroy releases its state.
        ImmersionBarUtil.BarForWhite(AllOrdersDetailActivity.this);

        // Each emission of the region list is appended to addList for the VAT address picker;
        // nothing clears addList beforehand.
        mViewModel.getNetList().observe(this, list -> addList.addAll(list));

        // Every view is looked up once here. setData and onClick use these fields, so this must
        // run before the first detail arrives.
        mTvResidueTime = (TextView) findViewById(R.id.tv_residue_time);
        mTvResidueTimeSec = (TextView) findViewById(R.id.tv_residue_time_sec);
        mLlWaitPay = (LinearLayout) findViewById(R.id.ll_wait_pay);
        mPgOrderIv = (ImageView) findViewById(R.id.pg_order_iv);
        mPgOrderTv = (TextView) findViewById(R.id.pg_order_tv);
        mLine1 = findViewById(R.id.line1);
        mPgPayIv = (ImageView) findViewById(R.id.pg_pay_iv);
        mPgPayTv = (TextView) findViewById(R.id.pg_pay_tv);
        mLine2 = findViewById(R.id.line2);
        mPgSuccessIv = (ImageView) findViewById(R.id.pg_success_iv);
        mPgSuccessTv = (TextView) findViewById(R.id.pg_success_tv);
        mLine3 = findViewById(R.id.line3);
        mPgSendIv = (ImageView) findViewById(R.id.pg_send_iv);
        mPgSendTv = (TextView) findViewById(R.id.pg_send_tv);
        mLine4 = findViewById(R.id.line4);
        mPgCompleteIv = (ImageView) findViewById(R.id.pg_complete_iv);
        mPgCompleteTv = (TextView) findViewById(R.id.pg_complete_tv);
        mContProgressCrowdSuccess = (ConstraintLayout) findViewById(R.id.cont_progress_crowd_success);
        mPgOrderIvC = (ImageView) findViewById(R.id.pg_order_iv_c);
        mPgOrderTvC = (TextView) findViewById(R.id.pg_order_tv_c);
        mLine1C = findViewById(R.id.line1_c);
        mPgPayIvC = (ImageView) findViewById(R.id.pg_pay_iv_c);
        mPgPayTvC = (TextView) findViewById(R.id.pg_pay_tv_c);
        mLine2C = findViewById(R.id.line2_c);
        mPgSuccessIvC = (ImageView) findViewById(R.id.pg_success_iv_c);
        mPgSuccessTvC = (TextView) findViewById(R.id.pg_success_tv_c);
        mConsProgressFailCrowd = (ConstraintLayout) findViewById(R.id.cons_progress_fail_crowd);
        mTvCrowdPerson = (TextView) findViewById(R.id.tv_crowd_person);
        mRvCrowd = (RecyclerView) findViewById(R.id.rv_crowd);

        mTvInvite = (TextView) findViewById(R.id.tv_invite);
        // The group-buy invite view routes to onClick, which only shows a toast for it.
        mTvInvite.setOnClickListener(this);
        mLlCrowdInvite = (LinearLayout) findViewById(R.id.ll_crowd_invite);
        mTvAlreadyCrowdfunding = (TextView) findViewById(R.id.tv_already_crowdfunding);
        mTvGoalCrowdfunding = (TextView) findViewById(R.id.tv_goal_crowdfunding);
        mTvTimeCrowdfunding = (TextView) findViewById(R.id.tv_time_crowdfunding);
        mTvInviteCrowdfunding = (TextView) findViewById(R.id.tv_invite_crowdfunding);
        mLlCrowdfundingInvite = (LinearLayout) findViewById(R.id.ll_crowdfunding_invite);
        ll_already_cancle = (LinearLayout) findViewById(R.id.ll_already_cancle);
        mPgPreviewOrderIv = (ImageView) findViewById(R.id.pg_preview_order_iv);
        mPgPreviewOrderTv = (TextView) findViewById(R.id.pg_preview_order_tv);
        mLine1Preview = findViewById(R.id.line1_preview);
        mPgPreviewPayIv = (ImageView) findViewById(R.id.pg_preview_pay_iv);
        mPgPreviewPayDepositTv = (TextView) findViewById(R.id.pg_preview_pay_deposit_tv);
        mLine2Preview = findViewById(R.id.line2_preview);
        mPgPreviewSuccessIv = (ImageView) findViewById(R.id.pg_preview_success_iv);
        mPgPreviewFinalPaymentTv = (TextView) findViewById(R.id.pg_preview_final_payment_tv);
        mLine3Preview = findViewById(R.id.line3_preview);
        mPgPreviewSendIv = (ImageView) findViewById(R.id.pg_preview_send_iv);
        mPgPreviewSendTv = (TextView) findViewById(R.id.pg_preview_send_tv);
        mLine4Preview = findViewById(R.id.line4_preview);
        mPgPreviewCompleteIv = (ImageView) findViewById(R.id.pg_preview_complete_iv);
        mPgPreviewCompleteTv = (TextView) findViewById(R.id.pg_preview_complete_tv);
        mContProgressPreview = (ConstraintLayout) findViewById(R.id.cont_progress_preview);
        mIvYdApply = (ImageView) findViewById(R.id.iv_yd_apply);
        mTvYdApply = (TextView) findViewById(R.id.tv_yd_apply);
        mV1 = findViewById(R.id.v1);
        mIvYdStatus = (ImageView) findViewById(R.id.iv_yd_status);
        mTvYdStatus = (TextView) findViewById(R.id.tv_yd_status);
        mV2 = findViewById(R.id.v2);
        mIvYdDeposit = (ImageView) findViewById(R.id.iv_yd_deposit);
        mTvYdDeposit = (TextView) findViewById(R.id.tv_yd_deposit);
        mV3 = findViewById(R.id.v3);
        mIvYdSend = (ImageView) findViewById(R.id.iv_yd_send);
        mTvYdSend = (TextView) findViewById(R.id.tv_yd_send);
        mV4 = findViewById(R.id.v4);
        mIvYdReturn = (ImageView) findViewById(R.id.iv_yd_return);
        mTvYdReturn = (TextView) findViewById(R.id.tv_yd_return);
        mV5 = findViewById(R.id.v5);
        mIvYdComplete = (ImageView) findViewById(R.id.iv_yd_complete);
        mTvYdComplete = (TextView) findViewById(R.id.tv_yd_complete);
        mContProgressTry = (ConstraintLayout) findViewById(R.id.cont_progress_try);
        mIvAddress = (ImageView) findViewById(R.id.iv_address);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mConAddress = (ConstraintLayout) findViewById(R.id.con_address);
        mTvExpress = (TextView) findViewById(R.id.tv_express);
        // Passing this::onClick registers the same handler as passing this.
        mTvExpress.setOnClickListener(this::onClick);
        mLlExpressState = (LinearLayout) findViewById(R.id.ll_express_state);
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        mTvDiandanCode = (TextView) findViewById(R.id.tv_diandan_code);
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
        mTvBuyDate = (TextView) findViewById(R.id.tv_buy_date);
        mTvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        mTvInvoiceMessage = (TextView) findViewById(R.id.tv_invoice_message);
        mTvHangjv = (TextView) findViewById(R.id.tv_hangjv);
        mTvChangeHeader = (TextView) findViewById(R.id.tv_change_header);
        mTvChangeHeader.setOnClickListener(this);
        mTvLiuyan = (TextView) findViewById(R.id.tv_liuyan);
        mLlHidePoint = (LinearLayout) findViewById(R.id.ll_hide_point);
        mTvPriceDingjin = (TextView) findViewById(R.id.tv_price_dingjin);
        mTvPriceYunfei = (TextView) findViewById(R.id.tv_price_yunfei);
        mTvPriceYouhui = (TextView) findViewById(R.id.tv_price_youhui);
        mTvPriceShiji = (TextView) findViewById(R.id.tv_price_shiji);
        mLlInfo = (LinearLayout) findViewById(R.id.ll_info);
        mTvGoPay = (TextView) findViewById(R.id.tv_go_pay);
        mTvGoPay.setOnClickListener(this);
        mLlBottomWaitPay = (LinearLayout) findViewById(R.id.ll_bottom_wait_pay);
        mTvCrowdInvitePerson = (TextView) findViewById(R.id.tv_crowd_invite_person);
        mLlCrowdInvitePerson = (LinearLayout) findViewById(R.id.ll_crowd_invite_person);
        mTvOkReceive = (TextView) findViewById(R.id.tv_ok_receive);
        mTvOkReceive.setOnClickListener(this);
        // Looks up the same id as mTvCrowdInvitePerson, so both fields point to one view. Its
        // click reaches the tv_crowd_invite_person branch of onClick.
        tv_crowd_invite_person = (TextView) findViewById(R.id.tv_crowd_invite_person);
        tv_crowd_invite_person.setOnClickListener(this);
        mLlBottomWaitReceive = (LinearLayout) findViewById(R.id.ll_bottom_wait_receive);
        mTvDeleteOrderBottom = (TextView) findViewById(R.id.tv_delete_order_bottom);
        mTvDeleteOrderBottom.setOnClickListener(this);
        mLlBottomAlreadyCancle = (LinearLayout) findViewById(R.id.ll_bottom_already_cancle);

        if (getIntent() != null) {
            // getLongExtra falls back to 0 when the extra is missing. onBindView and onResume
            // overwrite the value with the boxed extra.
            myOrderId = getIntent().getLongExtra("orderId", 0);
        }
    }

    /**
     * Callback from RvGoodsDetailAdpater; the type and id it receives are not used here.
     */
    @Override
    public void doSomething(int type, int id) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The pay, receipt, delete and express branches read
        // MyBean, so they rely on a loaded detail; setData is the only place that makes those bars
        // visible.
        int id = v.getId();
        if (id == R.id.tv_change_header) {
            // The header text written by setData chooses the action: the edit-title text opens the
            // invoice popup and the view-invoice text opens InvoiceActivity with invoiced. Both
            // sides use the exact same strings, so changing the text in only one place stops the
            // branch from matching.
            if ("修改抬头".equals(mTvChangeHeader.getText())) {
                bottomPopupView();
            } else if ("查看发票".equals(mTvChangeHeader.getText())) {
                InvoiceActivity.start(this, invoiced);
            }
        } else if (id == R.id.tv_crowd_invite_person) {
            // Both invite buttons only show a toast here.
            ToastUtils.showToast("h5页面");
        } else if (id == R.id.tv_invite) {
            ToastUtils.showToast("h5页面邀请好友参团");
        } else if (id == R.id.tv_go_pay) {//去支付
            // Opens payment with the values of the loaded detail.
            goPay();
        } else if (id == R.id.tv_ok_receive) {//确认收货
            // Receipt confirmation and deletion pass the detail's own id rather than myOrderId.
            okReceive(MyBean.getId());
        } else if (id == R.id.tv_delete_order_bottom) {
            deletePopu(MyBean.getId());
        } else if (id == R.id.tv_express) {
            ExpressRequestBean bean = new ExpressRequestBean();
            // The express screen opens only when both the delivery number and the company are
            // non-null; otherwise the click does nothing.
            if (MyBean.getDeliverySn() != null && MyBean.getDeliveryCompany() != null) {
                bean.setDelivery_no(MyBean.getDeliverySn());
                bean.setDelivery_company(MyBean.getDeliveryCompany());
                LookExpressActivity.start(this, bean);
            }
        } else if (id == R.id.tv_copy) {
            // 获取系统剪贴板
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("copy", mTvDiandanCode.getText());
            // 把数据集设置（复制）到剪贴板
            mClipboardManager.setPrimaryClip(clipData);
            // The copied text is whatever the order-number view shows, which setData fills from
            // the detail's order sn.
            ToastUtils.showToast("复制成功");
        }
    }

    private void goPay() {
        // Hands payment to PayActivity with the amount, order id, sn, and the cancel time as the
        // deadline. When the user comes back, onResume reloads the detail and the screen shows the
        // new status.
        GenerateOrder order = new GenerateOrder();
        order.setAmount(MyBean.getPayAmount());
        order.setOrderId(MyBean.getId());

        order.setOrderSn(MyBean.getOrderSn());
        order.setDeadtime(MyBean.getCancelTime());

        PayActivity.start(this, order);
    }

    /**
     * Receipt confirmation window, kept in a field while it exists.
     */
    private CommonSimpleWindow mCommonSimpleWindow2;

    private void okReceive(int orderId) {
        // Builds the receipt confirmation window. On confirm it calls confirmGoods and finishes
        // this screen on any emitted response, without looking at the response's content; cancel
        // only returns false.
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(this)
                .setMessage("您确认订单商品已收到?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        mViewModel.confirmGoods(orderId).observe(AllOrdersDetailActivity.this, response -> {
                            finish();
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }

                })
                .build();

    }

    /**
     * Delete confirmation window, kept in a field while it exists.
     */
    private CommonSimpleWindow mCommonSimpleWindow;

    private void deletePopu(int orderId) {
        // Builds the delete confirmation window. On confirm it calls deleteOrder; any response
        // code other than 200 leaves the screen open without a message.
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                .setMessage("确认删除该订单?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        // Only code 200 counts as success.
                        mViewModel.deleteOrder(orderId).observe(AllOrdersDetailActivity.this, response -> {
                            if (response.code != 200) {
                                return;
                            }
                            // On success it shows a toast, returns the deleted id as a result and
                            // closes the screen.
                            ToastUtils.showToast("删除订单成功");
                            // The result intent is this screen's own launch intent with orderId
                            // put back as a long, so a caller that started it for a result reads
                            // the deleted id under result code 666.
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", orderId);
                            intent.putExtras(bundle);
                            setResult(666, intent);
                            finish();
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }

                })
                .build();

    }

    /**
     * 底部弹窗
     */
    public void bottomPopupView() {
        // Builds and shows the invoice popup. Its onCreate finds the form views, applies
        // invoiceLimit, prefills the form and either invoiceDzBean or beannn from invoiceBean,
        // then wires the radio groups, address picker and confirm button. The state it changes
        // lives in activity fields, so it carries over between openings.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        // The popup layout comes from the common library, so every id below is
                        // looked up in that library's R class.
                        return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        ImageView iv_x_close = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close);
                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing with the X button sends nothing; values already written
                                // to the request beans stay for the next opening.
                                bottomPopupView.dismiss();//关闭弹窗
                            }
                        });

                        //发票类型选择
                        RadioGroup rg_invoice2 = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);
                        //发票种类选择
                        RadioGroup rg_invoice = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);
                        //发票内容
                        RadioGroup rg_invoice3 = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);
                        //个人
                        RadioButton rb_invoice_person = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);
                        //企业电子
                        RadioButton rb_invoice_erp = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);
                        //增值税专用发票
                        RadioButton rb_invoice_else = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);
                        //单位
                        RadioButton rb_invoice_unit = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);
                        //商品明细
                        RadioButton rb_invoice_goods_information = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);
                        //商品类别
                        RadioButton rb_invoice_goods_content = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);
                        //个人选择布局
                        RelativeLayout rl_person = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);
                        //单位选择布局
                        RelativeLayout rl_unit = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);
                        //单位展开
                        RelativeLayout rl_unit_open = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);
                        //展开文字[未展开]
                        TextView tv_unfold = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);
                        //展开文字[展开]
                        TextView tv_name4 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);
                        //单位展开
                        ImageView iv_down2 = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);
                        //收起文字[展开]
                        TextView tv_pack_up = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);
                        //增值税发票须知入口
                        TextView tv_n3 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);
                        //收起
                        ImageView iv_up2 = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);
                        // The confirm button; its handler below is the only place that sends an
                        // invoice update.
                        Button btn_ok_xpopu = (Button) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                        //个人手机号
                        EditText et_cell = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);

                        EditText et_cell_unit = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);
                        //邮箱
                        EditText et_email = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);

                        TextView tip_tv = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);

                        EditText et_email_unit = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);
                        //单位名称
                        EditText et_unit_name = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);
                        //单位纳税人识别码
                        EditText et_code = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);
                        //单位地址
                        EditText et_login_address = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);
                        //单位电话
                        EditText et_login_tell = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);
                        //开户银行
                        EditText et_bank_name = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);
                        //银行账号
                        EditText et_bank_number = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);

                        //电子发票布局
                        LinearLayout ll_dianzi = (LinearLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);

                        //增值税布局
                        LinearLayout ll_zengzhi = (LinearLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);
                        RelativeLayout rl_zengzhi = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);
                        EditText et_unit_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);
                        EditText et_code_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);
                        EditText et_login_address_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);
                        EditText et_login_tell_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);
                        EditText et_bank_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);
                        EditText et_bank_number_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);
                        RadioButton rb_invoice_goods_information_zz = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);
                        EditText et_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz);
                        EditText et_cell_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);
                        EditText et_address_detail_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);
                        TextView tv_address_zz = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);
                        ImageView iv_invoice_address = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);

                        // Child index 1 of rg_invoice is enabled, and rb_invoice_else checked,
                        // only when invoiceLimit is 0. The listeners are attached further down, so
                        // this check and the prefill checks below do not trigger them; type1,
                        // type2 and contentType are set directly instead.
                        if (invoiceLimit == 0) {
                            rg_invoice.getChildAt(1).setEnabled(true);
                            rb_invoice_else.setChecked(true);
                        } else {
                            rg_invoice.getChildAt(1).setEnabled(false);
                            rb_invoice_else.setChecked(false);
                        }

                        // Validates on every edit, so a partly typed address raises the toast
                        // while typing. The watcher is attached before the prefill below, so
                        // setting a stored mail also runs it. Confirm checks the format again and
                        // blocks on failure.
                        et_email.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (PhoneVerifyUtil.isEmail(s.toString()) == false) {
                                    ToastUtils.showToast("邮箱格式不正确");
                                }

                            }
                        });

                        TextView tv_n4 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);
                        //增值税说明
                        TextView tv_zz_describe = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);

                        // Prefill from invoiceBean. Content type 0 or 1 selects the matching radio
                        // and is copied into invoiceDzBean; any other value leaves contentType as
                        // an earlier opening set it.
                        if (invoiceBean != null) {
                            if (invoiceBean.getContentType() == 0) {
                                contentType = 0;
                                invoiceDzBean.setContentType(contentType);
                                rb_invoice_goods_information.setChecked(true);
                                rb_invoice_goods_content.setChecked(false);

                            } else if (invoiceBean.getContentType() == 1) {
                                contentType = 1;
                                invoiceDzBean.setContentType(contentType);
                                rb_invoice_goods_information.setChecked(false);
                                rb_invoice_goods_content.setChecked(true);
                            }

                            // Type 1 fills the electronic form and invoiceDzBean, and type 2 fills
                            // the VAT form and beannn. Any other type leaves type1 as it was and
                            // fills neither form.
                            int type = invoiceBean.getType();

                            // The electronic kind shows its section and notice, hides both VAT
                            // sections and checks the electronic radio.
                            if (type == 1) {
                                type1 = 1;
                                invoiceDzBean.setType1(1);

                                tv_zz_describe.setVisibility(View.GONE);
                                tv_n4.setVisibility(View.VISIBLE);
                                ll_dianzi.setVisibility(View.VISIBLE);
                                ll_zengzhi.setVisibility(View.GONE);
                                rl_zengzhi.setVisibility(View.GONE);

                                rb_invoice_erp.setChecked(true);
                                rb_invoice_else.setChecked(false);

                                int title = invoiceBean.getTitle();

                                // Title 0 is a person: the person section is shown, type2 becomes
                                // 0, and phone and mail are copied into the form and invoiceDzBean
                                // when non-empty. Empty stored values leave both the field and the
                                // bean as they were.
                                if (title == 0) {//个人
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                    invoiceDzBean.setType2(0);
                                    rb_invoice_person.setChecked(true);
                                    rb_invoice_unit.setChecked(false);

                                    String personPhone = invoiceBean.getPersonPhone();
                                    String receiverMail = invoiceBean.getReceiverMail();

                                    if (TextUtils.isEmpty(personPhone) == false) {
                                        invoiceDzBean.setPersonPhone(personPhone);
                                        et_cell.setText(personPhone);
                                    }
                                    if (TextUtils.isEmpty(receiverMail) == false) {
                                        invoiceDzBean.setReceiverMail(receiverMail);
                                        et_email.setText(receiverMail);
                                    }

                                } else if (title == 1) {//单位
                                    // Title 1 is a company: type2 becomes 1, and name, code,
                                    // phone, mail, registered address and phone, bank and account
                                    // are each copied into the form and invoiceDzBean only when
                                    // non-empty.
                                    rl_person.setVisibility(View.GONE);
                                    rl_unit.setVisibility(View.VISIBLE);
                                    type2 = 1;
                                    invoiceDzBean.setType2(1);
                                    rb_invoice_person.setChecked(false);
                                    rb_invoice_unit.setChecked(true);

                                    if (TextUtils.isEmpty(invoiceBean.getBusinessName()) == false) {
                                        invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name.setText(invoiceBean.getBusinessName());
                                    }
                                    if (TextUtils.isEmpty(invoiceBean.getBusinessCode()) == false) {
                                        invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                        et_code.setText(invoiceBean.getBusinessCode());
                                    }
                                    if (TextUtils.isEmpty(invoiceBean.getPersonPhone()) == false) {
                                        invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                        et_cell_unit.setText(invoiceBean.getPersonPhone());
                                    }

                                    if (TextUtils.isEmpty(invoiceBean.getReceiverMail()) == false) {
                                        invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                        et_email_unit.setText(invoiceBean.getReceiverMail());
                                    }
                                    if (TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress()) == false) {
                                        invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                        et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                    }
                                    if (TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone()) == false) {
                                        invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                        et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                    }
                                    if (TextUtils.isEmpty(invoiceBean.getBusinessBank()) == false) {
                                        invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                        et_bank_name.setText(invoiceBean.getBusinessBank());
                                    }
                                    if (TextUtils.isEmpty(invoiceBean.getBusinessAccount()) == false) {
                                        invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                        et_bank_number.setText(invoiceBean.getBusinessAccount());
                                    }
                                }
                            } else if (type == 2) {//增值税
                                // The VAT prefill writes into beannn and the _zz fields. Each
                                // value is copied only when non-empty, so a value missing from
                                // invoiceBean leaves the one beannn already holds.
                                type1 = 2;
                                beannn.setType1(2);

                                tv_zz_describe.setVisibility(View.VISIBLE);
                                tv_n4.setVisibility(View.GONE);
                                ll_dianzi.setVisibility(View.GONE);
                                ll_zengzhi.setVisibility(View.VISIBLE);
                                rl_zengzhi.setVisibility(View.VISIBLE);

                                rb_invoice_erp.setChecked(false);
                                rb_invoice_else.setChecked(true);

                                if (TextUtils.isEmpty(invoiceBean.getBusinessName()) == false) {
                                    beannn.setBusinessName(invoiceBean.getBusinessName());
                                    et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                }
                                if (TextUtils.isEmpty(invoiceBean.getBusinessCode()) == false) {
                                    beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                    et_code_zz.setText(invoiceBean.getBusinessCode());
                                }

                                if (TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress()) == false) {
                                    beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                    et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                }
                                if (TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone()) == false) {
                                    beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                    et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                }
                                if (TextUtils.isEmpty(invoiceBean.getBusinessBank()) == false) {
                                    beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                    et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                }
                                if (TextUtils.isEmpty(invoiceBean.getBusinessAccount()) == false) {
                                    beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                    et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                }

                                if (TextUtils.isEmpty(invoiceBean.getReceiverName()) == false) {
                                    beannn.setReceiverName(invoiceBean.getReceiverName());
                                    et_name_zz.setText(invoiceBean.getReceiverName());
                                }
                                if (TextUtils.isEmpty(invoiceBean.getReceiverPhone()) == false) {
                                    beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                    et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                }

                                // Region parts are copied either as a full province, city and
                                // region set or as a province and city pair; the shown region text
                                // follows the same rule. A stored province alone is not copied.
                                if (TextUtils.isEmpty(invoiceBean.getReceiverProvince()) == false && TextUtils.isEmpty(invoiceBean.getReceiverCity()) == false && TextUtils.isEmpty(invoiceBean.getReceiverRegin()) == false) {
                                    beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                    beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                    beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                    tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity() + invoiceBean.getReceiverRegin());
                                } else if (TextUtils.isEmpty(invoiceBean.getReceiverProvince()) == false && TextUtils.isEmpty(invoiceBean.getReceiverCity()) == false) {
                                    beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                    beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                    tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity());
                                }

                                if (TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress()) == false) {
                                    beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                    et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());
                                }

                                // Only a stored content type of 2 checks the VAT content radio and
                                // sets contentType to 2; the VAT confirm sends 2 in any case.
                                if (invoiceBean.getContentType() == 2) {
                                    contentType = 2;
                                    beannn.setContentType(contentType);
                                    rb_invoice_goods_information_zz.setChecked(true);
                                }
                            }
                        }

                        // Opens the VAT notice popup on top of this one.
                        tv_n3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //增值税发票须知
                                centerPopup();
                            }
                        });

                        iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the region picker over addList. Picking writes the shared
                                // name and code fields that the VAT confirm sends later.
                                ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
                                aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                    @Override
                                    public void finish(int indexP, int indexS, int indexT, int indexQ) {
                                        if (StringUtils.isNoEmpty(indexQ + "")) {
                                            AddressDao.findAddress(addList, indexP, indexS, indexT, indexQ);
                                            // The callback reads names by walking children: name_p
                                            // at indexP then indexS, name_c one level deeper at
                                            // indexT, and name_t and code at indexQ. Each index
                                            // must lie within its level's children, and an index
                                            // past the end throws.
                                            name_p = addList.get(indexP).getChildren().get(indexS).getName();
                                            name_c = addList.get(indexP).getChildren().get(indexS).getChildren().get(indexT).getName();
                                            name_t = addList.get(indexP).getChildren().get(indexS).getChildren().get(indexT).getChildren().get(indexQ).getName();
                                            code = addList.get(indexP).getChildren().get(indexS).getChildren().get(indexT).getChildren().get(indexQ).getCode();

                                            // The chosen names are shown joined without
                                            // separators, the same way the prefill shows a stored
                                            // region.
                                            tv_address_zz.setText("" + name_p + "" + name_c + "" + name_t);
                                        } else {
                                            AddressDao.findAddress(addList, indexP, indexS, indexT, indexQ);
                                            name_p = addList.get(indexP).getChildren().get(indexS).getName();
                                            name_c = addList.get(indexP).getChildren().get(indexS).getChildren().get(indexT).getName();
                                            code = addList.get(indexP).getChildren().get(indexS).getChildren().get(indexT).getChildren().get(indexQ).getCode();

                                            tv_address_zz.setText("" + name_p + "" + name_c);
                                        }
                                    }

                                });
                                // Shows the picker through the activity's platform fragment
                                // manager under the "address" tag.
                                aSelectAddressPop.show(AllOrdersDetailActivity.this.getFragmentManager(), "address");
                            }
                        });

                        //发票抬头[类型]
                        rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Switching the title swaps the visible form and sets type2. Text
                                // typed in the other form is kept and is sent only if that title
                                // is active at confirm. Choosing company also refills its phone
                                // from invoiceBean.
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person) {//个人
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit) {//单位
                                    rl_unit.setVisibility(View.VISIBLE);
                                    rl_person.setVisibility(View.GONE);
                                    type2 = 1;
                                    if (TextUtils.isEmpty(invoiceBean.getPersonPhone()) == false) {
                                        et_cell_unit.setText(invoiceBean.getPersonPhone());
                                    }
                                }
                            }
                        });

                        //发票种类
                        rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                //电子发票，增值税发票
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp) {
                                    invoiceType = 1;
                                    type1 = 1;
                                    tv_zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);

                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else) {
                                    type1 = 2;
                                    tv_zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);

                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        //发票内容
                        rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The content choice for the electronic form sets contentType to 0
                                // or 1 and rewrites the tip. The prefill sets the radios before
                                // this listener exists, so the tip keeps its layout text until the
                                // user changes the choice.
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {
                                    contentType = 0;
                                    tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {
                                    contentType = 1;
                                    tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }
                            }
                        });

                        //单位明细展开
                        iv_down2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Expanding hides the folded label and the down arrow and shows
                                // the extra company fields; the collapse handler below reverses
                                // each of these six changes.
                                tv_unfold.setVisibility(View.GONE);
                                iv_down2.setVisibility(View.GONE);
                                tv_pack_up.setVisibility(View.VISIBLE);
                                iv_up2.setVisibility(View.VISIBLE);
                                tv_name4.setVisibility(View.GONE);
                                rl_unit_open.setVisibility(View.VISIBLE);//展开框
                            }
                        });

                        //单位明细收起
                        iv_up2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_unfold.setVisibility(View.VISIBLE);
                                iv_down2.setVisibility(View.VISIBLE);
                                tv_pack_up.setVisibility(View.GONE);
                                iv_up2.setVisibility(View.GONE);
                                tv_name4.setVisibility(View.VISIBLE);
                                rl_unit_open.setVisibility(View.GONE);
                            }
                        });

                        //确认
                        btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Electronic-invoice submission. Phone number, email format and the
                                // company name and code are blocking checks. The bank fields are
                                // sent as entered.
                                if (type1 == 1) {//电子发票
                                    // contentType is sent as it stands, set either by the prefill
                                    // or by the content radios.
                                    invoiceDzBean.setContentType(contentType);
                                    invoiceDzBean.setType1(1);

                                    if (type2 == 0) {//个人
                                        invoiceDzBean.setType2(0);

                                        // An empty phone gets the 11-digit prompt first, and a
                                        // non-empty phone that fails isMobileNO gets the
                                        // invalid-number prompt. Email is optional, but when given
                                        // it must pass isEmail.
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                        if (TextUtils.isEmpty(et_cell.getText().toString())) {//手机号 个人
                                            ToastUtils.showToast("请输入11位正确手机号码");
                                            return;
                                        }
                                        if (!mobileNO) {
                                            ToastUtils.showToast("请输入有效的手机号码！");
                                            return;
                                        }

                                        invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                        // An emptied email field sends whatever mail invoiceDzBean
                                        // already holds from the prefill or an earlier submit.
                                        if (!TextUtils.isEmpty(et_email.getText().toString())) {//邮箱 个人
                                            if (PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                            } else {
                                                ToastUtils.showToast("邮箱格式不正确");
                                                return;
                                            }
                                            invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                        }
                                    } else if (type2 == 1) {//单位
                                        invoiceDzBean.setType2(1);

                                        // Name and code are checked in that order, and the first
                                        // empty one stops the submit with its own toast.
                                        if (!TextUtils.isEmpty(et_unit_name.getText().toString())) {//单位名称
                                            invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                        } else {
                                            ToastUtils.showToast("企业电子发票，单位名称不能为空");
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(et_code.getText().toString())) {//单位纳税人识别码
                                            invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                        } else {
                                            ToastUtils.showToast("企业电子发票，纳税人识别码不能为空");
                                            return;
                                        }


                                        // The company phone follows the same empty-then-format
                                        // rule as the person phone.
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                        if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {//手机号 单位
                                            ToastUtils.showToast("请输入11位正确手机号码");
                                            return;
                                        }
                                        if (!mobileNO) {
                                            ToastUtils.showToast("请输入有效的手机号码！");
                                            return;
                                        }

                                        invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());

                                        if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {//邮箱 + 单位
                                            if (PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                            } else {
                                                ToastUtils.showToast("邮箱格式不正确");
                                                return;
                                            }
                                            invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                        }

                                        // The optional company fields are set even when empty, so
                                        // an empty field replaces a prefilled value with an empty
                                        // string.
                                        invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());//开户银行
                                        invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());//公司地址
                                        invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());//公司电话
                                        invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());//银行卡号
                                    }
                                    // The request takes int ids, so only the low 32 bits of
                                    // myOrderId and invoiced are kept; ids above 2,147,483,647
                                    // change value.
                                    invoiceDzBean.setOrderId((int) myOrderId);
                                    invoiceDzBean.setInvoiceId((int) invoiced);

                                    mViewModel.updateInvoice(invoiceDzBean).observe(AllOrdersDetailActivity.this, new Observer<UmsInvoiceBean>() {
                                        @Override
                                        public void onChanged(UmsInvoiceBean bean) {
                                            // On a response, the new invoice id replaces invoiced,
                                            // and the submitted kind, title, content and non-empty
                                            // fields are written into invoiceBean so that
                                            // reopening the popup shows them.
                                            invoiced = bean.getId();
                                            invoiceBean.setType(invoiceDzBean.getType1());
                                            invoiceBean.setTitle(invoiceDzBean.getType2());
                                            invoiceBean.setContentType(invoiceDzBean.getContentType());
                                            if (invoiceDzBean.getType2() == 0) {
                                                invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                if (TextUtils.isEmpty(invoiceDzBean.getReceiverMail()) == false) {
                                                    invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                }
                                            } else if (invoiceDzBean.getType2() == 1) {
                                                if (TextUtils.isEmpty(invoiceDzBean.getBusinessName()) == false) {
                                                    invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                }
                                                if (TextUtils.isEmpty(invoiceDzBean.getBusinessCode()) == false) {
                                                    invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                }
                                                if (TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress()) == false) {
                                                    invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                }
                                                if (TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone()) == false) {
                                                    invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                }
                                                if (TextUtils.isEmpty(invoiceDzBean.getBusinessBank()) == false) {
                                                    invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                }
                                                if (TextUtils.isEmpty(invoiceDzBean.getBusinessAccount()) == false) {
                                                    invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                }
                                            }

                                            // Only the kind label changes on screen. The header
                                            // button and the rest of the invoice section keep the
                                            // state setData gave them until the next reload.
                                            if (invoiceDzBean.getType1() == 1) {
                                                mTvInvoiceType.setText("电子发票");
                                            } else if (invoiceDzBean.getType1() == 2) {
                                                mTvInvoiceType.setText("增值税专用发票");
                                            }
                                            bottomPopupView.dismiss();//关闭弹窗
                                        }
                                    });

                                } else if (type1 == 2) {//增值税发票
                                    // contentType is set and then replaced by 2, so every VAT
                                    // request carries content type 2.
                                    beannn.setContentType(contentType);
                                    beannn.setType1(2);

                                    beannn.setContentType(2);

                                    // All form values are read as text before validation;
                                    // tv_address_zz holds either the picked region or the
                                    // prefilled one.
                                    String unit_name_zz = et_unit_name_zz.getText().toString();
                                    String code_zz = et_code_zz.getText().toString();
                                    String login_address_zz = et_login_address_zz.getText().toString();
                                    String login_tell_zz = et_login_tell_zz.getText().toString();
                                    String bank_name_zz = et_bank_name_zz.getText().toString();
                                    String bank_number_zz = et_bank_number_zz.getText().toString();
                                    rb_invoice_goods_information_zz.getText().toString();
                                    String name_zz = et_name_zz.getText().toString();
                                    String cell_zz = et_cell_zz.getText().toString();
                                    String address_detail_zz = et_address_detail_zz.getText().toString();
                                    String address_zz = tv_address_zz.getText().toString();

                                    // The phone is checked first: empty and invalid numbers get
                                    // separate toasts. After that every other field must be
                                    // non-empty, and a single empty field blocks the submit with
                                    // one toast that does not name the field.
                                    boolean mobileNO = PhoneVerifyUtil.isMobileNO(cell_zz);
                                    if (TextUtils.isEmpty(cell_zz)) {//手机号 增值税
                                        ToastUtils.showToast("增值税发票电话不能为空");
                                        return;
                                    }
                                    if (!mobileNO) {
                                        ToastUtils.showToast("请输入有效的手机号码！");
                                        return;
                                    }
                                    // The phone is stored in beannn before the all-fields check,
                                    // so a blocked submit still leaves the new phone in the bean.
                                    beannn.setReceiverPhone(cell_zz);

                                    if (TextUtils.isEmpty(unit_name_zz) == false && TextUtils.isEmpty(code_zz) == false && TextUtils.isEmpty(login_address_zz) == false && TextUtils.isEmpty(login_tell_zz) == false && TextUtils.isEmpty(bank_name_zz) == false && TextUtils.isEmpty(bank_number_zz) == false && TextUtils.isEmpty(name_zz) == false && TextUtils.isEmpty(address_detail_zz) == false && TextUtils.isEmpty(address_zz) == false) {//什么都不空
                                        // All nine fields are copied as entered, so they replace
                                        // every earlier value in beannn.
                                        beannn.setBusinessName(unit_name_zz);
                                        beannn.setBusinessCode(code_zz);
                                        beannn.setBusinessRegistAddress(login_address_zz);
                                        beannn.setBusinessRegistPhone(login_tell_zz);
                                        beannn.setBusinessBank(bank_name_zz);
                                        beannn.setBusinessAccount(bank_number_zz);
                                        beannn.setReceiverName(name_zz);
                                        beannn.setReceiverDetailAddress(address_detail_zz);

                                        // The region parts come from the last picker selection. An
                                        // empty name_t sends only province and city. With no
                                        // selection, the prefilled region is kept.
                                        if (TextUtils.isEmpty(name_t) == false) {
                                            beannn.setReceiverProvince(name_p);
                                            beannn.setReceiverCity(name_c);
                                            beannn.setReceiverRegin(name_t);
                                        } else if (TextUtils.isEmpty(name_p) == false) {
                                            beannn.setReceiverProvince(name_p);
                                            beannn.setReceiverCity(name_c);
                                        }

                                        // The ids are narrowed to int here in the same way as in
                                        // the electronic branch.
                                        beannn.setOrderId((int) myOrderId);
                                        beannn.setInvoiceId((int) invoiced);
                                        mViewModel.updateInvoice(beannn).observe(AllOrdersDetailActivity.this, new Observer<UmsInvoiceBean>() {
                                            @Override
                                            public void onChanged(UmsInvoiceBean bean) {
                                                // Mirrors the sent VAT fields into invoiceBean,
                                                // copying region parts under the same full-set or
                                                // pair rule as the prefill, so the next opening
                                                // prefills from them.
                                                invoiced = bean.getId();
                                                invoiceBean.setType(beannn.getType1());

                                                invoiceBean.setContentType(beannn.getContentType());
                                                if (TextUtils.isEmpty(beannn.getBusinessName()) == false) {
                                                    invoiceBean.setBusinessName(beannn.getBusinessName());
                                                }
                                                if (TextUtils.isEmpty(beannn.getBusinessCode()) == false) {
                                                    invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                }
                                                if (TextUtils.isEmpty(beannn.getReceiverMail()) == false) {
                                                    invoiceBean.setReceiverMail(beannn.getReceiverMail());
                                                }
                                                if (TextUtils.isEmpty(beannn.getBusinessRegistAddress()) == false) {
                                                    invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                                }
                                                if (TextUtils.isEmpty(beannn.getBusinessRegistPhone()) == false) {
                                                    invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                }
                                                if (TextUtils.isEmpty(beannn.getBusinessBank()) == false) {
                                                    invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                }
                                                if (TextUtils.isEmpty(beannn.getBusinessAccount()) == false) {
                                                    invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                }
                                                if (TextUtils.isEmpty(beannn.getReceiverName()) == false) {
                                                    invoiceBean.setReceiverName(beannn.getReceiverName());
                                                }
                                                if (TextUtils.isEmpty(beannn.getReceiverPhone()) == false) {
                                                    invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                                }
                                                if (TextUtils.isEmpty(beannn.getReceiverProvince()) == false && TextUtils.isEmpty(beannn.getReceiverCity()) == false && TextUtils.isEmpty(beannn.getReceiverRegin()) == false) {
                                                    invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                    invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                    invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                } else if (TextUtils.isEmpty(beannn.getReceiverProvince()) == false && TextUtils.isEmpty(beannn.getReceiverCity()) == false) {
                                                    invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                    invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                }
                                                if (TextUtils.isEmpty(beannn.getReceiverDetailAddress()) == false) {
                                                    invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                                }

                                                // The kind label is updated from the sent kind,
                                                // which is 2 on this path, and the popup closes.
                                                if (beannn.getType1() == 1) {
                                                    mTvInvoiceType.setText("电子发票");
                                                } else if (beannn.getType1() == 2) {
                                                    mTvInvoiceType.setText("增值税专用发票");
                                                }
                                                bottomPopupView.dismiss();//关闭弹窗
                                            }
                                        });
                                    } else {
                                        // Nothing is sent and the popup stays open, so the user
                                        // can fill the missing field and confirm again.
                                        ToastUtils.showToast("增值税发票信息必须全部填写！");
                                    }
                                }
                            }
                        });
                    }
                });
        bottomPopupView.show();
    }

    private void centerPopup() {
        // Shows the VAT notice popup. Touches outside and the back key are ignored, so only its OK
        // button closes it.
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout.popup_invoice_know;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        Button btn_ok = (Button) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing returns to the invoice popup, which stays open
                                // underneath with its form unchanged.
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                });
        knowCenterPopupView.show();
    }

}
