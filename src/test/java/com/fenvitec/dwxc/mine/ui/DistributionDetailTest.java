package com.fenvitec.dwxc.mine.ui;

import static com.example.kitchen.KitchenSteps.next;
import static com.example.kitchen.KitchenSteps.shows;
import static com.example.kitchen.KitchenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.mine.R;

import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity;
import com.fenvitec.dwxc.mine.modules.distribution.ui.InviteNewActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 118 (share goods for rebate, invite new users): each goods of the rebate centre opens its own rebate detail, which
 * shows the goods the server answers for its id and what sharing it earns; the centre's invitation opens the user's own QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionDetailTest {

    @Before
    public void setUp() {
        BackEnd.start();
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
