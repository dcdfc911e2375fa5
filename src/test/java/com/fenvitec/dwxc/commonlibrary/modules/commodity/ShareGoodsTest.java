package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenvitec.dwxc.testing.TestUser.loginAs;
import static com.fenvitec.dwxc.testing.Views.shows;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Sharing goods: the share button of the goods page (found by the main screen's search) asks the server for the goods' share data and
 * opens the share sheet; a share to WeChat carries that data and is reported back to the server; the
 * QR button asks the server for the goods' code and shows it until 关闭. (WeChat itself is not reached here: the
 * share stand-in reports each share as done.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGoodsTest {

    private Application app;

    @Before
    public void setUp() {
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        Constants.is401 = false;
    }

    @Test
    public void aShareCarriesTheServersShareDataAndIsReported() throws Exception {
        loginAs("13800000181");
        CommodityDetailsActivity detail = GoodsScreens.goodsPage("番茄");
        BackEnd.waitFor(() -> shows(detail.getWindow().getDecorView(), "本地小番茄"));
        View decor = detail.getWindow().getDecorView();

        detail.findViewById(R.id.iv_share).performClick();
        BackEnd.waitFor(() -> decor.findViewById(R.id.wx_tv) != null && decor.findViewById(R.id.wx_tv).isShown());
        assertEquals("102", BackEnd.lastRequest("/share/share").getAsJsonObject("query").get("id").getAsString());
        assertEquals("微信", ((TextView) decor.findViewById(R.id.wx_tv)).getText().toString());
        MainScreen.click(decor.findViewById(R.id.wx_tv));
        ShareAction share = ShareAction.getLocalShares().get(ShareAction.getLocalShares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("本地小番茄", ((UMWeb) share.getMedia()).getTitle());
        assertEquals(BackEnd.baseUrl() + "H5/goods.html?id=102&skuCode=SKU102A", ((UMWeb) share.getMedia()).toUrl());
        BackEnd.waitFor(() -> BackEnd.lastRequest("/personal/shareComplete") != null);
        JsonObject reported = BackEnd.lastRequest("/personal/shareComplete").getAsJsonObject("query");
        assertEquals("productShare", reported.get("shareType").getAsString());
        assertEquals("102", reported.get("shareId").getAsString());

        // the QR code of the goods, made by the server, in a window of its own
        BackEnd.waitFor(() -> decor.findViewById(R.id.wx_tv) == null || !decor.findViewById(R.id.wx_tv).isShown());
        detail.findViewById(R.id.iv_share).performClick();
        BackEnd.waitFor(() -> decor.findViewById(R.id.code_tv) != null && decor.findViewById(R.id.code_tv).isShown());
        assertEquals("二维码", ((TextView) decor.findViewById(R.id.code_tv)).getText().toString());
        MainScreen.click(decor.findViewById(R.id.code_tv));
        BackEnd.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow qr = shadowOf(app).getLatestPopupWindow();
        assertNotNull(((BitmapDrawable) ((ImageView) qr.getContentView().findViewById(R.id.iv_zxing)).getDrawable()).getBitmap());
        assertEquals("productQRCode", BackEnd.lastRequest("/qrCode/qrImage").getAsJsonObject("query").get("type").getAsString());
        MainScreen.click(qr.getContentView().findViewById(R.id.iv_close));
        assertFalse(qr.isShowing());
    }
}
