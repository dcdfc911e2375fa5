/*
 * Starts a WeChat Pay request from prepay fields issued by the server. WxBuilder collects the app
 * id, partner id, prepay id, package value, nonce, timestamp and signature. build passes the
 * builder to a private constructor. toWxPay then copies every field into a PayReq, registers the
 * app id and sends the request. Fields are copied as given, so any that were never set reach
 * PayReq as null.
 */
package com.fenvitec.dwxc.commonlibrary.util.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端下发的预支付参数拉起微信，支付结果由 WXPayEntryActivity 回传
 */
public class WXPayUtils {
    /**
     * The builder is held by reference, so setter calls made on it after build still change what
     * toWxPay sends.
     */
    private final WxBuilder builder;

    private WXPayUtils(WxBuilder builder) {
        this.builder = builder;
    }

    /**
     * 没有安装微信时 sendReq 返回 false，不会有支付结果
     */
    public boolean toWxPay(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, builder.appId, false);
        // registerApp runs on every call, before sendReq.
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        // The result only says whether the request was handed to WeChat, not whether the payment
        // succeeded.
        return api.sendReq(req);
    }

    /**
     * Each setter returns this so calls can be chained; call build last.
     */
    public static class WxBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WxBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WxBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WxBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WxBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WxBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WxBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WxBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
