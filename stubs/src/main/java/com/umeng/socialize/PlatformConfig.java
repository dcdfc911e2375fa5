// Stand-in for Umeng share (com.umeng.socialize, not served here):
// the platforms' app keys (kept only: no platform app is reached).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, appId);
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, appId);
        KEYS.put(SHARE_MEDIA.QZONE, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put(SHARE_MEDIA.SINA, appKey);
    }

    public static void setAlipay(String appId) {
        KEYS.put(SHARE_MEDIA.ALIPAY, appId);
    }

    public static String getAppKey(SHARE_MEDIA platform) {
        return KEYS.get(platform);
    }
}
