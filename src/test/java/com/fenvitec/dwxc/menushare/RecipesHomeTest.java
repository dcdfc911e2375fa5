package com.fenvitec.dwxc.menushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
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
 * Job 83 (the recipes home): the home's recipe icon opens "/menu_share", whose recommend tab asks the
 * back end for its modules and its recipe flow and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipesHomeTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
        ((App) RuntimeEnvironment.getApplication()).initUIKit();
    }

    @Test
    public void showsTheModulesAndTheRecipeFlow() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_share").putExtra("showTypeId", 50).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuShareActivity.class.getName(), intent.getComponent().getClassName());
        MenuShareActivity screen = Robolectric.buildActivity(MenuShareActivity.class, intent).setup().get();

        BackEnd.waitFor(() -> screen.findViewById(R.id.rv_looking) != null);
        RecyclerView flow = screen.findViewById(R.id.rv_looking);
        RecyclerView modules = screen.findViewById(R.id.rv_five);
        TextView title = screen.findViewById(R.id.tv_title);
        BackEnd.waitFor(() -> flow.getAdapter().getItemCount() > 0 && modules.getAdapter().getItemCount() > 0);
        assertNotNull(BackEnd.lastRequest("/appIndexRecipes/productFlow"));
        assertEquals("热门菜谱", title.getText().toString());
        assertEquals(2, flow.getAdapter().getItemCount());
        assertEquals(1, modules.getAdapter().getItemCount());
    }
}
