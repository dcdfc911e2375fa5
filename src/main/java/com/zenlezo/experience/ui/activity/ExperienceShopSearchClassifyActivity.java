/*
 * Shows search results for a term across five tabs, each a fragment in a ViewPager. The term
 * arrives as the "searchContent" extra and prefills the field. A new search started here is saved
 * to history and posted on RxBus as an RxBusSearchBean instead of being passed to the fragments
 * directly. Tab titles and fragments are built in matching order, so each title labels the
 * fragment at the same index.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.experienceshop.ExperienceShopSearchFragment;
import com.zenlezo.experience.ui.fragment.experienceshop.ExperienceShopSearchHomeFragment;

import java.util.ArrayList;

public class ExperienceShopSearchClassifyActivity extends BaseMVVMActivity {
    private ImageView backSearchIv;
    private EditText searchEt;
    private ImageView searchIv;
    private TabLayout classifySearchTb;
    private ViewPager classifySearchVp;

    /**
     * The term is read back in initView under the same "searchContent" key.
     */
    public static void start(Context context, String searchContent) {
        Intent intent = new Intent(context, ExperienceShopSearchClassifyActivity.class);
        intent.putExtra("searchContent", searchContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_shop_search_classify;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        backSearchIv = this.findViewById(R.id.back_search_iv);
        searchEt = this.findViewById(R.id.search_et);
        searchIv = this.findViewById(R.id.search_iv);
        classifySearchTb = this.findViewById(R.id.classify_search_tb);
        classifySearchVp = this.findViewById(R.id.classify_search_vp);
        // A missing extra yields null, which leaves the field empty.
        searchEt.setText(getIntent().getStringExtra("searchContent"));
        initViewPage();
    }

    private void initViewPage() {

        // Blank input shows a toast and returns; otherwise the soft keyboard is closed, the
        // trimmed term is saved, and the same trimmed term is posted on RxBus.
        searchIv.setOnClickListener(v -> {

            if (searchEt.getText().toString().trim().equals("")) {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                return;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
            CacheManager.saveSearchHistory(searchEt.getText().toString().trim());
            RxBus.get().post(new RxBusSearchBean(searchEt.getText().toString().trim()));

        });
        // The first tab uses ExperienceShopSearchHomeFragment and tabs two to five reuse
        // ExperienceShopSearchFragment with the numbers 1 to 4, so adding a tab needs both a
        // fragment here and a title below at the same position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ExperienceShopSearchHomeFragment());
        fragments.add(new ExperienceShopSearchFragment(1));
        fragments.add(new ExperienceShopSearchFragment(2));
        fragments.add(new ExperienceShopSearchFragment(3));
        fragments.add(new ExperienceShopSearchFragment(4));

        ArrayList<String> titles = new ArrayList<>();
        titles.add("\u5168\u90e8");
        titles.add("\u8bfe\u7a0b");
        titles.add("\u6d3b\u52a8");
        titles.add("\u53a8\u5e08");
        titles.add("\u95e8\u5e97");
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments, titles);
        classifySearchVp.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter's titles, so the fragment and
        // title lists must stay the same length and order.
        classifySearchTb.setupWithViewPager(classifySearchVp);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
