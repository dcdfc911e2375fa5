package com.fenvitec.dwxc.mine.ui;

import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;

import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.InviteNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Share goods for rebate, invite new users: each goods of the rebate centre opens its own rebate detail, which
 * shows the goods the server answers for its id and what sharing it earns, and shares its poster; the centre's invitation opens
 * the user's own QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionDetailTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /**
     * 分享海报 shows the goods' poster (its picture, prices, name, the user and its QR code): 分享海报 on it shares the
     * poster as a picture of itself, 分享链接 the goods' page, each by a choice of the share sheet; 关闭 closes it.
     */
    private static void sharePoster(DistributionDetailActivity detail) {
        View decor = detail.getWindow().getDecorView();
        MainScreen.click(detail.findViewById(R.id.tv_share_posters));
        ImageView qr = (ImageView) Views.shown(decor, R.id.iv_QR_code);
        BackEnd.waitFor(() -> qr.getDrawable() != null);
        View poster = Views.shown(decor, R.id.ll_all);
        assertTrue(poster.getHeight() > qr.getHeight());
        choose(decor, R.id.tv_share_poster);
        choose(decor, R.id.wx_circle_tv);
        ShareAction share = ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        Bitmap picture = ((UMImage) share.getMedia()).getBitmap();
        assertEquals(poster.getWidth() + "x" + poster.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        choose(decor, R.id.tv_share_link);
        choose(decor, R.id.wx_tv);
        share = ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertTrue(((UMWeb) share.getMedia()).toUrl().contains("&productId=102&"));
        choose(decor, R.id.iv_close);
        assertNull(Views.shown(decor, R.id.ll_all));
    }

    /** Taps the shown view of that id, once the popup that holds it is laid out. */
    private static void choose(View decor, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.click(Views.shown(decor, id));
    }

    @Test
    public void eachGoodsOpensItsOwnDetail() {
        tap(MainScreen.mineTab("13900031181"), "优惠返利");
        DistributionRebateActivity centre = next(DistributionRebateActivity.class);
        for (String[] goods : new String[][]{{"本地小番茄", "102", "1.80"}, {"多功能料理锅", "105", "59.90"}}) {
            tap(centre, goods[0]);
            DistributionDetailActivity detail = next(DistributionDetailActivity.class);
            String shown = shows(detail, goods[0]);
            assertEquals(Integer.parseInt(goods[1]), BackEnd.lastRequest("/v1/goods/promotion/goodsInfoQuery").getAsJsonObject("body").get("id").getAsInt());
            assertTrue(shown, shown.contains("分享海报") && !shown.contains("tv_") && shown.contains("预计收益：¥" + goods[2] + "|"));
            if ("102".equals(goods[1])) {
                sharePoster(detail);
            }
            // back to the centre for the next goods
            MainScreen.click(detail.findViewById(R.id.iv_back));
            assertTrue(detail.isFinishing());
        }
        // the centre's entries open once its income answer has said the user may use them
        shows(centre, "可提现");
        // the goods for inviting new users, all of them
        MainScreen.click(centre.findViewById(R.id.invite_more_tv));
        shows(next(InviteNewActivity.class), "有机西兰花");
        tap(centre, "复制");
        MyQrCodeActivity qr = next(MyQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.imageQr);
        // the image arrives on a worker thread and is shown a second later on the main thread
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return code.getDrawable() != null;
        });
        assertNotNull(BackEnd.lastRequest("/v1/authorize/userQrCode/" + Preferences.getUserID()));
        assertTrue(shows(qr, "保存图片").contains("返回|") && code.getDrawable().getIntrinsicWidth() > 0);
    }
}
