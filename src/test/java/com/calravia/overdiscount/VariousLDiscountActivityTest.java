package com.calravia.overdiscount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calravia.overdiscount.ui.VariousLDiscountActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 70 (full-reduction discounts): the cart's sales pop opens "/variousl_discount" for a
 * full-reduction activity; its goods come from the back end and "加入购物车" puts one in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class VariousLDiscountActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000070");
    }

    /** Other tests wait for the next "/cart/add" of the stand-in's log: this one's is forgotten. */
    @After
    public void tearDown() {
        BackEnd.reset();
    }

    @Test
    public void aFullReductionGoodGoesIntoTheCart() {
        VariousLDiscountActivity screen = Screens.open(Screens.route(new DefaultUriRequest(RuntimeEnvironment.getApplication(),
                "/variousl_discount").putExtra("intent_type", 2).putExtra("activity_id", 7L)));
        Screens.waitForText(screen, "本地小番茄");
        Screens.waitForText(screen, "满99减20");
        assertTrue(Screens.texts(screen).contains("满99减20"));
        assertEquals("7", BackEnd.lastRequest("/fullReduction/fullReductionList").getAsJsonObject("query").get("fullReductionId").getAsString());

        RecyclerView goods = screen.findViewById(R.id.activity_rv);
        goods.getChildAt(0).findViewById(R.id.add_cart_tv).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/cart/add") != null);
        JsonObject cart = BackEnd.lastRequest("/cart/add").getAsJsonObject("body");
        assertEquals(102, cart.get("productId").getAsInt());
    }
}
