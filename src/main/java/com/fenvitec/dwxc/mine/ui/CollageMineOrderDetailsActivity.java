/*
 * Shows one group-buy order's details and lets the user act on it: pay, cancel, confirm receipt,
 * delete, buy again, ask for or cancel a refund, show the pickup code, open logistics and
 * comments, and edit the invoice. The order id arrives as a long "orderId" extra. initData asks
 * MineVM for the details, keeps the result in MyBean and calls setData, which picks the visible
 * panels from orderStatus, orderType, activityStatus and delivery type, then fills texts, prices,
 * countdowns and the invoice summary. onResume calls initData again, so coming back from any
 * screen started here reloads the order. The invoice sheet shares invoiceBean, beannn,
 * invoiceDzBean, invoiced and the type fields with setData and keeps them for the life of the
 * activity.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.MineKFAdapter;
import com.fenvitec.dwxc.mine.adapter.order.RvGoodsDetailAdpater;
import com.fenvitec.dwxc.mine.allorders.tryy.CrowdAdapter;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.fragment.order.CommentEditorActivity;
import com.fenvitec.dwxc.mine.fragment.order.InvoiceActivity;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity;
import com.fenvitec.dwxc.mine.fragment.order.MoreGoodsOrderCommentsActivity;
import com.fenvitec.dwxc.mine.pop.CollageSharePosterPop;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view registered with this as listener ends in onClick, which switches on the view id. The
 * goods adapter's DoSomething callback is also implemented here.
 */
public class CollageMineOrderDetailsActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener, RvGoodsDetailAdpater.DoSomething {

    /**
     * Fetched again on each copy tap and used only within that tap.
     */
    private ClipboardManager mClipboardManager;
    /**
     * Full-screen pickup-code popup. PickUp builds it only while this is null, its close button
     * sets it back to null, and onDestroy dismisses it if it is still open.
     */
    private PopupWindow mPopupWindow;
    private TextView tv_diandan_code, tv_buy_date, tv_hangjv, tv_invoice_type, tv_invoice_message, tv_left, tv_change_header, tv_liuyan, tv_price_dingjin;
    private TextView mTvSerialNumber, mTvApplyAfterSale, mTvApplyBuy;
    private TextView tv_top_refund, tv_no_zhong;
    private TextView tv_price_yunfei, tv_price_youhui, tv_price_shiji, tv_express, tv_comment;
    private TextView tv_see_log, tv_see_log1;
    private RecyclerView rv_goods;
    private LinearLayout ll_bottom_wait_pay, ll_bottom_wait_receive, ll_bottom_already_cancle, ll_bottom_already_complete, ll_bottom_reserve, ll_bottom_wait_fahuo;
    private TextView tv_go_pay, tv_ok_receive, tv_delete_order_bottom, tv_buy_after, tv_cancle_order_bottom, tv_copy;
    private RelativeLayout linear_total;//整个布局
    private TextView mine_self, mine_self_address;//自提定点地址
    private LinearLayout mine_self_linear;//自提点
    private RelativeLayout const_express;//快递
    private TextView mine_mode;//配送方式
    private ConstraintLayout constr_store_self, constr_store_self1;//门店自提
    private LinearLayout linear_cancellation_of_order;
    private TextView tv_buy_again2, tv_delete_order, tv_buy_again_already_complete, tv_buy_again;
    private ImageView mIv1, mIv2, mIv3, mIv4, mIv5;
    private TextView mTvStatus1, mTvStatus2, mTvStatus3, mTvStatus4, mTvStatus5;
    private View mLine1, mLine2, mLine3, mLine4;
    private ConstraintLayout cont_pay_deposit, constr_wait_fahuo, mConstrWaitReceive, constr_wait_fahuo2;
    private RelativeLayout rl_reserve;//支付订金
    private LinearLayout ll_mine_pay_select;
    private LinearLayout linear_mine_levaing;


    /**
     * Both tv_cancellation_of_order and tv_store_of_order open ApplyRefundActivity through the
     * same onClick branch. setData shows the first for shipping orders and the second for pickup
     * orders.
     */
    private TextView tv_cancellation_of_order, tv_cancle_wait_bottom;
    /**
     * Cancel-confirmation dialog. It is built on the first tap of tv_cancle_wait_bottom and reused
     * on later taps. Its confirm sends the cancel request for myOrderId.
     */
    private MsgCenterPop canclePop;
    /**
     * Countdown to the payment deadline, used only for status 0. setData and onDestroy cancel it
     * before anything else, so an older timer does not keep writing the minute and second labels
     * after a reload.
     */
    private CountDownTimer countDownTimer;
    //支付剩余时间
    private TextView tv_residue_time, tv_residue_time_sec;
    //待支付及支付剩余时间
    private LinearLayout mLlWaitPay;
    /**
     * tv_take_code opens the pickup-code popup. tv_store_of_order is the pickup order's refund
     * entry.
     */
    private TextView tv_take_code, tv_store_of_order;
    private LinearLayout linear_top_refund, linear_tui_zhong;//顶部退款的布局提示
    private ConstraintLayout constr_wait_shibai;//拼团失败

    private LinearLayout linear_storre_of_order;

    private ImageView mIvAddress;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;


    private ImageView mTv1;
    private TextView mTvText1;
    private TextView mTvText11;
    private TextView mTvTip1;

    private ImageView mTv2;
    private TextView mTvText2;
    private TextView mTvText22;
    private TextView mTvTip2;

    private ImageView mTv3;
    private TextView mTvText3;
    private TextView mTvText33;
    private TextView mTvTip3;

    private ImageView mIvPic;
    private TextView mTvPrice;
    private TextView mTvDes;
    private TextView mTvCount;

    private View mVDivide2;
    /**
     * Copied from each loaded order. In the invoice sheet only the value 2 enables and checks the
     * VAT option; any other value greys it out and disables it.
     */
    private int invoiceLimit = 0;


    /**
     * Written only by the region picker in the invoice sheet: province, city and district names,
     * plus the code of the picked leaf. They stay null until a pick is made. The VAT confirm sends
     * the names only when they are set.
     */
    private String code, name_p, name_c, name_t;
    private CommonSimpleWindow mCommonSimpleWindow;
    private CommonSimpleWindow mCommonSimpleWindow2;
    /**
     * Last email typed into the personal e-invoice field that passed PhoneVerifyUtil.isEmail.
     * Invalid text leaves the previous value in place. Confirm reads et_email itself.
     */
    String email_ed = null;
    /**
     * Request body for VAT invoices. It is a field, so it keeps values from earlier openings and
     * prefills. A field that confirm does not set again, such as the region when nothing was
     * picked, is sent with its old value.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();//增值税发票
    /**
     * Request body for electronic invoices, reused across openings in the same way. The personal
     * path sets only phone and email, so company fields filled on an earlier company submit stay
     * in this object.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    /**
     * Region tree for the address picker. The getNetList observer registered in initView appends
     * to it.
     */
    private List<NetAddressBean> addList = new ArrayList<>();


    /**
     * Local mirror of the order's saved invoice. setData replaces it with the server copy when the
     * order has one. A successful update from the sheet writes the submitted values back, so the
     * next opening prefills them.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    /**
     * Invoice id sent with updates and opened by InvoiceActivity. It comes from the loaded invoice
     * and is replaced by the id each successful update returns. It stays 0 while no loaded order
     * has had an invoice.
     */
    private long invoiced;// 订单详情中的开票id
    private int invoiceType=-1,newInvoideId=-1;

    /**
     * Invoice editing sheet opened by bottomPopupView. It is kept so the sheet's own close and
     * confirm handlers can dismiss it.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Notice dialog from centerPopup, kept so its button can dismiss it.
     */
    private CenterPopupView knowCenterPopupView;
    /**
     * These three belong to each instance, so the popup's choices outlive the popup but not this
     * activity instance. The prefill in bottomPopupView resets type1 only
     * when the saved invoice type is 1 or 2, and contentType only for 0, 1 or 2. Otherwise the
     * previous values stay and decide which branch the confirm button takes.
     */
    private int type1, type2, contentType;//发票类别


    private LinearLayout ll_crowd_invite, ll_hide_point;
    private RecyclerView mRvCrowd;
    private TextView tv_invite, tv_hie, textView18, textView20, textView17;
    private LinearLayout ll_hie,ll_time;
private TextView tv_count;

    private List<OrderDetailsBean.RelateMemberDtosBean> list;
    private TextView tv_price_chuzhika;
    /**
     * Group-buy countdowns keyed by their hash codes. setData adds one for an open group (status
     * 1, orderType 5, activityStatus 0) that has a cancelGroupTime. cancelGroupTimers stops and
     * drops all of them before each refill and on destroy.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * orderStatus of the last loaded order; setData branches on it.
     */
    private int status;
    /**
     * Id of the order on screen. It is read from the intent in initView, onBindView and onResume,
     * and sent with the cancel and invoice requests. Invoice requests narrow it to int.
     */
    private long myOrderId;
    /**
     * Last order delivered by initData. It is null until the first response arrives, and the click
     * handlers read it.
     */
    private OrderDetailsBean MyBean;
    private ConstraintLayout con_address;
    /**
     * Sub-orders of MyBean. Each setData clears and refills this list, and the same list object
     * goes to each new MineKFAdapter.
     */
    private List<OrderDetailsBean.OrderListBean> orderListBeans = new ArrayList<>();

    private LinearLayout ll_express_state;
    private ConstraintLayout ll_already_complete;
    private LinearLayout mLlAlreadyCancle;


