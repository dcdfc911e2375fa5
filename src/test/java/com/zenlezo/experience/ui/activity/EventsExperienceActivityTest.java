package com.zenlezo.experience.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.activity.pay.NewKitchenPayActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events: the experience tab's 主题活动 icon opens this week's events; each row shows its day, hours
 * and state (open or full), and a tap opens the event's detail with its price (or 免费), dates and store; a
 * guest who books there is sent to log in; a user who books it goes, through the booking form, to the pay screen.
 * The list's dates open the range screen (MultipleDateActivity); the range picked there lists its events.
 * The experience shop's event icon opens EventActivity, whose tabs list the events of their type (推荐 all) and open
 * a row's detail with its time, price and store; the detail's share sheet shares the event's name and page. Booked
 * there, the form shows the event's day and slot (a blank name is refused), the pay screen its price, and the shop's
 * 我的预约 the order with that day and slot.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsExperienceActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void listsTheWeeksEventsAndOpensTheirDetails() {
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        EventsExperienceActivity events = MainScreen.tapText(main, "主题活动");
        String list = Views.shown(events, "冬至包饺子");
        String day = day(2);
        assertTrue(list, list.contains("亲子烘焙体验||城东体验店|" + day + "|10:00 ~ 12:00||立即报名|冬至包饺子||城西合作店|" + day(4) + "|10:00 ~ 12:00||已约满"));

        MoveAboutDetailsActivity detail = MainScreen.tapText(events, "亲子烘焙体验");
        String shown = Views.shown(detail, "￥88/人");
        assertTrue(shown, shown.contains("活动时间:" + day + "|活动日期：|" + day + "| 至 |" + day + "|截止时间:" + day));
        assertTrue(shown, shown.contains("门店：城东体验店|地址：杭州市上城区城东路1号|门店电话：0571-88880001"));
        assertFalse(shown, shown.contains("sure_btn") || shown.contains("1970"));
        // a guest is sent to log in first
        assertEquals(LoginNewActivity.class, MainScreen.tapText(detail, "立即预约").getClass());

        MoveAboutDetailsActivity free = MainScreen.tapText(events, "冬至包饺子");
        assertTrue(Views.shown(free, "免费").contains("门店：城西合作店"));

        // the dates open the months from this one; the range picked there (two taps) lists its events on the way back
        events.findViewById(R.id.layoutDate).performClick();
        android.content.Intent range = started();
        MultipleDateActivity months = Robolectric.buildActivity(MultipleDateActivity.class, range).setup().get();
        tapDay(months, 3);
        tapDay(months, 5);
        // the range's two ends: the day's white number on a filled circle
        for (int end : new int[]{3, 5}) {
            TextView number = cell(months, end).findViewById(R.id.select_txt_day);
            android.content.res.ColorStateList circle = ((android.graphics.drawable.GradientDrawable) number.getBackground().getCurrent()).getColor();
            assertTrue(circle != null && circle.getDefaultColor() != number.getCurrentTextColor());
        }
        MainScreen.click(months.findViewById(R.id.btn_Submit));
        shadowOf(events).receiveResult(range, shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(events);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(events);
        String from = day(3).replace("-0", "-");
        BackEnd.waitFor(() -> from.equals(BackEnd.lastRequest("/v1/experience/reserved/wholeReservedQuery").getAsJsonObject("body").get("startTime").getAsString()));
        String ranged = Views.shown(events, "冬至包饺子");
        assertTrue(ranged, !ranged.contains("亲子烘焙体验") && ranged.contains(label(3)) && ranged.contains(label(5)));

        // logged in, the user books the event: the form shows the user, and its 提交订单 goes to the pay screen (unpaid)
        main = MainScreen.mineTab("13800000981");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        events = MainScreen.tapText(main, "主题活动");
        detail = MainScreen.tapText(events, "亲子烘焙体验");
        Views.shown(detail, "￥88/人");
        detail.findViewById(R.id.tv_subscribe).performClick();
        OrderDetailsActivity form = Robolectric.buildActivity(OrderDetailsActivity.class, started()).setup().get();
        String order = Views.shown(form, "13800000981");
        assertTrue(order, order.contains("亲子烘焙体验") && order.contains("总计：￥88"));
        MainScreen.click(form.findViewById(R.id.tv_subscribe));
        assertEquals(PayActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(914201, BackEnd.lastRequest("/v1/order/order/addBookingOrder").getAsJsonObject("body").get("reservedId").getAsInt());

        // the experience shop's event icon (urlType 3) opens EventActivity: its first tab lists the events, a row opens its detail
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_home).performClick();
        NewExperienceShopActivity shop = MainScreen.tapIcon(main, "体验店");
        Views.shown(shop, "私人定制");
        android.widget.GridView icons = shop.findViewById(R.id.grid_view);
        for (int i = 0; i < icons.getCount(); i++) {
            if (((com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean) icons.getAdapter().getItem(i)).getUrlType() == 3) {
                icons.performItemClick(null, i, i);
            }
        }
        EventActivity tabs = MainScreen.next();
        String rows = Views.shown(tabs, "冬至包饺子");
        assertTrue(rows, rows.contains("立即预约|城东路1号|5|¥88|烘焙教室 城东体验店|/20人|" + day + " 10:00|亲子烘焙体验||预约已满|西湖路8号|20|¥0.00|中餐厨房 城西合作店|/20人|" + day(4) + " 10:00|冬至包饺子"));
        EventDetailActivity event = MainScreen.tapText(tabs, "亲子烘焙体验");
        String about = Views.shown(event, "活动时间：" + day + " 10:00");
        assertTrue(about, about.contains("返回|推荐|") && about.contains("|亲子烘焙体验|¥88/人|已预约|5|/20人||活动时间：" + day + " 10:00|城东体验店|杭州市上城区城东路1号|导航|0571-88880001|拨打电话|")
                && about.contains("|厨师介绍|为你推荐|客服|购买储值卡|立即预约|"));
        // the picture strip's video player (for a video only) keeps its own words out of sight
        assertFalse(Views.shows(event.getWindow().getDecorView(), "Replay"));
        // its share sheet shares the event's name and the link of its page
        MainScreen.click(event.findViewById(R.id.iv_share));
        BackEnd.waitFor(() -> Views.shown(event.getWindow().getDecorView(), R.id.wx_tv) != null);
        TextView weChat = (TextView) Views.shown(event.getWindow().getDecorView(), R.id.wx_tv);
        assertEquals("微信", weChat.getText().toString());
        // the sheet covers the page under its words
        assertNotNull(((View) weChat.getParent()).getBackground());
        MainScreen.click(weChat);
        UMWeb shared = (UMWeb) ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1).getMedia();
        assertEquals("亲子烘焙体验|" + BackEnd.baseUrl() + "H5/booking.html?id=914201", shared.getTitle() + "|" + shared.toUrl());
        SubmitOrderActivity booking = MainScreen.tap(event.findViewById(R.id.tv_booking));
        Views.shown(booking, day + " 10:00-12:00");
        ((TextView) booking.findViewById(R.id.et_name)).setText("");
        MainScreen.click(booking.findViewById(R.id.tv_bottom));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) booking.findViewById(R.id.et_name)).setText("王芳");
        MainScreen.click(booking.findViewById(R.id.tv_bottom));
        NewKitchenPayActivity pay = Robolectric.buildActivity(NewKitchenPayActivity.class, started()).setup().get();
        assertEquals("88", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // the booking date is the event's day, without its time slot
        assertEquals(day, BackEnd.lastRequest("/orderBooking/submit").getAsJsonObject("body").get("bookingDate").getAsString());
        shop.findViewById(R.id.rb_mine_booking).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ViewPager) shop.findViewById(R.id.booking_vp)).setCurrentItem(2);
        ExperienceShopOrderDetailActivity booked = MainScreen.tapText(shop, "亲子烘焙体验");
        BackEnd.waitFor(() -> Views.shown(booked, "亲子烘焙体验").contains("|" + day + " 10:00-12:00|"));

        // the 场地服务 and 技能进修 tabs list the events of their own type; a row opens its detail
        ViewGroup bar = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.event_tb)).getChildAt(0);
        bar.getChildAt(1).performClick();
        RecyclerView venues = page(tabs, 1, "烘焙教室包场");
        EventDetailActivity venue = MainScreen.tap(venues.getChildAt(0));
        String hall = Views.shown(venue, "¥300/人");
        assertTrue(hall, hall.contains("返回|场地服务|") && hall.contains("|活动时间：暂无|城东体验店|") && hall.contains("|拨打电话|"));
        bar.getChildAt(3).performClick();
        EventDetailActivity skill = MainScreen.tap(page(tabs, 3, "中式面点进阶").getChildAt(0));
        String training = Views.shown(skill, "¥168/人");
        assertTrue(training, training.contains("返回|技能进修|") && training.contains("|活动时间：" + day(9) + " 14:00|城西合作店|") && training.contains("|已预约|")
                && training.contains("/12人"));
        // 返回 above the tabs closes the events
        MainScreen.click(tabs.findViewById(R.id.tv_finsh));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void theSearchPagesKeyboardKeyListsTheKeywordsEvents() {
        MainActivity main = MainScreen.open();
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        EventsExperienceActivity events = MainScreen.tapText(main, "主题活动");
        Views.shown(events, "冬至包饺子");
        // the keyboard's search key sends its action with no key event
        MainScreen.click(events.findViewById(R.id.search_et));
        android.content.Intent asked = started();
        ExperienceSearchActivity search = Robolectric.buildActivity(ExperienceSearchActivity.class, asked).setup().get();
        android.widget.EditText box = search.findViewById(R.id.search_et);
        box.setText("烘焙");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(events).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        BackEnd.waitFor(() -> !Views.shown(events, "亲子烘焙体验").contains("冬至包饺子"));
    }

    /** The list of a tab's page, once it shows its rows: the expected one alone (the events of its type). */
    private static RecyclerView page(EventActivity tabs, int position, String expected) {
        RecyclerView[] rows = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            Views.shown(tabs, expected);
            View page = ((PageAdapter) ((ViewPager) tabs.findViewById(R.id.event_vp)).getAdapter()).getItem(position).getView();
            rows[0] = page == null ? null : page.findViewById(R.id.rv_view);
            return rows[0] != null && rows[0].getChildCount() > 0
                    && expected.equals(((TextView) rows[0].getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        });
        assertEquals(1, rows[0].getChildCount());
        return rows[0];
    }

    /** Taps the day so many days from today in the range screen's month of it, once the months show. */
    private static void tapDay(MultipleDateActivity months, int inDays) {
        cell(months, inDays).findViewById(R.id.select_ly_day).performClick();
    }

    /** The cell of the day so many days from today in the range screen's month of it, once the months show. */
    private static View cell(MultipleDateActivity months, int inDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, inDays);
        String month = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        Views.shown(months, month);
        RecyclerView rows = months.findViewById(R.id.rv_info);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.plan_time_txt_month)).getText().toString().equals(month)) {
                RecyclerView days = rows.getChildAt(i).findViewById(R.id.plan_time_recycler_content);
                Calendar first = (Calendar) day.clone();
                first.set(Calendar.DAY_OF_MONTH, 1);
                return days.getChildAt(first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DATE) - 1);
            }
        }
        throw new AssertionError("no month " + month);
    }

    /** The day so many days from today as the range's ends show it. */
    private static String label(int inDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, inDays);
        return new SimpleDateFormat("MM月dd日").format(c.getTime());
    }

    /** The screen a tap started, once its call has answered. */
    private static android.content.Intent started() {
        android.content.Intent[] started = new android.content.Intent[1];
        BackEnd.waitFor(() -> (started[0] = MainScreen.started()) != null);
        return started[0];
    }

    /** The day so many days from today, as the lists show it. */
    private static String day(int inDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, inDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
