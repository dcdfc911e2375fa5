/*
 * Submits a rebate certification for a user who has none, under Robolectric, against BackEnd. The
 * test opens the form from the certification manager and waits for each load request before
 * reading fields. It picks the chef identity, requests an SMS code for a second phone number, and
 * submits once with a wrong code and once with the right one. It then checks the body of
 * rebateAuthAdd and the state the reopened manager shows.
 */
package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rebate certification: Mine tab → 认证管理 → 返利认证 opens an empty form for a user with no
 * certification; the phone gets an SMS code, a wrong code is refused, and with the right one the
 * certification is kept: the result screen opens and the manager reads it as not yet reviewed.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateCertificationTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void aNewUsersFormIsEmptyAndItsSubmissionIsKept() {
        MainActivity main = MainScreen.mineTab("13800002644");
        AuthenticationManagerActivity manager = MainScreen.tapText(main, "认证管理");
        // Waits for the manager's own query so the form is opened from a loaded manager.
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/passport/userAuth/userAttestationQuery") != null);
        RebateCertificationActivity form = MainScreen.tap(manager.findViewById(R.id.rl_rebate));
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/passport/userAuth/getRebateAuthInfo") != null);
        // The info request is seen before its answer reaches the views, so the looper is idled
        // before the fields are checked to be empty.
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = form.findViewById(R.id.et_rebate_name);
        assertEquals("", name.getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.tv_rebate_identity)).getText().toString());

        name.setText("钱小厨");
        form.findViewById(R.id.tv_rebate_identity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The identity choice is looked up from the window's decor view rather than the form's
        // content.
        MainScreen.click(form.getWindow().getDecorView().findViewById(R.id.rl_identity_chef));
        assertEquals("厨师", ((TextView) form.findViewById(R.id.tv_rebate_identity)).getText().toString());
        String phone = "13900002644";
        ((EditText) form.findViewById(R.id.et_rebate_phone)).setText(phone);
        form.findViewById(R.id.tv_sms).performClick();
        // The code goes to the phone typed into the form, not the login phone, so it is awaited
        // under that number.
        BackEnd.waitFor(() -> BackEnd.smsCode(phone) != null);
        EditText code = form.findViewById(R.id.et_rebate_verification);
        // Same rule as a wrong-code check: a sent 000000 gives 111111, and otherwise 000000 is
        // typed, so the first submission cannot match.
        code.setText("000000".equals(BackEnd.smsCode(phone)) ? "111111" : "000000");
        form.findViewById(R.id.btn_reate_submission).performClick();
        BackEnd.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the form open for another try.
        assertFalse(form.isFinishing());

        code.setText(BackEnd.smsCode(phone));
        form.findViewById(R.id.btn_reate_submission).performClick();
        BackEnd.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(RebateResultActivity.class.getName(), MainScreen.next().getClass().getName());
        JsonObject sent = BackEnd.lastRequest("/v1/passport/userAuth/rebateAuthAdd").getAsJsonObject("body");
        assertEquals("钱小厨", sent.get("authName").getAsString());
        // Choosing 厨师 is sent as authIdentityType 4.
        assertEquals(4, sent.get("authIdentityType").getAsInt());

        manager = MainScreen.tapText(main, "认证管理");
        TextView state = manager.findViewById(R.id.tv_state);
        // The reopened manager reads the new certification from the server and shows it as not yet
        // reviewed.
        BackEnd.waitFor(() -> "未审核".equals(state.getText().toString()));
    }
}
