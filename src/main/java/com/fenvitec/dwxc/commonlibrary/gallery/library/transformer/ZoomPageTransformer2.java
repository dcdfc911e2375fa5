/*
 * Lays ViewPager pages out as a stack: pages to the right are pulled back toward the centre and
 * shortened, the page leaving to the left tilts and fades, and pages far from the centre are
 * hidden. The bound pager's width is read on each call to size the offsets.
 */
package com.fenvitec.dwxc.commonlibrary.gallery.library.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer2 implements ViewPager.PageTransformer {


    private static final float CENTER_PAGE_SCALE = 0.9f;
    private static final int offscreenPageLimit = 3;

    private ViewPager boundViewPager;

    /**
     * @param boundViewPager the viewPager
     */
    public ZoomPageTransformer2(ViewPager boundViewPager) {
        this.boundViewPager = boundViewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        final float rotationFactor = 30;
        float viewPagerWidth = boundViewPager.getWidth();
        // Half of the width trimmed away by the 0.9 scale, so a 1000 px pager gives 50 px.
        float offset = (viewPagerWidth - viewPagerWidth * CENTER_PAGE_SCALE) / 2;
        if (position - 1 >= offscreenPageLimit || position <= -2) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        /**   照顾左右页  的位置 **/
        if (position >= 0) {
            // With pages as wide as a 1000 px pager, position 1 shifts by (50 - 1000) * 1 = -950
            // px, so the next page sits 50 px right of the centre page instead of a full width
            // away.
            view.setTranslationX((offset - view.getWidth()) * position);
        }
        /*      处理旋转角度  **/
        if (position > -1 && position < 0) {
            view.setRotation(rotationFactor * position);
            // At position -0.5 this gives a -15 degree tilt and an alpha of 1 - 0.125 = 0.875.
            view.setAlpha(1 + position * position * position);
        } else if (position > offscreenPageLimit) {
            double a = Math.floor(position);
            view.setAlpha((float) (1 - position + a));
        } else {
            view.setRotation(0);
            view.setAlpha(1);
        }

        /**         对第2 ，3张图片做的操作   **/
        float transY;
        if (position == 0) {
            transY = CENTER_PAGE_SCALE;
            view.setScaleY(transY);
        } else {
            // Each step to the right removes 0.1 from the height scale, so position 2 gives 0.7;
            // the min keeps pages to the left at 0.9.
            transY = CENTER_PAGE_SCALE - 0.1f * position;//View缩小
            float scale = Math.min(transY, CENTER_PAGE_SCALE);
            view.setScaleY(scale);
            view.setScaleY(scale);
        }
    }
}
