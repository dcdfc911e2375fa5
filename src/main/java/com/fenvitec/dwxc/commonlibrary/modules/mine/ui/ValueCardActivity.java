/*
 * Shows a stored-value card balance passed in by the caller and lets the user top it up from a
 * bottom popup. The popup loads refill options from MineVM and keeps the chosen option's id in
 * valueCardId. The pay method is read from which icon shows the choose_yes drawable. Confirming
 * calls buyVip with 1 for WeChat Pay or 2 for Alipay, and the order data returned goes to wxZf or
 * zfbZf. The WeChat outcome arrives later as an RxBusWxBean on RxBus, subscribed in initView and
 * disposed in onDestroy; the Alipay outcome is handled in zfbZf, which closes the activity.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PayResult;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.PayMoneyAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.PayMoneyBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WXPayUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 功能描述：储值卡
 */
public class ValueCardActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    private TitleBar2View mTb;
    private TextView mTvAccount;
    private TextView mTvPay;
    private TextView mTvExplain;
    /**
     * Holds the popup most recently built; each tap on the pay button builds and shows a new one.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Subscription to WeChat pay results; it lives from initView until onDestroy disposes it.
     */
    private Disposable mSubscribe_wx;
    /**
     * Option id sent to buyVip: 0 until the option list arrives, then the first option's id, then
     * whatever id the adapter reports on an item tap.
     */
    int valueCardId=0;
    /**
     * Balance kept exactly as the caller passed it, as a string, and shown only with a ¥ prefix.
     */
    private String  cardBalance;

    /**
     * Recreated each time the refill option list is delivered.
     */
    PayMoneyAdapter payMoneyAdapter;
    /**
     * The extra key "cardBalance" must match the key read back in initView.
     */
    public static void start(Context context,String cardBalance) {
        Intent intent = new Intent(context, ValueCardActivity.class);
        intent.putExtra("cardBalance",cardBalance);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_card;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mTvAccount = findViewById(R.id.tv_account);
        mTvPay = findViewById(R.id.tv_pay);
        mTvPay.setOnClickListener(this);
        mTvExplain = findViewById(R.id.tv_explain);
        mTvExplain.setOnClickListener(this);

        // WeChat Pay reports its result asynchronously through RxBus, not through a callback here;
        // type 1 shows a success toast, and any other type shows a failure toast.
        mSubscribe_wx = RxBus.get().toObservable(RxBusWxBean.class).subscribe(new Consumer<RxBusWxBean>() {
            @Override
            public void accept(RxBusWxBean rxBusEvent) throws Exception {
                if (rxBusEvent.getType()==1){//支付成功
                    ToastUtils.showToast("支付成功");
                }else{
                    ToastUtils.showToast("支付失败");
                }
            }
        });

        // The balance text is set once at creation and is not refreshed after a payment.
        if (getIntent()!=null){
            cardBalance=getIntent().getStringExtra("cardBalance");
            mTvAccount.setText("¥"+cardBalance);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The pay button opens the payment popup; the explain button opens the money rule page in
        // H5Activity.
        if (i == R.id.tv_pay) {//去充值
            popupPay();
        } else if (i == R.id.tv_explain) {//储值金额说明
            H5Activity.startActivity(this, Constants.MONEY_RULE_URL);
        }
    }



    /**
     * Builds the popup with its option list, its two pay-method icons and its confirm button;
     * nothing is charged until the confirm button is pressed.
     */
    private void popupPay( ) {//支付对话框
        bottomPopupView = (BottomPopupView) new XPopup.Builder(ValueCardActivity.this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(ValueCardActivity.this) {

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_card_pay;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        RecyclerView rv = findViewById(R.id.rv);
                        ImageView wx = findViewById(R.id.wx);
                        ImageView zfb = findViewById(R.id.zfb);
                        ImageView iv_x_close = findViewById(R.id.iv_x_close);
                        TextView tv_ok_pay = findViewById(R.id.tv_ok_pay);

                        List<PayMoneyBean> list=new ArrayList<>();
                        // Observed on the activity's lifecycle rather than the popup's, so the
                        // observer stays registered after the popup is dismissed.
                        mViewModel.refillCardType().observe(ValueCardActivity.this, new androidx.lifecycle.Observer<List<PayMoneyBean>>() {
                            @Override
                            public void onChanged(List<PayMoneyBean> cardTypes) {
                                // A null or empty list leaves valueCardId unchanged and sets no
                                // adapter. Example: for options with ids 5, 8 and 12, option 5 is
                                // marked selected and valueCardId becomes 5; tapping the option
                                // with id 12 sets it to 12.
                                if (cardTypes!=null && cardTypes.size()>0){
                                    valueCardId=cardTypes.get(0).getId();
                                    for (int i=0;i<cardTypes.size();i++){
                                        // Only the first option is marked selected, so the
                                        // highlighted item matches the valueCardId set just above.
                                        if (i==0){
                                            PayMoneyBean bean = cardTypes.get(i);
                                            bean.setSelect(true);
                                            list.add(bean);
                                        }else{
                                            PayMoneyBean bean = cardTypes.get(i);
                                            bean.setSelect(false);
                                            list.add(bean);
                                        }
                                    }

                                    payMoneyAdapter=new PayMoneyAdapter(ValueCardActivity.this,list);
                                    rv.setAdapter(payMoneyAdapter);
                                    payMoneyAdapter.setOnCilckItem(new PayMoneyAdapter.OnCilckItem() {
                                        @Override
                                        public void onCilckItem(int id) {
                                            valueCardId=id;
                                        }
                                    });

                                }

                            }
                        });


                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });

                        // The chosen pay method is kept only in the two icons' drawables, so each
                        // tap sets one icon to choose_yes and the other to choose_no.
                        zfb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                zfb.setImageDrawable(getResources().getDrawable(R.drawable.choose_yes));
                                wx.setImageDrawable(getResources().getDrawable(R.drawable.choose_no));
                            }
                        });

                        wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wx.setImageDrawable(getResources().getDrawable(R.drawable.choose_yes));
                                zfb.setImageDrawable(getResources().getDrawable(R.drawable.choose_no));
                            }
                        });

                        tv_ok_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Detects the chosen method by comparing drawable ConstantStates
                                // with choose_yes. WeChat is checked first; if neither icon shows
                                // choose_yes, the user is asked to pick a method.
                                if (wx.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())
                                ){//微信支付
                                    initData2();
                                }else if (zfb.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.choose_yes).getConstantState())
                                ){//支付宝
                                    initData();
                                }else{
                                    ToastUtils.showToastOnline("请选择支付方式！");
                                }

                            }
                        });
                    }
                }).show();
    }


    /**
     * Alipay order: buyVip is called with type 2, and only the aliPayRes string of the response is
     * passed to zfbZf.
     */
    final void initData() {
        mViewModel.buyVip(valueCardId, 2).observe(this, bean -> {
            zfbZf(bean.getPayResponse().getAliPayRes());
        });
    }

    /**
     * WeChat order: buyVip is called with type 1, and the whole pay response is handed to wxZf to
     * build the request.
     */
    final void initData2() {//微信支付
        mViewModel.buyVip(valueCardId, 1).observe(this, bean -> {
            wxZf(bean.getPayResponse());
        });
    }




    /**
     * 支付宝支付业务
     */
    private void zfbZf(String orderInfo) {
        // PayTask.payV2 blocks while the Alipay flow runs, so the call is made on the io scheduler
        // and the result map is delivered on the main thread.
        Observable.just(orderInfo).map(new Function<String, Map<String, String>>() {
            @Override
            public Map<String, String> apply(String rawOrderInfo) throws Exception {
                PayTask payTask = new PayTask(ValueCardActivity.this);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<String, String> response) {
                PayResult payResult = new PayResult(response);
                // 获取交易状态码，并根据状态码进行逻辑处理
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" counts as success. Both branches close the activity; the
                // failure branch also shows a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    finish();
                } else {
                    finish();
                    ToastUtils.showToast("支付失败");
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
     * 微信支付业务
     */
    private void wxZf(PayVipBean.PayResponseBean response) {
          // Copies the server-signed fields into a WeChat pay request and launches it. Success or
          // failure comes back later through the RxBus subscription set up in initView.
          new WXPayUtils.WxBuilder()
                  .setAppId("YOUR_WECHAT_APP_ID")
                  .setPartnerId(response.getPartnerid())
                  .setPrepayId(response.getPrepayid())
                  .setPackageValue(response.getPackageX())
                  .setNonceStr(response.getNonceStr())
                  .setTimeStamp(response.getTimeStamp())
                  .setSign(response.getPaySign())
                  .build().toWxPay(ValueCardActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the RxBus consumer from showing toasts after the activity is gone.
        if (mSubscribe_wx != null && !mSubscribe_wx.isDisposed()) {
            mSubscribe_wx.dispose();
        }
    }

    /**
     * The title bar's right button opens the account detail screen.
     */
    @Override
    public void onRightViewClick(TextView titleBar) {
        super.onRightViewClick(titleBar);
        AccountDetailActivity.start(this);
    }
}
