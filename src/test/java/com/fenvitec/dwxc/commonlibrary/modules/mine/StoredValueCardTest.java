package com.fenvitec.dwxc.commonlibrary.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyStoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StirdValueCasrDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Stored-value cards, from the main screen's Mine tab: the tab counts the user's cards;
 * "购买储值卡" lists the cards on sale under 全部, a card's page starts at one piece (it goes no lower)
 * and orders the pieces chosen as an unpaid order that opens the pay screen; a card held is given to
 * a friend's phone (a wrong number is refused): the success popup shows the card and its dates, and
 * the card moves from the usable cards to the given ones; a card in use shows its uses (消费记录); a card being
 * given shows its 兑换码 to copy; a rechargeable card's 去充值 orders the amount picked as an unpaid top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueCardTest {

    @Before
    public void setUp() {
        BackEnd.start();
    }

    /** The list of the pager's current page, once the server's rows are in it and laid out. */
    private static RecyclerView shownList(ViewPager pager, int id) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            if (page.getView() == null) {
                return false;
            }
            RecyclerView rv = page.getView().findViewById(id);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 3000);
            return rv.getChildCount() > 0;
        });
        return page.getView().findViewById(id);
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView cards, String text) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (Views.shows(cards.getChildAt(i), text)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** The Mine tab's 储值卡, whose usable cards' 购买 opens the cards on sale. */
    private static StoredValueCardActivity cardsOnSale(String phone) {
        MainActivity main = MainScreen.mineTab(phone);
        MyStoredValueCardActivity mine = MainScreen.tap(main.findViewById(R.id.ll_storedValueCard));
        Fragment usable = ((FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.vp_container)).getAdapter()).getItem(0);
        return MainScreen.tap(usable.getView().findViewById(R.id.tv_buy));
    }

    @Test
    public void aCardOnSaleIsOrderedByTheCountChosen() {
        StoredValueCardActivity sale = cardsOnSale("13800002650");
        RecyclerView cards = shownList(sale.findViewById(R.id.vp_view), R.id.stird_value_casr_rv);
        assertTrue(Views.shows(cards, "通用储值卡500元"));

        cards.getChildAt(0).performClick();
        StirdValueCasrDetailsActivity card = MainScreen.next();
        Views.shown(card, "售价：¥450");
        TextView count = card.findViewById(R.id.tv_edit_buy_number);
        assertEquals("1", count.getText().toString());
        MainScreen.click(card.findViewById(R.id.iv_edit_subtract));
        assertEquals("数量不能再减少了", ShadowToast.getTextOfLatestToast());
        MainScreen.click(card.findViewById(R.id.iv_edit_add));
        assertEquals("2", count.getText().toString());

        MainScreen.click(card.findViewById(R.id.tv_submit_orders));
        BackEnd.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        PayActivity pay = MainScreen.next();
        Views.shown(pay, "900.0");
        JsonObject line = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("30501", line.get("productId").getAsString());
        assertEquals("2", line.get("productCount").getAsString());
        // the cards on sale close by their back arrow
        MainScreen.click(sale.findViewById(R.id.image_back));
        assertTrue(sale.isFinishing());
    }

    /** The cards on sale recreated (as on a rotation) list the cards again. */
    @Test
    public void theCardsOnSaleComeBackAfterARecreation() {
        MainActivity main = MainScreen.mineTab("13800002660");
        MyStoredValueCardActivity mine = MainScreen.tap(main.findViewById(R.id.ll_storedValueCard));
        Fragment usable = ((FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.vp_container)).getAdapter()).getItem(0);
        MainScreen.click(usable.getView().findViewById(R.id.tv_buy));
        ActivityController<StoredValueCardActivity> sale = Robolectric.buildActivity(StoredValueCardActivity.class, MainScreen.started()).setup();
        Views.shown(sale.get(), "通用储值卡500元");
        sale.recreate();
        Views.shown(sale.get(), "通用储值卡500元");
    }

    @Test
    public void aPersonalInvoiceIsSavedAfterAUnitOneWasPickedOnAnEarlierCardPage() {
        StoredValueCardActivity sale = cardsOnSale("13800002654");
        RecyclerView cards = shownList(sale.findViewById(R.id.vp_view), R.id.stird_value_casr_rv);

        // a card's invoice sheet: 单位 picked, then the sheet and the page closed without saving
        cards.getChildAt(0).performClick();
        StirdValueCasrDetailsActivity first = MainScreen.next();
        MainScreen.click(first.findViewById(R.id.rl_open));
        Views.shown(first, "单位");
        MainScreen.click(Views.shown(first.getWindow().getDecorView(), R.id.rb_invoice_unit));
        MainScreen.click(Views.shown(first.getWindow().getDecorView(), R.id.iv_x_close));
        MainScreen.click(first.findViewById(R.id.image_back));

        // the card's page again: its sheet opens on 个人, which a phone is enough for
        cards.getChildAt(0).performClick();
        StirdValueCasrDetailsActivity again = MainScreen.next();
        MainScreen.click(again.findViewById(R.id.rl_open));
        Views.shown(again, "单位");
        assertTrue(((android.widget.RadioButton) Views.shown(again.getWindow().getDecorView(), R.id.rb_invoice_person)).isChecked());
        ((EditText) Views.shown(again.getWindow().getDecorView(), R.id.et_cell)).setText("13800002654");
        MainScreen.click(Views.shown(again.getWindow().getDecorView(), R.id.btn_ok_xpopu));
        BackEnd.waitFor(() -> "电子发票状态保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject invoice = BackEnd.lastRequest("/invoice/addInvoice").getAsJsonObject("body");
        assertEquals(0, invoice.get("type2").getAsInt());
        assertEquals("13800002654", invoice.get("personPhone").getAsString());
    }

    @Test
    public void aCardGivenToAFriendIsTheGiversNoMore() {
        MainActivity main = MainScreen.mineTab("13800002651");
        TextView held = main.findViewById(R.id.tv_storedValueCard);
        BackEnd.waitFor(() -> "4".equals(held.getText().toString()));
        MyStoredValueCardActivity mine = MainScreen.tap(main.findViewById(R.id.ll_storedValueCard));
        ViewPager pager = mine.findViewById(R.id.vp_container);
        RecyclerView cards = shownList(pager, R.id.my_stird_value_casr_rv);
        String row = Views.shown(mine, "SV20260001");
        assertTrue(row, row.contains("有效期：2026-01-01 至 2027-12-31") && row.contains("¥200.00"));

        // a card being given shows its 兑换码, which 复制 copies
        assertTrue(Views.shows(row(cards, "SV20260004"), "转赠中"));
        MainScreen.click(row(cards, "SV20260004").findViewById(R.id.ll_cdk));
        Views.shown(mine, "兑换码|K7M2P9Q4X8|复制");
        MainScreen.click(Views.shown(mine.getWindow().getDecorView(), R.id.dialog_tv_cancel));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7M2P9Q4X8", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the row's 转赠 (its container takes the tap)
        View card = row(cards, "SV20260001");
        View give = card.findViewById(R.id.tv_zhuanzeng);
        assertEquals("转赠", ((TextView) give).getText().toString());
        while (!give.hasOnClickListeners()) {
            give = (View) give.getParent();
        }
        MainScreen.click(give);
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = mine.getWindow().getDecorView().findViewById(R.id.et_phone);
        phone.setText("12345");
        MainScreen.click(mine.getWindow().getDecorView().findViewById(R.id.dialog_tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13900002651");
        MainScreen.click(mine.getWindow().getDecorView().findViewById(R.id.dialog_tv_confirm));
        // the friend has no account yet: the app asks before it gives
        Views.shown(mine, "此用户暂未注册，是否继续转赠？");
        View go = null;
        for (View v : mine.getWindow().getDecorView().getTouchables()) {
            go = v.getId() == R.id.dialog_tv_confirm && v.isShown() ? v : go;
        }
        MainScreen.click(go);
        String popup = Views.shown(mine, "赠送成功");
        assertTrue(popup, popup.contains("有效期：2026-01-01 - 2027-12-31"));
        assertTrue(BackEnd.received().stream().anyMatch(r -> r.get("path").getAsString().matches("/newStoredValueCardMember/give/\\d+/13900002651")));

        BackEnd.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return cards.getAdapter().getItemCount() == 3;
        });

        // the card in use: its 消费记录 lists its uses and top-ups
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 3000);
        MainScreen.click(row(cards, "SV20260002").findViewById(R.id.iv_xiaofeijilu));
        String uses = Views.shown(mine, "订单:SN20261203001");
        assertTrue(uses, uses.contains("2026-12-03 12:10:00|-¥37.50|余额:¥62.50") && uses.contains("订单:SN20261120001|2026-11-20 09:00:00|+¥100.00"));

        pager.setCurrentItem(2);
        assertTrue(Views.shows(shownList(pager, R.id.my_stird_value_casr_rv), "SV20260001"));
        MainScreen.click(mine.findViewById(R.id.image_back));
        assertTrue(mine.isFinishing());
        MainScreen.back();
        BackEnd.waitFor(() -> "3".equals(held.getText().toString()));

        // the rechargeable card's 去充值: the amount picked is an unpaid top-up order that opens the pay screen
        MyStoredValueCardActivity again = MainScreen.tap(main.findViewById(R.id.ll_storedValueCard));
        RecyclerView usable = shownList(again.findViewById(R.id.vp_container), R.id.my_stird_value_casr_rv);
        assertTrue(Views.shows(row(usable, "SV20260003"), "有效期：长期有效"));
        MainScreen.click(row(usable, "SV20260003").findViewById(R.id.tv_pay));
        Views.shown(again, "选择充值金额|5000元|10000元");
        View next = Views.shown(again.getWindow().getDecorView(), R.id.tv_next_step);
        // 5000元 shows as picked, but no amount is in the field until one is tapped
        MainScreen.click(next);
        BackEnd.waitFor(() -> "请输入充值金额".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView amounts = (RecyclerView) Views.shown(again.getWindow().getDecorView(), R.id.rv_view);
        MainScreen.click(amounts.getChildAt(1));
        MainScreen.click(next);
        BackEnd.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        PayActivity pay = MainScreen.next();
        Views.shown(pay, "10000.0");
        JsonObject order = BackEnd.lastRequest("/order/generateOrder").getAsJsonObject("body");
        assertEquals("10000", order.get("rechargeAmount").getAsString());
        assertEquals(1, order.get("tag").getAsInt());
    }
}
