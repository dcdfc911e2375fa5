package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 38 (settings and logout): the Mine tab's gear ("/mine_set") opens the settings, which compare the
 * server's edition with the installed version; confirming "退出登录" reports the leave to the server and
 * ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserSettingActivity openSettings() {
        Router.startUri(app, "/mine_set");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
    }

    @Test
    public void showsANewerEditionAndLogsOut() {
        MineOrderTest.login("13800000302");
        UserSettingActivity screen = openSettings();
        TextView version = screen.findViewById(R.id.version_tv);
        BackEnd.waitFor(() -> {
            idle();
            return version.getText().toString().equals("发现新版本");
        });
        assertNotNull(BackEnd.lastRequest("/sysEdition/upEditation"));

        screen.findViewById(R.id.tv_tui).performClick();
        // the confirm button of the "确定退出登录？" window
        screen.onConfirm();
        BackEnd.waitFor(() -> {
            idle();
            return CacheManager.getToken() == null;
        });
        JsonObject call = BackEnd.lastRequest("/personal/appStay");
        assertEquals("2", call.getAsJsonObject("query").get("type").getAsString());
        assertNull(CacheManager.getUserInfo());
    }
}
