package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static com.fenvitec.dwxc.testing.Views.shows;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Buying a suit (job 17): the goods page (found by the main screen's search) lists the suits the goods is in, "more" opens the suit
 * list with the first suit's price, and paying for it opens the order form for that suit, whose
 * order the server makes at the suit's price.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitBuyTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        Constants.is401 = false;
    }

    @Test
    public void aSuitFromTheGoodsPageIsOrderedAtTheSuitsPrice() throws Exception {
        loginAs("13800000171");
        call("POST", "member/address/add", "{\"name\":\"赵小亮\",\"phoneNumber\":\"13800000171\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路17号\",\"defaultStatus\":1}");
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("五花肉");
        BackEnd.waitFor(() -> "套装组合（2）".equals(((TextView) detail.findViewById(R.id.suit_title_tv)).getText().toString()));

        detail.findViewById(R.id.suit_more_iv).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(SuitCombinationActivity.class.getName(), list.getComponent().getClassName());
        SuitCombinationActivity suits = Robolectric.buildActivity(SuitCombinationActivity.class, list).setup().get();
        BackEnd.waitFor(() -> "¥68.00".equals(((TextView) suits.findViewById(R.id.tv_suit_price)).getText().toString()));
        assertEquals("¥75.90", ((TextView) suits.findViewById(R.id.tv_original_price)).getText().toString());

        suits.findViewById(R.id.tv_pay).performClick();
        Intent write = shadowOf(suits).getNextStartedActivity();
        assertEquals(WriteOrderActivity.class.getName(), write.getComponent().getClassName());
        WriteOrderActivity order = Robolectric.buildActivity(WriteOrderActivity.class, write).setup().get();
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "文三路17号"));
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "¥68.00"));

        order.findViewById(R.id.tv_ok_pay).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/order/generateOrder") != null);
        JsonObject sent = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals(12, sent.get("orderType").getAsInt());
        assertEquals(1301, sent.get("activityId").getAsInt());
        JsonObject made = call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(68.0, made.get("payAmount").getAsDouble(), 0.001);
    }
}
