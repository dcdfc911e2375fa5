package com.fenvitec.dwxc.newmenushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.JobDetailsActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 91 (a cooking work's detail): the recipe detail's "/menu_jobdetails" route with the work's id
 * shows its author and text from the back end, with a follow button for someone else's work.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
    }

    @Test
    public void showsTheWorkAndItsAuthor() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_jobdetails").putExtra("id", 8701).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), intent.getComponent().getClassName());
        JobDetailsActivity screen = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup().get();

        TextView author = screen.findViewById(R.id.tv_user_name);
        BackEnd.waitFor(() -> "美食达人".contentEquals(author.getText()));
        JsonObject body = BackEnd.lastRequest("/v1/recipes/recipesUserWorks/recipesUserWorksInfo").getAsJsonObject("body");
        assertEquals(8701, body.get("id").getAsInt());
        assertEquals("美食达人", author.getText().toString());
        assertEquals("第一次做就成功了，虾仁很嫩", ((TextView) screen.findViewById(R.id.textView17)).getText().toString());
        // someone else's work, not yet followed
        assertEquals("+关注", ((TextView) screen.findViewById(R.id.author_follow_tv)).getText().toString());
    }
}
