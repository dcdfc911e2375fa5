// Stand-in for gcssloop's PagerGridSnapHelper (not served here): makes a PagerGridLayoutManager list
// come to rest on a whole page, the next or the previous one after a fling.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int distance = manager.distanceToPage(manager.pageOfPosition(manager.getPosition(targetView)));
            out[manager.canScrollHorizontally() ? 0 : 1] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.currentPage();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (manager.pageOfPosition(manager.getPosition(child)) == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int extent = manager.pageExtent();
        if (extent <= 0 || manager.getPageCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Any non-zero fling speed turns the page here, where the library turns it only past a
        // fling threshold.
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = velocity > 0
                ? manager.currentOffset() / extent + 1
                : velocity < 0 ? manager.currentOffset() / extent : manager.currentPage();
        page = Math.max(0, Math.min(page, manager.getPageCount() - 1));
        return manager.firstPositionOfPage(page);
    }
}
