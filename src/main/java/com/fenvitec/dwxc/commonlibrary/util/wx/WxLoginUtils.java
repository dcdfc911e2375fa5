/*
 * Launches WeChat's authorization screen for login. The builder supplies only the app id.
 * toWxLogin checks that WeChat is installed, registers the app and sends a SendAuth request with
 * the user-info scope. It returns whether the request was sent.
 */
package com.fenvitec.dwxc.commonlibrary.util.wx;

import android.content.Context;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：拉起微信授权，授权结果（code）由微信回调页以 RxBusWxLoginBean 发出
 */
public class WxLoginUtils {
    private final WxLoginBuilder builder;

    private WxLoginUtils(WxLoginBuilder builder) {
        this.builder = builder;
    }

    /**
     * 没有安装微信时只提示，不拉起授权
     */
    public boolean toWxLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, builder.appId, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return false;
        }
        api.registerApp(builder.appId);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests profile access, and the state value "wx_login" is echoed back
        // with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        return api.sendReq(req);
    }

    public static class WxLoginBuilder {
        private String appId;

        public WxLoginBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WxLoginUtils build() {
            return new WxLoginUtils(this);
        }
    }
}
