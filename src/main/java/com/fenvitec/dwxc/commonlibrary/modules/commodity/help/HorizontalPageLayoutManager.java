/*
 * Lays out RecyclerView items as a horizontal run of pages, each a full-width grid of rows by
 * columns filled row by row. onLayoutChildren sizes the cells and the total width, fill attaches
 * views only for cells overlapping the visible window, and scrolling moves the single offsetX that
 * every placement subtracts. offsetX is kept between 0 and the start of the last page.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.help;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向分页的网格：每页 rows 行 columns 列，页与页左右排开，配合 PagingScrollHelper 一页一页地翻
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Items per page; rows or columns of 0 make later divisions by it or by columns throw
     * ArithmeticException once items exist.
     */
    private final int onePageSize;
    private int offsetX = 0;
    private int totalWidth = 0;
    private int itemWidth;
    private int itemHeight;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 总页数，没有数据时为 0
     */
    public int getTotalPageCount() {
        if (getItemCount() == 0) {
            return 0;
        }
        // Ceiling division: 10 items at 2 by 4 (8 per page) gives (10 + 7) / 8 = 2 pages.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // Integer division drops leftover pixels: a usable width of 1000 over 3 columns gives
        // 333-pixel cells and 1 unused pixel per page.
        itemWidth = getUsableWidth() / columns;
        itemHeight = getUsableHeight() / rows;
        totalWidth = getTotalPageCount() * getUsableWidth();
        // Re-clamped because data or size may have shrunk: with 3 pages of 1000 pixels the offset
        // stays within 0 to 2000.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - getUsableWidth()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
    }

    private Rect itemRect(int position) {
        int page = position / onePageSize;
        // With 8 per page and 4 columns, position 10 is page 1, index 2, so column 2 of row 0,
        // left edge at padding + 1000 + 500 for 250-pixel cells.
        int index = position % onePageSize;
        int left = getPaddingLeft() + page * getUsableWidth() + (index % columns) * itemWidth;
        int top = getPaddingTop() + (index / columns) * itemHeight;
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // Visible window in the same unscrolled coordinates as itemRect; Rect.intersects needs
        // real overlap, so a cell that only touches the window edge gets no view.
        Rect visible = new Rect(getPaddingLeft() + offsetX, getPaddingTop(),
                getPaddingLeft() + offsetX + getUsableWidth(), getPaddingTop() + getUsableHeight());
        detachAndScrapAttachedViews(recycler);
        // Every position is tested on each fill, so cost grows with item count rather than with
        // visible cells.
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, getUsableWidth() - itemWidth, getUsableHeight() - itemHeight);
            layoutDecorated(child, rect.left - offsetX, rect.top, rect.right - offsetX, rect.bottom);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamped so the return is the distance actually moved: at offset 1900 with a 2000 limit,
        // dx 300 moves only 100.
        int target = Math.max(0, Math.min(offsetX + dx, totalWidth - getUsableWidth()));
        int moved = target - offsetX;
        offsetX = target;
        fill(recycler, state);
        return moved;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }

    @Override
    public void scrollToPosition(int position) {
        // Snaps to the start of the page holding position, e.g. position 10 at 8 per page gives
        // one usable width; totalWidth is from the last layout, so before any layout this yields
        // 0.
        offsetX = Math.max(0, Math.min((position / onePageSize) * getUsableWidth(), totalWidth - getUsableWidth()));
        requestLayout();
    }
}
