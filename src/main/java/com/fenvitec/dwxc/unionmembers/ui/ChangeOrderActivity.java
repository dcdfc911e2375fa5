/*
 * Confirms a points-mall exchange order. It shows the item passed in by start, picks a delivery
 * address, and submits the exchange through CommodityVM.payExchange with a pay type of 0 (points
 * only), 1 (WeChat) or 2 (Alipay). initView reads the item, sets which price and payment rows show
 * from exchangeType and exchangeClass, and loads addresses through addressInit; onActivityResult
 * later replaces addressId when the address or add-address screens return. onClick confirms the
 * order, and payWxOrZhfOrPoint routes the server reply to wxZf, zfbZf or straight to
 * ChangeSuccessActivity. A WeChat result arrives later as an RxBusWxBean event, so that
 * subscription is opened in initView and disposed in onDestroy.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayExchangeBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayResult;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddressActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WXPayUtils;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.PointProDetailBean;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换订单页
 */
public class ChangeOrderActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {
    private RelativeLayout mRlNoAddress, mRlYesAddress;
    private TextView mTvAddAddress, mTvAddressWriteOrder, mTvDetailAddressWriteOrder, mTvCallWriteOrder, mTvTag;
    private TextView mIvN2;
    private LinearLayout mLl;
    private PointProDetailBean myBean;
    private ImageView mIv, mIvAddress111;
    private TextView mTv, mTvCount, mTvReduceCode;
    private RelativeLayout mLlGoods, mRl, rl_money;
    private View mV;
    private TextView tv_total, tv_reduce_money;
    private TextView mTvChangeOk;
    private View mVv;
    private ImageView mIvOpenPay, mIvNOpenPay;
    private LinearLayout mLlPayType, mLlZfType;
    private ImageView mPayWx, mWx, mPayZfb, mZfb;
    /**
     * Id of the address sent with the exchange. It stays 0 until addressInit or onActivityResult
     * sets it, so confirming before any address is loaded sends 0.
     */
    private int addressId;
    /**
     * Item id taken from myBean and sent as the exchange id in payWxOrZhfOrPoint.
     */
    private int exchangeId;
    /**
     * 0 means points plus cash with a choice of payment method, and 1 means points only. Any other
     * value leaves the price rows as laid out and makes the confirm button send nothing.
     */
    private int exchangeType;
    /**
     * 0 shows the address block mLl; any other value hides it.
     */
    private int exchangeClass;
    /**
     * Subscription to WeChat pay results from the bus, kept so onDestroy can dispose it.
     */
    private Disposable mSubscribe_wx;

