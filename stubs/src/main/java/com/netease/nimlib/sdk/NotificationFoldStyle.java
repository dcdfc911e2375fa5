// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// how notifications are folded (kept in the config only: the stand-in posts none).
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle {
    ALL
}
