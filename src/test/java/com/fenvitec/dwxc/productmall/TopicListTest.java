/*
 * Checks the two topic-list activities by calling their static start helpers from a bare host
 * activity, building each topic from the intent the host started, and waiting for the goods the
 * back end answers. Each test ends by tapping the title bar's left view, which must finish the
 * topic.
 */
package com.fenvitec.dwxc.productmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.Views.shown;

import android.app.Activity;
import android.content.Intent;

import com.fenvitec.dwxc.productmall.ui.NewArrivalsActivity;
import com.fenvitec.dwxc.productmall.ui.TodayDiscountActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mall's topic lists: a category page's "today's discount" and "new arrivals" entries open
 * the topic of their title code, listing the first module's goods the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    /**
     * A plain Activity that serves only as the context for start; its shadow records the intent
     * start launches.
     */
    private Activity host;

    @Before
    public void setUp() {
        BackEnd.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void todaysDiscountListsTheTopicGoods() {
        // start only fires the intent; the topic is built from it below so Robolectric drives its
        // lifecycle.
        TodayDiscountActivity.start(host, "T1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity topic = Robolectric.buildActivity(TodayDiscountActivity.class, intent).setup().get();

        // The header counts the listed goods, so waiting for 2件 waits until both goods have
        // arrived.
        String text = shown(topic, "今日特惠商品2件");
        assertTrue(text, text.contains("有机西兰花|有机西兰花 500g|"));
        assertTrue(text, text.contains("¥18.0|¥22.0|"));
        // The topic must have asked for its goods by the title code given to start.
        JsonObject call = BackEnd.lastRequest("/spMall/getSpSpecial");
        assertEquals("T1", call.getAsJsonObject("query").get("titleCode").getAsString());
        // tb_left_tv acts as the back button, so after the tap the activity must be finishing.
        MainScreen.click(topic.findViewById(R.id.tb_left_tv));
        assertTrue(topic.isFinishing());
    }

    /** New arrivals show the member price beside the price where the goods have one. */
    @Test
    public void newArrivalsShowTheMemberPrice() {
        NewArrivalsActivity.start(host, "T1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity topic = Robolectric.buildActivity(NewArrivalsActivity.class, intent).setup().get();

        String text = shown(topic, "本地小番茄");
        // Both the price 12.5 and the member price 11.8 must show for 本地小番茄.
        assertTrue(text, text.contains("¥12.5|") && text.contains("¥11.8|"));
        MainScreen.click(topic.findViewById(R.id.tb_left_tv));
        assertTrue(topic.isFinishing());
    }
}
