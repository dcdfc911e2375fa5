package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.api.LoginApi;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 24 (delivery addresses): the new-address form's region picker lists the server's region tree
 * level by level (country, provinces, a province's cities, a city's districts), and the address saved
 * carries the province, city and district picked.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressRegionTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvTextName)).getText().toString());
        }
        return names;
    }

    /** The picker's page (of those shown) that lists the name. */
    private static ListView listing(ViewPager pages, String name) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof ListView && names((ListView) pages.getChildAt(i)).contains(name)) {
                return (ListView) pages.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Taps the row that shows the name. */
    private static void pick(ViewPager pages, String name) {
        ListView list = listing(pages, name);
        int row = names(list).indexOf(name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void theRegionPickedIsSavedWithTheAddress() {
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername("13800000243");
        request.setPassword("pw13800000243");
        LoginBean login = NetWorkManager.getInstance().create(LoginApi.class).login(request).blockingFirst().data;
        TokenBean token = new TokenBean();
        token.setToken(login.getToken());
        token.setTokenHead(login.getTokenHead());
        CacheManager.setToken(token);

        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, new Intent(order, AddressActivity.class)).setup().get();
        list.findViewById(R.id.btn_new_address).performClick();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.tv_choose_address).performClick();
        BackEnd.waitFor(() -> form.getFragmentManager().findFragmentByTag("address") != null);
        ViewPager pages = ((ASelectAddressPop) form.getFragmentManager().findFragmentByTag("address")).getDialog().findViewById(R.id.viewPager);
        pick(pages, "中国");
        pick(pages, "浙江省");
        assertEquals(2, pages.getCurrentItem());
        assertEquals(List.of("杭州市", "宁波市"), names(listing(pages, "杭州市")));
        pick(pages, "杭州市");
        pick(pages, "西湖区");
        assertEquals("中国浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.tv_choose_address)).getText().toString());

        ((EditText) form.findViewById(R.id.ed_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000243");
        ((EditText) form.findViewById(R.id.ed_detail_address)).setText("文三路8号");
        form.findViewById(R.id.btn_complete).performClick();
        BackEnd.waitFor(form::isFinishing);
        JsonObject saved = BackEnd.lastRequest("/member/address/add").getAsJsonObject("body");
        assertEquals("浙江省", saved.get("province").getAsString());
        assertEquals("杭州市", saved.get("city").getAsString());
        assertEquals("西湖区", saved.get("region").getAsString());
        assertEquals("330106", saved.get("postCode").getAsString());
    }
}
