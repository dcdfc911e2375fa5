package com.fenvitec.dwxc.commonlibrary.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgot password: asking for a code starts the 60-second countdown on the button, the
 * next step opens the new-password screen, whose eye boxes show the typed password. It starts at
 * the login screen's "忘记密码" (the main screen's cart tab opens it for a guest).
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwTest {

    @Test
    public void codeCountdownThenNewPasswordStep() {
        BackEnd.start();
        LoginNewActivity login = SmsLoginTest.openLogin();
        login.findViewById(R.id.tv_forget_pw).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwActivity.class.getName(), open.getComponent().getClassName());
        ForgetPwActivity first = Robolectric.buildActivity(ForgetPwActivity.class, open).setup().get();
        TextView sms = first.findViewById(R.id.tv_sms);
        sms.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sms.getText().toString().endsWith("s"));
        assertFalse(sms.isClickable());

        first.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ForgetPw2Activity.class.getName(), next.getComponent().getClassName());

        ForgetPw2Activity second = Robolectric.buildActivity(ForgetPw2Activity.class, next).setup().get();
        EditText pw = second.findViewById(R.id.et_new_pw);
        pw.setText("abc123");
        ((CheckBox) second.findViewById(R.id.iv_hide_pw)).setChecked(true);
        assertTrue(pw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(6, pw.getSelectionEnd());
        // each step closes by its title bar's 返回
        MainScreen.click(second.findViewById(R.id.tb_left_tv));
        assertTrue(second.isFinishing());
        MainScreen.click(first.findViewById(R.id.tb_left_tv));
        assertTrue(first.isFinishing());
    }
}
