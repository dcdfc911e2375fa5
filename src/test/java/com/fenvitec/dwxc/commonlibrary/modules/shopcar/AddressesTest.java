/*
 * Walks one delivery address through add, edit and delete in a Robolectric test against the test
 * back end. The helpers read the region picker: names renders every adapter row of a ListView,
 * listing finds the attached picker page holding a name, and pick taps that row, so each level is
 * chosen by its label rather than its position. The test checks the add request's body and the
 * list row, then edits the first row and deletes it from the edit screen.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static com.example.kitchen.KitchenSteps.back;
import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.mine.ui.AddressTwoActivity;
import com.fenvitec.dwxc.mine.ui.UserSettingActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery addresses, from the Mine tab's settings: 收货地址 lists the user's addresses; a new
 * address takes its region from the server's region tree, picked level by level (country, provinces,
 * a province's cities, a city's districts), and is saved with it; a row's pen edits the address on
 * the server, which the list then shows; the edit screen's "删除" deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Before
    public void setUp() {
        // Runs before each test so the back end is up before any screen sends a request.
        BackEnd.start();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Rows come from getView with a null convertView, so every adapter item is read, not only
        // the rows laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvTextName)).getText().toString());
        }
        return names;
    }

    /** The picker's page (of those shown) that lists the name. */
    private static ListView listing(ViewPager pages, String name) {
        // Only pages the pager currently holds as children are searched, and the first page
        // listing the name wins.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof ListView && names((ListView) pages.getChildAt(i)).contains(name)) {
                return (ListView) pages.getChildAt(i);
            }
        }
        // Fails the test with the missing name.
        throw new AssertionError(name + " not listed");
    }

    /** Taps the row that shows the name. */
    public static void pick(ViewPager pages, String name) {
        ListView list = listing(pages, name);
        // indexOf takes the first row with that name; the same index is passed as both position
        // and id.
        int row = names(list).indexOf(name);
        // performItemClick runs the list's item click listener with a freshly built row view
        // rather than the attached one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Taps the pen of the list's first address and opens the edit screen it starts. */
    private static AddAddressActivity editFirst(AddressTwoActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv111);
        // Child 0 of the RecyclerView is the first row laid out.
        rv.getChildAt(0).findViewById(R.id.iv_paint).performClick();
        return next(AddAddressActivity.class);
    }

    @Test
    public void anAddressIsAddedWithItsRegionEditedAndDeleted() {
        MainActivity main = MainScreen.mineTab("13800000243");
        UserSettingActivity settings = MainScreen.tap(main.findViewById(R.id.iv_setting));
        settings.findViewById(com.fenvitec.dwxc.mine.R.id.rl_address_manager).performClick();
        AddressTwoActivity list = next(AddressTwoActivity.class);
        // The add button is tapped only after the list has sent its request.
        BackEnd.waitFor(() -> BackEnd.lastRequest("/member/address/list") != null);
        tap(list, "新增收货地址");
        AddAddressActivity form = next(AddAddressActivity.class);

        form.findViewById(R.id.tv_choose_address).performClick();
        // The picker is a dialog fragment tagged "address" in the framework FragmentManager, added
        // after the tap, hence the wait.
        BackEnd.waitFor(() -> form.getFragmentManager().findFragmentByTag("address") != null);
        ViewPager pages = ((ASelectAddressPop) form.getFragmentManager().findFragmentByTag("address")).getDialog().findViewById(R.id.viewPager);
        pick(pages, "中国");
        pick(pages, "浙江省");
        // After country and province, the pager stands on its third page (index 2), the city
        // level.
        assertEquals(2, pages.getCurrentItem());
        // The city page lists only the picked province's cities, in this order.
        assertEquals(List.of("杭州市", "宁波市"), names(listing(pages, "杭州市")));
        pick(pages, "杭州市");
        pick(pages, "西湖区");
        // The chosen field joins the four level names with no separator.
        assertEquals("中国浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.tv_choose_address)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_name)).setText("周小兰");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000243");
        ((EditText) form.findViewById(R.id.ed_detail_address)).setText("文三路4号");
        form.findViewById(R.id.btn_complete).performClick();
        BackEnd.waitFor(form::isFinishing);
        JsonObject saved = BackEnd.lastRequest("/member/address/add").getAsJsonObject("body");
        assertEquals("杭州市", saved.get("city").getAsString());
        // No postcode is typed on the form, so the sent postCode comes from the picked region.
        assertEquals("330106", saved.get("postCode").getAsString());
        back(form, list);
        // The list row shows province, city, district and detail, without the country.
        shows(list, "浙江省杭州市西湖区文三路4号");
        assertEquals("周小兰", ((TextView) ((RecyclerView) list.findViewById(R.id.rv111)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        AddAddressActivity edit = editFirst(list);
        // The edit screen reuses the add form, filled from the saved address.
        assertEquals("周小兰", ((EditText) edit.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_detail_address)).setText("文三路44号");
        edit.findViewById(R.id.btn_complete).performClick();
        BackEnd.waitFor(edit::isFinishing);
        back(edit, list);
        shows(list, "浙江省杭州市西湖区文三路44号");
        // the address itself changed: no second one
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv111)).getAdapter().getItemCount());

        AddAddressActivity delete = editFirst(list);
        // tb_right_tv is the edit screen's 删除 action.
        MainScreen.click(delete.findViewById(R.id.tb_right_tv));
        BackEnd.waitFor(delete::isFinishing);
        back(delete, list);
        RecyclerView rows = list.findViewById(R.id.rv111);
        // The list reloads after the return, so the wait covers both a missing adapter and stale
        // rows.
        BackEnd.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 0);
    }
}
