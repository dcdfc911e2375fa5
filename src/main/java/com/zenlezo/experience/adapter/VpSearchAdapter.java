/*
 * Supplies the search-result pages of a tabbed view pager, one page per title. Every page gets the
 * same search text and province, city and county filters, and only the position passed in tells
 * them apart.
 */
package com.zenlezo.experience.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenlezo.experience.ui.fragment.NewSearchListFragment;

import java.util.ArrayList;

public class VpSearchAdapter extends FragmentPagerAdapter {
    private  ArrayList<String> mTitleList;
    private String Search;
    private String province;
    private String city;
    private String county;

    public VpSearchAdapter(FragmentManager fm , ArrayList<String> mTitleList,String search,String province,String city,String county) {
        super(fm);
        this.mTitleList = mTitleList;
        this.Search = search;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    @Override
    public Fragment getItem(int position) {
        // The filters are fixed at construction and have no setters, so searching with different
        // filters needs a new adapter.
        return new NewSearchListFragment(position,Search,province,city,county);
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

}
