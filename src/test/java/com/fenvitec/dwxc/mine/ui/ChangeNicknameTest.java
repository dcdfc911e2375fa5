package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddressesTest;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.widget.address.ChooseHomeTownPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

/**
 * Edit profile: the Mine tab's avatar opens the profile with the user's names and level and the
 * points its task gives; a picture picked for the avatar is uploaded and saved, and loads back from the URL
 * saved; the nickname row opens the nickname page, which refuses a nickname under 4 characters (CJK counts 2)
 * without sending it, and saves a new one on the server: the profile and the Mine tab show it; the sex sheet's
 * 男 is saved at once, and 家乡's city as the hometown. The profile's invited records and invite code open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class ChangeNicknameTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void savesTheNewNickname() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002639");
        Views.shown(main, "用户2639");
        PersonInformationActivity profile = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_user_head));
        String shown = Views.shown(profile, "昵称|用户2639");
        assertTrue(shown, shown.contains("会员等级|普通会员"));
        android.app.Activity invited = MainScreen.tapText(profile, "邀请记录");
        String records = Views.shown(invited, "邀请记录");
        assertFalse(records, records.contains("content view in SmartRefreshLayout is empty"));
        // the title bar's back closes the page; 我的邀请码's 分享 opens the share sheet
        invited.findViewById(R.id.tb_left_tv).performClick();
        assertTrue(invited.isFinishing());
        android.app.Activity code = MainScreen.tap(profile.findViewById(R.id.iv_invite));
        assertTrue(Views.shown(code, "我的邀请码").contains("我的邀请码"));
        TextView share = code.findViewById(R.id.tb_right_tv);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        Views.shown(code, "取消");
        // the points of the profile task (完善个人信息)
        Views.shown(profile, "完成个人信息资料，将获得积分20个！");
        // the phone row's page refuses 保存 with nothing typed
        android.app.Activity phone = MainScreen.tap(profile.findViewById(R.id.iv_phones));
        MainScreen.click(phone.findViewById(R.id.btn_add));
        BackEnd.waitFor(() -> "请先输入电话号码~".equals(ShadowToast.getTextOfLatestToast()));
        MainScreen.click(phone.findViewById(R.id.image_back));
        assertTrue(phone.isFinishing());

        // the avatar: a picture picked in the gallery goes up to OSS, is saved and loads back from the URL saved;
        // the gallery asks for storage alone, not the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainScreen.click(profile.findViewById(R.id.iv_v1));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose));
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(profile).peekNextStartedActivity() != null;
        });
        byte[] bytes = new byte[4096];
        new Random(39).nextBytes(bytes);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), bytes);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/updatePersonalInfo") != null);
        JsonObject avatar = BackEnd.lastRequest("/personal/updatePersonalInfo");
        String url = avatar.getAsJsonObject("body").get("headImg").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(url, bytes, in.readAllBytes());
        }

        ChangeNicknameActivity page = MainScreen.tap(profile.findViewById(R.id.v2));
        EditText name = page.findViewById(R.id.et_nickname);
        name.setText("abc");
        page.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称限制4-20个字符!", ShadowToast.getTextOfLatestToast());
        assertEquals(avatar, BackEnd.lastRequest("/personal/updatePersonalInfo"));

        name.setText("小厨新手");
        page.findViewById(R.id.tv_complete).performClick();
        BackEnd.waitFor(() -> CacheManager.getUserInfo() != null && "小厨新手".equals(CacheManager.getUserInfo().getNickname()));
        JsonObject call = BackEnd.lastRequest("/personal/updatePersonalInfo");
        assertEquals("小厨新手", call.getAsJsonObject("body").get("nickname").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the sex row's sheet saves 男 at once
        MainScreen.click(profile.findViewById(R.id.v3));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_male));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/updatePersonalInfo").getAsJsonObject("body").get("gender").getAsInt() == 1);
        assertEquals("男", ((TextView) profile.findViewById(R.id.tv_sex)).getText().toString());
        // 家乡's picker saves the city picked as the hometown, and leaves the residence as it was
        MainScreen.click(profile.findViewById(R.id.v5));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = ((ChooseHomeTownPop) profile.getFragmentManager().findFragmentByTag("address")).getDialog().findViewById(R.id.viewPager);
        for (String region : new String[]{"中国", "浙江省", "杭州市"}) {
            AddressesTest.pick(pages, region);
        }
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/updatePersonalInfo").getAsJsonObject("body").has("hometownCityName"));
        JsonObject home = BackEnd.lastRequest("/personal/updatePersonalInfo").getAsJsonObject("body");
        assertEquals(home.toString(), "330100", home.has("hometownCity") ? home.get("hometownCity").getAsString() : null);
        assertFalse(home.toString(), home.has("residenceArea"));
        MainScreen.click(profile.findViewById(R.id.tb_left_tv));
        assertTrue(profile.isFinishing());
        MainScreen.back();
        TextView user = main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_user_name);
        BackEnd.waitFor(() -> "小厨新手".equals(user.getText().toString()));
    }

    /** The profile recreated (as on a rotation) with an address picker open comes back with the picker closed, and the row opens it again. */
    @Test
    public void profileComesBackWithItsPickerClosedAfterARecreation() {
        MainActivity main = MainScreen.mineTab("13800002639");
        MainScreen.click(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_user_head));
        ActivityController<PersonInformationActivity> profile = Robolectric.buildActivity(PersonInformationActivity.class, MainScreen.started()).setup();
        for (int row : new int[]{R.id.v5, R.id.v8}) {
            MainScreen.click(profile.get().findViewById(row));
            shadowOf(Looper.getMainLooper()).idle();
            profile.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(profile.get().getFragmentManager().findFragmentByTag("address"));
            MainScreen.click(profile.get().findViewById(row));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((android.app.DialogFragment) profile.get().getFragmentManager().findFragmentByTag("address")).getDialog().isShowing());
            ((android.app.DialogFragment) profile.get().getFragmentManager().findFragmentByTag("address")).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