    /**
     * Starts this screen with the order id as a long extra under "orderId", the key and type that
     * onResume and onBindView read back.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, CollageMineOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage_mine_order_details;
    }


    /**
     * Runs on every return to the screen, for example after PayActivity or ApplyRefundActivity. It
     * reloads the order so the panels follow the status on the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            // The extra must be present under "orderId" as a long. The Object from get is cast and
            // unboxed, so a missing key or missing extras throws here instead of falling back to
            // 0.
            myOrderId = (long) getIntent().getExtras().get("orderId");
            initData();
        }
    }

    @Override
    protected void initView() {
        // Sets the red status bar style before the views are looked up.
        ImmersionBarUtil.BarForRed(this);
        // Each emitted list is appended, not swapped in. addList therefore holds every region
        // delivered so far when the invoice address picker opens.
        mViewModel.getNetList().observe(this, list -> {
            addList.addAll(list);
        });

        linear_top_refund = findViewById(R.id.linear_top_refund);
        tv_top_refund = findViewById(R.id.tv_top_refund);
        tv_no_zhong = findViewById(R.id.tv_no_zhong);
        linear_tui_zhong = findViewById(R.id.linear_tui_zhong);
        linear_total = findViewById(R.id.linear_total);
        mine_self = findViewById(R.id.mine_self);
        mine_self_address = findViewById(R.id.mine_self_address);
        mine_self_linear = findViewById(R.id.mine_self_linear);
        linear_storre_of_order = findViewById(R.id.linear_storre_of_order);
        tv_store_of_order = findViewById(R.id.tv_store_of_order);
        tv_store_of_order.setOnClickListener(this);
        tv_take_code = findViewById(R.id.tv_take_code);
        tv_take_code.setOnClickListener(this);
        constr_store_self1 = findViewById(R.id.constr_store_self1);
        constr_store_self = findViewById(R.id.constr_store_self);
        ll_mine_pay_select = findViewById(R.id.ll_mine_pay_select);
        mine_mode = findViewById(R.id.mine_mode);
        const_express = findViewById(R.id.const_express);
        linear_mine_levaing = findViewById(R.id.linear_mine_levaing);
        linear_cancellation_of_order = findViewById(R.id.linear_cancellation_of_order);
        tv_cancellation_of_order = findViewById(R.id.tv_cancellation_of_order);
        tv_cancellation_of_order.setOnClickListener(this);
        tv_see_log = findViewById(R.id.tv_see_log);
        tv_see_log1 = findViewById(R.id.tv_see_log1);
        tv_left = findViewById(R.id.tv_left);
        tv_diandan_code = findViewById(R.id.tv_diandan_code);
        con_address = findViewById(R.id.con_address);
        tv_copy = findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        tv_buy_date = findViewById(R.id.tv_buy_date);
        tv_hangjv = findViewById(R.id.tv_hangjv);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_invoice_message = findViewById(R.id.tv_invoice_message);
        tv_change_header = findViewById(R.id.tv_change_header);
        tv_change_header.setOnClickListener(this);
        tv_liuyan = findViewById(R.id.tv_liuyan);
        tv_price_dingjin = findViewById(R.id.tv_price_dingjin);
        tv_price_yunfei = findViewById(R.id.tv_price_yunfei);
        tv_price_youhui = findViewById(R.id.tv_price_youhui);
        tv_price_shiji = findViewById(R.id.tv_price_shiji);
        tv_express = findViewById(R.id.tv_express);
        tv_express.setOnClickListener(this);
        // tv_left is the back control; onClick calls finish for it.
        tv_left.setOnClickListener(this::onClick);
        tv_see_log.setOnClickListener(this::onClick);

        rv_goods = findViewById(R.id.rv_goods);
        //...待支付
        ll_bottom_wait_pay = findViewById(R.id.ll_bottom_wait_pay);
        tv_go_pay = findViewById(R.id.tv_go_pay);
        //...待收货
        ll_bottom_wait_receive = findViewById(R.id.ll_bottom_wait_receive);
        ll_hide_point = findViewById(R.id.ll_hide_point);
        tv_ok_receive = findViewById(R.id.tv_ok_receive);
        tv_ok_receive.setOnClickListener(this);
        //...已取消
        ll_bottom_already_cancle = findViewById(R.id.ll_bottom_already_cancle);
        tv_delete_order_bottom = findViewById(R.id.tv_delete_order_bottom);
        tv_delete_order_bottom.setOnClickListener(this);
        tv_buy_again = findViewById(R.id.tv_buy_again);
        tv_buy_again.setOnClickListener(this);
        //ll_bottom_wait_pay包含cancle
        ll_bottom_wait_pay = findViewById(R.id.ll_bottom_wait_pay);
        tv_cancle_wait_bottom = findViewById(R.id.tv_cancle_wait_bottom);
        tv_cancle_wait_bottom.setOnClickListener(this::onClick);
        tv_go_pay = findViewById(R.id.tv_go_pay);
        tv_go_pay.setOnClickListener(this);
        //...带定金包含带定金
        ll_bottom_reserve = findViewById(R.id.ll_bottom_reserve);
        tv_cancle_order_bottom = findViewById(R.id.tv_cancle_order_bottom);
        tv_cancle_order_bottom.setOnClickListener(this);
        tv_buy_after = findViewById(R.id.tv_buy_after);
        tv_buy_after.setOnClickListener(this);
        //.........待发货
        ll_bottom_wait_fahuo = findViewById(R.id.ll_bottom_wait_fahuo);
        //物流状态
        ll_express_state = findViewById(R.id.ll_express_state);
        tv_buy_again2 = findViewById(R.id.tv_buy_again2);
        tv_buy_again2.setOnClickListener(this);
        //...已完成
        ll_bottom_already_complete = findViewById(R.id.ll_bottom_already_complete);
        tv_delete_order = findViewById(R.id.tv_delete_order);
        tv_buy_again_already_complete = findViewById(R.id.tv_buy_again_already_complete);
        tv_buy_again_already_complete.setOnClickListener(this);
        tv_delete_order.setOnClickListener(this);
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);

        // Step icons, labels and connector lines are only bound here; setData does not change
        // them.
        mIv1 = ((ImageView) findViewById(R.id.iv1));
        mTvStatus1 = ((TextView) findViewById(R.id.tv_status1));
        mLine1 = findViewById(R.id.line1);
        mIv2 = ((ImageView) findViewById(R.id.iv2));
        mTvStatus2 = ((TextView) findViewById(R.id.tv_status2));
        mLine2 = findViewById(R.id.line2);
        mIv3 = ((ImageView) findViewById(R.id.iv3));
        mTvStatus3 = ((TextView) findViewById(R.id.tv_status3));
        mLine3 = findViewById(R.id.line3);
        mIv4 = ((ImageView) findViewById(R.id.iv4));
        mTvStatus4 = ((TextView) findViewById(R.id.tv_status4));
        mLine4 = findViewById(R.id.line4);
        mIv5 = ((ImageView) findViewById(R.id.iv5));
        mTvStatus5 = ((TextView) findViewById(R.id.tv_status5));
        //...待支付中的剩余时间
        tv_residue_time = findViewById(R.id.tv_residue_time);
        tv_residue_time_sec = findViewById(R.id.tv_residue_time_sec);
        //...带支付
        mLlWaitPay = findViewById(R.id.ll_wait_pay);//待支付包含pay_deposit
        mIv1 = ((ImageView) findViewById(R.id.iv1));
        mTvStatus1 = ((TextView) findViewById(R.id.tv_status1));
        mLine1 = findViewById(R.id.line1);
        mIv2 = ((ImageView) findViewById(R.id.iv2));
        mTvStatus2 = ((TextView) findViewById(R.id.tv_status2));
        mLine2 = findViewById(R.id.line2);
        mIv3 = ((ImageView) findViewById(R.id.iv3));
        mTvStatus3 = ((TextView) findViewById(R.id.tv_status3));
        mLine3 = findViewById(R.id.line3);
        mIv4 = ((ImageView) findViewById(R.id.iv4));
        mTvStatus4 = ((TextView) findViewById(R.id.tv_status4));
        mLine4 = findViewById(R.id.line4);
        mIv5 = ((ImageView) findViewById(R.id.iv5));
        mTvStatus5 = ((TextView) findViewById(R.id.tv_status5));

        // Top status panels. setData shows or hides each of them for the order's status.
        mConstrWaitReceive = findViewById(R.id.constr_wait_receive);
        cont_pay_deposit = findViewById(R.id.cont_pay_deposit);
        constr_wait_fahuo = findViewById(R.id.constr_wait_fahuo);
        constr_wait_fahuo2 = findViewById(R.id.constr_wait_fahuo2);
        mLlAlreadyCancle = findViewById(R.id.ll_already_cancle);
        ll_already_complete = findViewById(R.id.ll_already_complete);
        mTvStatus1 = (TextView) findViewById(R.id.tv_status1);
        //0收货人信息
        mIvAddress = (ImageView) findViewById(R.id.iv_address);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        //1待支付
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
        mTv1 = ((ImageView) findViewById(R.id.tv1));
        mTvText1 = ((TextView) findViewById(R.id.tvText1));
        mTvText11 = ((TextView) findViewById(R.id.tvText1_1));
        mTvTip1 = ((TextView) findViewById(R.id.tvTip1));
        //3拼团中
        mTv2 = ((ImageView) findViewById(R.id.tv2));
        mTvText2 = ((TextView) findViewById(R.id.tvText2));
        mTvTip2 = ((TextView) findViewById(R.id.tvTip2));
        mTvText22 = ((TextView) findViewById(R.id.tvText2_2));
        //4拼团成功
        mTv3 = ((ImageView) findViewById(R.id.tv3));
        mTvText3 = ((TextView) findViewById(R.id.tvText3));
        mTvText33 = ((TextView) findViewById(R.id.tvText3_3));
        mTvTip3 = ((TextView) findViewById(R.id.tvTip3));

        //5商品信息
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        //6价格详情
        mVDivide2 = findViewById(R.id.v_divide2);
        mTvSerialNumber = (TextView) findViewById(R.id.tv_serial_number);
        mTvApplyAfterSale = (TextView) findViewById(R.id.tv_apply_after_sale);
        mTvApplyBuy = (TextView) findViewById(R.id.tv_apply_buy);
        // Deposit row. Only the status 999 branch of setData makes it visible.
        rl_reserve = findViewById(R.id.rl_reserve);

        tv_see_log1.setOnClickListener(this::onClick);
        tv_no_zhong.setOnClickListener(this::onClick);

        //得到订单Id
        Intent intent = getIntent();
        if (intent != null) {
            myOrderId = intent.getLongExtra("orderId", 0);
        }
        constr_wait_shibai = findViewById(R.id.constr_wait_shibai);
        ll_crowd_invite = findViewById(R.id.ll_crowd_invite);
        ll_hie = findViewById(R.id.ll_hie);
        tv_hie = findViewById(R.id.tv_hie);
        ll_time = findViewById(R.id.ll_time);
        tv_count = findViewById(R.id.tv_count);
        textView18 = findViewById(R.id.textView18);
        textView20 = findViewById(R.id.textView20);
        textView17 = findViewById(R.id.textView17);
        mRvCrowd = findViewById(R.id.rv_crowd);
        tv_invite = findViewById(R.id.tv_invite);
        // Opens the share poster with the bean from the last load. setData makes this button
        // visible only for a group still gathering members (status 1, orderType 5, activityStatus
        // 0).
        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CollageSharePosterPop(CollageMineOrderDetailsActivity.this, MyBean).showDialog();

            }
        });
        tv_price_chuzhika = findViewById(R.id.tv_price_chuzhika);
    }

    /**
     * Rebuilds the whole screen from MyBean in this order: status panels, then orderType
     * overrides, then receiver, sub-orders, delivery mode, logistics text, prices, note and
     * invoice summary. A later step can undo an earlier one, so the orderType switch wins over the
     * status branches for the views it touches. A status outside 0, 1, 2, 3, 5, 8, 9 and 999 runs
     * no branch and leaves the panels as the layout or the previous load set them.
     */
    private void setData() {
        // Stops the timers of the previous load first, so a refresh does not leave two countdowns
        // writing to the same labels.
        if (countDownTimer != null) countDownTimer.cancel();
        cancelGroupTimers();
        // The adapter gets orderListBeans before that list is cleared and refilled from the new
        // order further down in this method.
        MineKFAdapter adapter = new MineKFAdapter(this, orderListBeans, MyBean);
        rv_goods.setAdapter(adapter);
        status = MyBean.getOrderStatus();
        Logger.i("status = %s , MyBean.getActivityStatus() = %s", status, MyBean.getActivityStatus());

        // Pending payment: shows the wait-pay panel, the payment method block and the pay/cancel
        // bar, and starts the payment deadline countdown.
        if (status == 0) {
            //待支付
            linear_storre_of_order.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.VISIBLE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            ll_mine_pay_select.setVisibility(View.VISIBLE);
            constr_store_self1.setVisibility(View.GONE);
            constr_store_self.setVisibility(View.GONE);
            ll_crowd_invite.setVisibility(View.GONE);

            // Remaining time is the cancel deadline, parsed as yyyy-MM-dd HH:mm:ss, minus the
            // current time. Example: deadline 10:30:00 and now 10:27:55 give 125000 ms, which
            // shows as "02:" and "05".
            String DayMills = MyBean.getCancelTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            long day = DateUtil.getStringToDate(DayMills, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
            // Ticks once a second. A deadline already past gives a zero or negative duration, so
            // no tick runs and the labels keep their earlier text. onFinish does nothing.
            countDownTimer = new CountDownTimer(day, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_residue_time.setText(formatTime1(millisUntilFinished) + ":");
                    tv_residue_time_sec.setText(formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {

                }
            }.start();


            //底部
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            // Only group-buy orders (orderType 5) get the member countdown or the success banner
            // here. Other order types go straight to the shared part below.
            if (MyBean.getOrderType() == 5) {
                switch (MyBean.getActivityStatus()) {
                    // Group still open: shows the waiting-to-ship panel for either delivery type,
                    // the invite button, the number of missing members, and a countdown to
                    // cancelGroupTime.
                    case 0:
                        if ("0".equals(MyBean.getOrderDeliveryType())) {
                            constr_wait_fahuo.setVisibility(View.VISIBLE);
                        } else {
                            constr_wait_fahuo.setVisibility(View.VISIBLE);
                        }
                        tv_invite.setVisibility(View.VISIBLE);
                        ll_time.setVisibility(View.VISIBLE);
                        tv_count.setText(MyBean.getDiffCount() + "");
                        // No countdown starts when cancelGroupTime is null. The hour, minute and
                        // second labels then keep their earlier text.
                        if (MyBean.getCancelGroupTime() != null) {
                            String DayMills = MyBean.getCancelGroupTime();
                            long curTimeLong = DateUtil.getCurTimeLong();
                            long day = DateUtil.getStringToDate(DayMills, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
                            // CountTimeUtil splits the time into hours, minutes and seconds on
                            // each tick. The timer is kept in countDownMap, keyed by its hash
                            // code, not in countDownTimer, so cancelGroupTimers can stop it on the
                            // next load or on destroy.
                            CountDownTimer timer = new CountDownTimer(day, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    textView18.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                    textView20.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                    textView17.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            timer.start();
                            countDownMap.put(timer.hashCode(), timer);}
                        linear_cancellation_of_order.setVisibility(View.GONE);
                        break;
                    // Group completed in time. Shipping orders (delivery type "0") show the second
                    // waiting-to-ship panel and pickup orders the store-pickup panel. Both show
                    // the refund entry and the success banner.
                    case 1:
                        if ("0".equals(MyBean.getOrderDeliveryType())) {
                            constr_wait_fahuo2.setVisibility(View.VISIBLE);
                        } else {
                            constr_store_self.setVisibility(View.VISIBLE);
                        }
                        //底部
                        linear_cancellation_of_order.setVisibility(View.VISIBLE);
                        ll_hie.setVisibility(View.VISIBLE);
                        tv_hie.setText("恭喜您在规定时间内拼单成功！");

                        break;
                }
            }


            // Runs for every status-1 order, group or not. It pads the member list with one blank
            // entry per missing member so the grid shows empty seats. Example: 2 joined and
            // diffCount 1 give 3 cells, the last with an empty string. The bean's own list is
            // extended, and each setData call works on a fresh bean from initData.
            List<OrderDetailsBean.RelateMemberDtosBean> relateMemberDtos = MyBean.getRelateMemberDtos();
            if (MyBean.getDiffCount() != null) {
                for (int i = 0; i < MyBean.getDiffCount(); i++) {
                    relateMemberDtos.add(new OrderDetailsBean.RelateMemberDtosBean(""));
                }
            }
            CrowdAdapter adapter1 = new CrowdAdapter(this, relateMemberDtos);
            mRvCrowd.setAdapter(adapter1);


            // Applies to any order type once activityStatus is 1. Shipping orders show buy-again
            // and hide the store refund entry; pickup orders do the reverse.
            if (MyBean.getActivityStatus() == 1) {
                if ("0".equals(MyBean.getOrderDeliveryType())) {
                    constr_store_self.setVisibility(View.GONE);
                    linear_storre_of_order.setVisibility(View.GONE);
                    tv_buy_again2.setVisibility(View.VISIBLE);
                } else {
                    linear_storre_of_order.setVisibility(View.VISIBLE);
                    tv_buy_again2.setVisibility(View.GONE);

                }
            }

            //0收货人信息
            tv_see_log.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);


            //底部
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);

        } else if (status == 8) {
            if ("0".equals(MyBean.getOrderDeliveryType())) {
                constr_store_self.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.VISIBLE);
            } else {
                linear_cancellation_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);

            }
            //顶部
            linear_top_refund.setVisibility(View.VISIBLE);
            tv_top_refund.setText("退款中");
            tv_no_zhong.setText("取消退款");
            linear_tui_zhong.setVisibility(View.VISIBLE);
            constr_store_self.setVisibility(View.GONE);

            constr_wait_fahuo.setVisibility(View.GONE);
            tv_see_log.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);

            //底部
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);

        } else if (status == 9) {
            if (MyBean.getOrderType() == 5) {
                if (MyBean.getActivityStatus() == 2) {
                    ll_hie.setVisibility(View.VISIBLE);
                    tv_hie.setText("该团未能按时拼团成功，拼团失败！");
                }
            }
            List<OrderDetailsBean.RelateMemberDtosBean> relateMemberDtos = MyBean.getRelateMemberDtos();
            if (MyBean.getDiffCount() != null) {
                for (int i = 0; i < MyBean.getDiffCount(); i++) {
                    relateMemberDtos.add(new OrderDetailsBean.RelateMemberDtosBean(""));
                }
            }
            CrowdAdapter adapter1 = new CrowdAdapter(this, relateMemberDtos);
            mRvCrowd.setAdapter(adapter1);
            if ("0".equals(MyBean.getOrderDeliveryType())) {
                constr_store_self.setVisibility(View.GONE);
                constr_wait_fahuo.setVisibility(View.VISIBLE);
                linear_storre_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.VISIBLE);
            } else {
                linear_cancellation_of_order.setVisibility(View.GONE);
                constr_store_self.setVisibility(View.VISIBLE);
                constr_wait_fahuo.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);
            }


            // These run after the delivery branch and hide constr_store_self and constr_wait_fahuo
            // again. That branch therefore only affects the refund entries, tv_buy_again2 and, for
            // shipping, linear_storre_of_order.
            constr_wait_shibai.setVisibility(View.VISIBLE);
            constr_store_self.setVisibility(View.GONE);

            constr_wait_fahuo.setVisibility(View.GONE);
            //顶部
            linear_top_refund.setVisibility(View.GONE);
            tv_top_refund.setText("退款成功");
            tv_no_zhong.setText("退款成功");
            findViewById(R.id.view).setVisibility(View.GONE);
            tv_no_zhong.setClickable(false);
            linear_tui_zhong.setVisibility(View.VISIBLE);

            //0收货人信息
            tv_see_log.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);

            //底部
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
        } else if (status == 2) {
            //待收货
            if ("0".equals(MyBean.getOrderDeliveryType())) {
                mConstrWaitReceive.setVisibility(View.VISIBLE);
                ll_bottom_wait_receive.setVisibility(View.VISIBLE);
                constr_store_self.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
            } else {
                constr_store_self.setVisibility(View.VISIBLE);
                linear_storre_of_order.setVisibility(View.VISIBLE);
                mConstrWaitReceive.setVisibility(View.GONE);
                ll_bottom_wait_receive.setVisibility(View.GONE);
            }
            ll_crowd_invite.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);

            //底部
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
        } else if (status == 5) {
            //已取消
            linear_storre_of_order.setVisibility(View.GONE);
            ll_crowd_invite.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
            constr_store_self.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);

            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.VISIBLE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            tv_buy_again_already_complete.setVisibility(View.VISIBLE);

            //底部
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.VISIBLE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
        } else if (status == 3) {
            //完成
            if (MyBean.getOrderList().get(0).getOrderItmeList().size() > 1) {
                for (int i = 0; i < MyBean.getOrderList().get(0).getOrderItmeList().size(); i++) {
                    if (MyBean.getOrderList().get(0).getOrderItmeList().get(i).getCommentStatus() == 1) {
                        tv_comment.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        tv_comment.setVisibility(View.GONE);
                    }
                }

            } else if (MyBean.getOrderList().get(0).getOrderItmeList().size() == 1) {
                if (MyBean.getOrderList().get(0).getOrderItmeList().get(0).getCommentStatus() == 0) {
                    tv_comment.setVisibility(View.GONE);
                } else {
                    tv_comment.setVisibility(View.VISIBLE);
                }
            }

            //0收货人信息
            if ("0".equals(MyBean.getOrderDeliveryType())) {
                //完成
                tv_see_log1.setVisibility(View.VISIBLE);
                constr_store_self1.setVisibility(View.GONE);
                ll_already_complete.setVisibility(View.VISIBLE);
            } else {
                //完成
                ll_already_complete.setVisibility(View.GONE);
                tv_see_log1.setVisibility(View.GONE);
                constr_store_self1.setVisibility(View.VISIBLE);
                ll_express_state.setVisibility(View.GONE);
            }

            ll_crowd_invite.setVisibility(View.GONE);
            linear_storre_of_order.setVisibility(View.GONE);
            constr_store_self.setVisibility(View.GONE);
            //底部
            ll_bottom_already_complete.setVisibility(View.VISIBLE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
        } else if (status == 999) {
            //待预约/预存
            constr_store_self.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.VISIBLE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.VISIBLE);
            constr_wait_fahuo.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);

            //底部
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.VISIBLE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
        }


        // Runs after the status branches, so types 2, 3 and 4 hide the comment and buy-again
        // buttons even where a status branch showed them. Types 2 and 3 also hide the receiver
        // address and the logistics row. Any other type shows ll_hide_point.
        int orderType = MyBean.getOrderType();
        switch (orderType) {
            case 2:
            case 3:
                //隐藏退款退货售后评论,复制地址
                ll_hide_point.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_buy_again_already_complete.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);
                con_address.setVisibility(View.GONE);

                ll_express_state.setVisibility(View.GONE);
                break;
            case 4:
                ll_hide_point.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_buy_again_already_complete.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);

                break;
            default:
                ll_hide_point.setVisibility(View.VISIBLE);
                break;
        }


        // A phone of exactly 11 characters keeps its first 3 and last 4 characters. Example:
        // "13812345678" becomes "138****5678". Other lengths are shown unchanged. An empty or null
        // phone leaves the previous text.
        mTvName.setText(MyBean.getReceiverName());
        if (!TextUtils.isEmpty(MyBean.getReceiverPhone())) {

            if (MyBean.getReceiverPhone().length() == 11) {

                String s =  MyBean.getReceiverPhone();
                String s1 = s.substring(0, 3) + "****" + s.substring(7);
                mTvPhone.setText(s1);
            } else {

                mTvPhone.setText(
                        MyBean.getReceiverPhone());
            }
        }
        // The logistics state row ends hidden whatever the branches above set, so no status shows
        // it.
        ll_express_state.setVisibility(View.GONE);
        // Joined without separators, in the order province, city, region, detail address.
        String s = MyBean.getReceiverProvince() + MyBean.getReceiverCity() + MyBean.getReceiverRegion() + MyBean.getReceiverDetailAddress();
        mTvAddress.setText(s);
        // The list passed to MineKFAdapter at the top of this method is rebuilt in place from the
        // new order's sub-orders.
        if (orderListBeans != null) orderListBeans.clear();
        for (int a = 0; a < MyBean.getOrderList().size(); a++) {
            orderListBeans.add(MyBean.getOrderList().get(a));
            Log.d("TAG", "setData: " + MyBean.getOrderList().get(a).getStoreName());
        }
        //订单编号
        tv_diandan_code.setText(MyBean.getOrderSn());
        //创单时间
        tv_buy_date.setText(MyBean.getCreateTime());
        //配送方式

        if ("0".equals(MyBean.getOrderDeliveryType())) {
            Log.d("TAG", "setData: " + MyBean.getOrderDeliveryType());
            //.物流信息
            const_express.setVisibility(View.VISIBLE);
            mine_self_linear.setVisibility(View.GONE);
            mine_mode.setText("快递运输");
        } else {
            const_express.setVisibility(View.GONE);
            mine_self_linear.setVisibility(View.VISIBLE);
            mine_mode.setText("门店自提");
            if (MyBean != null && MyBean.getMerchantOfflineShop() != null) {
                mine_self.setText(MyBean.getMerchantOfflineShop().getName());
                mine_self_address.setText(MyBean.getMerchantOfflineShop().getCity() + MyBean.getMerchantOfflineShop().getArea() + MyBean.getMerchantOfflineShop().getAddress());
            }
        }

        // The buyer's note row shows only when the order has at most one sub-order.
        if (MyBean.getOrderList().size() > 1) {
            linear_mine_levaing.setVisibility(View.GONE);
        } else {
            linear_mine_levaing.setVisibility(View.VISIBLE);
        }
        // 物流状态
        if (!TextUtils.isEmpty(MyBean.getLogisticsInfo())) {
            tv_express.setText("物流状态:  " + MyBean.getLogisticsInfo());
        } else {
            tv_express.setText("物流状态:  " + "空");
        }
        //交易详情
        double dingjing = MyBean.getPayAmount().add(MyBean.getCouponAmount()).add(MyBean.getFreightAmount()).doubleValue();
        double yunfei = MyBean.getPayAmount().doubleValue();
        double youhui = MyBean.getCouponAmount().doubleValue();
        double shiji = MyBean.getFreightAmount().doubleValue();
        // Shown as the deposit: payAmount + couponAmount - freightAmount. The amounts are combined
        // as BigDecimal, so the text follows their scale, e.g. 100.00 + 10.00 - 5.00 gives
        // "¥105.00".
        tv_price_dingjin.setText("¥" + MyBean.getPayAmount().add(MyBean.getCouponAmount()).subtract(MyBean.getFreightAmount()));
        // tv_price_shiji gets payAmount, tv_price_youhui couponAmount, tv_price_chuzhika
        // cardAmount and tv_price_yunfei freightAmount. Each is "¥" followed by the amount's
        // string form.
        tv_price_shiji.setText("¥" + MyBean.getPayAmount());
        tv_price_youhui.setText("¥" + MyBean.getCouponAmount());
        tv_price_chuzhika.setText("¥" + MyBean.getCardAmount());
        tv_price_yunfei.setText("¥" + MyBean.getFreightAmount());
        // An empty or null note shows "用户未留言".
        if (!TextUtils.isEmpty(MyBean.getNote())) {
            tv_liuyan.setText(MyBean.getNote());
        } else {
            tv_liuyan.setText("用户未留言");

        }
        // A saved invoice also becomes invoiceBean and sets invoiced, which the sheet's prefill
        // and the view-invoice action read. Type 0 shows the no-invoice text. Types 1 and 2 with
        // billStatus 0 offer "修改抬头", and with billStatus 1 offer "查看发票". A type other than 1 or 2
        // leaves tv_invoice_type as it was; any other billStatus leaves all these labels as they
        // were.
        UmsInvoiceBean umsInvoice = MyBean.getUmsInvoice();

        if (umsInvoice != null) {
            invoiceBean = umsInvoice;
            invoiced = MyBean.getUmsInvoice().getId();

            if (umsInvoice.getType() == 0) {
                tv_invoice_type.setText("不开发票");
                tv_hangjv.setVisibility(View.GONE);
                tv_invoice_message.setVisibility(View.VISIBLE);
                tv_change_header.setVisibility(View.GONE);
            } else if (umsInvoice.getType() != 0 && MyBean.getBillStatus() == 0) {
                if (umsInvoice.getType() == 1) {
                    tv_invoice_type.setText("电子发票");
                } else if (umsInvoice.getType() == 2) {
                    tv_invoice_type.setText("增值税专用发票");

                }
                tv_hangjv.setVisibility(View.VISIBLE);
                tv_invoice_message.setVisibility(View.GONE);
                tv_change_header.setText("修改抬头");
                tv_change_header.setVisibility(View.VISIBLE);
            } else if (umsInvoice.getType() != 0 && MyBean.getBillStatus() == 1) {
                if (umsInvoice.getType() == 1) {
                    tv_invoice_type.setText("电子发票");
                } else if (umsInvoice.getType() == 2) {
                    tv_invoice_type.setText("增值税专用发票");

                }
                tv_hangjv.setVisibility(View.VISIBLE);
                tv_invoice_message.setVisibility(View.GONE);
                //修改为查看发票
                tv_change_header.setText("查看发票");
                tv_change_header.setVisibility(View.VISIBLE);
            }

        } else {
            tv_invoice_type.setText("不开发票");
            tv_hangjv.setVisibility(View.GONE);
            tv_invoice_message.setVisibility(View.VISIBLE);
            tv_change_header.setText("修改抬头");
            tv_change_header.setVisibility(View.GONE);
        }
        // The final header text is chosen by order status and overrides the billStatus choice
        // above. Statuses 0 to 2 give "修改抬头", anything above 2 (999 included) gives "查看发票", and
        // negative values keep the earlier text. onClick acts on this text, so a completed order
        // (status 3) with billStatus 0 opens InvoiceActivity rather than the edit sheet.
        int aaa = MyBean.getOrderStatus();
        if (aaa == 0 || aaa == 1 || aaa == 2) {
            tv_change_header.setText("修改抬头");
        } else if (aaa > 2) {
            tv_change_header.setText("查看发票");
        }
    }

    /**
     * Shows the loading state and asks MineVM for the details of myOrderId. A non-null bean ends
     * the loading state, replaces MyBean and invoiceLimit, and rebuilds the screen through
     * setData. A null bean leaves the loading state up and the old data on screen. Called from
     * onBindView, from onResume and after a successful cancel.
     */
    private void initData() {
        showLoading();
        mViewModel.orderDetails(myOrderId).observe(this, (OrderDetailsBean bean) -> {
            if (bean != null) {
                showLoadSuccess();
                MyBean = bean;
                invoiceLimit = bean.getInvoiceLimit();
                Logger.d("RYQ_LOG invoiceLimit = %s", invoiceLimit + "");
                setData();

            }
        });
    }

    /**
     * Reads the order id the same way as onResume, unboxing a required long, and starts the first
     * details request.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        final Intent intent = getIntent();

        myOrderId = (long) intent.getExtras().get("orderId");

        //订单详情请求
        initData();

    }

    /**
     * Stops both kinds of countdown so no tick writes to the views of a destroyed screen. It also
     * dismisses the pickup popup if it is still open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        cancelGroupTimers();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        ImmersionBar.destroy(this, null);
    }

    /**
     * Cancels every stored group countdown, then empties the map so the next setData starts with
     * none. With an empty map it does nothing.
     */
    private void cancelGroupTimers() {
        for (int i = 0; i < countDownMap.size(); i++) {
            countDownMap.valueAt(i).cancel();
        }
        countDownMap.clear();
    }

    /**
     * 取消订单
     **/
    public void cancleOrder(long id) {
        // Only code 200 shows a toast and reloads the order through initData, which moves the
        // screen to the new status. Any other code gives no feedback.
        mViewModel.cancleOrder(id).observe(this, (BaseResponse response) -> {
            if (response.code == 200) {
                ToastUtils.showToast("取消订单成功");
                initData();
            }
        });
    }

    /**
     * Handles every registered click by view id. Most branches read MyBean, so they expect a load
     * to have finished.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_header) {//修改抬头
            // The action follows the button's current text as setData last set it. "修改抬头" opens
            // the invoice sheet and "查看发票" opens InvoiceActivity with invoiced. Any other text
            // does nothing.
            if ("修改抬头".equals(tv_change_header.getText())) {
                bottomPopupView();

            } else if ("查看发票".equals(tv_change_header.getText())) {
                InvoiceActivity.start(this, invoiced);
            }
        } else if (id == R.id.tv_cancle_wait_bottom) {
            //弹出是否取消订单
            if (canclePop == null) {
                canclePop = new MsgCenterPop(this);
                canclePop.setTitle("是否确认取消订单？").setConfirm("确认").setCancle("取消").setClickListener(new MsgCenterPop.IPopClickListener() {
                    @Override
                    public void onConfirm() {
                        cancleOrder(myOrderId);
                    }

                    @Override
                    public void onCancel() {
                        canclePop.dismiss();

                    }
                });
            }
            // Shown on each tap, whether just built or reused.
            canclePop.showDialog();

        } else if (id == R.id.tv_go_pay) {//去支付

            goPay();
        } else if (id == R.id.tv_ok_receive) {//确认收货
            // okReceive and deletePopu take the order id from MyBean, not from myOrderId.
            okReceive(MyBean.getId());
        } else if (id == R.id.tv_delete_order_bottom) {//删除订单
            deletePopu(MyBean.getId());
        } else if (id == R.id.tv_buy_again) {//再次购买
            // Buy-again appears in three bars (cancelled, waiting to ship, completed), and all
            // three call addCar.
            addCar();
        } else if (id == R.id.tv_cancle_order_bottom || id == R.id.tv_buy_after) {
            // 无操作
        } else if (id == R.id.tv_buy_again2) {
            addCar();
        } else if (id == R.id.tv_delete_order) {//删除订单
            deletePopu(MyBean.getId());
        } else if (id == R.id.tv_see_log || id == R.id.tv_see_log1) {

            ExpressRequestBean bean = new ExpressRequestBean();
            if (MyBean.getDeliverySn() != null && MyBean.getDeliveryCompany() != null) {
                bean.setDelivery_no(MyBean.getDeliverySn());
                bean.setDelivery_company(MyBean.getDeliveryCompany());
                LookExpressActivity.start(this, bean);
            }

        } else if (id == R.id.tv_comment) {

            // With several sub-orders, every item of every sub-order becomes a CommentMoreBean for
            // the multi-goods screen. With one sub-order of several items, only its items do. A
            // single item opens CommentEditorActivity directly and is the only case that also
            // carries the order's storeId. No sub-orders, or an empty item list, does nothing.
            if (MyBean.getOrderList().size() > 1) {
                List<CommentMoreBean> list = new ArrayList<CommentMoreBean>();
                for (int i = 0; i < MyBean.getOrderList().size(); i++) {
                    for (int a = 0; a < MyBean.getOrderList().get(i).getOrderItmeList().size(); a++) {
                        CommentMoreBean commentMoreBean = new CommentMoreBean();
                        commentMoreBean.setOrderId(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getOrderId());
                        commentMoreBean.setOrderSn(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getOrderSn());
                        commentMoreBean.setProductId(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductId());
                        commentMoreBean.setProductName(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductName());
                        commentMoreBean.setProductBrand(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductBrand());
                        commentMoreBean.setProductSn(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductSn());
                        commentMoreBean.setProductPrice(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductPrice());
                        commentMoreBean.setProductQuantity(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductQuantity());
                        commentMoreBean.setProductSkuId(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductSkuId());
                        commentMoreBean.setProductSkuCode(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductSkuCode());
                        commentMoreBean.setProductCategoryId(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductCategoryId());
                        commentMoreBean.setCommentStatus(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getCommentStatus());
                        commentMoreBean.setProductPic(MyBean.getOrderList().get(i).getOrderItmeList().get(a).getProductPic());

                        list.add(commentMoreBean);

                    }


                }

                MoreGoodsOrderCommentsActivity.start(this, list);
            } else if (MyBean.getOrderList().size() == 1 && MyBean.getOrderList().get(0).getOrderItmeList().size() > 1) {

                // Same field-by-field copy as above, limited to the items of the first sub-order.
                List<CommentMoreBean> list = new ArrayList<CommentMoreBean>();
                for (int i = 0; i < MyBean.getOrderList().get(0).getOrderItmeList().size(); i++) {
                    CommentMoreBean commentMoreBean = new CommentMoreBean();
                    commentMoreBean.setOrderId(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getOrderId());
                    commentMoreBean.setOrderSn(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getOrderSn());
                    commentMoreBean.setProductId(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductId());
                    commentMoreBean.setProductName(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductName());
                    commentMoreBean.setProductBrand(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductBrand());
                    commentMoreBean.setProductSn(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductSn());
                    commentMoreBean.setProductPrice(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductPrice());
                    commentMoreBean.setProductQuantity(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductQuantity());
                    commentMoreBean.setProductSkuId(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductSkuId());
                    commentMoreBean.setProductSkuCode(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductSkuCode());
                    commentMoreBean.setProductCategoryId(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductCategoryId());
                    commentMoreBean.setCommentStatus(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getCommentStatus());
                    commentMoreBean.setProductPic(MyBean.getOrderList().get(0).getOrderItmeList().get(i).getProductPic());

                    list.add(commentMoreBean);

                }
                MoreGoodsOrderCommentsActivity.start(this, list);

            } else if (MyBean.getOrderList().size() == 1 && MyBean.getOrderList().get(0).getOrderItmeList().size() == 1) {
                // The single-item path reads the item once into orderItmeListBean and adds storeId
                // from the order before opening the editor.
                CommentMoreBean bean1 = new CommentMoreBean();
                OrderDetailsBean.OrderListBean.OrderItmeListBean orderItmeListBean = MyBean.getOrderList().get(0).getOrderItmeList().get(0);
                bean1.setOrderId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getOrderId());
                bean1.setOrderSn(orderItmeListBean.getOrderSn());
                bean1.setProductId(orderItmeListBean.getProductId());
                bean1.setProductName(orderItmeListBean.getProductName());
                bean1.setProductBrand(orderItmeListBean.getProductBrand());
                bean1.setProductSn(orderItmeListBean.getProductSn());
                bean1.setProductPrice(orderItmeListBean.getProductPrice());
                bean1.setProductQuantity(orderItmeListBean.getProductQuantity());
                bean1.setProductSkuId(orderItmeListBean.getProductSkuId());
                bean1.setProductSkuCode(orderItmeListBean.getProductSkuCode());
                bean1.setProductCategoryId(orderItmeListBean.getProductCategoryId());
                bean1.setCommentStatus(orderItmeListBean.getCommentStatus());
                bean1.setProductPic(orderItmeListBean.getProductPic());
                bean1.setStoreId(MyBean.getStoreId());


                CommentEditorActivity.start(v.getContext(), 0, 0, bean1, 1);

            }
        } else if (id == R.id.tv_buy_again_already_complete) {
            // 再次购买
            addCar();
        } else if (id == R.id.tv_copy) {

            // Copies the order number exactly as shown in tv_diandan_code, under the clip label
            // "copy".
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("copy", tv_diandan_code.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");

        } else if (id == R.id.tv_left) {
            // 返回上一页
            finish();
        } else if (id == R.id.tv_cancellation_of_order || id == R.id.tv_store_of_order) {
            //申请退款
            Intent in2 = new Intent(this, ApplyRefundActivity.class);
            in2.putExtra("id", MyBean.getId());
            startActivityForResult(in2, 1001);
        } else if (id == R.id.tv_take_code) {
            PickUp(linear_total);
        } else if (id == R.id.tv_no_zhong) {
            // On code 200 the refund banners are hidden and the shipping or pickup layout is
            // restored in place, by delivery type, without reloading. Other codes change nothing.
            // For status 9 setData makes this view unclickable, so this request is not sent.
            mViewModel.cancelRefund(MyBean.getId()).observe(this, (BaseResponse rsp) -> {
                if (rsp.code == 200) {
                    ToastUtils.showToast("取消退款成功");
                    linear_top_refund.setVisibility(View.GONE);//顶部
                    linear_tui_zhong.setVisibility(View.GONE);
                    if ("0".equals(MyBean.getOrderDeliveryType())) {
                        constr_store_self.setVisibility(View.GONE);
                        constr_wait_fahuo.setVisibility(View.VISIBLE);
                        linear_storre_of_order.setVisibility(View.GONE);
                        tv_buy_again2.setVisibility(View.VISIBLE);

                        linear_cancellation_of_order.setVisibility(View.VISIBLE);
                    } else {
                        constr_store_self.setVisibility(View.VISIBLE);//门店


                        //底部

                        linear_storre_of_order.setVisibility(View.VISIBLE);
                        linear_cancellation_of_order.setVisibility(View.GONE);
                        tv_buy_again2.setVisibility(View.GONE);
                        constr_wait_fahuo.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three must hold: request 1001, result 1001, and an int extra "code" equal to 1001.
        // The refund-in-progress banner then shows and the refund and pickup entries are hidden.
        // onResume, which runs after this, also reloads the order from the server.
        if (requestCode == 1001 && resultCode == 1001 && data != null && data.getIntExtra("code", -1) == 1001) {
            linear_tui_zhong.setVisibility(View.VISIBLE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            linear_storre_of_order.setVisibility(View.GONE);
            constr_store_self.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            linear_top_refund.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 自提码
     **/
    private void PickUp(RelativeLayout v) {

        // Builds the popup only when none exists, so a second tap while it is open does nothing.
        // The close button dismisses it and clears the field, so the next tap builds it again from
        // the current order.
        if (mPopupWindow == null) {


            //加载布局
            View view = View.inflate(this, R.layout.pick_up_pop, null);
            TextView tv_pick_code = (TextView) view.findViewById(R.id.pick_code);
            ImageView img_yuan = (ImageView) view.findViewById(R.id.pick_logo);
            TextView tv_merchant_name = (TextView) view.findViewById(R.id.pick_up_name);
            TextView tv_pick_address = (TextView) view.findViewById(R.id.pick_address);
            TextView tv_pick_telephone = view.findViewById(R.id.pick_phone);
            TextView tv_pick_exit = view.findViewById(R.id.pick_exit);
            // Without an offline shop, the popup opens with the layout's own texts. Store id 0
            // uses logo_storid_1 and any other id uses logo_storid_0.
            if (MyBean != null && MyBean.getMerchantOfflineShop() != null) {
                tv_pick_code.setText(MyBean.getPickupCode());
                tv_merchant_name.setText(MyBean.getMerchantOfflineShop().getName());
                tv_pick_address.setText("地址 : " + MyBean.getMerchantOfflineShop().getProvince() + MyBean.getMerchantOfflineShop().getCity() + MyBean.getMerchantOfflineShop().getArea() + MyBean.getMerchantOfflineShop().getAddress());
                tv_pick_telephone.setText("电话 : " + MyBean.getMerchantOfflineShop().getPhone());
                if (MyBean.getStoreId() == 0) {
                    img_yuan.setImageDrawable(getResources().getDrawable(
                            R.drawable.logo_storid_1));
                } else {
                    img_yuan.setImageDrawable(getResources().getDrawable(
                            R.drawable.logo_storid_0));
                }
            }
            //实例化PopupWindow

            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //显示view
            mPopupWindow.showAsDropDown(v);

            tv_pick_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (mPopupWindow != null) {

                        mPopupWindow = null;
                    }
                }
            });
        }
    }


    /**
     * 删除订单
     **/
    private void deletePopu(int id) {

        // Builds the delete confirmation with a background dimmed to 0.4 alpha; outside taps do
        // not close it. Confirm sends deleteOrder for the given id.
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
                        // Code 200 shows the success toast, returns result code 666 with orderId
                        // in the extras, and closes the screen. Otherwise the server message is
                        // shown and the screen stays.
                        mViewModel.deleteOrder(id).observe(CollageMineOrderDetailsActivity.this, (BaseResponse response) -> {
                            if (response.code != 200) {
                                ToastUtils.showToast(response.message);
                                return;
                            }
                            ToastUtils.showToast("删除订单成功");

                            // The intent that started this screen is reused as the result, so its
                            // original extras go back together with the orderId put here.
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", id);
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

    private void okReceive(int id) {
        // Builds the confirm-receipt dialog. On confirm, any response from confirmGoods closes the
        // screen; the lambda does not look at its code.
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
                        mViewModel.confirmGoods(id).observe(CollageMineOrderDetailsActivity.this, (BaseResponse response) -> {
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
     * 再次购买
     **/
    private void addCar() {
        // Asks the server to put this order's goods into the cart again. Code 200 opens the cart
        // screen with argument 1; any other code shows the server message.
        int id = MyBean.getId();
        mViewModel.bugAgain(id).observe(this, (BaseResponse response) -> {
            if (response.code == 200) {
                ShopCarActivity.start(this, 1);
            } else {
                ToastUtils.showToast(response.message);
            }
        });


    }

    /**
     * 去支付
     **/
    private void goPay() {
        // Passes PayActivity the pay amount, order id, order number, and the cancel time as
        // deadline. onResume reloads the order when the user comes back.
        GenerateOrder generateOrder = new GenerateOrder();
        generateOrder.setAmount(MyBean.getPayAmount());
        generateOrder.setOrderId(MyBean.getId());
        generateOrder.setOrderSn(MyBean.getOrderSn());
        generateOrder.setDeadtime(MyBean.getCancelTime());
        PayActivity.start(this, generateOrder);
    }

    /**
     * 底部view
     **/

    public void bottomPopupView() {
        // Opens the invoice sheet. It prefills the sheet from invoiceBean and wires the radio
        // groups to type1 (electronic or VAT), type2 (person or company) and contentType. On
        // confirm it validates the fields and sends an update through MineVM. A successful update
        // refreshes invoiced, invoiceBean and the invoice type label, then closes the sheet.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        //关闭
                        ((ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomPopupView.dismiss();
                            }
                        });
                        RadioGroup rg_ziti_pop, rg_xuanze, rg_tuijian;
                        RadioButton rb_invoice_person, rb_invoice_erp, rb_invoice_else, rb_invoice_unit, rb_invoice_goods_information, rb_invoice_goods_content;

                        TextView tv_n9;
                        RelativeLayout rl_person, rl_unit, rl_unit_open;
                        ImageView iv_down2, iv_up2, iv_invoice_address;
                        TextView tv_unfold, tv_name4, tv_pack_up, tv_address_zz, tv_n3;
                        Button btn_ok_xpopu;
                        EditText et_cell, et_email, et_unit_name, et_code, et_cell_unit, et_email_unit,
                                et_login_address, et_bank_name,
                                et_login_tell, et_bank_number, et_unit_name_zz,
                                et_code_zz,
                                et_login_address_zz,
                                et_login_tell_zz,
                                et_bank_name_zz,
                                et_bank_number_zz,
                                et_name_zz, //收票人姓名
                                et_cell_zz, // 收票人手机
                                et_address_detail_zz; // 收票人详细地址
                        RadioButton rb_invoice_goods_information_zz;
                        tv_n9 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);
                        //个人/单位、电子/增值税、发票内容
                        rg_ziti_pop = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);
                        rg_xuanze = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);
                        rg_tuijian = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);


                        //个人、电子发票
                        rb_invoice_person = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);
                        rb_invoice_erp = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);
                        //增值税
                        rb_invoice_else = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);
                        //单位
                        rb_invoice_unit = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);
                        //商品信息(默认)
                        rb_invoice_goods_information = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);
                        //商品类别
                        rb_invoice_goods_content = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);

                        rl_person = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);
                        rl_unit = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);
                        rl_unit_open = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);

                        tv_unfold = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);
                        tv_name4 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);

                        iv_down2 = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);
                        iv_up2 = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);
                        iv_invoice_address = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);

                        tv_pack_up = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);
                        tv_n3 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);

                        btn_ok_xpopu = (Button) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                        et_cell = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);
                        et_email = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);
                        et_unit_name = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);
                        et_code = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);
                        et_cell_unit = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);
                        et_email_unit = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);
                        et_bank_name = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);
                        et_login_address = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);
                        et_login_tell = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);
                        et_bank_number = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);
                        et_unit_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);
                        et_code_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);
                        et_login_address_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);
                        et_login_tell_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);
                        et_bank_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);
                        et_bank_number_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);
                        rb_invoice_goods_information_zz = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);

                        et_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz);
                        et_cell_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);
                        et_address_detail_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);
                        tv_address_zz = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);
                        // Only invoiceLimit 2 enables the type group's second child and checks
                        // VAT; otherwise that option is disabled, greyed and unchecked. These
                        // checks, and all prefill checks, run before the group listeners are
                        // attached further down, so they do not change type1, type2 or
                        // contentType.
                        if (invoiceLimit == 2) {
                            rg_xuanze.getChildAt(1).setEnabled(true);
                            rb_invoice_else.setChecked(true);
                        } else{
                            rb_invoice_else.setTextColor(getResources().getColor(R.color.color_FF999999));
                            rg_xuanze.getChildAt(1).setEnabled(false);
                            rb_invoice_else.setChecked(false);
                        }

                        // Keeps email_ed in step with the last valid address typed into et_email.
                        et_email.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String s1 = s.toString();
                                if (PhoneVerifyUtil.isEmail(s1)) {
                                    email_ed = s1;
                                }
                            }
                        });
                        TextView tv_n4 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);
                        TextView tv_zz_describe = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);
                        final LinearLayout ll_dianzi = (LinearLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);
                        LinearLayout ll_zengzhi = (LinearLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);
                        RelativeLayout rl_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);
                        // Content type 0 or 1 checks the matching radio and stores the value in
                        // contentType and invoiceDzBean. Other values leave contentType as it was.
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
                            // Saved type 1 restores the electronic panel and fills invoiceDzBean
                            // and the person or company fields by title (0 person, 1 company).
                            // Saved type 2 restores the VAT panel and fills beannn. Only non-empty
                            // saved strings are copied, so empty ones keep whatever the bean and
                            // the field already hold.
                            int t1 = invoiceBean.getType();
                            //无票、电子发票、增值税发票

                            if (t1 == 1) {
                                type1 = 1;
                                invoiceDzBean.setType1(type1);
                                tv_zz_describe.setVisibility(View.GONE);
                                tv_n4.setVisibility(View.VISIBLE);
                                ll_dianzi.setVisibility(View.VISIBLE);
                                ll_zengzhi.setVisibility(View.GONE);
                                rl_zengzhi.setVisibility(View.GONE);
                                rb_invoice_erp.setChecked(true);
                                rb_invoice_else.setChecked(false);
                                // 判断个人与企业
                                int t2 = invoiceBean.getTitle();
                                // 个人
                                if (t2 == 0) {
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                    invoiceDzBean.setType2(type2);

                                    rb_invoice_person.setChecked(true);
                                    rb_invoice_unit.setChecked(false);
                                    String personPhone = invoiceBean.getPersonPhone();
                                    String receiverMail = invoiceBean.getReceiverMail();

                                    if (!TextUtils.isEmpty(personPhone)) {
                                        invoiceDzBean.setPersonPhone(personPhone);
                                        et_cell.setText(personPhone);
                                    }
                                    if (!TextUtils.isEmpty(receiverMail)) {
                                        invoiceDzBean.setReceiverMail(receiverMail);
                                        et_email.setText(receiverMail);
                                    }
                                } else
                                    // 企业
                                    if (t2 == 1) {
                                        rl_person.setVisibility(View.GONE);
                                        rl_unit.setVisibility(View.VISIBLE);
                                        type2 = 1;
                                        invoiceDzBean.setType2(type2);
                                        rb_invoice_person.setChecked(false);
                                        rb_invoice_unit.setChecked(true);
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                            invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                            et_unit_name.setText(invoiceBean.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                            invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                            et_code.setText(invoiceBean.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                            invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getReceiverMail())) {
                                            invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                            et_email_unit.setText(invoiceBean.getReceiverMail());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                            invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                            et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                            invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                            et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                            invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                            et_bank_name.setText(invoiceBean.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                            invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                            et_bank_number.setText(invoiceBean.getBusinessAccount());
                                        }


                                    }

                            } else if (t1 == 2) {
                                // The VAT prefill sets type1 but not type2. It copies the receiver
                                // region either as a full province, city and district set or as
                                // province plus city.
                                type1 = 2;
                                beannn.setType1(type1);
                                tv_zz_describe.setVisibility(View.VISIBLE);

                                tv_n4.setVisibility(View.GONE);
                                ll_dianzi.setVisibility(View.GONE);
                                ll_zengzhi.setVisibility(View.VISIBLE);

                                rl_zengzhi.setVisibility(View.VISIBLE);

                                rb_invoice_erp.setChecked(false);
                                rb_invoice_else.setChecked(true);
                        /*1.单位名称*/
                                if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                    beannn.setBusinessName(invoiceBean.getBusinessName());
                                    et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                }
//2.单位代码
                                if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                    beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                    et_code_zz.setText(invoiceBean.getBusinessCode());
                                }
