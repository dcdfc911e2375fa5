package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ScanResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 5: the home tab's scan icon opens the capture screen; the invite code typed there comes back
 * to the home tab and opens the scan result screen, whose confirm button saves the invite code at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    @Test
    public void aScannedInviteCodeIsShownAndSavedAtTheServer() {
        MainActivity main = MainScreen.open();
        main.findViewById(R.id.qr_iv).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(QrCodeJump.REQUEST_CODE_SCAN, scan.requestCode);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("InviteQRCode:王小明:AB12");
        form.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());

        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        assertEquals("AB12", ((TextView) result.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("王小明", ((TextView) result.findViewById(R.id.tv_person)).getText().toString());
        result.findViewById(R.id.tv_ok).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/sso/saveInviteCode") != null);
        JsonObject saved = BackEnd.lastRequest("/sso/saveInviteCode");
        assertNotNull(saved);
        assertEquals("AB12", saved.getAsJsonObject("query").get("inviteCode").getAsString());
    }
}
