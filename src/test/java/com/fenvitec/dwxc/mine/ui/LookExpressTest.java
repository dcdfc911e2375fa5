package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.fragment.order.LookExpressActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 29 (track logistics): the order detail's "查看物流" opens the tracker with the order's waybill, which
 * asks the server for the parcel's progress and shows the company, its phone and the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class LookExpressTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theTrackerShowsTheParcelsProgress() {
        // the request the order detail builds from an order with one waybill
        ExpressRequestBean waybill = new ExpressRequestBean();
        waybill.setDelivery_no("SF1234567890");
        waybill.setDelivery_company("shunfeng");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        LookExpressActivity.start(detail, waybill);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        LookExpressActivity screen = Robolectric.buildActivity(LookExpressActivity.class, intent).setup().get();

        TextView company = screen.findViewById(R.id.tv_express_company);
        BackEnd.waitFor(() -> "顺丰速运".equals(company.getText().toString()));
        assertEquals("95338", ((TextView) screen.findViewById(R.id.tv_express_cell)).getText().toString());
        assertEquals("SF1234567890", ((TextView) screen.findViewById(R.id.tv_express_code)).getText().toString());
        RecyclerView steps = screen.findViewById(R.id.rv_express_progress);
        assertNotNull(steps.getAdapter());
        JsonObject sent = BackEnd.lastRequest("/delivery/query").getAsJsonObject("body");
        assertEquals("SF1234567890", sent.get("delivery_no").getAsString());
        assertEquals("shunfeng", sent.get("delivery_company").getAsString());
    }
}
