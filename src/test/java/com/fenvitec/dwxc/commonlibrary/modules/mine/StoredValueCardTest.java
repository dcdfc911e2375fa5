package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyStoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stored-value cards (jobs 50, 51): the "/storedvaluecard" route lists the cards the server sells in
 * the tab it names; "my stored-value cards" lists the cards the server keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueCardTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setToken(null);
        Constants.is401 = false;
    }

    /** The list of the pager's current page once the server's rows are in it, laid out. */
    private static RecyclerView shownList(ViewPager pager, int id) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        BackEnd.waitFor(() -> {
            if (page.getView() == null) {
                return false;
            }
            RecyclerView rv = page.getView().findViewById(id);
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
                return false;
            }
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildAt(0) != null && rv.getChildAt(0).findViewById(R.id.tv_name) != null;
        });
        return page.getView().findViewById(id);
    }

    @Test
    public void theRouteListsTheCardsOnSaleInItsTab() {
        new DefaultUriRequest(app, "/storedvaluecard").putExtra("type", 1).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StoredValueCardActivity.class.getName(), intent.getComponent().getClassName());
        StoredValueCardActivity screen = Robolectric.buildActivity(StoredValueCardActivity.class, intent).setup().get();

        RecyclerView rv = shownList(screen.findViewById(R.id.vp_view), R.id.stird_value_casr_rv);
        assertEquals("通用储值卡500元", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("全部门店", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertNotNull(BackEnd.lastRequest("/newStoredValueCardTemplate/list"));
    }

    @Test
    public void myCardsListTheCardsTheServerKeeps() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyStoredValueCardActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MyStoredValueCardActivity screen = Robolectric.buildActivity(MyStoredValueCardActivity.class, intent).setup().get();

        RecyclerView rv = shownList(screen.findViewById(R.id.vp_container), R.id.my_stird_value_casr_rv);
        assertEquals("通用储值卡200元", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("SV20260001", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_card)).getText().toString());
        assertNotNull(BackEnd.lastRequest("/newStoredValueCardMember/list"));
    }
}
