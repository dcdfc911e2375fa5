/*
 * Draws RecyclerView dividers with a single drawable. In a vertical list the lines are horizontal,
 * under items; in a horizontal list they are vertical, to the right of items. getItemOffsets
 * reserves the gap, using the drawable's intrinsic height or width, and onDraw paints the divider
 * into that gap. A left inset in dp selects the inset variant of drawVertical. The flags decide
 * whether a line is drawn under the first visible child and under the last adapter item. Every
 * constructor chains to the three-argument one, which fixes the orientation.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.DensityUtils;

/**
 * RecycleView divide线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Mirrors the LinearLayoutManager constant; together with VERTICAL_LIST these are the only two
     * orientations setOrientation accepts.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    private int mOrientation;
    private Context mContext;
    /**
     * Left inset in dp, converted to pixels at draw time; only a value above 0 selects the inset
     * drawing path in onDraw.
     */
    private int mLWidth;

    private boolean isDrawBottom = true;
    /**
     * Right inset in dp; it is applied only on the inset path, which mLWidth chooses.
     */
    private int mRWidth;

    /**
     * There is no setter, so this stays false and no top offset is reserved in getItemOffsets.
     */
    private boolean isDrawTop = false;

    /**
     * Refers to the first laid-out child, index 0 among the visible children, which is not
     * necessarily adapter item 0 once the list has scrolled.
     */
    private boolean isDrawFirstBottom = true;

    public boolean isDrawFirstBottom() {
        return isDrawFirstBottom;
    }

    /**
     * 是否绘制第一项的底部分割线
     *
     * @param isDrawFirstBottom
     */
    public void setDrawFirstBottom(boolean isDrawFirstBottom) {
        this.isDrawFirstBottom = isDrawFirstBottom;
    }

    public boolean isDrawBottom() {
        return isDrawBottom;
    }

    /**
     * 是否绘制末尾底部的分割线
     *
     * @param isBottom true表示绘制，false不绘制
     */
    public void setDrawBottom(boolean isBottom) {
        isDrawBottom = isBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In a vertical list every item gets a bottom gap equal to the drawable's intrinsic
        // height. A 1 px divider, for example, leaves 1 px under each item. In a horizontal list
        // the gap is on the right and as wide as the drawable.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            //垂直方向布局，只传递 上下 底部所需的空间
            int top = isDrawTop ? mDivider.getIntrinsicHeight() : 0;
            int bottom = mDivider.getIntrinsicHeight();
            outRect.set(0, top, 0, bottom);
        } else {
            //水平方向布局，只传递右侧所需要的 空间
            int left = mDivider.getIntrinsicWidth();
            outRect.set(0, 0, left, 0);
        }
    }

    /**
     * DividerItemDecoration的构造方法
     *
     * @param context
     * @param orientation
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Uses the library's common_divider_decoration drawable as the divider.
        this(context, orientation, context.getResources().getDrawable(R.drawable.common_divider_decoration));
    }

    /**
     * DividerItemDecoration的构造方法
     *
     * @param context
     * @param orientation
     * @param LWidth      - 距离屏幕左侧距离，单位dp
     * @param RWidth      - 距离屏幕右侧距离，单位dp
     */
    public DividerItemDecoration(Context context, int orientation, int LWidth, int RWidth) {
        // The insets are stored after chaining; for example (16, 16) later becomes pixel edges
        // through DensityUtils.dip2px.
        this(context, orientation, context.getResources().getDrawable(R.drawable.common_divider_decoration));
        mLWidth = LWidth;
        mRWidth = RWidth;
    }

    /**
     * DividerItemDecoration的构造方法
     *
     * @param context
     * @param orientation
     * @param drawable
     */
    public DividerItemDecoration(Context context, int orientation, Drawable drawable) {
        // Every constructor ends here. The orientation is checked last, so any value other than
        // the two list constants throws an IllegalArgumentException.
        mContext = context;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = drawable;
        a.recycle();
        setOrientation(orientation);
    }


    /**
     * 设置方向
     *
     * @param orientation
     */
    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The inset path is chosen by mLWidth alone; when it is 0 the plain drawVertical runs with
        // zero insets.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            if (mLWidth > 0) {
                drawVertical(c, parent, mLWidth, mRWidth);
            } else {
                drawVertical(c, parent);
            }
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 获得span个数
     *
     * @param parent recyclerView
     * @return
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns the span count for grid and staggered-grid managers, and -1 for any other
        // manager, including a linear one or none at all.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager){
            spanCount =((GridLayoutManager) layoutManager).getSpanCount();
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            spanCount =((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 根据RecyclerView的localion 和ItemView 的 marginParams last Y
     * 绘制分割线
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent, int LWidth, int RWidth) {

        int spanCount = getSpanCount(parent);

        // Lines run from the left padding plus the inset to the width minus the right padding and
        // inset. For example, with a width of 1080, no padding and 48 px returned for each inset,
        // a line runs from x 48 to x 1032.
        final int left = parent.getPaddingLeft() + DensityUtils.dip2px(mContext, LWidth);
        final int right = parent.getWidth() - parent.getPaddingRight() - DensityUtils.dip2px(mContext, RWidth);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For the first visible child, a line is drawn at the very top of the RecyclerView
            // canvas, from y 0 to the drawable's height. A second line goes under the child only
            // when isDrawFirstBottom is set.
            if (i == 0) {
                final int top = 0 + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, 0, right, top);
                mDivider.draw(c);

                if (isDrawFirstBottom) {
                    final int top2 = child.getBottom() + params.bottomMargin;
                    final int bottom = top2 + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top2, right, bottom);
                    mDivider.draw(c);
                }

            } else {
                //如果不绘制末尾Item的分割线，直接return，结束循环即可。
                if (!isDrawBottom) {
                    // With isDrawBottom false, drawing stops at the child holding the last
                    // adapter item, so no divider is drawn under it.
                    if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                        return;
                    }
                }
                // Each other child gets its line starting just below its bottom margin, the same
                // height as the gap reserved in getItemOffsets.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }


        }

    }

    /**
     * 根据RecyclerView的localion 和ItemView 的 marginParams last Y
     * 绘制分割线
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Zero insets make the lines span from padding edge to padding edge.
        drawVertical(c, parent, 0, 0);
    }

    /**
     * 根据RecyclerView的高度location+Item的高度，绘制分割线
     *
     * @param c
     * @param parent
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each vertical line spans the padded height, starting at the child's right edge plus its
        // right margin; the first-item and last-item flags play no part here.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
