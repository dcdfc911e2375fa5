/*
 * Robolectric tests drive the chef booking screens against the BackEnd stub, which each test
 * starts and resets first. Robolectric does not launch the next screen on its own, so each one is
 * built by hand from the intent the previous screen started. Results go back to the caller through
 * receiveResult. Asynchronous answers are awaited with BackEnd.waitFor, whose conditions run the
 * main looper so that posted callbacks get processed between checks.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.activity.pay.NewKitchenPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book & pay an experience order, the chef's way: from the experience shop's chef list the user opens a chef's detail, books, picks a
 * day and a slot on the time screen and submits; orderSubmit carries the chef and the chosen time, and
 * the pay screen opens with the chef's price (it can't reach WeChat or Alipay here, so the order stays unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class ChefBookingTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    /**
     * Reaches the chef list through the home tab, the 体验店 icon and then the grid cell whose tv
     * text reads 私人定制, and returns the screen started next. The loop does not stop at a match, so
     * every matching cell is clicked.
     */
    private static PrivateCustomActivity chefs(MainActivity main) {
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        // Views.shown runs before the grid is scanned so that the 私人定制 label is already on screen
        // when the children are read.
        Views.shown(shop, "私人定制");
        GridView icons = shop.findViewById(R.id.grid_view);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (((TextView) icons.getChildAt(i).findViewById(R.id.tv)).getText().toString().equals("私人定制")) {
                icons.performItemClick(icons.getChildAt(i), i, i);
            }
        }
        return MainScreen.next();
    }

    /**
     * Runs the tasks queued on the main looper without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submittingTheChosenTimeOpensThePayScreenWithThePrice() {
        // the experience shop's 私人定制 icon (home icon 体验店) opens the chef list
        PrivateCustomActivity list = chefs(MainScreen.mineTab("13800001401"));
        // its 搜索, above the chefs, refuses a blank keyword; the chef's row opens the detail, with the chef's name and price
        MainScreen.click(list.findViewById(R.id.search_iv));
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        PrivateCustomDetailActivity detail = MainScreen.tapText(list, "王大厨");
        // The booking button is tapped only after the detail has set its listener, which the test
        // takes as the sign that the detail's answer has been bound.
        BackEnd.waitFor(() -> {
            idle();
            return detail.findViewById(R.id.tv_bottom).hasOnClickListeners();
        });
        assertEquals("王大厨", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("299元/次", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        MainScreen.click(detail.findViewById(R.id.tv_bottom));
        // The submit screen is built from the captured booking intent, so it receives the chef
        // extras the detail put there.
        Intent order = shadowOf(detail).getNextStartedActivity();
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, order).setup().get();
        TextView title = submit.findViewById(R.id.tv_title);
        BackEnd.waitFor(() -> {
            idle();
            return title.getText().length() > 0;
        });
        assertEquals("王大厨", title.getText().toString());

        // the time screen: the next month's first free day, then the afternoon slot
        submit.findViewById(R.id.rl_three).performClick();
        // The same pick intent is passed back later to receiveResult, which pairs the time
        // screen's result with this request.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        NewFuWuTimeActivity time = Robolectric.buildActivity(NewFuWuTimeActivity.class, pick).setup().get();
        // Resetting here means the received check below can only be met by requests made after the
        // next-month tap.
        BackEnd.reset();
        time.findViewById(R.id.img_right).performClick();
        RecyclerView slots = time.findViewById(R.id.rv_time);
        BackEnd.waitFor(() -> {
            idle();
            // Both conditions must hold: four slot rows, and a schedule request for chef 15201.
            // Either one alone could be met before the other.
            return slots.getAdapter().getItemCount() == 4 && BackEnd.received().stream()
                    .anyMatch(r -> r.get("path").getAsString().startsWith("/chefSchedule/getChefSchedulesByDate/15201/"));
        });
        // Position 2 has a view holder only after it is scrolled to and the list is measured and
        // laid out, here at 1080x1920. Without that, findViewHolderForAdapterPosition returns
        // null.
        slots.scrollToPosition(2);
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 1080, 1920);
        View afternoon = slots.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("下午", ((TextView) afternoon.findViewById(R.id.tv_wucan)).getText().toString());
        afternoon.performClick();
        time.findViewById(R.id.pop_confirm).performClick();
        Intent chosen = shadowOf(time).getResultIntent();
        shadowOf(submit).receiveResult(pick, shadowOf(time).getResultCode(), chosen);

        ((TextView) submit.findViewById(R.id.et_name)).setText("张三");
        ((TextView) submit.findViewById(R.id.et_phone)).setText("13800001401");
        submit.findViewById(R.id.tv_bottom).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return submit.isFinishing();
        });
        // The submitted body must carry the chef from the detail and the exact submitData string
        // that the time screen returned.
        JsonObject body = BackEnd.lastRequest("/orderBooking/submit").getAsJsonObject("body");
        assertEquals("1", body.get("orderType").getAsString());
        assertEquals("15201", body.get("chefId").getAsString());
        assertEquals(chosen.getStringExtra("submitData"), body.get("bookingDate").getAsString());
        assertEquals("3", body.get("bookingTimeSlot").getAsString());

        // The pay screen is built from the intent that submit started after its answer, and it
        // shows the price without the 元/次 suffix.
        Intent pay = shadowOf(submit).getNextStartedActivity();
        NewKitchenPayActivity payScreen = Robolectric.buildActivity(NewKitchenPayActivity.class, pay).setup().get();
        assertEquals("299", ((TextView) payScreen.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void searchingAfterLoadingMoreListsTheFirstPage() {
        PrivateCustomActivity list = chefs(MainScreen.mineTab("13800001402"));
        Views.shown(list, "王大厨");
        // pulled up below the one chef: the next page is empty
        SmartRefreshLayout pull = list.findViewById(R.id.smart_rl);
        // Resetting before the load-more means lastRequest below can only match the load-more's
        // own chef-list request.
        BackEnd.reset();
        pull.autoLoadMore();
        BackEnd.waitFor(() -> {
            // idleFor advances the clock 100 ms on each poll so the refresh layout's timed steps
            // can finish and its state can return to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return BackEnd.lastRequest("/appIndexExperience/experienceChefList") != null && pull.getState() == RefreshState.None;
        });
        // a search lists its chefs from the first page
        ((TextView) list.findViewById(R.id.search_et)).setText("王");
        BackEnd.reset();
        MainScreen.click(list.findViewById(R.id.search_iv));
        BackEnd.waitForAnswer("/appIndexExperience/experienceChefList");
        // pageNum must restart at 1 even though the earlier load-more asked for a later page.
        assertEquals("1", BackEnd.lastRequest("/appIndexExperience/experienceChefList").getAsJsonObject("query").get("pageNum").getAsString());
        Views.shown(list, "王大厨");
    }
}
