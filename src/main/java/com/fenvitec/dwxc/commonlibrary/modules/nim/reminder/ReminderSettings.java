package com.fenvitec.dwxc.commonlibrary.modules.nim.reminder;

/**
 * 未读数的显示规则
 */
public class ReminderSettings {

    /**
     * 最多显示到 99
     */
    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    public static int unreadMessageShowRule(int unread) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unread);
    }
}
