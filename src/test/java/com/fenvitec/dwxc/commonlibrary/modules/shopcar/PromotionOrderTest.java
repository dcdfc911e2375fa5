/*
 * Drives the promotion-order flow through the real screens against the test back end, as a user on
 * the Mine tab with a phone number used by no other test here. setUp must run first, since it
 * starts BackEnd and resets the static Constants.is401 flag that would otherwise carry over from
 * an earlier test in the same JVM. Both tests reach the goods page through
 * broccoliOfTheRebateCentre, then check what the order form shows and what it sends. One test
 * asserts on the pay screen and the order read back from order/list. The other switches the
 * address in the form's popup and checks that the goods list is not doubled.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Promotion (distribution) order: from the Mine tab's rebate centre, "buy cheap" on a goods' rebate page opens the order
 * form, which shows the server's preview (the preferential price); submitting makes the order on the
 * server, for the user's address, and opens the checkout; the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionOrderTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    @Test
    public void aDistributionGoodsIsOrderedAtItsPreferentialPriceAndStaysUnpaid() throws Exception {
        // The address added next carries this same phone number and is added after login, so the
        // form's preview is the first thing to read it.
        MainActivity main = MainScreen.mineTab("13800000231");
        // an address saved without a post code (the form's region picker gives one; an older address may lack it)
        call("POST", "member/address/add", "{\"name\":\"孙小梅\",\"phoneNumber\":\"13800000231\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路23号\",\"defaultStatus\":0}");
        DistributionDetailActivity detail = broccoliOfTheRebateCentre(main);

        // the form closes by its title bar's 返回; opened again, it orders
        MainScreen.click(detail.findViewById(R.id.tv_buy_cheap));
        // The first form opened is only used to prove that the title bar's left view finishes it;
        // the tap on tv_buy_cheap is repeated so that a fresh form does the ordering.
        NewWriteOrderActivity left = next(NewWriteOrderActivity.class);
        MainScreen.click(left.findViewById(R.id.tb_left_tv));
        assertTrue(left.isFinishing());
        MainScreen.click(detail.findViewById(R.id.tv_buy_cheap));
        NewWriteOrderActivity order = next(NewWriteOrderActivity.class);
        // The comparison is exact on the text, so a preview price rendered as "12.50" or "¥12.5"
        // would time out rather than pass.
        BackEnd.waitFor(() -> "12.5".equals(((TextView) order.findViewById(R.id.tv_total_price)).getText().toString()));
        assertEquals("0", ((TextView) order.findViewById(R.id.tv_freight_price)).getText().toString());
        String shown = shows(order, "文三路23号");
        // The address was saved without a post code, so any missing field rendered by string
        // concatenation would surface as the literal "null" in the shown text.
        assertFalse(shown, shown.contains("null"));

        MainScreen.click(order.findViewById(R.id.tv_ok_pay));
        // Submitting is asynchronous: the form starts the next activity only after the server
        // answers, so the test polls the shadow for a started intent before reading it.
        BackEnd.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The request body proves which goods and which address were sent, independent of what the
        // pay screen shows.
        JsonObject sent = BackEnd.lastRequest("/v1/order/goodsOrder/addPromotionGoodsOrder").getAsJsonObject("body");
        assertEquals(101, sent.get("promotionGoodsId").getAsInt());
        assertEquals("文三路23号", sent.get("receiverDetailAddress").getAsString());
        // The first entry of the order list is taken as the order just made, which holds because
        // this user has placed no other order.
        JsonObject made = call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(12.5, made.get("payAmount").getAsDouble(), 0.001);
        // The status read back must still be 0 after the pay screen opened, since nothing in the
        // test pays.
        assertEquals(0, made.get("orderStatus").getAsInt());
    }

    /** Another address picked on the form prices the order again, and its goods are listed once. */
    @Test
    public void anotherAddressPickedOnTheFormListsTheGoodsOnce() throws Exception {
        MainActivity main = MainScreen.mineTab("13800000232");
        call("POST", "member/address/add", "{\"name\":\"孙小梅\",\"phoneNumber\":\"13800000232\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路23号\",\"defaultStatus\":0}");
        call("POST", "member/address/add", "{\"name\":\"孙小梅\",\"phoneNumber\":\"13800000232\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路88号\",\"defaultStatus\":1}");
        DistributionDetailActivity detail = broccoliOfTheRebateCentre(main);
        MainScreen.click(detail.findViewById(R.id.tv_buy_cheap));
        NewWriteOrderActivity order = next(NewWriteOrderActivity.class);
        BackEnd.waitFor(() -> "12.5".equals(((TextView) order.findViewById(R.id.tv_total_price)).getText().toString()));
        // The form first shows 文三路23号 even though 文三路88号 was added second with defaultStatus 1.
        shows(order, "文三路23号");

        MainScreen.click(order.findViewById(R.id.rl_yes_address));
        shows(order, "文三路88号");
        // The address list lives in the popup, so it is searched from the window's decor view
        // rather than the activity's content layout.
        RecyclerView addresses = order.getWindow().getDecorView().findViewById(R.id.pop_rv);
        View other = null;
        // If several rows show 文三路88号, the last one found is the one tapped.
        for (int i = 0; i < addresses.getChildCount(); i++) {
            if (Views.shows(addresses.getChildAt(i), "文三路88号")) {
                other = addresses.getChildAt(i);
            }
        }
        MainScreen.click(other);
        BackEnd.waitFor(() -> "文三路88号".equals(((TextView) order.findViewById(R.id.tv_detail_address_write_order)).getText().toString()));
        // The changed address triggers a new preview; waiting for its answer ensures the item
        // count below is read after the re-pricing has refilled the list. A count of 1 shows the
        // re-priced goods replaced the old row rather than being appended.
        BackEnd.waitForAnswer("/v1/order/goodsOrder/previewPromotionGoodsOrder");
        assertEquals(1, ((RecyclerView) order.findViewById(R.id.rv_write)).getAdapter().getItemCount());
    }

    /** The Mine tab's 优惠返利 opens the rebate centre, whose 有机西兰花 opens its page. */
    private static DistributionDetailActivity broccoliOfTheRebateCentre(MainActivity main) throws Exception {
        tap(main, "优惠返利");
        DistributionRebateActivity centre = next(DistributionRebateActivity.class);
        tap(centre, "有机西兰花");
        DistributionDetailActivity detail = next(DistributionDetailActivity.class);
        // The goods name is filled from an asynchronous answer, so callers get the detail page
        // only once its data has arrived.
        BackEnd.waitFor(() -> "有机西兰花".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }
}
