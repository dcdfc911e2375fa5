package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.fenvitec.dwxc.unionmembers.Screens;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user sees the gift icon on the home tab; it opens the gift pack page with the
 * server's coupons and goods (whose row opens its page, which shares it); claiming sends their ids for this user, puts them in the user's wallet, and
 * from then on the pack's button opens the wallet instead of claiming again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftTest {

    @Before
    public void setUp() {
        BackEnd.start();
        CacheManager.setAgreement();
    }

    /** Taps the home tab's gift icon once the server has said the user is new, and opens the pack page. */
    private static CoupleGetActivity openGift(MainActivity main) {
        View gift = main.findViewById(R.id.iv_couple);
        BackEnd.waitFor(gift::hasOnClickListeners);
        assertEquals(View.VISIBLE, gift.getVisibility());
        gift.performClick();
        Intent next = MainScreen.started();
        assertEquals(CoupleGetActivity.class.getName(), next.getComponent().getClassName());
        return Screens.open(next);
    }

    @Test
    public void aNewUserClaimsTheGiftPackIntoTheWalletOnce() throws Exception {
        String userId = TestUser.loginAs("13800000901");
        MainActivity main = MainScreen.open();
        CoupleGetActivity page = openGift(main);
        Views.shown(page, "满99元可用");
        Views.shown(page, "¥20");
        // the pack's goods, each with its button to share it
        Views.shown(page, "分享商品");

        // the pack's goods opens its page at the new-user price
        DistributionDetailActivity goods = MainScreen.tapText(page, "新人价铸铁锅");
        // its banner holds its picture alone (no video slot for a goods with no video)
        String shown = Views.shown(goods, "￥9.90");
        assertTrue(shown, shown.contains("新人价铸铁锅") && shown.contains("￥129.00") && shown.contains("新人专享") && shown.contains("|1/1|"));
        assertEquals("880611", BackEnd.lastRequest("/v1/goods/promotion/newPeopleGoodsInfoQuery").getAsJsonObject("body").get("id").getAsString());
        // its share sheet names its ways to share: 微信 shares the goods' page under its name
        MainScreen.click(goods.findViewById(R.id.iv_share));
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(Views.shown(goods.getWindow().getDecorView(), R.id.wx_tv));
        ShareAction share = ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("新人价铸铁锅", ((UMWeb) share.getMedia()).getTitle());
        assertTrue(((UMWeb) share.getMedia()).toUrl().contains("&productId=880611&"));

        // its claim button shows the unclaimed picture, and the claimed one once claimed
        View claimButton = page.findViewById(R.id.iv_lingqu);
        assertEquals(R.drawable.icon_lingqu, shadowOf(claimButton.getBackground()).getCreatedFromResId());
        MainScreen.click(claimButton);
        BackEnd.waitFor(() -> BackEnd.lastRequest("/smsCoupon/getCoupon/" + userId) != null);
        BackEnd.waitFor(() -> shadowOf(claimButton.getBackground()).getCreatedFromResId() == R.mipmap.qushiyong);
        JsonObject claim = BackEnd.lastRequest("/smsCoupon/getCoupon/" + userId);
        assertEquals("POST", claim.get("verb").getAsString());
        assertEquals("[880601,880602]", claim.get("body").toString());

        // claimed: once the page has the server's newUser answer its button opens the wallet (a tap
        // before that claims again, which the server refuses), and the wallet holds the two coupons once
        Intent[] wallet = new Intent[1];
        BackEnd.waitFor(() -> {
            page.findViewById(R.id.iv_lingqu).performClick();
            return (wallet[0] = MainScreen.started()) != null;
        });
        assertEquals(MyCouponActivity.class.getName(), wallet[0].getComponent().getClassName());
        MyCouponActivity coupons = Screens.open(wallet[0]);
        // the counts and the rows are answers of their own: wait for each
        Views.shown(coupons, "未使用(2)");
        // the gift's full-reduction coupon takes ¥20 off from ¥99
        String held = Views.shown(coupons, "新人满99减20");
        assertTrue(held, held.contains("|¥20.0|满99.0元可用|新人满99减20|"));
        Views.shown(coupons, "新人运费券");

        // back on the home tab, the gift opens the pack as claimed
        MainScreen.back();
        BackEnd.waitFor(() -> {
            main.findViewById(R.id.iv_couple).performClick();
            return MainScreen.started().getIntExtra("newPeopleHomePageStatus", 0) == 1;
        });
    }
}
