package com.fenvitec.dwxc.newmenushare;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.App;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.LikeActivity;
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
 * Job 84 (recipe zones): the "/menu_Like" route opens the guess-you-like list, which asks the back
 * end for its first ten recipes and shows them with their names.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeZoneTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
        // a user who has agreed to the privacy terms: the app has set up the NIM UI kit
        ((App) RuntimeEnvironment.getApplication()).initUIKit();
    }

    @Test
    public void showsTheRecipesTheBackEndSuggests() {
        Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_Like").start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LikeActivity.class.getName(), intent.getComponent().getClassName());
        LikeActivity screen = Robolectric.buildActivity(LikeActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.rv_yopranking);
        BackEnd.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        JsonObject body = BackEnd.lastRequest("/v1/recipes/module/likeMoreContent").getAsJsonObject("body");
        assertEquals(0, body.get("page").getAsInt());
        assertEquals("57", body.get("userId").getAsString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the stand-in's catalogue recipes, first of them 西兰花炒虾仁
        assertEquals("西兰花炒虾仁", ((TextView) list.getChildAt(0).findViewById(R.id.textView13)).getText().toString());
    }
}
