package com.fenvitec.dwxc.menushare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.ui.AllCommentActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 87 (a recipe's comments): the recipe detail opens AllCommentActivity with the recipe id; the
 * screen asks the back end for that recipe's comments and lists them, newest page shown top-down.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCommentTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Preferences.saveUserID("57");
    }

    /** Opens the screen the way the recipe detail does: AllCommentActivity.start(context, menu id, 0, name). */
    private static AllCommentActivity open(long recipesId) {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        AllCommentActivity.start(detail, recipesId, 0, "清炒虾仁西兰花");
        Intent next = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(AllCommentActivity.class, next).setup().get();
    }

    @Test
    public void listsTheCommentsOfTheRecipe() {
        AllCommentActivity screen = open(8501);
        RecyclerView comments = screen.findViewById(R.id.comment_rv);
        BackEnd.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);

        // asked for this recipe's comments (a late call of an earlier test's screen may also be in the log)
        assertEquals(true, BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().equals("/v1/recipes/recipesEvaluate/recipesEvaluateListByPage")
                && r.getAsJsonObject("body").get("recipesId").getAsLong() == 8501));
        assertEquals(2, comments.getAdapter().getItemCount());
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < comments.getChildCount(); i++) {
            shown.add(((TextView) comments.getChildAt(i).findViewById(R.id.comment_detail_tv)).getText().toString());
        }
        // the page [8601, 8602] is kept reversed for the reverse layout, so it reads top-down as sent
        assertEquals(2, shown.size());
        assertEquals(true, shown.contains("按步骤做了一次，虾仁很嫩"));
        assertEquals(true, shown.contains("西兰花焯水时间刚好"));
    }
}
