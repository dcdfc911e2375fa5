/*
 * Shows a store's home page: a round avatar and the store name at the top, and a two-tab strip
 * over a ViewPager whose pages are a featured page and a goods page, each given the store id. The
 * three-argument constructor keeps the id, image and name in fields and in the arguments. initView
 * reads them back, fills the header, builds the tabs and then wires the clicks. The back button
 * finishes the activity, the store header opens the store details screen, and the search bar
 * routes to /search with the store id.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.news.VpAdapter;
import com.fenvitec.dwxc.productmall.ui.news.StoreDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

/**
 * 店铺主页
 */
public class StoreHomeFragment extends BaseMVVMFragment {
    /**
     * Read back from the arguments in initView, so they are filled again before any view uses them
     * after the fragment is recreated with the empty constructor.
     */
    private String storeId;
    private String pic;
    private String name;
    /**
     * Looked up in initTabLayout and read by initListener, so initTabLayout has to run first or
     * setting its click listener fails on null.
     */
    private ImageView cl_shopdoor;
    private TextView tv_store;

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_store_jome;
    }

    /**
     * Used when the fragment is restored; initView takes the store id, pic and name back from the
     * arguments.
     */
    public StoreHomeFragment() {
    }

    public StoreHomeFragment(String storeId, String pic, String name) {
        this.storeId = storeId;
        this.pic = pic;
        this.name = name;
        // Putting the values in the arguments lets the framework hand them back when it recreates
        // the fragment, because the fields would start out null then.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("pic", pic);
        bundle.putString("name", name);
        setArguments(bundle);
    }

    @Override
    //当FragmentTransaction.hide()或FragmentTransaction.show()时就会触发
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The red status bar is reapplied only when the fragment becomes visible again; hiding it
        // changes nothing here.
        if (!hidden) {
            ImmersionBarUtil.BarForRed(getActivity());
        }
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
            pic = getArguments().getString("pic");
            name = getArguments().getString("name");
        }
        ImmersionBarUtil.BarForRed(getActivity());
        ImageView ib_head = view.findViewById(R.id.ib_head);
        GlideUtil.setCircleGrid(getContext(), pic, ib_head);
        TextView tv_store = (TextView) findView(R.id.tv_store);
        tv_store.setText(name);
        initTabLayout();
        initListener();
    }

    private void initTabLayout() {
        TabLayout tableLayout = rootView.findViewById(R.id.tableLayout);
        ViewPager viewPage = rootView.findViewById(R.id.viewPage);
        tv_store = rootView.findViewById(R.id.tv_store);
        cl_shopdoor = rootView.findViewById(R.id.cl_shopdoor);
        // The adapter pairs titles and pages by index: the first title goes with the featured page
        // and the second with the goods page.
        ArrayList<String> data = new ArrayList<>();
        data.add("精选");
        data.add("商品");
        ArrayList<Fragment> li = new ArrayList<>();
        li.add(new FeaturedFragment((ImageView) rootView.findViewById(R.id.imageView7), storeId));
        li.add(new CommodityFragment(storeId));
        viewPage.setAdapter(new VpAdapter(getFragmentManager(), data, li));
        // Creates one tab per adapter page from the titles above, so getTabAt(0) has a tab only
        // after this call.
        tableLayout.setupWithViewPager(viewPage);
        // The first tab is already selected before the listener below is added, so onTabSelected
        // never runs for it; its enlarged custom view has to be set by hand here.
        TextView view1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_top_item, null);
        view1.setText(tableLayout.getTabAt(0).getText());
        view1.setTextSize(18);
        tableLayout.getTabAt(0).setCustomView(view1);
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /** 选择 */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.main_top_item, null);
                view1.setText(tab.getText());
                view1.setTextSize(18);
                tab.setCustomView(view1);
            }


            /** 取消 */
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view brings back the tab's default text look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListener() {
        rootView.findViewById(R.id.tv_lefty).setOnClickListener
                (view -> {
                    getActivity().finish();
                });
        cl_shopdoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            }
        });
        findView(R.id.et_searchn)
                .setOnClickListener(view -> {
                    // 跳转商品搜索界面
                    new DefaultUriRequest(getActivity(), "/search")
                            .putExtra("storeId", storeId)
                            .start();
                });
    }
}
