package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.CourseCardPaymentSuccessful;
import com.fenvitec.dwxc.testing.BackEnd;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 102 (course cards): after a course card is paid, "back to my order" takes the "/CourseInfoActivity"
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
