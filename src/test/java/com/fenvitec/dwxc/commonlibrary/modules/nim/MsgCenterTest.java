package com.fenvitec.dwxc.commonlibrary.modules.nim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.testing.BackEnd;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Message centre (job 56): the "/msg" route opens the recent chats of the IM account; a message from
 * customer service shows as unread until "清除未读" is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        NIMClient.getService(AuthService.class).logout();
    }

    private Intent open(String path) {
        Router.startUri(app, path);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aMessageFromCustomerServiceIsUnreadUntilCleared() {
        TokenBean token = new TokenBean();
        token.setToken("t56");
        token.setTokenHead("Bearer");
        CacheManager.setToken(token);
        NIMClient.getService(AuthService.class).login(new LoginInfo("u56", "im56"));
        LocalIm.get().receiveMessage(Constants.Customer_Service, "您的订单已发货");

        Intent intent = open("/msg");
        assertEquals(MsgListActivity.class.getName(), intent.getComponent().getClassName());
        MsgListActivity screen = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        TextView clear = screen.findViewById(R.id.msg_tv);
        assertEquals("清除未读", clear.getText().toString());

        clear.performClick();
        assertEquals("全部已读", clear.getText().toString());
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
