// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the status-bar notification settings, kept by NIMClient (the stand-in posts no notification).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {

    /** Not saved with the rest (the stand-in opens no notification); the app sets it again on each start. */
    public transient Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public boolean notificationFolded;
    public NotificationFoldStyle notificationFoldStyle;
    public boolean downTimeEnableNotification;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
}
