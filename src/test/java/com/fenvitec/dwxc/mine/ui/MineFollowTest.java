package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.KitchenSteps;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.follow.MineTalentFragment;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Followed talents and kitchens: the Mine tab's "关注" opens the follow page with its "达人" and
 * "私厨" tabs; the talents tab lists the rows its own code fills (the page has no API in the first
 * commit), which show no id names; so do the kitchens' rows in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFollowTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void opensWithTalentsAndKitchensTabs() {
        MainActivity main = MainScreen.mineTab("13800002653");
        MineFollowActivity screen = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_follow));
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
        assertFalse(Views.shown(screen, "达人").contains("tv_nickName"));
        // the page opens on 私厨: in edit mode each row shows its box, with no id name
        KitchenSteps.tap(screen, "编辑");
        String kitchens = Views.shown(screen, "完成");
        assertFalse(kitchens, kitchens.contains("cb_item"));
    }
}
