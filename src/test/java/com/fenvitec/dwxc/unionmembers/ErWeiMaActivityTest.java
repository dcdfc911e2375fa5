package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.unionmembers.ui.ErWeiMaActivity;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Member QR / invite code: the Mine tab's QR route ("/mine_erweima") shows the member's card
 * QR code from the back end; the invite tab shows the invite code the back end gave.
 */
@RunWith(RobolectricTestRunner.class)
public class ErWeiMaActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void showsTheCardCodeThenTheInviteCode() {
        // the Mine tab hides its QR icon (iv_code) in the first commit and nothing else opens it: the route its click starts
        new DefaultUriRequest(MainScreen.mineTab("13800002655"), "/mine_erweima").start();
        ErWeiMaActivity screen = MainScreen.next();
        // the message is empty before the code's answer as after it (no id name)
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        ImageView code = screen.findViewById(R.id.iv_erweima);
        BackEnd.waitFor(() -> code.getDrawable() != null);
        assertNotNull(BackEnd.lastRequest("/qrCode/getCardSnQRImage"));

        BackEnd.waitFor(() -> BackEnd.lastRequest("/qrCode/getInviteCodeQRImage") != null);
        Screens.waitForText(screen, "用户/会员码");
        TextView message = screen.findViewById(R.id.tv_message);
        // the tab shows the invite code that its own answer brought: tap it until that answer is in
        BackEnd.waitFor(() -> screen.findViewById(R.id.tv_invate_code).performClick() && message.getText().toString().startsWith("邀请码:INV"));
        assertEquals("我的邀请码", ((TextView) screen.findViewById(R.id.tv)).getText().toString());
        MainScreen.click(screen.findViewById(R.id.tb_left_tv));
        assertTrue(screen.isFinishing());
    }
}
