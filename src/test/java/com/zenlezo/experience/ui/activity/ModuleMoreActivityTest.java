package com.zenlezo.experience.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.dwxc.testing.Views.shown;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.productmall.MallScreens;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.zenlezo.experience.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A module's "more" list: a mall module's 更多 opens ModuleMoreActivity with the module's id;
 * it shows that module's title and goods, and a goods opens its page. The goods mall's header and the
 * value-added home's 查看更多 row each ask their own mall's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleMoreActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void moduleMoreListsTheModulesGoods() throws Exception {
        TestUser.loginAs("13800007601");
        Activity mall = MallScreens.icon("优品商城");
        ModuleMoreActivity more = MainScreen.tap(MallScreens.in(mall, "精选推荐", R.id.ll_topranking_top));

        String text = shown(more, "古法酱油");
        assertTrue(text, text.contains("精选推荐|") && text.contains("有机西兰花|") && text.contains("本地小番茄|") && text.contains("¥16.8|"));
        assertEquals("7903", BackEnd.lastRequest("/appIndexGoods/moduleMoreProductList").getAsJsonObject("query").get("moduleId").getAsString());
        RecyclerView grid = more.findViewById(R.id.rv_home_type);
        CommodityDetailsActivity goods = MainScreen.tap(grid.getChildAt(2));
        shown(goods, "古法酱油");
        assertEquals(107, goods.getIntent().getIntExtra("commodity_id", 0));

        Activity services = MallScreens.icon("增值服务");
        more = MainScreen.tap(MallScreens.in(services, "便民好物", R.id.rl_more));
        text = shown(more, "黑猪五花肉");
        assertTrue(text, text.contains("便民好物|") && text.contains("有机西兰花|") && text.contains("古法酱油|"));
        assertEquals("7925", BackEnd.lastRequest("/appIndexVas/moduleMoreProductList").getAsJsonObject("query").get("moduleId").getAsString());
    }
}
