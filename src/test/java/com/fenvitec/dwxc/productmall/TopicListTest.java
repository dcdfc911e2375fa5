package com.fenvitec.dwxc.productmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.productmall.ui.NewArrivalsActivity;
import com.fenvitec.dwxc.productmall.ui.TodayDiscountActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The mall's topic lists (job 74): a category page's "today's discount" and "new arrivals" entries open
 * the topic of their title code, listing the first module's goods the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    private Activity host;

    @Before
    public void setUp() {
        BackEnd.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the answer arrive and be shown, then lays the lists out so their rows exist. */
    private static String shown(Activity activity, String expected) {
        StringBuilder text = new StringBuilder();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text.setLength(0);
            collect(activity.getWindow().getDecorView(), text);
            return text.toString().contains(expected);
        });
        return text.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 3000);
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void todaysDiscountListsTheTopicGoods() {
        TodayDiscountActivity.start(host, "T1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity topic = Robolectric.buildActivity(TodayDiscountActivity.class, intent).setup().get();

        String text = shown(topic, "今日特惠商品2件");
        assertTrue(text, text.contains("有机西兰花|有机西兰花 500g|"));
        assertTrue(text, text.contains("¥18.0|¥22.0|"));
        JsonObject call = BackEnd.lastRequest("/spMall/getSpSpecial");
        assertEquals("T1", call.getAsJsonObject("query").get("titleCode").getAsString());
    }

    /** New arrivals show the member price beside the price where the goods have one. */
    @Test
    public void newArrivalsShowTheMemberPrice() {
        NewArrivalsActivity.start(host, "T1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity topic = Robolectric.buildActivity(NewArrivalsActivity.class, intent).setup().get();

        String text = shown(topic, "本地小番茄");
        assertTrue(text, text.contains("¥12.5|") && text.contains("¥11.8|"));
    }
}