//3.注册地址
                                if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                    beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                    et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                }
//4.注册电话*
                                if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                    beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                    et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                }
//5.开户银行|
                                if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                    beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                    et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                }
//6,账户*
                                if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                    beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                    et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                }
//7.收票人姓名
                                if (!TextUtils.isEmpty(invoiceBean.getReceiverName())) {
                                    beannn.setReceiverName(invoiceBean.getReceiverName());
                                    et_name_zz.setText(invoiceBean.getReceiverName());
                                }

//8.收票人手机
                                if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())) {
                                    beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                    et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                }
//9.收货地址-省市区

                                if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())) {
                                    beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                    beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                    beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                    tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity() + invoiceBean.getReceiverRegin());
                                } else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())) {
                                    beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                    beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                    tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity());
                                }

//10.收货地址-详细地址
                                if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())) {
                                    beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                    et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());
                                }

                                // Content type 2 is restored only for a saved VAT invoice, where
                                // it checks the VAT content radio.
                                if (invoiceBean.getContentType() == 2) {
                                    contentType = 2;
                                    beannn.setContentType(contentType);
                                    rb_invoice_goods_information_zz.setChecked(true);
                                }


                            }


                        }

                        // The notice link opens the dialog from centerPopup, which only its own
                        // button can close.
                        tv_n3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                centerPopup();
                            }
                        });
                        // Opens the region picker over addList. The callback walks the tree by the
                        // picked indexes: name_p is addList[p1].children[p2], name_c is one level
                        // deeper by p3, and name_t and code are one more level down by p4. The
                        // first branch shows all three names joined; the second skips name_t and
                        // shows province and city only.
                        iv_invoice_address.setOnClickListener(v -> {
                            ASelectAddressPop selectAddressPop = new ASelectAddressPop(addList);
                            selectAddressPop.setSelectAddresFinish(
                                    new AddAddressActivity.SelectAddresFinish() {
                                        @Override
                                        public void finish(int p1, int p2, int p3, int p4) {
                                            if (StringUtils.isNoEmpty("" + p4)) {
                                                AddressDao.findAddress(addList,
                                                        p1, p2, p3, p4);
                                                name_p =
                                                        addList.get(p1).getChildren().get(p2).getName();
                                                name_c = addList.get(p1).getChildren().get(p2).getChildren().get(p3).getName();
                                                name_t = addList.get(p1).getChildren().get(p2).getChildren().get(p3).getChildren().get(p4).getName();
                                                code =
                                                        addList.get(p1).getChildren().get(p2).getChildren().get(p3).getChildren().get(p4).getCode();

                                                tv_address_zz.setText(name_p + name_c + name_t);
                                            } else {
                                                AddressDao.findAddress(addList,
                                                        p1, p2, p3, p4);
                                                name_p =
                                                        addList.get(p1).getChildren().get(p2).getName();
                                                name_c = addList.get(p1).getChildren().get(p2).getChildren().get(p3).getName();
                                                code =
                                                        addList.get(p1).getChildren().get(p2).getChildren().get(p3).getChildren().get(p4).getCode();

                                                tv_address_zz.setText(name_p + name_c);
                                            }

                                        }
                                    });
                            selectAddressPop.show(getFragmentManager(), "address");


                        });
                        // Person sets type2 to 0 and shows the person fields. Company sets type2
                        // to 1, shows the company fields and puts the saved phone into the company
                        // phone field when there is one.
                        rg_ziti_pop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person) {
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit) {
                                    rl_person.setVisibility(View.GONE);
                                    rl_unit.setVisibility(View.VISIBLE);
                                    type2 = 1;
                                    if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                        et_cell_unit.setText(invoiceBean.getPersonPhone());
                                    }

                                }
                            }
                        });
                        // Electronic sets type1 to 1 and VAT sets it to 2, each swapping in its
                        // own panels. Outside the prefill, this is the only place that changes
                        // type1.
                        rg_xuanze.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                        // Goods details sets contentType 0 and goods category sets 1, each with
                        // its own explanation text. VAT requests override the value with 2 on
                        // confirm.
                        rg_tuijian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                //商品信息
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {
                                    contentType = 0;
                                    tv_n9.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {
                                    contentType = 1;
                                    tv_n9.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }

                            }
                        });

                        //展开
                        iv_down2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_unfold.setVisibility(View.GONE);
                                iv_down2.setVisibility(View.GONE);
                                tv_pack_up.setVisibility(View.VISIBLE);
                                iv_up2.setVisibility(View.VISIBLE);
                                tv_name4.setVisibility(View.GONE);//第四个单位代码：消失
                                rl_unit_open.setVisibility(View.VISIBLE);

                            }
                        });
                        //收起
                        iv_up2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_unfold.setVisibility(View.VISIBLE);
                                iv_down2.setVisibility(View.VISIBLE);
                                tv_pack_up.setVisibility(View.GONE);
                                iv_up2.setVisibility(View.GONE);
                                tv_name4.setVisibility(View.VISIBLE);//第四个单位代码：显示
                                rl_unit_open.setVisibility(View.GONE);

                            }
                        });
                        //点击确定
                        EditText finalEt_cell = et_cell;
                        EditText finalEt_email = et_email;
                        EditText finalEt_unit_name = et_unit_name;
                        EditText finalEt_code = et_code;
                        EditText finalEt_cell_unit = et_cell_unit;
                        EditText finalEt_email_unit = et_email_unit;
                        EditText finalEt_bank_name = et_bank_name;
                        EditText finalEt_login_address = et_login_address;
                        EditText finalEt_login_tell = et_login_tell;
                        EditText finalEt_bank_number = et_bank_number;
                        EditText finalEt_unit_name_zz = et_unit_name_zz;
                        EditText finalEt_code_zz = et_code_zz;
                        EditText finalEt_login_address_zz = et_login_address_zz;
                        EditText finalEt_login_tell_zz = et_login_tell_zz;
                        EditText finalEt_bank_name_zz = et_bank_name_zz;
                        EditText finalEt_bank_number_zz = et_bank_number_zz;
                        EditText finalEt_name_zz = et_name_zz; //收票人姓名
                        EditText finalEt_cell_zz = et_cell_zz;
                        EditText finalEt_address_detail_zz = et_address_detail_zz;

                        btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // type1 1 sends invoiceDzBean and type1 2 sends beannn. Any other
                                // value, including the default 0, makes the button do
                                // nothing.
                                if (type1 == 1) {
                                    //个人电子
                                    invoiceDzBean.setContentType(contentType);//发票内容类型
                                    invoiceDzBean.setType1(1);
                                    // Personal path: the phone must be non-empty and pass
                                    // isMobileNO. The email is optional but must pass isEmail when
                                    // given. Each failure shows a toast and sends nothing.
                                    if (type2 == 0) {
                                        invoiceDzBean.setType2(0);

                                        String etCell = finalEt_cell.getText().toString();
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(etCell);
                                        if (TextUtils.isEmpty(finalEt_cell.getText().toString())) {
                                            ToastUtils.showToast("请输入11位正确手机号码");
                                            return;
                                        }
                                        if (!mobileNO) {
                                            ToastUtils.showToast("请输入有效的手机号码！");
                                            return;
                                        }
                                        invoiceDzBean.setPersonPhone(finalEt_cell.getText().toString());

                                        if (!TextUtils.isEmpty(finalEt_email.getText().toString())) {
                                            boolean email = PhoneVerifyUtil.isEmail(finalEt_email.getText().toString());

                                            if (!email) {
                                                ToastUtils.showToast("邮箱格式不正确");
                                                return;
                                            }
                                            invoiceDzBean.setReceiverMail(finalEt_email.getText().toString());
                                        }
                                    } else if (type2 == 1) {
                                        //单位电子
                                        invoiceDzBean.setType2(1);
//名称
                                        if (!TextUtils.isEmpty(finalEt_unit_name.getText().toString())) {
                                            // Company path checks, in order: name non-empty, tax
                                            // code of exactly 18 characters, phone non-empty and
                                            // valid, email valid when given. Bank name, registered
                                            // address, registered phone and account are copied as
                                            // typed, even when empty.
                                            invoiceDzBean.setBusinessName(finalEt_unit_name.getText().toString());
                                        } else {
                                            ToastUtils.showToast("企业电子发票，单位名称不能为空");
                                            return;
                                        }
//纳税编码
                                        if (finalEt_code.getText().toString() != null) {

                                            // An empty tax code has length 0, so it also stops
                                            // here with the 18-character toast.
                                            if (finalEt_code.getText().toString().length() != 18) {
                                                ToastUtils.showToast("税号应必填18位");
                                                return;
                                            }
                                            invoiceDzBean.setBusinessCode(finalEt_code.getText().toString());
                                        } else {
                                            ToastUtils.showToast("企业电子发票，纳税人识别码不能为空");
                                        }

//手机号码
                                        String etCell = finalEt_cell_unit.getText().toString();
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(etCell);
                                        if (TextUtils.isEmpty(finalEt_cell_unit.getText().toString())) {
                                            ToastUtils.showToast("请输入11位正确手机号码");
                                            return;
                                        }
                                        if (!mobileNO) {
                                            ToastUtils.showToast("请输入有效的手机号码！");
                                            return;
                                        }
                                        // The company phone is stored as personPhone, the same
                                        // field the personal path uses.
                                        invoiceDzBean.setPersonPhone(finalEt_cell_unit.getText().toString());

//                                    邮箱
                                        if (!TextUtils.isEmpty(finalEt_email_unit.getText().toString())) {
                                            boolean email = PhoneVerifyUtil.isEmail(finalEt_email_unit.getText().toString());
                                            if (!email) {
                                                ToastUtils.showToast("邮箱格式不正确");
                                                return;
                                            }

                                            invoiceDzBean.setReceiverMail(finalEt_email_unit.getText().toString());
                                        }
//                                        银行
                                        invoiceDzBean.setBusinessBank(finalEt_bank_name.getText().toString());
//                                        地址
                                        invoiceDzBean.setBusinessRegistAddress(finalEt_login_address.getText().toString());
//                                       开户电话
                                        invoiceDzBean.setBusinessRegistPhone(finalEt_login_tell.getText().toString());
//                                      银行账号
                                        invoiceDzBean.setBusinessAccount(finalEt_bank_number.getText().toString());
                                    }

                                    // Ids are narrowed to int, so an id above 2147483647 would
                                    // wrap. ReceiverPhone is copied from personPhone, so both
                                    // carry the same number.
                                    invoiceDzBean.setOrderId((int) myOrderId);
                                    invoiceDzBean.setInvoiceId((int) invoiced);
                                    invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());
                                    // Local state changes only when a response reaches this
                                    // observer. invoiced takes the returned id; type, title and
                                    // content type go into invoiceBean; non-empty strings replace
                                    // their saved counterparts. The next opening therefore
                                    // prefills what was just sent.
                                    mViewModel.updateInvoice(invoiceDzBean).observe(CollageMineOrderDetailsActivity.this, (UmsInvoiceBean bean) -> {
                                        //获取来订单详情中的invoiceID
                                        invoiced = bean.getId();
                                        invoiceBean.setType(invoiceDzBean.getType1());
                                        invoiceBean.setTitle(invoiceDzBean.getType2());
                                        invoiceBean.setContentType(invoiceDzBean.getContentType());
                                        if (invoiceDzBean.getType2() == 0) {
                                            invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                            if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail()))
                                                invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                        } else if (invoiceDzBean.getType2() == 1) {
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName()))
                                                invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode()))
                                                invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress()))
                                                invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone()))
                                                invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank()))
                                                invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount()))
                                                invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                        }
                                        if (invoiceDzBean.getType1() == 1) {
                                            tv_invoice_type.setText("电子发票");
                                        } else if (invoiceDzBean.getType1() == 2) {
                                            tv_invoice_type.setText("增值税专用发票");
                                        }


                                        bottomPopupView.dismiss();
                                    });

                                } else if (type1 == 2) {

                                    // Content type is set from the radio and then set to 2, so VAT
                                    // requests carry 2 whatever the radio shows.
                                    beannn.setContentType(contentType);
                                    beannn.setType1(2);
                                    beannn.setContentType(2);

//单位名称
                                    String etUnitNameZz = finalEt_unit_name_zz.getText().toString();
                                    String etCodeZz = finalEt_code_zz.getText().toString();
                                    String etLoginAddressZz = finalEt_login_address_zz.getText().toString();
                                    String etLoginTellZz = finalEt_login_tell_zz.getText().toString();

                                    String etBankNameZz = finalEt_bank_name_zz.getText().toString();
                                    String etBankNumberZz = finalEt_bank_number_zz.getText().toString();
                                    String name = rb_invoice_goods_information_zz.getText().toString();

                                    String nameZz = finalEt_name_zz.getText().toString();

                                    String etCellZz = finalEt_cell_zz.getText().toString();
                                    String addressDetailZz = finalEt_address_detail_zz.getText().toString();
                                    String addressZZ = tv_address_zz.getText().toString();
                                    // Checks, in order: receiver phone non-empty, phone valid, all
                                    // nine required texts non-empty, tax code of exactly 18
                                    // characters. addressZZ is the region text on screen, so a
                                    // region prefilled from the saved invoice counts as filled
                                    // even without a new pick.
                                    boolean mobileNO = PhoneVerifyUtil.isMobileNO(etCellZz);
                                    if (TextUtils.isEmpty(etCellZz)) {
                                        ToastUtils.showToast("增值税发票电话不能为空");
                                        return;
                                    }
                                    if (!mobileNO) {
                                        ToastUtils.showToast("请输入有效的手机号码！");
                                        return;
                                    }
                                    beannn.setReceiverPhone(etCellZz);

                                    if (TextUtils.isEmpty(etUnitNameZz) || TextUtils.isEmpty(etCodeZz) || TextUtils.isEmpty(etLoginAddressZz) || TextUtils.isEmpty(etLoginTellZz) || TextUtils.isEmpty(etBankNameZz) || TextUtils.isEmpty(etBankNumberZz) || TextUtils.isEmpty(nameZz) || TextUtils.isEmpty(addressDetailZz) || TextUtils.isEmpty(addressZZ)) {
                                        ToastUtils.showToast("增值税发票信息必须全部填写！");
                                        return;
                                    }
                                    if (etCodeZz.length() != 18) {
                                        ToastUtils.showToast("税号应必填18位");
                                        return;
                                    }
                                    // The company and receiver fields are written into beannn only
                                    // after every check has passed.
                                    beannn.setBusinessCode(etCodeZz);
                                    beannn.setBusinessName(etUnitNameZz);
                                    beannn.setBusinessRegistAddress(etLoginAddressZz);
                                    beannn.setBusinessRegistPhone(etLoginTellZz);
                                    beannn.setBusinessBank(etBankNameZz);
                                    beannn.setBusinessAccount(etBankNumberZz);
                                    beannn.setReceiverName(nameZz);//收票人姓名
                                    beannn.setReceiverDetailAddress(addressDetailZz);// 详细地址
                                    // name_p, name_c and name_t are written only by the address
                                    // picker. The district is sent only when name_t is non-empty;
                                    // otherwise just province and city go out, when picked.
                                    if (!TextUtils.isEmpty(name_t)) {
                                        beannn.setReceiverProvince(name_p);
                                        beannn.setReceiverCity(name_c);
                                        beannn.setReceiverRegin(name_t);
                                    } else if (!TextUtils.isEmpty(name_p)) {
                                        beannn.setReceiverProvince(name_p);
                                        beannn.setReceiverCity(name_c);
                                    }
                                    beannn.setOrderId((int) myOrderId);
                                    beannn.setInvoiceId((int) invoiced);//发票id

                                    // On success, beannn is copied into invoiceBean field by
                                    // field, skipping empty strings. The region is copied only as
                                    // a full triple or a province-city pair, the same rule the
                                    // prefill uses.
                                    mViewModel.updateInvoice(beannn).observe(CollageMineOrderDetailsActivity.this, (UmsInvoiceBean bean) -> {
                                        //获取来订单详情中的invoiceID
                                        invoiced = bean.getId();
                                        invoiceBean.setType(beannn.getType1());
                                        invoiceBean.setContentType(beannn.getContentType());
                                        if (!TextUtils.isEmpty(beannn.getBusinessName()))
                                            invoiceBean.setBusinessName(beannn.getBusinessName());
                                        if (!TextUtils.isEmpty(beannn.getBusinessCode()))
                                            invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                        if (!TextUtils.isEmpty(beannn.getReceiverMail()))
                                            invoiceBean.setReceiverMail(beannn.getReceiverMail());
                                        if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress()))
                                            invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                        if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone()))
                                            invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                        if (!TextUtils.isEmpty(beannn.getBusinessBank()))
                                            invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                        if (!TextUtils.isEmpty(beannn.getBusinessAccount()))
                                            invoiceBean.setBusinessAccount(beannn.getBusinessAccount());

                                        if (!TextUtils.isEmpty(beannn.getReceiverName()))
                                            invoiceBean.setReceiverName(beannn.getReceiverName());
                                        if (!TextUtils.isEmpty(beannn.getReceiverPhone()))
                                            invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                        if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())) {
                                            invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                            invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                            invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                        } else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())) {
                                            invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                            invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                        }

                                        if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress()))
                                            invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                        if (beannn.getType1() == 1) {
                                            tv_invoice_type.setText("电子发票");
                                        } else if (beannn.getType1() == 2) {
                                            tv_invoice_type.setText("增值税专用发票");
                                        }
                                        bottomPopupView.dismiss();
                                    });

                                }

                            }
                        });


                    }
                })
                .show();


    }


    // 格式化剩余秒数
    public String formatTime(long ms) {

        // Seconds within the current minute, padded to two digits. Example: 125000 ms gives 5,
        // shown as "05".
        int ss = 1000;
        int mi = ss * 60;

        long second = (ms % mi) / ss;

        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strSecond;
    }

    // 格式化剩余分钟数
    public String formatTime1(long ms) {

        // Whole minutes left, not wrapped at 60, padded to at least two digits. Example: 125000 ms
        // gives "02"; 5400000 ms (90 minutes) gives "90", with no hour part.
        int ss = 1000;
        int mi = ss * 60;

        long minute = (ms) / mi;

        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        return strMinute;
    }


    // 中间高级弹窗
    private void centerPopup() {
        // Notice dialog that neither an outside touch nor the back key closes; only its button
        // dismisses it.
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout.popup_invoice_know;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        Button btn_ok = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok);
                        //我知道了关闭
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                })
                .show();

    }


    @Override
    public void doSomething(int position, int type) {

    }
}
