/*
 * Shows a drop-down navigation menu attached below a given view, with one row each for messages,
 * home, video, store, cart and profile. showDialog wraps this instance in an XPopup builder. The
 * library then inflates the layout from getImplLayoutId and calls onCreate, which looks up the
 * rows, makes each click dismiss the menu and then start a router request, and fills the
 * unread-message badge. Four rows open the same main route and differ only in the page index extra
 * they pass.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 菜单弹框
 */
public class MenuAttachPop extends AttachPopupView {

    /**
     * Row containers and the badge text are bound in onCreate and stay null until the popup has
     * been created.
     */
    RelativeLayout msg_rl, home_rl, video_rl, store_rl, cart_rl, my_rl;
    TextView msg_tv;
    private Context context;

    public MenuAttachPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Anchors the menu under view, centred on it horizontally, shifted by 90 on the x axis, with
     * no dimmed backdrop behind it.
     */
    public void showDialog(View view) {
        new XPopup.Builder(getContext())
                .offsetX(90)
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false) // 去掉半透明背景
                .atView(view)
                .asCustom(this)
                .show();
    }

    public interface DialogListener {
        void close(int type);
    }

    private DialogListener dialogListener;
    private FinishListener finishListener;

    /**
     * Returns the same popup so this setter can be chained before showDialog.
     */
    public MenuAttachPop setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return MenuAttachPop.this;
    }

    public interface FinishListener {
        void finish();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_common_menu_layout;
    }

    @Override
    protected Drawable getPopupBackground() {
        // Null means the popup supplies no background drawable of its own, leaving the look to the
        // inflated layout.
        return null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        msg_rl = findViewById(R.id.msg_rl);
        msg_tv = findViewById(R.id.msg_tv);
        home_rl = findViewById(R.id.home_rl);
        video_rl = findViewById(R.id.video_rl);
        store_rl = findViewById(R.id.store_rl);
        cart_rl = findViewById(R.id.cart_rl);
        my_rl = findViewById(R.id.my_rl);
        // Each row handler dismisses first and then starts navigation, so the menu is already
        // closing when the new screen opens.
        msg_rl.setOnClickListener(view -> {
            dismiss();
            new DefaultUriRequest(getContext(), "/msg").start();
        });
        home_rl.setOnClickListener(view -> {
            dismiss();
            // CLEAR_TOP brings an existing main screen forward and drops the screens above it, and
            // the extra 0 selects its first page. The video, cart and profile rows reuse this
            // route with 1, 3 and 4 but without the flag.
            new DefaultUriRequest(getContext(), "/create_main")
                    .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .activityRequestCode(100)
                    .putExtra("home_pager_str", 0).start();
        });
        video_rl.setOnClickListener(view -> {
            dismiss();
            new DefaultUriRequest(getContext(), "/create_main")
                    .activityRequestCode(100)
                    .putExtra("home_pager_str", 1).start();
        });
        store_rl.setOnClickListener(view -> {
            dismiss();
            // The store route uses NEW_TASK and passes no page index.
            new DefaultUriRequest(getContext(), "/experience_shop")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .activityRequestCode(100).start();
        });
        cart_rl.setOnClickListener(view -> {
            dismiss();
            new DefaultUriRequest(getContext(), "/create_main")
                    .activityRequestCode(100)
                    .putExtra("home_pager_str", 3).start();
        });
        my_rl.setOnClickListener(view -> {
            dismiss();
            new DefaultUriRequest(getContext(), "/create_main")
                    .activityRequestCode(100)
                    .putExtra("home_pager_str", 4).start();
        });
        // Runs last because updateMsg writes into msg_tv, which is only bound above.
        updateMsg();
    }


    /**
     * 消息数量
     */
    private void updateMsg() {
        // The count is read once for each creation, so the badge does not follow later changes
        // while the menu is open. A count of 0 hides the badge, while 12, for example, shows
        // whatever ReminderSettings returns for 12.
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            msg_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(count)));
        }
    }

}
