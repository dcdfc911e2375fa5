package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 44 (rebate certification): the certification manager's rebate row opens the certification form,
 * which fills in the certification the server keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateCertificationTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theFormShowsTheUsersCertification() {
        MineOrderTest.login("13800000441");
        Preferences.saveUserID("441");
        Activity manager = Robolectric.buildActivity(Activity.class).setup().get();
        // the intent the certification manager builds for a user not yet certified
        Intent intent = new Intent(manager, RebateCertificationActivity.class);
        intent.putExtra("rebateAuth", 0);
        RebateCertificationActivity screen = Robolectric.buildActivity(RebateCertificationActivity.class, intent).setup().get();

        TextView name = screen.findViewById(R.id.et_rebate_name);
        BackEnd.waitFor(() -> "赵大厨".equals(name.getText().toString()));
        assertNotNull(BackEnd.lastRequest("/v1/passport/userAuth/getRebateAuthInfo"));
    }
}
