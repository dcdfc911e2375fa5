// Stand-in for gcssloop's PagerGridLayoutManager (com.gcssloop.recyclerview:pagerlayoutmanager is not
// served here): lays the items out in pages of rows x columns, page after page sideways (HORIZONTAL);
// a cell is 1/columns of the width and 1/rows of the height (with a height that is not fixed, the first
// item's measured height). The PageListener hears the number of pages after each layout and the page
// that comes to rest; smoothScrollToPage() scrolls to a page.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Only HORIZONTAL is defined in this stub; the library also has VERTICAL (0), and here any
     * other value scrolls vertically.
     */
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private PageListener pageListener;
    private RecyclerView recyclerView;
    private int offsetX;
    private int offsetY;
    private int cellWidth;
    private int cellHeight;
    private int lastPageCount = -1;
    private int lastPageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        lastPageCount = -1;
        lastPageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation != HORIZONTAL;
    }

    private int pageSize() {
        return rows * columns;
    }

    int getPageCount() {
        return getItemCount() == 0 ? 0 : (getItemCount() + pageSize() - 1) / pageSize();
    }

    /** Width (horizontal) or height of one page. */
    int pageExtent() {
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight() : rows * cellHeight;
    }

    int currentOffset() {
        return orientation == HORIZONTAL ? offsetX : offsetY;
    }

    int firstPositionOfPage(int page) {
        return page * pageSize();
    }

    int pageOfPosition(int position) {
        return position / pageSize();
    }

    /** How far the page is from where the scrolling stands. */
    int distanceToPage(int page) {
        return page * pageExtent() - currentOffset();
    }

    int currentPage() {
        int extent = pageExtent();
        return extent <= 0 ? 0 : Math.round(currentOffset() / (float) extent);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = offsetY = 0;
            notifyPages();
            return;
        }
        cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        if (getHeightMode() == View.MeasureSpec.EXACTLY) {
            cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        } else {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureCell(first, View.MeasureSpec.UNSPECIFIED, 0);
            cellHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        int max = maxOffset();
        offsetX = Math.min(offsetX, max);
        offsetY = Math.min(offsetY, max);
        fill(recycler);
        notifyPages();
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * pageExtent());
    }

    private void measureCell(View child, int heightMode, int height) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        lp.width = cellWidth;
        int heightSpec = heightMode == View.MeasureSpec.EXACTLY
                ? View.MeasureSpec.makeMeasureSpec(height, heightMode)
                : getChildMeasureSpec(0, heightMode, 0, lp.height, true);
        child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY), heightSpec);
    }

    /** Puts on screen the cells that are in view at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int viewWidth = getWidth();
        int viewHeight = getHeight() > 0 ? getHeight() : rows * cellHeight;
        for (int position = 0; position < getItemCount(); position++) {
            int page = position / pageSize();
            int inPage = position % pageSize();
            int left = getPaddingLeft() + inPage % columns * cellWidth;
            int top = getPaddingTop() + inPage / columns * cellHeight;
            if (orientation == HORIZONTAL) {
                left += page * pageExtent() - offsetX;
            } else {
                top += page * pageExtent() - offsetY;
            }
            if (left + cellWidth <= 0 || left >= viewWidth || top + cellHeight <= 0 || top >= viewHeight) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureCell(child, View.MeasureSpec.EXACTLY, cellHeight);
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetY + dy, maxOffset()));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = distanceToPage(pageOfPosition(targetPosition));
        int sign = Integer.signum(distance);
        return orientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }

    @Override
    public void scrollToPosition(int position) {
        int offset = Math.min(pageOfPosition(position) * pageExtent(), maxOffset());
        if (orientation == HORIZONTAL) {
            offsetX = offset;
        } else {
            offsetY = offset;
        }
        requestLayout();
    }

    public void smoothScrollToPage(int pageIndex) {
        if (recyclerView == null) {
            return;
        }
        int page = Math.max(0, Math.min(pageIndex, getPageCount() - 1));
        int distance = distanceToPage(page);
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPages();
        }
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = getPageCount();
        if (count != lastPageCount) {
            lastPageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int page = currentPage();
        if (count > 0 && page != lastPageIndex) {
            lastPageIndex = page;
            pageListener.onPageSelect(page);
        }
    }
}
