/*
 * Loads one shop order by id, decides from its status, delivery mode and order type which panels,
 * bottom buttons and labels are visible, and runs the actions those buttons offer: pay, cancel,
 * confirm receipt, delete, buy again, refund, logistics, pickup code, reviews and invoice editing.
 * onBindView and onResume read the id from the intent and call initData or initDataTuiKuan, whose
 * MineVM observers store the reply in MyBean and call setData to render it. Most click handlers
 * then read MyBean, so they depend on a reply having arrived. Some outcomes, such as a refund
 * applied or withdrawn or an invoice saved, are patched onto the visible views instead of
 * re-fetched. The invoice bottom sheet shares type1, type2, contentType, invoiceDzBean, beannn,
 * invoiceBean and invoiced with its confirm button and with the invoice row drawn in setData.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteAdressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.ZXingUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.DuoBaoGuoAdapter;
import com.fenvitec.dwxc.mine.adapter.order.MineKFAdapter;
import com.fenvitec.dwxc.mine.adapter.order.RvGoodsDetailAdpater;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.fragment.order.CommentEditorActivity;
import com.fenvitec.dwxc.mine.fragment.order.InvoiceActivity;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity2;
import com.fenvitec.dwxc.mine.fragment.order.MoreGoodsOrderCommentsActivity;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.netease.nim.uikit.api.NimUIKit;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineOrderDetailsActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener, RvGoodsDetailAdpater.DoSomething {
    private ImageView mIv1, mIv2, mIv3, mIv4, mIv5;
    private ImageView mIvAddress, mIvNext, mIvPic, mTv1, mTv2, mTv3;

    private TextView mTvStatus1, mTvStatus2, mTvStatus3, mTvStatus4, mTvStatus5, mTvText1, mTvText11;
    private TextView mTvText2, mTvTip1, mTvTip2, mTvTip3, mTvName, mTvPhone, mTvAddress;
    private TextView mTvText3, mTvText33, mTvPrice, mTvCount, mTvSerialNumber, mTvApplyAfterSale;
    private TextView mTvText22, mTvLookExpress;
    private TextView mTvDes, mTvApplyBuy, tvStatus31q;

    private View mLine1, mLine2, mLine3, mLine4, mVDivide2;
    private LinearLayout mLlWaitPay, mLlAlreadyCancle;
    private ConstraintLayout mConstrWaitReceive;

    private ImageView iv31q;
    private View line21q;
    private RecyclerView rv_goods;
    private LinearLayout ll_bottom_wait_pay, ll_bottom_wait_receive, ll_bottom_already_cancle, ll_bottom_already_complete,ll_bottom_wait_fahuo;
    private TextView tv_delete_order, tv_comment, tv_buy_again_already_complete;
    /**
     * Countdown to the unpaid-order deadline. setData cancels the previous timer before starting a
     * new one and onDestroy cancels it, so only the timer held here writes to tv_residue_time and
     * tv_residue_time_sec.
     */
    private CountDownTimer countDownTimer;
    private TextView tv_residue_time;
    private TextView tv_residue_time_sec;
    private TextView tv_go_pay, tv_see_log, tv_see_log1, tv_left, tv_no_zhong, tv_top_refund;
    private TextView tv_copy, tv_cancellation_of_order, tv_store_of_order;
    private LinearLayout linear_storre_of_order,linear_cancellation_of_order, linear_top_refund, linear_tui_zhong, linear_storre_of_order_yushou;
    private ConstraintLayout con_address;
    private TextView tv_diandan_code;
    private TextView tv_buy_date, tv_take_code, tv_take_code_yushou, tv_liuyan;
    private TextView tv_invoice_type, tv_hangjv, tv_invoice_message, tv_change_header;
    private TextView tv_price_dingjin, tv_price_shiji, tv_price_chuzhika, tv_price_yunfei, tv_price_youhui;
    private TextView tv_express, tv_buy_again, tv_cancle_wait_bottom, tv_cancle_order_bottom, tv_delete_order_bottom, tv_buy_again2, tv_buy_after;
    private TextView tv_ok_receive;
    private LinearLayout ll_hide_point, ll_express_state;
    private TextView tvTextPriceChuzhika, tvTextPriceYouhui;
    /**
     * Order id from the "orderId" extra; sent to the detail, cancel and logistics requests, to
     * invoice updates as orderId, and to the "/LookOrder" route.
     */
    private long myOrderId;
    /**
     * Value of the "orderStatus" extra read in onBindView; only 8, 9 and 10 matter, choosing the
     * refund detail request. It is never updated from the fetched order, so onResume keeps
     * choosing the same request.
     */
    private int orderStatus;
    /**
     * Last order returned by either detail request; null until the first reply and replaced on
     * every later reply, including the ones started by onResume and by a successful cancel.
     */
    private OrderDetailsBean MyBean;
    private RelativeLayout const_express;
    private RelativeLayout rl_reserve, rl_dingqigou;
    private TextView mine_self, mine_self_address, mine_mode, mine_quohuo_address;
    /**
     * Cancel confirmation dialog, created on the first tap of the cancel button and reused after
     * that.
     */
    private MsgCenterPop canclePop;
    private BottomPopupView bottomPopupView;
    private CenterPopupView knowCenterPopupView;
    /**
     * Copied from each reply's invoiceLimit; the invoice sheet enables the VAT-invoice option only
     * when it equals 2.
     */
    private int invoiceLimit = 0;
    String email_ed = null;
    /**
     * Copy of MyBean.getOrderStatus() taken in setData; the status stage there branches on it.
     */
    private int status;
    /**
     * Request body for the VAT branch of the sheet's confirm button. It lives on the activity, so
     * values set by an earlier prefill or submit stay in it across sheet openings unless
     * overwritten.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    /**
     * Request body for the electronic-invoice branch; like beannn it persists across openings, so
     * an optional field such as receiverMail keeps an earlier value when a later submit leaves
     * that input empty.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    private LinearLayout mine_self_linear, linear_mine_levaing, ll_mine_pay_select;
    /**
     * Province, city and district names and the district code from the last pick in the address
     * picker; the VAT submit sends these names as the region, not the text shown in tv_address_zz.
     */
    private String name_p, name_c, name_t, code;
    /**
     * Region tree for the address picker, appended to by the getNetList observer set up in
     * initView. It starts empty, so the picker sees whatever has arrived by the time it is opened.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    /**
     * Invoice values shown in and prefilled into the sheet. setData replaces it with the order's
     * invoice when there is one, and each successful update copies the submitted non-empty values
     * into it so the next opening prefills them.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    private CommonSimpleWindow mCommonSimpleWindow, mCommonSimpleWindow2;
    /**
     * The pickup-code popup while it is open; null means none is open, which PickUp checks before
     * building one.
     */
    private PopupWindow mPopupWindow;
    private ConstraintLayout  constr_wait_fahuo;
    private ConstraintLayout ll_already_complete_yugou,ll_already_complete,cont_pay_deposit, constr_store_self1, constr_store_self;
    private LinearLayout ll_youhuijuan,ll_yun, ll_peisong, ll_yushouyouhui;
    private TextView tv_yushou_yunfei, tv_content;
    private TextView tv_ci, tv_jian_qi, tv_qi, tv_zhuangtai, tv_time;
    /**
     * Id of the order's invoice; set from the fetched invoice and from each update reply, passed
     * to InvoiceActivity for viewing and sent as invoiceId with updates. It stays 0 for an order
     * without an invoice until an update reply sets it.
     */
    private long invoiced;
    private ClipboardManager mClipboardManager;
    private int invoiceType = -1;
    private int newInvoideId = -1;

    /**
     * Opens this screen for an order; the id goes in as a long "orderId" extra, the form
     * onBindView and onResume cast back. No "orderStatus" extra is added, so screens opened this
     * way use the regular detail request.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, MineOrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_details;
    }

    /**
     * Runs the detail request again each time the screen returns to the front, so what changed on
     * the pay, refund or other screens opened from here is read back. orderStatus is whatever
     * onBindView stored, 0 before that, so the same kind of request is chosen as on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The extra must be present and boxed as a Long: missing extras or a missing key make
            // the unboxing throw, and an Integer fails the cast.
            myOrderId = (long) bundle.get("orderId");
            Logger.d("orderStatus = %s ， myOrderId = %s", orderStatus, myOrderId);

            if (orderStatus == 8 || orderStatus == 9 || orderStatus == 10){
                initDataTuiKuan();
            } else{
                initData();
            }
        }
    }

    /**
     * These belong to each instance of this screen, so a new screen starts with the defaults
     * rather than the last selection made elsewhere. The prefill and the radio listeners write
     * them, and btn_ok reads them.
     */
    private int contentType; //发票内容方式
    private int type1;//发票类型
    private int type2;//发票抬头

    /**
     * Binds the view fields and wires the click listeners; nothing from the order is rendered
     * here, so the views show layout defaults until setData runs after a reply.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForRed(this);
        // Each emission of the region list is appended rather than swapped in, so a second
        // emission adds its regions behind the first.
        mViewModel.getNetList().observe(this, netAddressBeans -> {
            addList.addAll(netAddressBeans);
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
        ll_mine_pay_select = findViewById(R.id.ll_mine_pay_select);//待支付倒计时
        mine_mode = findViewById(R.id.mine_mode);
        const_express = findViewById(R.id.const_express);//物流状态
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
        tvTextPriceChuzhika = findViewById(R.id.tv_text_price_chuzhika);
        tvTextPriceYouhui = findViewById(R.id.tv_text_price_youhui);
        tv_price_shiji = findViewById(R.id.tv_price_shiji);
        tv_express = findViewById(R.id.tv_express);
        tv_express.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_see_log.setOnClickListener(this);
        rv_goods = findViewById(R.id.rv_goods);//订单列表
        ll_bottom_wait_pay = findViewById(R.id.ll_bottom_wait_pay);//待付款
        tv_go_pay = findViewById(R.id.tv_go_pay);
        ll_bottom_wait_receive = findViewById(R.id.ll_bottom_wait_receive);//待收货
        ll_hide_point = findViewById(R.id.ll_hide_point);//物流状态 可以隐藏
        tv_ok_receive = findViewById(R.id.tv_ok_receive);
        tv_ok_receive.setOnClickListener(this);
        ll_bottom_already_cancle = findViewById(R.id.ll_bottom_already_cancle);//已取消
        tv_delete_order_bottom = findViewById(R.id.tv_delete_order_bottom);
        tv_delete_order_bottom.setOnClickListener(this);
        tv_buy_again = findViewById(R.id.tv_buy_again);
        tv_buy_again.setOnClickListener(this);
        ll_bottom_wait_pay = findViewById(R.id.ll_bottom_wait_pay);//取消订单 和去支付
        tv_cancle_wait_bottom = findViewById(R.id.tv_cancle_wait_bottom);
        // this::onClick routes to the same onClick as passing this.
        tv_cancle_wait_bottom.setOnClickListener(this::onClick);
        tv_go_pay = findViewById(R.id.tv_go_pay);//待付款去支付
        tv_go_pay.setOnClickListener(this);
        ll_bottom_reserve = findViewById(R.id.ll_bottom_reserve);//预售取消订单、申请取消
        tv_cancle_order_bottom = findViewById(R.id.tv_cancle_order_bottom);//取消订单
        tv_cancle_order_bottom.setOnClickListener(this);
        tv_buy_after = findViewById(R.id.tv_buy_after);//申请再来一单
        tv_buy_after.setOnClickListener(this);
        ll_already_complete_yugou = findViewById(R.id.ll_already_complete_yugou);//预售的订单状态
        ll_bottom_wait_fahuo = findViewById(R.id.ll_bottom_wait_fahuo);//等待发货
        ll_express_state = findViewById(R.id.ll_express_state);//查看物流详情
        tv_buy_again2 = findViewById(R.id.tv_buy_again2);//再来一单
        tv_buy_again2.setOnClickListener(this);
        ll_bottom_already_complete = findViewById(R.id.ll_bottom_already_complete);//已完成
        tv_delete_order = findViewById(R.id.tv_delete_order);
        tv_buy_again_already_complete = findViewById(R.id.tv_buy_again_already_complete);
        tv_buy_again_already_complete.setOnClickListener(this);
        tv_delete_order.setOnClickListener(this);
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        mIv1 = findViewById(R.id.iv1);
        mTvStatus1 = findViewById(R.id.tv_status1);
        mLine1 = findViewById(R.id.line1);
        mIv2 = findViewById(R.id.iv2);
        mTvStatus2 = findViewById(R.id.tv_status2);
        mLine2 = findViewById(R.id.line2);
        mIv3 = findViewById(R.id.iv3);
        mTvStatus3 = findViewById(R.id.tv_status3);
        mLine3 = findViewById(R.id.line3);
        mIv4 = findViewById(R.id.iv4);
        mTvStatus4 = findViewById(R.id.tv_status4);
        mLine4 = findViewById(R.id.line4);
        mIv5 = findViewById(R.id.iv5);
        mTvStatus5 = findViewById(R.id.tv_status5);
        tv_residue_time = findViewById(R.id.tv_residue_time);
        tv_residue_time_sec = findViewById(R.id.tv_residue_time_sec);
        mLlWaitPay = findViewById(R.id.ll_wait_pay);
        mIv1 = findViewById(R.id.iv1);
        mTvStatus1 = findViewById(R.id.tv_status1);
        mLine1 = findViewById(R.id.line1);
        mIv2 = findViewById(R.id.iv2);
        mTvStatus2 = findViewById(R.id.tv_status2);
        mLine2 = findViewById(R.id.line2);
        mIv3 = findViewById(R.id.iv3);
        mTvStatus3 = findViewById(R.id.tv_status3);
        mLine3 = findViewById(R.id.line3);
        mIv4 = findViewById(R.id.iv4);
        mTvStatus4 = findViewById(R.id.tv_status4);
        mLine4 = findViewById(R.id.line4);
        mIv5 = findViewById(R.id.iv5);
        mTvStatus5 = findViewById(R.id.tv_status5);
        mConstrWaitReceive = findViewById(R.id.constr_wait_receive);
        cont_pay_deposit = findViewById(R.id.cont_pay_deposit);
        constr_wait_fahuo = findViewById(R.id.constr_wait_fahuo);
        mLlAlreadyCancle = findViewById(R.id.ll_already_cancle);
        ll_already_complete = findViewById(R.id.ll_already_complete);
        mTvStatus1 = findViewById(R.id.tv_status1);
        mIvAddress = findViewById(R.id.iv_address);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAddress = findViewById(R.id.tv_address);
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);

        mTv1 = findViewById(R.id.tv1);
        mTvText1 = findViewById(R.id.tvText1);
        mTvText11 = findViewById(R.id.tvText1_1);
        mTvTip1 = findViewById(R.id.tvTip1);

        mTv2 = findViewById(R.id.tv2);
        mTvText2 = findViewById(R.id.tvText2);
        mTvTip2 = findViewById(R.id.tvTip2);
        mTvText22 = findViewById(R.id.tvText2_2);

        mTv3 = findViewById(R.id.tv3);
        mTvText3 = findViewById(R.id.tvText3);
        mTvText33 = findViewById(R.id.tvText3_3);
        mTvTip3 = findViewById(R.id.tvTip3);

        mIvPic = findViewById(R.id.iv_pic);
        mTvPrice = findViewById(R.id.tv_price);
        mTvDes = findViewById(R.id.tv_des);
        mTvCount = findViewById(R.id.tv_count);
        mVDivide2 = findViewById(R.id.v_divide2);
        mTvSerialNumber = findViewById(R.id.tv_serial_number);
        mTvApplyAfterSale = findViewById(R.id.tv_apply_after_sale);
        mTvApplyBuy = findViewById(R.id.tv_apply_buy);
        rl_reserve = findViewById(R.id.rl_reserve);
        tvStatus31q = findViewById(R.id.tv_status31q);
        iv31q = findViewById(R.id.iv31q);
        line21q = findViewById(R.id.line21q);

        tv_see_log1.setOnClickListener(this::onClick);
        tv_no_zhong.setOnClickListener(this::onClick);
        // A read of the id with 0 as the default when the extra is missing; onBindView and
        // onResume read it again with a cast that requires the extra.
        if (getIntent() != null) {
            Intent intent = getIntent();
            myOrderId = intent.getLongExtra("orderId", 0);
        }
        ll_peisong = findViewById(R.id.ll_peisong);
        ll_yun = findViewById(R.id.ll_yun);
        ll_youhuijuan = findViewById(R.id.ll_youhuijuan);
        tv_price_chuzhika = findViewById(R.id.tv_price_chuzhika);
        linear_storre_of_order_yushou = findViewById(R.id.linear_storre_of_order_yushou);
        tv_take_code_yushou = findViewById(R.id.tv_take_code_yushou);
        tv_take_code_yushou.setOnClickListener(this);
        mine_quohuo_address = findViewById(R.id.mine_quohuo_address);
        ll_yushouyouhui = findViewById(R.id.ll_yushouyouhui);
        tv_content = findViewById(R.id.tv_content);
        tv_yushou_yunfei = findViewById(R.id.tv_yushou_yunfei);

        rl_dingqigou = findViewById(R.id.rl_dingqigou);
        tv_ci = findViewById(R.id.tv_ci);
        tv_jian_qi = findViewById(R.id.tv_jian_qi);
        tv_qi = findViewById(R.id.tv_qi);
        tv_zhuangtai = findViewById(R.id.tv_zhuangtai);
        tv_time = findViewById(R.id.tv_time);

        // Tapping the periodic-purchase panel routes to "/LookOrder" with myOrderId as the
        // "myOrderId" extra.
        rl_dingqigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(MineOrderDetailsActivity.this, "/LookOrder")
                        .putExtra("myOrderId", myOrderId).start();
            }
        });

    }

    /**
     * Renders MyBean, so it may run only after a reply has set it. It works in stages whose order
     * matters: the periodic-purchase header, panels chosen by status and delivery type, overrides
     * by order type, then receiver, order number, delivery mode, prices and the invoice row. Later
     * stages hide views an earlier stage may have shown, so moving a stage changes what the user
     * sees. Each status branch sets many panels explicitly, so a re-render with a different status
     * overwrites much of the previous layout.
     */
    private void setData() {
        // Periodic-purchase orders (type 14) with at least one sub-order; the first sub-order
        // supplies progress, status and delivery time. With planType 1 and planNum 4 the text is
        // "每周送4次"; any other planType gives "每月送4次".
        if (MyBean.getOrderType() == 14 && !ListUtils.isEmpty(MyBean.getOmsInstallmentOrderSubDtoList())){
            rl_dingqigou.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            if (MyBean.getPlanType() == 1){
                sb.append("每周送");
            }else{
                sb.append("每月送");
            }
            StringBuffer stringBuffer = sb.append(MyBean.getPlanNum() + "次");
            tv_ci.setText(stringBuffer);
            // With phaseQuantity 2 and phaseNum 6 this reads "每期2件 X 6期".
            tv_jian_qi.setText("每期" + MyBean.getPhaseQuantity()+ "件" + " X " + MyBean.getPhaseNum() + "期");

            // Shows "[n/m期]" where n is the first sub-order's planDelivetyNum in larger dark-red
            // text and m is the number of sub-orders; planDelivetyNum 3 with five sub-orders reads
            // "[3/5期]".
            tv_qi.setText(Html.fromHtml("<font color='#333333'>[</font><font color='#9C1635'><big>"+MyBean.getOmsInstallmentOrderSubDtoList().get(0).getPlanDelivetyNum()+"</big></font><font color='#333333'>"+"/"+MyBean.getOmsInstallmentOrderSubDtoList().size()+"期"+"]"+"</font>"));
            // Sub-order statuses 0 to 6 map to fixed labels; any other value leaves tv_zhuangtai
            // with its previous text.
            switch (MyBean.getOmsInstallmentOrderSubDtoList().get(0).getOrderStatus()){
                case 0:
                    tv_zhuangtai.setText("待付款");
                    break;
                case 1:
                    tv_zhuangtai.setText("待发货");
                    break;
                case 2:
                    tv_zhuangtai.setText("已发货");
                    break;
                case 3:
                    tv_zhuangtai.setText("已完成");
                    break;
                case 4:
                    tv_zhuangtai.setText("己关闭");
                    break;
                case 5:
                    tv_zhuangtai.setText("已取消");
                    break;
                case 6:
                    tv_zhuangtai.setText("异常订单");
                    break;
            }
            tv_time.setText(MyBean.getOmsInstallmentOrderSubDtoList().get(0).getInstallmentDeliveryTime());

        }



        //商品的列表
        MineKFAdapter mineKFAdapte = new MineKFAdapter(this, orderListBeans, MyBean);
        // The adapter receives the orderListBeans field and MyBean; the same list object is
        // cleared and refilled from MyBean.getOrderList() further down in this method.
        rv_goods.setAdapter(mineKFAdapte);
        // The stage below branches on this: 1 paid, 8 refund in progress, 9 refund succeeded, 0
        // awaiting payment, 2 awaiting receipt, 5 cancelled, 3 completed, 999 presale. Any other
        // value skips the status stage and leaves those panels as they were.
        status = MyBean.getOrderStatus();
        Logger.i("orderType = %s ,status = %s , preSaleOrderStatus = %s", MyBean.getOrderType(), status, MyBean.getPreSaleOrderStatus());
        // Paid orders split by delivery mode ("0" is express, anything else pickup) and, for
        // presale orders (type 8), by preSaleOrderStatus: 1 shows the presale status and action
        // bar, 2 shows the awaiting-shipment panel for express or the presale pickup row for
        // pickup. Other order types get the regular panels. The shared tail of this branch hides
        // the panels of every other status.
        if (status == 1) {//已支付
            if ("0".equals(MyBean.getOrderDeliveryType())){//快递发货
                constr_store_self.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
                if (MyBean.getOrderType() == 8){
                    switch (MyBean.getPreSaleOrderStatus()){
                        case 1://付订金
                            ll_already_complete_yugou.setVisibility(View.VISIBLE);
                            ll_bottom_reserve.setVisibility(View.VISIBLE);
                        //付定金和付尾款的状态
                        switch (MyBean.getBalancePaymentStatus()) {
                            // Balance status 0 styles tv_buy_after grey and 1 styles it red; its
                            // click handler ignores taps while the status is 0, so grey marks a
                            // button that does nothing. Any other value leaves the style as it
                            // was.
                            case 0://未付款
                                tv_buy_after.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_grey_stroke));
                                tv_buy_after.setTextColor(Color.parseColor("#FF414141"));
                                break;
                            case 1:
                                tv_buy_after.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_red_stroke));
                                tv_buy_after.setTextColor(Color.parseColor("#FF9C1635"));
                                break;
                        }
                        break;
                        case 2://结束
                            constr_wait_fahuo.setVisibility(View.VISIBLE);
                            break;
                    }
                }else {
                    // Express non-presale paid orders show the awaiting-shipment panel, the
                    // buy-again button and the refund row, and hide the presale action bar.
                    tv_buy_again2.setVisibility(View.VISIBLE);
                    constr_wait_fahuo.setVisibility(View.VISIBLE);
                    linear_cancellation_of_order.setVisibility(View.VISIBLE);
                    ll_bottom_reserve.setVisibility(View.GONE);
                }
            }else {
                // Any delivery type other than "0" is treated as pickup. Whatever the order type,
                // paid pickup orders end with the refund row, the buy-again button and the
                // awaiting-shipment panel hidden by the three lines after the inner branch.
                constr_store_self.setVisibility(View.VISIBLE);
                if (MyBean.getOrderType() == 8){
                    switch (MyBean.getPreSaleOrderStatus()){
                        case 1://付订金
                            ll_bottom_reserve.setVisibility(View.VISIBLE);
                            //付定金和付尾款的状态
                            switch (MyBean.getBalancePaymentStatus()) {
                                // Same styling of tv_buy_after from the balance status as in the
                                // express branch above.
                                case 0://未付款
                                    tv_buy_after.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_grey_stroke));
                                    tv_buy_after.setTextColor(Color.parseColor("#FF414141"));
                                    break;
                                case 1:
                                    tv_buy_after.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_red_stroke));
                                    tv_buy_after.setTextColor(Color.parseColor("#FF9C1635"));
                                    break;
                            }
                            break;
                        case 2://结束
                            linear_storre_of_order_yushou.setVisibility(View.VISIBLE);

                            break;
                    }
                }else {
                    linear_storre_of_order.setVisibility(View.VISIBLE);
                    ll_bottom_reserve.setVisibility(View.GONE);
                }
                linear_cancellation_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);
                constr_wait_fahuo.setVisibility(View.GONE);
            }
            // Shared tail of the paid branch: hides the logistics link, the deposit,
            // awaiting-payment, awaiting-receipt, cancelled and completed panels and their bottom
            // bars.
            tv_see_log.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
        } else if (status == 8){
			//申请退款的操作隐藏掉自提的顾客
            if ("0".equals(MyBean.getOrderDeliveryType())){//快递发货
                constr_store_self.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.VISIBLE);

            }else {//自提
                linear_cancellation_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);
            }
            // For both delivery modes constr_store_self and constr_wait_fahuo end up hidden here,
            // whatever the branch above set for them.
            constr_store_self.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            // The refund banner and tv_no_zhong set here are what the tv_no_zhong click handler
            // later acts on; its text "取消退款" marks it as the button that withdraws the refund
            // request.
            linear_top_refund.setVisibility(View.VISIBLE);
            tv_top_refund.setText("退款中");
            tv_no_zhong.setText("取消退款");
            linear_tui_zhong.setVisibility(View.VISIBLE);

            tv_see_log.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
        }else if (status == 9){
            // Refund succeeded: the delivery branch settles the buy-again button and refund row,
            // and constr_store_self and constr_wait_fahuo are hidden after it for both modes.
            if ("0".equals(MyBean.getOrderDeliveryType())){//快递发货
                constr_store_self.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.VISIBLE);
                constr_wait_fahuo.setVisibility(View.VISIBLE);
            }else {//自提
                constr_store_self.setVisibility(View.VISIBLE);
                linear_cancellation_of_order.setVisibility(View.GONE);
                tv_buy_again2.setVisibility(View.GONE);
                constr_wait_fahuo.setVisibility(View.GONE);
            }
            constr_store_self.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            linear_top_refund.setVisibility(View.VISIBLE);
            tv_top_refund.setText("退款成功");
            tv_no_zhong.setText("退款成功");
            // Turning off clickability after initView attached the listener stops taps from
            // reaching onClick, so a finished refund shows "退款成功" as plain text and no
            // cancelRefund request can be sent.
            tv_no_zhong.setClickable(false);
            linear_tui_zhong.setVisibility(View.VISIBLE);

            tv_see_log.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mConstrWaitReceive.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
            constr_store_self1.setVisibility(View.GONE);
        } else if (status == 0) {//待付款
            // Awaiting payment shows the countdown, the payment section and the cancel-or-pay
            // bottom bar, and hides every pickup, shipping and completed panel.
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
            // The countdown length is cancelTime, parsed as "yyyy-MM-dd HH:mm:ss", minus
            // DateUtil.getCurTimeLong(), both in milliseconds. A tick with 754000 ms left shows
            // "12:" in tv_residue_time and "34" in tv_residue_time_sec.
            String cancelTime = MyBean.getCancelTime();
            long serverTime = DateUtil.getCurTimeLong();
            long diff = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - serverTime;
            // setData runs on every reply, including those started from onResume; without
            // cancelling first, the earlier timer would keep writing into the same two views
            // alongside the new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 1000 ms; onFinish does nothing, so the last ticked value stays on screen
            // when time runs out.
            countDownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_residue_time.setText(formatTime1(millisUntilFinished) + ":");
                    tv_residue_time_sec.setText(formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();

            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.VISIBLE);
        } else if (status == 2) {//待收货
            // Awaiting receipt: express orders show the awaiting-receipt panel and bottom bar;
            // pickup orders show the pickup panel and pickup-code row instead.
            if ("0".equals(MyBean.getOrderDeliveryType())){//快递发货
                mConstrWaitReceive.setVisibility(View.VISIBLE);
                ll_bottom_wait_receive.setVisibility(View.VISIBLE);
                constr_store_self.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
            }else {
                constr_store_self.setVisibility(View.VISIBLE);
                linear_storre_of_order.setVisibility(View.VISIBLE);
                mConstrWaitReceive.setVisibility(View.GONE);
                ll_bottom_wait_receive.setVisibility(View.GONE);
            }
            constr_store_self1.setVisibility(View.GONE);
            cont_pay_deposit.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mLlAlreadyCancle.setVisibility(View.GONE);
            ll_already_complete.setVisibility(View.GONE);
            rl_reserve.setVisibility(View.GONE);
            constr_wait_fahuo.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
        } else if (status == 5) {//已取消
            // Cancelled orders show the cancelled header and the cancelled bottom bar, and every
            // other status panel is hidden.
            linear_storre_of_order.setVisibility(View.GONE);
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
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.VISIBLE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.GONE);
            ll_bottom_wait_pay.setVisibility(View.GONE);
        } else if (status == 3) {//已完成
            // With several items, any item with commentStatus 1 shows the review button; if no
            // item has it, the button is hidden.
            if (MyBean.getOrderList().get(0).getOrderItmeList().size() > 1) {//多件商品
                for (int i = 0; i < MyBean.getOrderList().get(0).getOrderItmeList().size(); i++) {
                    if (MyBean.getOrderList().get(0).getOrderItmeList().get(i).getCommentStatus() == 1) {
                        tv_comment.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        tv_comment.setVisibility(View.GONE);
                    }
                }
            } else if (MyBean.getOrderList().get(0).getOrderItmeList().size() == 1) {//单件的
                // Only the first order's items are checked, even when MyBean has several orders.
                // For a single item, commentStatus 0 hides the review button and any other value
                // shows it; an empty item list matches neither branch and leaves the button as it
                // was.
                if (MyBean.getOrderList().get(0).getOrderItmeList().get(0).getCommentStatus() == 0) {
                    tv_comment.setVisibility(View.GONE);
                } else {
                    tv_comment.setVisibility(View.VISIBLE);
                }
            }
            // Express orders show the completed header with the logistics link, except zero-yuan
            // orders (type 3), which hide the link and the step drawn by tvStatus31q, iv31q and
            // line21q. Pickup orders show the pickup completed panel instead.
            if ("0".equals(MyBean.getOrderDeliveryType())){//快递发货
                if (MyBean.getOrderType() == 3){//0元团
                    tv_see_log1.setVisibility(View.GONE);
                }else {
                tv_see_log1.setVisibility(View.VISIBLE);
                }
                constr_store_self1.setVisibility(View.GONE);
                ll_already_complete.setVisibility(View.VISIBLE);
                if (MyBean.getOrderType() == 3){
                    tvStatus31q.setVisibility(View.GONE);
                    iv31q.setVisibility(View.GONE);
                    line21q.setVisibility(View.GONE);
                }else{
                tvStatus31q.setVisibility(View.VISIBLE);
                iv31q.setVisibility(View.VISIBLE);
                line21q.setVisibility(View.VISIBLE);
                }

            }else {
                ll_already_complete.setVisibility(View.GONE);
                tv_see_log1.setVisibility(View.GONE);
                constr_store_self1.setVisibility(View.VISIBLE);
                ll_express_state.setVisibility(View.GONE);

            }
            linear_storre_of_order.setVisibility(View.GONE);
            constr_store_self.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.VISIBLE);
            // Type 16 completed orders hide the buy-same button; the type stage below also hides
            // it for types 2, 3 and 4.
            if (MyBean.getOrderType() == 16){
                tv_buy_again_already_complete.setVisibility(View.GONE);
            }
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
        } else if (status == 999) {//预售
            // Presale status shows the deposit panel, the presale row and the presale action bar,
            // styling tv_buy_after from balancePaymentStatus as in the paid presale branch.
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
            ll_bottom_wait_fahuo.setVisibility(View.GONE);
            linear_cancellation_of_order.setVisibility(View.GONE);
            ll_bottom_wait_receive.setVisibility(View.GONE);
            ll_bottom_already_cancle.setVisibility(View.GONE);
            ll_bottom_already_complete.setVisibility(View.GONE);
            ll_bottom_reserve.setVisibility(View.VISIBLE);
            //付定金和付尾款的状态
            switch (MyBean.getBalancePaymentStatus()) {
                case 0://未付款
                    tv_buy_after.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_grey_stroke));
                    tv_buy_after.setTextColor(Color.parseColor("#FF414141"));
                    break;
                case 1:
                    tv_buy_after.setBackground(NimUIKit.getContext().getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.shape_ret_red_stroke));
                    tv_buy_after.setTextColor(Color.parseColor("#FF9C1635"));
                    break;
            }
            ll_bottom_wait_pay.setVisibility(View.GONE);
        }
        // Order-type overrides run after the status stage, so their hides win: types 2, 3 and 4
        // never show the review, buy-again or buy-same buttons whatever the status. Type 8 shows
        // the promotion amount under "预售优惠" and type 11 under "满减优惠" with a "-¥" prefix, so an
        // amount printing as 30.00 reads "30.00元" or "-¥30.00元".
        int orderType = MyBean.getOrderType();
        if (orderType == 2){//秒杀
            ll_hide_point.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);//已完成订单评论
            tv_buy_again_already_complete.setVisibility(View.GONE);
            tv_buy_again2.setVisibility(View.GONE);
            const_express.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
        }else if (orderType == 3){//0元购
            //隐藏物流状态
            ll_hide_point.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);//已完成订单评论
            tv_buy_again_already_complete.setVisibility(View.GONE);
            tv_buy_again2.setVisibility(View.GONE);
            ll_express_state.setVisibility(View.GONE);
            const_express.setVisibility(View.GONE);
            ll_peisong.setVisibility(View.GONE);
            ll_yun.setVisibility(View.GONE);
            ll_youhuijuan.setVisibility(View.GONE);
        }else if (orderType == 4){//组合商品
            ll_hide_point.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);//已完成订单评论
            tv_buy_again_already_complete.setVisibility(View.GONE);
            tv_buy_again2.setVisibility(View.GONE);
        }else if (orderType == 8){//预售
            ll_hide_point.setVisibility(View.VISIBLE);
            tv_content.setText("预售优惠：");
            ll_yushouyouhui.setVisibility(View.VISIBLE);
            tv_yushou_yunfei.setText(MyBean.getPromotionAmount()+ "元");

        }else if(orderType == 11){//满减优惠
            ll_hide_point.setVisibility(View.VISIBLE);
            ll_yushouyouhui.setVisibility(View.VISIBLE);
            tv_content.setText("满减优惠：");
            tv_yushou_yunfei.setText("-¥" + MyBean.getPromotionAmount()+ "元");
        } else {
            ll_hide_point.setVisibility(View.VISIBLE);
        }
        mTvName.setText(MyBean.getReceiverName());
        //手机号中间四位打码
        if (!TextUtils.isEmpty(MyBean.getReceiverPhone())) {
            // Eleven-character numbers keep the first three and last four characters, so
            // "12345678901" becomes "123****8901". Any other non-empty length is shown unmasked,
            // and an empty or null phone leaves the view's previous text.
            if (MyBean.getReceiverPhone().length() == 11) {
                String receiverPhone = MyBean.getReceiverPhone();
                String phone = receiverPhone.substring(0, 3) + "****" + receiverPhone.substring(7);
                mTvPhone.setText(phone);
            } else {
                mTvPhone.setText(MyBean.getReceiverPhone());
            }
        }
        // Set after every stage, so no status or order type leaves ll_express_state visible.
        ll_express_state.setVisibility(View.GONE);
        // Plain concatenation of the four parts; a null part prints as "null".
        String address = MyBean.getReceiverProvince() + MyBean.getReceiverCity() + MyBean.getReceiverRegion() + MyBean.getReceiverDetailAddress();
        mTvAddress.setText(address);
        // The field list is reused: it is cleared and refilled in place with every order from
        // MyBean, the same object passed to MineKFAdapter above.
        if (orderListBeans != null) {
            orderListBeans.clear();
        }
        for (int i = 0; i < MyBean.getOrderList().size(); i++) {
            orderListBeans.add(MyBean.getOrderList().get(i));
            Log.d("TAG", "setData: " + MyBean.getOrderList().get(i).getStoreName());
        }
        tv_diandan_code.setText(MyBean.getOrderSn());
        tv_buy_date.setText(MyBean.getCreateTime());
        // Zero-yuan orders (type 3) skip this and keep const_express hidden as the type stage left
        // it. Others show the express row for "0"; any other value shows the pickup store's name
        // and address, and the pickup-time line only when getPickupTime is non-empty.
        if (orderType != 3) {
            if ("0".equals(MyBean.getOrderDeliveryType())){
                Log.d("TAG", "setData: " + MyBean.getOrderDeliveryType());
                const_express.setVisibility(View.VISIBLE);
                mine_self_linear.setVisibility(View.GONE);
                mine_mode.setText("快递运输");
            }else {
                const_express.setVisibility(View.GONE);
                mine_self_linear.setVisibility(View.VISIBLE);
                mine_mode.setText("门店自提");
                if (MyBean != null && MyBean.getMerchantOfflineShop() != null) {
                    mine_self.setText(MyBean.getMerchantOfflineShop().getName());
                    mine_self_address.setText(MyBean.getMerchantOfflineShop().getCity() + MyBean.getMerchantOfflineShop().getArea() + MyBean.getMerchantOfflineShop().getAddress());
                    Logger.i("MyBean.getPickupTime() = %s",MyBean.getPickupTime());
                    if (MyBean.getPickupTime() == null || "".equals(MyBean.getPickupTime())) {//如果不为空时在显示
                        mine_quohuo_address.setVisibility(View.GONE);
                    } else {
                        mine_quohuo_address.setVisibility(View.VISIBLE);
                        mine_quohuo_address.setText("取货时间：" + MyBean.getPickupTime());
                    }
                }
            }
        }
        // With more than one store order the buyer-note row is hidden.
        if (MyBean.getOrderList().size() > 1){
            linear_mine_levaing.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(MyBean.getLogisticsInfo())) {
            tv_express.setText("物流状态:  " + MyBean.getLogisticsInfo());
        } else {
            tv_express.setText("物流状态:  " + "空");
        }

        BigDecimal dingjin = MyBean.getPayAmount();
        BigDecimal yuhuika = MyBean.getCouponAmount();
        BigDecimal youhui = MyBean.getFreightAmount();
        BigDecimal shiji = dingjin.add(yuhuika).add(youhui);
        double v = dingjin.doubleValue();

        double v1 = yuhuika.doubleValue();
        double v2 = youhui.doubleValue();

        // Total, paid, stored-value card and freight amounts are shown as "¥" followed by the bean
        // values as printed.
        tv_price_dingjin.setText("¥" + MyBean.getTotalAmount());//这个应该算实际费用把,也就是没有优惠的钱
        tv_price_shiji.setText("¥" + MyBean.getPayAmount());//这个应该算实际付款价格
        tv_price_chuzhika.setText("¥" + MyBean.getCardAmount());
        tv_price_yunfei.setText("¥" + MyBean.getFreightAmount());
        // Pay type 9 relabels the two rows as entitlement discount and entitlement card and shows
        // the promotion amount; any other pay type shows the coupon amount under "优惠券" and the
        // card row under "储值卡".
        if (MyBean.getPayType() == 9) {
            tvTextPriceYouhui.setText("权益立减:");
            tv_price_youhui.setText("¥" + MyBean.getPromotionAmount());
            tvTextPriceChuzhika.setText("权益卡:");
        } else {
            tvTextPriceYouhui.setText("优惠券:");
            tv_price_youhui.setText("¥" + MyBean.getCouponAmount());
            tvTextPriceChuzhika.setText("储值卡:");
        }
        // An empty or null note shows the fixed text "用户未留言".
        if (!TextUtils.isEmpty(MyBean.getNote())) {
            tv_liuyan.setText(MyBean.getNote());

        } else {
            tv_liuyan.setText("用户未留言");
        }

        // Invoice row: no invoice, or type 0, shows "不开发票" with the hint and no action; other
        // types show the kind for 1 or 2, the detail line and the action, labelled by billStatus 0
        // or 1. A non-zero type with a billStatus outside 0 and 1 leaves the row as it was.
        UmsInvoiceBean umsInvoice = MyBean.getUmsInvoice();
        if (umsInvoice != null) {
            // The sheet prefills from this invoiceBean, and invoiced becomes its id for viewing
            // and updating.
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
        // The order status then overrides the action label: 0 to 2 give "修改抬头" and anything above
        // 2 gives "查看发票", whatever billStatus chose above. onClick decides by this text, so the
        // label is what records whether tapping edits or views; a negative status keeps the label
        // chosen above.
        switch (MyBean.getOrderStatus()) {
            case 0:
            case 1:
            case 2:
                tv_change_header.setText("修改抬头");
                break;
            default:
                if (MyBean.getOrderStatus() > 2) {
                    tv_change_header.setText("查看发票");
                }
                break;
        }
    }

    /**
     * Same flow as initData but through the refund detail request used for orderStatus 8, 9 and
     * 10. Each call adds a new observer to the LiveData returned by the view model; a null reply
     * keeps the loading state because showLoadSuccess is reached only for a non-null bean.
     */
    private void initDataTuiKuan() {
        showLoading();
        mViewModel.orderDetailsyuikuan(myOrderId).observe(this, new Observer<OrderDetailsBean>() {
            @Override
            public void onChanged(OrderDetailsBean  bean) {
                if (bean != null){
                    showLoadSuccess();
                    MyBean = bean;
                    invoiceLimit = bean.getInvoiceLimit();
                    Logger.d("RYQ_LOG invoiceLimit = %s", invoiceLimit + "");
                    setData();
                }
            }
        });
    }

    /**
     * Regular detail request. The observer stores the reply in MyBean and copies invoiceLimit
     * before calling setData, because setData reads MyBean and the invoice sheet reads
     * invoiceLimit. Also called after a successful cancel so the screen redraws for the new
     * status.
     */
    private void initData() {
        showLoading();
        mViewModel.orderDetails(myOrderId).observe(this, new Observer<OrderDetailsBean>() {
            @Override
            public void onChanged(OrderDetailsBean bean) {
                if (bean != null) {
                    showLoadSuccess();
                    MyBean = bean;
                    invoiceLimit = bean.getInvoiceLimit();
                    Logger.d("RYQ_LOG invoiceLimit = %s", invoiceLimit + "");
                    setData();
                }
            }
        });
    }

    /**
     * Requires "orderId" as a long in the intent extras; a missing id fails the unboxing cast.
     * "orderStatus" is read as an int and defaults to 0 when absent.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        myOrderId = (long) bundle.get("orderId");
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        Logger.d("orderStatus = %s", orderStatus);
        // Statuses 8, 9 and 10 use the refund detail request; every other value, including the
        // default 0, uses the regular one.
        if (orderStatus == 8 || orderStatus == 9 || orderStatus == 10){
            initDataTuiKuan();
        }else{
            initData();
        }
    }

    /**
     * Cancelling the timer and dismissing the pickup popup here keeps neither running past the
     * screen; the popup field is cleared as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        ImmersionBar.destroy(this, null);
    }

    //用户取消订单
    public void cancleOrder(long orderId) {
        // On code 200 it toasts and re-fetches with initData, so setData redraws the screen for
        // the cancelled status; any other code shows nothing.
        mViewModel.cancleOrder(orderId).observe(this, response -> {
            if (response.code == 200) {
                ToastUtils.showToast("取消订单成功");
                initData();
            }
        });
    }

    /**
     * Dispatches on the view id. Most branches read MyBean and need a detail reply to have arrived
     * first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_header) {//修改抬头
            // The label set in setData or kept from the sheet decides the action: "修改抬头" opens the
            // invoice sheet, "查看发票" opens InvoiceActivity for invoiced; any other text does
            // nothing.
            if ("修改抬头".equals(tv_change_header.getText())) {
                bottomPopupView();
            } else if ("查看发票".equals(tv_change_header.getText())) {
                InvoiceActivity.start(this, invoiced);
            }
        } else if (id == R.id.tv_cancle_wait_bottom) {//取消待付款订单
            // Built once and reused on later taps; its confirm sends cancleOrder for myOrderId and
            // its cancel closes it.
            if (canclePop == null) {
                canclePop = new MsgCenterPop(this);
                canclePop.setTitle("是否确认取消订单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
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
            canclePop.showDialog();
        } else if (id == R.id.tv_go_pay) {//待付款去支付
            goPay();
        } else if (id == R.id.tv_ok_receive) {//确认收货
            // okReceive and deletePopu take MyBean.getId(), the fetched order's own id, not
            // myOrderId.
            okReceive(MyBean.getId());
        } else if (id == R.id.tv_delete_order_bottom) {//删除订单
            deletePopu(MyBean.getId());
        } else if (id == R.id.tv_buy_again) {//再来一单
            // tv_buy_again, tv_buy_again2 and tv_buy_again_already_complete all go through addCar.
            addCar();
        } else if (id == R.id.tv_cancle_order_bottom) {//取消订单
        } else if (id == R.id.tv_buy_after) {//申请再来一单
            // tv_buy_after is styled grey while the balance is unpaid (status 0) and taps then do
            // nothing. Otherwise a one-item cart is built from the first item of the first order
            // and passed with a one-line order request to WriteOrderActivity.
            if (MyBean.getBalancePaymentStatus() == 0){
                return;
            }
            ArrayList<ShoppingCarDataBean> shoppingCarDataBeanList = new ArrayList<>();
            ShoppingCarDataBean shoppingCarDataBean = new ShoppingCarDataBean();
            shoppingCarDataBean.setStoreId(MyBean.getStoreId());
            shoppingCarDataBean.setStoreName(MyBean.getStoreName());
            ArrayList<ShoppingCarDataBean.ListBean> listBeans = new ArrayList<>();
            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
            // Product key, activity id and product id here, and quantity, SKU code and SKU id
            // below, all come from the first item of the first order, so this path needs at least
            // one order with at least one item.
            listBean.setProductAttrKey(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductAttrKey());
            listBean.setActivityid(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getActivityId());
            listBean.setProductId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductId());
            listBeans.add(listBean);
            shoppingCarDataBean.setList(listBeans);
            shoppingCarDataBeanList.add(shoppingCarDataBean);
            WriteOrderRequestBean requestBean = new WriteOrderRequestBean();
            ArrayList<WriteOrderRequestBean.ListBean> orderStoreListBeans = new ArrayList<>();
            WriteOrderRequestBean.ListBean orderStoreListBean = new WriteOrderRequestBean.ListBean();
            orderStoreListBean.setQuantity(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductQuantity());
            orderStoreListBean.setSkuCode(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductSkuCode());
            orderStoreListBean.setId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductSkuId());
            orderStoreListBeans.add(orderStoreListBean);
            requestBean.setList(orderStoreListBeans);
            WriteAdressBean writeAdressBean = new WriteAdressBean();
            // The delivery type must be non-null here, since equals is called on it. "0" copies
            // the receiver's address, name and phone; "1" copies the pickup shop's id, name and
            // address and needs getMerchantOfflineShop() to be non-null. Any other value sends
            // only the delivery type.
            writeAdressBean.setOrderDeliveryType(MyBean.getOrderDeliveryType());
            if ( MyBean.getOrderDeliveryType().equals("0")){
                writeAdressBean.setReceiverProvince(MyBean.getReceiverProvince());
                writeAdressBean.setReceiverCity(MyBean.getReceiverCity());
                writeAdressBean.setReceiverRegion(MyBean.getReceiverRegion());
                writeAdressBean.setReceiverDetailAddress(MyBean.getReceiverDetailAddress());
                writeAdressBean.setReceiverName(MyBean.getReceiverName());
                writeAdressBean.setReceiverPhone(MyBean.getReceiverPhone());
            }
            if (MyBean.getOrderDeliveryType().equals("1")){
                WriteAdressBean.MerchantOfflineShop merchantOfflineShop = new WriteAdressBean.MerchantOfflineShop();
                merchantOfflineShop.setId(MyBean.getMerchantOfflineShop().getId());
                merchantOfflineShop.setName(MyBean.getMerchantOfflineShop().getName());
                merchantOfflineShop.setAddress(MyBean.getMerchantOfflineShop().getAddress());
                writeAdressBean.setMerchantOfflineShop(merchantOfflineShop);
            }
            WriteOrderActivity.start(NimUIKit.getContext(), 1, 0, shoppingCarDataBeanList, requestBean,5,MyBean.getStoreId(),MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductSkuCode() ,MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductQuantity()+"",MyBean.getOrderList().get(0).getOrderItmeList().get(0).getActivityId(),1 ,MyBean.getOrderList().get(0).getOrderItmeList().get(0).getOrderId(),writeAdressBean);
        } else if (id == R.id.tv_buy_again2) {//再来一单
            addCar();
        } else if (id == R.id.tv_delete_order) {//删除订单
            deletePopu(MyBean.getId());
        } else if (id == R.id.tv_see_log || id == R.id.tv_see_log1) {//查看物流
            // Tracking numbers and carriers are stored as JSON string arrays and parsed here. More
            // than one number asks the server for every parcel and lists them in the multi-parcel
            // popup; exactly one opens LookExpressActivity with the first number and, when
            // present, the first carrier. A list that ListUtils.isEmpty reports empty does
            // nothing.
            List<String> strings = GsonUtil.analysisArray(MyBean.getDeliverySn(), String.class);
            List<String> strings1 = GsonUtil.analysisArray(MyBean.getDeliveryCompany(), String.class);
            if (!ListUtils.isEmpty(strings)){

            if (strings != null && strings.size() > 1) {
                // The parcel query is keyed by myOrderId, not by the parsed numbers; a null reply
                // shows nothing.
                mViewModel.deliveryQuery(myOrderId).observe(this, new Observer<List<DeliveryQueryBean>>() {
                    @Override
                    public void onChanged(List<DeliveryQueryBean> deliveryQueryBeans) {
                        if (deliveryQueryBeans != null) {
                            duoBaoGuo(deliveryQueryBeans);
                        }
                    }
                });
            } else {
                ExpressRequestBean expressRequestBean = new ExpressRequestBean();
                // LookExpressActivity opens only when both raw strings are non-null; an empty
                // carrier list leaves delivery_company unset.
                if (MyBean.getDeliverySn() != null && MyBean.getDeliveryCompany() != null) {
                    if (!ListUtils.isEmpty(strings)){
                    expressRequestBean.setDelivery_no(strings.get(0));
                    }
                    if (!ListUtils.isEmpty(strings1)){
                    expressRequestBean.setDelivery_company(strings1.get(0));
                    }
                    LookExpressActivity.start(this, expressRequestBean);

                }

            }
            }
        } else if (id == R.id.tv_comment) {//综合评价
            // Three shapes: several store orders flatten every item of every order into the
            // multi-review screen; one order with several items sends those items; one order with
            // one item opens the editor directly and is the only path that also sets storeId.
            // Other shapes, such as an empty item list, do nothing.
            if (MyBean.getOrderList().size() > 1) {
                List<CommentMoreBean> beanList = new ArrayList<>();
                for (int i = 0; i < MyBean.getOrderList().size(); i++) {
                    for (int j = 0; j < MyBean.getOrderList().get(i).getOrderItmeList().size(); j++) {
                        CommentMoreBean commentMoreBean = new CommentMoreBean();
                        commentMoreBean.setOrderId(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getOrderId());
                        commentMoreBean.setOrderSn(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getOrderSn());
                        commentMoreBean.setProductId(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductId());
                        commentMoreBean.setProductName(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductName());
                        commentMoreBean.setProductBrand(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductBrand());
                        commentMoreBean.setProductSn(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductSn());
                        commentMoreBean.setProductPrice(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductPrice());
                        commentMoreBean.setProductQuantity(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductQuantity());
                        commentMoreBean.setProductSkuId(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductSkuId());
                        commentMoreBean.setProductSkuCode(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductSkuCode());
                        commentMoreBean.setProductCategoryId(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductCategoryId());
                        commentMoreBean.setCommentStatus(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getCommentStatus());
                        commentMoreBean.setProductPic(MyBean.getOrderList().get(i).getOrderItmeList().get(j).getProductPic());
                        beanList.add(commentMoreBean);
                    }
                }
                MoreGoodsOrderCommentsActivity.start(this, beanList);
            } else if (MyBean.getOrderList().size() == 1 && MyBean.getOrderList().get(0).getOrderItmeList().size() > 1) {
                List<CommentMoreBean> beanList1 = new ArrayList<>();
                for (int k = 0; k < MyBean.getOrderList().get(0).getOrderItmeList().size(); k++) {
                    CommentMoreBean commentMoreBean1 = new CommentMoreBean();
                    commentMoreBean1.setOrderId(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getOrderId());
                    commentMoreBean1.setOrderSn(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getOrderSn());
                    commentMoreBean1.setProductId(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductId());
                    commentMoreBean1.setProductName(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductName());
                    commentMoreBean1.setProductBrand(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductBrand());
                    commentMoreBean1.setProductSn(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductSn());
                    commentMoreBean1.setProductPrice(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductPrice());
                    commentMoreBean1.setProductQuantity(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductQuantity());
                    commentMoreBean1.setProductSkuId(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductSkuId());
                    commentMoreBean1.setProductSkuCode(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductSkuCode());
                    commentMoreBean1.setProductCategoryId(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductCategoryId());
                    commentMoreBean1.setCommentStatus(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getCommentStatus());
                    commentMoreBean1.setProductPic(MyBean.getOrderList().get(0).getOrderItmeList().get(k).getProductPic());
                    beanList1.add(commentMoreBean1);
                }
                MoreGoodsOrderCommentsActivity.start(this, beanList1);
            } else if (MyBean.getOrderList().size() == 1 && MyBean.getOrderList().get(0).getOrderItmeList().size() == 1) {//只有一个item的时候:
                CommentMoreBean commentMoreBean1 = new CommentMoreBean();
                commentMoreBean1.setOrderId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getOrderId());
                commentMoreBean1.setOrderSn(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getOrderSn());
                commentMoreBean1.setProductId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductId());
                commentMoreBean1.setProductName(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductName());
                commentMoreBean1.setProductBrand(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductBrand());
                commentMoreBean1.setProductSn(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductSn());
                commentMoreBean1.setProductPrice(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductPrice());
                commentMoreBean1.setProductQuantity(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductQuantity());
                commentMoreBean1.setProductSkuId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductSkuId());
                commentMoreBean1.setProductSkuCode(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductSkuCode());
                commentMoreBean1.setProductCategoryId(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductCategoryId());
                commentMoreBean1.setCommentStatus(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getCommentStatus());
                commentMoreBean1.setProductPic(MyBean.getOrderList().get(0).getOrderItmeList().get(0).getProductPic());
                commentMoreBean1.setStoreId(MyBean.getStoreId());
                CommentEditorActivity.start(v.getContext(), 0, 0, commentMoreBean1, 1);
            }
        } else if (id == R.id.tv_buy_again_already_complete) {//购买同款
            addCar();
        } else if (id == R.id.tv_copy) {//复制
            // Copies the order number shown in tv_diandan_code under the clip label "copy".
            mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("copy", tv_diandan_code.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");
        } else if (id == R.id.tv_left) {
            // The back arrow just closes the screen.
            finish();
        } else if (id == R.id.tv_cancellation_of_order || id == R.id.tv_store_of_order) {//快递发货/门店自提申请退款
            //申请售后
            Intent refundIntent = new Intent(MineOrderDetailsActivity.this, ApplyRefundActivity.class);
            // Both refund buttons open ApplyRefundActivity with the order's id under request code
            // 1001; onActivityResult reads the outcome.
            refundIntent.putExtra("id", MyBean.getId());
            startActivityForResult(refundIntent, 1001);
        } else if (id == R.id.tv_take_code || id == R.id.tv_take_code_yushou) {//查看提货码
            // Periodic-purchase orders (type 14) open the "/PickupCode" route, started from
            // NimUIKit.getContext() with the new-task flag; other orders open the pickup popup
            // anchored to linear_total.
            if (MyBean.getOrderType() == 14) {//定期购
                new DefaultUriRequest(NimUIKit.getContext(), "/PickupCode")
                        .putExtra("id", MyBean.getId())
                        .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .start();
            } else {
                PickUp(linear_total);
            }
        } else if (id == R.id.tv_no_zhong) {//取消退款
            // On code 200 the refund banner and button are hidden and the paid-order panels are
            // restored locally for the delivery mode, matching what setData shows for a paid
            // non-presale order; nothing is re-fetched. Any other code changes nothing.
            mViewModel.cancelRefund(MyBean.getId()).observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    if (baseResponse.code == 200) {
                        ToastUtils.showToast("取消退款成功");
                        linear_top_refund.setVisibility(View.GONE);
                        linear_tui_zhong.setVisibility(View.GONE);
                        if ("0".equals(MyBean.getOrderDeliveryType())){//快递发货
                        constr_store_self.setVisibility(View.GONE);
                        linear_storre_of_order.setVisibility(View.GONE);
                            tv_buy_again2.setVisibility(View.VISIBLE);
                            constr_wait_fahuo.setVisibility(View.VISIBLE);
                            linear_cancellation_of_order.setVisibility(View.VISIBLE);
                    }else {
                        constr_store_self.setVisibility(View.VISIBLE);
                            linear_storre_of_order.setVisibility(View.VISIBLE);
                            linear_cancellation_of_order.setVisibility(View.GONE);
                            tv_buy_again2.setVisibility(View.GONE);
                            constr_wait_fahuo.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code, result code and "code" extra are all 1001 counts as a
        // submitted refund; the screen then switches locally to the refunding banner and hides the
        // refund, pickup and awaiting-shipment panels without re-fetching. Any other result leaves
        // the screen unchanged.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            int code = data.getIntExtra("code", -1);
            if (1001 == code) {//标识申请售后成功
                linear_tui_zhong.setVisibility(View.VISIBLE);//退款中
                linear_cancellation_of_order.setVisibility(View.GONE);
                linear_storre_of_order.setVisibility(View.GONE);
                constr_store_self.setVisibility(View.GONE);
                constr_wait_fahuo.setVisibility(View.GONE);
                linear_top_refund.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Orders shown by MineKFAdapter; setData refills this same list object on each reply.
     */
    private List<OrderDetailsBean.OrderListBean> orderListBeans = new ArrayList<>();
    /**
     * Anchor view the pickup-code popup is shown below.
     */
    private RelativeLayout linear_total;
    private LinearLayout ll_bottom_reserve;
    /**
     * Multi-parcel popup, built on the first duoBaoGuo call and reused on later calls.
     */
    private CenterPopupView duoBaoGuo;

    //门店自提 提取提货码
    private void PickUp(RelativeLayout linear_total) {
        // The popup is built and shown only while mPopupWindow is null, so taps while it is open
        // do nothing; its close button clears the field, letting the next tap rebuild it from the
        // current MyBean. Code, shop and contact fill in only when the order has a pickup shop;
        // otherwise the popup opens with the layout's own text.
        if (mPopupWindow == null) {
            View view = View.inflate(this, R.layout.pick_up_pop, null);
            TextView pick_code = view.findViewById(R.id.pick_code);
            ImageView pick_logo = view.findViewById(R.id.pick_logo);
            TextView pick_up_name = view.findViewById(R.id.pick_up_name);
            TextView pick_address = view.findViewById(R.id.pick_address);
            TextView pick_phone = view.findViewById(R.id.pick_phone);
            TextView pick_exit = view.findViewById(R.id.pick_exit);
            ImageView tiaoxingma = view.findViewById(R.id.iv_tiaoxingma);
            if (MyBean != null && MyBean.getMerchantOfflineShop() != null) {
                pick_code.setText(MyBean.getPickupCode());
                // The pickup code is also drawn as a 250 by 50 barcode.
                tiaoxingma.setImageBitmap(ZXingUtils.creatBarcode(MyBean.getPickupCode(), 250, 50));
                pick_up_name.setText(MyBean.getMerchantOfflineShop().getName());
                pick_address.setText("地址 : " + MyBean.getMerchantOfflineShop().getProvince() + MyBean.getMerchantOfflineShop().getCity() + MyBean.getMerchantOfflineShop().getArea() + MyBean.getMerchantOfflineShop().getAddress());
                pick_phone.setText("电话 : " + MyBean.getMerchantOfflineShop().getPhone());
                // Store id 0 shows logo_storid_1 and any other id shows logo_storid_0.
                if (MyBean.getStoreId() == 0) {
                    pick_logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_storid_1));
                } else {
                    pick_logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_storid_0));
                }
            }
            // Full-screen popup dropped below linear_total.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAsDropDown(linear_total);
            pick_exit.setOnClickListener(new View.OnClickListener() {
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

    //删除订单
    private void deletePopu(int id) {
        // A new confirm window is built on each tap. On confirm the order is deleted; a 200 reply
        // toasts, puts the id as "orderId" into this screen's intent, sets that intent as the
        // result with code 666 and finishes. Any other code leaves the screen open with no
        // message.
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
                        mViewModel.deleteOrder(id).observe(MineOrderDetailsActivity.this, response -> {
                            // Only code 200 counts as success.
                            if (response.code != 200) {
                                return;
                            }
                            ToastUtils.showToast("删除订单成功");
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", id);
                            intent.putExtras(bundle);
                            MineOrderDetailsActivity.this.setResult(666, intent);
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

    //是否确认收货
    private void okReceive(int id) {
        // On confirm the goods are confirmed and the screen finishes on any reply, whatever its
        // code.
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
                        mViewModel.confirmGoods(id).observe(MineOrderDetailsActivity.this, response -> {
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

    //再来一单
    private void addCar() {
        // Asks the server to put this order's goods back into the cart; code 200 opens the cart
        // screen, any other code toasts the server's message.
        int id = MyBean.getId();
        mViewModel.bugAgain(id).observe(this, new Observer<BaseResponse>() {

            @Override
            public void onChanged(BaseResponse response) {
                if (response.code == 200) {
                    ShopCarActivity.start(MineOrderDetailsActivity.this, 1);
                } else {
                    ToastUtils.showToast(response.message);
                }
            }
        });
    }

    //去支付完成
    private void goPay() {
        // Payment continues in PayActivity with the order's paid amount, id, number, and
        // cancelTime as the deadline, the same cancelTime the countdown uses.
        GenerateOrder generateOrder = new GenerateOrder();
        generateOrder.setAmount(MyBean.getPayAmount());
        generateOrder.setOrderId(MyBean.getId());
        generateOrder.setOrderSn(MyBean.getOrderSn());
        generateOrder.setDeadtime(MyBean.getCancelTime());
        PayActivity.start(this, generateOrder);
    }

    /**
     * The popup and its adapter are created on the first call, and the adapter gets the parcel
     * list captured when the popup was built. Tapping a parcel opens LookExpressActivity2 for it.
     * Outside taps and back do not close the popup; only iv_close does.
     */
    public void duoBaoGuo(List<DeliveryQueryBean> deliveryQueryBeans) {
        if (duoBaoGuo == null) {
            duoBaoGuo = (CenterPopupView) new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new CenterPopupView(this) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.popup_duobaoguo;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            ImageView iv_close = findViewById(R.id.iv_close);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    duoBaoGuo.dismiss();
                                }
                            });

                            RecyclerView recyclerView = findViewById(R.id.rv_duobaoguo);
                            DuoBaoGuoAdapter duoBaoGuoAdapter = new DuoBaoGuoAdapter(deliveryQueryBeans);
                            recyclerView.setAdapter(duoBaoGuoAdapter);
                            duoBaoGuoAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    LookExpressActivity2.start(MineOrderDetailsActivity.this, deliveryQueryBeans.get(position));
                                }
                            });
                        }
                    });
        }
        duoBaoGuo.show();
    }

    /**
     * onCreate first applies invoiceLimit to the VAT option, then prefills the controls and type1,
     * type2 and contentType from invoiceBean, and only afterwards attaches the radio listeners.
     * Because the listeners come last, the prefill's setChecked calls do not run them, which is
     * why the prefill assigns the three fields itself.
     */
    public void bottomPopupView() {
        // A new popup is built on every call, with values from invoiceBean and the
        // selections.
        bottomPopupView = (BottomPopupView)
                new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(new BottomPopupView(this) {
                            @Override
                            protected int getImplLayoutId() {
                                return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                ImageView iv_x_close = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close);
                                iv_x_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomPopupView.dismiss();
                                    }
                                });

                                RadioGroup rg_invoice2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);//发票抬头
                                RadioGroup rg_invoice = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);//发票类型
                                RadioGroup rg_invoice3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);//发票内容方式
                                RadioButton rb_invoice_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);
                                RadioButton rb_invoice_erp = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);
                                RadioButton rb_invoice_else = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);
                                RadioButton rb_invoice_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);
                                RadioButton rb_invoice_goods_information = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);
                                RadioButton rb_invoice_goods_content = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);
                                TextView tv_n9 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);
                                RelativeLayout rl_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);//个人
                                RelativeLayout rl_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);
                                RelativeLayout rl_unit_open = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);

                                TextView tv_unfold = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);//去展开
                                TextView tv_name4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);
                                ImageView iv_down2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);
                                TextView tv_pack_up = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);
                                TextView tv_n3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);
                                ImageView iv_up2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);
                                Button btn_ok = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                                EditText et_cell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);//个人手机号
                                EditText et_cell_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);//单位手机号
                                EditText et_email = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);
                                EditText et_email_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);//邮箱
                                EditText et_unit_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);//单位名称
                                EditText et_code = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);//税号
                                EditText et_login_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);//地址
                                EditText et_login_tell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);//电话
                                EditText et_bank_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);//银行名称
                                EditText et_bank_number = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);//开户行账号

                                // invoiceLimit 2 enables and checks the VAT button; any other
                                // value greys, disables and unchecks it. getChildAt(1) is expected
                                // to be rb_invoice_else, the button handled next to it.
                                if (invoiceLimit == 2) {
                                    rg_invoice.getChildAt(1).setEnabled(true);
                                    rb_invoice_else.setChecked(true);
                                } else {
                                    rb_invoice_else.setTextColor(getResources().getColor(R.color.color_FF999999));
                                    rg_invoice.getChildAt(1).setEnabled(false);
                                    rb_invoice_else.setChecked(false);
                                }
                                // Keeps the last input that passes isEmail in email_ed; invalid
                                // text leaves the previous value in place.
                                et_email.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String email_ed1 = s.toString();
                                        if (PhoneVerifyUtil.isEmail(email_ed1)) {
                                            email_ed = email_ed1;
                                        }
                                    }
                                });
                                TextView tv_n4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);
                                TextView tv_zz_describe = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);
                                LinearLayout ll_dianzi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);
                                LinearLayout ll_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);
                                RelativeLayout rl_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);

                                //增值税专用发票
                                EditText et_unit_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);
                                EditText et_code_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);
                                EditText et_login_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);
                                EditText et_login_tell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);
                                EditText et_bank_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);
                                EditText et_bank_number_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);
                                RadioButton rb_invoice_goods_information_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);
                                EditText et_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz);
                                EditText et_cell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);
                                EditText et_address_detail_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);
                                TextView tv_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);
                                ImageView iv_invoice_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);

                                // Prefill: content type 0 or 1 checks the matching content button;
                                // type 1 fills the electronic form and invoiceDzBean, with title 0
                                // for a person and 1 for a unit; type 2 fills the VAT form and
                                // beannn. Only non-empty stored values are written, so empty ones
                                // leave inputs blank. Another type or title leaves type1 or type2
                                // at their previous values.
                                if (invoiceBean != null) {
                                    if (invoiceBean.getContentType() == 0) {//发票内容
                                        contentType = 0;
                                        invoiceDzBean.setContentType(contentType);
                                        rb_invoice_goods_information.setChecked(true);
                                        rb_invoice_goods_content.setChecked(false);
                                    } else if (invoiceBean.getContentType() == 1) {//商品详情
                                        contentType = 1;
                                        invoiceDzBean.setContentType(contentType);
                                        rb_invoice_goods_information.setChecked(false);
                                        rb_invoice_goods_content.setChecked(true);
                                    }
                                    switch (invoiceBean.getType()) {//发票类型
                                        case 1:
                                            type1 = 1;
                                            invoiceDzBean.setType1(1);
                                            tv_zz_describe.setVisibility(View.GONE);
                                            tv_n4.setVisibility(View.VISIBLE);
                                            ll_dianzi.setVisibility(View.VISIBLE);
                                            ll_zengzhi.setVisibility(View.GONE);
                                            rl_zengzhi.setVisibility(View.GONE);
                                            rb_invoice_erp.setChecked(true);
                                            rb_invoice_else.setChecked(false);

                                            switch (invoiceBean.getTitle()) {
                                                case 0:
                                                    rl_person.setVisibility(View.VISIBLE);
                                                    rl_unit.setVisibility(View.GONE);
                                                    type2 = 0;
                                                    invoiceDzBean.setType2(0);
                                                    rb_invoice_person.setChecked(true);
                                                    rb_invoice_unit.setChecked(false);

                                                    //判断内容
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

                                                    break;
                                                case 1:
                                                    rl_person.setVisibility(View.GONE);
                                                    rl_unit.setVisibility(View.VISIBLE);
                                                    type2 = 1;
                                                    invoiceDzBean.setType2(1);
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

                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        case 2:
                                            type1 = 2;
                                            // VAT values go into beannn rather than invoiceDzBean,
                                            // since the VAT submit sends beannn.
                                            beannn.setType1(2);
                                            tv_zz_describe.setVisibility(View.VISIBLE);
                                            tv_n4.setVisibility(View.GONE);
                                            ll_dianzi.setVisibility(View.GONE);
                                            ll_zengzhi.setVisibility(View.VISIBLE);
                                            rl_zengzhi.setVisibility(View.VISIBLE);
                                            rb_invoice_erp.setChecked(false);
                                            rb_invoice_else.setChecked(true);

                                            if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                                beannn.setBusinessName(invoiceBean.getBusinessName());
                                                et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                            }

                                            if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                                beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                                et_code_zz.setText(invoiceBean.getBusinessCode());
                                            }

                                            if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                                beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                                et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                            }

                                            if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                                beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                                et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                            }

                                            if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                                beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                                et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                            }

                                            if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                                beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                                et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                            }

                                            if (!TextUtils.isEmpty(invoiceBean.getReceiverName())) {
                                                beannn.setReceiverName(invoiceBean.getReceiverName());
                                                et_name_zz.setText(invoiceBean.getReceiverName());
                                            }
                                            if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())) {
                                                beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                                et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                            }
                                            // The region text needs province and city; the
                                            // district is appended only when it is set too. With
                                            // only province and city the text is their
                                            // concatenation and no district goes into beannn.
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

                                            if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())) {
                                                beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                                et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());
                                            }
                                            // A stored content type of 2 checks the VAT content
                                            // button; 2 is also the value the VAT submit sends.
                                            if (invoiceBean.getContentType() == 2) {//发票内容
                                                contentType = 2;
                                                beannn.setContentType(contentType);
                                                rb_invoice_goods_information_zz.setChecked(true);
                                            }
                                            break;


                                    }
                                }
                                // tv_n3 opens the invoice notice popup.
                                tv_n3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        centerPopup();
                                    }
                                });
                                iv_invoice_address.setOnClickListener(new View.OnClickListener() {//点击选择地址
                                    @Override
                                    public void onClick(View v) {
                                        // The picker gets the shared addList. On finish, name_p,
                                        // name_c and name_t are read from the nodes at depths two,
                                        // three and four along p, c, a and t, code from the
                                        // depth-four node, and tv_address_zz shows the three names
                                        // joined. These fields are what the VAT submit later sends
                                        // as the region.
                                        ASelectAddressPop mAAlertDialog = new ASelectAddressPop(addList);
                                        mAAlertDialog.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                            @Override
                                            public void finish(int p, int c, int a, int t) {
                                                if (StringUtils.isNoEmpty(t + "")) {
                                                    AddressDao.findAddress(addList, p, c, a, t);
                                                    name_p = addList.get(p).getChildren().get(c).getName();
                                                    name_c = addList.get(p).getChildren().get(c).getChildren().get(a).getName();
                                                    name_t = addList.get(p).getChildren().get(c).getChildren().get(a).getChildren().get(t).getName();
                                                    code = addList.get(p).getChildren().get(c).getChildren().get(a).getChildren().get(t).getCode();
                                                    tv_address_zz.setText(name_p + name_c + name_t);
                                                } else {
                                                    AddressDao.findAddress(addList, p, c, a, t);
                                                    name_p = addList.get(p).getChildren().get(c).getName();
                                                    name_c = addList.get(p).getChildren().get(c).getChildren().get(a).getName();
                                                    code = addList.get(p).getChildren().get(c).getChildren().get(a).getChildren().get(t).getCode();
                                                    tv_address_zz.setText(name_p + name_c);
                                                }
                                            }
                                        });
                                        mAAlertDialog.show(getFragmentManager(), "address");
                                    }
                                });

                                // Person shows the person fields and sets type2 to 0; unit shows
                                // the unit fields, sets type2 to 1 and copies the stored phone
                                // into the unit phone field when there is one.
                                rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
                                // Updates the type1 that btn_ok branches on.
                                rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        // The electronic button sets type1 to 1 and shows its
                                        // form; the other button sets type1 to 2 and shows the VAT
                                        // form with its description.
                                        if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp) {//电子发票
                                            invoiceType = 1;
                                            type1 = 1;
                                            tv_zz_describe.setVisibility(View.GONE);
                                            tv_n4.setVisibility(View.VISIBLE);
                                            ll_dianzi.setVisibility(View.VISIBLE);
                                            ll_zengzhi.setVisibility(View.GONE);
                                            rl_zengzhi.setVisibility(View.GONE);
                                        } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else) {//其他
                                            type1 = 2;
                                            tv_zz_describe.setVisibility(View.VISIBLE);
                                            tv_n4.setVisibility(View.GONE);
                                            ll_dianzi.setVisibility(View.GONE);
                                            ll_zengzhi.setVisibility(View.VISIBLE);
                                            rl_zengzhi.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                // The content choice sets contentType to 0 or 1 and swaps the
                                // explanation shown in tv_n9.
                                rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {//发票内容
                                            contentType = 0;
                                            tv_n9.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                        } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {//商品详情
                                            contentType = 1;
                                            tv_n9.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                        }
                                    }
                                });
                                // The arrows expand and collapse the extra unit fields in
                                // rl_unit_open and swap the fold labels.
                                iv_down2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv_unfold.setVisibility(View.GONE);
                                        iv_down2.setVisibility(View.GONE);
                                        tv_pack_up.setVisibility(View.VISIBLE);
                                        iv_up2.setVisibility(View.VISIBLE);
                                        tv_name4.setVisibility(View.GONE);
                                        rl_unit_open.setVisibility(View.VISIBLE);
                                    }
                                });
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
                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Validates and submits by type1; any other value, such as
                                        // the initial 0 with nothing prefilled or picked, does
                                        // nothing. Each failed check toasts and returns before any
                                        // request. Person title: a phone accepted by isMobileNO is
                                        // required and an email is checked only when typed. Unit
                                        // title: the name is required, the tax code must be
                                        // exactly 18 characters, the phone is checked as for a
                                        // person, then the optional email; bank, address, phone
                                        // and account are sent as typed, even empty.
                                        if (type1 == 1) {//电子发票
                                            invoiceDzBean.setContentType(contentType);
                                            invoiceDzBean.setType1(1);
                                            if (type2 == 0) {//抬头为个人
                                                invoiceDzBean.setType2(0);
                                                //判断是否获取到文本 和输入的手机号是否符合规定
                                                boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                                if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                                    ToastUtils.showToast("请输入11位正确手机号码");
                                                    return;
                                                } else if (!mobileNO) {
                                                    ToastUtils.showToast("请输入有效的手机号码！");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                                    if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                        boolean email = PhoneVerifyUtil.isEmail(et_email.getText().toString());

                                                        if (email) {
                                                            invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                                        } else {
                                                            ToastUtils.showToast("邮箱格式不正确");
                                                            return;
                                                        }
                                                    }
                                                }
                                            } else if (type2 == 1) {//抬头为单位
                                                invoiceDzBean.setType2(1);
                                                if (!TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                                    invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                                } else {
                                                    ToastUtils.showToast("企业电子发票，单位名称不能为空");
                                                    return;
                                                }
                                                if (et_code.getText().toString() != null) {
                                                    // Length check only: an 18-character code passes,
                                                    // while 15 characters or an empty field stop with
                                                    // "税号应必填18位".
                                                    boolean code = et_code.getText().toString().length() == 18;
                                                    if (code) {
                                                        invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                                    } else {
                                                        ToastUtils.showToast("税号应必填18位");
                                                        return;

                                                    }

                                                } else {
                                                    ToastUtils.showToast("企业电子发票，纳税人识别码不能为空");
                                                }

                                                //判断是否获取到文本 和输入的手机号是否符合规定
                                                boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                                if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                                    ToastUtils.showToast("请输入11位正确手机号码");
                                                    return;
                                                } else if (!mobileNO) {
                                                    ToastUtils.showToast("请输入有效的手机号码！");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());
                                                }
                                                if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                                    boolean email1 = PhoneVerifyUtil.isEmail(et_email_unit.getText().toString());
                                                    if (email1) {
                                                        invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                                    } else {
                                                        ToastUtils.showToast("邮箱格式不正确");
                                                        return;
                                                    }
                                                }
                                                invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                                invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                                invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                                invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());


                                            }
                                            // The long ids are narrowed to int, so an id above
                                            // 2147483647 keeps only its low 32 bits. receiverPhone
                                            // repeats the personPhone just validated for either
                                            // title.
                                            invoiceDzBean.setOrderId((int) myOrderId);
                                            invoiceDzBean.setInvoiceId((int) invoiced);
                                            invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());
                                            // On reply invoiced takes the returned id and
                                            // invoiceBean mirrors the submitted type, title and
                                            // content plus the non-empty fields for that title, so
                                            // the next opening of the sheet prefills them. The row
                                            // shows the new invoice kind and the sheet closes; the
                                            // row's action label and visibility are left as they
                                            // were.
                                            mViewModel.updateInvoice(invoiceDzBean).observe(MineOrderDetailsActivity.this, new Observer<UmsInvoiceBean>() {
                                                @Override
                                                public void onChanged(UmsInvoiceBean umsInvoiceBean) {
                                                    invoiced = umsInvoiceBean.getId();
                                                    invoiceBean.setType(invoiceDzBean.getType1());
                                                    invoiceBean.setTitle(invoiceDzBean.getType2());
                                                    invoiceBean.setContentType(invoiceDzBean.getContentType());
                                                    if (invoiceDzBean.getType2() == 0) {
                                                        invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                            invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                        }
                                                    } else if (invoiceDzBean.getType2() == 1) {
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())) {
                                                            invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())) {
                                                            invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())) {
                                                            invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())) {
                                                            invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())) {
                                                            invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())) {
                                                            invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                        }
                                                    }
                                                    if (invoiceDzBean.getType1() == 1) {
                                                        tv_invoice_type.setText("电子发票");
                                                    } else if (invoiceDzBean.getType1() == 2) {
                                                        tv_invoice_type.setText("增值税专用发票");
                                                    }
                                                    bottomPopupView.dismiss();
                                                }
                                            });

                                        } else if (type1 == 2) {//增值税专用发票
                                            // The content type is set to contentType and then to
                                            // 2, so the VAT request carries 2.
                                            beannn.setContentType(contentType);
                                            beannn.setType1(2);
                                            beannn.setContentType(2);
                                            String toString = et_unit_name_zz.getText().toString();
                                            String toString1 = et_code_zz.getText().toString();
                                            String toString2 = et_login_address_zz.getText().toString();
                                            String toString3 = et_login_tell_zz.getText().toString();
                                            String toString4 = et_bank_name_zz.getText().toString();
                                            String toString5 = et_bank_number_zz.getText().toString();
                                            String toString6 = rb_invoice_goods_information_zz.getText().toString();
                                            String toString7 = et_name_zz.getText().toString();
                                            String toString8 = et_cell_zz.getText().toString();
                                            String toString9 = et_address_detail_zz.getText().toString();
                                            String toString10 = tv_address_zz.getText().toString();


                                            //判断是否获取到文本 和输入的手机号是否符合规定
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(toString8);
                                            // VAT checks run in order: a valid mobile number, then
                                            // nine inputs all non-empty (unit name, tax code,
                                            // registered address and phone, bank, account,
                                            // receiver name, detail address and region text), then
                                            // an 18-character tax code. Failing any check toasts
                                            // and stops before a request.
                                            if (TextUtils.isEmpty(toString8)) {
                                                ToastUtils.showToast("增值税发票电话不能为空");
                                                return;
                                            } else if (!mobileNO) {
                                                ToastUtils.showToast("请输入有效的手机号码！");
                                                return;
                                            } else {
                                                beannn.setReceiverPhone(toString8);
                                                if (!TextUtils.isEmpty(toString) && !TextUtils.isEmpty(toString1) && !TextUtils.isEmpty(toString2) && !TextUtils.isEmpty(toString3) && !TextUtils.isEmpty(toString4) && !TextUtils.isEmpty(toString5) && !TextUtils.isEmpty(toString7) && !TextUtils.isEmpty(toString9) && !TextUtils.isEmpty(toString10)) {
                                                    boolean code = toString1.length() == 18;
                                                    if (code) {
                                                        beannn.setBusinessCode(toString1);
                                                        beannn.setBusinessName(toString);
                                                        beannn.setBusinessRegistAddress(toString2);
                                                        beannn.setBusinessRegistPhone(toString3);
                                                        beannn.setBusinessBank(toString4);
                                                        beannn.setBusinessAccount(toString5);
                                                        beannn.setReceiverName(toString7);
                                                        beannn.setReceiverDetailAddress(toString9);
                                                        // The region comes from the last address pick, when
                                                        // there is one, not from the text in tv_address_zz.
                                                        // The third level is sent only when one was picked.
                                                        if (!TextUtils.isEmpty(name_t)) {
                                                            beannn.setReceiverProvince(name_p);
                                                            beannn.setReceiverCity(name_c);
                                                            beannn.setReceiverRegin(name_t);
                                                        } else if (!TextUtils.isEmpty(name_p)) {
                                                            beannn.setReceiverProvince(name_p);
                                                            beannn.setReceiverCity(name_c);
                                                        }
                                                        // Same int narrowing of the order and invoice ids as
                                                        // in the electronic branch.
                                                        beannn.setOrderId((int) myOrderId);
                                                        beannn.setInvoiceId((int) invoiced);
                                                        // On reply invoiceBean mirrors the submitted
                                                        // non-empty VAT values, copying the region only when
                                                        // at least province and city are set, so the next
                                                        // opening prefills what was sent. The row then shows
                                                        // the new invoice kind and the sheet closes.
                                                        mViewModel.updateInvoice(beannn).observe(MineOrderDetailsActivity.this, new Observer<UmsInvoiceBean>() {
                                                            @Override
                                                            public void onChanged(UmsInvoiceBean umsInvoiceBean) {
                                                                invoiced = umsInvoiceBean.getId();
                                                                invoiceBean.setType(beannn.getType1());
                                                                invoiceBean.setContentType(beannn.getContentType());

                                                                if (!TextUtils.isEmpty(beannn.getBusinessName())) {
                                                                    invoiceBean.setBusinessName(beannn.getBusinessName());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getBusinessCode())) {
                                                                    invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getReceiverMail())) {
                                                                    invoiceBean.setReceiverMail(beannn.getReceiverMail());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress())) {
                                                                    invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone())) {
                                                                    invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getBusinessBank())) {
                                                                    invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getBusinessAccount())) {
                                                                    invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getReceiverName())) {
                                                                    invoiceBean.setReceiverName(beannn.getReceiverName());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getReceiverPhone())) {
                                                                    invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                                                }

                                                                if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())) {
                                                                    invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                                    invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                                    invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                                } else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())) {
                                                                    invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                                    invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                                }
                                                                if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress())) {
                                                                    invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                                                }
                                                                if (beannn.getType1() == 1) {
                                                                    tv_invoice_type.setText("电子发票");
                                                                } else if (beannn.getType1() == 2) {
                                                                    tv_invoice_type.setText("增值税专用发票");
                                                                }
                                                                bottomPopupView.dismiss();

                                                            }
                                                        });
                                                    } else {
                                                        ToastUtils.showToast("税号应必填18位");
                                                        return;
                                                    }
                                                } else {
                                                    ToastUtils.showToast("增值税发票信息必须全部填写！");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                });
                            }

                        });

        bottomPopupView.show();
    }

    /**
     * Returns the seconds within the current minute as two digits: 125000 ms gives second 125 and
     * mls 5, so "05"; 754000 ms gives "34". The minute count never changes the result.
     */
    public String formatTime(long time) {
        int second = (int) (time / 1000);
        int mlm = second / 60;
        int mls = second % 60;
        if (mlm < 10) {
            if (mls < 10) {
                return "0" + mls;
            } else {
                return mls + "";
            }
        } else {
            if (mls < 10) {
                return "0" + mls;
            } else {
                return mls + "";
            }
        }
    }

    /**
     * Returns whole minutes, zero-padded below 10: 125000 ms gives "02" and 754000 ms gives "12".
     * Minutes are not wrapped into hours, so 7200000 ms gives "120".
     */
    public String formatTime1(long time) {
        int second = (int) (time / 1000);
        int mlm = second / 60;
        int mls = second % 60;
        if (mlm < 10) {
            if (mls < 10) {
                return "0" + mlm;
            } else {
                return "0" + mlm;
            }
        } else {
            if (mls < 10) {
                return mlm + "";
            } else {
                return mlm + "";
            }
        }
    }

    //发票须知弹窗
    private void centerPopup() {
        // Builds a new notice popup on each call; outside taps and back are disabled, so only its
        // btn_ok closes it.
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
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                });
        knowCenterPopupView.show();
    }

    /**
     * Callback required by RvGoodsDetailAdpater.DoSomething; this screen does nothing with it.
     */
    @Override
    public void doSomething(int qty, int comsqty) {
    }
}
