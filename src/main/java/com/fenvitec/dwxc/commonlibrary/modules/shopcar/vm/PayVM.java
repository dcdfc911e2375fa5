/*
 * Forwards four payment and order-creation requests to the inherited model, each taking a request
 * bean and returning the model's LiveData unchanged. zfbPay and wxPay share the request type
 * PayZfbRequestBean but yield different result types. addCardOrder and payBookingOrder each take
 * their own request bean but reuse PayZfbBean as their result.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddCardOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayBookingOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.model.PayModel;

public class PayVM extends BaseViewModel<PayModel> {
    public MutableLiveData<PayZfbBean> zfbPay(PayZfbRequestBean payZfbBean) {
        return mModel.zfbPay(payZfbBean);
    }

    public MutableLiveData<PayWxBean> wxPay(PayZfbRequestBean payZfbBean) {
        // Takes the same PayZfbRequestBean as zfbPay, so one request object can feed either call;
        // only the model method and the result type differ.
        return mModel.wxPay(payZfbBean);
    }

    public MutableLiveData<PayZfbBean> addCardOrder(AddCardOrderBean payZfbBean) {
        return mModel.addCardOrder(payZfbBean);
    }

    public MutableLiveData<PayZfbBean> payBookingOrder(PayBookingOrderBean payZfbBean) {
        return mModel.payBookingOrder(payZfbBean);
    }
}
