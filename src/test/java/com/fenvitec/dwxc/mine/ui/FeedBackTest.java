package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 42 (feedback): "意见反馈" in the settings opens the feedback form; the user picks a type from the
 * server's list, writes the content and submits it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FeedBackActivity openFeedback() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.iv_u8).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    @Test
    public void submitsTheChosenTypeAndContent() {
        MineOrderTest.login("13800000303");
        FeedBackActivity form = openFeedback();
        TextView type = form.findViewById(R.id.iv_z1);
        type.performClick();
        RecyclerView[] types = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            idle();
            types[0] = form.getWindow().getDecorView().findViewById(R.id.rv_feed_type);
            return types[0] != null && types[0].getAdapter() != null && types[0].getAdapter().getItemCount() == 2;
        });
        types[0].measure(0, 0);
        types[0].layout(0, 0, 1080, 1920);
        types[0].getChildAt(1).performClick();
        assertEquals("商品问题", type.getText().toString());

        ((EditText) form.findViewById(R.id.textlayout_in)).setText("包装破损");
        form.findViewById(R.id.btn_commit).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return form.isFinishing();
        });
        JsonObject call = BackEnd.lastRequest("/feedback/submit");
        assertEquals("2", call.getAsJsonObject("body").get("feedTypeCode").getAsString());
        assertEquals("包装破损", call.getAsJsonObject("body").get("feedContent").getAsString());
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Without a chosen type the form says so and sends nothing. */
    @Test
    public void noTypeIsRefused() {
        MineOrderTest.login("13800000303");
        BackEnd.reset();
        FeedBackActivity form = openFeedback();
        ((EditText) form.findViewById(R.id.textlayout_in)).setText("包装破损");
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择意见类型", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/feedback/submit"));
        assertTrue(!form.isFinishing());
    }
}
