package com.fenvitec.dwxc.commonlibrary.modules.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.AddressReturnBean;
import com.fenvitec.dwxc.commonlibrary.bean.City;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Job 4 (choose city): the home top bar's "/city_select" route opens the city page, which shows
 * the server's hot cities and, from its region tree, every city in pinyin order; tapping one hands
 * its name back to the home page and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    private CitySelectActivity open() {
        Router.startUri(app, "/city_select");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
    }

    @Test
    public void aHotCityGoesBackToTheHomePage() {
        CitySelectActivity screen = open();
        TagFlowLayout hot = screen.findViewById(R.id.hot_city_rv);
        BackEnd.waitFor(() -> hot.getChildCount() > 0);
        assertNotNull(BackEnd.lastRequest("/sysCity/hotCityList"));
        TextView first = (TextView) hot.getChildAt(0);
        assertEquals("杭州市", first.getText().toString());

        List<String> chosen = new ArrayList<>();
        Disposable d = RxBus.get().toObservable(AddressReturnBean.class).subscribe(b -> chosen.add(b.getName()));
        first.performClick();
        d.dispose();
        assertEquals("杭州市", chosen.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everyCityOfTheRegionTreeIsListedInPinyinOrder() {
        CitySelectActivity screen = open();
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
