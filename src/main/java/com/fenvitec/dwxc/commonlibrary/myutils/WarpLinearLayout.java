/*
 * Flows its children left to right and starts a new row when the next child would pass the content
 * width, then places each row according to the chosen gravity. onMeasure and onLayout apply the
 * same wrap test, so the rows counted while measuring match the rows laid out. Spacing comes only
 * from child sizes and padding, since child margins are never read.
 */
package com.fenvitec.dwxc.commonlibrary.myutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局：子控件从左到右排列，一行放不下时换到下一行
 */
public class WarpLinearLayout extends ViewGroup {
    /** 行内靠左 */
    public static final int GRAVITY_LEFT = 1;
    /** 行内靠右 */
    public static final int GRAVITY_RIGHT = 2;
    /** 行内居中 */
    public static final int GRAVITY_CENTER = 3;

    /**
     * Any value other than GRAVITY_RIGHT or GRAVITY_CENTER lays rows out flush left.
     */
    private int grivate = GRAVITY_LEFT;

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        // requestLayout reruns measure and layout so the new gravity takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never start or end a row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a child wider than maxWidth alone on its own row rather
            // than leaving an empty row before it. Example: with maxWidth 300 and widths 120, 120,
            // 100, the row reaches 240, then 240 + 100 > 300, so the third child starts row two.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY keeps the given size; otherwise the width is the widest row plus padding, capped
        // at the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row width comes from the final bounds, not from the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        while (start < count) {
            // 找出这一行放得下的子控件
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            while (end < count) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int cw = child.getMeasuredWidth();
                    // Same wrap test as in onMeasure; the first visible child always fits, so end
                    // moves past start and the outer loop always advances.
                    if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                        break;
                    }
                    lineWidth += cw;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                }
                end++;
            }
            int left = getPaddingLeft();
            if (grivate == GRAVITY_RIGHT) {
                // Example: with maxWidth 300 and a row width of 240, right gravity shifts the row
                // by 60 and centre gravity by 30.
                left += maxWidth - lineWidth;
            } else if (grivate == GRAVITY_CENTER) {
                left += (maxWidth - lineWidth) / 2;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
            top += lineHeight;
            start = end;
        }
    }
}
