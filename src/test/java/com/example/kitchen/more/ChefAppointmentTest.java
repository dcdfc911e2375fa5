package com.example.kitchen.more;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.more;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.kitchen.R;
import com.example.kitchen.more.kitchenappointment.KitchenAppointmentActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.example.kitchen.pinglun.KitchenCommodityEvaluateActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chef appointment: the kitchen's chef module opens the chef list with each chef's profile; a chef opens its
 * page with the chef's name, place and age, its own combos and its ratings (those of the chef's orders: their count and
 * share of good ones, on the page and on its ratings list).
 */
@RunWith(RobolectricTestRunner.class)
public class ChefAppointmentTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void listsTheChefsAndOpensOne() throws Exception {
        TestUser.loginAs("13900031091");
        KitchenAppointmentActivity list = more(kitchen(main()), "厨师预约", KitchenAppointmentActivity.class);
        String shown = shows(list, "王大厨");
        assertTrue(shown, shown.contains("王大厨|国家一级厨师，擅长粤菜|"));
        assertEquals(1, BackEnd.lastRequest("/chefIntention/list").getAsJsonObject("body").get("pageNum").getAsInt());

        tap(list, "王大厨");
        KitchenAppointmentDescActivity chef = next(KitchenAppointmentDescActivity.class);
        assertEquals(15201, chef.getIntent().getIntExtra("id", 0));
        String page = shows(chef, "王大厨");
        assertTrue(page, page.contains("北京市/45岁|国家一级厨师，擅长粤菜|"));
        // its own combos, and its ratings: their count, the share of good ones, the rating itself
        page = shows(chef, "八人家宴套餐");
        assertTrue(page, !page.contains("生日宴套餐") && page.matches(".*\\|评论（[1-9]\\d*）\\|满意度 \\d+%\\|.*") && page.contains("菜品地道，师傅很专业"));

        // the chef's ratings: those of the chef's orders
        MainScreen.click(chef.findViewById(R.id.rl_pingjia));
        KitchenCommodityEvaluateActivity ratings = next(KitchenCommodityEvaluateActivity.class);
        String listed = shows(ratings, "菜品地道，师傅很专业");
        assertTrue(listed, listed.contains("李女士|2026-12-16|菜品地道，师傅很专业|") && listed.matches(".*\\|全部\\(\\d+\\)\\|好评\\(\\d+\\)\\|.*")
                && !listed.contains("content view"));
        // the share of good ones, as the chef's page gave it
        java.util.regex.Matcher counts = java.util.regex.Pattern.compile("全部\\((\\d+)\\)\\|好评\\((\\d+)\\)").matcher(listed);
        assertTrue(listed, counts.find() && page.contains("满意度 " + Integer.parseInt(counts.group(2)) * 100 / Integer.parseInt(counts.group(1)) + "%")
                && ("|" + listed).contains("|" + Integer.parseInt(counts.group(2)) * 100 / Integer.parseInt(counts.group(1)) + "%|"));
        // the ratings show their title and close by their title bar's 返回
        assertTrue(listed, listed.startsWith("返回|评价|"));
        tap(ratings, "返回");
        assertTrue(ratings.isFinishing());
    }
}
