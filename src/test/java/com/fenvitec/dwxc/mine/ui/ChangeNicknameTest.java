package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 39 (edit profile): the Mine tab's avatar ("/person_info") opens the profile; its nickname row opens
 * the nickname page, which saves the new nickname on the server and refreshes the cached user info.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNicknameTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ChangeNicknameActivity openNickname() {
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/person_info");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonInformationActivity.class.getName(), intent.getComponent().getClassName());
        PersonInformationActivity profile = Robolectric.buildActivity(PersonInformationActivity.class, intent).setup().get();
        profile.findViewById(R.id.v2).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangeNicknameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangeNicknameActivity.class, next).setup().get();
    }

    @Test
    public void savesTheNewNickname() {
        MineOrderTest.login("13800000305");
        ChangeNicknameActivity page = openNickname();
        ((EditText) page.findViewById(R.id.et_nickname)).setText("小厨新手");
        page.findViewById(R.id.tv_complete).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return CacheManager.getUserInfo() != null && "小厨新手".equals(CacheManager.getUserInfo().getNickname());
        });
        JsonObject call = BackEnd.lastRequest("/personal/updatePersonalInfo");
        assertEquals("小厨新手", call.getAsJsonObject("body").get("nickname").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** A nickname under 4 characters (CJK counts 2) is refused on the page and never sent. */
    @Test
    public void tooShortNicknameIsRefused() {
        MineOrderTest.login("13800000305");
        BackEnd.reset();
        ChangeNicknameActivity page = openNickname();
        ((EditText) page.findViewById(R.id.et_nickname)).setText("abc");
        page.findViewById(R.id.tv_complete).performClick();
        idle();
        assertEquals("昵称限制4-20个字符!", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/personal/updatePersonalInfo"));
    }
}
