package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.api.CommodityApi;
import com.fenvitec.dwxc.commonlibrary.api.LoginApi;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.testing.BackEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 24 (delivery addresses): an address of the list is edited through its row's pen and the server
 * keeps the change, which the list then shows; the edit screen's "删除" deletes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    private static List<AddressBean> saved() {
        return NetWorkManager.getInstance().create(CommodityApi.class).getAddressList().blockingFirst().data;
    }

    /** The address list as the order screens open it, with its rows laid out. */
    private static AddressActivity openList() {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, new Intent(order, AddressActivity.class)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv111);
        BackEnd.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** Taps the pen of the list's first address and opens the edit screen it starts. */
    private static AddAddressActivity editFirst(AddressActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv111);
        rv.getChildAt(0).findViewById(R.id.iv_paint).performClick();
        return Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anAddressIsEditedThenDeleted() {
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername("13800000244");
        request.setPassword("pw13800000244");
        LoginBean login = NetWorkManager.getInstance().create(LoginApi.class).login(request).blockingFirst().data;
        TokenBean token = new TokenBean();
        token.setToken(login.getToken());
        token.setTokenHead(login.getTokenHead());
        CacheManager.setToken(token);
        AddressBean a = new AddressBean();
        a.setName("周小兰");
        a.setPhoneNumber("13800000244");
        a.setProvince("浙江省");
        a.setCity("杭州市");
        a.setRegion("西湖区");
        a.setDetailAddress("文三路4号");
        a.setPostCode("330106");
        a.setDefaultStatus(1);
        NetWorkManager.getInstance().create(CommodityApi.class).addAddress(a).blockingFirst();
        int id = saved().get(0).getId();

        AddAddressActivity form = editFirst(openList());
        assertEquals("周小兰", ((EditText) form.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_detail_address)).setText("文三路44号");
        form.findViewById(R.id.btn_complete).performClick();
        BackEnd.waitFor(form::isFinishing);
        assertEquals(id, BackEnd.lastRequest("/member/address/update").getAsJsonObject("body").get("id").getAsInt());
        AddressActivity again = openList();
        RecyclerView rows = again.findViewById(R.id.rv111);
        assertEquals("浙江省杭州市西湖区文三路44号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());

        AddAddressActivity form2 = editFirst(again);
        form2.findViewById(R.id.tb_right_tv).performClick();
        BackEnd.waitFor(form2::isFinishing);
        assertEquals(0, saved().size());
    }
}
