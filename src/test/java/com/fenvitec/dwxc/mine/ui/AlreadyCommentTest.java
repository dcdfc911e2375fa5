package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.order.AlreadyCommentActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 32 (reviews): the Mine tools' "我的评价" ("/already_comment") lists the reviews the user wrote, with
 * their words and stars, as the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlreadyCommentTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersReviews() {
        MineOrderTest.login("13800000309");
        Application app = RuntimeEnvironment.getApplication();
        Router.startUri(app, "/already_comment");
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AlreadyCommentActivity.class.getName(), intent.getComponent().getClassName());
        AlreadyCommentActivity screen = Robolectric.buildActivity(AlreadyCommentActivity.class, intent).setup().get();

        RecyclerView rv = screen.findViewById(R.id.rl_already_comment_list);
        BackEnd.waitFor(() -> {
            idle();
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        assertNotNull(BackEnd.lastRequest("/productComment/selectProductCommentByUser"));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("有机西兰花", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("很新鲜，下次还买", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
    }
}
