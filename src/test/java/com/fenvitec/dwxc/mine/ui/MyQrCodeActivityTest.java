package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Job 118 (invite new users): the distributor's own QR screen asks the experience host for the QR
 * code of the logged-in user id and shows the image it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void showsTheQrCodeOfTheLoggedInUser() {
        Preferences.saveUserID("57");
        MyQrCodeActivity activity = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        ImageView qr = activity.findViewById(R.id.imageQr);

        // the image arrives on a worker thread and is shown one second later on the main thread
        BackEnd.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return qr.getDrawable() != null;
        });

        JsonObject call = BackEnd.lastRequest("/v1/authorize/userQrCode/57");
        assertNotNull("the stand-in got no QR request for user 57: " + BackEnd.received(), call);
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
    }

    /** A blank user id (the code's own check for " ") asks for the QR code of user 0 instead of failing. */
    @Test
    public void blankUserIdAsksForUserZero() {
        Preferences.saveUserID(" ");
        Robolectric.buildActivity(MyQrCodeActivity.class).setup();

        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/authorize/userQrCode/0") != null);
    }
}
