package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.call;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.CanUseActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods page, found by the main screen's search: it shows the goods' store, coupon
 * and reviews; a collect is read back and a second tap takes it back; a coupon is claimed from the
 * coupon sheet into the user's coupons; 客服 opens the store's WeChat service; 进店 opens the goods' store;
 * the address sheet lists the user's addresses and the one picked shows; the spec sheet takes the second
 * SKU into the cart, and the cart badge counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPageTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    @Test
    public void theGoodsPageCollectsClaimsAndAddsTheChosenSku() throws Exception {
        loginAs("13800002311");
        for (String street : new String[]{"文三路1号", "文三路2号"}) {
            call("POST", "member/address/add", "{\"name\":\"王小明\",\"phoneNumber\":\"13800002311\",\"province\":\"浙江省\","
                    + "\"city\":\"杭州市\",\"region\":\"西湖区\",\"detailAddress\":\"" + street + "\",\"defaultStatus\":0}");
        }
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("西兰花");
        View page = detail.getWindow().getDecorView();
        // the goods' store, coupon and reviews
        String shown = Views.shown(detail, "西兰花很新鲜");
        assertTrue(shown, shown.contains("城东体验店") && shown.contains("满99减20") && shown.contains("用户评价（2）"));
        // 客服: the store's service link goes to WeChat, which this phone lacks
        detail.findViewById(R.id.service_tv).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // a collect is read back (the icon changes) and a second tap takes it back
        TextView collect = detail.findViewById(R.id.collection_tv);
        Drawable.ConstantState collected = detail.getDrawable(R.drawable.cancel_collection).getConstantState();
        BackEnd.waitFor(() -> collect.getCompoundDrawables()[1] != null);
        collect.performClick();
        BackEnd.waitFor(() -> collect.getCompoundDrawables()[1].getConstantState() == collected);
        collect.performClick();
        BackEnd.waitFor(() -> collect.getCompoundDrawables()[1].getConstantState() != collected);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // a coupon of the goods is claimed from its sheet; claimed, its card opens where it can be used
        detail.findViewById(R.id.coupon_iv).performClick();
        BackEnd.waitFor(() -> page.findViewById(R.id.rl_root) != null);
        RecyclerView cards = page.findViewById(R.id.rl_root).findViewById(R.id.coupon_rv);
        Views.shown(detail, "10元现金券");
        MainScreen.click(cards.getChildAt(0).findViewById(R.id.card_right_rl));
        BackEnd.waitFor(() -> "您已成功领取一张优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("301", BackEnd.lastRequest("/smsCoupon/getCoupon").getAsJsonObject("query").get("couponId").getAsString());
        // the sheet's list again: its answer marks the coupon claimed (getStatus 3)
        BackEnd.waitFor(() -> ((com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.CouponAdapter) cards.getAdapter()).getData().get(0).getGetStatus() == 3);
        cards.getChildAt(0).findViewById(R.id.card_right_rl).performClick();
        assertEquals(CanUseActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("满99减20", call("GET", "member/coupon/list?useStatus=0", null).getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        MainScreen.click(page.findViewById(R.id.rl_root).findViewById(R.id.iv_close));

        // 进店 opens the goods' store
        detail.findViewById(R.id.tv_go_store).performClick();
        assertEquals("201", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("storeId"));

        // 配送至: the address sheet lists the user's addresses; the one picked shows on the page
        detail.findViewById(R.id.address_iv).performClick();
        BackEnd.waitFor(() -> page.findViewById(R.id.address_rv) != null);
        Views.shown(detail, "浙江省杭州市西湖区文三路2号");
        RecyclerView addresses = page.findViewById(R.id.address_rv);
        assertEquals(2, addresses.getChildCount());
        for (int i = 0; i < addresses.getChildCount(); i++) {
            if (Views.shows(addresses.getChildAt(i), "文三路2号")) {
                MainScreen.click(addresses.getChildAt(i));
            }
        }
        assertEquals("浙江省杭州市西湖区文三路2号", ((TextView) detail.findViewById(R.id.address_tv)).getText().toString());

        // the spec sheet: the second SKU is chosen (the count cannot go below 1), added, and counted on the badge
        BackEnd.waitFor(() -> {
            detail.findViewById(R.id.add_cart_btn).performClick();
            return page.findViewById(R.id.btn_ok_xpopu) != null;
        });
        Views.shown(detail, "500g×2");
        GoodsScreens.in(page, "500g×2", R.id.tv_size_child).performClick();
        assertEquals("编号:SKU101B", ((TextView) page.findViewById(R.id.tv_goods_number_xpopu)).getText().toString());
        page.findViewById(R.id.iv_reduce_item).performClick();
        assertEquals("商品不能再减少了", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btn_ok_xpopu).performClick();
        TextView badge = detail.findViewById(R.id.tv_cart_count);
        BackEnd.waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()));
        JsonObject added = BackEnd.lastRequest("/cart/add").getAsJsonObject("body");
        assertEquals(1012, added.get("productSkuId").getAsInt());
        assertEquals("201", added.get("storeId").getAsString());

        ShopCarActivity cart = MainScreen.tap(detail.findViewById(R.id.cart_tv));
        BackEnd.waitFor(() -> Views.shows(cart.getWindow().getDecorView(), "有机西兰花"));
        BackEnd.waitFor(() -> Views.shows(cart.getWindow().getDecorView(), "¥22.50"));
    }
}
