package com.fenvitec.dwxc.xianxiadian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.Views.shown;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.xianxiadian.destail.XianXiaDetailActivity;
import com.fenvitec.dwxc.xianxiadian.entrance.XianXiaAddedListActivity;
import com.fenvitec.dwxc.xianxiadian.home.XianXiaDianActivity;
import com.fenvitec.dwxc.xianxiadian.search.XianXiaSearchActivity;
import com.fenvitec.dwxc.xianxiadian.search.XianXiaSearchMoreActivity;
import com.google.gson.JsonObject;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Offline shops (jobs 79, 81, 82): the shop list from the home icon's route, a shop product's detail
 * page, and the search inside a shop, each with the stand-in's records of catalogue_mall.json.
 */
@RunWith(RobolectricTestRunner.class)
public class XianXiaShopTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent open(DefaultUriRequest request) {
        request.start();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shopListShowsTheOfflineShops() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiashoplist"));
        assertEquals(XianXiaAddedListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(XianXiaAddedListActivity.class, intent).setup().get();

        String text = shown(list, "鲜厨便利店（城东店）");
        assertTrue(text, text.contains("鲜厨便利店（文三路店）"));
        assertTrue(text, text.contains("3.5千米"));
        assertNotNull(BackEnd.lastRequest("/appIndexShop/getOffLineShopList"));
    }

    /** Without a login a tap on a shop opens the login screen instead of the shop. */
    @Test
    public void tappingAShopWithoutLoginOpensLogin() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiashoplist"));
        Activity list = Robolectric.buildActivity(XianXiaAddedListActivity.class, intent).setup().get();
        shown(list, "鲜厨便利店（文三路店）");

        RecyclerView rv = list.findViewById(R.id.rv_next_shop);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productDetailShowsTheShopProduct() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiadiandetails")
                .putExtra("productId", 101).putExtra("productSkuCode", "SKU101A").putExtra("offlineShopId", "7301"));
        assertEquals(XianXiaDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(XianXiaDetailActivity.class, intent).setup().get();

        String text = shown(detail, "有机西兰花");
        assertTrue(text, text.contains("¥12.5"));
        JsonObject call = BackEnd.lastRequest("/product/shopProductDetail");
        assertEquals("7301", call.getAsJsonObject("query").get("offlineShopId").getAsString());
    }

    @Test
    public void searchInAShopShowsTheMatchingProducts() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiasearch").putExtra("offlineShopId", "7301"));
        assertEquals(XianXiaSearchActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(XianXiaSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("番茄");
        search.findViewById(R.id.search_iv).performClick();

        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(XianXiaSearchMoreActivity.class.getName(), more.getComponent().getClassName());
        Activity results = Robolectric.buildActivity(XianXiaSearchMoreActivity.class, more).setup().get();
        String text = shown(results, "本地小番茄");
        assertTrue(text, !text.contains("有机西兰花"));
        JsonObject call = BackEnd.lastRequest("/appIndexShop/search");
        assertEquals("番茄", call.getAsJsonObject("query").get("keyword").getAsString());
        assertEquals("7301", call.getAsJsonObject("query").get("offlineShopId").getAsString());
    }

    /** An empty search box is refused with a message and opens no result page. */
    @Test
    public void emptySearchIsRefused() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiasearch").putExtra("offlineShopId", "7301"));
        Activity search = Robolectric.buildActivity(XianXiaSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("  ");
        search.findViewById(R.id.search_iv).performClick();

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    /** Two pieces added from the detail page's spec popup come back in the shop's cart. */
    @Test
    public void addingToTheCartFromTheDetailPage() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiadiandetails")
                .putExtra("productId", 102).putExtra("productSkuCode", "SKU102A").putExtra("offlineShopId", "7302"));
        Activity detail = Robolectric.buildActivity(XianXiaDetailActivity.class, intent).setup().get();
        shown(detail, "本地小番茄");
        BackEnd.waitFor(() -> BackEnd.lastRequest("/product/shopProductSkuDetail") != null);
        shadowOf(Looper.getMainLooper()).idle();

        // the spec popup exists once the SKUs have come (the call above is logged as it arrives):
        // before that a tap does nothing
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        BackEnd.waitFor(() -> {
            detail.findViewById(R.id.tv_guige).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return decor.findViewById(R.id.btn_ok_xpopu) != null;
        });
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        ((EditText) popup.findViewById(R.id.tv_price_item)).setText("2");
        popup.findViewById(R.id.btn_ok_xpopu).performClick();

        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast("添加成功");
        });
        // the spec popup saves the SKU it has selected, two pieces, for this shop
        assertTrue(BackEnd.received().toString(), BackEnd.received().stream()
                .anyMatch(r -> r.get("path").getAsString().matches("/cartShop/save/SKU102[AB]/2/7302")));
        View bar = detail.findViewById(R.id.include_xianxiadian_gouwuche);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "2".equals(((TextView) bar.findViewById(R.id.msg_num_tv)).getText().toString());
        });
    }

    /** Job 80: an offline shop lists its categories and products; a spec picked for a product goes to the shop's cart. */
    @Test
    public void shopShowsItsProductsAndTakesThemIntoTheCart() {
        Intent intent = open(new DefaultUriRequest(app, "/xianxiadian").putExtra("offLineShopId", 7301));
        assertEquals(XianXiaDianActivity.class.getName(), intent.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(XianXiaDianActivity.class, intent).setup().get();
        // the categories and the products come by calls of their own
        shown(shop, "新鲜蔬菜|");
        String text = shown(shop, "散养土鸡蛋");
        assertTrue(text, text.contains("推荐|") && text.contains("新鲜蔬菜|"));
        assertNotNull(BackEnd.lastRequest("/appIndexShop/category/7301"));

        RecyclerView products = shop.findViewById(R.id.rv_two);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_guige).performClick();
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
            return decor.getChildAt(decor.getChildCount() - 1) instanceof com.lxj.xpopup.core.BasePopupView;
        });
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        ((EditText) popup.findViewById(R.id.tv_price_item)).setText("3");
        popup.findViewById(R.id.btn_ok_xpopu).performClick();

        View bar = shop.findViewById(R.id.include_xianxiadian_gouwuche);
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "3".equals(((TextView) bar.findViewById(R.id.msg_num_tv)).getText().toString());
        });
        assertTrue(BackEnd.received().toString(), BackEnd.received().stream()
                .anyMatch(r -> r.get("path").getAsString().matches("/cartShop/save/SKU101[AB]/3/7301")));
    }
}
