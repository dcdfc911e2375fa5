/*
 * Queries the server for an order's payment status and acts on the answer. The long overload
 * routes the user: statuses 0 and 5 open the order-details screen with the booking extras, 1 and 2
 * build a GenerateOrder and go to payment, and other statuses do nothing. The short overload only
 * restyles a booking button. Both ignore any reply whose code is not 200, and on failure they only
 * write a log line.
 */
package com.zenlezo.experience.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.YuYueAfterActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.json.getOrderPaymentStatusBean;
import com.zenlezo.experience.ui.activity.OrderDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderPaymentStatus {

    /**
     * context must be an Activity: it is cast at once, so any other Context throws
     * ClassCastException before the request is sent. The name-to-appType arguments pass through
     * unchanged as extras for the details screen, while PaidType also picks the payment branch.
     */
    public static void getOrderPaymentStatus(Context context, final int id,final int appType,final String name,final String money,
                                             final String StoreName,final ArrayList<String> dateList,final String type,final String url,
                                             final String Period,final int PaidType) {
        Activity activity = (Activity) context;
        RequestClient.getInstance(context).getOrderPaymentStatus(Preferences.getUserID(), id)
                .subscribe(new Observer<HttpResult<getOrderPaymentStatusBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<getOrderPaymentStatusBean> httpResult) {
                        // A non-200 reply falls through silently, and no screen is opened.
                        if (httpResult.getCode() == 200) {
                            switch (httpResult.getData().getPaymentStatus()) {
                                case 0://前往订单详情页
                                case 5://前往订单详情页
                                    goTiXiaDan(context,id,name,money,StoreName,dateList,type,url,Period,PaidType,appType);
                                    break;
                                case 1://前往支付页面
                                case 2://前往支付页面
                                    goToPay(context, activity,id,httpResult.getData(),PaidType);
                                    break;
                                // Status 3, and any status not listed, leaves the user on the
                                // current screen.
                                case 3:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the caller gets no callback and the UI is not
                        // changed.
                        Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * expire and state are unboxed in onNext, so both must be non-null. Only the colour and text
     * of tvSubscribe change; nothing is navigated.
     */
    public static void getOrderPaymentStatus(Context context, int id, TextView tvSubscribe, Boolean expire,Boolean state) {

        RequestClient.getInstance(context).getOrderPaymentStatus(Preferences.getUserID(), id)
                .subscribe(new Observer<HttpResult<getOrderPaymentStatusBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<getOrderPaymentStatusBean> httpResult) {
                        if (httpResult.getCode() == 200) {
                            switch (httpResult.getData().getPaymentStatus()) {
                                case 0:
                                case 1:
                                case 2:
                                case 5:
                                    // For statuses 0, 1, 2 and 5 the button is reset to
                                    // R.color.hong only when it is neither expired nor in state.
                                    // Otherwise it keeps what it showed before; for example,
                                    // expire=false and state=true leaves the text unchanged.
                                    if (!expire&&!state){
                                        tvSubscribe.setBackgroundColor(context.getResources().getColor(R.color.hong));
                                        tvSubscribe.setText("立即预约");
                                    }
                                    break;
                                // Status 3 ignores expire and state and always switches the button
                                // to R.color.hui with the booked text.
                                case 3:
                                    tvSubscribe.setBackgroundColor(context.getResources().getColor(R.color.hui));
                                    tvSubscribe.setText("已预约");
                                    break;

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void goTiXiaDan(Context context, int id,String name,String money,
                                   String StoreName,ArrayList<String>dateList,String type,
                                   String url,String Period,int PaidType,int appType) {

        // The receiving screen has to read these exact keys: "ID" is uppercase, while "period" and
        // "paidType" are lowercase although their arguments are capitalised.
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("appType",appType);
        intent.putExtra("name",name);
        intent.putExtra("money",money);
        intent.putExtra("StoreName",StoreName);
        ArrayList<String>dateList2 = new ArrayList<>();
        intent.putStringArrayListExtra("dateList",dateList);
        intent.putExtra("type",type);
        intent.putExtra("url",url);
        intent.putExtra("period",Period);
        intent.putExtra("paidType",PaidType);
        context.startActivity(intent);
    }

    private static void goToPay(Context context,Activity activity,int id,
                                getOrderPaymentStatusBean data,int paidType) {
        GenerateOrder generateOrder = new GenerateOrder();
        // The price goes through its string form before BigDecimal.valueOf, so a price of 12.5
        // becomes "12.5", then the double 12.5, then BigDecimal 12.5. A string form that is not
        // numeric throws NumberFormatException.
        generateOrder.setAmount(BigDecimal.valueOf(Double.parseDouble(String.valueOf(data.getPrice()))));
        long time = data.getCreateDate();
        long haoMiaoCurrent = System.currentTimeMillis();
        // 1800 * 1000 = 1,800,000 ms. The current time is used as the create date when the server sends 0.
        long haoMiao = 1800*1000;
        if (time==0){
            generateOrder.setCreateDate(haoMiaoCurrent);
        }else {
            generateOrder.setCreateDate(time);
        }
        generateOrder.setOrderSn("");
        generateOrder.setOrderNumber(data.getOrderNumber());
        // When paidType is 0 the built order is not used: the after-booking screen opens with 0.0
        // and the calling Activity is finished, so Back does not return to it. Any other paidType
        // hands the order and id to PayActivity.
        if (paidType==0){
            YuYueAfterActivity.start(1, context, 0.0);
            activity.finish();
        }else {
            PayActivity.start(context, generateOrder, id, 1);
        }
    }

}
