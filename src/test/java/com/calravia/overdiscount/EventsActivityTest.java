package com.calravia.overdiscount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calravia.overdiscount.ui.EventsActivity;
import com.calravia.overdiscount.ui.ShiCaiEventsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 65 to 67: "/over_discount" opens the promotions screen on the tab its caller names (the home
 * icons pass "type"), each tab listing the back end's flash-sale, group-buy or pre-sale goods.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000065");
    }

    private static EventsActivity open(String type) {
        return Screens.open(Screens.route(new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/over_discount")
                .putExtra("type", type)));
    }

    /** Job 65: the flash sale's running slot and its goods; a good opens its detail. */
    @Test
    public void flashSaleGoodsOpenTheirDetail() {
        EventsActivity screen = open("SeckillingFragment");
        Screens.waitForText(screen, "有机西兰花");
        // the slots and the goods come by calls of their own
        Screens.waitForText(screen, "抢购中");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("抢购中"));
        assertTrue(shown, shown.contains("¥9.9"));
        assertEquals("910001", BackEnd.lastRequest("/seckill/seckillProducts").getAsJsonObject("query").get("id").getAsString());

        RecyclerView goods = screen.findViewById(R.id.rv_cheap_goods);
        goods.getChildAt(0).performClick();
        Intent detail = Screens.next(screen);
        assertEquals(101, detail.getExtras().get("commodity_id"));
    }

    /** Job 65, ingredients: the pop's "/shicai_over_discount" shows the ingredients' flash sale. */
    @Test
    public void theIngredientsFlashSale() {
        ShiCaiEventsActivity screen = Screens.open(Screens.route("/shicai_over_discount"));
        Screens.waitForText(screen, "食材抢购中");
        assertEquals("1", BackEnd.lastRequest("/seckill/seckillActivitys").getAsJsonObject("query").get("mainCategory").getAsString());
        Screens.waitForText(screen, "有机西兰花");
        assertEquals("910003", BackEnd.lastRequest("/seckill/seckillProducts").getAsJsonObject("query").get("id").getAsString());
    }

    /** Job 66: the group buys and how many take part. */
    @Test
    public void groupBuys() {
        EventsActivity screen = open("GroupFragment");
        Screens.waitForText(screen, "多功能料理锅");
        // how many take part comes by a call of its own
        Screens.waitForText(screen, "12人正在参与");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("12人正在参与"));
        assertTrue(shown, shown.contains("3人团"));
    }

    /** Job 67: the pre-sale goods and how many are booked. */
    @Test
    public void preSales() {
        EventsActivity screen = open("mPresellFragment");
        Screens.waitForText(screen, "精选香菇干");
        Screens.waitForText(screen, "8人正在参与");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("已预订8件"));
        assertTrue(shown, shown.contains("8人正在参与"));
    }
}
