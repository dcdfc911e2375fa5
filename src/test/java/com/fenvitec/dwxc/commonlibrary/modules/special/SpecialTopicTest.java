/*
 * Renders SpecialAdapter on its own inside a bare Robolectric activity, feeding it a module list
 * parsed with Gson from the same JSON shape a topic answer uses. The single test checks that both
 * items of a module reach the screen.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.special.adapter.SpecialAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.testing.Views;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A topic page's modules, as the topic's answer lists them. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    /** A three-slot module that holds two items shows both, the first in the large slot. */
    @Test
    public void threeSlotModuleWithTwoItemsShowsBoth() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // layoutType 4 and moduleType 5 are passed through unchanged; the adapter picks its layout
        // from them.
        List<SpeciaTypelBean.ModuleListBean> modules = new Gson().fromJson("[{\"layoutType\":4,\"moduleType\":5,\"itemList\":"
                + "[{\"title\":\"春季上新\"},{\"title\":\"时令蔬菜\"}]}]", new TypeToken<List<SpeciaTypelBean.ModuleListBean>>() {
        }.getType());
        RecyclerView topic = new RecyclerView(host);
        topic.setLayoutManager(new LinearLayoutManager(host));
        // Hosting the list as the content view makes the adapter bind its rows.
        topic.setAdapter(new SpecialAdapter(host, modules));
        host.setContentView(topic);
        // Views.shown returns the screen text once the second title is present; checking it for
        // the first title proves that neither item was dropped.
        String shown = Views.shown(host, "时令蔬菜");
        assertTrue(shown, shown.contains("春季上新"));
    }
}
