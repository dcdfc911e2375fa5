/*
 * A Robolectric test walks the settings flow through the real activities. It opens the Mine tab
 * for a phone number, taps the gear, then opens and closes the about and privacy pages from the
 * same settings screen. It then tries logout twice, first cancelling and then confirming. The main
 * looper is idled by hand after each click that shows or answers the popup, so work queued on the
 * main thread runs before the popup is looked up or the token is checked.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings, about, privacy and logout: the Mine tab's gear opens the settings of the logged-in user,
 * which compare the server's edition with the installed version; 关于我们 shows the version and its
 * documents, 隐私设置 the app's permissions; 退出登录, once confirmed (not on the first try), reports the
 * leave to the server and ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    /**
     * Runs before the test, so the back end is started before any screen is opened.
     */
    @Before
    public void setUp() {
        BackEnd.start();
    }

    /**
     * Runs every task already queued on the main looper; under Robolectric's paused looper, work
     * posted by a click takes effect only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAboutPrivacyAndLogout() {
        // The nickname checked next is 用户 followed by this number's last four digits, 3801.
        MainActivity main = MainScreen.mineTab("13800003801");
        OrderScreens.shows(main, "用户3801");
        // The gear's id lives in the common library's R, not this module's, hence the full name.
        Activity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        OrderScreens.shows(settings, "发现新版本");
        // Waiting for 发现新版本 first means the version check has answered before the whole page text
        // is read here.
        String shown = OrderScreens.shows(settings, "未设置");
        // Shown text joins the visible strings with " | ", so each check also fixes the order of
        // the rows.
        assertTrue(shown, shown.contains("设置 | 用户3801 | 用户昵称:用户3801 | 地址管理 | 支付设置 | 未设置 | 账号与安全 | 推送设置 | 清除缓存"));
        assertTrue(shown, shown.contains("隐私设置 | 偏好设置 | 意见反馈 | 关于我们 | 发现新版本 | 退出登录"));

        // Only the prefix 当前版本v is matched because the installed version follows it.
        Activity about = MainScreen.tap(settings.findViewById(R.id.rl_u9));
        shown = OrderScreens.shows(about, "当前版本v");
        assertTrue(shown, shown.contains("隐私政策 | 用户协议"));
        // each page closes by its title bar's 返回
        MainScreen.click(about.findViewById(R.id.tb_left_tv));
        // isFinishing holds as soon as finish() is requested; the activity is not destroyed within
        // this test.
        assertTrue(about.isFinishing());
        // The settings screen is still usable here because the about page finished on top of it.
        Activity privacy = MainScreen.tap(settings.findViewById(R.id.iv_u6));
        shown = OrderScreens.shows(privacy, "相册与存储");
        assertTrue(shown, shown.contains("系统权限管理 | 去设置 | 相机 | ") && shown.contains("位置信息 | 去设置"));
        MainScreen.click(privacy.findViewById(R.id.tb_left_tv));
        assertTrue(privacy.isFinishing());

        // The logout row opens a confirmation popup; idling lets it show so getLatestPopupWindow
        // returns it.
        settings.findViewById(R.id.tv_tui).performClick();
        idle();
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainScreen.click(ask.getContentView().findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_cancel));
        idle();
        // Cancel must keep the session, so the token is still set.
        assertTrue(CacheManager.getToken() != null);
        settings.findViewById(R.id.tv_tui).performClick();
        idle();
        // Looked up again rather than reusing ask, so the confirm click goes to the popup shown
        // for this try.
        ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainScreen.click(ask.getContentView().findViewById(com.fenvitec.dwxc.commonlibrary.R.id.dialog_tv_confirm));
        // Confirming reaches the server asynchronously, so the test polls until the token is
        // cleared instead of idling once.
        BackEnd.waitFor(() -> CacheManager.getToken() == null);
        JsonObject call = BackEnd.lastRequest("/personal/appStay");
        // The leave report's query carries type 2.
        assertEquals("2", call.getAsJsonObject("query").get("type").getAsString());
        // User info is cleared along with the token.
        assertNull(CacheManager.getUserInfo());
    }
}
