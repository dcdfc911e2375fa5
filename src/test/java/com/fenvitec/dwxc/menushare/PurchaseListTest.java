package com.fenvitec.dwxc.menushare;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.ui.MenuClassifyActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 88 (the purchase list): the author page's "list" entry opens MenuClassifyActivity, whose list
 * page asks the back end for the user's purchase lists and shows one per recipe with its count.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
    }

    @Test
    public void showsThePurchaseListsOfTheUser() {
        // as MenuHomePageActivity does: startActivity(new Intent(context, MenuClassifyActivity.class))
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MenuClassifyActivity screen = Robolectric.buildActivity(MenuClassifyActivity.class, new Intent(page, MenuClassifyActivity.class)).setup().get();

        RecyclerView lists = screen.findViewById(R.id.detail_rv);
        BackEnd.waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getItemCount() > 0);
        JsonObject body = BackEnd.lastRequest("/v1/recipes/purchaselist/getPurchaseList").getAsJsonObject("body");
        assertEquals("57", body.get("userId").getAsString());
        assertEquals("1个采购清单", ((TextView) screen.findViewById(R.id.detailed_num_tv)).getText().toString());
        assertEquals(1, lists.getAdapter().getItemCount());
    }
}
