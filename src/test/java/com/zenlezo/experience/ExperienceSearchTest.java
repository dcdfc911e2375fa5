package com.zenlezo.experience;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenlezo.experience.ui.activity.ExperienceSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The experience search box: a blank keyword is refused with a message, a keyword goes back to
 * the screen that opened the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceSearchTest {

    private static final KeyEvent ENTER = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);

    @Test
    public void blankKeywordIsRefused() {
        try (ActivityController<ExperienceSearchActivity> c = Robolectric.buildActivity(ExperienceSearchActivity.class).setup()) {
            Activity activity = c.get();
            EditText search = activity.findViewById(R.id.search_et);
            search.setText("   ");
            shadowOf(search).getOnEditorActionListener().onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, ENTER);
            ShadowLooper.idleMainLooper();
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void keywordGoesBackToTheOpeningScreen() {
        try (ActivityController<ExperienceSearchActivity> c = Robolectric.buildActivity(ExperienceSearchActivity.class).setup()) {
            Activity activity = c.get();
            EditText search = activity.findViewById(R.id.search_et);
            search.setText("烘焙");
            shadowOf(search).getOnEditorActionListener().onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, ENTER);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("烘焙", shadowOf(activity).getResultIntent().getExtras().getString("Search"));
        }
    }
}
