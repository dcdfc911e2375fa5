package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.ErWeiMaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 55 (member QR / invite code): the Mine QR icon's route "/mine_erweima" shows the member's card
 * QR code from the back end; the invite tab shows the invite code the back end gave.
 */
@RunWith(RobolectricTestRunner.class)
public class ErWeiMaActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000055");
    }

    @Test
    public void showsTheCardCodeThenTheInviteCode() {
        ErWeiMaActivity screen = Screens.open(Screens.route("/mine_erweima"));
        ImageView code = screen.findViewById(R.id.iv_erweima);
        BackEnd.waitFor(() -> code.getDrawable() != null);
        assertNotNull(BackEnd.lastRequest("/qrCode/getCardSnQRImage"));

        BackEnd.waitFor(() -> BackEnd.lastRequest("/qrCode/getInviteCodeQRImage") != null);
        Screens.waitForText(screen, "用户/会员码");
        screen.findViewById(R.id.tv_invate_code).performClick();
        TextView message = screen.findViewById(R.id.tv_message);
        BackEnd.waitFor(() -> message.getText().toString().startsWith("邀请码:INV"));
        assertEquals("我的邀请码", ((TextView) screen.findViewById(R.id.tv)).getText().toString());
    }
}
