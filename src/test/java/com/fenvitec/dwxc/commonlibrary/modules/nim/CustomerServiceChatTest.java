package com.fenvitec.dwxc.commonlibrary.modules.nim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Chat with customer service (job 57): from the message centre the customer-service conversation
 * opens; a reply typed there goes into that conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {

    @Before
    public void setUp() {
        BackEnd.start();
        TokenBean token = new TokenBean();
        token.setToken("t57");
        token.setTokenHead("Bearer");
        CacheManager.setToken(token);
        NIMClient.getService(AuthService.class).login(new LoginInfo("u57", "im57"));
    }

    @Test
    public void replyToCustomerServiceFromTheMessageCentre() {
        LocalIm.get().receiveMessage(Constants.Customer_Service, "请问有什么可以帮您");
        MsgListActivity centre = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chats = findRecycler(centre.getWindow().getDecorView());
        chats.measure(0, 0);
        chats.layout(0, 0, 720, 1280);
        chats.getChildAt(0).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent chatIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(Constants.Customer_Service, chatIntent.getStringExtra("account"));
        android.app.Activity chat = Robolectric.buildActivity(chatClass(chatIntent), chatIntent).setup().get();
        ViewGroup root = (ViewGroup) chat.getWindow().getDecorView();
        EditText input = findFirst(root, EditText.class);
        input.setText("我想退货");
        findFirst(root, Button.class).performClick();

        List<IMMessage> messages = NIMClient.getService(MsgService.class)
                .queryMessageListBlock(Constants.Customer_Service, SessionTypeEnum.P2P);
        assertEquals(2, messages.size());
        assertEquals("我想退货", messages.get(1).getContent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> chatClass(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView findRecycler(View view) {
        return findFirst(view, RecyclerView.class);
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
