/*
 * Takes PagerSnapHelper's target position and, when infinite mode is on, wraps a target that
 * passes either end: with 5 items, target 5 becomes 0 and target -1 becomes 4.
 */
package com.fenvitec.dwxc.commonlibrary.widget.bannerrecyclerview;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片轮播的翻页吸附：一次停在一张卡片上；setInfinite(true) 时越过最后一张回到第一张，越过第一张到最后一张
 */
public class BannerPageSnapHelper extends PagerSnapHelper {
    private boolean infinite;

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        int count = layoutManager.getItemCount();
        // An empty adapter or NO_POSITION is passed through unchanged, so no wrap is ever computed
        // from a count of zero.
        if (!infinite || count == 0 || target == RecyclerView.NO_POSITION) {
            return target;
        }
        if (target >= count) {
            return 0;
        }
        if (target < 0) {
            return count - 1;
        }
        return target;
    }
}
