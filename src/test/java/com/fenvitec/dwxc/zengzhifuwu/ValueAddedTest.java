package com.fenvitec.dwxc.zengzhifuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.Views.shown;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.zengzhifuwu.home.ShengXianSuShiActivity;
import com.fenvitec.dwxc.zengzhifuwu.home.YuShaoActivity;
import com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedListActivity;
import com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedShopActivity;
import com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedShopDescActivity;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Value-added services (jobs 77 and 78): the fresh and fast-food list, the pre-sale page, and the
 * partner shops (list, shop with its products, shop description), on the stand-in's records.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent open(String path) {
        new DefaultUriRequest(app, path).start();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fastFoodListShowsTheDishes() {
        Intent intent = open("/shengxiansushi");
        assertEquals(ShengXianSuShiActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ShengXianSuShiActivity.class, intent).setup().get();

        String text = shown(screen, "番茄牛腩饭");
        assertTrue(text, text.contains("西兰花炒虾仁"));
        JsonObject call = BackEnd.lastRequest("/appIndexVas/fastFood");
        assertEquals(1, call.getAsJsonObject("body").get("pageNum").getAsInt());
    }

    @Test
    public void preSalePageShowsThePreSaleProducts() {
        Intent intent = open("/pictwo");
        assertEquals(YuShaoActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(YuShaoActivity.class, intent).setup().get();

        String text = shown(screen, "端午粽子礼盒（预售）");
        assertTrue(text, text.contains("中秋月饼礼盒（预售）"));
    }

    /** Partner shop list -> a shop with its products -> the shop's description page. */
    @Test
    public void partnerShopOpensWithItsProductsAndDescription() {
        Intent intent = open("/valueaddednextshop");
        assertEquals(ValueAddedListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ValueAddedListActivity.class, intent).setup().get();
        shown(list, "鲜厨便利店（文三路店）");
        assertNotNull(BackEnd.lastRequest("/appIndexVas/moduleMoreOffLineShopList"));

        RecyclerView shops = list.findViewById(R.id.rv_next_shop);
        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shopIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ValueAddedShopActivity.class.getName(), shopIntent.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(ValueAddedShopActivity.class, shopIntent).setup().get();
        String text = shown(shop, "散养土鸡蛋");
        assertTrue(text, text.contains("鲜厨便利店（文三路店）"));
        assertNotNull(BackEnd.lastRequest("/appIndexVas/offLineShop/7301"));

        shop.findViewById(R.id.rl_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent descIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ValueAddedShopDescActivity.class.getName(), descIntent.getComponent().getClassName());
        Activity desc = Robolectric.buildActivity(ValueAddedShopDescActivity.class, descIntent).setup().get();
        assertEquals("浙江省杭州市西湖区文三路88号", ((TextView) desc.findViewById(R.id.tv_shop_address)).getText().toString());
        assertEquals("08:00 - 21:00", ((TextView) desc.findViewById(R.id.tv_yingyeshijian_write)).getText().toString());
    }
}
