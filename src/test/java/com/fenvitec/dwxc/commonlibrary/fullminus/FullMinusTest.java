package com.fenvitec.dwxc.commonlibrary.fullminus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 20 (full-reduction picks): the cart's "/fullminus" route opens the goods of a full-reduction
 * activity, asked of the server by the activity id the cart passes.
 */
@RunWith(RobolectricTestRunner.class)
public class FullMinusTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void listsTheGoodsOfTheActivity() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/fullminus").putExtra("activieyId", 7).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FullMinusActivity.class.getName(), intent.getComponent().getClassName());
        FullMinusActivity screen = Robolectric.buildActivity(FullMinusActivity.class, intent).setup().get();

        RecyclerView goods = screen.findViewById(R.id.product_rv);
        BackEnd.waitFor(() -> goods.getAdapter().getItemCount() >= 3);
        JsonObject call = BackEnd.lastRequest("/fullReduction/fullReductionList");
        assertEquals(7, call.getAsJsonObject("body").get("fullReductionId").getAsInt());
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        TextView name = goods.getChildAt(0).findViewById(R.id.name_tv);
        assertEquals("手工水饺", name.getText().toString());
    }
}
