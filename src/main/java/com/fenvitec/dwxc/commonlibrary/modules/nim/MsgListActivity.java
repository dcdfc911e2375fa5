/*
 * Screen that shows the recent IM sessions and a label that marks everything read. onCreate sets
 * up the layout, adds the recent-contacts fragment into msg_fl, and registers this activity with
 * ReminderManager for unread-count changes. Those callbacks and the label's click handler both set
 * the label text and the hasUnRead flag, so the flag always matches the text last shown. onDestroy
 * removes the registration made in onCreate.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderItem;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderManager;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class MsgListActivity extends UI implements ReminderManager.UnreadNumChangedCallback {
    private RecentContactsFragment fragment;


    /**
     * Launches this screen from any Context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgListActivity.class));
    }

    private TextView msg_tv;
    /**
     * True only while the label shows the clear-unread text; the click handler does nothing unless
     * it is set.
     */
    private boolean hasUnRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        msg_tv = findView(R.id.msg_tv);
        addRecentContactsFragment();
        // Pairs with the unregister call in onDestroy; both pass this same instance to the
        // ReminderManager singleton.
        registerMsgUnreadInfoObserver(true);
        msg_tv.setOnClickListener(v -> {
            if (!hasUnRead){
                return;
            }
            // Clears unread counts for all sessions through the NIM message service, then updates
            // the label and flag right away rather than waiting for the next callback.
            NIMClient.getService(MsgService.class).clearAllUnreadCount();
            msg_tv.setText("全部已读");
            hasUnRead = false;
        });
    }

    private void registerMsgUnreadInfoObserver(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    /**
     * Any positive unread total, for example 3, shows the clear-unread text and enables the click;
     * 0 shows the all-read text and disables it.
     */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        if (item.getUnread() > 0){
            msg_tv.setText("清除未读");
            hasUnRead = true;
        }else{
            msg_tv.setText("全部已读");
            hasUnRead = false;
        }
    }

    private void addRecentContactsFragment() {
        fragment = new RecentContactsFragment();
        fragment.setContainerId(R.id.msg_fl);
        // Keeps the instance that addFragment returns, cast back to RecentContactsFragment, in
        // place of the one built above.
        fragment = (RecentContactsFragment) addFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerMsgUnreadInfoObserver(false);
    }

}
