/*
 * Tests that scanning a code from the home tab or from the mall's category tab leads to the right
 * screen, run under Robolectric with a fresh BackEnd for each test. Both helpers follow the same
 * path. Tapping the scan icon records a start-for-result of CaptureActivity. The test builds that
 * capture screen from the recorded intent, types the text into its form and submits it. It then
 * hands the capture's result intent back to the calling screen, and the next screen that caller
 * starts is the one checked. In the invite test the order of logins matters: the owner's QR text
 * is read first, and the owner's activity is kept so it can be reused once the scanner has saved
 * the code.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ScanResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.TestUser;
import com.fenvitec.dwxc.testing.Views;
import com.yzq.zxinglibrary.android.CaptureActivity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's scan icon opens the capture screen; the code typed there comes back to the
 * home tab and opens the scan result screen, whose confirm button saves the invite code at the server. A
 * code no user holds is refused; the invite QR of another user's 我的邀请码 is saved: the scanner's
 * profile and 我的推荐人 show that user, whose 邀请记录 lists the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * The application under test, whose shadow records and clears the screens started through it.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before any screen is built, so every test's requests go to a newly started BackEnd.
        BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        CacheManager.setAgreement();
    }

    @Test
    public void aScannedInviteCodeIsSavedAsTheScannersReferrer() throws Exception {
        // The owner's MainActivity is kept, and its profile entry is used again at the end to open
        // 邀请记录 as the owner.
        MainActivity owner = MainScreen.mineTab("13800000501");
        Activity profile = MainScreen.tap(owner.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_user_head));
        Activity code = MainScreen.tap(profile.findViewById(com.fenvitec.dwxc.mine.R.id.iv_invite));
        ImageView qr = code.findViewById(com.fenvitec.dwxc.mine.R.id.iv_erweima);
        // The QR image is set only once the invite data has loaded, so reading it earlier would
        // find no drawable.
        BackEnd.waitFor(() -> qr.getDrawable() != null);
        String invite = Views.qrText(qr);
        // The pattern pins three colon-separated parts: the InviteQRCode prefix, the owner's
        // nickname, and INV followed by digits.
        assertTrue(invite, invite.matches("InviteQRCode:用户0501:INV\\d+"));

        // The scanner's id is kept to match the "ID: " text of the owner's invite-record row.
        String scanner = TestUser.loginAs("13800000502");
        MainActivity main = MainScreen.open();
        // A made-up code: the result screen splits it at the colons, showing the last part as the
        // code and the middle part as the person.
        ScanResultActivity result = scan(main, "InviteQRCode:王小明:AB12");
        assertEquals("AB12", ((TextView) result.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("王小明", ((TextView) result.findViewById(R.id.tv_person)).getText().toString());
        MainScreen.click(result.findViewById(R.id.tv_ok));
        // The server refuses the unknown code, so the toast appears and the screen stays open for
        // another try.
        BackEnd.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());
        // The title bar's back view is what closes the refused screen.
        MainScreen.click(result.findViewById(R.id.tb_left_tv));
        assertTrue(result.isFinishing());

        result = scan(main, invite);
        assertEquals("用户0501", ((TextView) result.findViewById(R.id.tv_person)).getText().toString());
        MainScreen.click(result.findViewById(R.id.tv_ok));
        // The screen finishes only after the save succeeds, so waiting on isFinishing also waits
        // for the request.
        BackEnd.waitFor(result::isFinishing);
        // Only the part after the last colon is sent, so "InviteQRCode:用户0501:INV42" gives
        // lastIndexOf 14 and the inviteCode "INV42".
        assertEquals(invite.substring(invite.lastIndexOf(':') + 1),
                BackEnd.lastRequest("/sso/saveInviteCode").getAsJsonObject("query").get("inviteCode").getAsString());

        // Switching to the mine tab must show the scanner's own nickname before the referrer is
        // checked.
        main.findViewById(R.id.rl_mine).performClick();
        Views.shown(main, "用户0502");
        Activity mine = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_user_head));
        Views.shown(mine, "我的推荐人|用户0501|");
        assertTrue(Views.shown(mine.getWindow().getDecorView(), com.fenvitec.dwxc.mine.R.id.tv_referrer) != null);
        // The v12 row opens the referrer's own page, which must again show the owner's nickname
        // under a 推荐人 label.
        Activity referrer = MainScreen.tap(mine.findViewById(com.fenvitec.dwxc.mine.R.id.v12));
        assertTrue(Views.shown(referrer, "用户0501").contains("推荐人|"));

        // Logging in as the owner again lets the owner's records list the scanner who has just
        // saved the code.
        TestUser.loginAs("13800000501");
        Activity records = MainScreen.tapText(MainScreen.tap(owner.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_user_head)), "邀请记录");
        assertTrue(Views.shown(records, "用户0502").contains("ID: " + scanner));
    }

    /**
     * The goods mall's category tab scans too: a recipe page's code that names no recipe opens nothing and leaves
     * the tab as it was; a product code then opens that product.
     */
    @Test
    public void theMallsCategoryTabOpensAScannedProductAndSkipsARecipeLinkWithoutId() throws Exception {
        TestUser.loginAs("13800000503");
        FragmentActivity mall = MainScreen.tapIcon(MainScreen.open(), "优品商城");
        // Selects the category tab, and the looper is then idled so its fragment is attached and
        // has a view before it is looked up by tag.
        mall.findViewById(com.fenvitec.dwxc.productmall.R.id.rd_educationadmin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View scanIcon = mall.getSupportFragmentManager().findFragmentByTag("mClassificationFragment").getView()
                .findViewById(com.fenvitec.dwxc.commonlibrary.R.id.sao_iv);

        // A recipe link that carries no id starts no screen, so scanned returns null and the mall
        // stays open.
        assertNull(scanned(mall, scanIcon, "https://www.example.com/recipe/list"));
        assertFalse(mall.isFinishing());

        // The number after the prefix becomes the commodity_id extra, for example 105. The default
        // of 0 makes a missing extra fail the check.
        Intent product = scanned(mall, scanIcon, "productQRCode:105");
        assertEquals(CommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(105, product.getIntExtra("commodity_id", 0));
    }

    /** The screen's scan icon tapped, the text read from a code, and the screen started for it (null: none). */
    private Intent scanned(Activity screen, View scanIcon, String text) {
        // Taps the given icon and finishes the same capture round trip as scan, but it asserts no
        // request code and no result code, and it returns whatever screen was started, which may
        // be none.
        MainScreen.click(scanIcon);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The capture screen's content view holds a form whose child 0 is the text field and child
        // 1 is the submit view, and both helpers depend on that order.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        // Discards what was started before the result arrives, so MainScreen.started can only pick
        // up a screen opened in response to the scan.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return MainScreen.started();
    }

    /** The home tab's scan icon, the text read from a code, and the screen the home tab opens for it. */
    private ScanResultActivity scan(MainActivity main, String text) {
        // Unlike scanned, this helper also checks the request code and the capture's RESULT_OK,
        // and it requires the next screen to be ScanResultActivity.
        MainScreen.click(main.findViewById(R.id.qr_iv));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(QrCodeJump.REQUEST_CODE_SCAN, scan.requestCode);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // Idles the main looper so that the home tab's handling of the delivered result runs and
        // its start is recorded on the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the recorded intent, so what it shows comes from what
        // the home tab put into that intent.
        return Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
    }

}
