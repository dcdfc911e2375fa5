package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.testing.BackEnd;
import com.fenvitec.dwxc.testing.MainScreen;
import com.fenvitec.dwxc.testing.Views;

import java.time.Duration;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** The goods screens as a user reaches them from the main screen. */
public final class GoodsScreens {

    private GoodsScreens() {
    }

    /** The goods page of the first goods (or ingredient) that the home's search finds for the keyword. */
    public static CommodityDetailsActivity goodsPage(String keyword) {
        MainActivity main = MainScreen.open();
        Activity search = MainScreen.tap(main.findViewById(com.fenvitec.dwxc.android.R.id.search_et));
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        Activity results = MainScreen.tap(search.findViewById(R.id.search_iv));
        RecyclerView[] rows = new RecyclerView[1];
        BackEnd.waitFor(() -> {
            for (int id : new int[]{R.id.rv_chanpin_chanpin, R.id.rv_chanpin_shicai}) {
                rows[0] = results.findViewById(id);
                rows[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
                rows[0].layout(0, 0, 1080, 3000);
                if (rows[0].getChildCount() > 0) {
                    return true;
                }
            }
            return false;
        });
        return goodsPage(rows[0].getChildAt(0));
    }

    /** The goods page that a tap on the row opens. */
    public static CommodityDetailsActivity goodsPage(View row) {
        // On a device the page is laid out, and its recommend tabs listen for its data, long before the
        // answer comes; the stand-in answers while the page is still starting, so its answers reach the
        // main thread a frame later while the page opens (later answers come at once: the tests' waits
        // run the looper without moving its clock).
        Handler frame = new Handler(Looper.getMainLooper());
        boolean[] opening = {true};
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.from(task -> frame.postDelayed(task, opening[0] ? 16 : 0)));
        try {
            CommodityDetailsActivity goods = MainScreen.tap(row);
            TextView name = goods.findViewById(R.id.commodity_name_tv);
            BackEnd.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return name.length() > 0;
            });
            return goods;
        } finally {
            opening[0] = false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }
    }

    /** The view of the id inside the part of the screen that shows the text (a list row, a tab's page). */
    public static View in(View root, String text, int id) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = in(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        View v = root.findViewById(id);
        return v != null && Views.shows(root, text) ? v : null;
    }

    /** The text a TextView of the id shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
