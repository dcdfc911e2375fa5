/*
 * Starts payment requests and publishes the server's reply through a fresh MutableLiveData for
 * each call. The Alipay and WeChat calls use the payApi field built from NetWorkManager and pass
 * the typed reply straight through. The card-order and booking-order calls build a PayApi from
 * NewNetWorkManager on every call and receive an untyped reply. For those two, the request's pay
 * type decides how the reply is read: one code parses it as a bean, and another stores its text in
 * aliPayRes. Every failure shows a toast and leaves the LiveData unset.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.PayApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddCardOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayBookingOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.gson.Gson;

public class PayModel extends BaseModel {
    /**
     * Created once per PayModel from NetWorkManager and used only by zfbPay and wxPay.
     */
    PayApi payApi=NetWorkManager.getInstance().create(PayApi.class);

     public  MutableLiveData<PayZfbBean>  zfbPay(PayZfbRequestBean requestBean){
         final MutableLiveData<PayZfbBean> loginLiveData = new MutableLiveData<>();
         addDisposable(payApi.zfbPay(requestBean).compose(RxSchedulers.io_main())
                 .subscribeWith(new ApiObserver<PayZfbBean>() {
                     @Override
                     public void onResult(PayZfbBean bean) {
                         loginLiveData.setValue(bean);
                     }

                     @Override
                     public void onFailed(String message) {
                         ToastUtils.showToastOnline(message);
                     }
                 }));
         return loginLiveData;
     }


    /**
     * Takes the same PayZfbRequestBean type as zfbPay, but calls the wxPay endpoint and expects a
     * PayWxBean reply.
     */
    public  MutableLiveData<PayWxBean>  wxPay(PayZfbRequestBean requestBean){
        final MutableLiveData<PayWxBean> loginLiveData = new MutableLiveData<>();
        addDisposable(payApi.wxPay(requestBean).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<PayWxBean>() {
                    @Override
                    public void onResult(PayWxBean bean) {
                        loginLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);
                    }
                }));
        return loginLiveData;
    }


    public MutableLiveData<PayZfbBean> addCardOrder(AddCardOrderBean requestBean) {
        final MutableLiveData<PayZfbBean> loginLiveData = new MutableLiveData<>();
        // A PayApi is created from NewNetWorkManager on each call instead of using the payApi
        // field, so this request goes through NewNetWorkManager rather than NetWorkManager.
        addDisposable(NewNetWorkManager.getInstance().create(PayApi.class)
                .addCardOrder(requestBean).
                        compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Starts as an empty bean, so a pay type other than 1 or 2 publishes a
                        // PayZfbBean with no fields set.
                        PayZfbBean payZfbBean = new PayZfbBean();
                        if (requestBean.getPayType() == 2) {
                            //微信支付
                            String s = new Gson().toJson(data);
                          // The reply arrives typed only as Object, so it is written back to JSON
                          // and read again as a PayZfbBean to get typed fields.
                          payZfbBean = new  Gson().fromJson(s,PayZfbBean.class);
                        }

                        // For pay type 1 the reply is kept as text. The expression data+"" goes
                        // through String.valueOf, so a null reply is stored as the four-character
                        // string "null".
                        if (requestBean.getPayType() == 1) {
                            //2->微信，1->支付宝
                            payZfbBean.setAliPayRes(data+"");
                        }
                        // The two checks test different values, so at most one branch changes
                        // payZfbBean before it is published.
                        loginLiveData.setValue(payZfbBean);
                    }

                    @Override
                    public void onFailed(String s) {
                        ToastUtils.showToastOnline(s);
                    }
                }));
        return loginLiveData;
    }

    public MutableLiveData<PayZfbBean> payBookingOrder(PayBookingOrderBean requestBean) {
        final MutableLiveData<PayZfbBean> loginLiveData = new MutableLiveData<>();
        addDisposable(NewNetWorkManager.getInstance().create(PayApi.class)
                .payBookingOrder(requestBean).
                        compose(RxSchedulers.io_main()).subscribeWith(new ApiObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        PayZfbBean payZfbBean = new PayZfbBean();
                        // Same handling as addCardOrder, with the codes shifted up by one. Pay
                        // type 3 parses the reply as a bean, 2 stores its text in aliPayRes, and 1
                        // or any other value publishes an empty bean.
                        if (requestBean.getPayType() == 3) {
                            //微信支付
                            String s = new Gson().toJson(data);
                            payZfbBean = new  Gson().fromJson(s,PayZfbBean.class);
                        }

                        if (requestBean.getPayType() == 2) {
                            //3->微信，2->支付宝
                            payZfbBean.setAliPayRes(data+"");
                        }
                        loginLiveData.setValue(payZfbBean);
                    }

                    @Override
                    public void onFailed(String s) {
                        ToastUtils.showToastOnline(s);
                    }
                }));
        return loginLiveData;
    }


}
