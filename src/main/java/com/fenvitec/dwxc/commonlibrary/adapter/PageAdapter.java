/*
 * Gives a ViewPager a fixed list of fragments and their tab titles through FragmentPagerAdapter.
 * The page count comes only from the fragment list, so the titles list must have at least as many
 * entries, matched index by index.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {//构造函数，通过构造函数将Fragment设置给对应的Adapter对象
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);//通过重写getItem()方法就能确定要显示的Fragment的实例了
    }
    @Override
    public int getCount() {
        return fragments.size();//调用getCount()方法才知道ViewPager一共有多少项
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A shorter titles list throws here. For example, three fragments with two titles fail at
        // position 2.
        return titles.get(position);
    }
}
