package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.PickupCodeActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pickup code: from the Mine tab's 待收货, an installment order picked up at a shop shows its period
 * and "查看提货码", which lists the codes of its deliveries still to be picked up; a delivery's button shows
 * its code, with the shop, to scan.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupCodeTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void eachDeliveryShowsItsOwnCode() {
        MainActivity main = MainScreen.mineTab("13800003001");
        Activity orders = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_waiting_delivery));
        String shown = OrderScreens.shows(orders, "有机西兰花");
        assertTrue(shown, shown.contains("1/3期 | 查看提货码"));
        PickupCodeActivity codes = OrderScreens.tapInRow(orders, "有机西兰花", "查看提货码");
        shown = OrderScreens.shows(codes, "88231458");
        assertTrue(shown, shown.contains("88231456 | 12月10日  09:00-18:00 | 查看提货码 | 88231457 | 12月24日  09:00-18:00"));

        OrderScreens.clickInRow(codes, "88231457", "查看提货码");
        BackEnd.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("88231457", ((TextView) pop.getContentView().findViewById(R.id.pick_code)).getText().toString());
        assertEquals("城东体验店自提点", ((TextView) pop.getContentView().findViewById(R.id.pick_up_name)).getText().toString());
        assertEquals("地址 : 浙江省杭州市西湖区文三路 8 号", ((TextView) pop.getContentView().findViewById(R.id.pick_address)).getText().toString());
    }
}
