/*
 * Opens the help centre from the Mine tab for a logged-in phone number, with a separate number for
 * each test. It checks what the screens show through `texts` and what they sent through
 * `BackEnd.lastRequest`, read as JSON with the request path, query and body. The search screen is
 * reached by tapping the help centre's search field, so `openSearch` always goes through
 * `openHelp` first. Categories, questions and search results arrive as server answers, so each
 * check first waits for the text it expects.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.unionmembers.Screens.texts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Help centre: the Mine tab's "客服/帮助" opens "/servicehelp", which shows the server's
 * categories and common questions; a question opens its article, which takes one vote; the search
 * sends what was typed, refuses an empty field and lists the questions that hold the words; a category lists its own.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Before
    public void setUp() {
        // Each test gets the back end started before it opens any screen.
        BackEnd.start();
    }

    /** The help centre, as the Mine tab's "客服/帮助" tool opens it for a logged-in user. */
    private static ServiceHelpActivity openHelp(String phone) {
        return MainScreen.tapText(MainScreen.mineTab(phone), "客服/帮助");
    }

    /** The help centre's search field, which opens the question search. */
    private static HelpSearchActivity openSearch(String phone) {
        ServiceHelpActivity help = openHelp(phone);
        // The field acts as a button here: its click starts the search screen, which is built from
        // the captured intent after the looper runs the click.
        help.findViewById(R.id.search_et).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.open(shadowOf(help).getNextStartedActivity());
    }

    @Test
    public void aCommonQuestionOpensItsArticleWhichTakesOneVote() throws Exception {
        ServiceHelpActivity help = openHelp("13800000801");
        // The categories and questions arrive by server answer, so the test waits for a known
        // question before reading the screen.
        BackEnd.waitFor(() -> texts(help).contains("如何修改收货地址"));
        String shown = texts(help);
        assertTrue(shown, shown.contains("订单问题"));
        assertTrue(shown, shown.contains("售后服务"));
        // three categories fit on the plain grid, the paged one stays hidden
        assertEquals(View.VISIBLE, help.findViewById(R.id.rv_helpe_top2).getVisibility());

        RecyclerView questions = help.findViewById(R.id.rv_bottom);
        // The first row of the common questions is question 880201.
        MainScreen.click(questions.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(880201, next.getIntExtra("id", 0));

        HelpDescActivity article = Screens.open(next);
        TextView title = article.findViewById(R.id.tv_title);
        BackEnd.waitFor(() -> texts(article).contains("如何修改收货地址"));
        // The title is compared with a trailing space, exactly as the screen sets it.
        assertEquals("如何修改收货地址 ", title.getText().toString());
        assertNotNull(BackEnd.lastRequest("/singlePage/info/880201"));

        article.findViewById(R.id.tv_zan).performClick();
        TextView zan = article.findViewById(R.id.tv_zan);
        // Idles on each check so the vote's answer is applied; the colour #9C1635 marks the chosen
        // vote.
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return zan.getCurrentTextColor() == Color.parseColor("#9C1635");
        });
        assertNotNull(BackEnd.lastRequest("/singlePage/thumbsUp/880201"));

        // once voted, the other button sends nothing
        article.findViewById(R.id.tv_cai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null last request means no down-vote was sent at all.
        assertNull(BackEnd.lastRequest("/singlePage/thumbsDown/880201"));
    }

    @Test
    public void theSearchSendsWhatWasTypedAndRefusesAnEmptyField() throws Exception {
        HelpSearchActivity search = openSearch("13800000802");
        EditText field = search.findViewById(R.id.search_et);
        // One ACTION_DOWN Enter event is reused for every search in this test.
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);

        // Spaces alone count as empty: a toast is shown instead of a search.
        field.setText("   ");
        field.dispatchKeyEvent(enter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The last list request carries no title, so the blank field was not sent as a search
        // term.
        assertTrue(BackEnd.lastRequest("/singlePage/getSinglePage").getAsJsonObject("query").get("title") == null);

        field.setText("优惠券");
        field.dispatchKeyEvent(enter);
        BackEnd.waitFor(() -> texts(search).contains("优惠券怎么使用"));
        JsonObject call = BackEnd.lastRequest("/singlePage/getSinglePage");
        assertEquals("优惠券", call.getAsJsonObject("query").get("title").getAsString());
        // Results are filtered by the words, so a question without them is gone.
        assertFalse(texts(search).contains("如何修改收货地址"));

        // words no question holds find none
        field.setText("不存在的问题");
        field.dispatchKeyEvent(enter);
        // Waits first for the request with the new words and then for its answer, so the empty
        // list is read after the new results and not from the previous search.
        BackEnd.waitFor(() -> "不存在的问题".equals(BackEnd.lastRequest("/singlePage/getSinglePage").getAsJsonObject("query").get("title").getAsString()));
        BackEnd.waitForAnswer("/singlePage/getSinglePage");
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_bottom)).getAdapter().getItemCount());
        assertFalse(texts(search).contains("优惠券怎么使用"));
        MainScreen.click(search.findViewById(R.id.back_search_iv));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theKeyboardsSearchKeySearchesAndAnEnterPressListsEachQuestionOnce() throws Exception {
        HelpSearchActivity search = openSearch("13800000804");
        EditText field = search.findViewById(R.id.search_et);
        RecyclerView questions = search.findViewById(R.id.rv_bottom);

        // the soft keyboard's search key sends its action with no key event
        field.setText("优惠券");
        // The keyboard's search action arrives through `onEditorAction`, not as a key event.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BackEnd.waitFor(() -> texts(search).contains("优惠券怎么使用"));
        BackEnd.waitForAnswer("/singlePage/getSinglePage");
        // The row count from one search is the baseline for the Enter press below.
        int found = questions.getAdapter().getItemCount();
        assertTrue(found > 0);

        // a hardware Enter press (down, then up) searches once
        field.setText("优惠券");
        // If both the down and the up event searched, the rows would differ from the baseline.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        BackEnd.waitForAnswer("/singlePage/getSinglePage");
        assertEquals(found, questions.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryListsItsOwnQuestions() throws Exception {
        ServiceHelpActivity help = openHelp("13800000803");
        BackEnd.waitFor(() -> texts(help).contains("订单问题"));
        // Tapping a category opens the search screen limited to that category.
        HelpSearchActivity category = MainScreen.tapText(help, "订单问题");
        BackEnd.waitFor(() -> texts(category).contains("如何修改收货地址"));
        // The category 订单问题 is sent as `categoryId` 880101.
        assertEquals("880101", BackEnd.lastRequest("/singlePage/getSinglePage").getAsJsonObject("query").get("categoryId").getAsString());
        assertFalse(texts(category).contains("优惠券怎么使用"));
    }
}
