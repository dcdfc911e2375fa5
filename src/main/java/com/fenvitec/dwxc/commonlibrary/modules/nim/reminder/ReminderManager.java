package com.fenvitec.dwxc.commonlibrary.modules.nim.reminder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数变化的通知：有回调注册时监听最近会话，每次变化把总未读数告诉所有回调。
 * 注册时先回调一次当前的总未读数。
 */
public class ReminderManager {

    private static ReminderManager instance;

    private final List<UnreadNumChangedCallback> unreadNumChangedCallbacks = new ArrayList<>();

    private final Observer<List<RecentContact>> recentContactObserver = recentContacts -> updateSessionUnreadNum(getTotalUnreadCount());

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    private ReminderManager() {
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (unreadNumChangedCallbacks.contains(cb)) {
            return;
        }
        unreadNumChangedCallbacks.add(cb);
        if (unreadNumChangedCallbacks.size() == 1) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        }
        cb.onUnreadNumChanged(new ReminderItem(getTotalUnreadCount()));
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (!unreadNumChangedCallbacks.remove(cb)) {
            return;
        }
        if (unreadNumChangedCallbacks.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        }
    }

    private void updateSessionUnreadNum(int unreadNum) {
        ReminderItem item = new ReminderItem(unreadNum);
        for (UnreadNumChangedCallback cb : new ArrayList<>(unreadNumChangedCallbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }

    private int getTotalUnreadCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }
}
