package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.menushare.RecipeScreens;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 89 (publishing a recipe): the recipes home's 发布 opens the recipe form, which reads the cooking
 * methods and classes it offers from the back end and lays out its step section (a step with its
 * picture grid); previewing asks for the publishing agreement first.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMenuTest {

    @Test
    public void theFormLaysOutItsStepsAndAsksForTheAgreementBeforeAPreview() throws Exception {
        MenuShareActivity home = RecipeScreens.home("13800000890");
        home.findViewById(com.fenvitec.dwxc.menushare.R.id.collection_rb).performClick();
        NewSendMenuActivity form = RecipeScreens.next(home);
        BackEnd.waitFor(() -> BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().contains("recipesInfoAddUI")));
        String shown = Views.shown(form, "步骤1");
        assertTrue(shown, shown.contains("添加步骤"));
        RecyclerView pictures = form.getWindow().getDecorView().findViewById(R.id.rv_image);
        assertTrue(pictures.getLayoutManager() != null && pictures.getAdapter().getItemCount() > 0);

        form.findViewById(R.id.look_btn).performClick();
        BackEnd.waitFor(() -> "请同意发布协议".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
