/*
 * Drives the old recipe form from the main screen in a Robolectric test. It taps rl_build, waits
 * until the banner pager holds four pages, shows the fourth, and taps its image once loaded. It
 * then checks the form's row texts and the toasts from 发布 and 预览, whose checks stop at the first
 * missing field.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The old publish form: the experience tab's banner of type 6 opens it; its rows show their labels, and
 * 发布 and 预览 on an unfilled form name what is missing (its time and people rows start empty).
 */
@RunWith(RobolectricTestRunner.class)
public class SendMenuActivityTest {

    @Test
    public void theBannerOpensTheFormWhichNamesWhatIsMissing() {
        BackEnd.start();
        MainActivity main = MainScreen.open();
        MainScreen.click(main.findViewById(com.fenvitec.dwxc.android.R.id.rl_build));
        Views.shown(main, "擅长淮扬菜与面点");
        ViewPager pages = (ViewPager) ((ViewGroup) Views.shown(main.getWindow().getDecorView(), com.zenlezo.experience.R.id.banner)).getChildAt(0);
        // Waiting for exactly four pages matters because item 3 is used next; with fewer pages
        // setCurrentItem would clamp to another banner.
        BackEnd.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        // the fourth banner (standin/catalogue_experience.json "appbanners": type 6, resource 1) is the form's
        pages.setCurrentItem(3, false);
        // Idling the main looper lays out the page change before scroll positions are read below.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // ViewPager children are not kept in item order, so the shown page is found as the
            // child whose left edge equals the pager's scrollX; with no smooth scroll, scrollX is
            // three page widths for item 3.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                page = pages.getChildAt(i);
            }
        }
        ImageView banner = (ImageView) page;
        // The tap waits until the banner's image has loaded.
        BackEnd.waitFor(() -> banner.getDrawable() != null);
        SendMenuActivity form = MainScreen.tap(banner);
        String shown = Views.shown(form, "适宜人数");
        // Empty text between the pipes means the time and people rows start with no value.
        assertTrue(shown, shown.contains("难易程度|请选择难易程度|") && shown.contains("|预估时间||适宜人数||"));

        MainScreen.click(form.findViewById(R.id.send_btn));
        assertEquals("请填写菜谱名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.title_et)).setText("凉拌木耳");
        // With only the name filled, 预览 reports the description next.
        MainScreen.click(form.findViewById(R.id.look_btn));
        assertEquals("请填写菜谱描述", ShadowToast.getTextOfLatestToast());
    }
}
