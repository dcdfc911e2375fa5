package com.fenvitec.dwxc.newmenushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.DryingJobActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 90 (posting a cooking work): the recipe detail's "/menu_dryingjob" route opens the form; a work
 * needs a description and at least one uploaded picture before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DryingJobTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        Preferences.saveUserID("57");
    }

    private static DryingJobActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_dryingjob").putExtra("recipesId", 8501).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DryingJobActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DryingJobActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptyDescriptionIsRefused() {
        DryingJobActivity screen = open();
        screen.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(() -> "请输入描述".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(BackEnd.lastRequest("/v1/recipes/recipesUserWorks/insertRecipesWork"));
    }

    @Test
    public void aWorkWithoutPicturesIsRefused() {
        DryingJobActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_content)).setText("照着做了一次");
        screen.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(() -> "请上传图片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackEnd.lastRequest("/v1/recipes/recipesUserWorks/insertRecipesWork"));
    }
}
