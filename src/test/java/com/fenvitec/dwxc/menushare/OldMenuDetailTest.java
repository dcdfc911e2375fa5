package com.fenvitec.dwxc.menushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.LoggedIn;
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
 * Job 86 (the old recipe detail): "/menu_detail" with the recipe's menu_id shows the recipe the back
 * end answers, with its steps; following its author sends the author's id to the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMenuDetailTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
        LoggedIn.as("13900000086");
    }

    @Test
    public void showsTheRecipeAndFollowsItsAuthor() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_detail").putExtra("menu_id", 8502).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), intent.getComponent().getClassName());
        MenuDetailActivity screen = Robolectric.buildActivity(MenuDetailActivity.class, intent).setup().get();

        TextView name = screen.findViewById(R.id.menu_name_tv);
        // the layout holds a placeholder until the server's recipe comes
        BackEnd.waitFor(() -> "番茄炒蛋".contentEquals(name.getText()));
        assertEquals("8502", BackEnd.lastRequest("/RmsRecipesDetails/detailList").getAsJsonObject("query").get("id").getAsString());
        RecyclerView steps = screen.findViewById(R.id.step_rv);
        assertEquals(2, steps.getAdapter().getItemCount());

        TextView follow = screen.findViewById(R.id.author_follow_tv);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        BackEnd.waitFor(() -> "已关注".contentEquals(follow.getText()));
        JsonObject call = BackEnd.lastRequest("/RmsRecipesDetails/follow");
        assertEquals("900", call.getAsJsonObject("query").get("followedId").getAsString());
    }
}
