/*
 * Scales and fades ViewPager pages by their distance from the centre, so the selected page is full
 * size and its neighbours shrink to 91%; the alpha floor comes from the constructor and defaults
 * to 1, which leaves every page opaque.
 */
package com.fenvitec.dwxc.commonlibrary.gallery.library.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer{

    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.91f;
    private float MIN_ALPHA = 1f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float MIN_ALPHA) {
        this.MIN_ALPHA = MIN_ALPHA;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1.0f) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (position < 1.0f) { //[-1,1)
            // The scale is linear between the two limits; at position 0.5 it is 0.91 + 0.5 * 0.09
            // = 0.955.
            float scaleFactor = MIN_SCALE + (1.0f - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            if (position > 0) { //(0,1)
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) { //[-1,0)

                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            // With an alpha floor of 0.5 and position 0.5, alpha is 0.5 + 0.5 * 0.5 = 0.75.
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1.0f - Math.abs(position)));
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }
}
