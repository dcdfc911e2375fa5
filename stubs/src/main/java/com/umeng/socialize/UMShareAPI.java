// Stand-in for Umeng share (com.umeng.socialize, not served here):
// third-party sign-in has no platform app here, so getPlatformInfo reports the not-installed error
// (code 2008) to its listener; activity results are ignored.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code of getPlatformInfo in UMAuthListener callbacks. */
    public static final int ACTION_GET_PROFILE = 2;
    /** The error code of a platform whose app is not installed. */
    static final int NOT_INSTALLED = 2008;

    private static UMShareAPI instance;

    private UMShareConfig shareConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("错误码：" + NOT_INSTALLED + " 没有安装应用: " + platform));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
