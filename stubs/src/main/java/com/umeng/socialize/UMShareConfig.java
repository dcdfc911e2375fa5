// Stand-in for Umeng share (com.umeng.socialize, not served here):
// share options (kept only).
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
