/*
 * Follows a suit purchase from the goods page to the server's order, checking the price and the
 * suit's activity id at each step. The first test opens the suit list from the goods page, brings
 * 套装2 on screen and picks it, pays, and then reads the user's order list to confirm the order was
 * made at ¥58.00. The second test picks 套装2 and then 套装1 among the goods page's own suit tabs, and
 * checks that the page's buy button orders 套装1. Each test first adds a default address through the
 * API, which the order form has to show before it can pay.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static com.fenvitec.dwxc.testing.Views.shows;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Buying a suit: the goods page (found by the main screen's search) lists the suits the goods is in, "more" opens the suit
 * list with the first suit's price; each suit shows, a tap on 套装2 picks it (its price), and paying opens the
 * order form for that suit, whose order the server makes at the suit's price.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitBuyTest {

    private Application app;

    /**
     * The static is401 flag is reset before every test rather than carried over.
     */
    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        Constants.is401 = false;
    }

    @Test
    public void aSuitFromTheGoodsPageIsOrderedAtTheSuitsPrice() throws Exception {
        loginAs("13800000171");
        // The address is added as the default (defaultStatus 1), so the order form at the end
        // fills in 文三路17号 without any picking.
        call("POST", "member/address/add", "{\"name\":\"赵小亮\",\"phoneNumber\":\"13800000171\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路17号\",\"defaultStatus\":1}");
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("五花肉");
        // The title reads "套装组合（2）" only once the goods' two suits have loaded, so the "more"
        // button is not used before then.
        BackEnd.waitFor(() -> "套装组合（2）".equals(((TextView) detail.findViewById(R.id.suit_title_tv)).getText().toString()));

        detail.findViewById(R.id.suit_more_iv).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(SuitCombinationActivity.class.getName(), list.getComponent().getClassName());
        SuitCombinationActivity suits = Robolectric.buildActivity(SuitCombinationActivity.class, list).setup().get();
        // The list first shows the first suit: ¥68.00 against an original price of ¥75.90.
        BackEnd.waitFor(() -> "¥68.00".equals(((TextView) suits.findViewById(R.id.tv_suit_price)).getText().toString()));
        assertEquals("¥75.90", ((TextView) suits.findViewById(R.id.tv_original_price)).getText().toString());

        // both suits show on the page as it is laid out (the list grows with the page, which scrolls to 套装2); 套装2 is picked
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = suits.findViewById(R.id.rv_view);
        // findViewByPosition returns null for a row that is not laid out, hence the assertNotNull
        // message.
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertNotNull("套装2 is not laid out", second);
        assertEquals("套装2", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Passing true asks the parents to scroll at once, so after the idle the row is really on
        // screen before it is clicked.
        second.requestRectangleOnScreen(new Rect(0, 0, second.getWidth(), second.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("套装2 is not on screen", second.isShown() && second.getHeight() > 0 && second.getGlobalVisibleRect(new Rect()));
        second.performClick();
        assertEquals("¥58.00", ((TextView) suits.findViewById(R.id.tv_suit_price)).getText().toString());
        assertEquals("¥64.00", ((TextView) suits.findViewById(R.id.tv_original_price)).getText().toString());
        String shown = Views.shown(suits, "套装2");
        // Views.shown joins the texts on screen with "|". This expected run covers both suits'
        // rows and their goods, and then the footer's original price, 立即购买 and the picked suit's
        // price.
        assertTrue(shown, shown.contains("套装1|¥68.00|黑猪五花肉|¥33.00|||散养土鸡蛋|¥35.00|||套装2|¥58.00|黑猪五花肉|¥32.00|||精选香菇干|¥26.00|||¥64.00|立即购买|¥58.00|"));
        ImageView picked = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_is_select);
        // Comparing constant states compares the drawable resource, because each load gives a new
        // Drawable instance.
        assertEquals(suits.getDrawable(R.drawable.shop_sel_y_r).getConstantState(), picked.getDrawable().getConstantState());

        MainScreen.click(suits.findViewById(R.id.tv_pay));
        Intent write = shadowOf(suits).getNextStartedActivity();
        assertEquals(WriteOrderActivity.class.getName(), write.getComponent().getClassName());
        WriteOrderActivity order = Robolectric.buildActivity(WriteOrderActivity.class, write).setup().get();
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "文三路17号"));
        // The order form shows ¥58.00 only after it has priced the picked suit, so paying waits
        // for that.
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "¥58.00"));

        order.findViewById(R.id.tv_ok_pay).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/generateOrder") != null);
        JsonObject sent = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        // activityId 1302 belongs to 套装2 here, while the second test's 套装1 orders with 1301.
        assertEquals(12, sent.get("orderType").getAsInt());
        assertEquals(1302, sent.get("activityId").getAsInt());
        // Takes the first entry of the list with orderStatus -1 as the order just made; this phone
        // has placed only this one order in this test.
        JsonObject made = call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(58.0, made.get("payAmount").getAsDouble(), 0.001);
    }

    /** A suit picked among the goods page's own suits is the one its buy button orders. */
    @Test
    public void theSuitPickedOnTheGoodsPageIsTheOneOrdered() throws Exception {
        loginAs("13800000172");
        call("POST", "member/address/add", "{\"name\":\"钱小文\",\"phoneNumber\":\"13800000172\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路18号\",\"defaultStatus\":1}");
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("五花肉");
        BackEnd.waitFor(() -> "套装组合（2）".equals(((TextView) detail.findViewById(R.id.suit_title_tv)).getText().toString()));
        RecyclerView titles = detail.findViewById(R.id.suit_title_rv);
        // 套装2, then back to 套装1
        MainScreen.click(titles.getChildAt(1));
        // Idling between the two clicks lets the switch to 套装2 settle before 套装1 is picked again.
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(titles.getChildAt(0));
        // The total after picking back is 套装1's 68.00, with no currency sign in this view.
        assertEquals("68.00", ((TextView) detail.findViewById(R.id.suit_total_tv)).getText().toString());

        WriteOrderActivity order = MainScreen.tap(detail.findViewById(R.id.suit_buy_tv));
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "¥68.00"));
        MainScreen.click(order.findViewById(R.id.tv_ok_pay));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/generateOrder") != null);
        // 1301 confirms that the last pick, 套装1, was ordered and not 套装2.
        assertEquals(1301, BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body").get("activityId").getAsInt());
    }
}