    /**
     * Fills the "myBean" extra that initView casts straight back to PointProDetailBean, so the
     * item must be Serializable and the page should be opened through here.
     */
    public static void start(Context context, PointProDetailBean myBean) {
        Intent intent = new Intent(context, ChangeOrderActivity.class);
        intent.putExtra("myBean", myBean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_order;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs; the shown address is not reloaded here and changes only through
        // onActivityResult.
        Log.e("TAG", "兑换订单页面重现,更新地址" );

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTvAddAddress = findViewById(R.id.tv_add_address);
        mRlNoAddress = findViewById(R.id.rl_no_address);
        mRlNoAddress.setOnClickListener(this);
        mIvAddress111 = findViewById(R.id.iv_address111);
        mIvN2 = findViewById(R.id.iv_n2);
        mTvTag = findViewById(R.id.tv_tag);
        mTvAddressWriteOrder = findViewById(R.id.tv_address_write_order);
        mTvDetailAddressWriteOrder = findViewById(R.id.tv_detail_address_write_order);
        mTvCallWriteOrder = findViewById(R.id.tv_call_write_order);
        mRlYesAddress = findViewById(R.id.rl_yes_address);
        mRlYesAddress.setOnClickListener(this);
        mLl = findViewById(R.id.ll);
        mIv = findViewById(R.id.iv);
        mTv = findViewById(R.id.tv);
        mTvCount = findViewById(R.id.tv_count);
        mLlGoods = findViewById(R.id.ll_goods);
        mV = findViewById(R.id.v);
        mTvReduceCode = findViewById(R.id.tv_reduce_code);
        tv_total = findViewById(R.id.tv_total);
        tv_reduce_money = findViewById(R.id.tv_reduce_money);
        mRl = findViewById(R.id.rl);
        rl_money = findViewById(R.id.rl_money);
        mTvChangeOk = findViewById(R.id.tv_change_ok);
        mTvChangeOk.setOnClickListener(this);
        mTvAddAddress.setOnClickListener(this);
        mVv = findViewById(R.id.vv);
        mIvOpenPay = findViewById(R.id.iv_open_pay);
        mIvOpenPay.setOnClickListener(this);
        mIvNOpenPay = findViewById(R.id.iv_n_open_pay);
        mIvNOpenPay.setOnClickListener(this);
        mPayWx = findViewById(R.id.pay_wx);
        mWx = findViewById(R.id.wx);
        mWx.setOnClickListener(this);
        mPayZfb = findViewById(R.id.pay_zfb);
        mZfb = findViewById(R.id.zfb);
        mZfb.setOnClickListener(this);
        mLlPayType = findViewById(R.id.ll_pay_type);
        mLlZfType = findViewById(R.id.ll_zf_type);

        // WeChat payment reports back through the bus rather than a callback, so the result is
        // handled here. Type 1 opens the success page with the current total text, and any other
        // type shows a failure toast; in both cases this page closes.
        mSubscribe_wx = RxBus.get().toObservable(RxBusWxBean.class)
                .subscribe(new Consumer<RxBusWxBean>() {
                    @Override
                    public void accept(RxBusWxBean bean) throws Exception {
                        // finish only schedules the close, so starting the success page after it
                        // still works.
                        finish();
                        if (bean.getType() == 1) {
                            ChangeSuccessActivity.start(ChangeOrderActivity.this,3,tv_total.getText().toString());
                        } else {
                            ToastUtils.showToast("兑换失败");
                        }
                    }
                });


        addressInit();

        // Every later use of myBean (analytics, clicks, payment) relies on it being set here.
        if (getIntent() != null) {
            myBean = (PointProDetailBean) getIntent().getSerializableExtra("myBean");
            exchangeClass = myBean.getExchangeClass();
            if (exchangeClass == 0) {
                mLl.setVisibility(View.VISIBLE);
            } else {
                mLl.setVisibility(View.GONE);
            }
            GlideUtil.setGrid(this, myBean.getPic(), mIv);
            mTv.setText(myBean.getTitle());
            exchangeType = myBean.getExchangeType();
            //兑换代码的id
            exchangeId = myBean.getId();
            // The deducted line shows getExchangePrice with a leading minus, e.g. a price of 500
            // is shown as "-500".
            mTvReduceCode.setText("-" + myBean.getExchangePrice());


            // Example for type 0 with price 500 and point 20: the total reads "500积分+¥20", the
            // money row shows "¥20", and the payment method chooser appears.
            if (exchangeType == 0) {//  积分+现金(有积分和现金)(选择支付方式显示)
                rl_money.setVisibility(View.VISIBLE);
                //积分
                tv_total.setText(myBean.getExchangePrice() + "积分" + "+" + "¥" + myBean.getExchangePoint());
                tv_reduce_money.setText("¥" + myBean.getExchangePoint());

                mLlZfType.setVisibility(View.VISIBLE);
            } else if (exchangeType == 1) {//积分
                // Points only: the money row and the payment method chooser are hidden, so the
                // total is the points figure alone.
                rl_money.setVisibility(View.GONE);
                tv_total.setText(myBean.getExchangePrice() + "积分");


                mLlZfType.setVisibility(View.GONE);
            }
            // Records an analytics event for opening the page with the item's name, id, both
            // prices and exchange condition. A JSONException is only printed and does not stop the
            // page.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称", myBean.getTitle());
                jsonObject.put("商品编号", myBean.getId());
                jsonObject.put("积分价格", myBean.getExchangePrice());
                jsonObject.put("现金价格", myBean.getExchangePoint());
                jsonObject.put("兑换条件", myBean.getExchangeCondition());
                ZhugeSDK.getInstance().track(this, "积分商城-进入兑换订单页面", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call attaches a new observer to what getAddress returns; onActivityResult calls it
     * again after an address is added.
     */
    private void addressInit() {
        //初始化收货地址
        mViewModel.getAddress().observe(this, new androidx.lifecycle.Observer<List<AddressBean>>() {
            @Override
            public void onChanged(List<AddressBean> addressBeans) {
                // A null or empty list shows the add-address block and leaves addressId unchanged.
                if (addressBeans != null && addressBeans.size() > 0) {
                    mRlYesAddress.setVisibility(View.VISIBLE);
                    mRlNoAddress.setVisibility(View.GONE);
                    // The tag starts hidden and is shown only when the chosen address has a
                    // non-empty tag.
                    mTvTag.setVisibility(View.GONE);

                    //存在地址,优先使用默认收货地址,如果没有默认地址,使用列表中第一个收货地址
                    for (int i = 0; i < addressBeans.size(); i++) {
                        // A default status of 0 marks the default address. Each entry before it
                        // redraws the first address; reaching a default one overwrites that and
                        // stops the loop. Example: [A not default, B default] shows A, then B, and
                        // sends B's id. With no default at all, the first address stays shown and
                        // the default mark mIvN2 stays hidden.
                        if (addressBeans.get(i).getDefaultStatus() == 0) { //选择默认地址
                            AddressBean bean = addressBeans.get(i);
                            addressId = bean.getId();
                            mIvN2.setVisibility(View.VISIBLE);
                            mTvAddressWriteOrder.setText(bean.getProvince() + bean.getCity() + bean.getRegion());
                            mTvDetailAddressWriteOrder.setText(bean.getDetailAddress());
                            mTvCallWriteOrder.setText(bean.getName() + " " + bean.getPhoneNumber());

                            String tag = bean.getTag();
                            if (tag != null && tag.length() > 0) {
                                mTvTag.setVisibility(View.VISIBLE);
                                mTvTag.setText(tag);
                            } else {
                                mTvTag.setVisibility(View.GONE);
                            }

                            // Stopping here keeps the default address from being replaced by the
                            // first-address branch on later entries.
                            break;
                        } else {
                            mIvN2.setVisibility(View.GONE);

                            //显示第一个收货地址
                            AddressBean bean = addressBeans.get(0);
                            addressId = bean.getId();
                            //切换地址
                            mTvAddressWriteOrder.setText(bean.getProvince() + bean.getCity() + bean.getRegion());
                            mTvDetailAddressWriteOrder.setText(bean.getDetailAddress());
                            mTvCallWriteOrder.setText(bean.getName() + " " + bean.getPhoneNumber());

                            String tag = bean.getTag();
                            if (tag != null && tag.length() > 0) {
                                mTvTag.setVisibility(View.VISIBLE);
                                mTvTag.setText(tag);
                            }
                        }
                    }
                } else {
                    mRlYesAddress.setVisibility(View.GONE);
                    mRlNoAddress.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Request code 999 pairs with result 666 in onActivityResult; type 0 is passed as the
        // add-address screen's extra.
        if (id == R.id.rl_no_address) {//添加地址
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 999);

        } else if (id == R.id.rl_yes_address) {//选择地址
            // Request and result code 291 mark a picked address returned in the "myBean" extra.
            startActivityForResult(new Intent(this, AddressActivity.class), 291);

        } else if (id == R.id.tv_change_ok) {//确认兑换

            // Records the confirm tap for analytics before any payment check, so it is sent even
            // when no method is chosen.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称", myBean.getTitle());
                jsonObject.put("商品编号", myBean.getId());
                jsonObject.put("积分价格", myBean.getExchangePrice());
                jsonObject.put("现金价格", myBean.getExchangePoint());
                jsonObject.put("兑换条件", myBean.getExchangeCondition());
                ZhugeSDK.getInstance().track(this, "积分商城-兑换订单页面点击确认兑换", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (exchangeType == 0) {
                // Selection is read back from the icons: a method counts as chosen when its image
                // has the same constant state as the selected drawable zy_hy_y, which the wx and
                // zfb branches below set. With neither selected, a toast asks for a method and
                // nothing is sent.
                if (mWx.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.zy_hy_y).getConstantState())) {
                    //选择微信支付

                    payWxOrZhfOrPoint(1);
                } else if (mZfb.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.zy_hy_y).getConstantState())) {
                    //选择支付宝支付

                    payWxOrZhfOrPoint(2);
                } else {

                    ToastUtils.showToastOnline("请选择支付方式！");
                }
            } else if (exchangeType == 1) {
                //使用积分支付

                payWxOrZhfOrPoint(0);
            }
        } else if (id == R.id.wx) {
            // The two icons act as a radio pair: selecting one resets the other to zy_hy_n.
            mWx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_y));
            mZfb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_n));
        } else if (id == R.id.zfb) {
            mWx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_n));
            mZfb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zy_hy_y));
        } else if (id == R.id.iv_open_pay) {
            // These two arrows toggle the payment list: iv_open_pay collapses it, iv_n_open_pay
            // expands it, and each swaps which arrow is visible.
            mIvOpenPay.setVisibility(View.GONE);
            mIvNOpenPay.setVisibility(View.VISIBLE);
            mLlPayType.setVisibility(View.GONE);
        } else if (id == R.id.iv_n_open_pay) {
            mIvOpenPay.setVisibility(View.VISIBLE);
            mIvNOpenPay.setVisibility(View.GONE);
            mLlPayType.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @param payType 1:微信支付 2.支付宝支付 0:直接兑换
     */
    private void payWxOrZhfOrPoint(int payType) {
        // Each confirm tap registers a new observer on what payExchange returns. A non-null reply
        // carries the order number and pay data; null is treated as a failed exchange.
        mViewModel.payExchange(exchangeId, addressId, payType).observe(ChangeOrderActivity.this, new androidx.lifecycle.Observer<PayExchangeBean>() {
            @Override
            public void onChanged(PayExchangeBean bean) {
                if (bean != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("商品名称", myBean.getTitle());
                        jsonObject.put("商品编号", myBean.getId());
                        jsonObject.put("积分价格", myBean.getExchangePrice());
                        jsonObject.put("现金价格", myBean.getExchangePoint());
                        jsonObject.put("兑换条件", myBean.getExchangeCondition());
                        // The pay type labels the analytics event; any other value adds no method
                        // field.
                        switch (payType) {

                            case 0:
                                jsonObject.put("支付方式", "积分");
                                break;
                            case 1:
                                jsonObject.put("支付方式", "微信");
                                break;
                            case 2:
                                jsonObject.put("支付方式", "支付宝");
                                break;
                        }

                        jsonObject.put("订单编号", bean.getOrder());
                        ZhugeSDK.getInstance().track(ChangeOrderActivity.this, "积分商城-兑换成功", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For WeChat and Alipay the page stays open until the pay result comes back.
                    // Only the points-only path opens the success page and finishes at once.
                    if (payType == 1) {//微信
                        wxZf(bean.getPayResponse());
                    } else if (payType == 2) {//支付宝
                        // Alipay needs only the signed order string taken from the pay response.
                        zfbZf(bean.getPayResponse().getAliPayRes());
                    } else if (payType == 0) {//直接兑换
                        ChangeSuccessActivity.start(ChangeOrderActivity.this,3,tv_total.getText().toString());
                        finish();
                    }
                } else {//兑换失败
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("商品名称", myBean.getTitle());
                        jsonObject.put("商品编号", myBean.getId());
                        jsonObject.put("积分价格", myBean.getExchangePrice());
                        jsonObject.put("现金价格", myBean.getExchangePoint());
                        jsonObject.put("兑换条件", myBean.getExchangeCondition());
                        switch (payType) {

                            case 0:
                                jsonObject.put("支付方式", "积分");
                                break;
                            case 1:
                                jsonObject.put("支付方式", "微信");
                                break;
                            case 2:
                                jsonObject.put("支付方式", "支付宝");
                                break;
                        }

                        ZhugeSDK.getInstance().track(ChangeOrderActivity.this, "积分商城-兑换失败", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void zfbZf(String orderInfo) {

        // PayTask.payV2 blocks while the Alipay flow runs, so it runs on an io thread and its
        // result map is handled on the main thread. Errors reach onError, which ignores them, so a
        // thrown failure leaves the page open with no message.
        Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception {
                        PayTask alipay = new PayTask(ChangeOrderActivity.this);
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
                    public void onNext(Map<String, String> stringStringMap) {
                        PayResult payResult = new PayResult(stringStringMap);
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        payResult.getResult();// 同步返回需要验证的信息
                        // Only status "9000" counts as paid and opens the success page with the
                        // total text. Any other status toasts a failure, and both paths close this
                        // page.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            finish();
                            ChangeSuccessActivity.start(ChangeOrderActivity.this,3,tv_total.getText().toString());
                        } else {
                            ToastUtils.showToast("支付失败");
                            finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with other codes are ignored. For 291, data is read without checks and its
        // "myBean" extra must hold an AddressBean.
        if (requestCode == 291 && resultCode == 291) {// 291-选择地址
            Bundle extras = data.getExtras();
            AddressBean myBean = (AddressBean) extras.getSerializable("myBean");
            addressId = myBean.getId();
            //切换地址
            changeAddress(myBean);

        } else if (requestCode == 999 && resultCode == 666) {//添加地址后更新地址列表

            // Reloads the whole list, which reruns the default-address selection in addressInit.
            addressInit();

        }
    }

    /**
     * 切换地址
     *
     * @param bean 地址实体
     */
    private void changeAddress(@NonNull AddressBean bean) {
        //切换地址
        mTvAddressWriteOrder.setText(bean.getProvince() + bean.getCity() + bean.getRegion());
        // Fills the same fields as addressInit, but the tag is shown for any non-null tag,
        // including an empty one, and the default mark follows the picked address's status.
        mTvDetailAddressWriteOrder.setText(bean.getDetailAddress());
        mTvCallWriteOrder.setText(bean.getName() + " " + bean.getPhoneNumber());

        String tag = bean.getTag();
        if (tag != null) {
            mTvTag.setVisibility(View.VISIBLE);
            mTvTag.setText(tag);
        } else {
            mTvTag.setVisibility(View.GONE);
        }

        if (bean.getDefaultStatus() == 0) {
            mIvN2.setVisibility(View.VISIBLE);
        } else {
            mIvN2.setVisibility(View.GONE);
        }
    }

    /**
     * 微信支付
     *
     * @param bean
     */
    private void wxZf(PayExchangeBean.PayResponseBean bean) {

        // Builds a WeChat pay request from the server's prepay fields and hands it to WXPayUtils.
        // The outcome comes back through the bus subscription opened in initView, not to this
        // method.
        new WXPayUtils.WxBuilder()
                .setAppId("YOUR_WX_APP_ID")
                .setPartnerId(bean.getPartnerid())
                .setPrepayId(bean.getPrepayid())
                .setPackageValue(bean.getPackageX())
                .setNonceStr(bean.getNonceStr())
                .setTimeStamp(bean.getTimeStamp())
                .setSign(bean.getPaySign())
                .build().toWxPay(ChangeOrderActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching this activity after it is destroyed.
        if (mSubscribe_wx != null) {
            mSubscribe_wx.dispose();
        }
    }
}
