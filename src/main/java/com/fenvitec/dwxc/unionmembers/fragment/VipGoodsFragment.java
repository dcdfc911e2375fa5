/*
 * Builds a tab strip of member-goods categories, with one pager page per category. initView finds
 * the tab strip and the pager, then loadTitle asks SearchVM.getCardTitle for the categories. On a
 * non-null result it fills titles with the names and creates one SearchVipGoodstFragment per
 * category from its code, in the same order, so tab i shows category i. Both are then passed to
 * SlidingTabLayout.setViewPager.
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchVipGoodstFragment;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 会员商品的分类列表  -- 分页加滑动
 */
public class VipGoodsFragment extends BaseMVVMFragment<SearchVM> {
    private ViewPager type_vp;
    private SlidingTabLayout type_stl;
    private String[] titles;

    private ArrayList<Fragment> mFragment;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the white status-bar style again whenever the fragment becomes visible after
        // being hidden.
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_goods;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());
        type_stl = view.findViewById(R.id.type_stl);
        type_vp = view.findViewById(R.id.type_vp);
        loadTitle();
    }

    /**请求Title**/
    private void loadTitle() {
        mViewModel.getCardTitle().observe(this, observer -> {
            if (observer != null) {
                // The array takes its size from the result, so an empty category list produces no
                // tabs.
                titles = new String[observer.size()];
                for (int i = 0; i < observer.size(); i++) {
                    titles[i] = observer.get(i).getName();
                }

                /*  分页加滑动Fragment*/
                mFragment = new ArrayList<>();
                // titles.length equals observer.size(), so every title gets exactly one page,
                // built from the category code.
                for (int i = 0; i < titles.length; i++) {
                    mFragment.add(SearchVipGoodstFragment.newInstance(observer.get(i).getCode()));
                }
                // 初始化TabLayout
                type_stl.setViewPager(type_vp, titles, getActivity(), mFragment);
            }
        });
        /**用户行为数据--浏览会员商品**/
        BuriedPoint buriedPoint = new BuriedPoint();
        // This behaviour event is recorded right after the observer is registered and outside the
        // callback, so it does not wait for or depend on the category result.
        buriedPoint.initBBuriedPoint(3,2,"进入会员商品");
    }
}
