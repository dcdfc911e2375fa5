package com.fenvitec.dwxc.commonlibrary.modules.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Message centre and chat, after the app's own login and its next start (which logs the
 * IM account in with what the login saved): a message from customer service shows in the Mine tab's
 * message centre as unread until "清除未读" is tapped; its conversation opens from the centre and a
 * reply typed there goes into it, and its 返回 closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Before
    public void setUp() {
        BackEnd.start();
        NIMClient.getService(AuthService.class).logout();
    }

    /** Logs the phone in from the Mine tab, starts the app again and has customer service write. */
    private static MsgListActivity centreAfterAMessage(String phone, String text) {
        MainScreen.mineTab(phone);
        RuntimeEnvironment.getApplication().onCreate();
        LocalIm.get().receiveMessage(Constants.Customer_Service, text);
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return MainScreen.tap(main.findViewById(R.id.iv_message));
    }

    @Test
    public void aMessageFromCustomerServiceIsUnreadUntilCleared() {
        MsgListActivity centre = centreAfterAMessage("13800002656", "您的订单已发货");
        Views.shown(centre, "您的订单已发货");
        TextView clear = centre.findViewById(R.id.msg_tv);
        assertEquals("清除未读", clear.getText().toString());
        MainScreen.click(clear);
        assertEquals("全部已读", clear.getText().toString());
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void replyToCustomerServiceFromTheMessageCentre() {
        MsgListActivity centre = centreAfterAMessage("13800002657", "请问有什么可以帮您");
        Views.shown(centre, "请问有什么可以帮您");
        RecyclerView chats = findFirst(centre.getWindow().getDecorView(), RecyclerView.class);
        android.app.Activity chat = MainScreen.tap(chats.getChildAt(0));
        Views.shown(chat, "请问有什么可以帮您");
        ViewGroup root = (ViewGroup) chat.getWindow().getDecorView();
        findFirst(root, EditText.class).setText("我想退货");
        findFirst(root, Button.class).performClick();

        List<IMMessage> messages = NIMClient.getService(MsgService.class)
                .queryMessageListBlock(Constants.Customer_Service, SessionTypeEnum.P2P);
        assertEquals(2, messages.size());
        assertEquals("我想退货", messages.get(1).getContent());
        Views.shown(chat, "我想退货");
        // the chat closes by the 返回 on its bar
        TextView back = findFirst(root, TextView.class);
        assertEquals("返回", back.getText().toString());
        MainScreen.click(back);
        assertTrue(chat.isFinishing());
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
