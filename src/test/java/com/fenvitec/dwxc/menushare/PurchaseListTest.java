/*
 * Exercises the recipe purchase lists through the real screens against the test back end, each
 * test logged in under its own phone number. The first test fills two lists from recipe details,
 * then on the same first list ticks off an ingredient, sends it as a picture and deletes it,
 * checking the request each action sends. The second test opens an empty list page, turns the
 * phone and checks that the recreated screen shows one page of lists.
 */
package com.fenvitec.dwxc.menushare;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.ui.MenuClassifyActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.menushare.ui.MenuShotActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The purchase list: two recipes' details add their ingredients to the purchase list; 我的菜谱's
 * 采购清单 lists both with their ingredients; an ingredient is ticked off, a list is sent as a picture
 * with its QR code, and a list is deleted. Turned, the screen shows its lists once.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListTest {

    @Test
    public void keepsTheListsTicksOffSendsAndDeletes() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000880");
        Views.shown(home, "番茄炒蛋");
        RecyclerView flow = home.findViewById(R.id.rv_looking);
        // The first two recipes of the home flow are opened in turn, and each detail's add button
        // adds that recipe's ingredients.
        for (int i = 0; i < 2; i++) {
            RecipeScreens.row(flow, i).performClick();
            Activity detail = RecipeScreens.next(home);
            Views.shown(detail, "全部评论");
            detail.findViewById(R.id.add_tv).performClick();
            BackEnd.waitFor(() -> "已加入采购清单".equals(ShadowToast.getTextOfLatestToast()));
            // The toast is cleared so that the next pass's wait needs a new 已加入采购清单 toast and is
            // not satisfied by this one.
            ShadowToast.reset();
            RecipeScreens.back(detail, home);
        }

        home.findViewById(R.id.me_rb).performClick();
        Views.shown(home, "采购清单");
        home.findViewById(R.id.ll_qingdan).performClick();
        MenuClassifyActivity lists = RecipeScreens.next(home);
        String shown = Views.shown(lists, "2个采购清单");
        for (String text : new String[]{"清炒虾仁西兰花", "番茄炒蛋", "虾仁", "200克", "鸡蛋", "3个"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains(" tv") || shown.contains(" btn"));

        // 番茄炒蛋 was added last: its list comes first; its first ingredient is ticked off
        RecyclerView rows = lists.findViewById(R.id.detail_rv);
        RecyclerView items = RecipeScreens.row(rows, 0).findViewById(R.id.detail_sub_rv);
        RecipeScreens.row(items, 0).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/recipes/scribingStatus") != null);
        // The ticked row is 番茄, the first ingredient of the first list, and flag "0" is the value
        // sent for this first tap.
        assertEquals("番茄", BackEnd.lastRequest("/recipes/scribingStatus").getAsJsonObject("query").get("name").getAsString());
        assertEquals("0", BackEnd.lastRequest("/recipes/scribingStatus").getAsJsonObject("query").get("flag").getAsString());

        RecipeScreens.row(rows, 0).findViewById(R.id.send_btn).performClick();
        MenuShotActivity picture = RecipeScreens.next(lists);
        Views.shown(picture, "番茄炒蛋");
        // The QR picture is loaded after the purchasingListQrCode answer, so the test waits for a
        // drawable before checking that request.
        BackEnd.waitFor(() -> ((ImageView) picture.findViewById(R.id.iv_QRcode)).getDrawable() != null);
        assertNotNull(BackEnd.lastRequest("/v1/recipes/purchaselist/purchasingListQrCode"));
        RecipeScreens.back(picture, lists);

        RecipeScreens.row(rows, 0).findViewById(R.id.delete_iv).performClick();
        // After deleting, the header count must drop from 2 to 1, and only the recipe added first
        // may remain.
        shown = Views.shown(lists, "1个采购清单");
        assertTrue(shown, shown.contains("清炒虾仁西兰花") && !shown.contains("番茄炒蛋"));
    }

    @Test
    public void showsTheListsOnceWhenThePhoneIsTurned() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000881");
        home.findViewById(R.id.me_rb).performClick();
        Views.shown(home, "采购清单");
        home.findViewById(R.id.ll_qingdan).performClick();
        MenuClassifyActivity lists = RecipeScreens.next(home);
        Views.shown(lists, "0个采购清单");

        // turned, the screen shows its page of lists again, not a second one over it
        BackEnd.reset();
        MenuClassifyActivity turned = RecipeScreens.turn(lists);
        BackEnd.waitForAnswer("/v1/recipes/purchaselist/getPurchaseList");
        String shown = Views.shown(turned, "0个采购清单");
        // The header text appearing at the same first and last index proves it is on screen
        // exactly once.
        assertEquals(shown, shown.indexOf("个采购清单"), shown.lastIndexOf("个采购清单"));
    }
}
