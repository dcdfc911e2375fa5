/*
 * Opens a restaurant from the kitchen home's restaurant module and checks its page. It must show
 * the description and only its own combos, with no text shaped like an id name. A tap on the like
 * image must raise the count by one, and a tap on the count must bring it back.
 */
package com.example.kitchen.more;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dining rooms: a restaurant of the kitchen's restaurant module opens its page with its
 * description and its own combos, its words in place of id names; a like counts one more, and undone one less.
 */
@RunWith(RobolectricTestRunner.class)
public class DiningRoomTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void listsTheRestaurantsOpensOneAndLikesIt() throws Exception {
        TestUser.loginAs("13900031071");
        KitchcenActivity kitchen = kitchen(main());
        // Waiting for the module's title first means its rows are there before tap looks for the
        // restaurant's name.
        shows(kitchen, "餐厅上门");
        tap(kitchen, "湖畔私房菜");
        DinningRoomDescActivity room = next(DinningRoomDescActivity.class);
        String shown = shows(room, "三十年老店的私房粤菜，厨师上门烹制");
        assertTrue(shown, shown.contains("湖畔私房菜|") && shown.contains("介绍|套餐|评价|"));
        // its own combos alone
        shown = shows(room, "八人家宴套餐");
        assertFalse(shown, shown.contains("生日宴套餐"));
        // Fails if any shown text is lowercase words joined by underscores, such as "combo_name"
        // between two '|' marks.
        assertFalse(shown, shown.matches(".*\\|[a-z]+_[a-z_]+\\|.*"));

        TextView likes = room.findViewById(R.id.textView28);
        // The count must be a plain integer. Any other text fails the parse here.
        int before = Integer.parseInt(likes.getText().toString());
        MainScreen.click(room.findViewById(R.id.imageView13));
        // Waits for the exact next number: 12 shown must become 13.
        BackEnd.waitFor(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        // The like request must send thumbsUpStatus 1.
        assertEquals(1, BackEnd.lastRequest("/thumbsup/thumbsUp").getAsJsonObject("body").get("thumbsUpStatus").getAsInt());
        // A click on the count view must undo the like, bringing the text back to the number read
        // before.
        likes.performClick();
        BackEnd.waitFor(() -> likes.getText().toString().equals(String.valueOf(before)));
    }
}
