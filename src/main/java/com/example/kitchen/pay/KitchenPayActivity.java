/*
 * Runs the checkout screen for a submitted order. It shows the amount and a minute/second
 * countdown to the order's deadline, lets the user pick WeChat or Alipay, asks the view model for
 * payment parameters and hands them to the matching SDK. Alipay's outcome comes back as a result
 * map, while WeChat's arrives later as an RxBus event. Either outcome closes this screen and opens
 * the success or failure screen. The countdown and the RxBus subscription are created in initView
 * and released in onDestroy, and when the countdown runs out a timeout popup closes the screen.
 */
package com.example.kitchen.pay;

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
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.WXPayUtils;
import com.example.kitchen.R;
import com.example.kitchen.vm.KitchenVm;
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
 * The view model type gives mViewModel, which supplies the wxPay and zfbPay requests used by the
 * two payment paths.
 */
public class KitchenPayActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    /**
     * Subscription to WeChat pay results posted on RxBus, kept so onDestroy can dispose it and
     * stop the listener from acting after the screen is gone.
     */
    private Disposable mSubscribe_wx;
    private ImageView mIvAliSelect;
    private ImageView mIvWxSelect;
    /**
     * Created in initView and cancelled in onDestroy, so its onFinish cannot show the timeout
     * popup for a destroyed screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Order passed in under the "submitBean" extra; its amount, ids and deadline feed the display,
     * the countdown and both payment requests.
     */
    private SubmitBean submitBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_pay;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // Read first because every later step uses its fields; a missing extra leaves it null.
        submitBean = (SubmitBean) getIntent().getSerializableExtra("submitBean");
        TextView tvPrice = findViewById(R.id.tv_price);
        tvPrice.setText("" + submitBean.getAmount());

        TextView tvTimePayMinute = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_time_pay_minute);
        TextView tvTimePaySecond = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_time_pay_second);

        // The deadline is parsed with this pattern and compared with the current time.
        // getDistanceTime clamps a past deadline to zero, and a zero-length CountDownTimer calls
        // onFinish as soon as it starts, so the timeout popup appears at once.
        long dueTime = DateUtil.getStringToDate(submitBean.getDeadtime(), "yyyy-MM-dd HH:mm:ss");
        long startTime = DateUtil.getCurTimeLong();
        long distanceTime = getDistanceTime(startTime, dueTime);
        countDownTimer = new CountDownTimer(distanceTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick splits the remaining milliseconds into total minutes and leftover
                // seconds, e.g. 125000 ms shows "02" and "05".
                tvTimePayMinute.setText(formatTime1(millisUntilFinished));
                tvTimePaySecond.setText(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                centerPay();
            }
        };
        countDownTimer.start();
        initOnCLick();
    }

    private void initOnCLick() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        mIvWxSelect = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_wx_select);
        mIvWxSelect.setOnClickListener(this);
        // WeChat payment completes outside this screen, so its outcome is taken from RxBus: type 1
        // opens the success screen with the order amount, any other type opens the failure screen,
        // and this screen closes either way.
        mSubscribe_wx = RxBus.get().toObservable(RxBusWxBean.class).subscribe(new Consumer<RxBusWxBean>() {
            @Override
            public void accept(RxBusWxBean bean) throws Exception {
                finish();
                if (bean.getType() == 1) {//支付成功
                    Intent intent_ok = new Intent(KitchenPayActivity.this, KitchenPayAfterActivity.class);
                    intent_ok.putExtra("orderAmount", submitBean.getAmount());
                    startActivity(intent_ok);
                } else {
                    Intent intent_error = new Intent(KitchenPayActivity.this, KitchenPayNoAfterActivity.class);
                    startActivity(intent_error);
                }
            }
        });
        mIvAliSelect = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_ali_select);
        mIvAliSelect.setOnClickListener(this);
        findViewById(R.id.tv_pay_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            leftClick();
        } else if (v.getId() == R.id.iv_wx_select) {
            mIvWxSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_yes));
            mIvAliSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_no));
        } else if (v.getId() == R.id.iv_ali_select) {
            mIvAliSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_yes));
            mIvWxSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_no));
        } else if (v.getId() == R.id.tv_pay_ok) {
            // The chosen method is read back from whichever icon currently shows the choose_yes
            // drawable, compared by constant state; if neither does, the tap does nothing.
            if (mIvWxSelect.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                payWX();
            } else if (mIvAliSelect.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())) {
                payZFB();
            }
        }
    }

    /**
     * Differs from payZFB only in pay type, 1 here and 2 there; the response's pay parameters go
     * straight to wxZf.
     */
    private void payWX() {
        PayZfbRequestBean payZfbRequestBean = new PayZfbRequestBean();
        payZfbRequestBean.setOrderAmount(submitBean.getAmount());
        payZfbRequestBean.setOrderId(submitBean.getOrderId());
        payZfbRequestBean.setOrderSn(submitBean.getOrderSn());
        payZfbRequestBean.setPayType(1);
        payZfbRequestBean.setOrderSource(2);
        mViewModel.wxPay(payZfbRequestBean).observe(this, response -> {
            wxZf(response.getPayResponse());
        });
    }

    private void wxZf(PayWxBean.PayResponseBean bean) {
        Log.d("ZJW_LOG", "PayResponseBean：" + bean.toString());
        // Builds the WeChat request from the server-supplied partner id, prepay id, nonce,
        // timestamp and signature; the result returns through the RxBus subscription set up in
        // initOnCLick, not through this method.
        WXPayUtils.WxBuilder builder = new WXPayUtils.WxBuilder();
        WXPayUtils wxPayUtils = builder.setAppId("YOUR_WX_APP_ID")
                .setPartnerId(bean.getPartnerid())
                .setPrepayId(bean.getPrepayid())
                .setPackageValue(bean.getPackageX())
                .setNonceStr(bean.getNonceStr())
                .setTimeStamp(bean.getTimeStamp())
                .setSign(bean.getPaySign())
                .build();
        wxPayUtils.toWxPay(this);
    }

    private void payZFB() {
        PayZfbRequestBean payZfbRequestBean = new PayZfbRequestBean();
        payZfbRequestBean.setOrderAmount(submitBean.getAmount());
        payZfbRequestBean.setOrderId(submitBean.getOrderId());
        payZfbRequestBean.setOrderSn(submitBean.getOrderSn());
        payZfbRequestBean.setPayType(2);
        payZfbRequestBean.setOrderSource(2);
        mViewModel.zfbPay(payZfbRequestBean).observe(this, response -> {
            zfbZf(response.getPayResponse().getAliPayRes());
        });
    }

    private void zfbZf(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler, and the result
        // map is delivered on the main thread, where the screen can be finished and the next one
        // started.
        Observable.just(orderInfo).map(new Function<String, Map<String, String>>() {
            @Override
            public Map<String, String> apply(String orderInfo) throws Exception {
                PayTask alipay = new PayTask(KitchenPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        PayResult payResult = new PayResult(stringStringMap);
                        payResult.getResult();
                        // The status string alone picks the route: the success status opens the
                        // after-payment screen with the amount, and any other status opens the
                        // failure screen.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            finish();
                            Intent intent_ok = new Intent(KitchenPayActivity.this, KitchenPayAfterActivity.class);
                            intent_ok.putExtra("orderAmount", submitBean.getAmount());
                            startActivity(intent_ok);
                        } else {
                            finish();
                            Intent intent_error = new Intent(KitchenPayActivity.this, KitchenPayNoAfterActivity.class);
                            startActivity(intent_error);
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
     * Asks for confirmation before leaving; only confirming finishes the screen, while cancelling
     * keeps the checkout and its countdown running.
     */
    public void leftClick() {
        new CommonSimpleWindow.Builder(this).setMessage("确认要离开收银台?").negativeContent("取消").positiveContent("确定").setBackgroundDarkEnable(true).setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false).setListener(new IPupClickListener() {
            @Override
            public boolean onConfirm() {
                finish();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        }).build();
    }

    /**
     * Shown by the countdown's onFinish. Touching outside does not dismiss it, and its button both
     * dismisses the popup and finishes the checkout screen.
     */
    private void centerPay() {
        new XPopup.Builder(this).hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(new CenterPopupView(this) {
            @Override
            protected int getImplLayoutId() {
                return com.fenvitec.dwxc.commonlibrary.R.layout.popup_pay_time_out;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                TextView tv_know = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_know);
                tv_know.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        finish();
                    }
                });
            }
        }).show();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * Returns the total whole minutes, padded with a leading zero below 10; the seconds never
     * change the output. For example, 125000 ms gives "02" and 725000 ms gives "12". Hours are not
     * split off, so 3725000 ms gives "62".
     */
    public String formatTime1(long time) {
        String mMin;
        String time_str = "0";
        // total minutes, not limited to the current hour
        long min = time / (60 * 1000);
        long s = (time / 1000 - min * 60);

        mMin = "" + min;
        if (min < 10) {
            if (s < 10) {
                time_str = "0" + mMin;
            } else {
                time_str = "0" + mMin;
            }
        } else {
            if (s < 10) {
                time_str = "" + mMin;
            } else {
                time_str = "" + mMin;
            }
        }
        return time_str;
    }

    /**
     * Returns the seconds left after whole minutes, padded to two digits below 10 whatever the
     * minutes are. For example, 125000 ms gives "05" and 150000 ms gives "30".
     */
    public String formatTime(long time) {
        String mSecond;
        String time_str = "0";
        long min = time / (60 * 1000);
        long s = (time / 1000 - min * 60);

        mSecond = "" + s;
        if (min < 10) {
            if (s < 10) {
                time_str = "0" + mSecond;
            } else {
                time_str = "" + mSecond;
            }
        } else {
            if (s < 10) {
                time_str = "0" + mSecond;
            } else {
                time_str = "" + mSecond;
            }
        }
        return time_str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is set in initOnCLick; disposing it here keeps late WeChat results from
        // finishing or starting screens from this activity.
        if (null != mSubscribe_wx) {
            mSubscribe_wx.dispose();
        }
        countDownTimer.cancel();
    }

    /**
     * @param nowTime     当前的时间 long类型
     * @param strEndTime  结束的时间 long 类型
     * @return 时间差 s  毫秒值
     */
    public static long getDistanceTime(long nowTime, long strEndTime) {
        long diff;
        // Remaining time in milliseconds, never negative: now 1000 and end 61000 give 60000, while
        // a now later than the end gives 0.
        if (nowTime > strEndTime) {
            diff = 0;
        } else {
            diff = strEndTime - nowTime;
        }
        return diff;
    }
}
