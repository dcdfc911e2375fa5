package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback: Mine tab → settings → "意见反馈" opens the feedback form; without a type it says so
 * and sends nothing; the user picks a type from the server's list and the content goes to the server; the
 * next form lists the same types. A picture deleted in the preview is not sent; the one kept goes up through
 * OSS and its address goes with the feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class FeedBackTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitsTheChosenTypeAndContent() {
        MainActivity main = MainScreen.mineTab("13800002642");
        UserSettingActivity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        FeedBackActivity form = MainScreen.tap(settings.findViewById(R.id.rl_feedback));
        // without a chosen type the form says so and sends nothing
        ((EditText) form.findViewById(R.id.textlayout_in)).setText("包装破损");
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择意见类型", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/feedback/submit"));

        TextView type = form.findViewById(R.id.iv_z1);
        types(form).getChildAt(1).performClick();
        assertEquals("商品问题", type.getText().toString());

        form.findViewById(R.id.btn_commit).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return form.isFinishing();
        });
        JsonObject call = BackEnd.lastRequest("/feedback/submit");
        assertEquals("2", call.getAsJsonObject("body").get("feedTypeCode").getAsString());
        assertEquals("包装破损", call.getAsJsonObject("body").get("feedContent").getAsString());
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());

        // the types stay the server's two (the feedback sent is none of them)
        FeedBackActivity again = MainScreen.tap(settings.findViewById(R.id.rl_feedback));
        assertEquals(2, types(again).getAdapter().getItemCount());
        // the form closes by its title bar's 返回
        MainScreen.click(again.findViewById(R.id.tb_left_tv));
        assertTrue(again.isFinishing());
    }

    @Test
    public void sendsOnlyThePicturesKept() throws Exception {
        MainActivity main = MainScreen.mineTab("13800002658");
        UserSettingActivity settings = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_setting));
        FeedBackActivity form = MainScreen.tap(settings.findViewById(R.id.rl_feedback));
        types(form).getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.textlayout_in)).setText("包装破损");
        // two pictures picked in the gallery; the first is deleted in its preview
        RecyclerView photos = form.findViewById(R.id.photo_rv);
        Views.shown(form, "商品问题");
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        MainScreen.started();
        Views.pickPicture("carton.jpg", "label.jpg");
        Views.shown(form, "商品问题");
        // the picker takes a second opening within 800 ms of the first for a double tap
        long later = System.currentTimeMillis() + 900;
        BackEnd.waitFor(() -> System.currentTimeMillis() > later);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        Activity preview = MainScreen.next();
        preview.findViewById(com.luck.picture.lib.R.id.ib_delete).performClick();
        idle();

        form.findViewById(R.id.btn_commit).performClick();
        BackEnd.waitFor(() -> {
            idle();
            return form.isFinishing();
        });
        JsonArray sent = BackEnd.lastRequest("/feedback/submit").getAsJsonObject("body").getAsJsonArray("imgOrVideos");
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.toString(), sent.get(0).getAsString().endsWith("label.jpg"));
        assertFalse(ShadowToast.showedToast("上传失败，请重试"));
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The form's type list, opened and laid out once the server's types are in it. */
    private static RecyclerView types(FeedBackActivity form) {
        form.findViewById(R.id.iv_z1).performClick();
        RecyclerView[] types = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            idle();
            types[0] = form.getWindow().getDecorView().findViewById(R.id.rv_feed_type);
            return types[0] != null && types[0].getAdapter() != null && types[0].getAdapter().getItemCount() > 0;
        });
        types[0].measure(0, 0);
        types[0].layout(0, 0, 1080, 1920);
        return types[0];
    }
}
