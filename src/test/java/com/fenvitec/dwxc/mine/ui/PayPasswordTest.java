package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvitec.dwxc.commonlibrary.api.MineApi;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 26 (set the payment password): "/paysett" (opened by the pay flows) checks an SMS code sent to the
 * user's phone, then takes the new six digits twice and saves them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private static final String PHONE = "13800000306";

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PaySetTActivity openPaySett() {
        MineOrderTest.login(PHONE);
        // the Mine tab keeps the user's info, which the page reads the phone from
        CacheManager.setUserInfo(NetWorkManager.getInstance().create(MineApi.class).getUserInfo().blockingFirst().data);
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/paysett");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PaySetTActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PaySetTActivity.class, intent).setup().get();
    }

    @Test
    public void setsThePasswordAfterTheSmsCheck() {
        PaySetTActivity sms = openPaySett();
        sms.findViewById(R.id.tv_sms).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return BackEnd.smsCode(PHONE) != null;
        });
        ((EditText) sms.findViewById(R.id.et_sms)).setText(BackEnd.smsCode(PHONE));
        sms.findViewById(R.id.btn_next).performClick();
        Intent[] next = new Intent[1];
        BackEnd.waitFor(() -> {
            idle();
            next[0] = shadowOf(sms).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(NewPwdActivity.class.getName(), next[0].getComponent().getClassName());

        NewPwdActivity first = Robolectric.buildActivity(NewPwdActivity.class, next[0]).setup().get();
        ((EditText) first.findViewById(R.id.pwd_view)).setText("246810");
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(AgainPwdActivity.class.getName(), again.getComponent().getClassName());

        AgainPwdActivity second = Robolectric.buildActivity(AgainPwdActivity.class, again).setup().get();
        ((EditText) second.findViewById(R.id.pwd_view)).setText("246810");
        BackEnd.waitFor(() -> {
            idle();
            return second.isFinishing();
        });
        assertEquals("246810", BackEnd.lastRequest("/personal/savePayPassword")
                .getAsJsonObject("query").get("password").getAsString());
        assertEquals(PwdSetSuccessActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second entry that differs from the first is refused and nothing is saved. */
    @Test
    public void differentSecondEntryIsRefused() {
        MineOrderTest.login(PHONE);
        BackEnd.reset();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), AgainPwdActivity.class).putExtra("pwdOne", "246810");
        AgainPwdActivity second = Robolectric.buildActivity(AgainPwdActivity.class, again).setup().get();
        ((EditText) second.findViewById(R.id.pwd_view)).setText("135790");
        idle();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/personal/savePayPassword"));
    }
}
