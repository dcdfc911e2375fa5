package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Job 24 (delivery addresses): the address list, opened as the order screens open it, shows the
 * addresses the server keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @Before
    public void setUp() {
        BackEnd.start();
        Constants.is401 = false;
    }

    @Test
    public void theListShowsTheUsersAddresses() {
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername("13800000241");
        request.setPassword("pw13800000241");
        LoginBean login = NetWorkManager.getInstance().create(LoginApi.class).login(request).blockingFirst().data;
        TokenBean token = new TokenBean();
        token.setToken(login.getToken());
        token.setTokenHead(login.getTokenHead());
        CacheManager.setToken(token);
        // an address saved through the app's own call, as the add-address screen saves it
        AddressBean a = new AddressBean();
        a.setName("李小红");
        a.setPhoneNumber("13800000241");
        a.setProvince("浙江省");
        a.setCity("杭州市");
        a.setRegion("西湖区");
        a.setDetailAddress("文三路2号");
        a.setDefaultStatus(1);
        NetWorkManager.getInstance().create(CommodityApi.class).addAddress(a).blockingFirst();

        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, new Intent(order, AddressActivity.class)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv111);
        BackEnd.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("李小红", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路2号", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertNotNull(BackEnd.lastRequest("/member/address/list"));
    }
}
