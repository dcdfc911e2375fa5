package com.example.kitchen.cheforder;

import static com.example.kitchen.KitchenSteps.back;
import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Chef side: a chef's kitchen shows the orders entry; the orders waiting to be taken show only "立即接单",
 * and their details no chef's card, each amount under its title;
 * the schedule lists the week's days with their slots,
 * saves a day marked busy and shows another week picked, whose free slots 全部忙碌 marks busy too;
 * the order taken waits for service, and the chef confirms arriving.
 */
@RunWith(RobolectricTestRunner.class)
public class ChefOrdersTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void takesAnOrderConfirmsArrivingAndKeepsTheSchedule() throws Exception {
        TestUser.loginAs("13900015201");
        KitchcenActivity kitchen = kitchen(main());
        View orders = kitchen.findViewById(R.id.iv_myorders);
        BackEnd.waitFor(orders::isShown);
        MainScreen.click(orders);
        ChefOrderActivity chef = next(ChefOrderActivity.class);

        tap(chef, "待接单");
        String waiting = shows(chef, "2026-12-21 午餐");
        assertTrue(waiting, waiting.contains("2026-12-21 午餐|¥1688.0|待接单|立即接单|") && !waiting.contains("确认到家"));
        // an order not yet taken: its details show neither the chef's card nor the empty kitchen, services and remark
        tap(chef, "2026-12-21 午餐");
        ChefOrderDesilsActivity details = next(ChefOrderDesilsActivity.class);
        String order = shows(details, "KO15702");
        assertTrue(order, order.contains("待接单|") && order.contains("李女士|138****1234|") && order.contains("|立即接单|"));
        assertTrue(order, order.contains("|套餐金额|¥1688|增值服务费|¥0|优惠券抵扣|-¥0|储值卡抵扣|-¥0|实付款|¥1688|发票|暂无|订单编号|KO15702|"));
        assertFalse(order, order.contains("王大厨") || order.contains("岁") || order.contains("厨房情况") || order.contains("|增值服务|")
                || order.contains("备注") || order.contains("拨打电话") || details.findViewById(R.id.rv_dryingjob).isShown());
        back(details, chef);
        tap(chef, "立即接单");
        tap(chef, "确认");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCombo/orderReceive/15701") != null);
        tap(chef, "我的档期");
        ChefScheduleActivity schedule = next(ChefScheduleActivity.class);
        String week = shows(schedule, "午餐");
        assertTrue(week, week.contains("全部有空|全部忙碌|") && week.contains("下午茶|有空|没空|"));
        tap(schedule, "全部忙碌");
        tap(schedule, "保存");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/chefSchedule/save") != null);
        JsonObject day = BackEnd.lastRequest("/chefSchedule/save").getAsJsonObject("body").getAsJsonArray("kmsChefScheduleDtoList").get(0).getAsJsonObject();
        assertEquals(0, day.getAsJsonArray("kmsChefScheduleList").get(0).getAsJsonObject().get("state").getAsInt());
        assertNotNull(day.get("scheduleDate"));
        // the week shown opens the list of weeks; the next week picked shows its days
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("M月d日");
        String nextWeek = monday.format(md) + "-" + monday.plusDays(6).format(md);
        tap(schedule, ((TextView) schedule.findViewById(R.id.tv_time_start)).getText().toString());
        tap(schedule, nextWeek);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/chefSchedule/list/" + monday) != null);
        String days = shows(schedule, monday.plusDays(2).toString());
        assertTrue(days, days.contains(nextWeek + "|") && days.contains(monday + "|"));
        // 全部忙碌 in the week picked marks its free slots busy too, and they are saved so
        tap(schedule, "全部忙碌");
        tap(schedule, "保存");
        BackEnd.waitFor(() -> monday.toString().equals(BackEnd.lastRequest("/chefSchedule/save").getAsJsonObject("body")
                .getAsJsonArray("kmsChefScheduleDtoList").get(0).getAsJsonObject().get("scheduleDate").getAsString()));
        String saved = BackEnd.lastRequest("/chefSchedule/save").toString();
        assertFalse(saved, saved.contains("\"state\":1"));

        back(schedule, chef);
        tap(chef, "待服务");
        String toServe = shows(chef, "2026-12-20 晚餐");
        assertTrue(toServe, toServe.contains("2026-12-20 晚餐|¥1588.0|待服务|申请取消|确认到家|"));
        tap(chef, "确认到家");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/orderCombo/confirmHome/15701") != null);
    }

    /** The chef's orders recreated (as on a rotation): each tab still lists its own orders alone. */
    @Test
    public void ordersComeBackAfterARecreation() throws Exception {
        TestUser.loginAs("13900015201");
        KitchcenActivity kitchen = kitchen(main());
        View orders = kitchen.findViewById(R.id.iv_myorders);
        BackEnd.waitFor(orders::isShown);
        MainScreen.click(orders);
        ActivityController<ChefOrderActivity> chef = Robolectric.buildActivity(ChefOrderActivity.class, MainScreen.started()).setup();
        chef.recreate();
        tap(chef.get(), "待接单");
        String waiting = shows(chef.get(), "2026-12-21 午餐");
        assertFalse(waiting, waiting.contains("确认到家"));
    }
}
