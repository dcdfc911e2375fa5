/*
 * Two Robolectric tests drive the member union home against the test back end, which is started
 * before each test. Each test logs in its own phone number through Screens.union and taps a row.
 * It then checks the Intent that the tap queued, starts that screen from the Intent with
 * Screens.open, and waits for known text on it. The shown text of each opened screen is passed to
 * Screens.noIdNames.
 */
package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.GradeRecordActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.fenvitec.dwxc.unionmembers.ui.VipPowerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP privileges and grade record: from the main screen's 会员联盟 icon, a privilege of the VIP home opens the privileges screen
 * on that privilege, with each privilege's card from the back end; "my VIP" opens the grade record.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPowerActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void aPrivilegeOfTheHomeOpensItsCard() throws Exception {
        UnionMembersActivity union = Screens.union("13900027061");
        Screens.waitForText(union, "黄金会员卡享有");
        RecyclerView powers = union.findViewById(R.id.rv_power);
        // The privilege list fills only after its answer arrives, so the wait for more than one
        // child makes sure that child 1 exists before it is clicked.
        BackEnd.waitFor(() -> powers.getChildCount() > 1);
        powers.getChildAt(1).performClick();
        Intent next = Screens.next(union);
        assertEquals(VipPowerActivity.class.getName(), next.getComponent().getClassName());
        // Child 1 is 免运费 in the back end's data, and the tapped privilege reaches the next screen
        // only as the powerName extra.
        assertEquals("免运费", next.getStringExtra("powerName"));

        VipPowerActivity screen = Screens.open(next);
        Screens.waitForText(screen, "每月四张免运费券");
        String shown = com.fenvitec.dwxc.testing.Views.shown(screen, "生日礼包");
        Screens.noIdNames(shown);
    }

    @Test
    public void theGradeRecordFromMyVip() throws Exception {
        UnionMembersActivity union = Screens.union("13900027161");
        union.findViewById(R.id.rd_me_vip).performClick();
        // The grade record row can be missing right after the tab click, so the wait polls until
        // findViewById finds it.
        BackEnd.waitFor(() -> union.findViewById(R.id.rl_class_record) != null);
        union.findViewById(R.id.rl_class_record).performClick();
        Intent next = Screens.next(union);
        assertEquals(GradeRecordActivity.class.getName(), next.getComponent().getClassName());

        GradeRecordActivity screen = Screens.open(next);
        Screens.noIdNames(com.fenvitec.dwxc.testing.Views.shown(screen, "黄金会员升级为铂金会员"));
    }
}
