/*
 * Shows stored-value cards in seven swipeable tabs, one StoredValueCardChildFragment per category
 * index from 0 to 6. initView wires the back button and builds the pager. The "type" extra passed
 * to start chooses which tab opens first.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.fragment.StoredValueCardChildFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class StoredValueCardActivity extends BaseMVVMActivity<MineVM> {
    private TabLayout tbView;
    private ViewPager vpView;

    /**
     * type is the tab index to open on, matching the fragment index given to each page.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, StoredValueCardActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storedvaluecard;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tbView = (TabLayout)findViewById( R.id.tb_view );
        vpView = (ViewPager)findViewById( R.id.vp_view );
        initClcikListener();
        initFragment();
    }




    /**
     * The fragment list and the title list are index-aligned. Page i gets
     * StoredValueCardChildFragment(i) and the i-th title, so both lists must change together.
     */
    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titls = new ArrayList<>();
        fragments.add(new StoredValueCardChildFragment(0));
        fragments.add(new StoredValueCardChildFragment(1));
        fragments.add(new StoredValueCardChildFragment(2));
        fragments.add(new StoredValueCardChildFragment(3));
        fragments.add(new StoredValueCardChildFragment(4));
        fragments.add(new StoredValueCardChildFragment(5));
        fragments.add(new StoredValueCardChildFragment(6));
        titls.add("全部");
        titls.add("通用");
        titls.add("产品");
        titls.add("食材");
        titls.add("厨师");
        titls.add("课程");
        titls.add("权益");
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments, titls);
        vpView.setAdapter(pageAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the tabs and
        // pager in sync.
        tbView.setupWithViewPager(vpView);

        // A missing extra defaults to 0, the first tab, which the pager already shows, so it is
        // only moved for other values.
        int type = getIntent().getIntExtra("type",0);
        if (type != 0) {
            vpView.setCurrentItem(type);
        }
    }

    private void initClcikListener() {
        // The back image closes the screen.
        findViewById(R.id.image_back).setOnClickListener(v -> finish());

    }

}
