package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.call;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Promotion (distribution) order (job 23): "buy cheap" on a distribution goods' page opens the order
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

    /** Logs the phone in at the stand-in as the login screen does (SMS code), and stores the token and user id. */
    private static void loginAs(String phone) throws Exception {
        call("GET", "sso/getAuthCode?type=0&telephone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("telephone", phone);
        body.addProperty("authCode", BackEnd.smsCode(phone));
        JsonObject data = call("POST", "sso/registerOrLogin", body.toString()).getAsJsonObject("data");
        TokenBean token = new TokenBean();
        token.setToken(data.get("token").getAsString());
        token.setTokenHead(data.get("tokenHead").getAsString());
        CacheManager.setToken(token);
        Preferences.saveUserID(data.get("userId").getAsString());
    }

    @Test
    public void aDistributionGoodsIsOrderedAtItsPreferentialPriceAndStaysUnpaid() throws Exception {
        loginAs("13800000231");
        call("POST", "member/address/add", "{\"name\":\"孙小梅\",\"phoneNumber\":\"13800000231\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路23号\",\"postCode\":\"330106\",\"defaultStatus\":0}");
        // the distribution goods' page as a row of the rebate goods list opens it
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent i = new Intent(list, DistributionDetailActivity.class);
        i.putExtra("ID", 11131);
        i.putExtra("TYPE", 0);
        i.putExtra("SHOPTYPE", 1);
        i.putExtra("STATUS", 1);
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class, i).setup().get();
        BackEnd.waitFor(() -> "分销款有机西兰花".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));

        detail.findViewById(R.id.tv_buy_cheap).performClick();
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewWriteOrderActivity.class.getName(), write.getComponent().getClassName());
        NewWriteOrderActivity order = Robolectric.buildActivity(NewWriteOrderActivity.class, write).setup().get();
        BackEnd.waitFor(() -> "15.9".equals(((TextView) order.findViewById(R.id.tv_total_price)).getText().toString()));
        assertEquals("0", ((TextView) order.findViewById(R.id.tv_freight_price)).getText().toString());

        order.findViewById(R.id.tv_ok_pay).performClick();
        BackEnd.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject sent = BackEnd.lastRequest("/v1/order/goodsOrder/addPromotionGoodsOrder").getAsJsonObject("body");
        assertEquals(11131, sent.get("promotionGoodsId").getAsInt());
        assertEquals("文三路23号", sent.get("receiverDetailAddress").getAsString());
        JsonObject made = call("POST", "order/list", "{\"pageNum\":1,\"pageSize\":10,\"orderStatus\":-1}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(15.9, made.get("payAmount").getAsDouble(), 0.001);
        assertEquals(0, made.get("orderStatus").getAsInt());
    }
}
