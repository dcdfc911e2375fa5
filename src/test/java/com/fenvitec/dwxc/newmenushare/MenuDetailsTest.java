package com.fenvitec.dwxc.newmenushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 85 (a recipe's detail): the "/menu_newdetail" route with the recipe's menu_id opens the detail
 * screen, which asks the back end for that recipe and shows its name.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuDetailsTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void showsTheRecipeTheRouteNames() {
        Preferences.saveUserID("57");
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_newdetail").putExtra("menu_id", 8501).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuDetailsActivity.class.getName(), intent.getComponent().getClassName());
        MenuDetailsActivity screen = Robolectric.buildActivity(MenuDetailsActivity.class, intent).setup().get();

        TextView name = screen.findViewById(R.id.menu_name_tv);
        BackEnd.waitFor(() -> "清炒虾仁西兰花".contentEquals(name.getText()));
        assertNotNull(BackEnd.lastRequest("/v1/recipes/recipesInfo/recipesInfoDetail/8501/57"));
        assertEquals("清炒虾仁西兰花", name.getText().toString());
    }
}
