/*
 * Drives the goods page's price-drop link through the app and a local back end to check two
 * things: a hoped price is stored by the server and filled in again on a later visit, and a hoped
 * price above today's price is refused before anything is sent. openPriceDrop clicks the link on
 * the goods page again and again until the link carries the SKU, then starts the price-drop screen
 * from the intent it captured. Each test logs in as its own phone number, so its subscription
 * stays separate from the other test's.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.Views.shows;
import static com.example.kitchen.KitchenSteps.tap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Price-drop subscription: from the goods page (found by the main screen's search) the user asks to be told when the SKU drops
 * to a price; the server keeps it and the page shows it next time; a price above today's is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceDropTest {

    private Application app;

    /**
     * Constants.is401 is a static flag, so it is reset before every test rather than carried over
     * from an earlier one.
     */
    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        Constants.is401 = false;
    }

    /**
     * Opens a connection to the back end's base URL plus the path and, when a body is given, sends
     * it as UTF-8 JSON. It then reads the whole reply and parses it as one JSON object. With
     * HttpURLConnection, a status of 400 or above makes getInputStream throw, so the call fails
     * instead of returning an error body.
     */
    private static JsonObject call(String verb, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackEnd.baseUrl() + path).openConnection();
        c.setRequestMethod(verb);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Opens the goods page of 黑猪五花肉 from the home's search, and its price-drop page once its SKUs have come. */
    private PriceReducActivity openPriceDrop() {
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("五花肉");
        // the page knows the SKU once the goods' SKUs have come
        Intent[] intent = new Intent[1];
        // Each attempt clicks the link again and takes the next started activity. Before the
        // goods' SKUs arrive, a click may start nothing, or start an intent with no sku_id (read
        // as the default 0). The loop therefore repeats until an intent carries 1041.
        BackEnd.waitFor(() -> {
            detail.findViewById(R.id.reduc_price_tv).performClick();
            intent[0] = shadowOf(detail).getNextStartedActivity();
            return intent[0] != null && intent[0].getIntExtra("sku_id", 0) == 1041;
        });
        assertEquals(PriceReducActivity.class.getName(), intent[0].getComponent().getClassName());
        // Robolectric only records started activities and does not launch them, so the captured
        // intent is used to build the screen here.
        return Robolectric.buildActivity(PriceReducActivity.class, intent[0]).setup().get();
    }

    @Test
    public void aSubscriptionIsKeptAndShownNextTime() throws Exception {
        loginAs("13800000161");
        PriceReducActivity page = openPriceDrop();
        assertEquals("¥36.0", ((TextView) page.findViewById(R.id.now_price_tv)).getText().toString());
        // Waits until the page has requested its current subscription for SKU 1041, so that
        // request is done before the hoped price is typed.
        BackEnd.waitFor(() -> BackEnd.lastRequest("/productDiscountSubscribe/view/1041") != null);
        assertEquals("请输入期望价格", ((EditText) page.findViewById(R.id.hope_price_et)).getHint().toString());
        ((EditText) page.findViewById(R.id.hope_price_et)).setText("10");
        tap(page, "确定");
        // The page finishing marks a successful submit; the toast is checked only after that.
        BackEnd.waitFor(() -> page.isFinishing());
        assertEquals("订阅成功，同时为您自动关注此商品", ShadowToast.getTextOfLatestToast());

        PriceReducActivity again = openPriceDrop();
        // A freshly built screen fills the field from the server's record as "10.0", not the "10"
        // that was typed, which shows the value came back from the server.
        BackEnd.waitFor(() -> "10.0".equals(((EditText) again.findViewById(R.id.hope_price_et)).getText().toString()));
    }

    @Test
    public void aHopedPriceAboveTodaysIsRefused() throws Exception {
        loginAs("13800000162");
        PriceReducActivity page = openPriceDrop();
        // Resets the back end before the tap, so the final check for
        // /productDiscountSubscribe/create concerns only what this tap could send.
        BackEnd.reset();
        ((EditText) page.findViewById(R.id.hope_price_et)).setText("45");
        MainScreen.click(page.findViewById(R.id.sure_btn));
        // The hoped price of 45 is above the shown ¥36.0. Idling the main looper runs the posted
        // work that raises the refusal toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您输入的价格高于当前价格，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/productDiscountSubscribe/create"));
    }
}
