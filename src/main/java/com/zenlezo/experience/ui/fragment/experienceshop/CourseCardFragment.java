/*
 * Hosts a three-tab pager of stored-value card lists with a back button that closes the host
 * activity. initTabLayoutView builds three MyStoredValueCardFragment pages, serves them from a
 * FragmentPagerAdapter on the child fragment manager, and binds the tab strip to the pager with
 * one title per page.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.modules.mine.fragment.MyStoredValueCardFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;

import java.util.ArrayList;

public class CourseCardFragment extends BaseFragment {
    @Override
    protected int getViews() {
        return R.layout.fragment_course_card;
    }

    @Override
    public void initView() {
        super.initView();

        initTabLayoutView();
    }

    private void initTabLayoutView() {
        SlidingTabLayout tabLayout = view_Parent.findViewById(R.id.tab_layout);
        ((ImageView) view_Parent.findViewById(R.id.image_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        ViewPager viewPager = (ViewPager) view_Parent.findViewById(R.id.vp_container);
        // The three pages differ by the arguments given to newInstance: first argument 1, 2 and 3
        // in tab order, second argument 5 for the first page and 0 for the others.
        MyStoredValueCardFragment availableFragment = MyStoredValueCardFragment.newInstance(1, 5);
        MyStoredValueCardFragment mFragmentUnAvailable = MyStoredValueCardFragment.newInstance(2, 0);
        MyStoredValueCardFragment mFragmentSend = MyStoredValueCardFragment.newInstance(3, 0);

        final ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(availableFragment);
        mFragments.add(mFragmentUnAvailable);
        mFragments.add(mFragmentSend);

        // Titles are matched to pages by index, so this order must follow the order of mFragments.
        String[] mTitles = {"可使用", "不可用", "赠送",};
        // The child fragment manager ties the page fragments to this fragment's lifecycle; the
        // pages are read from the prebuilt list by position.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
