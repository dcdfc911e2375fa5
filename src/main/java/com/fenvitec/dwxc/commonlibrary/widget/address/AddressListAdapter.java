/*
 * Serves a fixed list of ready-made views to a ViewPager. instantiateItem attaches the view for a
 * position to the pager and returns that same view as the page key, and destroyItem detaches it
 * again, so pages are reused rather than inflated here.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 地址选择的翻页适配器：每页是一个省、市、区或街道的列表视图，页序即传入的顺序。
 */
public class AddressListAdapter extends PagerAdapter {
    private List<View> views;

    public AddressListAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the view object itself, so an identity check
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
