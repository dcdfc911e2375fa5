package com.example.kitchen.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kitchen.R;
import com.example.kitchen.more.privatefeast.PrivateFeastActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 108 (private feast): the list asks the back end for the type-0 combos and shows them; a combo opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateFeastTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void listsTheCombosAndOpensOne() {
        PrivateFeastActivity list = Robolectric.buildActivity(PrivateFeastActivity.class).setup().get();
        RecyclerView combos = list.findViewById(R.id.rv);
        BackEnd.waitFor(() -> combos.getAdapter().getItemCount() == 2);
        // asked by type (a late call of an earlier test's screen may also be in the log)
        assertTrue(BackEnd.received().toString(), BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().equals("/combo/list")
                && r.getAsJsonObject("body").get("type").getAsInt() == 0));

        combos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        combos.layout(0, 0, 1080, combos.getMeasuredHeight());
        assertEquals("八人家宴套餐", ((TextView) combos.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        combos.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PrivateFeastDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15401, next.getIntExtra("id", 0));
    }
}
