package com.fenvitec.dwxc.commonlibrary.modules.nim.reminder;

/**
 * 一个提醒项：会话的未读数
 */
public class ReminderItem {
    private int unread;

    public ReminderItem(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
