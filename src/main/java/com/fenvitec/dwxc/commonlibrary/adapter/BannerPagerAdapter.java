/*
 * Serves a fixed list of prebuilt views to a ViewPager and uses each view itself as its page key,
 * so isViewFromObject is a plain identity check.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 商品详情的轮播：每页一个已经做好的 View（视频封面或图片）
 */
public class BannerPagerAdapter extends PagerAdapter {
    private List<View> views;

    public BannerPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Adding a view that still has a parent throws IllegalStateException, so the view is first
        // removed from its old container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
