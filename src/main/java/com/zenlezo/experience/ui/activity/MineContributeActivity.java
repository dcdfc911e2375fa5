/*
 * Shows the user's contributions in three swipeable tabs, built from three fragments, with a
 * button that closes the screen.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.minecontribute.ContributeCraftFragment;
import com.zenlezo.experience.ui.fragment.minecontribute.ContributeIssueFragment;
import com.zenlezo.experience.ui.fragment.minecontribute.ContributeRejectFragment;

import java.util.ArrayList;

public class MineContributeActivity extends BaseMVVMActivity {

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MineContributeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_contribute;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        TextView tv_finsh = findViewById(R.id.tv_finsh);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager mViewPager = findViewById(R.id.view_pager);

        tv_finsh.setOnClickListener(c -> {
            finish();
        });

        // Fragment order must match the titles order below, since PageAdapter is given both lists:
        // page 0 is published, page 1 drafts and page 2 rejected.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ContributeIssueFragment());
        fragments.add(new ContributeCraftFragment());
        fragments.add(new ContributeRejectFragment());

        ArrayList<String> titles = new ArrayList<>();
        titles.add("已发布");
        titles.add("草稿");
        titles.add("已驳回");
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager creates one tab for each page from the adapter's titles and keeps the
        // tabs and the pages in step when either one changes.
        tabLayout.setupWithViewPager(mViewPager);
    }
}
