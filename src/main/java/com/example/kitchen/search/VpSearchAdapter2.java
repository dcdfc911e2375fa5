/*
 * Supplies one search list page per title, each built with its position and the keyword and region
 * values given to the adapter, with the title as tab text.
 */
package com.example.kitchen.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VpSearchAdapter2 extends FragmentPagerAdapter {
    private ArrayList<String> mTitleList;
    private String mSearch;
    private String province;
    private String city;
    private String county;

    public VpSearchAdapter2(FragmentManager fm, ArrayList<String> titleList, String search, String province, String city, String county) {
        super(fm);
        mTitleList = titleList;
        mSearch = search;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions with no fragment already held by the
        // FragmentManager, so each page is created once and reused after.
        return new NewSearchListFragment2(position,mSearch,province,city,county);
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
