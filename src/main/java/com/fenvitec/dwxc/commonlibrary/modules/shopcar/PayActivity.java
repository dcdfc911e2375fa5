/*
 * Runs the checkout screen for an order: it shows the amount and a 30-minute payment countdown,
 * lets the user pick WeChat Pay or Alipay, asks the view model for payment parameters, and then
 * hands them to the matching payment SDK. Callers pass the order and flags in the Intent through
 * the start overloads, and initView reads them back. Payment goes down one of three server paths,
 * chosen by whether the order has an order serial and a booking number. Alipay results come back
 * through an RxJava chain, and WeChat results come back through an RxBus subscription. Either way
 * the screen finishes and opens a result screen picked by isShop.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddCardOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayBookingOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayResult;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.PayVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.WXPayUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own click listener, so onClick tells the back arrow, the two method toggles and
 * the confirm button apart by view id.
 */
public class PayActivity extends BaseMVVMActivity<PayVM> implements View.OnClickListener {
    private static final String ORDER_BEAN = "order_bean";
    private static final String CARD_ID = "card_id";
    private static final String PAID_TYPE = "paid_type";
    private static final String ISSHOP = "isShop";
    private android.view.View mVL1;
    private android.widget.ImageView iv_left;
    private android.widget.TextView tv_price;
    private ImageView mIvWxSelect;
    private ImageView mIvAliSelect;
    private TextView mTvPayOk;
    private GenerateOrder order;
    /**
     * Order amount as a double, set in initView and handed on to every result screen.
     */
    private double payMoney;
    private Disposable mSubscribe_wx;
    /**
     * The result screen depends on this flag: 0 opens PayAfterActivity and any other value opens
     * YuYueAfterActivity. It keeps 0 when the Intent has no isShop extra.
     */
    private Integer isShop = 0;
    /**
     * Copied from the order and passed on only to PayAfterActivity after an Alipay result.
     */
    private String isPayPassword;
    private TextView tv_time_pay_hour, tv_time_pay_minute, tv_time_pay_second;
    /**
     * Milliseconds between the order's creation time and now, taken off the 30-minute countdown.
     * It stays 0 when the order has no creation date.
     */
    private long distanceTime;
    private long curTimeLong;
    private CountDownTimer countDownTimer;
    private CenterPopupView centerPopupView;
    private String deadtime;
    private long deadTimeLong;

