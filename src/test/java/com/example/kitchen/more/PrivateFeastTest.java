package com.example.kitchen.more;

import static com.example.kitchen.KitchenSteps.back;
import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.more;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.kitchen.R;
import com.example.kitchen.more.privatefeast.PrivateFeastActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenCommodityEvaluateActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Private feast: the kitchen's feast module opens the list of the type-0 combos; its 人数 and 筛选 filters show
 * their choices and narrow the list; a combo opens its page with its grades, and another grade shows its own price, and
 * its ratings (those of its orders), which its ratings list lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateFeastTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void listsTheCombosAndOpensOne() throws Exception {
        TestUser.loginAs("13900031081");
        PrivateFeastActivity list = more(kitchen(main()), "私宴预定", PrivateFeastActivity.class);
        String shown = shows(list, "生日宴套餐");
        assertTrue(shown, shown.contains("人数|预订量|筛选|八人家宴套餐|生日宴套餐|"));
        assertTrue(BackEnd.received().toString(), BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().equals("/combo/list")
                && r.getAsJsonObject("body").get("type").getAsInt() == 0));

        tap(list, "八人家宴套餐");
        PrivateFeastDescActivity feast = next(PrivateFeastDescActivity.class);
        assertEquals(15401, feast.getIntent().getIntExtra("id", 0));
        String page = shows(feast, "豪华席");
        assertTrue(page, page.contains("八人家宴套餐|") && page.contains("特色：八菜一汤|选择套餐|标准席|豪华席|¥1588|共4道菜/桌（8人）|热菜|白切鸡|"));
        tap(feast, "豪华席");
        page = shows(feast, "¥1688");
        assertTrue(page, page.contains("豪华席|¥1688|共4份|热菜|烧鹅|") && page.contains("立即预约"));
        // its ratings (those of its orders): their count, the share of good ones, the rating; and on its ratings list
        page = shows(feast, "菜品地道，师傅很专业");
        assertTrue(page, page.matches(".*\\|评论（[1-9]\\d*）\\|满意度 \\d+%\\|.*"));
        MainScreen.click(feast.findViewById(R.id.rl_pingjia));
        String listed = shows(next(KitchenCommodityEvaluateActivity.class), "菜品地道，师傅很专业");
        assertTrue(listed, listed.contains("李女士|2026-12-16|菜品地道，师傅很专业|"));
        assertEquals("3|15401", BackEnd.lastRequest("/evaluate/list").getAsJsonObject("body").get("type").getAsString() + "|"
                + BackEnd.lastRequest("/evaluate/list").getAsJsonObject("body").get("relationId").getAsString());

        back(feast, list);
        // 人数: the combos with a grade for ten; 筛选: of them the 川菜 ones
        tap(list, "人数");
        tap(list, "10");
        BackEnd.waitFor(() -> !shows(list, "江景宴会套餐").contains("八人家宴套餐"));
        assertTrue(shows(list, "生日宴套餐").contains("|生日宴套餐|江景宴会套餐|"));
        tap(list, "筛选");
        tap(list, "川菜");
        tap(list, "确定");
        BackEnd.waitFor(() -> !shows(list, "生日宴套餐").contains("江景宴会套餐"));
        JsonObject filters = BackEnd.lastRequest("/combo/list").getAsJsonObject("body");
        assertEquals("15612|[15602]", filters.get("useNumId") + "|" + filters.get("cuisineIds"));
    }
}
