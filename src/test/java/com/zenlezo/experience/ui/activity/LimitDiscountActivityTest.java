/*
 * Tests the experience shop's limited-time discount module from the home tab. The test logs in,
 * opens the shop and checks the module's goods, then climbs from the module's title to the
 * ancestor holding its own 更多 and taps it. It then checks the discount list, the module id sent in
 * the list request, and the goods screen that a row starts. The find helper does the text lookups
 * that locate each view to climb from.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Limited-time discount: the experience shop's limited-time module shows its discounted goods; its
 * 更多 opens LimitDiscountActivity with the module's id, which lists the module's goods with their prices and
 * shop, and a goods row opens that goods of its shop.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitDiscountActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void theModulesMoreListsItsGoodsAndOpensOne() {
        MainActivity main = MainScreen.mineTab("13800001041");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        // The module's goods row is expected as its shown texts in this order, joined by |.
        assertTrue(Views.shown(shop, "限时折扣").contains("¥9.90|鲜厨便利店（文三路店）|有机西兰花|¥12.50"));

        // the 更多 of the 限时折扣 module (the other modules show theirs too)
        android.view.View module = find(shop.getWindow().getDecorView(), "限时折扣");
        // Several modules show a 更多, so the climb stops at the first ancestor of this title whose
        // subtree has one; the 更多 found there belongs to this module.
        while (find(module, "更多") == null) {
            module = (android.view.View) module.getParent();
        }
        LimitDiscountActivity discount = MainScreen.tap(find(module, "更多"));
        String list = Views.shown(discount, "本地小番茄");
        assertTrue(list, list.contains("限时折扣") && list.contains("¥9.90|鲜厨便利店（文三路店）|有机西兰花|¥12.50") && list.contains("¥15.80"));
        JsonObject query = BackEnd.lastRequest("/appIndexExperience/moduleMoreDiscountProductList").getAsJsonObject("query");
        // The list request names the module by its id, sent as a query string.
        assertEquals("9502", query.get("moduleId").getAsString());

        android.view.View row = find(discount.getWindow().getDecorView(), "有机西兰花");
        // The goods name's text is the starting point; the loop stops at the nearest view upward,
        // itself included, that has a click listener, which is tapped as the row.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent goods = MainScreen.started();
        assertEquals("com.fenvitec.dwxc.xianxiadian.destail.XianXiaDetailActivity", goods.getComponent().getClassName());
        // The product id travels as an int extra, while the shop id travels as a string.
        assertEquals(101, goods.getIntExtra("productId", 0));
        assertEquals("7301", goods.getStringExtra("offlineShopId"));
    }

    /**
     * Depth-first search in child order for a shown TextView whose whole text equals the given
     * text; partial matches and hidden views are skipped, and null means none was found.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;    }
}
