package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 102 (course cards): the experience tab's course-card entry lists the cards on sale and the number the user
 * holds; the user's cards show by state (usable, used up), and buying one goes to the pay screen (unpaid). After
 * a course card is paid, "back to my order" takes the "/CourseInfoActivity"
 * route to the user's cards, which asks the back end for the user's usable and used-up cards; the
 * card page's buy entry opens the course card shop.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseInfoActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void theCardsOnSaleAndTheUsersCardsShowAndOneIsBoughtToThePayScreen() {
        // the catalogue's course-card user (standin/catalogue_experience.json "mycoursecards")
        MainActivity main = MainScreen.mineTab("13800009430");
        main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build).performClick();
        Views.shown(main, "擅长淮扬菜与面点");
        MyCourseActivity shop = MainScreen.tap(main.findViewById(R.id.image_course));
        String sale = Views.shown(shop, "我的课程卡（1）");
        assertTrue(sale, sale.contains("烘焙·课程卡|5次卡") && sale.contains("¥599|¥699") && sale.contains("川菜·课程卡"));

        CourseInfoActivity mine = MainScreen.tap(shop.findViewById(R.id.layoutInfo));
        Views.shown(mine, "烘焙课程卡");
        String cards = Views.shown(mine, "川菜课程卡");
        assertTrue(cards, cards.contains("烘焙课程卡|剩余3次|有效期至2027-12-31") && cards.contains("川菜课程卡|剩余0次"));

        RecyclerView list = shop.findViewById(R.id.rv_info);
        CourseOrderActivity order = MainScreen.tap(list.getChildAt(0).findViewById(R.id.cardViewPay));
        assertTrue(Views.shown(order, "¥599").contains("烘焙"));
        order.findViewById(R.id.tv_ok_pay).performClick();
        assertEquals(PayActivity.class.getName(), MainScreen.started().getComponent().getClassName());
    }

    @Test
    public void afterPayingTheRouteOpensTheUsersCards() {
        Preferences.saveUserID("63");
        CourseCardPaymentSuccessful paid = Robolectric.buildActivity(CourseCardPaymentSuccessful.class).setup().get();
        paid.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_return_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), next.getComponent().getClassName());

        CourseInfoActivity cards = Robolectric.buildActivity(CourseInfoActivity.class, next).setup().get();
        // the pager builds the first two pages: 可用 (1) and 已用完 (2)
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/passport/courseCard/courseCardQuery/63/1") != null
                && BackEnd.lastRequest("/v1/passport/courseCard/courseCardQuery/63/2") != null);

        ViewPager pager = cards.findViewById(R.id.mViewPager);
        pager.getChildAt(0).findViewById(R.id.ll_course_buy).performClick();
        Intent shop = shadowOf(cards).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), shop.getComponent().getClassName());
    }
}
