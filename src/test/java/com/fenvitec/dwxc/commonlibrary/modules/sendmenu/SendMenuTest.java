package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.mine.ui.RealNameVerificationTest;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a recipe: the recipes home's 发布 opens the recipe form, which reads the cooking
 * methods and cookware it offers from the back end and lays out its step section (a step with its
 * picture grid). A draft, saved once it has a name, shows under my recipes' drafts. Previewing asks
 * for the publishing agreement, then for each part of the recipe in turn (pictures picked in the
 * gallery go up through OSS); the preview publishes the recipe, which then shows under my recipes and
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameVerificationTest.NumericAddressOnly.class)
public class SendMenuTest {

    private static final String SAVE = "/v1/recipes/recipesInfo/recipesInfoSave";

    private static long opened;

    @Test
    public void aDraftIsKeptAndARecipePublishedThroughItsPreview() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000890");
        MainScreen.click(home.findViewById(com.fenvitec.dwxc.menushare.R.id.collection_rb));
        NewSendMenuActivity form = RecipeScreens.next(home);
        BackEnd.waitFor(() -> BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().contains("recipesInfoAddUI")));
        String shown = Views.shown(form, "步骤1");
        assertTrue(shown, shown.contains("添加步骤") && shown.contains("请选择难易程度"));
        assertFalse(shown, shown.contains("radio") || shown.contains(" tv") || shown.contains("tv "));
        RecyclerView pictures = form.getWindow().getDecorView().findViewById(R.id.rv_image);
        assertTrue(pictures.getLayoutManager() != null && pictures.getAdapter().getItemCount() > 0);
        // on the phone's screen a step's title stands beside its 删除步骤
        RecipeScreens.phone(form);
        assertTrue(((RecyclerView) form.findViewById(R.id.step_rv)).getChildAt(0).findViewById(R.id.tv_title_step).getWidth() > 0);

        // a draft needs its name; saved, it shows under my recipes' 草稿
        MainScreen.click(form.findViewById(R.id.tv_cunCaoGao));
        BackEnd.waitFor(() -> "请输入菜谱名称".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackEnd.lastRequest(SAVE));
        ((EditText) form.findViewById(R.id.mAutoCompleteTextView)).setText("凉拌黄瓜丝");
        MainScreen.click(form.findViewById(R.id.tv_cunCaoGao));
        BackEnd.waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, BackEnd.lastRequest(SAVE).getAsJsonObject("body").get("commitStatus").getAsInt());
        RecipeScreens.back(form, home);
        home.findViewById(com.fenvitec.dwxc.menushare.R.id.me_rb).performClick();
        Views.shown(home, "用户0890");
        home.findViewById(com.fenvitec.dwxc.menushare.R.id.tv_draft).performClick();
        Views.shown(home, "凉拌黄瓜丝");
        // on the phone's screen the draft's name stands beside its 删除
        RecipeScreens.phone(home);
        RecyclerView drafts = home.findViewById(com.fenvitec.dwxc.menushare.R.id.square_rv);
        assertTrue(drafts.getChildAt(0).findViewById(com.fenvitec.dwxc.menushare.R.id.textView15).getWidth() > 0);

        // a recipe to publish: the preview names what is missing, one part after the other
        MainScreen.click(home.findViewById(com.fenvitec.dwxc.menushare.R.id.collection_rb));
        NewSendMenuActivity recipe = RecipeScreens.next(home);
        Views.shown(recipe, "步骤1");
        assertEquals("请同意发布协议", preview(recipe));
        ((CheckBox) recipe.findViewById(R.id.agree_cb)).setChecked(true);
        assertEquals("请选择主图或视频", preview(recipe));
        gallery(recipe.findViewById(R.id.cover_rl), "cover.jpg");
        BackEnd.waitFor(() -> !"请选择主图或视频".equals(preview(recipe)));
        assertEquals("请填写菜谱名称", preview(recipe));
        ((EditText) recipe.findViewById(R.id.mAutoCompleteTextView)).setText("凉拌木耳");
        ((EditText) recipe.findViewById(R.id.des_et)).setText("夏天的开胃小菜");
        assertEquals("请填写预估时间", preview(recipe));
        choose(recipe.findViewById(R.id.time_et), R.id.dialog_CardView2);
        assertEquals("请选择难易程度", preview(recipe));
        MainScreen.click(recipe.findViewById(R.id.degree_tv));
        Views.shown(recipe, "入门");
        ViewGroup decor = (ViewGroup) recipe.getWindow().getDecorView();
        RecipeScreens.row(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.speed_rv), 1).performClick();
        assertEquals("请选择适宜人数", preview(recipe));
        choose(recipe.findViewById(R.id.num_people_et), R.id.dialog_CardView1);
        assertEquals("请填写主料", preview(recipe));
        ingredient(recipe, R.id.food_ready_rv, "木耳", "50");
        assertEquals("请填写调料", preview(recipe));
        ingredient(recipe, R.id.condiments_ready_rv, "香醋", "10");
        assertEquals("请完善食材", preview(recipe));
        View ready = RecipeScreens.row(recipe.findViewById(R.id.ready_rv), 1);
        gallery(RecipeScreens.row(ready.findViewById(R.id.rv_image), 0), "ready.jpg");
        BackEnd.waitFor(() -> "请完善操作步骤".equals(preview(recipe)));
        View step = RecipeScreens.row(recipe.findViewById(R.id.step_rv), 1);
        gallery(RecipeScreens.row(step.findViewById(R.id.rv_image), 0), "step.jpg");
        BackEnd.waitFor(() -> "请选择烹饪技法".equals(preview(recipe)));
        choose(recipe.findViewById(R.id.tv_tool_hint), 0);
        assertEquals("请选择厨具", preview(recipe));
        choose(recipe.findViewById(R.id.tv_tool_hint2), 0);
        shown = Views.shown(recipe, "炒锅");
        assertTrue(shown, shown.contains("初级|预估时间|30min以内|适宜人数|1～2人") && shown.contains("凉拌|厨具"));

        // the preview shows the recipe and publishes it
        MainScreen.click(recipe.findViewById(R.id.look_btn));
        PreviewMenuActivity preview = RecipeScreens.next(recipe);
        shown = Views.shown(preview, "凉拌木耳");
        assertTrue(shown, shown.contains("夏天的开胃小菜|初级") && shown.contains("主料|木耳|50.0克") && shown.contains("调料|香醋|10.0克"));
        MainScreen.click(preview.findViewById(R.id.send_menu_tv));
        BackEnd.waitFor(preview::isFinishing);
        assertEquals("发布成功待审核", ShadowToast.getTextOfLatestToast());
        JsonObject sent = BackEnd.lastRequest(SAVE).getAsJsonObject("body");
        assertEquals("凉拌木耳", sent.get("recipesName").getAsString());
        assertEquals(3, sent.get("commitStatus").getAsInt());
        RecipeScreens.back(preview, recipe);
        RecipeScreens.back(recipe, home);
        home.findViewById(com.fenvitec.dwxc.menushare.R.id.tv_yet).performClick();
        Views.shown(home, "凉拌木耳");
        // it opens its detail: what was sent, its author the user
        RecipeScreens.row(home.findViewById(com.fenvitec.dwxc.menushare.R.id.square_rv), 0).performClick();
        shown = Views.shown(RecipeScreens.next(home), "用户0890");
        assertTrue(shown, shown.contains("凉拌木耳|浏览 0") && shown.contains("木耳|50克") && !shown.contains("立省元"));
    }

    @Test
    public void anAmountBegunWithAPointAndCategoriesSavedEmptyTwiceKeepTheForm() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000891");
        MainScreen.click(home.findViewById(com.fenvitec.dwxc.menushare.R.id.collection_rb));
        NewSendMenuActivity form = RecipeScreens.next(home);
        Views.shown(form, "步骤1");
        // the main ingredient's amount typed as ".5", its point first
        EditText amount = RecipeScreens.row(form.findViewById(R.id.food_ready_rv), 0).findViewById(R.id.center_et);
        amount.append(".");
        amount.append("5");
        assertEquals(".5", amount.getText().toString());

        // the categories saved with none picked, then opened and saved once more
        for (int i = 0; i < 2; i++) {
            MainScreen.click(form.findViewById(R.id.image_more_black));
            MenuSelectClassify picker = RecipeScreens.next(form);
            Views.shown(picker, "热菜");
            MainScreen.click(picker.findViewById(R.id.tv_save));
            assertTrue(picker.isFinishing());
            shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            RecipeScreens.back(picker, form);
        }
        Views.shown(form, "步骤1");
    }

    /** Taps 预览 and answers what the form says. */
    private static String preview(NewSendMenuActivity form) {
        ShadowToast.reset();
        MainScreen.click(form.findViewById(R.id.look_btn));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the bottom sheet the view opens and picks its choice (a card's id, tapped as a user can, else a row of its list), then 确定. */
    private static void choose(View opener, int choice) {
        MainScreen.click(opener);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (choice != 0) {
            MainScreen.click(sheet.findViewById(choice));
        } else {
            View row = RecipeScreens.row(sheet.findViewById(R.id.rv_boottom), 0);
            row.performClick();
            // the picked name, white, stands on its card, which turns red (not on the white sheet)
            assertTrue(row.findViewById(R.id.item_tool_cardView).getHeight() >= row.findViewById(R.id.tv_tool_name).getHeight());
        }
        MainScreen.click(sheet.findViewById(R.id.dialog_tv_determine));
    }

    private static void ingredient(NewSendMenuActivity form, int list, String name, String amount) {
        View row = RecipeScreens.row(form.findViewById(list), 0);
        ((EditText) row.findViewById(R.id.left_et)).setText(name);
        ((EditText) row.findViewById(R.id.center_et)).setText(amount);
        ((EditText) row.findViewById(R.id.right_et)).setText("克");
    }

    /** Taps what opens the gallery (which takes a second opening within 800 ms for a double tap) and picks a picture there. */
    private static void gallery(View opener, String name) throws Exception {
        BackEnd.waitFor(() -> System.currentTimeMillis() > opened + 900);
        opener.performClick();
        opened = System.currentTimeMillis();
        assertNotNull("the gallery did not open", MainScreen.started());
        Views.pickPicture(name);
    }
}
