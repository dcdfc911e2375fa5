/*
 * Likes a restaurant from its page, then opens the favourites from the kitchen's 订单 tab. The
 * restaurant must be missing from the 厨师 list, present under 餐厅, and open its own page when
 * tapped.
 */
package com.example.kitchen.love;

import static com.example.kitchen.KitchenSteps.kitchen;
import static com.example.kitchen.KitchenSteps.main;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.TestUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Favourite kitchens: a restaurant the user liked is among the favourites' restaurants, not among the chefs,
 * and opens the restaurant.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenLoveTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void aLikedRestaurantIsAFavouriteRestaurant() throws Exception {
        TestUser.loginAs("13900031141");
        KitchcenActivity kitchen = kitchen(main());
        tap(kitchen, "湖畔私房菜");
        DinningRoomDescActivity room = next(DinningRoomDescActivity.class);
        shows(room, "三十年老店的私房粤菜，厨师上门烹制");
        TextView likes = room.findViewById(R.id.textView28);
        String before = likes.getText().toString();
        // Waits for any change of the count's text, not a given number. The next steps then run
        // only after the page has reacted to the like.
        likes.performClick();
        BackEnd.waitFor(() -> !likes.getText().toString().equals(before));

        // The kitchen under the restaurant page was never finished, so its views still take taps.
        tap(kitchen, "订单");
        tap(kitchen, "我的收藏");
        KitchenLoveActivity favourites = next(KitchenLoveActivity.class);
        // Waiting for a first favourites request keeps the 厨师 check from passing on a screen that
        // has loaded nothing yet.
        BackEnd.waitFor(() -> BackEnd.lastRequest("/v1/experience/chef/myLikeKitchen") != null);
        assertFalse(shows(favourites, "厨师").contains("湖畔私房菜"));
        tap(favourites, "餐厅");
        shows(favourites, "湖畔私房菜");
        // The last favourites request, made after 餐厅 was tapped, must carry type 2.
        assertEquals(2, BackEnd.lastRequest("/v1/experience/chef/myLikeKitchen").getAsJsonObject("body").get("type").getAsInt());
        tap(favourites, "湖畔私房菜");
        // The page is started with id 15301, the same restaurant as on the kitchen home.
        assertEquals(15301, next(DinningRoomDescActivity.class).getIntent().getIntExtra("id", 0));
    }
}
