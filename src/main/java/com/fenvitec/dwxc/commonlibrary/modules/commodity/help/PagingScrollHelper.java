/*
 * Turns drag and fling gestures on a horizontal RecyclerView into whole-page moves, where one page
 * is the view's width. setUpRecycleView must run first; until then the width counts as zero and
 * scrollToPosition does nothing. onScrolled keeps offsetX as a running sum of horizontal deltas.
 * The fling and idle callbacks both go through snap, which picks a target page and animates the
 * remaining distance. Pages are reported only by notifyPage, which skips a repeat of the last page
 * sent.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.help;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让 RecyclerView 一页一页地翻：松手后滚到离得最近的整页（快速滑动时翻到下一页或上一页），并把当前页告诉监听者
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * Only matches the real scroll position if tracking began with the list at its start.
     */
    private int offsetX = 0;
    private int startX = 0;
    private int lastPage = -1;
    /**
     * Set by onFling so the idle that ends the fling animation does not snap a second time;
     * cleared on each new drag and each idle.
     */
    private boolean flung = false;
    private int flingDirection = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setUpRecycleView(RecyclerView recycleView) {
        mRecyclerView = recycleView;
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                flung = true;
                flingDirection = Integer.signum(velocityX);
                snap();
                // Returning true consumes the fling, so RecyclerView starts no momentum scroll of
                // its own and only the snap animation moves the list.
                return true;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startX = offsetX;
                    flung = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A release with no fling snaps to the nearest page. The snap's own animation
                    // later ends in another idle, where the distance is zero once the offset sits
                    // on a page boundary.
                    if (!flung) {
                        flingDirection = 0;
                        snap();
                    }
                    flung = false;
                    notifyPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                offsetX += dx;
            }
        });
    }

    /**
     * 换了 LayoutManager 或数据后调用：从第一页重新算
     */
    public void updateLayoutManger() {
        // Resets only the counters and does not scroll the list, so the list must be back at
        // offset 0 for later pages to be right. A lastPage of -1 lets the next report fire even
        // for page 0.
        offsetX = 0;
        startX = 0;
        lastPage = -1;
    }

    private int pageWidth() {
        return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
    }

    private int pageCount() {
        int width = pageWidth();
        if (width == 0) {
            return 1;
        }
        // Ceiling of scroll range over width, at least 1: a range of 3000 with width 1080 gives
        // 4079/1080 = 3 pages.
        return Math.max(1, (mRecyclerView.computeHorizontalScrollRange() + width - 1) / width);
    }

    private int currentPage() {
        int width = pageWidth();
        // Nearest page by rounding: offsetX 1700 with width 1080 is 1.57, so page 2.
        return width == 0 ? 0 : Math.round((float) offsetX / width);
    }

    private void snap() {
        int width = pageWidth();
        if (width == 0) {
            return;
        }
        int page;
        if (flingDirection != 0) {
            // The target is one page from where the drag began, not where it ended. With width
            // 1080 and startX 2500, forward gives 3 and back gives (2500+1079)/1080-1 = 2; with
            // startX 2160 they give 3 and 1.
            page = flingDirection > 0 ? startX / width + 1 : (startX + width - 1) / width - 1;
        } else {
            page = currentPage();
        }
        page = Math.max(0, Math.min(page, pageCount() - 1));
        mRecyclerView.smoothScrollBy(page * width - offsetX, 0);
    }

    private void notifyPage() {
        int page = currentPage();
        if (page != lastPage && mOnPageChangeListener != null) {
            lastPage = page;
            mOnPageChangeListener.onPageChange(page);
        }
    }

    /**
     * 翻到第 position 页
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView == null) {
            return;
        }
        int width = pageWidth();
        if (width == 0) {
            // Before layout the width is zero and no pixel distance can be worked out, so the
            // helper resets to page 0 and reports that directly.
            lastPage = -1;
            offsetX = 0;
            if (mOnPageChangeListener != null) {
                lastPage = 0;
                mOnPageChangeListener.onPageChange(0);
            }
            return;
        }
        // position is not clamped; the instant scroll stops at the content's edge, and notifyPage
        // reports the page offsetX actually reached. With width 1080, offsetX 0 and position 2, it
        // scrolls by 2160.
        mRecyclerView.scrollBy(position * width - offsetX, 0);
        notifyPage();
    }
}
