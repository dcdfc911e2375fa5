/*
 * Loads one order for the current user and fills a read-only detail screen from the response.
 * onBindView starts the request through initData. The request posts a JSON body built from the
 * intent's "id" extra and the stored user id. The Disposable received on subscribe is kept so that
 * onDestroy can cancel the request. A 200 response fills the buyer, earnings, amount and
 * order-number views, sets the item list adapter and reveals at most one status panel. The order
 * number is also kept for the copy button, which puts it on the clipboard.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.OrderInfoQueryBean;
import com.fenvitec.dwxc.mine.json.OrderInfoQueryJson;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.OrderDerailMyAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderDetailMyActivity extends BaseMVVMActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_neworder_detail_my;
    }

    private TextView tv_name;
    private TextView tvPhone;
    private TextView tvEarnings;
    private TextView tvPot;
    private TextView textView3;
    private TextView textView8;
    private TextView textView4;
    private TextView textView10;
    private TextView textView11;
    private ImageView imageView2;
    private TextView textView12;
    private TextView tvOrderTime;
    private TextView dialog_tv_cancel;
    /**
     * Set only by a 200 response, and null until then. The copy button copies whatever value this
     * holds at the moment of the click.
     */
    private String orderSn;
    /**
     * Set in onSubscribe and disposed in onDestroy, so a response that arrives after the screen is
     * destroyed is not delivered to its views.
     */
    private Disposable disposable;
    /**
     * type is never reassigned and is not used by the status switch.
     */
    private int type = 2;
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(com.zenlezo.experience.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true).init();
        tv_name = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvEarnings = findViewById(R.id.tv_earnings);
        tvPot = findViewById(R.id.tv_pot);
        textView8 = findViewById(R.id.textView8);
        textView10 = findViewById(R.id.textView10);
        imageView2 = findViewById(R.id.imageView2);
        textView11 = findViewById(R.id.textView11);
        textView12 = findViewById(R.id.textView12);
        tvOrderTime = findViewById(R.id.tv_order_time);

        dialog_tv_cancel = findViewById(R.id.dialog_tv_cancel);
        // Copies orderSn under the label "copy" and confirms with a toast. The toast shows whether
        // or not a response has filled orderSn yet.
        dialog_tv_cancel.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("copy", orderSn));
            ToastUtils.showToast("复制成功");
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The request starts here, and its handler writes to the views bound in initView.
        initData();
        initListener();
    }
    //所有网络请求
    private void initData() {
        userOrderQuery();
    }

    private void initListener() {
        // In this layout the back control is tv_left, and a tap on it closes the screen.
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // The disposable is null if the request never subscribed. Disposing it before
        // super.onDestroy stops any further callbacks.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Parses jsonString as a JSON array and converts each element by turning it back into a string
     * and decoding that string with Gson into typeClass. A JSONException can only come from the
     * constructor here, for example on input that is not an array; it is printed and an empty list
     * is returned. Gson's exceptions are unchecked and are not caught.
     */
    public static List<? extends Object> analysisArray(String jsonString, Type typeClass) {
        List<Object> results = new ArrayList<Object>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                results.add(new Gson().fromJson(String.valueOf(array.get(i)), typeClass));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 订单详情
     */
    private void userOrderQuery() {
        // The body holds the "id" extra (0 when absent), the user id and the constant 1. The user
        // id becomes 0 when the stored value is a single space. A null or other non-numeric value
        // makes Integer.parseInt throw NumberFormatException before any request is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new OrderInfoQueryJson(getIntent().getIntExtra("id", 0), Integer.parseInt(" ".equals(Preferences.getUserID())?"0":Preferences.getUserID()), 1)));
        NetUtils.getInstance().orderInfoQuery(requestBody)
                .subscribe(new Observer<BaseResponse<OrderInfoQueryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping d lets onDestroy dispose the request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<OrderInfoQueryBean> orderDetailMyBeanBaseResponse) {
                        // Any other code is ignored and the views keep their layout content. For
                        // code 200, data and its order are read without null checks.
                        if (orderDetailMyBeanBaseResponse.code == 200) {
                            tv_name.setText(orderDetailMyBeanBaseResponse.data.getOrder().getRealName());
                            tvPhone.setText(orderDetailMyBeanBaseResponse.data.getOrder().getPhone());
                            tvEarnings.setText("预计收益: ￥" + orderDetailMyBeanBaseResponse.data.getOrder().getIncome());
                            RecyclerView rv_oder = (RecyclerView) findViewById(R.id.rv_info);
                            // The adapter receives the names, pics, prices, spData and skuCodes
                            // lists from the response, as five separate arguments.
                            OrderDerailMyAdapter orderDetailMyAdapterl = new OrderDerailMyAdapter(orderDetailMyBeanBaseResponse.data.getNames(), orderDetailMyBeanBaseResponse.data.getPics(), orderDetailMyBeanBaseResponse.data.getPrices(), orderDetailMyBeanBaseResponse.data.getSpData(), orderDetailMyBeanBaseResponse.data.getSkuCodes());
                            rv_oder.setAdapter(orderDetailMyAdapterl);

                            // Amounts are shown exactly as returned, prefixed with the yuan sign
                            // and without any number formatting.
                            textView8.setText("¥" + orderDetailMyBeanBaseResponse.data.getOrder().getExclusivePrice());
                            textView10.setText("¥" + orderDetailMyBeanBaseResponse.data.getOrder().getCouponAmount());
                            textView11.setText("¥" + orderDetailMyBeanBaseResponse.data.getOrder().getPayAmount());

                            // Stored for the copy button and also shown in the order-number label.
                            orderSn = orderDetailMyBeanBaseResponse.data.getOrder().getOrderSn();
                            textView12.setText("订单编号：     " + orderDetailMyBeanBaseResponse.data.getOrder().getOrderSn());
                            tvOrderTime.setText("下单时间：     " + orderDetailMyBeanBaseResponse.data.getOrder().getCreateTime());

                            // Statuses 0 to 3 pick a panel by promotionGoodsState: 0 shows
                            // unsettled, 1 shows to-settle, and any other value shows no panel.
                            // Status 5 shows the cancelled panel. Any other status, such as 4,
                            // is logged and shows no panel.
                            switch (orderDetailMyBeanBaseResponse.data.getOrder().getOrderStatus()) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    switch (orderDetailMyBeanBaseResponse.data.getOrder().getPromotionGoodsState()) {
                                        case 0:
                                            //未结算
                                            findViewById(R.id.cl_Unsettlement).setVisibility(View.VISIBLE);
                                            break;
                                        case 1:
                                            findViewById(R.id.cl_to_settle).setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    break;
                                case 5:
                                    //订单取消
                                    findViewById(R.id.cl_to_cancel).setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    Log.w("APP_LOG", "Unexpected value: " + orderDetailMyBeanBaseResponse.data.getOrder().getOrderStatus());
                                    break;

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the screen keeps its layout
                        // content. Here getClass() refers to the anonymous observer, not to the
                        // activity.
                        Log.e("APP_LOG", getClass().getName()+"请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
