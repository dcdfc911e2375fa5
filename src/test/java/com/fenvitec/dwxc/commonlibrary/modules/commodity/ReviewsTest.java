package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.Views.shows;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.waimai.router.common.DefaultUriRequest;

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
 * Goods reviews (job 15): the goods page's "查看全部评价" opens its reviews with the counts and the
 * satisfaction the server computes; the praise tab leaves out the low-star review.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        Constants.is401 = false;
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

    @Test
    public void theGoodsPageOpensItsReviews() throws Exception {
        loginAs("13800000151");
        new DefaultUriRequest(app, "/commodity_details").putExtra("commodity_id", 101).putExtra("newStoreId", 201).start();
        CommodityDetailsActivity detail = Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        BackEnd.waitFor(() -> shows(detail.getWindow().getDecorView(), "有机西兰花(500g)"));
        detail.findViewById(R.id.jump_evaluate_tv).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommodityEvaluateActivity.class.getName(), intent.getComponent().getClassName());

        CommodityEvaluateActivity reviews = Robolectric.buildActivity(CommodityEvaluateActivity.class, intent).setup().get();
        View page = reviews.getWindow().getDecorView();
        BackEnd.waitFor(() -> shows(page, "西兰花很新鲜"));
        RecyclerView list = reviews.findViewById(R.id.evaluate_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(page, "全部(2)"));
        assertTrue(shows(page, "好评(1)"));
        assertTrue(shows(page, "50%"));

        reviews.findViewById(R.id.Praise_tv).performClick();
        BackEnd.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shows(page, "西兰花很新鲜"));
    }
}
