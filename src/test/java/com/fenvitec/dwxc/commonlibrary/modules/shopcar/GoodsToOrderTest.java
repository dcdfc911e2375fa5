/*
 * Robolectric tests that drive the real shop screens against a BackEnd server started before each
 * test, reading the screens each one opens from Robolectric shadows. One test logs a user in over
 * HTTP, puts a SKU in the cart, and walks from the cart to the order form. It checks that paying
 * with no address shows a toast, starts nothing and leaves the user with no orders. The other
 * clears the token and checks that add-to-cart on a goods page opens login and sends no cart
 * request. Screens load data asynchronously, so steps poll with BackEnd.waitFor.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.call;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Rules of the way from goods to order (their own tests are GoodsPageTest and CartOrderPayTest): the
 * order form refuses an order without an address; a guest's "add to cart" is sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsToOrderTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        // The flag is static, so each test sets it here rather than taking whatever an earlier
        // test left in it.
        Constants.is401 = false;
    }

    /** Logs the phone in at the stand-in as the login screen does (SMS code), and stores the token. */
    private void loginAs(String phone) throws Exception {
        // The code request has to come first, because BackEnd.smsCode reads the code the server
        // issued to this phone.
        call("GET", "sso/getAuthCode?type=0&telephone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("telephone", phone);
        body.addProperty("authCode", BackEnd.smsCode(phone));
        JsonObject data = call("POST", "sso/registerOrLogin", body.toString()).getAsJsonObject("data");
        TokenBean token = new TokenBean();
        token.setToken(data.get("token").getAsString());
        token.setTokenHead(data.get("tokenHead").getAsString());
        // The screens read the login from CacheManager; the guest test below clears it with a null
        // token for the opposite case.
        CacheManager.setToken(token);
    }

    /** The last screen of that class the activity started, or null. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        // Each getNextStartedActivity call removes an intent from the queue, so this drains it and
        // keeps the last match. For example, a queue of login, order form, order form returns the
        // second order-form intent.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            // Intents with no explicit component are skipped instead of throwing.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** Taps the order button until the cart, once its lines are in (before that a tap only says so), opens the order form. */
    private static Intent order(ShopCarActivity cart) {
        // A one-element array lets the lambda hand back the intent, since it can only capture
        // effectively final locals.
        Intent[] write = new Intent[1];
        BackEnd.waitFor(() -> {
            // Every poll taps again; a tap that opens nothing leaves started returning null, so
            // waitFor retries.
            cart.findViewById(R.id.btn_order).performClick();
            write[0] = started(cart, WriteOrderActivity.class);
            return write[0] != null;
        });
        return write[0];
    }

    private static boolean shows(Activity a, String text) {
        return Views.shows(a.getWindow().getDecorView(), text);
    }

    @Test
    public void submittingTheOrderWithoutAnAddressIsRefused() throws Exception {
        loginAs("13800000192");
        call("POST", "cart/add", "{\"productSkuId\":1031,\"quantity\":2}");
        // A bare activity acts as the caller, so the cart intent that start sends can be read from
        // its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ShopCarActivity.start(home, 0);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        BackEnd.waitFor(() -> shows(cart, "散养土鸡蛋"));
        WriteOrderActivity order = Robolectric.buildActivity(WriteOrderActivity.class, order(cart)).setup().get();
        // No address was added for this user, so the no-address row must appear; waiting for it
        // means address loading is done before the tap.
        BackEnd.waitFor(() -> order.findViewById(R.id.rl_no_address).getVisibility() == View.VISIBLE);

        order.findViewById(R.id.tv_ok_pay).performClick();
        // Runs the pending main-thread work so the toast exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        // Peek only looks at the queue, and it must be empty: paying opened no screen.
        assertNull(shadowOf(order).peekNextStartedActivity());
        // The server side is checked too: the user's order list is empty.
        JsonObject orders = call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}");
        assertEquals(0, orders.getAsJsonArray("data").size());
    }

    @Test
    public void addingToTheCartWithoutLoginOpensTheLoginScreen() {
        CacheManager.setToken(null);
        // The router is started from the application context, so the goods page intent is read
        // from the application's shadow.
        new DefaultUriRequest(app, "/commodity_details").putExtra("commodity_id", 102).putExtra("newStoreId", 201).start();
        CommodityDetailsActivity detail = Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        BackEnd.waitFor(() -> shows(detail, "本地小番茄"));
        // The page is reset after it loads, so the check below sees only what the tap sends.
        BackEnd.reset();

        detail.findViewById(R.id.add_cart_btn).performClick();
        // If the tap started nothing, next is null and the assertion fails there.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertNull(BackEnd.lastRequest("/cart/add"));
    }
}
