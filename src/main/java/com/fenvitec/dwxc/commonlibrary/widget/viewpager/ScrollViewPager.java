/*
 * Sizes a ViewPager to the height of one child, re-measured on each page change. A page selection
 * requests a new layout, and onMeasure then takes the child's natural height and passes it as an
 * exact height.
 */
package com.fenvitec.dwxc.commonlibrary.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this request the pager would keep the previous page's height until
                // something else triggers a layout.
                requestLayout();
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
    }

    // Height follows the measured height of the child at the current item index
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            // The child is measured with an unspecified height so it reports its full natural
            // height rather than one capped by the pager.
            view.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        // With no child at that index the height stays 0, so the pager collapses.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

}
