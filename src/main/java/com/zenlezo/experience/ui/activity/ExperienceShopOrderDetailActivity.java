/*
 * Shows the details of one booking order fetched by id and lets the user act on it. start packs
 * the id and an order type into the Intent. initView binds every view and then calls initData,
 * which requests the detail and, on a 200 reply with data, calls setData and then initOnCLick in
 * that order. setData fills the views and picks the status label, icon and bottom button text from
 * the order status; initOnCLick then reads that button text and the invoice text to decide what a
 * tap does. A countdown to the cancel time may run, and it is cancelled in onDestroy.
 */
package com.zenlezo.experience.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.ui.ShowQrCodePop;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.widget.OrderTimeUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.MineBookingOrderDetailBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps one reference per bound view plus the countdown timer. The views are filled once per
 * detail reply, and the text of tvBottom is the state that the click handler reads back.
 */
public class ExperienceShopOrderDetailActivity extends BaseMVVMActivity {

    private TextView tvFinsh;
    private TextView tvObligation;
    private TextView tvObligationTime;
    private TextView tvResidueTime;
    private TextView tvResidueTimeSec;
    private RelativeLayout rlObligationTime;
    private TextView tvName;
    private TextView tvPhone;
    private ImageView ivImg;
    private TextView tvGoodsName;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvShop;
    private TextView tvLocation;
    private TextView tvRemark;
    private TextView tvMoney;
    private TextView tvEquity;
    private TextView tvTextEquity;
    private TextView tvValuecard;
    private TextView tvTextValuecard;
    private TextView tvActualPayment;
    private TextView tvInvoiceType;
    private TextView tvInvoiceInfo;
    private TextView tvOrderNumber;
    private TextView tvCopy;
    private TextView tvOrderDate;
    /**
     * Bottom action button. The label that setData gives it is matched word for word in
     * initOnCLick, so the two sets of strings must stay identical.
     */
    private TextView tvBottom;
    private RelativeLayout rlFour;

    //定时器
    private CountDownTimer countDownTimer;

    /**
     * Launches the screen. itemID is the order id sent with the detail request. orderType chooses
     * the status table in setData and is sent as a string when deleting. Both are read back with a
     * default of 0, so a caller that leaves them out gets id 0 and the non-1 status table.
     */
    public static void start(Context context, int itemID, int orderType) {
        Intent intent = new Intent(context, ExperienceShopOrderDetailActivity.class);
        intent.putExtra("id", itemID);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_shop_order_detail;
    }

    @Override
    protected void initView() {
        // Colours the status bar and fits the content below it before any view is looked up.
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.color_9C1635)
                .fitsSystemWindows(true)                   //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();

        tvFinsh = findViewById(R.id.tv_finsh);
        tvObligation = findViewById(R.id.tv_obligation);
        tvObligationTime = findViewById(R.id.tv_obligation_time);
        tvResidueTime = findViewById(R.id.tv_residue_time);
        tvResidueTimeSec = findViewById(R.id.tv_residue_time_sec);
        rlObligationTime = findViewById(R.id.rl_obligation_time);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        ivImg = findViewById(R.id.iv_img);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvTime = findViewById(R.id.tv_time);
        tvShop = findViewById(R.id.tv_shop);
        tvLocation = findViewById(R.id.tv_location);
        tvRemark = findViewById(R.id.tv_remark);
        tvMoney = findViewById(R.id.tv_money);
        tvEquity = findViewById(R.id.tv_equity);
        tvTextEquity = findViewById(R.id.tv_text_equity);
        tvValuecard = findViewById(R.id.tv_valuecard);
        tvTextValuecard = findViewById(R.id.tv_text_valuecard);
        tvActualPayment = findViewById(R.id.tv_actual_payment);
        tvInvoiceType = findViewById(R.id.tv_invoice_type);
        tvInvoiceInfo = findViewById(R.id.tv_invoice_info);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvCopy = findViewById(R.id.tv_copy);
        tvOrderDate = findViewById(R.id.tv_order_date);
        tvBottom = findViewById(R.id.tv_bottom);
        rlFour = findViewById(R.id.rl_four);

