/*
 * Serves a fixed list of fragments, with an optional parallel array of titles, to a view pager.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles missing from the array read as empty. With three fragments and two titles, for
        // example, the third page gets an empty title.
        return (mTitles == null || mTitles.length <= position) ? "" : mTitles[position];
    }

}
