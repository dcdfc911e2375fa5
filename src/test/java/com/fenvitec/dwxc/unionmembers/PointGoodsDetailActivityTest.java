package com.fenvitec.dwxc.unionmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.unionmembers.ui.ChangeOrderActivity;
import com.fenvitec.dwxc.unionmembers.ui.PointGoodsDetailActivity;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 63 (points goods and their exchange): a points-mall good opens "/mine_change_detail" with its
 * id; the detail shows what it costs, and "立即兑换" goes on to the exchange order when the member's
 * points cover it.
 */
@RunWith(RobolectricTestRunner.class)
public class PointGoodsDetailActivityTest {

    @Before
    public void setUp() {
        BackEnd.start();
        LoggedIn.as("13900000063");
    }

    private PointGoodsDetailActivity open(int goodsId, String title) {
        PointGoodsDetailActivity screen = Screens.open(Screens.route(
                new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/mine_change_detail").putExtra("goodsId", goodsId)));
        // the title also shows in the list of other goods below, which may answer first: wait for the
        // detail itself (it also tells whether the member's points cover the good)
        BackEnd.waitFor(() -> title.contentEquals(((android.widget.TextView) screen.findViewById(R.id.tv_goods_name)).getText()));
        Screens.waitForText(screen, title);
        return screen;
    }

    @Test
    public void aGoodThePointsCoverGoesOnToTheExchangeOrder() {
        PointGoodsDetailActivity screen = open(927002, "橄榄油500ml");
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("500积分+9.9元"));
        screen.findViewById(R.id.tv_change_once).performClick();

        Intent next = Screens.next(screen);
        assertEquals(ChangeOrderActivity.class.getName(), next.getComponent().getClassName());
        ChangeOrderActivity order = Screens.open(next);
        Screens.waitForText(order, "橄榄油500ml");
    }

    /** A good dearer than the member's points is refused: nothing opens. */
    @Test
    public void aGoodDearerThanThePointsIsRefused() {
        PointGoodsDetailActivity screen = open(927003, "时令水果礼盒");
        screen.findViewById(R.id.tv_change_once).performClick();
        assertEquals("当前积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(screen));
    }
}
