package com.fenvitec.dwxc.commonlibrary.util.wx;

import android.content.Context;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信客服: opens the company's WeChat customer-service chat, at the service link the server gave
 * (help centre, goods detail) or at the default one.
 */
public class WxConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 企业微信 ID and the default customer-service link
    public static final String CORP_ID = "YOUR_WECHAT_CORP_ID";
    public static final String KEFU_URL = "YOUR_WECHAT_KEFU_URL";

    public static void WxKeFu(Context context) {
        WxKeFu(context, KEFU_URL);
    }

    /**
     * Without WeChat on the phone only a hint is shown; an empty link falls back to the default one.
     */
    public static void WxKeFu(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "请先安装微信");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = CORP_ID;
        req.url = url == null || url.isEmpty() ? KEFU_URL : url;
        api.sendReq(req);
    }
}
