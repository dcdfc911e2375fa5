// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the status-bar notification settings, kept by NIMClient (the stand-in posts no notification).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {

    public Class<?> notificationEntrance;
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