        // Runs last so that every view field is already bound when setData writes into it.
        initData();
    }

    /**
     * Reads the launch extras and starts the detail request; nothing on screen changes until the
     * reply arrives.
     */
    private void initData() {
        int itemID = getIntent().getIntExtra("id", 0);
        // This int comes from the launcher and is separate from the string order type in the
        // reply, which setData uses for the time row.
        int orderType = getIntent().getIntExtra("orderType", 0);
        /**
         * 订单详情
         */
        RequestClient.getInstance(this).mineBookListDetail(itemID).subscribe(new Observer<HttpResult<MineBookingOrderDetailBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<MineBookingOrderDetailBean> value) {
                // Only a 200 code with non-null data updates the screen. A 200 with null data
                // changes nothing, and any other code shows the server message as a toast.
                if (value.getCode() == 200) {
                    if (value.getData() != null) {
                        // setData must run first, because initOnCLick reads the button and invoice
                        // texts that setData writes.
                        setData(value.getData(), orderType);
                        initOnCLick(value.getData(), orderType);
                    }
                } else {
                    ToastUtils.showToast(value.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request failures are only logged, so the screen keeps its layout defaults and
                // gets no click actions.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Wires taps from the texts already on screen. The bottom button is dispatched on its current
     * label at each tap, so a label outside the three cases does nothing.
     */
    private void initOnCLick(MineBookingOrderDetailBean data, int orderType) {
        tvBottom.setOnClickListener(view -> {
            String text = tvBottom.getText().toString();
            switch (text) {
                case "查看二维码":
                    //查看二维码
                    showQrCode(data.getPickupCode());
                    break;
                case "删除订单":
                    //删除订单
                    orderDelete(orderType + "", data.getId());
                    break;
                case "取消订单":
                    //取消订单
                    orderCancel(data.getId());
                    break;
            }
        });

        // Checked once, right after setData. Bill types "1" and "2" set this text, so only they
        // get the invoice link, which opens the invoice screen with the id of the order's invoice.
        // A later change of the text adds or removes no listener.
        if (tvInvoiceInfo.getText().equals("查看发票")) {
            tvInvoiceInfo.setOnClickListener(view -> {
                NewInvoiceActivity.start(ExperienceShopOrderDetailActivity.this, data.getUmsInvoice().getId());
            });
        }
    }


    /**
     * Fills every section from one reply. The int orderType is the launcher's value and only
     * chooses between the two status tables at the end; the time row switches on the reply's own
     * string order type instead.
     */
    private void setData(MineBookingOrderDetailBean data, int orderType) {
        tvName.setText(data.getContactName());
        tvPhone.setText(data.getContactPhone());
        Glide.with(this)
                .load(data.getBookingPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(ExperienceShopOrderDetailActivity.this, 3)))
                .into(ivImg);

        tvGoodsName.setText(data.getBookingName());
        tvPrice.setText("¥" + data.getBookingPrice());

        // Only status "1" also fills tvTitle with the booking description; other statuses leave
        // tvTitle as laid out.
        if (data.getOrderStatus().equals("1")) {
            tvGoodsName.setText(data.getBookingName());
            tvTitle.setText(data.getBookingDescription());
            tvPrice.setText("¥" + data.getBookingPrice());
        } else {
            tvGoodsName.setText(data.getBookingName());
            tvPrice.setText("¥" + data.getBookingPrice());
        }

        // Types "1" to "4" show the date and the time slot joined by one space, so a date D and a
        // slot S give "D S". Types "5" to "9" show the date alone, and any other value leaves
        // tvTime unchanged.
        switch (data.getOrderType()) {
            case "1":
                tvTime.setText(data.getBookingDate() + " " + data.getBookingTimeSlot());
                break;
            case "2":
                tvTime.setText(data.getBookingDate() + " " + data.getBookingTimeSlot());
                break;
            case "3":
                tvTime.setText(data.getBookingDate() + " " + data.getBookingTimeSlot());
                break;
            case "4":
                tvTime.setText(data.getBookingDate() + " " + data.getBookingTimeSlot());
                break;
            case "5":
                tvTime.setText(data.getBookingDate());
                break;
            case "6":
                tvTime.setText(data.getBookingDate());
                break;
            case "7":
                tvTime.setText(data.getBookingDate());
                break;
            case "8":
                tvTime.setText(data.getBookingDate());
                break;
            case "9":
                tvTime.setText(data.getBookingDate());
                break;
        }

        tvShop.setText(data.getShopName());
        tvLocation.setText(data.getShopAddress());
        // The shop row is hidden only when both name and address are null. If just one of them is
        // null the row stays visible, and the null one shows as empty text.
        if (data.getShopName() == null && data.getShopAddress() == null) {
            rlFour.setVisibility(View.GONE);
        } else {
            rlFour.setVisibility(View.VISIBLE);
        }

        // A null remark falls back to a fixed placeholder text; an empty string is shown as it is.
        if (data.getRemark() != null) {
            tvRemark.setText(data.getRemark());
        } else {
            tvRemark.setText("暂无备注");
        }

        // The total is the booking price, and the paid amount below comes from payAmount. The
        // discount rows only display values; no amount is computed here.
        tvMoney.setText("¥" + data.getBookingPrice());
        // Pay type 9 shows the equity row and labels the second row 权益卡 with the card amount.
        // Every other pay type hides the equity row and labels it 储值卡 with the discount amount. In
        // both branches a null amount for that row shows "-¥0".
        if (data.getPayType() == 9) {
            tvTextEquity.setVisibility(View.VISIBLE);
            tvEquity.setText("-¥" + data.getPromotionAmount());

            tvTextValuecard.setText("权益卡");
            if (data.getCardAmount() == null) {
                tvValuecard.setText("-¥0");
            } else {
                tvValuecard.setText("-¥" + data.getCardAmount());
            }
        } else {
            tvTextEquity.setVisibility(View.GONE);

            tvTextValuecard.setText("储值卡");
            if (data.getDiscountAmount() == null) {
                tvValuecard.setText("-¥0");
            } else {
                tvValuecard.setText("-¥" + data.getDiscountAmount());
            }
        }


        tvActualPayment.setText("¥" + data.getPayAmount());


        // Bill type "0" shows the no-invoice texts, while "1" and "2" set the text "查看发票" that
        // initOnCLick checks. Any other value leaves both views as laid out and gives no invoice
        // link.
        switch (data.getBillType()) {
            case "0":
                tvInvoiceType.setText("不开发票");
                tvInvoiceInfo.setText("暂无发票信息");

                break;
            case "1":
                tvInvoiceType.setText("电子发票");
                tvInvoiceInfo.setText("查看发票");
                break;
            case "2":
                tvInvoiceType.setText("增值税专用发票");
                tvInvoiceInfo.setText("查看发票");
                break;
        }


        tvOrderNumber.setText(data.getOrderSn());
        tvOrderDate.setText(data.getCreateTime());

        // Copies the order number to the clipboard as plain text under the fixed clip label
        // "Label" and confirms with a toast.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", data.getOrderSn());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");
            }
        });

        // A countdown runs only when the reply has a cancel time. That time is parsed with the
        // pattern yyyy-MM-dd HH:mm:ss and the current time is subtracted from it; CountDownTimer
        // reads the difference as milliseconds. For example, a cancel time 15 minutes ahead gives
        // 900000, ticking about once a second.
        if (data.getCancelTime()!=null){
            String cancelTime = data.getCancelTime();
            String createTime = data.getCreateTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");
            long time = stringToDate - curTimeLong;

            //开启定时器
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The output of formatTime1 goes in the first view with a colon added, and the
                    // output of formatTime goes in the second; how each one splits the remaining
                    // time is up to OrderTimeUtil.
                    String formatTime1 = OrderTimeUtil.formatTime1(millisUntilFinished);
                    String formatTime = OrderTimeUtil.formatTime(millisUntilFinished);
                    //剩余时间
                    tvResidueTime.setText(formatTime1 + ":");
                    tvResidueTimeSec.setText(formatTime);
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }

        // Launch type 1 uses a table that includes status "0", and every status listed there keeps
        // the bottom button visible. Other launch types have no "0" case and hide the button for
        // "1" and "2". Unlisted statuses, such as "6", leave the status label and the button as
        // laid out.
        if (orderType == 1) {
            switch (data.getOrderStatus()) {
                case "0":
                    tvObligation.setText("待付款");
                    Drawable drawable0 = getResources().getDrawable(R.mipmap.icon_obligation);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable0, null, null, null);
                    // Status "0" is the only case that shows the countdown row. Every other listed
                    // case makes it INVISIBLE, which still keeps its space in the layout.
                    rlObligationTime.setVisibility(View.VISIBLE);
                    // This label makes a tap open the pickup-code QR pop, while the "删除订单" label
                    // set for finished states makes a tap delete the order.
                    tvBottom.setText("查看二维码");
                    tvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBottom.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);


                    break;
                case "1":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("待商家确认");
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_unconfirmed);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

                    tvBottom.setText("查看二维码");
                    tvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBottom.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);
                    break;
                case "2":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("未开始");
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_notstarted);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);

                    tvBottom.setText("查看二维码");
                    tvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBottom.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);

                    break;
                case "3":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已完成");
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_completed);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);

                    break;
                case "4":
                    //已关闭
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已关闭");
                    Drawable drawable4 = getResources().getDrawable(R.mipmap.icon_completed);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable4, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);
                    break;
                case "5":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已取消");
                    Drawable drawable5 = getResources().getDrawable(R.mipmap.icon_canceled);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable5, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);

                    break;
                case "7":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已截止");
                    Drawable drawable6 = getResources().getDrawable(R.mipmap.icon_up_to_date);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable6, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);

                    break;
            }
        } else {
            switch (data.getOrderStatus()) {
                case "1":
                    //待确认
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("待确认");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_unconfirmed);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // The button is made invisible while its text stays as laid out, so it cannot
                    // be tapped in this state.
                    tvBottom.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("未开始");
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_notstarted);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    tvBottom.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已完成");
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_completed);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);

                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);
                    //已完成
                    break;
                case "4":
                    //已关闭
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已关闭");
                    Drawable drawable4 = getResources().getDrawable(R.mipmap.icon_completed);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable4, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);
                    break;
                case "5":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已取消");
                    Drawable drawable5 = getResources().getDrawable(R.mipmap.icon_canceled);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable5, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);
                    break;
                case "7":
                    rlObligationTime.setVisibility(View.INVISIBLE);
                    tvObligation.setText("已截止");
                    Drawable drawable6 = getResources().getDrawable(R.mipmap.icon_up_to_date);
                    tvObligation.setCompoundDrawablesWithIntrinsicBounds(drawable6, null, null, null);
                    tvBottom.setText("删除订单");
                    tvBottom.setTextColor(Color.parseColor("#333333"));
                    tvBottom.setBackgroundResource(R.drawable.bg_corner_333333_5);
                    //已截止
                    break;
            }
        }
    }

    /**
     * Asks for confirmation in a MsgCenterPop and sends the delete with the order type string and
     * the id only on confirm. A 200 reply closes the pop, shows a toast and finishes the screen;
     * any other code shows a failure toast. Declining does nothing here.
     */
    private void orderDelete(String orderType, int id) {

        MsgCenterPop msgCenterPop = new MsgCenterPop(ExperienceShopOrderDetailActivity.this);
        msgCenterPop.setConfirm("确认");
        msgCenterPop.setCancle("取消");
        msgCenterPop.setTitle("是否确认删除订单？");
        msgCenterPop.showDialog();
        msgCenterPop.setClickListener(new MsgCenterPop.IPopClickListener() {
            @Override
            public void onConfirm() {
                RequestClient.getInstance(ExperienceShopOrderDetailActivity.this).orderDelete(orderType, id).subscribe(new Observer<HttpResult>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 200) {
                            msgCenterPop.dismiss();
                            ToastUtils.showToast("订单删除成功");
                            finish();
                        } else {
                            ToastUtils.showToast("订单删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        msgCenterPop.dismiss();
                        ToastUtils.showToast("订单删除失败");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext once the stream ends, so the pop also closes after a
                        // non-200 reply; on error, onError closes it instead.
                        msgCenterPop.dismiss();
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });


    }

    /**
     * Same confirm flow, here for cancelling by id. On success or error the pop is closed through
     * the static dismiss of CommonPopWindow, a non-200 reply shows the server message, and
     * declining closes this pop directly.
     */
    private void orderCancel(int id) {

        MsgCenterPop msgCenterPop = new MsgCenterPop(ExperienceShopOrderDetailActivity.this);
        msgCenterPop.setConfirm("确认");
        msgCenterPop.setCancle("取消");
        msgCenterPop.setTitle("是否确认取消订单？");
        msgCenterPop.showDialog();
        msgCenterPop.setClickListener(new MsgCenterPop.IPopClickListener() {
            @Override
            public void onConfirm() {
                RequestClient.getInstance(ExperienceShopOrderDetailActivity.this).orderCancel(id).subscribe(new Observer<HttpResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 200) {
                            CommonPopWindow.dismiss();
                            ToastUtils.showToast("订单取消成功");
                            finish();
                        } else {
                            ToastUtils.showToast(httpResult.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToast("订单取消失败");
                        CommonPopWindow.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onCancel() {
                msgCenterPop.dismiss();
            }
        });


    }

    @Override
    protected void onBindView(Bundle mSavedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick writes to the views of a destroyed screen. The field
        // is null when the reply had no cancel time or never arrived, hence the check.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Shows the pickup code in a QR pop; the code string is passed as it came in the reply.
     */
    private void showQrCode(String QRcode) {
        new ShowQrCodePop(ExperienceShopOrderDetailActivity.this, QRcode).showDialog();
    }
}
