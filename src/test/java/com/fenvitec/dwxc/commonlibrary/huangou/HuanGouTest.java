/*
 * Opens the exchange-purchase screen through the router path /huangou, with a full-reduction id
 * and a SKU code as extras, and picks up the start recorded on the application after idling the
 * looper. It waits until three picks have loaded, then measures and lays out the list by hand so
 * its rows exist as child views. Only then can a pick's select icon be tapped.
 */
package com.fenvitec.dwxc.commonlibrary.huangou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchTest;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A rule of exchange-purchase picks (换购; their test is CartOrderPayTest): a pick out of
 * stock can't be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class HuanGouTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private HuanGouActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The request is started from the application context, so the resulting screen start is
        // recorded on the application's shadow.
        new DefaultUriRequest(app, "/huangou").putExtra("fullReductionId", 7).putExtra("skuCode", "SKU101A").start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HuanGouActivity.class.getName(), intent.getComponent().getClassName());
        HuanGouActivity screen = Robolectric.buildActivity(HuanGouActivity.class, intent).setup().get();
        RecyclerView picks = screen.findViewById(R.id.rv_huangou);
        // Waits for the picks loaded from the server, three of them here, before the list is laid
        // out.
        BackEnd.waitFor(() -> picks.getAdapter().getItemCount() == 3);
        // The list has no window, so without this measure and layout at 1080x1920 it would have no
        // child views and getChildAt would return null.
        picks.measure(0, 0);
        picks.layout(0, 0, 1080, 1920);
        return screen;
    }

    /**
     * The position is a child index, which matches the adapter position only while every row fits
     * and the list is not scrolled.
     */
    private static void tapPick(HuanGouActivity screen, int position) {
        RecyclerView picks = screen.findViewById(R.id.rv_huangou);
        picks.getChildAt(position).findViewById(R.id.iv_select).performClick();
    }

    /** A pick out of stock can't be chosen. */
    @Test
    public void aPickOutOfStockIsRefused() {
        // A user is logged in before the screen opens.
        SearchTest.login("13800000021");
        HuanGouActivity screen = open();
        tapPick(screen, 2);
        assertEquals("当前库存为0，请重新选择", ShadowToast.getTextOfLatestToast());
        // The refused pick must not change the total to a value beginning with ¥3.
        assertFalse(((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString().startsWith("¥3"));
    }
}
