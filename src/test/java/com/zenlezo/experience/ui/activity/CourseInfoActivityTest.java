package com.zenlezo.experience.ui.activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.CourseCardPaymentSuccessful;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course cards: the experience tab's course-card entry lists the cards on sale and the number the user
 * holds; the user's cards show by state (usable, used up), and buying one goes to the pay screen, which orders that
 * card (unpaid). A course booked with a usable card is paid by it: "back to my order" takes the "/CourseInfoActivity"
 * route to the user's cards, where that card shows a visit less.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseInfoActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void theCardsOnSaleAndTheUsersCardsShowOneIsOrderedAndOnePaysACourse() {
        // a course-card user of the catalogue (standin/catalogue_experience.json "mycoursecards") with no booking
        MainActivity main = MainScreen.mineTab("13800009435");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        MyCourseActivity shop = MainScreen.tap(main.findViewById(R.id.image_course));
        String sale = Views.shown(shop, "我的课程卡（1）");
        assertTrue(sale, sale.contains("烘焙·课程卡|5次卡") && sale.contains("¥599|¥699") && sale.contains("川菜·课程卡"));

        CourseInfoActivity mine = MainScreen.tap(shop.findViewById(R.id.layoutInfo));
        Views.shown(mine, "烘焙课程卡");
        String cards = Views.shown(mine, "川菜课程卡");
        assertTrue(cards, cards.contains("烘焙课程卡|剩余3次|有效期至2027-12-31") && cards.contains("川菜课程卡|剩余0次"));
        // the title strip stands over the pages: 已用完 turns to the second; the back arrow closes the screen
        MainScreen.click(titled(mine.findViewById(R.id.magic_indicator), "已用完"));
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.mViewPager)).getCurrentItem());
        MainScreen.click(mine.findViewById(R.id.image_back));
        assertTrue(mine.isFinishing());

        RecyclerView list = shop.findViewById(R.id.rv_info);
        CourseOrderActivity order = MainScreen.tap(list.getChildAt(0).findViewById(R.id.cardViewPay));
        assertTrue(Views.shown(order, "¥599").contains("烘焙"));
        PayActivity pay = MainScreen.tap(order.findViewById(R.id.tv_ok_pay));
        Views.shown(pay, "确认支付");
        pay.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_ali_select).performClick();
        pay.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pay_ok).performClick();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/order/order/addCardOrder") != null);
        assertEquals(914601, BackEnd.lastRequest("/v1/order/order/addCardOrder").getAsJsonObject("body").get("cardId").getAsInt());
        // the pay result (unpaid)
        BackEnd.waitFor(() -> MainScreen.started() != null);

        // a course booked with the card: the card pays it, and "back to my order" shows the card with a visit less
        CourseActivity courses = MainScreen.tapText(main, "烹饪课程");
        CourseDetailsActivity detail = MainScreen.tapText(courses, "家常川菜入门");
        Views.shown(detail, "已预约3/10人");
        MainScreen.click(detail.findViewById(R.id.tv_subscribe));
        OrderDetailsActivity form = started(OrderDetailsActivity.class);
        Views.shown(form, "13800009435");
        form.findViewById(R.id.layoutPlayType).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_info);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return sheet.getAdapter().getItemCount() == 1;
        });
        MainScreen.click(sheet.getChildAt(0));
        MainScreen.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Submit));
        Views.shown(form, "课程卡支付");
        form.findViewById(R.id.tv_subscribe).performClick();
        CourseCardPaymentSuccessful paid = started(CourseCardPaymentSuccessful.class);
        CourseInfoActivity after = MainScreen.tap(paid.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_return_order));
        assertTrue(Views.shown(after, "烘焙课程卡").contains("烘焙课程卡|剩余2次"));
    }

    /** The user's cards, recreated (as on a rotation), come back on their own tabs. */
    @Test
    public void theUsersCardsComeBackAfterARecreation() {
        MainScreen.mineTab("13800009430");
        ActivityController<CourseInfoActivity> mine = Robolectric.buildActivity(CourseInfoActivity.class).setup();
        Views.shown(mine.get(), "川菜课程卡");
        mine.recreate();
        // each tab's answer comes by a call of its own: wait until both show
        BackEnd.waitFor(() -> Views.shown(mine.get(), "川菜课程卡").contains("烘焙课程卡"));
    }

    /** The view in the tree that reads the word, else null. */
    private static View titled(View v, String word) {
        if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = titled(((ViewGroup) v).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen of that kind once a call's answer has started it. */
    private static <T extends android.app.Activity> T started(Class<T> kind) {
        android.content.Intent[] next = new android.content.Intent[1];
        BackEnd.waitFor(() -> (next[0] = MainScreen.started()) != null);
        assertEquals(kind.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(kind, next[0]).setup().get();
    }
}
