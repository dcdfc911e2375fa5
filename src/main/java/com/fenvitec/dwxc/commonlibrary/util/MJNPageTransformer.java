package com.fenvitec.dwxc.commonlibrary.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the horizontal paging of a ViewPager into a vertical one: each page is pulled back over
 * its slot and moved up or down instead, so notices scroll upwards like a ticker.
 */
public class MJNPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
        // Pages further than one step away are hidden so they do not show through.
        page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
    }
}
