/*
 * Declares the Retrofit payment calls: two payment requests that share one path, plus two order
 * requests with untyped payloads.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.AddCardOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayBookingOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 支付相关
 **/

public interface PayApi {

    /**
     * 支付宝支付统一下单接口
     */

    @POST("/pay/pay")
    Observable<BaseResponse<PayZfbBean>> zfbPay(@Body PayZfbRequestBean body);


    /**
     * Sends the same request bean to the same /pay/pay path as zfbPay. Only the decoded payload
     * type differs.
     */
    @POST("/pay/pay")
    Observable<BaseResponse<PayWxBean>> wxPay(@Body PayZfbRequestBean body);


    /**
     * With Object as the payload type, the data is decoded without a specific class, and callers
     * rely on the wrapper's status. addCardOrder works the same way.
     */
    @POST("/v1/order/order/payBookingOrder")
    Observable<BaseResponse<Object>>payBookingOrder(@Body PayBookingOrderBean bean);

    @POST("/v1/order/order/addCardOrder")
    Observable<BaseResponse<Object>>addCardOrder(@Body AddCardOrderBean bean);
}
