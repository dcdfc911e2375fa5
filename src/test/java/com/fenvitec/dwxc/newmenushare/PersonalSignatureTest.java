package com.fenvitec.dwxc.newmenushare;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.mine.MenuHomePageActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.AddUserPersonalActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 92 (the author's own recipe page): "my recipes" opens the signature editor with the current
 * signature; the edited text goes to the back end trimmed, the editor closes once it is saved, and the
 * user's header then shows it.
 * An author's page ("/menu_homepage" with the author's id) shows the author the back end answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSignatureTest {

    @Before
    public void setUp() {
        BackEnd.start();
        BackEnd.reset();
        Preferences.saveUserID("57");
    }

    /** Opens the editor the way MenuMineFragment does, with the signature it shows. */
    private static AddUserPersonalActivity open(String signature) {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(mine, AddUserPersonalActivity.class);
        intent.putExtra("personalizedSignature", signature);
        return Robolectric.buildActivity(AddUserPersonalActivity.class, intent).setup().get();
    }

    /** A user of the back end, logged in as the login screen does, who is then the app's user id (as LoginNewActivity keeps it). */
    private static String loggedIn(String phone) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackEnd.baseUrl() + "sso/login?username=" + phone + "&password=123456").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (java.io.InputStream in = c.getInputStream()) {
            String id = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("userId").getAsString();
            Preferences.saveUserID(id);
            return id;
        }
    }

    /** The author page as the "/menu_homepage" route opens it for the author's id. */
    private static MenuHomePageActivity authorPage(int author) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        new DefaultUriRequest(app, "/menu_homepage").putExtra("bean", author).start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuHomePageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MenuHomePageActivity.class, intent).setup().get();
    }

    @Test
    public void theEditedSignatureIsSaved() throws Exception {
        String me = loggedIn("13900000092");
        AddUserPersonalActivity screen = open("爱做饭");
        assertEquals("爱做饭", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_content)).setText("  周末下厨的上班族  ");
        screen.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(screen::isFinishing);

        JsonObject body = BackEnd.lastRequest("/v1/recipes/myrecipes/updatePersonalizedSignature").getAsJsonObject("body");
        assertEquals("周末下厨的上班族", body.get("personalizedSignature").getAsString());
        assertEquals(me, body.get("userId").getAsString());
        // the user's own header reads it back from the back end
        TextView signature = authorPage(Integer.parseInt(me)).findViewById(R.id.tv_jianli);
        BackEnd.waitFor(() -> "周末下厨的上班族".contentEquals(signature.getText()));
    }

    @Test
    public void anEmptySignatureIsNotSent() {
        AddUserPersonalActivity screen = open(null);
        screen.findViewById(R.id.btn_add).performClick();
        BackEnd.waitFor(() -> "请先输入简介内容~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(BackEnd.lastRequest("/v1/recipes/myrecipes/updatePersonalizedSignature"));
    }

    @Test
    public void theAuthorPageShowsTheAuthor() {
        MenuHomePageActivity screen = authorPage(900);

        TextView name = screen.findViewById(R.id.tv_user_name);
        BackEnd.waitFor(() -> "美食达人".contentEquals(name.getText()));
        assertEquals("57", BackEnd.lastRequest("/v1/recipes/myrecipes/queryMyRecipesName").getAsJsonObject("body").get("userId").getAsString());
        assertEquals("34", ((TextView) screen.findViewById(R.id.tv_fensi)).getText().toString());
    }
}
