/*
 * Robolectric tests of two refusals, each run with a user logged in through TestUser and one
 * default address added over HTTP. In the first, the user goes from a periodic-purchase goods page
 * to the order form and pays before choosing a plan. In the second, the user opens the address
 * list, edits the one address and saves it with the street emptied. Each test checks the toast
 * text and that BackEnd recorded no order or update request.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static com.fenvitec.dwxc.testing.Views.shows;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Rules the order form and the address form rest on: a periodic order is not sent before
 * its delivery plan is chosen; an address whose street is cleared is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        // The flag is static and is set explicitly so it does not depend on an earlier test.
        Constants.is401 = false;
    }

    @Test
    public void aPeriodicOrderWithoutItsPlanIsNotSent() throws Exception {
        loginAs("13800000222");
        // The address is marked default so the order form fills it in. The refusal checked below
        // therefore comes from the missing plan, not from a missing address.
        call("POST", "member/address/add", "{\"name\":\"吴小海\",\"phoneNumber\":\"13800000222\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路12号\",\"defaultStatus\":1}");
        new DefaultUriRequest(app, "/commodity_details").putExtra("commodity_id", 107).putExtra("newStoreId", 201).start();
        CommodityDetailsActivity detail = Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The tap is repeated until the sheet's confirm button is in the window, since the sheet
        // only opens after the goods data arrives.
        BackEnd.waitFor(() -> {
            detail.findViewById(R.id.litter_pre_tv_dingqigou).performClick();
            return detail.getWindow().getDecorView().findViewById(R.id.btn_ok_xpopu) != null;
        });
        detail.getWindow().getDecorView().findViewById(R.id.btn_ok_xpopu).performClick();
        // Confirming the sheet starts the order form from the goods page, and that intent builds
        // the real form.
        WriteOrderActivity order = Robolectric.buildActivity(WriteOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Seeing the street proves the address has loaded before paying.
        BackEnd.waitFor(() -> shows(order.getWindow().getDecorView(), "文三路12号"));

        order.findViewById(R.id.tv_ok_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择定期购计划", ShadowToast.getTextOfLatestToast());
        // No generateOrder request reached the server.
        assertNull(BackEnd.lastRequest("/order/generateOrder"));
    }

    @Test
    public void anAddressWithItsStreetClearedIsNotSaved() throws Exception {
        loginAs("13800000245");
        call("POST", "member/address/add", "{\"name\":\"郑小川\",\"phoneNumber\":\"13800000245\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"文三路45号\",\"postCode\":\"330106\",\"defaultStatus\":1}");
        // A plain activity serves only as the context for the intent that opens the address list.
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, new Intent(order, AddressActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv111);
        // This waits until the adapter exists and holds at least one row, meaning the added
        // address has come back from the server.
        BackEnd.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The icon on the first row opens the edit form, and the intent it starts builds that
        // form.
        rows.getChildAt(0).findViewById(R.id.iv_paint).performClick();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        ((EditText) form.findViewById(R.id.ed_detail_address)).setText("");
        form.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入详细地址，如街道，门牌号等", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refused save.
        assertFalse(form.isFinishing());
        assertNull(BackEnd.lastRequest("/member/address/update"));
    }
}
