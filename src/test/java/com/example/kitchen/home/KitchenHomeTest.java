package com.example.kitchen.home;

import static com.example.kitchen.KitchenSteps.back;
import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.kitchen.R;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.example.kitchen.search.KitchenSearchActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.youth.banner.Banner;
import com.zenlezo.experience.ui.fragment.experienceshop.NewExperienceShopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Kitchen home: the kitchen opened from the home tab shows its modules with their content; a banner opens
 * what it names (the chef); the search typed on screen lists the chefs, feasts and restaurants that match, no mall shop.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenHomeTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void modulesBannerAndSearch() throws Exception {
        TestUser.loginAs("13900031061");
        KitchcenActivity kitchen = kitchen(main());
        // each module reads its own content (each row waited for, as each is its own call)
        for (String row : new String[]{"厨师预约|名厨上门 私享美味|王大厨|", "餐厅上门|好餐厅 送到家|湖畔私房菜|", "私宴预定|家宴 生日宴 商务宴|八人家宴套餐|",
                "就餐场地|包间 宴会厅|江景宴会厅|可容纳:30人|"}) {
            shows(kitchen, row);
        }

        Banner banner = kitchen.findViewById(R.id.banner);
        BackEnd.waitFor(() -> banner.getVisibility() == View.VISIBLE && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        MainScreen.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        KitchenAppointmentDescActivity chef = next(KitchenAppointmentDescActivity.class);
        assertEquals(15201, chef.getIntent().getIntExtra("id", 0));
        String page = shows(chef, "王大厨");
        assertTrue(page, page.contains("北京市/45岁|国家一级厨师，擅长粤菜|"));
        back(chef, kitchen);

        MainScreen.click(kitchen.findViewById(R.id.search_et));
        KitchenSearchActivity search = next(KitchenSearchActivity.class);
        search(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackEnd.lastRequest("/v1/experience/chef/protalSearch"));

        search(search, "粤菜");
        assertTrue(shows(search, "王大厨").contains("国家一级厨师，擅长粤菜"));
        tap(search, "私宴");
        assertFalse(shows(search, "八人家宴套餐").contains("生日宴套餐"));
        // "店" is in a restaurant's words and in the mall's shops' names: only the restaurant is found
        search(search, "店");
        tap(search, "餐厅");
        String rooms = shows(search, "湖畔私房菜");
        assertFalse(rooms, rooms.contains("体验店") || rooms.contains("川味小馆"));
        tap(search, "湖畔私房菜");
        assertEquals(15301, next(DinningRoomDescActivity.class).getIntent().getIntExtra("id", 0));
    }

    /** The soft keyboard's search key (an editor action with no key event) searches the words typed. */
    @Test
    public void theKeyboardsSearchKeySearches() throws Exception {
        TestUser.loginAs("13900031062");
        KitchcenActivity kitchen = kitchen(main());
        MainScreen.click(kitchen.findViewById(R.id.search_et));
        KitchenSearchActivity search = next(KitchenSearchActivity.class);
        EditText box = search.findViewById(R.id.search_et);
        box.setText("粤菜");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(search, "王大厨").contains("国家一级厨师，擅长粤菜"));
    }

    /** The kitchen recreated (as on a rotation) on its 体验店 tab shows that tab alone, no second kitchen home over it. */
    @Test
    public void theTabShownComesBackAloneAfterARecreation() throws Exception {
        TestUser.loginAs("13900031063");
        MainScreen.icon(main(), "私厨");
        ActivityController<KitchcenActivity> kitchen = Robolectric.buildActivity(KitchcenActivity.class, MainScreen.started()).setup();
        tap(kitchen.get(), "体验店");
        kitchen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : kitchen.get().getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                shown.add(tab);
            }
        }
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.toString(), shown.get(0) instanceof NewExperienceShopFragment);
    }

    /** Types the words into the search box and presses the keyboard's enter key, as the search acts on it. */
    private static void search(KitchenSearchActivity search, String words) {
        EditText box = search.findViewById(R.id.search_et);
        box.setText(words);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
