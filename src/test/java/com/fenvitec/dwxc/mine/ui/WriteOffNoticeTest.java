package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 41 (close the account): the account-safety screen opens the write-off screen, which shows the
 * server's warning, opens the server's write-off notice, and goes on only once the notice is ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteOffNoticeTest {

    private LogoutActivity screen;

    @Before
    public void setUp() {
        BackEnd.start();
        MineOrderTest.login("13800000411");
        Activity safety = Robolectric.buildActivity(Activity.class).setup().get();
        LogoutActivity.start(safety);
        Intent intent = shadowOf(safety).getNextStartedActivity();
        screen = Robolectric.buildActivity(LogoutActivity.class, intent).setup().get();
    }

    @Test
    public void theScreenShowsTheServersWarningAndNotice() {
        TextView warn = screen.findViewById(R.id.tv_userWriteOffWarn);
        BackEnd.waitFor(() -> "账号注销后不可恢复，请谨慎操作。".equals(warn.getText().toString()));

        screen.findViewById(R.id.tv_userWriteOffNotice).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserWriteOffNoticeActivity.class.getName(), intent.getComponent().getClassName());
        UserWriteOffNoticeActivity notice = Robolectric.buildActivity(UserWriteOffNoticeActivity.class, intent).setup().get();
        TextView text = notice.findViewById(R.id.tv_userwriteoffnotice);
        BackEnd.waitFor(() -> "注销账号后，账号内的订单、优惠券和储值卡余额将无法找回。".equals(text.getText().toString()));
    }

    @Test
    public void withoutTheNoticeTickedItDoesNotGoOn() {
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
