/*
 * Runs the checkout for an order: it reads the amount, order id, serial and cancel time from the
 * intent, and counts down to the cancel time while the user picks WeChat or Alipay. The chosen
 * method is stored only as which select icon shows choose_yes, and the pay button reads that back
 * to call payWX or payZFB. Both send the same request bean, differing only in pay type, to get
 * payment parameters. WeChat's outcome comes back later as an RxBus event, while Alipay's comes
 * from PayTask on an io thread. Either path finishes this screen and opens the booking result
 * screen on success or the not-paid screen otherwise.
 */
package com.zenlezo.experience.ui.activity.pay;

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
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PayResult;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.WXPayUtils;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.ui.activity.BookingResultActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 新版支付页面
 */
public class NewKitchenPayActivity extends BaseMVVMActivity implements View.OnClickListener {
    private static final String TAG = "NewKitchenPayActivity";
    /**
     * All are string extras and can be null if the caller left them out. cancelTime must match
     * yyyy-MM-dd HH:mm:ss for the countdown to parse it.
     */
    private String orderId, amount, orderSn, cancelTime, createTime, type;
    /**
     * Only created when cancelTime is present. onDestroy cancels it so onFinish can't open the
     * popup after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    private ImageView mIvWxSelect, mIvAliSelect;
    /**
     * Subscription to WeChat pay results on RxBus. It is disposed in onDestroy so a later event
     * doesn't finish or navigate from a destroyed screen.
     */
    private Disposable mSubscribe_wx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_kit_chen_pay;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        orderId = getIntent().getStringExtra("orderId");
        amount = getIntent().getStringExtra("amount");
        orderSn = getIntent().getStringExtra("orderSn");
        cancelTime = getIntent().getStringExtra("cancelTime");
        createTime = getIntent().getStringExtra("createTime");
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_price)).setText(amount);

        // Without a cancel time there is no countdown and no timeout popup, and the minute and
        // second views keep their layout text.
        if (cancelTime != null) {
            TextView tv_time_pay_minute = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_time_pay_minute);
            TextView tv_time_pay_second = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_time_pay_second);
            // If the cancel time is 15 minutes ahead this is 900000 ms. If it has already passed,
            // getDistanceTime gives 0, and a CountDownTimer of 0 calls onFinish at once, so the
            // timeout popup appears on entry.
            long remainTime = getDistanceTime(DateUtil.getCurTimeLong(),
                    DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss"));
            //倒计时
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long l) {
                    // Minutes are not capped at 59. With 4000000 ms left the views read "66" and
                    // "40", since 4000 s is 66 minutes and 40 seconds.
                    tv_time_pay_minute.setText(formatTime1(l));
                    tv_time_pay_second.setText(formatTime(l));
                }

                @Override
                public void onFinish() {
                    centerPay();
                }
            }.start();
        }

        initOnCLick();
    }

    private void initOnCLick() {
        findViewById(R.id.iv_left).setOnClickListener(this);

        mIvWxSelect = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_wx_select);
        mIvWxSelect.setOnClickListener(this);
        // Subscribed before any payment starts, so the WeChat result can't be missed. Type 1 leads
        // to the booking result with the amount, and any other type leads to the not-paid screen.
        mSubscribe_wx = RxBus.get().toObservable(RxBusWxBean.class)
                .subscribe(new Consumer<RxBusWxBean>() {
                    @Override
                    public void accept(RxBusWxBean o) throws Exception {
                        finish();
                        if (o.getType() == 1) {
                            BookingResultActivity.start(NewKitchenPayActivity.this, amount);
                        } else {
                            Intent intent = new Intent(NewKitchenPayActivity.this, NewKitchenPayNoAfterActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        mIvAliSelect = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_ali_select);
        mIvAliSelect.setOnClickListener(this);
        findViewById(R.id.tv_pay_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {//返回
            leftClick();
        } else if (v.getId() == R.id.iv_wx_select) {//微信选择
            mIvWxSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_yes));
            mIvAliSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_no));
        } else if (v.getId() == R.id.iv_ali_select) {//支付宝选择
            mIvAliSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_yes));
            mIvWxSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_no));
        } else if (v.getId() == R.id.tv_pay_ok) {//立即支付
            // The choice is read back by comparing drawable constant states with choose_yes. If
            // neither icon shows it, for example before the user taps one and if the layout
            // selects neither, the button does nothing.
            if (mIvWxSelect.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                payWX();
            } else if (mIvAliSelect.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                payZFB();
            }
        }
    }

    private void payWX() {
        // WeChat and Alipay send identical beans except for the pay type, "1" here and "2" in
        // payZFB.
        NewPayZfbRequestBean requestBean = new NewPayZfbRequestBean();
        requestBean.setOrderAmount(amount);
        requestBean.setOrderId(orderId);
        requestBean.setOrderSn(orderSn);
        requestBean.setPayType("1");
        requestBean.setOrderSource("3");
        RequestClient.getInstance(this).wxPay(requestBean).subscribe(new Observer<HttpResult<PayWxBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<PayWxBean> payWxBeanHttpResult) {
                // A non-200 code shows the server message. A 200 with no data does nothing,
                // leaving the user on this screen.
                if (payWxBeanHttpResult.getCode() == 200) {
                    if (payWxBeanHttpResult.getData() != null) {
                        wxZf(payWxBeanHttpResult.getData().getPayResponse());
                    }
                } else {
                    ToastUtils.showToast(payWxBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToast("支付请求失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Hands the server-signed prepay fields to WXPayUtils to launch the WeChat payment. The
     * outcome is not returned here but arrives through the RxBus subscription from initOnCLick.
     */
    private void wxZf(PayWxBean.PayResponseBean wxPayResponse) {
        Log.d("ZJW_LOG", "PayResponseBean：" + wxPayResponse.toString());
        WXPayUtils wxBuilder = new WXPayUtils.WxBuilder().setAppId("YOUR_WX_APP_ID")
                .setPartnerId(wxPayResponse.getPartnerid())
                .setPrepayId(wxPayResponse.getPrepayid())
                .setPackageValue(wxPayResponse.getPackageX())
                .setNonceStr(wxPayResponse.getNonceStr())
                .setTimeStamp(wxPayResponse.getTimeStamp())
                .setSign(wxPayResponse.getPaySign()).build();
        wxBuilder.toWxPay(NewKitchenPayActivity.this);
    }

    private void payZFB() {
        NewPayZfbRequestBean requestBean = new NewPayZfbRequestBean();
        requestBean.setOrderAmount(amount);
        requestBean.setOrderId(orderId);
        requestBean.setOrderSn(orderSn);
        requestBean.setPayType("2");
        requestBean.setOrderSource("3");
        RequestClient.getInstance(this).zfbPay(requestBean).subscribe(new Observer<HttpResult<PayZfbBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<PayZfbBean> payZfbBeanHttpResult) {
                if (payZfbBeanHttpResult.getCode() == 200) {
                    if (payZfbBeanHttpResult.getData() != null) {
                        // The Alipay order string comes from the server response and is passed
                        // unchanged to PayTask.
                        String orderInfo = payZfbBeanHttpResult.getData().getPayResponse().getAliPayRes();
                        zfbZf(orderInfo);
                    }
                } else {
                    ToastUtils.showToast(payZfbBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToast("支付请求失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on Schedulers.io. The result is observed
     * on the main thread, where finish and startActivity are called.
     */
    private void zfbZf(String orderInfo) {
        Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception {

                        PayTask aliPay = new PayTask(NewKitchenPayActivity.this);
                        Map<String, String> result = aliPay.payV2(orderInfo, true);
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        PayResult resultP = new PayResult(result);
                        String resultInfo = resultP.getResult();
                        String resultStatus = resultP.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付成功
                            finish();
                            BookingResultActivity.start(NewKitchenPayActivity.this, amount);
                        } else {
                            // Any status other than 9000, including a cancelled payment, is
                            // treated as not paid and opens NewKitchenPayNoAfterActivity.
                            finish();
                            Intent intent = new Intent(NewKitchenPayActivity.this, NewKitchenPayNoAfterActivity.class);
                            startActivity(intent);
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
     * Called from the back icon. It asks for confirmation, and only the confirm button closes the
     * checkout, while cancel leaves the user on the page.
     */
    public void leftClick() {
        new CommonSimpleWindow.Builder(this)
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

    //倒计时后弹窗提示
    private void centerPay() {
        // Shown when the countdown ends. An outside tap can't close it, but back dismisses the
        // popup and leaves the checkout open. Only tv_know both dismisses it and finishes the
        // activity.
        new XPopup.Builder(NewKitchenPayActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new CenterPopupView(NewKitchenPayActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout.popup_pay_time_out;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tvKnow = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_know);
                        tvKnow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                finish();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Whole minutes remaining, zero-padded to two digits. For example, 125000 ms gives 2 and then
     * "02".
     */
    public String formatTime1(long ms) {
        long minute = (ms) / 1000 / 60;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        return strMinute + "";
    }

    /**
     * Seconds within the current minute, zero-padded. For example, 65999 ms is 65 whole seconds,
     * and 65 % 60 gives "05".
     */
    public String formatTime(long ms) {

        long second1 = (ms) / 1000;
        long second = (second1) % 60;
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strSecond + "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscribe_wx != null) {
            mSubscribe_wx.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 计算时间差
     */
    public static long getDistanceTime(long nowTime, long endTime) {
        long diff;
        if (nowTime > endTime) {
            return 0;
        } else {
            diff = endTime - nowTime;
        }
        return diff;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
