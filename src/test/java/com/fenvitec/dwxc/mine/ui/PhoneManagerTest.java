package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 40 (account security): settings → "账号与安全" → "设备管理" shows this phone apart from the other
 * devices the server knows the account logged in on.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneManagerTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThisPhoneApartFromTheOthers() {
        MineOrderTest.login("13800000310");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.iv_u3).performClick();
        Intent safe = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safe.getComponent().getClassName());
        AccountSafeActivity account = Robolectric.buildActivity(AccountSafeActivity.class, safe).setup().get();
        account.findViewById(R.id.rl_equipment_management).performClick();
        Intent devices = shadowOf(account).getNextStartedActivity();
        assertEquals(PhoneManagerActivity.class.getName(), devices.getComponent().getClassName());
        PhoneManagerActivity screen = Robolectric.buildActivity(PhoneManagerActivity.class, devices).setup().get();

        TextView own = screen.findViewById(R.id.tv_phone_own);
        BackEnd.waitFor(() -> {
            idle();
            return Build.MODEL.equals(own.getText().toString());
        });
        assertNotNull(BackEnd.lastRequest("/equipment/getEquipment"));
        RecyclerView others = screen.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals(1, others.getAdapter().getItemCount());
    }
}
