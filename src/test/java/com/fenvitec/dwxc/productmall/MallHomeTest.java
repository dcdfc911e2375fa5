package com.fenvitec.dwxc.productmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.Views.shown;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.ShiCaiProductMallActivity;
import com.fenvitec.dwxc.productmall.ui.news.NewShopStoreActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.zengzhifuwu.home.ValueAddedActivity;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mall homes (jobs 71, 72, 73, 75, 77): goods mall, food mall, value-added services, a factory-direct
 * page and a store's home, each showing the categories and modules the stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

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
    public void goodsMallShowsItsCategoriesAndModules() {
        Intent intent = open(new DefaultUriRequest(app, "/product_mall"));
        assertEquals(ProductMallActivity.class.getName(), intent.getComponent().getClassName());
        Activity mall = Robolectric.buildActivity(ProductMallActivity.class, intent).setup().get();

        shown(mall, "肉禽蛋品");
        // the categories and the modules come by calls of their own
        shown(mall, "首页|");
        String text = shown(mall, "更多");
        assertTrue(text, text.contains("首页|"));
        assertTrue(text, text.contains("更多"));
        assertNotNull(BackEnd.lastRequest("/appIndexGoods/category"));
        assertNotNull(BackEnd.lastRequest("/appIndexGoods/module/0"));
    }

    /** Without a login the cart tab opens the login screen and the category tab is shown instead. */
    @Test
    public void cartTabWithoutLoginOpensLogin() {
        Intent intent = open(new DefaultUriRequest(app, "/product_mall"));
        Activity mall = Robolectric.buildActivity(ProductMallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((RadioButton) mall.findViewById(R.id.rd_finance)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) mall.findViewById(R.id.rd_educationadmin)).isChecked());
    }

    @Test
    public void foodMallShowsTheFoodCategories() {
        Intent intent = open(new DefaultUriRequest(app, "/shicai_product_mall"));
        assertEquals(ShiCaiProductMallActivity.class.getName(), intent.getComponent().getClassName());
        Activity mall = Robolectric.buildActivity(ShiCaiProductMallActivity.class, intent).setup().get();

        shown(mall, "时令蔬菜");
        assertNotNull(BackEnd.lastRequest("/appIndexFood/category"));
        assertNotNull(BackEnd.lastRequest("/appIndexFood/module/0"));
    }

    @Test
    public void valueAddedHomeShowsTheServiceCategories() {
        // the home page's fourth icon starts it from the home screen
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAddedActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(ValueAddedActivity.class, intent).setup().get();

        shown(home, "时令蔬菜");
        assertNotNull(BackEnd.lastRequest("/appIndexVas/category"));
    }

    @Test
    public void factoryDirectPageShowsItsTabs() {
        // a mall module's "factory direct" entry starts it with the module's title code
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FactoryGiveActivity.start(host, "T1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity factory = Robolectric.buildActivity(FactoryGiveActivity.class, intent).setup().get();

        shown(factory, "全部");
        assertNotNull(BackEnd.lastRequest("/spMall/getTabList"));
    }

    @Test
    public void storeHomeShowsTheStoreAndItsTabs() {
        Intent intent = open(new DefaultUriRequest(app, "/mine_shop_store")
                .putExtra("storeId", "201").putExtra("name", "城东体验店").putExtra("pic", ""));
        assertEquals(NewShopStoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity store = Robolectric.buildActivity(NewShopStoreActivity.class, intent).setup().get();

        String text = shown(store, "城东体验店");
        assertTrue(text, text.contains("商品"));
    }
}