    /**
     * Carries only the order, so PAID_TYPE falls back to 1, CARD_ID to 0 and isShop to 0 when they
     * are read.
     */
    public static void start(Context context, GenerateOrder orderBean) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ORDER_BEAN, orderBean);
        context.startActivity(intent);
    }

    public static void start(Context context, GenerateOrder orderBean, Integer isShop) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ORDER_BEAN, orderBean);
        intent.putExtra(ISSHOP, isShop);
        context.startActivity(intent);
    }

    /**
     * Also passes a card id, which is read only by the booking-order path, and the paid type,
     * which onClick checks for 0 when the order has no serial.
     */
    public static void start(Context context, GenerateOrder orderBean, int cardId, int paid_type) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ORDER_BEAN, orderBean);
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(PAID_TYPE, paid_type);
        context.startActivity(intent);
    }

    public static void start(Context context, GenerateOrder orderBean, int cardId, int paid_type, Integer isShop) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ORDER_BEAN, orderBean);
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(PAID_TYPE, paid_type);
        intent.putExtra(ISSHOP, isShop);
        context.startActivity(intent);
    }

    public static void start(Context context, AddPromotionGoodsOrderBean orderBean, int paid_type) {
        Intent intent = new Intent(context, PayActivity.class);
        // initView reads a GenerateOrder, so the promotion order is carried as one.
        GenerateOrder order = new GenerateOrder();
        // The serial and the number both get the promotion's order number, so the order has a
        // serial unless that number is empty. A non-empty serial sends payment down the direct
        // order path.
        order.setAmount(orderBean.getPayAmount());
        order.setDeadtime(orderBean.getCancelTime());
        order.setOrderId(orderBean.getOrderId());
        order.setOrderNumber(orderBean.getOrderNumber());
        order.setOrderSn(orderBean.getOrderNumber());
        intent.putExtra(ORDER_BEAN, order);
        intent.putExtra(PAID_TYPE, paid_type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    protected void initView() {
        order = (GenerateOrder) getIntent().getSerializableExtra(ORDER_BEAN);
        // The order extra is assumed present, because every later step dereferences it without a
        // check.
        isPayPassword = order.getIsPayPassword();
        try {
            // Sends an analytics event for entering the method selection page, with the order
            // serial and the amount rounded to 2 places.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("订单编号", order.getOrderSn());
            jsonObject.put("订单金额", MathUtil.bigDecimalToDouble(order.getAmount(), 2) + "");
            ZhugeSDK.getInstance().track(this, "支付-进入支付方式选择页面", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isShop = getIntent().getIntExtra(ISSHOP, 0);
        // A creation date of 0 is treated as unknown, so the countdown then runs the full 30
        // minutes.
        if (order.getCreateDate() != 0) {
            curTimeLong = DateUtil.getCurTimeLong();
            distanceTime = getDistanceTime(order.getCreateDate(), curTimeLong);
        }
        ImmersionBarUtil.BarForWhite(this);
        mVL1 = this.findViewById(R.id.v_l1);
        iv_left = (ImageView) this.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        mIvN = (ImageView) this.findViewById(R.id.iv_n);
        mTvN = (TextView) this.findViewById(R.id.tv_n);
        tv_price = (TextView) this.findViewById(R.id.tv_price);
        mTvTotalPrice = (TextView) this.findViewById(R.id.tv_total_price);
        mTvN2 = (TextView) this.findViewById(R.id.tv_n2);
        mTvN3 = (TextView) this.findViewById(R.id.tv_n3);
        mIvWx = (ImageView) this.findViewById(R.id.iv_wx);
        mTvN4 = (TextView) this.findViewById(R.id.tv_n4);
        mIvWxSelect = (ImageView) this.findViewById(R.id.iv_wx_select);
        mIvWxSelect.setOnClickListener(this);
        mVL3 = this.findViewById(R.id.v_l3);
        mIvAli = (ImageView) this.findViewById(R.id.iv_ali);
        mIvAliSelect = (ImageView) this.findViewById(R.id.iv_ali_select);
        mIvAliSelect.setOnClickListener(this);
        mVL4 = this.findViewById(R.id.v_l4);
        mTvPayOk = (TextView) this.findViewById(R.id.tv_pay_ok);
        mTvPayOk.setOnClickListener(this);
        payMoney = order.getAmount().doubleValue();
        // compareTo returns 1 only when the amount is above zero, so a zero or negative amount is
        // shown as "00.00" instead of its value.
        if (order.getAmount().compareTo(BigDecimal.ZERO) == 1) {//大于
            tv_price.setText(MathUtil.bigDecimalToDouble(order.getAmount(), 2) + "");
        } else {
            tv_price.setText("00.00");
        }
        tv_time_pay_hour = (TextView) this.findViewById(R.id.tv_time_pay_hour);
        tv_time_pay_minute = (TextView) this.findViewById(R.id.tv_time_pay_minute);
        tv_time_pay_second = (TextView) this.findViewById(R.id.tv_time_pay_second);
        // WeChat Pay reports its result outside this chain. Any RxBusWxBean posted on the bus
        // closes this screen and opens the result screen with the bean's type. The subscription is
        // disposed in onDestroy.
        mSubscribe_wx = RxBus.get().toObservable(RxBusWxBean.class).subscribe(new Consumer<RxBusWxBean>() {
            @Override
            public void accept(RxBusWxBean wxBean) throws Exception {
                finish();
                if (isShop == 0) {
                    PayAfterActivity.start(wxBean.getType(), PayActivity.this, payMoney);
                } else {
                    YuYueAfterActivity.start(wxBean.getType(), PayActivity.this, payMoney);
                }

            }
        });
        // Runs for 1,800,000 ms (30 minutes) minus the time since creation, ticking once a second.
        // For example, an order created 10 minutes ago has distanceTime 600000 and counts down
        // 1,200,000 ms. When the timer finishes, the timeout popup opens.
        countDownTimer = new CountDownTimer((1800000 - distanceTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the minute and second views are written, from the remaining milliseconds
                // split by formatTime1 and formatTime.
                tv_time_pay_minute.setText(formatTime1(millisUntilFinished));
                tv_time_pay_second.setText(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                centerPay();
            }
        }.start();
    }

    /**
     * Shows a modal timeout popup that a touch outside does not close. Its "know" button both
     * closes the popup and finishes this activity, so the user cannot keep paying after the
     * deadline.
     */
    private void centerPay() {
        centerPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_pay_time_out;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                finish();
                            }
                        });
                    }
                });
        centerPopupView.show();
    }

    /**
     * Gives the seconds part of the remaining time, padded to two digits. For example, 754000 ms
     * is 754 s, which gives "34", and 65000 ms gives "05". The minute check makes no difference to
     * the result.
     */
    public String formatTime(long ms) {
        long totalSeconds = ms / 1000;
        int minutes = (int) (totalSeconds / 60);
        int second = (int) (totalSeconds % 60);
        if (minutes < 10) {
            if (second < 10) {
                return "0" + second;
            } else {
                return second + "";
            }
        } else {
            if (second < 10) {
                return "0" + second;
            } else {
                return second + "";
            }
        }
    }

    /**
     * Gives the whole minutes of the remaining time, padded to two digits. For example, 754000 ms
     * gives "12" and 65000 ms gives "01". Minutes are not folded into hours, which a 30-minute
     * countdown never needs.
     */
    public String formatTime1(long ms) {
        long totalSeconds = ms / 1000;
        int minutes = (int) (totalSeconds / 60);
        int second = (int) (totalSeconds % 60);
        if (minutes < 10) {
            if (second < 10) {
                return "0" + minutes;
            } else {
                return "0" + minutes;
            }
        } else {
            if (second < 10) {
                return minutes + "";
            } else {
                return minutes + "";
            }
        }
    }

    /**
     * 时间间隔
     */
    public static long getDistanceTime(long time1, long time2) {
        // Returns time2 minus time1, or 0 when time1 is later. A creation time in the future
        // therefore never lengthens the countdown past 30 minutes.
        long diff;
        if (time1 > time2) {
            return 0l;
        } else {
            diff = time2 - time1;
        }
        return diff;
    }

    @Override
    public void onClick(View v) {
        // Choosing a method sets one icon to choose_yes and the other to choose_no. The confirm
        // button later reads the chosen method back from these drawables.
        if (v.getId() == R.id.iv_wx_select) {
            mIvWxSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_yes));
            mIvAliSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_no));
        } else if (v.getId() == R.id.iv_ali_select) {
            mIvAliSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_yes));
            mIvWxSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_no));
        } else if (v.getId() == R.id.tv_pay_ok) {
            // Payment is refused until the stored agreement flag is set.
            if (!CacheManager.getAgreement()) {
                ToastUtils.showToast("请先同意注册协议与隐私政策，否则无法使用支付功能");
                return;
            }
            // The method is found by comparing the icon's drawable constant state with choose_yes.
            // If neither icon matches, the final branch shows a prompt to choose a method.
            if (mIvWxSelect.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                try {
                    // Sends the confirm-payment analytics event, tagged with the chosen method.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("订单编号", order.getOrderSn());
                    jsonObject.put("订单金额", MathUtil.bigDecimalToDouble(order.getAmount(), 2) + "");
                    jsonObject.put("支付方式", "微信");
                    ZhugeSDK.getInstance().track(this, "支付-点击确认支付", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An order with an empty serial has no server payment yet. A paid type of 0 goes
                // straight to the result screen with no charge. Otherwise a booking number selects
                // the booking payment with code 3, and without one the card order is paid with
                // code 2. A non-empty serial pays the existing order through initData2.
                if (order.getOrderSn().isEmpty()) {
                    if (getIntent().getIntExtra(PAID_TYPE, 1) == 0) {
                        startActivity(new Intent(this, PayAfterActivity.class));
                    } else {
                        if (order.getOrderNumber() != null) {//预约
                            toPayBookingOrder(3);
                        } else {
                            toPay(2);
                        }

                    }
                } else {
                    initData2();
                }

            } else if (mIvAliSelect.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("订单编号", order.getOrderSn());
                    jsonObject.put("订单金额", MathUtil.bigDecimalToDouble(order.getAmount(), 2) + "");
                    jsonObject.put("支付方式", "支付宝");
                    ZhugeSDK.getInstance().track(this, "支付-点击确认支付", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This mirrors the WeChat branch, but the Alipay codes differ: booking uses 2, the
                // card order uses 1, and the existing order is paid by initData with pay type 2.
                if (order.getOrderSn().isEmpty()) {
                    if (getIntent().getIntExtra(PAID_TYPE, 1) == 0) {
                        startActivity(new Intent(this, PayAfterActivity.class));
                    } else {
                        if (order.getOrderNumber() != null) {//预约
                            toPayBookingOrder(2);
                        } else {
                            toPay(1);
                        }
                    }
                } else {
                    initData();
                }

            } else {
                //给出提示
                ToastUtils.showToastOnline("请选择支付方式！");
            }
        } else if (v.getId() == R.id.iv_left) {
            //返回上一页
            leftClick();
        }
    }

    /**
     * Requests Alipay parameters for an order that already has a serial, then passes the returned
     * order string to zfbZf.
     */
    private void initData() {
        PayZfbRequestBean requestBean = new PayZfbRequestBean();
        String goodsTitle = order.getOrderSn();
        BigDecimal bigDecimal = order.getAmount();
        // The amount is rounded half up to two decimals, so 12.345 becomes 12.35 before it is
        // converted to a double.
        double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数
        requestBean.setOrderAmount(v);
        requestBean.setOrderId(order.getOrderId());
        requestBean.setOrderSn(goodsTitle);
        requestBean.setPayType(2);
        requestBean.setOrderSource(1);
        mViewModel.zfbPay(requestBean)
                .observe(this, bean -> {
                    zfbZf(bean.getPayResponse().getAliPayRes());
                });

    }

    /**
     * This is the WeChat twin of initData: it sends pay type 1 and passes the returned response
     * bean to wxZf.
     */
    private void initData2() {
        PayZfbRequestBean requestBean = new PayZfbRequestBean();
        String goodsTitle = order.getOrderSn();
        BigDecimal bigDecimal = order.getAmount();
        double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数
        requestBean.setOrderAmount(v);
        requestBean.setOrderId(order.getOrderId());
        requestBean.setOrderSn(goodsTitle);
        requestBean.setPayType(1);
        requestBean.setOrderSource(1);
        mViewModel.wxPay(requestBean)
                .observe(this, bean -> {
                    wxZf(bean.getPayResponse());

                });
    }

    /**
     * Creates a card order for the stored user id, which must parse as an integer. The same
     * payType decides how the reply is read: 2 means WeChat fields, and anything else means an
     * Alipay string.
     */
    private void toPay(int payType) {
        mViewModel.addCardOrder(new AddCardOrderBean(Integer.parseInt(Preferences.getUserID()), order.getOrderId(), payType))
                .observe(this, bean -> {
                    if (payType == 2) {
                        // The reply's WeChat fields are copied into a PayResponseBean so that one
                        // wxZf method serves every path.
                        PayWxBean.PayResponseBean payResponseBean = new PayWxBean.PayResponseBean();
                        payResponseBean.setPrepayid(bean.getPrepayid());
                        payResponseBean.setPartnerid(bean.getPartnerid());
                        payResponseBean.setPackageX(bean.getPackageX());
                        payResponseBean.setNonceStr(bean.getNonceStr());
                        payResponseBean.setTimeStamp(bean.getTimeStamp());
                        payResponseBean.setPaySign(bean.getPaySign());
                        wxZf(payResponseBean);
                    } else {
                        zfbZf(bean.getAliPayRes());
                    }

                });
    }

    /**
     * Pays a booking order using the card id extra (0 if absent) and the booking number. Here 3
     * marks WeChat, so these codes must stay in line with the calls in onClick.
     */
    private void toPayBookingOrder(int payType) {
        mViewModel.payBookingOrder(new PayBookingOrderBean(Integer.parseInt(Preferences.getUserID()), payType, getIntent().getIntExtra(CARD_ID, 0), order.getOrderNumber()))
                .observe(this, bean -> {
                    if (payType == 3) {
                        PayWxBean.PayResponseBean payResponseBean = new PayWxBean.PayResponseBean();
                        payResponseBean.setPrepayid(bean.getPrepayid());
                        payResponseBean.setPartnerid(bean.getPartnerid());
                        payResponseBean.setPackageX(bean.getPackageX());
                        payResponseBean.setNonceStr(bean.getNonceStr());
                        payResponseBean.setTimeStamp(bean.getTimeStamp());
                        payResponseBean.setPaySign(bean.getPaySign());
                        wxZf(payResponseBean);
                    } else {
                        zfbZf(bean.getAliPayRes());
                    }

                });
    }

    /**
     * 调起支付宝支付，并按结果跳转结果页
     */
    private void zfbZf(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler. The result is
        // observed on the main thread because it finishes the activity and starts another.
        Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(PayActivity.this);
                        // The second argument asks the SDK to show its own loading indicator while
                        // it works.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        // Wraps the raw result map so its status field can be compared.
                        PayResult payResult = new PayResult(map);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // On success, the result screen receives type 1 for shop orders and
                            // type 2 for the other kind. Any other status sends type 0 to either
                            // screen.
                            finish();
                            Log.d("res", resultStatus);
                            if (isShop == 0) {
                                PayAfterActivity.start(1, PayActivity.this, payMoney, isPayPassword);
                            } else {
                                YuYueAfterActivity.start(2, PayActivity.this, payMoney);
                            }

                        } else {
                            finish();
                            if (isShop == 0) {
                                PayAfterActivity.start(0, PayActivity.this, payMoney, isPayPassword);
                            } else {
                                YuYueAfterActivity.start(0, PayActivity.this, payMoney);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 调起微信支付
     */
    private void wxZf(PayWxBean.PayResponseBean wxBean) {
        // Builds the WeChat Pay request from the server's partner id, prepay id, package, nonce,
        // timestamp and signature, then launches it. No result is handled here, because the
        // outcome arrives through the RxBus subscription set up in initView.
        Log.d("DEV_LOG", "PayResponseBean：" + wxBean.toString());
        new WXPayUtils.WxBuilder()
                .setAppId("YOUR_WECHAT_APP_ID")// 微信开放平台的应用APPID
                .setPartnerId(wxBean.getPartnerid())// 商家向财付通申请的商家id
                .setPrepayId(wxBean.getPrepayid())// 预支付订单
                .setPackageValue(wxBean.getPackageX())// 商家根据财付通文档填写的数据和签名
                .setNonceStr(wxBean.getNonceStr())// 随机串，防重发
                .setTimeStamp(wxBean.getTimeStamp())// 时间戳，防重发
                .setSign(wxBean.getPaySign())// 商家根据微信开放平台文档对数据做的签名
                .build()
                .toWxPay(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is null only if initView never ran. Disposing it stops a late WeChat
        // result from acting on a destroyed screen.
        if (mSubscribe_wx != null) {
            mSubscribe_wx.dispose();
        }
        // Cancelling the timer stops onFinish from opening the timeout popup on a destroyed
        // activity.
        countDownTimer.cancel();
    }


    /**
     * Builds a confirmation window asking whether to leave the checkout. Only the positive answer
     * finishes the activity, and cancel leaves the user on the page.
     */
    public void leftClick() {
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                .setMessage("确认要离开收银台?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        finish();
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
     * The system back key goes through the same confirmation as the arrow, so it does not close
     * the page at once.
     */
    @Override
    public void onBackPressed() {
        leftClick();
    }

    /**
     * These view references are looked up in initView but are not changed by any shown logic.
     */
    private android.widget.ImageView mIvN;
    private android.widget.TextView mTvN;
    private android.widget.TextView mTvTotalPrice;
    private android.widget.TextView mTvN2;
    private android.widget.TextView mTvN3;
    private android.widget.ImageView mIvWx;
    private android.widget.TextView mTvN4;
    private android.view.View mVL3;
    private android.widget.ImageView mIvAli;
    private android.view.View mVL4;
    /**
     * Keeps the most recently built leave-confirmation window.
     */
    private CommonSimpleWindow mCommonSimpleWindow;

}
