/*
 * Draws a 1-pixel divider after every visible child of a RecyclerView. getItemOffsets reserves the
 * strip below each item (vertical) or to its right (horizontal), and onDraw paints the light grey
 * paint into that same strip. Both methods test orientation the same way, so any value other than
 * LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线（1px 浅灰），orientation 为 LinearLayoutManager.VERTICAL / HORIZONTAL
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * Thickness in raw pixels, not dp, so the divider is one pixel on every screen density.
     */
    private final int size = 1;

    public CustomDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#EAEAEA"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's padded width from the child's bottom edge down by size, which
                // is exactly the gap getItemOffsets reserved.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
