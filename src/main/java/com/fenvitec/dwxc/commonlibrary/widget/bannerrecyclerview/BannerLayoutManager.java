/*
 * Lays every adapter item out in one horizontal row, each card vertically centred. The whole row
 * is shifted by a scroll offset, so offset 0 centres the first card. Scrolling changes the offset,
 * clamped so the last card can be centred but not passed.
 */
package com.fenvitec.dwxc.commonlibrary.widget.bannerrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片轮播的布局：卡片横向一张接一张排开，居中放第一张，可横向滑动
 */
public class BannerLayoutManager extends RecyclerView.LayoutManager {
    private int offset;
    private int totalWidth;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        totalWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Card i's left edge is its centred position, plus the widths of the earlier cards,
            // minus the offset. For example, a 1000 px wide list with 800 px cards puts card 0 at
            // 100 and card 1 at 900.
            int left = (getWidth() - width) / 2 + totalWidth - offset;
            int top = (getHeight() - height) / 2;
            layoutDecorated(child, left, top, left + width, top + height);
            totalWidth += width;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This is the offset at which the last card is centred: the total width of all cards
        // before it, so three 800 px cards give 1600. The last child is the last item because
        // every item is attached in order.
        int last = getChildCount() == 0 ? 0 : totalWidth - getDecoratedMeasuredWidth(getChildAt(getChildCount() - 1));
        int newOffset = Math.max(0, Math.min(last, offset + dx));
        // Only the part of dx that stays in range is consumed and returned. For example, offset
        // 1500 and dx 300 with a limit of 1600 consumes 100, which tells RecyclerView the edge was
        // reached.
        int consumed = newOffset - offset;
        offset = newOffset;
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }
}
