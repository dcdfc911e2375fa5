package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.SfAfterActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.Random;

/**
 * Real-name verification: the Mine tab's tool "认证管理" shows the statuses the server keeps for
 * the user (none at first); a user not yet verified goes to the ID upload, whose next step is refused until both
 * sides are saved, then reads the server's recognition of the card and submits the (checked) name.
 * Each side is a picture picked from the gallery: it goes up through OSSManager to the stand-in's OSS,
 * which keeps it and serves it on the URL the form saves (on HTTP's own port, as that URL names none).
 * Afterwards the manager reads the user as verified and shows the name kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class RealNameVerificationTest {

    /**
     * Android takes only a literal for a numeric address; Robolectric's own shadow looks the name up, so
     * the OSS SDK would take the stand-in's host name for an IP and want a Host header the app never sets.
     */
    @Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
    public static class NumericAddressOnly {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusUploadRecognitionAndName() throws IOException {
        MainActivity main = MainScreen.mineTab("13800002643");
        AuthenticationManagerActivity manager = MainScreen.tapText(main, "认证管理");
        TextView idCard = manager.findViewById(R.id.iv_x1);
        BackEnd.waitFor(() -> "去认证".equals(idCard.getText().toString()));

        manager.findViewById(R.id.rl_authentication_certification).performClick();
        Intent upload = shadowOf(manager).getNextStartedActivity();
        assertEquals(VerifiedActivity.class.getName(), upload.getComponent().getClassName());
        VerifiedActivity verified = Robolectric.buildActivity(VerifiedActivity.class, upload).setup().get();
        verified.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        // the user allows the camera and storage when asked
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] names = {"front", "back"};
        int[] sides = {R.id.iv_verified_positive, R.id.iv_verified_anti};
        for (int i = 0; i < 2; i++) {
            ImageView picture = verified.findViewById(sides[i]);
            picture.performClick();
            idle();
            // 相册: the picked picture goes up to OSS (the stand-in's) and its URL is saved with the side
            MainScreen.click(ShadowDialog.getLatestDialog().findViewById(com.zenlezo.experience.R.id.btn_choose));
            byte[] bytes = new byte[200 * 1024 + i];
            new Random(i).nextBytes(bytes);
            File file = new File(app.getCacheDir(), "idcard_" + names[i] + ".jpg");
            Files.write(file.toPath(), bytes);
            shadowOf(verified).receiveResult(shadowOf(verified).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
            // saved: the side shows its picture
            BackEnd.waitFor(() -> picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
            JsonObject saved = BackEnd.lastRequest("/v1/passport/userAuth/idCardPictureAdd").getAsJsonObject("body");
            assertEquals(i == 0 ? 1 : 3, saved.get("fileType").getAsInt());
            // the object's URL as the SDK signs it (its host, no port: the form drops the signature) ...
            String url = saved.get("filePath").getAsString();
            assertTrue(url, url.matches("http://localhost/picture/\\d+idcard_" + names[i] + "\\.jpg"));
            // ... and the picture loads back from that URL
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
        verified.findViewById(R.id.tv_right).performClick();
        BackEnd.waitFor(() -> shadowOf(verified).peekNextStartedActivity() != null);
        Intent next = shadowOf(verified).getNextStartedActivity();
        assertEquals(SfAfterActivity.class.getName(), next.getComponent().getClassName());
        String userId = Preferences.getUserID();
        assertEquals(userId, BackEnd.lastRequest("/v1/passport/userAuth/ocr").getAsJsonObject("body").get("userId").getAsString());

        // the server's recognition: name (editable) and the masked id number
        SfAfterActivity form = Robolectric.buildActivity(SfAfterActivity.class, next).setup().get();
        EditText name = form.findViewById(R.id.tv_name);
        assertEquals("王小厨", name.getText().toString());
        assertEquals("3****************4", ((TextView) form.findViewById(R.id.tv_code)).getText().toString());

        name.setText("  ");
        MainScreen.click(form.findViewById(R.id.tv_right));
        idle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/v1/passport/userAuth/updateUser"));

        name.setText("王晓厨");
        form.findViewById(R.id.tv_right).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/passport/userAuth/updateUser") != null
                && shadowOf(form).peekNextStartedActivity() != null);
        JsonObject sent = BackEnd.lastRequest("/v1/passport/userAuth/updateUser").getAsJsonObject("body");
        assertEquals("王晓厨", sent.get("realName").getAsString());
        assertEquals(userId, sent.get("id").getAsString());
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals("AuthenticationSuccessActivity", success.getAction());
        ResolveInfo target = app.getPackageManager().resolveActivity(success, 0);
        assertNotNull(target);
        assertEquals(AuthenticationSuccessActivity.class.getName(), target.activityInfo.name);

        // the manager now reads the user as verified and shows the name kept
        manager = MainScreen.tapText(main, "认证管理");
        TextView done = manager.findViewById(R.id.iv_x1);
        BackEnd.waitFor(() -> "已认证".equals(done.getText().toString()));
        manager.findViewById(R.id.rl_authentication_certification).performClick();
        Views.shown(MainScreen.next(), "王晓厨");
        // the manager closes by its title bar's 返回
        MainScreen.click(manager.findViewById(R.id.tb_left_tv));
        assertTrue(manager.isFinishing());
    }
}
