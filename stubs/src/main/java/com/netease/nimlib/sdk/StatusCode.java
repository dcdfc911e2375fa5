// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the login state of the local IM.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    KICKOUT;

    /** True when the SDK will not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
