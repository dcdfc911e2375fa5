package com.fenvitec.dwxc.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.api.LoginApi;
import com.fenvitec.dwxc.commonlibrary.api.WriteOrderApi;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 27 (my orders): the Mine tab's "/my_order_list" route with pass_type 0 opens the order list,
 * whose "全部" tab shows the orders the server keeps for the logged-in user; job 28: an order opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's own login call, as the login screen does, and keeps the token. */
    static void login(String phone) {
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername(phone);
        request.setPassword("pw" + phone);
        LoginBean bean = NetWorkManager.getInstance().create(LoginApi.class).login(request).blockingFirst().data;
        TokenBean token = new TokenBean();
        token.setToken(bean.getToken());
        token.setTokenHead(bean.getTokenHead());
        CacheManager.setToken(token);
    }

    /** Buys one of goods 101 through the app's order call; the server keeps the order. */
    static void buyOne() {
        SaveOrderBean.ListBean item = new SaveOrderBean.ListBean();
        item.setProductId(101);
        item.setProductCount(1);
        List<SaveOrderBean.ListBean> list = new ArrayList<>();
        list.add(item);
        SaveOrderBean order = new SaveOrderBean();
        order.setTag(1);
        order.setList(list);
        NetWorkManager.getInstance().create(WriteOrderApi.class).generateOrder(order).blockingFirst();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allTabListsTheUsersOrders() {
        login("13800000301");
        buyOne();
        new DefaultUriRequest(app, "/my_order_list").putExtra("pass_type", 0).start();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), intent.getComponent().getClassName());
        MineOrderActivity screen = Robolectric.buildActivity(MineOrderActivity.class, intent).setup().get();

        RecyclerView[] rv = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("type") == 100) {
                    rv[0] = f.getView().findViewById(R.id.rv);
                }
            }
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        assertNotNull(BackEnd.lastRequest("/order/list"));
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        TextView name = rv[0].getChildAt(0).findViewById(R.id.tv_des);
        TextView price = rv[0].getChildAt(0).findViewById(R.id.tv_price);
        assertEquals("有机西兰花", name.getText().toString());
        assertEquals("¥12.5", price.getText().toString());

        // job 28: tapping the order opens its detail, which shows the order the server keeps
        rv[0].getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MineOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        MineOrderDetailsActivity details = Robolectric.buildActivity(MineOrderDetailsActivity.class, detail).setup().get();
        TextView sn = details.findViewById(R.id.tv_diandan_code);
        BackEnd.waitFor(() -> {
            idle();
            return sn.getText().toString().startsWith("SN");
        });
        long orderId = detail.getLongExtra("orderId", -1);
        assertEquals("SN" + orderId, sn.getText().toString());
        assertNotNull(BackEnd.lastRequest("/order/orderInfo/" + orderId));
    }
}
