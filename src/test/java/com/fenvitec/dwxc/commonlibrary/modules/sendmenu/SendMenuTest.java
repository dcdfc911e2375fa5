package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 89 (publishing a recipe): "/menu_send" opens the recipe form for a logged-in user, which reads
 * the cooking methods and classes it offers from the back end; previewing asks for the publishing
 * agreement first.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMenuTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        LoggedIn.as("13900000089");
    }

    @Test
    public void theFormAsksForTheAgreementBeforeAPreview() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_send").putExtra("menu_id", 0).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSendMenuActivity.class.getName(), intent.getComponent().getClassName());
        NewSendMenuActivity screen = Robolectric.buildActivity(NewSendMenuActivity.class, intent).setup().get();
        BackEnd.waitFor(() -> BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().contains("recipesInfoAddUI")));

        screen.findViewById(R.id.look_btn).performClick();
        BackEnd.waitFor(() -> "请同意发布协议".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
