package com.fenvitec.dwxc.commonlibrary.modules.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.City;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose city: the home tab's city label opens the city page ("/city_select"), which shows
 * the server's hot cities and, from its region tree, every city in pinyin order; tapping one closes
 * it and the home tab's label shows that city.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The home tab's city label, tapped as the user does, and the city page it opened. */
    private static CitySelectActivity open(MainActivity main) {
        main.findViewById(com.fenvitec.dwxc.android.R.id.place_tv).performClick();
        Intent intent = MainScreen.started();
        assertEquals(CitySelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
    }

    @Test
    public void aHotCityGoesBackToTheHomePage() {
        MainActivity main = MainScreen.open();
        TextView place = main.findViewById(com.fenvitec.dwxc.android.R.id.place_tv);
        CitySelectActivity screen = open(main);
        TagFlowLayout hot = screen.findViewById(R.id.hot_city_rv);
        BackEnd.waitFor(() -> hot.getChildCount() > 0);
        assertNotNull(BackEnd.lastRequest("/sysCity/hotCityList"));
        TextView first = (TextView) hot.getChildAt(0);
        assertEquals("杭州市", first.getText().toString());

        MainScreen.click(first);
        assertTrue(screen.isFinishing());
        assertEquals("杭州市", place.getText().toString());
    }

    /** Before any location fix, the located-city row neither closes the page nor blanks the home tab's label. */
    @Test
    public void theLocatedCityRowWaitsForAFix() {
        MainActivity main = MainScreen.open();
        TextView place = main.findViewById(com.fenvitec.dwxc.android.R.id.place_tv);
        String before = place.getText().toString();
        CitySelectActivity screen = open(main);

        MainScreen.click(screen.findViewById(R.id.tv_address_return));
        assertFalse(screen.isFinishing());
        assertEquals(before, place.getText().toString());
    }

    @Test
    public void everyCityOfTheRegionTreeIsListedInPinyinOrder() {
        CitySelectActivity screen = open(MainScreen.open());
        ListView all = screen.findViewById(R.id.listview_all_city);
        BackEnd.waitFor(() -> all.getAdapter().getCount() > 0);
        assertNotNull(BackEnd.lastRequest("/v1/passport/home/getCity"));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            names.add(((City) all.getAdapter().getItem(i)).getName());
        }
        // the tree's cities, two levels below the country, not its provinces or districts
        assertTrue(names.toString(), names.contains("杭州市") && names.contains("宁波市"));
        assertTrue(names.toString(), !names.contains("浙江省") && !names.contains("西湖区"));
        assertTrue(names.toString(), names.indexOf("杭州市") < names.indexOf("宁波市"));
    }
}
