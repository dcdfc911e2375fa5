package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.SfAfterActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 43 (real-name verification): the Mine tools' "/authentication_management" shows the statuses the
 * server keeps; a user not yet verified goes to the ID upload, whose next step is refused until both
 * sides are saved, then reads the server's recognition of the card and submits the (checked) name.
 * The pictures go to OSS, which the stand-in does not serve: the test hands the form the uploaded URL
 * where OSS's success would.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameVerificationTest {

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
    public void statusUploadRecognitionAndName() {
        MineOrderTest.login("13800000431");
        Preferences.saveUserID("431");
        new DefaultUriRequest(app, "/authentication_management").setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationManagerActivity.class.getName(), intent.getComponent().getClassName());
        AuthenticationManagerActivity manager = Robolectric.buildActivity(AuthenticationManagerActivity.class, intent).setup().get();
        TextView chef = manager.findViewById(R.id.iv_x5);
        BackEnd.waitFor(() -> "审核中".equals(chef.getText().toString()));
        assertEquals("去认证", ((TextView) manager.findViewById(R.id.iv_x1)).getText().toString());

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
            verified.appIdentityUpload(BackEnd.baseUrl() + "img/idcard_" + names[i] + ".png");
            // saved: the side shows its picture
            BackEnd.waitFor(() -> picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
            assertEquals(i == 0 ? 1 : 3, BackEnd.lastRequest("/v1/passport/userAuth/idCardPictureAdd").getAsJsonObject("body").get("fileType").getAsInt());
        }
        verified.findViewById(R.id.tv_right).performClick();
        BackEnd.waitFor(() -> shadowOf(verified).peekNextStartedActivity() != null);
        Intent next = shadowOf(verified).getNextStartedActivity();
        assertEquals(SfAfterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("431", BackEnd.lastRequest("/v1/passport/userAuth/ocr").getAsJsonObject("body").get("userId").getAsString());

        // the server's recognition: name (editable) and the masked id number
        SfAfterActivity form = Robolectric.buildActivity(SfAfterActivity.class, next).setup().get();
        EditText name = form.findViewById(R.id.tv_name);
        assertEquals("王小厨", name.getText().toString());
        assertEquals("3****************4", ((TextView) form.findViewById(R.id.tv_code)).getText().toString());

        name.setText("  ");
        form.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/v1/passport/userAuth/updateUser"));

        name.setText("王晓厨");
        form.findViewById(R.id.tv_right).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/passport/userAuth/updateUser") != null
                && shadowOf(form).peekNextStartedActivity() != null);
        JsonObject sent = BackEnd.lastRequest("/v1/passport/userAuth/updateUser").getAsJsonObject("body");
        assertEquals("王晓厨", sent.get("realName").getAsString());
        assertEquals("431", sent.get("id").getAsString());
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals("AuthenticationSuccessActivity", success.getAction());
        ResolveInfo target = app.getPackageManager().resolveActivity(success, 0);
        assertNotNull(target);
        assertEquals(AuthenticationSuccessActivity.class.getName(), target.activityInfo.name);
    }
}
