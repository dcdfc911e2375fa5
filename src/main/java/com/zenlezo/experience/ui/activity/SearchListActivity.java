/*
 * Hosts a search results screen: a ViewPager with four fixed tab titles, linked to a TabLayout. It
 * passes the initial keyword and the province, city and county extras to VpSearchAdapter, and puts
 * that keyword into the search field. When the user submits non-blank text, the trimmed text is
 * posted as an RxBusSearchBean on both RxBus and EventBus for whatever subscribes there.
 */
package com.zenlezo.experience.ui.activity;

import android.widget.EditText;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.VpSearchAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchListActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager vpSearch;
    private EditText searchEt;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);

        tabLayout = findViewById(R.id.tab_layout);
        vpSearch = findViewById(R.id.vp_search);
        searchEt = findViewById(R.id.search_et);

        // The list order fixes the tab order. Extras that are missing reach the adapter as null.
        vpSearch.setAdapter(new VpSearchAdapter(getSupportFragmentManager(), new ArrayList<String>() {
            {
                add("课程");
                add("活动");
                add("门店");
                add("讲师");
            }
        }, getIntent().getStringExtra("Search"), getIntent().getStringExtra("province"), getIntent().getStringExtra("city"), getIntent().getStringExtra("county")));
        tabLayout.setupWithViewPager(vpSearch);
        searchEt.setText(getIntent().getStringExtra("Search"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_iv).setOnClickListener(view -> {
            finish();
        });

        // Despite the scan_iv id, this view only clears the search text.
        findViewById(R.id.scan_iv).setOnClickListener(view -> {
            searchEt.setText("");
        });

        // Whitespace-only input shows a toast and posts nothing. Otherwise the text is trimmed
        // before posting, so "  tea " goes out as "tea". Returning false leaves the editor action
        // unconsumed.
        searchEt.setOnEditorActionListener((view, i, event) -> {
            if (searchEt.getText().toString().trim().equals("")) {
                // 输入框为空的时候
                Toast.makeText(SearchListActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                if (searchEt.getText().toString().isEmpty()) {
                    Toast.makeText(SearchListActivity.this, "请先输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    RxBus.get().post(new RxBusSearchBean(searchEt.getText().toString().trim()));
                    EventBus.getDefault().post(new RxBusSearchBean(searchEt.getText().toString().trim()));
                }
            }
            return false;
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
