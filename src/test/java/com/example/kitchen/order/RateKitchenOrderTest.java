package com.example.kitchen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kitchen.R;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 113 (rate kitchen orders): the rating page opened from a finished chef order shows the chef,
 * sends the three scores and the text for the order, and then opens the thank-you page.
 */
@RunWith(RobolectricTestRunner.class)
public class RateKitchenOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("15113");
    }

    /** The intent the order list builds: the order's details as the back end gave them. */
    private static Intent rating() {
        OrderComboInfoBean order = new Gson().fromJson(
                "{\"id\":15801,\"orderType\":1,\"eatType\":1,\"receiveStatus\":1,"
                        + "\"kmsChefIntention\":{\"id\":15201,\"name\":\"王大厨\",\"pic\":\"img/kitchen_chef1.png\"}}",
                OrderComboInfoBean.class);
        return new Intent().putExtra("orderComboInfoBean", order);
    }

    @Test
    public void sendsTheScoresAndTextOfTheOrder() {
        PingJiaOrderActivity activity = Robolectric.buildActivity(PingJiaOrderActivity.class, rating()).setup().get();
        assertEquals("王大厨", ((TextView) activity.findViewById(R.id.tv_chef_name)).getText().toString());

        activity.findViewById(R.id.iv_wendao_3).performClick();
        activity.findViewById(R.id.iv_fuwu_4).performClick();
        ((EditText) activity.findViewById(R.id.edit_feedback_content)).setText("菜很地道，师傅准时");
        activity.findViewById(R.id.tv_submit).performClick();

        BackEnd.waitFor(activity::isFinishing);
        JsonObject sent = BackEnd.lastRequest("/evaluate/add").getAsJsonObject("body");
        assertEquals(15801, sent.get("orderId").getAsInt());
        assertEquals("100", sent.get("score").getAsString());
        assertEquals("60", sent.get("tasteScore").getAsString());
        assertEquals("80", sent.get("serviceScore").getAsString());
        assertEquals("菜很地道，师傅准时", sent.get("content").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PingJiaSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15801, next.getIntExtra("id", 0));
    }

    /** A rating with no text is refused on the page and never sent. */
    @Test
    public void blankTextIsRefused() {
        PingJiaOrderActivity activity = Robolectric.buildActivity(PingJiaOrderActivity.class, rating()).setup().get();
        BackEnd.reset();
        ((EditText) activity.findViewById(R.id.edit_feedback_content)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertNull(BackEnd.lastRequest("/evaluate/add"));
    }
}
