/*
 * Builds the story home screen, a tab bar over a ViewPager whose pages come from the category list
 * returned by dietCultureClassFiy. A recommended tab with id 0 is put in front and gets a
 * StoryOneFragment, and each later tab gets a StoryFragment built with that tab's position. The
 * close button finishes the host activity, and another text view opens MineContributeActivity. A
 * failed request is only logged, and a reply with another code or no data also leaves the pager
 * without tabs.
 */
package com.zenlezo.experience.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.TabBean;
import com.google.android.material.tabs.TabLayout;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.ui.activity.MineContributeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeFragment extends BaseMVVMFragment {


    private static final String TAG = "StoryHomeFragment";

    private TextView tvFinsh;
    private ViewPager view_pager;
    private TabLayout tab_layout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_story;
    }

    @Override
    protected void initView(View view) {
        tvFinsh = view.findViewById(R.id.tv_finsh);
        tab_layout = view.findViewById(R.id.tab_layout);
        view_pager = view.findViewById(R.id.view_pager);
        TextView mine_contribute = view.findViewById(R.id.tv_mine_contribute);
        mine_contribute.setOnClickListener(v -> {MineContributeActivity.start(getActivity());});

        tab_layout.setTabRippleColor(null);
        //去掉指示器，setTabRippleColor，setSelectedTabIndicator控制水波纹和指示器颜色
        tab_layout.setSelectedTabIndicator(null);
        tvFinsh.setOnClickListener(view1 -> {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        });
        initFragment();
    }


    private void initFragment() {
        //页卡fragment集合
        ArrayList<Fragment> fragments = new ArrayList<>();
        //页卡标题集合
        ArrayList<String> titles = new ArrayList<>();
        // Both lists are filled only inside onNext, so they stay empty until the reply arrives.
        RequestClient.getInstance(getContext()).dietCultureClassFiy()
                .subscribe(new Observer<HttpResult<List<TabBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<TabBean>> webResult) {
                        if (webResult.getCode() == 200 && webResult.getData() != null) {
                            TabBean tabBean = new TabBean();
                            tabBean.setName("为您推荐");
                            tabBean.setId(0);
                            // Inserting at position 0 shifts every server category up by one, so
                            // each title and page lines up with its list index.
                            webResult.getData().add(0, tabBean);
                            for (int i = 0; i < webResult.getData().size(); i++) {
                                if (i == 0) {
                                    fragments.add(new StoryOneFragment());
                                } else {
                                    // The argument is the tab position, not the TabBean id: with
                                    // three server categories, tabs 1 to 3 get StoryFragment(1),
                                    // (2) and (3), while the recommended tab at 0 has its own page
                                    // type.
                                    fragments.add(new StoryFragment(i));
                                }
                                titles.add(webResult.getData().get(i).getName());
                                // The tab layout and adapter are set again on every pass from the
                                // same growing lists, so what is left after the last pass covers
                                // all tabs; getChildFragmentManager keeps the pages owned by this
                                // fragment.
                                tab_layout.setupWithViewPager(view_pager);
                                PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), fragments, titles);
                                view_pager.setAdapter(pageAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is shown to the user and there is no retry, so the pager stays
                        // empty.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

}
