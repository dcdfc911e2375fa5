/*
 * Serves pages from a fragment list and titles from a string array, both held as passed. getItem
 * and getCount read the list, and getPageTitle reads the array at the same index.
 */
package com.fenvitec.dwxc.productmall.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商城分类页签：标题和页面按下标一一对应
 */
public class ProductMallAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public ProductMallAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragment list alone, so the array needs at least as many titles,
        // or a title lookup past its end throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
