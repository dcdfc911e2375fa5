// Stand-in for ConvenientBanner's OnPageChangeListener (ConvenientBanner is not served here): the page
// list's scrolling, and the page that comes to rest.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
