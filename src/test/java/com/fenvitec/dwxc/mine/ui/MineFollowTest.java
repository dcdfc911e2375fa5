package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.follow.MineTalentFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 53 (followed talents and kitchens): the Mine tab's "/mine_follow" opens the follow page with its
 * "达人" and "私厨" tabs; the talents tab lists the followed talents (the page has no API yet: its own rows).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFollowTest {

    @Test
    public void opensWithTalentsAndKitchensTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/mine_follow");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineFollowActivity.class.getName(), intent.getComponent().getClassName());
        MineFollowActivity screen = Robolectric.buildActivity(MineFollowActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("达人", tabs.getTitleView(0).getText().toString());
        assertEquals("私厨", tabs.getTitleView(1).getText().toString());
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTalentFragment) {
                RecyclerView rv = f.getView().findViewById(R.id.rv);
                assertEquals(50, rv.getAdapter().getItemCount());
            }
        }
    }
}
