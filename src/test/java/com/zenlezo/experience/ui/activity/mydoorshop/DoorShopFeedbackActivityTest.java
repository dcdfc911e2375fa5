package com.zenlezo.experience.ui.activity.mydoorshop;

import android.content.Intent;
import android.widget.EditText;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Job 96 (store detail): the store's feedback button opens the feedback screen with the store's id;
 * what the user writes goes to the back end for that store, and a blank feedback is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorShopFeedbackActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        Preferences.saveUserID("61");
    }

    /** The intent DoorShopDetailsActivity builds for its feedback button. */
    private static DoorShopFeedbackActivity open(int storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorShopFeedbackActivity.class).putExtra("storeId", storeId);
        return Robolectric.buildActivity(DoorShopFeedbackActivity.class, intent).setup().get();
    }

    @Test
    public void feedbackGoesToTheBackEndForTheStore() {
        DoorShopFeedbackActivity activity = open(201);
        ((EditText) activity.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000061");
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("周末的烘焙课能否加开一场");
        activity.findViewById(R.id.tv_submit).performClick();

        BackEnd.waitFor(activity::isFinishing);
        JsonObject body = BackEnd.lastRequest("/store/storeFeedback").getAsJsonObject("body");
        assertEquals(201, body.get("storeId").getAsInt());
        assertEquals("61", body.get("userId").getAsString());
        assertEquals("王芳", body.get("userName").getAsString());
        assertEquals("13800000061", body.get("phone").getAsString());
        assertEquals("周末的烘焙课能否加开一场", body.get("feedback").getAsString());
    }

    @Test
    public void blankFeedbackIsRefused() {
        DoorShopFeedbackActivity activity = open(202);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(BackEnd.lastRequest("/store/storeFeedback"));
    }
}
