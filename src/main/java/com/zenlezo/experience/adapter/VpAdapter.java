/*
 * Supplies the course-list pages for a tabbed view pager, one page per title. Each page is built
 * from the chef and class strings at its index, plus the shared pager and reservation list. The
 * page count comes from the title list alone.
 */
package com.zenlezo.experience.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenlezo.experience.ui.fragment.CouresListFragment;

import java.util.ArrayList;

public class VpAdapter extends FragmentPagerAdapter {
    private  ArrayList<String> mTitleList;
    private ArrayList<String> mChefDataList;
    private ArrayList<String> mClassDataList;
    private ArrayList<Integer> isReservationList;
    /**
     * Handed to every page fragment, so all pages share this one pager instance.
     */
    private  AutoHeightViewPager mViewPager;
    public VpAdapter(FragmentManager fm , ArrayList<String> mTitleList, ArrayList<String> mChefDataList, ArrayList<String> mClassDataList,AutoHeightViewPager mViewPager, ArrayList<Integer> isReservationList) {
        super(fm);
        this.mTitleList = mTitleList;
        this.mChefDataList = mChefDataList;
        this.mClassDataList = mClassDataList;
        this.mViewPager = mViewPager;
        this.isReservationList = isReservationList;
    }

    @Override
    public Fragment getItem(int position) {
        // The chef and class lists are read at this position, so each must hold at least as many
        // entries as the title list or this throws IndexOutOfBoundsException.
        return new CouresListFragment(mChefDataList.get(position),mClassDataList.get(position),mViewPager,position,isReservationList);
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
