/*
 * Binds ThreeStylesModel and FourAndMultiplesOfFourModel into item views inflated from their
 * adapter layouts, then reads the bound views back under Robolectric. The module helper builds a
 * bean with a fixed id, title and link type, the given more flag, and one content item for each
 * name given. Every test inflates a fresh row and binds it directly, without a RecyclerView. The
 * exception is the reuse test, which binds one row twice to check that an empty module's zero size
 * does not stick.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitec.dwxc.android.R;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules a three-column home module binds by: its title, its goods, the "more" entry
 * only when the module has more, and no space at all when it has no content (its row, reused for a
 * module with content, takes its space again); a four-a-page module's goods show their activity tags.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeStylesModelTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own started Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private BaseViewHolder holder() {
        // Inflating against a FrameLayout parent without attaching gives the row layout params, so
        // its width and height can be read. With a null parent the params would be null.
        View item = LayoutInflater.from(activity).inflate(R.layout.adapter_module_four, new FrameLayout(activity), false);
        return new BaseViewHolder(item);
    }

    /**
     * The more flag is 1 to show the more entry and 0 to hide it. With no names the content list
     * is empty rather than null, and the ids count from 100, so two names get ids 100 and 101.
     */
    private static HomeModelBean module(int haveMore, String... goods) {
        HomeModelBean bean = new HomeModelBean();
        bean.setId(31);
        bean.setModuleTitle("好物精选");
        bean.setContentLinkType(1);
        bean.setModuleHaveMore(haveMore);
        List<IndexAppContentListBean> list = new ArrayList<>();
        for (int i = 0; i < goods.length; i++) {
            IndexAppContentListBean g = new IndexAppContentListBean();
            g.setId(100 + i);
            g.setName(goods[i]);
            list.add(g);
        }
        bean.setIndexAppContentList(list);
        return bean;
    }

    @Test
    public void aGoodsModuleShowsItsTitleItsGoodsAndMore() {
        BaseViewHolder holder = holder();
        new ThreeStylesModel(activity).initView(holder, module(1, "铸铁锅", "菜刀"));

        assertEquals("好物精选", ((TextView) holder.getView(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, holder.getView(R.id.tv_more).getVisibility());
        RecyclerView goods = holder.getView(R.id.rv_threeStyle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The goods adapter keeps the order given, so index 1 is the second name, 菜刀.
        assertEquals("菜刀", ((IndexAppContentListBean) adapter.getData().get(1)).getName());
    }

    @Test
    public void withoutMoreTheEntryAndItsArrowAreHidden() {
        BaseViewHolder holder = holder();
        new ThreeStylesModel(activity).initView(holder, module(0, "铸铁锅"));

        assertEquals(View.GONE, holder.getView(R.id.tv_more).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.iv_youpin).getVisibility());
    }

    @Test
    public void aModuleWithoutContentTakesNoSpace() {
        BaseViewHolder holder = holder();
        new ThreeStylesModel(activity).initView(holder, module(1));

        View all = holder.getView(R.id.all);
        // Both sides set to 0 make the row take no space in its list, whatever its inflated size
        // was.
        assertEquals(0, all.getLayoutParams().width);
        assertEquals(0, all.getLayoutParams().height);
    }

    @Test
    public void aRowReusedAfterAModuleWithoutContentShowsTheNextModule() {
        BaseViewHolder holder = holder();
        View all = holder.getView(R.id.all);
        // These are the sizes from the inflated layout, saved before any bind, so the test can
        // check they come back.
        int width = all.getLayoutParams().width;
        int height = all.getLayoutParams().height;
        new ThreeStylesModel(activity).initView(holder, module(1));
        // Binding a module with content to the same holder after the empty one must undo the zero
        // width and height set by the first bind.
        new ThreeStylesModel(activity).initView(holder, module(1, "铸铁锅"));

        assertEquals(width, all.getLayoutParams().width);
        assertEquals(height, all.getLayoutParams().height);
    }

    @Test
    public void aFourAPageModulesGoodsShowTheirActivityTags() {
        View item = LayoutInflater.from(activity).inflate(R.layout.adapter_module_six, new FrameLayout(activity), false);
        HomeModelBean bean = module(1, "铸铁锅");
        // A comma-separated tag string, which the bound row must split into two tags while keeping
        // their order.
        bean.getIndexAppContentList().get(0).setActivityTag("满99减10,新品");
        new FourAndMultiplesOfFourModel(activity).initView(new BaseViewHolder(item), bean);

        RecyclerView goods = item.findViewById(R.id.rv_multiplesOfFours);
        BaseQuickAdapter<?, BaseViewHolder> adapter = (BaseQuickAdapter<?, BaseViewHolder>) goods.getAdapter();
        // The goods RecyclerView is never laid out, so the first row is created and bound by hand
        // to reach its inner tag list.
        BaseViewHolder row = adapter.createViewHolder(goods, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        RecyclerView tags = row.getView(R.id.rv_voucher);
        assertEquals(Arrays.asList("满99减10", "新品"), ((BaseQuickAdapter<?, ?>) tags.getAdapter()).getData());
    }
}
