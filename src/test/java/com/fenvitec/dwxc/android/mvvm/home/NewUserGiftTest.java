package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Job 6: a new user sees the gift icon on the home tab; it opens the gift pack page with the
 * server's coupons, and claiming sends their ids to the server for this user.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    /** Logs the phone in at the stand-in as the login screen does, and stores the token and user id. */
    private static String loginAs(String phone) throws Exception {
        call("GET", "sso/getAuthCode?type=0&telephone=" + phone, null);
        String body = "{\"telephone\":\"" + phone + "\",\"authCode\":\"" + BackEnd.smsCode(phone) + "\"}";
        JsonObject data = call("POST", "sso/registerOrLogin", body).getAsJsonObject("data");
        TokenBean token = new TokenBean();
        token.setToken(data.get("token").getAsString());
        token.setTokenHead(data.get("tokenHead").getAsString());
        CacheManager.setToken(token);
        Preferences.saveUserID(data.get("userId").getAsString());
        return data.get("userId").getAsString();
    }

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

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void aNewUserOpensTheGiftPackAndClaimsItsCoupons() throws Exception {
        String userId = loginAs("13800000901");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View gift = main.findViewById(R.id.iv_couple);
        // the icon takes its click once the server has said the user is new
        BackEnd.waitFor(gift::hasOnClickListeners);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertTrue(BackEnd.lastRequest("/v1/passport/home/newUser/" + userId) != null);
        gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CoupleGetActivity.class.getName(), next.getComponent().getClassName());

        CoupleGetActivity page = Robolectric.buildActivity(CoupleGetActivity.class, next).setup().get();
        RecyclerView coupons = page.findViewById(R.id.rv_couple_one);
        BackEnd.waitFor(() -> {
            coupons.measure(0, 0);
            coupons.layout(0, 0, 1080, 1920);
            return coupons.getChildCount() == 2;
        });
        String shown = texts(coupons);
        assertTrue(shown, shown.contains("满99元可用") && shown.contains("运费券"));

        page.findViewById(R.id.iv_lingqu).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/smsCoupon/getCoupon/" + userId) != null);
        JsonObject claim = BackEnd.lastRequest("/smsCoupon/getCoupon/" + userId);
        assertEquals("POST", claim.get("verb").getAsString());
        assertEquals("[880601,880602]", claim.get("body").toString());
    }
}
