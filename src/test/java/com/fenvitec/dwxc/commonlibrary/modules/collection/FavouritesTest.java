package com.fenvitec.dwxc.commonlibrary.modules.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.api.ShopCarApi;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchTest;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.mine.ui.MineBrowsingHistoryActivity;
import com.fenvitec.dwxc.mine.ui.MineCollectionActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Job 52: goods collected on their detail page are listed under "商品" of the Mine page's
 * "/mine_collection", goods pages looked at under "/mine_browsinghistory"; checked ones are removed
 * from the server and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    private MineCollectionActivity open() {
        Router.startUri(app, "/mine_collection");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineCollectionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MineCollectionActivity.class, intent).setup().get();
    }

    /** A view of the page itself (the list rows hold views of the same ids). */
    private static View pageView(MineCollectionActivity screen, int id) {
        ViewGroup page = (ViewGroup) screen.findViewById(R.id.vp_container).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == id) {
                return page.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void collectedGoodsAreListedAndRemoved() {
        SearchTest.login("13800000052");
        // what the goods detail page's collect button sends
        AddCommentsbean collect = new AddCommentsbean();
        collect.setIds(Collections.singletonList(101));
        collect.setType(0);
        NetWorkManager.getInstance().create(ShopCarApi.class).addComments(collect).blockingFirst();

        MineCollectionActivity screen = open();
        RecyclerView goods = screen.findViewById(R.id.rv);
        BackEnd.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        assertEquals("有机西兰花", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        ((CheckBox) pageView(screen, R.id.cb_select_all)).setChecked(true);
        screen.findViewById(R.id.tv_delete).performClick();
        // the confirm window's "确定" posts this for the current tab (the window is shown against
        // its own, unattached root, so the test can't reach its button)
        RxBus.get().post(new RxBusDeleteBean(0));
        BackEnd.waitFor(() -> goods.getAdapter().getItemCount() == 0);
        JsonObject call = BackEnd.lastRequest("/member/collection/delete");
        assertEquals(101, call.getAsJsonObject("body").getAsJsonArray("ids").get(0).getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_reslut_rl).getVisibility());
    }

    /** Removing with nothing checked is refused with a message. */
    @Test
    public void removingNothingIsRefused() {
        SearchTest.login("13800000053");
        MineCollectionActivity screen = open();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/member/collection/list") != null);
        screen.findViewById(R.id.tv_delete).performClick();
        assertEquals("您还没有选中商品哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsLookedAtAreInTheBrowsingHistory() {
        SearchTest.login("13800000054");
        new DefaultUriRequest(app, "/commodity_details").putExtra("commodity_id", 102).putExtra("newStoreId", 201).start();
        Robolectric.buildActivity(CommodityDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BackEnd.waitFor(() -> BackEnd.lastRequest("/product/productDetail") != null);

        Router.startUri(app, "/mine_browsinghistory");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MineBrowsingHistoryActivity.class.getName(), intent.getComponent().getClassName());
        MineBrowsingHistoryActivity screen = Robolectric.buildActivity(MineBrowsingHistoryActivity.class, intent).setup().get();
        RecyclerView goods = screen.findViewById(R.id.rv);
        BackEnd.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        assertEquals("本地小番茄", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("0", BackEnd.lastRequest("/member/readHistory/list").getAsJsonObject("query").get("type").getAsString());
    }
}
